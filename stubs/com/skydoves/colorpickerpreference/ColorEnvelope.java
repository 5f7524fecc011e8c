// Adapts the called part of colorpickerpreference 1's API, which is not served, to
// com.github.skydoves:colorpickerview 2: the colour that the picker confirmed.
package com.skydoves.colorpickerpreference;

public class ColorEnvelope {

    private final int color;

    ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

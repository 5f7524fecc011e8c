// Adapts the called part of colorpickerpreference 1's API, which is not served, to
// com.github.skydoves:colorpickerview 2: told the colour confirmed in a ColorPickerDialog.
package com.skydoves.colorpickerpreference;

public interface ColorListener {

    void onColorSelected(ColorEnvelope colorEnvelope);
}

// Adapts the called part of colorpickerpreference 1's API, which is not served, to
// com.github.skydoves:colorpickerview 2, whose ColorPickerDialog.Builder does the work: the
// dialog, the colour wheel and the colour saved under the preference name.
package com.skydoves.colorpickerpreference;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class ColorPickerDialog {

    public static class Builder {

        private final com.skydoves.colorpickerview.ColorPickerDialog.Builder builder;

        public Builder(Context context, int themeResId) {
            builder = new com.skydoves.colorpickerview.ColorPickerDialog.Builder(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setPreferenceName(String preferenceName) {
            builder.setPreferenceName(preferenceName);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final ColorListener listener) {
            builder.setPositiveButton(text, new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope envelope, boolean fromUser) {
                    // The envelope handed on keeps only the colour; colorpickerview's fromUser
                    // flag is dropped.
                    listener.onColorSelected(new ColorEnvelope(envelope.getColor()));
                }
            });
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}

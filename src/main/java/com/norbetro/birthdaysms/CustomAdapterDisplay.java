/*
 * Adapts an array of entry names to list rows. Each row is inflated from custom_adapter_display,
 * gets its name, and starts a short scale-up animation as it is drawn.
 */
package com.norbetro.birthdaysms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomAdapterDisplay extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] shayariName;
    Animation scaleUp;


    public CustomAdapterDisplay(Context context, String[] shayariName) {
        super(context, R.layout.custom_adapter_display,shayariName);
        // The context must be an Activity, because the cast throws ClassCastException otherwise
        // and getView needs its layout inflater.
        this.context = (Activity) context;
        this.shayariName = shayariName;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a new row on every call instead of reusing view, so the animation plays again
        // each time a row is drawn.
        View rowView = inflater.inflate(R.layout.custom_adapter_display, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txtdisplay);
        txtTitle.setText(shayariName[position]);
        scaleUp= AnimationUtils.loadAnimation(getContext(),R.anim.scale_up_fast);
        // Fixes the animation at 200 ms, overriding whatever duration the scale_up_fast resource
        // declares.
        scaleUp.setDuration(200);
        rowView.startAnimation(scaleUp);
        return rowView;

    }
}

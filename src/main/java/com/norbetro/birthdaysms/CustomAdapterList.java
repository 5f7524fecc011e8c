/*
 * Adapts an array of category names to list rows inflated from custom_adapter_list. Each row gets
 * its text and starts a 200 ms scale-up animation when drawn.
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

import androidx.annotation.NonNull;

public class CustomAdapterList extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] categoryName;
    Animation scaleUp;

    public CustomAdapterList(@NonNull Context context, String[] categoryName) {
        super(context, R.layout.custom_adapter_list,categoryName);
        // The cast requires an Activity context, since getView takes its layout inflater from it.
        this.context = (Activity) context;
        this.categoryName = categoryName;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated for every call and the view argument is not reused, so scrolling a
        // row back into view replays the animation.
        View rowView = inflater.inflate(R.layout.custom_adapter_list, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txtcategory);
        // position indexes the array given to the constructor, which ArrayAdapter also uses for
        // its count.
        txtTitle.setText(categoryName[position]);
        scaleUp= AnimationUtils.loadAnimation(getContext(),R.anim.scale_up_fast);
        scaleUp.setDuration(200);
        rowView.startAnimation(scaleUp);
        return rowView;

    }
}

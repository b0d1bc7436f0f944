/*
 * Builds one badge view: a LinearLayout that inflates row_badger into itself and sets the given
 * drawable resource on its public image view.
 */
package com.gartanix.Rules.Profile.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartanix.R;

public class ViewBadger extends LinearLayout {

    public ImageView imgBadges;

    public ViewBadger(Activity activity, int background) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.row_badger, this, true);
        imgBadges = findViewById(R.id.imgBadges);
        imgBadges.setImageResource(background);
    }
}

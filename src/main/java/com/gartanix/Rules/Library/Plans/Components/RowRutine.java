/*
 * Renders one routine program as a row from the row_rutine layout. The constructor inflates the
 * layout into itself and looks up the title label and the colour indicator. It makes the row fill
 * the parent's width with weight 1, then shows the program's title and tints the indicator with
 * the program's colour.
 */
package com.gartanix.Rules.Library.Plans.Components;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

public class RowRutine extends LinearLayout {
    public TextView txtName;
    public TextView txtDay;
    public View indicatorColor;

    private void initCompenents(Context c) {
        txtName = findViewById(R.id.txtName);
        txtName.setTypeface(((RootActivity) c).app.getFontLight());
        indicatorColor = findViewById(R.id.indicatorColor);
    }

    /**
     * The Activity must be a RootActivity, because initCompenents casts it to read the app's light
     * font.
     */
    public RowRutine(Activity c, RutineProgram rutineProgram) {
        super(c);
        LayoutInflater.from(c).inflate(R.layout.row_rutine, this, true);
        initCompenents(c);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        txtName.setText(rutineProgram.getTitle());
        // Color.parseColor accepts strings such as "#FF5722" and throws IllegalArgumentException
        // for anything it cannot parse, so getColor() must return a parseable colour string.
        indicatorColor.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(rutineProgram.getColor())));
    }
}

/*
 * Builds one list row from the row_days layout. The row inflates that layout as its own content,
 * looks up its two labels, gives them the app's medium and light fonts through the hosting
 * RootActivity, and then shows the Item's description in the name label.
 */
package com.gartanix.Rules.Library.Plans.Components;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

public class RowDays extends LinearLayout {

    /**
     * Data passed to the RowDays constructor; its description becomes the name label's text.
     */
    public static class Item {
        public Item() {
        }

        public Item(String description) {
            this.description = description;
        }

        String description;
        int color;
    }

    public TextView txtDay;
    public TextView txtName;

    /**
     * Must run after inflation, because findViewById only finds the inflated children. The cast
     * needs the context to be a RootActivity.
     */
    private void initCompenents(Context c) {
        txtDay = findViewById(R.id.txtDay);
        txtDay.setTypeface(((RootActivity) c).app.getFontMedium());
        txtName = findViewById(R.id.txtName);
        txtName.setTypeface(((RootActivity) c).app.getFontLight());
    }

    public RowDays(Activity c, Item item) {
        super(c);
        LayoutInflater.from(c).inflate(R.layout.row_days, this, true);
        initCompenents(c);
        txtName.setText(item.description);
    }
}

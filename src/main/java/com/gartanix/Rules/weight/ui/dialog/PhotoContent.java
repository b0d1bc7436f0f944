/*
 * Builds one pager page that shows a stored weight record: its value with the user's unit, its
 * full creation date, its notes, and one body photo chosen by typePhoto (0 to 3: front, back,
 * right, left). The photo is taken from a local Settings byte entry keyed by the record's
 * day-start millis plus the photo name. When that entry is missing, Weight.verifyImage loads it
 * into the ImageView. A progress view stays visible until the photo is shown or either callback
 * fires.
 */
package com.gartanix.Rules.weight.ui.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;

public class PhotoContent {

    private View view;
    private ImageView imgPhoto;
    private TextView txtWeight, txtDate, txtNotes;
    private View progress;

    // Tipo de Photo
    // 0 = Cara Delantera; 1 = Cara Trasera; 2 = Cara derecha; 3 = Cara izquierda;
    private int typePhoto = 0;

    /**
     * Inflated with attachToRoot false, because the pager adapter adds the returned view to the
     * container itself.
     */
    public View init(Activity activity, ViewGroup container, Weight weight, int type) {
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_photo_body, container, false);
        imgPhoto = view.findViewById(R.id.imgPhoto);
        txtWeight = view.findViewById(R.id.txtWeight);
        txtDate = view.findViewById(R.id.txtDate);
        progress = view.findViewById(R.id.progress);
        txtNotes = view.findViewById(R.id.txtNotes);


        this.typePhoto = type;

        initData(weight);
        return view;
    }

    private void initData(Weight weight) {
        txtWeight.setText(IString.getWeightFormatt(weight.getValue()) + User.getCurrent().getUnitWeightBody());
        txtDate.setText(IDate.getStringFull(weight.getCreated()));

        // A null or empty note shows the without_notes string instead.
        txtNotes.setText(weight.getNotes() == null || weight.getNotes().isEmpty() ? txtNotes.getContext().getString(R.string.without_notes) : weight.getNotes());

        progress.setVisibility(View.VISIBLE);

        // Indexed by typePhoto, so the order must match the 0 front, 1 back, 2 right, 3 left
        // scheme above.
        String[] photos = new String[]{Weight.STR_FRONT, Weight.STR_BACK, Weight.STR_RIGHT, Weight.STR_LEFT};
        // Verificar primero si la imagen esta alojada en local
        Settings settings = Settings.getBytes(IDate.initOnlyDate(weight.getCreated()).getTime() + photos[this.typePhoto]);
        // A local hit is decoded straight from the stored bytes, with no callback.
        if (settings != null && settings.getBytes() != null) {
            imgPhoto.setImageBitmap(BitmapFactory.decodeByteArray(settings.getBytes(), 0, settings.getBytes().length));
            progress.setVisibility(View.GONE);
        } else {
            long time = IDate.initOnlyDate(weight.getCreated()).getTime();
            // Success and failure both hide the progress view, so it never stays on screen after
            // the load ends.
            Weight.verifyImage(time, imgPhoto, photos[this.typePhoto], this.typePhoto - 1, new Weight.Callback() {
                @Override
                public void success() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void fail() {
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }
}

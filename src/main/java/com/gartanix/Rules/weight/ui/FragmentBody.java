/*
 * Shows two body photos for one date, labelled front and back when op is 1 or right and left when
 * op is 2, and reports every image action through a Callback. onCreateView restores date and op
 * from the arguments and tags each image and delete button with its slot number, 1 to 4. For each
 * slot it then either decodes cached bytes from Settings and calls haveImg, or hands the view to
 * Weight.verifyImage. Taps on an image or delete button parse the tag back into the slot number
 * and pass it to image or delete. The callback has to be set before the view is created, and
 * setImageOne and setImageTwo work only afterwards.
 */
package com.gartanix.Rules.weight.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Settings;
import com.gartanix.Models.Weight;
import com.gartanix.R;

public class FragmentBody extends Fragment {

    /**
     * The slot numbers this class passes are 1 to 4, taken from the view tags.
     */
    public interface Callback {
        void image(int op);
        void delete(int op);
        void haveImg(int op);

    }

    private ImageView imageViewOne;
    private ImageView imageViewTwo;
    private TextView txtLabelOne;
    private TextView txtLabelTwo;
    private ImageView btnDeleteOne;
    private ImageView btnDeleteTwo;

    private Callback callback;
    /**
     * Zero until newInstance or the arguments supply a date.
     */
    private long date = 0;
    private int op = 0;

    public FragmentBody() {

    }

    /**
     * date and op are kept in fields and in the arguments, so they survive recreation. A fragment
     * built through the empty constructor without arguments keeps date 0 and op 0, which matches
     * neither branch in onCreateView.
     */
    public static FragmentBody newInstance(long date, int op) {
        FragmentBody fragment = new FragmentBody();
        fragment.date = date;
        fragment.op = op;
        Bundle args = new Bundle();
        args.putLong("date", date);
        args.putInt("op", op);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * BodyImagePagerAdapter sets this before the views exist; onCreateView calls haveImg and
     * passes the callback to Weight.verifyImage directly.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * imageViewOne is assigned in onCreateView, so this needs the view to have been created first;
     * the same holds for setImageTwo.
     */
    public void setImageOne(Bitmap bitmap) {
        imageViewOne.setImageBitmap(bitmap);
    }

    public void setImageTwo(Bitmap bitmap) {
        imageViewTwo.setImageBitmap(bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The field values act as defaults, so a fragment whose arguments lack these keys
            // keeps what newInstance set.
            date = getArguments().getLong("date", date);
            op = getArguments().getInt("op", op);
        }

        View v = inflater.inflate(R.layout.fragment_body, container, false);

        imageViewOne = v.findViewById(R.id.imgBodyOne);
        imageViewTwo = v.findViewById(R.id.imgBodyTwo);
        txtLabelOne = v.findViewById(R.id.txtLabelOne);
        txtLabelTwo = v.findViewById(R.id.txtLabelTwo);
        btnDeleteOne = v.findViewById(R.id.btnDeleteOne);
        btnDeleteTwo = v.findViewById(R.id.btnDeleteTwo);

        Settings bytesOne = null, bytesTwo = null;

        if(op == 1) {
            txtLabelOne.setText(getString(R.string.front).toUpperCase());
            txtLabelTwo.setText(getString(R.string.back).toUpperCase());

            // The tags are the slot numbers the click listeners send back: front 1 and back 2
            // here, right 3 and left 4 in the op 2 branch.
            imageViewOne.setTag("1");
            btnDeleteOne.setTag("1");

            imageViewTwo.setTag("2");
            btnDeleteTwo.setTag("2");

            // With cached bytes, haveImg is reported now and the bitmap is decoded further down;
            // otherwise Weight.verifyImage gets the view, the key suffix and the slot.
            bytesOne = Settings.getBytes(date + Weight.STR_FRONT);
            if(bytesOne != null && bytesOne.getBytes() != null) {
                callback.haveImg(1);

            } else {
                Weight.verifyImage(date, imageViewOne, Weight.STR_FRONT, 1, callback);
            }

            bytesTwo = Settings.getBytes(date + Weight.STR_BACK);
            if(bytesTwo != null && bytesTwo.getBytes() != null) {
                callback.haveImg(2);

            } else {
                Weight.verifyImage(date, imageViewTwo, Weight.STR_BACK, 2, callback);
            }
        }

        if(op == 2) {
            txtLabelOne.setText(getString(R.string.right).toUpperCase());
            txtLabelTwo.setText(getString(R.string.left).toUpperCase());

            imageViewOne.setTag("3");
            btnDeleteOne.setTag("3");

            imageViewTwo.setTag("4");
            btnDeleteTwo.setTag("4");

            bytesOne = Settings.getBytes(date + Weight.STR_RIGHT);
            if(bytesOne != null && bytesOne.getBytes() != null) {
                callback.haveImg(3);

            } else {
                Weight.verifyImage(date, imageViewOne, Weight.STR_RIGHT, 3, callback);
            }

            bytesTwo = Settings.getBytes(date + Weight.STR_LEFT);
            if(bytesTwo != null && bytesTwo.getBytes() != null) {
                callback.haveImg(4);

            } else {
                Weight.verifyImage(date, imageViewTwo, Weight.STR_LEFT, 4, callback);
            }
        }

        // The delete button shows only for an image that came from the Settings cache; when op
        // matches neither branch, both holders stay null and both buttons are hidden.
        if(bytesOne != null && bytesOne.getBytes() != null) {
            imageViewOne.setImageBitmap(BitmapFactory.decodeByteArray(bytesOne.getBytes(), 0, bytesOne.getBytes().length));
            btnDeleteOne.setVisibility(View.VISIBLE);

        } else {
            btnDeleteOne.setVisibility(View.GONE);
        }

        if(bytesTwo != null && bytesTwo.getBytes() != null) {
            imageViewTwo.setImageBitmap(BitmapFactory.decodeByteArray(bytesTwo.getBytes(), 0, bytesTwo.getBytes().length));
            btnDeleteTwo.setVisibility(View.VISIBLE);

        } else {
            btnDeleteTwo.setVisibility(View.GONE);
        }

        View.OnClickListener onclickDelete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself before the callback runs; the tag string is parsed to
                // the slot number, so "3" becomes 3 for the right photo.
                v.setVisibility(View.GONE);
                callback.delete(Integer.valueOf("" + v.getTag()));
            }
        };
        btnDeleteTwo.setOnClickListener(onclickDelete);
        btnDeleteOne.setOnClickListener(onclickDelete);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tag parsing turns a tap on an image into its slot number.
                callback.image(Integer.valueOf("" + v.getTag()));
            }
        };

        imageViewOne.setOnClickListener(onClickListener);

        imageViewTwo.setOnClickListener(onClickListener);

        return v;
    }
}

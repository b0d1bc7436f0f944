/*
 * Builds one page of the intro slider. newInstance packs the title, subtitle, image resource and
 * position into the fragment arguments, and onCreateView reads them back to fill the inflated
 * layout and tag its root view.
 */
package com.gartanix.Rules.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartanix.R;

public class FragmentSlider extends Fragment {

    private TextView txtTitle;
    private TextView txtSubtitle;
    private ImageView imageView;

    /**
     * Arguments go in a Bundle so they are kept when the system recreates the fragment. Create
     * pages only through this method, because onCreateView expects all four keys to be present.
     */
    public static FragmentSlider newInstance(String title, String subtitle, int img, int pos) {
        FragmentSlider fragment = new FragmentSlider();

        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("SUBTITLE", subtitle);
        args.putInt("IMG", img);
        args.putInt("POS", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);

        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtSubtitle = (TextView) view.findViewById(R.id.txtSubtitle);
        imageView = (ImageView) view.findViewById(R.id.img);

        // Concatenating with an empty string makes a missing title or subtitle show the text
        // "null" instead of failing.
        txtTitle.setText(""+getArguments().getString("TITLE"));
        txtSubtitle.setText(""+getArguments().getString("SUBTITLE"));
        imageView.setImageResource(getArguments().getInt("IMG"));
        // the page position is kept as tag for the page transformer
        view.setTag(getArguments().getInt("POS"));
        return view;
    }
}

package com.gartanix.Rules.weight.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gartanix.Rules.weight.viewModel.WeightViewModel;

/**
 * Pages through the view model's weight list, one PhotoContent page per record, all showing the
 * same photo type. setTypePhoto affects only pages created after the call, because it does not
 * notify the pager.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Activity mContext;
    private WeightViewModel weightViewModel;

    // Tipo de Photo
    // 0 = Cara Delantera; 1 = Cara Trasera; 2 = Cara derecha; 3 = Cara izquierda;
    private int typePhoto = 0;

    public PhotoPagerAdapter(Activity context, WeightViewModel weightViewModel) {
        mContext = context;
        this.weightViewModel = weightViewModel;
    }

    public void setTypePhoto(int type) {
        this.typePhoto = type;
    }

    @Override
    public int getCount() {
        // Read from the view model on every call, so the count follows the current list size.
        return this.weightViewModel.getDataWeight().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoContent photoContent = new PhotoContent();
        // The position maps directly to the list index, and the record at that index fills the
        // page.
        View item = photoContent.init(mContext, container, this.weightViewModel.getDataWeight().get(position), this.typePhoto);
        container.addView(item);
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the view itself, so identity is a plain
        // equality check.
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Binds a list of tips into RecyclerView rows. Each row shows the title, category and date in
 * upper case or formatted, the description rendered from HTML, and an optional image loaded with
 * Picasso. Tapping a row opens that tip in ViewTheory by its id. A RecyclerViewAnimator built on
 * the same RecyclerView is told about every row view as it is created and bound.
 */
package com.gartanix.Rules.Tips;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.CategoryTip;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Tips;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.Theory.ViewTheory;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTips extends RecyclerView.Adapter<AdapterTips.ViewHolder> {
    private List<Tips> itemsData;
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    private RecyclerViewAnimator mAnimator;
    private Activity activity;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, Exercise feed);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so the viewType handed to onCreateViewHolder is always 1.
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return this.itemsData == null ? 0 : this.itemsData.size();
    }

    public AdapterTips(Activity activity, List<Tips> itemsData, RecyclerView recyclerView) {
        this.mAnimator = new RecyclerViewAnimator(recyclerView, false);
        this.activity = activity;
        this.itemsData = itemsData;
    }

    @Override
    public AdapterTips.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field is overwritten on each inflation and only ever holds the most recently created
        // row view.
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_tips, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);
        return new AdapterTips.ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(final AdapterTips.ViewHolder viewHolder, int position) {
        final Tips tips = itemsData.get(position);

        // Concatenating with "" turns a null title into the text "null" instead of failing on
        // toUpperCase.
        viewHolder.txtTitle.setText(("" + tips.getTitle()).toUpperCase());
        // The subtitle is the description of the category found by the tip's category id, not a
        // field of the tip itself.
        viewHolder.txtSubtitle.setText(CategoryTip.get(tips.getIdCategoryTip()).getDescription().toUpperCase());
        // The two-argument Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.txtDescription.setText(Html.fromHtml("" + tips.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.txtDescription.setText(Html.fromHtml("" + tips.getDescription()));
        }
        viewHolder.txtDate.setText(IDate.getStringFull(tips.getCreated()));

        // A null or empty URL skips the Picasso load and clears the image.
        if (tips.getUrlImage() != null && !tips.getUrlImage().isEmpty()) {
            Picasso.with(viewHolder.itemView.getContext())
                    .load(tips.getUrlImage())
                    .into(viewHolder.image);
        } else {
            // A recycled row may still have a load pending for an earlier tip, so cancelling it
            // stops a stale image from arriving after the row is cleared.
            Picasso.with(viewHolder.itemView.getContext()).cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip captured at bind time is used, so the click opens the tip shown in this
                // row when it was last bound.
                ViewTheory.showTip(view.getContext(),tips.getIdTips());
            }
        });


        // The animator runs after all fields are set, so it animates the row with its final
        // content.
        mAnimator.onBindViewHolder(viewHolder.itemView, position);
    }

    /**
     * Redraws only the row at the given position, with the data the list holds at that index.
     */
    public void refresh(int position) {
        notifyItemChanged(position);
    }

    public void SetOnItemClickListener(final OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView txtTitle, txtSubtitle, txtDescription, txtDate;

        public ViewHolder(View itemLayoutView, final Activity activity, int type) {
            super(itemLayoutView);
            image = (ImageView) itemLayoutView.findViewById(R.id.image);
            txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) itemLayoutView.findViewById(R.id.txtSubtitle);
            txtDescription = (TextView)  itemLayoutView.findViewById(R.id.txtDescription);
            txtDate = (TextView) itemLayoutView.findViewById(R.id.txtDate);
        }


    }
}

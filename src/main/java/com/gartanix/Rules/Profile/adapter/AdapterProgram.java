/*
 * Renders the user's training programs, one row per ProgramGetItems.ItemProgram, with level, pro
 * badge, weeks, type, title, goal, author and a presentation image loaded with Picasso. The row
 * marked as current also shows a progress label and its start date; other rows hide both. A tap
 * passes the holder and item to the listener registered through SetOnItemClickListener, so the
 * caller must register it before rows are shown. All data comes from the list given to the
 * constructor.
 */
package com.gartanix.Rules.Profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.ProgramGetItems;
import com.gartanix.R;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter donde se renderizan las rutinas que tiene el usuario.
 */
public class AdapterProgram extends RecyclerView.Adapter<AdapterProgram.ViewHolder> {

    private OnItemClickListener clickListener;
    private List<ProgramGetItems.ItemProgram> itemsData;
    private View itemLayoutView;
    private Activity activity;

    private RecyclerViewAnimator mAnimator;

    /**
     * Returns 0 for a null list, so the adapter can be attached before data is available.
     */
    @Override
    public int getItemCount() {
        if (itemsData == null) {
            return 0;
        } else {
            return itemsData.size();
        }
    }

    /**
     * Every row uses the same layout, so a constant view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Calls initDataWithFilters and then redraws every row with notifyDataSetChanged; the row
     * count still comes from itemsData.
     */
    public void filter(String str) {
            initDataWithFilters();

        notifyDataSetChanged();
    }

    private void initDataWithFilters() {

    }

    /**
     * The animator is built with true as its second argument, whereas the other profile adapters
     * pass false.
     */
    public AdapterProgram(List<ProgramGetItems.ItemProgram> itemsData, Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemsData = itemsData;
        this.mAnimator = new RecyclerViewAnimator(recyclerView, true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_program_profile_v2, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);
        ViewHolder view = new ViewHolder(itemLayoutView, activity, viewType);
        return view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final ProgramGetItems.ItemProgram item = itemsData.get(position);

        // findViewById returns null when the row layout has no such id, so the level label is
        // optional.
        if (viewHolder.txtLevel != null)
            viewHolder.txtLevel.setText(item.txtLevel);

        // visiblePro is passed straight to setVisibility, so it must hold one of View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        viewHolder.txtPro.setVisibility(item.visiblePro);
        viewHolder.txtWeek.setText(item.txtWeek);
        viewHolder.txtTypeprogram.setText(item.txtTypeprogram);
        viewHolder.txtTitle.setText(item.txtTitle);
        viewHolder.txtGoal.setText(item.txtGoal);
        viewHolder.txtAutor.setText(item.txtAutor);

        // The image is requested only for a non-null, non-empty URL; otherwise any pending load
        // is cancelled and the image cleared.
        if (item.urlImagePresentation != null && !item.urlImagePresentation.isEmpty()) {
            Picasso.with(viewHolder.itemView.getContext()).load(item.urlImagePresentation).into(viewHolder.imgRutine);
        } else {
            // Holders are recycled, so a load started for an earlier item could still finish into
            // this view; cancelling it stops the old image from appearing on a row that has none.
            Picasso.with(viewHolder.itemView.getContext()).cancelRequest(viewHolder.imgRutine);
            viewHolder.imgRutine.setImageDrawable(null);
        }

        // Both branches set visibility because a recycled holder may still show the labels from a
        // current program bound earlier.
        if (item.isCurrent) {

            viewHolder.txtProgress.setVisibility(View.VISIBLE);
            viewHolder.txtBegined.setVisibility(View.VISIBLE);
            // The text is the localized "begined" label, then ": ", then item.txtBegined exactly
            // as given.
            viewHolder.txtBegined.setText(viewHolder.txtBegined.getResources().getString(R.string.begined) + ": " + item.txtBegined);
        } else {
            viewHolder.txtProgress.setVisibility(View.GONE);
            viewHolder.txtBegined.setVisibility(View.GONE);

        }


        // The listener is replaced on each bind and captures this bind's item; a tap calls
        // clickListener directly, so SetOnItemClickListener must have been called first.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(viewHolder, item);
            }
        });

        mAnimator.onCreateViewHolder(viewHolder.itemView);
    }

    public void SetOnItemClickListener(final AdapterProgram.OnItemClickListener listener) {

        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, ProgramGetItems.ItemProgram item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProgress;
        public TextView txtTitle;
        public View viewImage;
        public ImageView imgRutine;
        public ImageView imgRutineTwo;
        public TextView txtLevel;
        public TextView txtPro;
        public TextView txtWeek;
        public TextView txtTypeprogram;
        public TextView txtGoal;
        public TextView txtAutor;
        public TextView txtBegined;

        /**
         * Looks up each child view once per holder, including viewImage and imgRutineTwo, which
         * onBindViewHolder does not set.
         */
        public ViewHolder(View itemLayoutView, final Activity activity, final int viewType) {
            super(itemLayoutView);

            txtProgress = (TextView) itemLayoutView.findViewById(R.id.txtProgress);
            txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            viewImage = itemLayoutView.findViewById(R.id.viewImage);
            imgRutine = (ImageView) itemLayoutView.findViewById(R.id.imgRutine);
            imgRutineTwo = (ImageView) itemLayoutView.findViewById(R.id.imgRutineTwo);

            txtLevel = (TextView) itemLayoutView.findViewById(R.id.txtLevel);
            txtPro = (TextView) itemLayoutView.findViewById(R.id.txtPro);
            txtWeek = (TextView) itemLayoutView.findViewById(R.id.txtWeek);
            txtTypeprogram = (TextView) itemLayoutView.findViewById(R.id.txtTypeprogram);
            txtGoal = (TextView) itemLayoutView.findViewById(R.id.txtGoal);
            txtAutor = (TextView) itemLayoutView.findViewById(R.id.txtAutor);
            txtBegined = (TextView) itemLayoutView.findViewById(R.id.txtBegined);

        }
    }
}

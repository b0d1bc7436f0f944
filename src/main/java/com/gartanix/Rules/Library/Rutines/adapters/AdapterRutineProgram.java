/*
 * Binds a list of routine-program items into rows showing a title, a subtitle, an optional author,
 * a pro label and an image that Picasso downloads over OkHttp. The constructor turns on
 * RecyclerViewAnimator only when a RecyclerView is passed. When it is on, both view creation and
 * binding hand the row view to that animator. A click on a row forwards the holder and the item's
 * idRoutineProgram to the listener from SetOnItemClickListener, which is expected to be set before
 * any row is clicked because onClick calls it directly.
 */
package com.gartanix.Rules.Library.Rutines.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.RutineProgramGetItems;
import com.gartanix.R;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.OkHttpClient;

public class AdapterRutineProgram extends RecyclerView.Adapter<AdapterRutineProgram.ViewHolder> {
    /**
     * Kept by reference from the constructor; getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    private List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> itemsData;
    private OnItemClickListener clickListener;
    private Activity activity;
    /**
     * Null unless enabledAnimation ran; every animator call checks it and activity first.
     */
    private RecyclerViewAnimator mAnimator;
    private View itemLayoutView;
    /**
     * Built on the first bind with a non-empty URL and reused by this adapter for every later
     * bind.
     */
    private Picasso picasso;

    public void enabledAnimation(RecyclerView recyclerView) {
        this.mAnimator = new RecyclerViewAnimator(recyclerView, true);
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public AdapterRutineProgram(List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> itemsData, Activity activity, RecyclerView rvItems) {
        // Passing null skips the animator, so rows are shown without it.
        if(rvItems != null) enabledAnimation(rvItems);
        this.activity = activity;
        this.itemsData = itemsData;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_rutine_dinamic, parent, false);

        // onCreateViewHolder runs on the UI thread, so runOnUiThread runs the animator call at
        // once instead of posting it.
        if (mAnimator != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(itemLayoutView);
                }
            });
        }

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, viewType);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Get the Item for a given position
        final RutineProgramGetItems.ItemRutineProgramFragmentRutines item = itemsData.get(position);

        viewHolder.txtTitle.setText(item.title);
        viewHolder.txtSubtitle.setText(item.subtitle);
        // GONE keeps a missing author from taking space; the text is only replaced when an author
        // exists.
        viewHolder.txtAutor.setVisibility(item.autor == null ? View.GONE : View.VISIBLE);
        if (item.autor != null) {
            viewHolder.txtAutor.setText(item.autor);
        }
        // visiblePro goes straight to setVisibility, so it has to hold View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        viewHolder.txtPro.setVisibility(item.visiblePro);
        // Nothing is loaded for a null or empty URL; any pending load is cancelled and imgRutine
        // is cleared.
        if (item.urlImage != null && !item.urlImage.isEmpty()) {
            if (picasso == null) {
                OkHttpClient okHttpClient = new OkHttpClient();

                picasso = new Picasso
                        .Builder(activity)
                        .downloader(new OkHttp3Downloader(okHttpClient))
                        .build();
            }

            // Picasso loads asynchronously into the ImageView, and a new load for the same view
            // replaces the pending one when the holder is recycled.
            picasso.load(item.urlImage).into(viewHolder.imgRutine);
        } else {
            if (picasso != null) picasso.cancelRequest(viewHolder.imgRutine);
            viewHolder.imgRutine.setImageDrawable(null);
        }
        // The listener is replaced on every bind so the captured item matches the row's current
        // position after recycling.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(viewHolder, item.idRoutineProgram);
            }
        });
        // Calling the animator again on bind means recycled rows, not only newly inflated ones,
        // pass through it.
        if (mAnimator != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(viewHolder.itemView);
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgRutine;
        public TextView txtTitle;
        public TextView txtAutor;
        public TextView txtSubtitle;
        public TextView txtPro;

        //Here you initialize your views
        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);

            this.imgRutine = (ImageView) itemLayoutView.findViewById(R.id.imgRutine);
            this.txtAutor = (TextView) itemLayoutView.findViewById(R.id.txtAutor);
            this.txtPro = (TextView) itemLayoutView.findViewById(R.id.txtPro);
            this.txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            this.txtSubtitle = (TextView) itemLayoutView.findViewById(R.id.txtSubtitle);
        }
    }

    //Interface to send callbacks...
    public interface OnItemClickListener {
        /**
         * idRoutine receives the bound item's idRoutineProgram.
         */
        void onItemClick(ViewHolder viewHolder, int idRoutine);
    }
}

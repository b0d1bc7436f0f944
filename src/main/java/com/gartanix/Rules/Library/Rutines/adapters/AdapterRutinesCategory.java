/*
 * Shows three fixed training categories, each row holding a title and a horizontal nested list of
 * routine programs for that category. Each bind sets the title, then asks RutineProgramGetItems
 * for that category's items by id. The callback moves to the UI thread and, if the holder still
 * shows the same position, installs a nested AdapterRutineProgram whose row clicks open
 * ViewDetailRutine for the chosen routine. Inside this file the nested static adapter shadows the
 * package-level class of the same name and shares one Picasso instance across all its instances.
 */
package com.gartanix.Rules.Library.Rutines.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.RutineProgramGetItems;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.R;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class AdapterRutinesCategory extends RecyclerView.Adapter<AdapterRutinesCategory.ViewHolder> {
    /**
     * Filled only in the constructor, so the count is 3; getItemCount still returns 0 for null.
     */
    private List<Item> itemsData;
    private Activity activity;
    private RecyclerViewAnimator mAnimator;
    /**
     * Last inflated row; the animator runnable in onCreateViewHolder reads this field.
     */
    private View itemLayoutView;

    public void enabledAnimation(RecyclerView recyclerView) {
        this.mAnimator = new RecyclerViewAnimator(recyclerView, true);
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    public AdapterRutinesCategory(Activity activity, RecyclerView rvItems) {
        if(rvItems != null) enabledAnimation(rvItems);
        this.activity = activity;
        itemsData = new ArrayList<>();
        // The first argument is the category id sent to the data query in onBindViewHolder; the
        // second is the string resource shown as the title.
        itemsData.add(new Item(1, R.string.force));
        itemsData.add(new Item(2, R.string.hypertrophy));
        itemsData.add(new Item(3, R.string.resistance));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_routine_list, parent, false);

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
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Get the Item for a given position
        final Item item = itemsData.get(position);

        // idStr is a string resource id, so the int overload of setText looks the text up, e.g.
        // R.string.force for category 1.
        viewHolder.txtTitle.setText(item.idStr);

        // Get Items
        RutineProgramGetItems.getItemRutineProgramFragmentRutinesByCategory(activity, item.id, new RutineProgramGetItems.ItemRutineProgramFragmentRutines.CallBack() {
            @Override
            public void getData(final List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> list) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may have been rebound before the data arrived; e.g. bound at
                        // position 0, then rebound at position 2, the late result for category 1
                        // is dropped. A holder with no position (-1) is skipped as well.
                        if (viewHolder.getAdapterPosition() != position) return;
                        // Resolves to the nested static class below, whose constructor takes no
                        // RecyclerView, so these cards get no animator.
                        AdapterRutineProgram adapterCh = new AdapterRutineProgram(list, activity);
                        adapterCh.SetOnItemClickListener(new AdapterRutineProgram.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterRutineProgram.ViewHolder viewHolder, int idRoutine) {
                                // The clicked row's routine id is looked up with
                                // RutineProgram.getById, and the result is passed to
                                // ViewDetailRutine.show.
                                ViewDetailRutine.show(activity, RutineProgram.getById(idRoutine));
                            }
                        });
                        viewHolder.recyclerView.setAdapter(adapterCh);
                        // Views are touched on the UI thread only; the data arrives on a worker.
                        viewHolder.txtShowMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                });
            }

            @Override
            public void isEmpty() {

            }
        });

        // Animates the category row on each bind, as onCreateViewHolder does on inflation.
        if (mAnimator != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(viewHolder.itemView);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, the value the ViewHolder checks before it looks up txtShowMore and the nested
        // list.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtShowMore;
        public RecyclerView recyclerView;

        //Here you initialize your views
        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);

            this.txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);

            //RutinesByCategory
            if(viewType == 1) {
                this.txtShowMore = (TextView) itemLayoutView.findViewById(R.id.txtShowMore);
                this.recyclerView = (RecyclerView) itemLayoutView.findViewById(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemLayoutView.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The horizontal layout manager makes the routine cards scroll sideways, and it is
                // set once per holder, not on every bind.
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
            }
        }
    }

    /**
     * Pairs a category id, used for the data query, with the string resource id of its title.
     */
    public static class Item {
        public int idStr;
        public int id;

        /**
         * The category id comes first and the resource id second, the reverse of the field order.
         */
        public Item(int id, int idStr) {
            this.id = id;
            this.idStr = idStr;
        }
    }

    /**
     * Binds routine cards from row_view_rutine the same way as the package-level adapter, but
     * without an animator and with Picasso held in a static field.
     */
    public static class AdapterRutineProgram extends RecyclerView.Adapter<AdapterRutineProgram.ViewHolder> {
        private List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> itemsData;
        private OnItemClickListener clickListener;
        private Activity activity;
        private View itemLayoutView;
        /**
         * Static, so the first bind with a URL in any instance builds it and every later instance
         * reuses it; the application context keeps the shared instance from holding an Activity.
         */
        private static Picasso picasso;

        @Override
        public int getItemCount() {
            return itemsData.size();
        }

        public AdapterRutineProgram(List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> itemsData, Activity activity) {
            this.activity = activity;
            this.itemsData = itemsData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_view_rutine, parent, false);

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
            viewHolder.txtAutor.setVisibility(item.autor == null ? View.GONE : View.VISIBLE);
            if (item.autor != null) {
                viewHolder.txtAutor.setText(item.autor);
            }
            // visiblePro is passed straight to setVisibility, so it must be one of the View
            // visibility constants.
            viewHolder.txtPro.setVisibility(item.visiblePro);
            // Nothing is loaded for a null or empty URL; any pending load is cancelled and
            // imgRutine is cleared.
            if (item.urlImage != null && !item.urlImage.isEmpty()) {
                if (picasso == null) {
                    OkHttpClient okHttpClient = new OkHttpClient();

                    picasso = new Picasso
                            .Builder(activity.getApplicationContext())
                            .downloader(new OkHttp3Downloader(okHttpClient))
                            .build();
                }

                // A new load into the same ImageView replaces any pending one for a recycled
                // holder.
                picasso.load(item.urlImage).into(viewHolder.imgRutine);
            } else {
                if (picasso != null) picasso.cancelRequest(viewHolder.imgRutine);
                viewHolder.imgRutine.setImageDrawable(null);
            }
            // The listener is rebuilt on each bind so the captured item follows the current
            // position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(viewHolder, item.idRoutineProgram);
                }
            });
        }

        public void SetOnItemClickListener(final OnItemClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            // All cards share one layout and one view type.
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
             * idRoutine receives the bound item's idRoutineProgram, which the category adapter
             * resolves with RutineProgram.getById.
             */
            void onItemClick(ViewHolder viewHolder, int idRoutine);
        }

    }
}

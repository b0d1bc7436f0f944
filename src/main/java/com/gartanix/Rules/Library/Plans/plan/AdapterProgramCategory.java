/*
 * Builds a list of program categories in which each row nests a horizontal list of program cards.
 * The outer adapter binds each item, either a titled category or a list of current programs, to a
 * row. It creates a new AdapterProgram for that row's inner RecyclerView, passing down 90 percent
 * of the given width and the shared OnItemClickListener. The inner adapter picks a card layout
 * from whether a program is current and how many programs the row holds. It fills the card's texts
 * and image, and on tap plays a short fade before reporting the holder and item to the listener.
 * An optional RecyclerViewAnimator is applied to outer rows when they are created and when they
 * are bound.
 */
package com.gartanix.Rules.Library.Plans.plan;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.ProgramGetItems;
import com.gartanix.R;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterProgramCategory extends RecyclerView.Adapter<AdapterProgramCategory.ViewHolder> {

    /**
     * Each outer row holds a title, a show-more label and a nested RecyclerView. The nested list
     * gets its own horizontal layout manager once at creation, so a recycled row keeps it and only
     * the adapter is swapped on bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtShowMore;
        public RecyclerView recyclerView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            txtShowMore = (TextView) itemLayoutView.findViewById(R.id.txtShowMore);

            recyclerView = (RecyclerView) itemLayoutView.findViewById(R.id.recyclerView);
            LinearLayoutManager lm = new LinearLayoutManager(itemLayoutView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
            recyclerView.setHasFixedSize(true);
        }
    }

    private Activity activity;
    private List<Object> itemsData;
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    /**
     * Stays null unless a RecyclerView was passed to a constructor or enabledAnimation was called,
     * and each animation step checks it before use.
     */
    private RecyclerViewAnimator mAnimator;
    private int widthScreen = 0;
    /**
     * Only changes the category title colour, and the first constructor leaves it false.
     */
    private boolean isWhite = false;


    public AdapterProgramCategory(
            Activity activity, List<Object> itemsData, int width, RecyclerView recyclerView) {

        if (recyclerView != null) {
            enabledAnimation(recyclerView);
        }

        // Cards take 90 percent of the given width, truncated to an int. For example, a width of
        // 1080 gives 972.
        this.widthScreen = (int) ((width) * 0.90f);


        this.activity = activity;
        this.itemsData = itemsData;
    }


    public AdapterProgramCategory(
            Activity activity, List<Object> itemsData, int width, boolean isWhite, RecyclerView recyclerView) {

        if (recyclerView != null) {
            enabledAnimation(recyclerView);
        }
        this.isWhite = isWhite;

        this.widthScreen = (int) ((width) * 0.90f);

        this.activity = activity;
        this.itemsData = itemsData;
    }

    /**
     * Can also be called after construction, and it replaces any animator made earlier.
     */
    public void enabledAnimation(RecyclerView recyclerView) {
        this.mAnimator = new RecyclerViewAnimator(recyclerView, true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return itemsData == null ? 0 : itemsData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflated row is also kept in itemLayoutView because the animator task reads it from
        // that field. Activity.runOnUiThread runs the task at once when already on the UI thread,
        // which is where RecyclerView creates holders.
        this.itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_program_list, parent, false);

        if (mAnimator != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(itemLayoutView);
                }
            });
        }

        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are either an ItemFragmentProgram, with a visible title and listPrograms, or they
        // are cast to ItemCurrents, whose title is hidden. Any other item type throws
        // ClassCastException at the cast.
        if (itemsData.get(position) instanceof ProgramGetItems.ItemFragmentProgram) {

            ProgramGetItems.ItemFragmentProgram data = (ProgramGetItems.ItemFragmentProgram) itemsData.get(position);
            if (holder.txtTitle != null) {
                holder.txtTitle.setText(data.title);
                holder.txtTitle.setVisibility(View.VISIBLE);
                // With isWhite false, the layout's own text colour is left in place.
                if(isWhite){
                    holder.txtTitle.setTextColor(ContextCompat.getColor(holder.txtTitle.getContext(), R.color.white));
                }

            }

            // A new inner adapter is built on every bind, so the click listener is copied into it
            // here. A listener set on this adapter later reaches only rows bound after that.
            AdapterProgram adapterProgram = new AdapterProgram(data.listPrograms, activity, widthScreen, holder.recyclerView);
            holder.recyclerView.setAdapter(adapterProgram);

            adapterProgram.SetOnItemClickListener(clickListener);


            holder.txtShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else {

            ProgramGetItems.ItemCurrents data = (ProgramGetItems.ItemCurrents) itemsData.get(position);
            if (holder.txtTitle != null) {
                holder.txtTitle.setVisibility(View.GONE);
            }

            AdapterProgram adapterProgram = new AdapterProgram(data.list, activity, widthScreen, holder.recyclerView);
            holder.recyclerView.setAdapter(adapterProgram);

            adapterProgram.SetOnItemClickListener(clickListener);
            holder.txtShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        // The animator is run again on the bound row's view, so it acts each time a row is bound,
        // not only when it is created.
        if (mAnimator != null && activity != null) {
            final View rowView = holder.itemView;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(rowView);
                }
            });
        }

    }

    /**
     * Must be set before a program card is tapped, because the inner adapter calls the listener
     * without a null check.
     */
    public void SetOnItemClickListener(final AdapterProgramCategory.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every outer row shares one layout and one recycled pool.
        return 1;
    }


    /**
     * The inner horizontal list of program cards for one category row. It picks a layout for each
     * item from isCurrent and the list size.
     */
    public static class AdapterProgram extends RecyclerView.Adapter<AdapterProgram.ViewHolder> {


        /**
         * A field stays null when the inflated layout lacks that id. Binding checks txtLevel,
         * txtTitle and viewImage for null and treats the other views as present in every card
         * layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            //Header
            public TextView txtLevel;
            public TextView txtPro;
            public TextView txtWeek;
            public TextView txtTypeprogram;
            public View viewImage;
            public TextView txtTitle;

            //Goal and autor
            public TextView txtGoal;
            public TextView txtAutor;
            public View viewProgram;
            public ImageView imgRutine;
            public ImageView imgRutineTwo;

            public TextView txtBegined;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
                viewProgram = itemLayoutView.findViewById(R.id.viewProgram);
                viewImage = itemLayoutView.findViewById(R.id.viewImage);
                imgRutine = (ImageView) itemLayoutView.findViewById(R.id.imgRutine);
                imgRutineTwo = (ImageView) itemLayoutView.findViewById(R.id.imgRutineTwo);

                txtLevel = itemLayoutView.findViewById(R.id.txtLevel);
                txtPro = itemLayoutView.findViewById(R.id.txtPro);
                txtWeek = itemLayoutView.findViewById(R.id.txtWeek);
                txtTypeprogram = itemLayoutView.findViewById(R.id.txtTypeprogram);


                //Goal and autor
                txtGoal = itemLayoutView.findViewById(R.id.txtGoal);
                txtAutor = itemLayoutView.findViewById(R.id.txtAutor);

                txtBegined = itemLayoutView.findViewById(R.id.txtBegined);

            }
        }

        private Activity activity;
        private List<ProgramGetItems.ItemProgram> itemsData;
        private View itemLayoutView;
        private OnItemClickListener clickListener;
        private int widthScreen;


        @Override
        public int getItemViewType(int position) {

            // Current programs get view type 1 and the used-card layout, and all others get type
            // 2.
            if (itemsData.get(position).isCurrent) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            return itemsData == null ? 0 : itemsData.size();
        }

        public void filter(String strFilter) {
            this.initDataWithFilters();
            notifyDataSetChanged();
        }

        private void initDataWithFilters() {
        }

        public AdapterProgram(
                List<ProgramGetItems.ItemProgram> itemsData, Activity activity, int widthScreen, RecyclerView recyclerView) {


            this.widthScreen = widthScreen;
            this.activity = activity;
            this.itemsData = itemsData;
        }


        @Override
        public AdapterProgram.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // For type 2, a list holding a single program uses row_view_program and any longer
            // list uses row_view_program_two. For example, a list of size 1 gives
            // row_view_program.
            if (viewType == 1) {
                this.itemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_view_program_used, parent, false);
            } else {
                this.itemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(getItemCount() == 1 ? R.layout.row_view_program : R.layout.row_view_program_two, parent, false);
            }

            ViewHolder vh = new ViewHolder(itemLayoutView);
            return vh;
        }



        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final ViewHolder viewHolder = holder;
            final ProgramGetItems.ItemProgram item = this.itemsData.get(position);

            // Fixed card sizing applies only to current programs in a list of more than one. The
            // width is widthScreen and the height is the card dimension. The first card gets left
            // padding, the last card gets full right padding and the others get small right
            // padding. For example, with 3 cards, position 0 gets padding and padding_sm, position
            // 1 gets 0 and padding_sm, and position 2 gets 0 and padding.
            if (itemsData.size() > 1 && item.isCurrent) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthScreen, (int) IString.getPX(activity, R.dimen.size_cards_programs));

                int paddingLeft = position == 0 ? (int) IString.getPX(activity, R.dimen.padding) : 0;
                int paddingRight = position == itemsData.size() - 1 ? (int) IString.getPX(activity, R.dimen.padding) : (int) IString.getPX(activity, R.dimen.padding_sm);
                holder.viewProgram.setLayoutParams(params);
                holder.viewProgram.setPadding(paddingLeft, 0, paddingRight, 0);
            }

            //header data
            if (holder.txtLevel != null) {
                holder.txtLevel.setText(item.txtLevel);
            }
            // visiblePro and, below, visibleBegined hold View visibility constants and are passed
            // straight to setVisibility.
            holder.txtPro.setVisibility(item.visiblePro);
            holder.txtWeek.setText(item.txtWeek);
            holder.txtTypeprogram.setText(item.txtTypeprogram);
            if (holder.txtTitle != null) {
                holder.txtTitle.setText(item.txtTitle);
            }


            //Body data
            holder.txtGoal.setText(item.txtGoal);
            holder.txtAutor.setText(item.txtAutor);

            // With no URL, the pending Picasso request is cancelled and the image cleared, so a
            // recycled holder neither keeps nor later receives an earlier item's image.
            if (item.urlImagePresentation != null && !item.urlImagePresentation.isEmpty()) {
                Picasso.with(viewHolder.itemView.getContext()).load(item.urlImagePresentation).into(holder.imgRutine);
            } else {
                Picasso.with(viewHolder.itemView.getContext()).cancelRequest(holder.imgRutine);
                holder.imgRutine.setImageDrawable(null);
            }

            holder.txtBegined.setVisibility(item.visibleBegined);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cards with an overlay fade it in over 300 ms and call the listener only when
                    // the fade ends. The overlay is then made transparent again but left VISIBLE.
                    // Cards without an overlay call the listener at once.
                    if (viewHolder.viewImage != null) {
                        viewHolder.viewImage.setAlpha(0f);
                        viewHolder.viewImage.setVisibility(View.VISIBLE);

                        viewHolder.viewImage.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                clickListener.onItemClick(viewHolder, item);
                                                viewHolder.viewImage.setAlpha(0f);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    } else {
                        clickListener.onItemClick(viewHolder, item);
                    }
                }
            });

        }

        public void SetOnItemClickListener(final OnItemClickListener listener) {
            this.clickListener = listener;
        }

    }


    /**
     * Receives the tapped inner holder and its ItemProgram. The same instance is shared by the
     * outer adapter and every inner adapter it builds.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterProgram.ViewHolder item, ProgramGetItems.ItemProgram data);
    }


}

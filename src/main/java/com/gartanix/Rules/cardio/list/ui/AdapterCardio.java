/*
 * Feeds a RecyclerView with cardio records, showing either a record row or a placeholder row whose
 * click asks the listener to create a record. The list always holds at least one element, because
 * a null entry stands for the empty state. getItemViewType maps each null to EMPTY and each record
 * to ITEM, which picks both the inflated layout and the views the ViewHolder looks up. The
 * selection code passed in with the data decides how a record's dates are labelled. Row actions
 * are reported back through the registered OnItemClickListener.
 */
package com.gartanix.Rules.cardio.list.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Cardio;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterCardio extends RecyclerView.Adapter<AdapterCardio.ViewHolder> {

    private String strUnit;
    /**
     * View type codes compared by getItemViewType, onCreateViewHolder and ViewHolder, so the two
     * must stay distinct.
     */
    private static int EMPTY = 0;
    private static int ITEM = 1;
    private View itemLayoutView;
    /**
     * Called without a null check by the placeholder row and the popup menu, so it must be set
     * through SetOnItemClickListener before any row is clicked.
     */
    private OnItemClickListener clickListener;
    private List<Cardio> itemsData = new ArrayList<>();

    //0 all, 1 weekly, 2 monthly
    private int selection = 0;

    public AdapterCardio(RecyclerView recyclerView) {
        // Starts with the null placeholder so an adapter attached before any data arrives still
        // shows the create row.
        itemsData.add(null);
        strUnit = strUnit;
    }

    /**
     * Copies the list, so later edits to the caller's list do not reach the adapter, and puts the
     * null placeholder back when the list is empty. It does not notify the RecyclerView, so the
     * caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<Cardio> listWeight, int selection) {
        this.selection = selection;
        itemsData = new ArrayList<>(listWeight);
        if (itemsData.isEmpty()) {
            itemsData.add(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemsData.get(position) == null ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    @Override
    public AdapterCardio.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == ITEM) {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_cardio, parent, false);
        } else {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_cardio_empty, parent, false);
        }

        // create ViewHolder
        return new ViewHolder(itemLayoutView, parent.getContext(), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This null check matches the one in getItemViewType, so the record branch only runs on
        // holders built for ITEM, where the text views and menu button were found.
        final Cardio Cardio = itemsData.get(position);

        if (Cardio != null) {
            // Weekly rows put the end of the record's week in the title and its start in the time
            // field, and hide the menu so no modify or delete action is offered.
            if (selection == 1) {
                holder.btnMenu.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.VISIBLE);
                holder.txtTitle.setText(IDate.getStringFull(IDate.endingWeek(Cardio.getCreated())));
                holder.txtTime.setText(IDate.getStringFull(IDate.beginWeek(Cardio.getCreated())));
            } else if (selection == 2) {
                holder.btnMenu.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.GONE);
                // Monthly rows show only a month label taken from the end of the record's week and
                // hide the time field.
                holder.txtTitle.setText(IDate.getStringMonth(IDate.endingWeek(Cardio.getCreated())));
            } else {
                holder.btnMenu.setVisibility(View.VISIBLE);
                holder.txtTime.setVisibility(View.VISIBLE);
                holder.txtTitle.setText(IDate.getStringFull(Cardio.getCreated()));

                holder.txtTime.setText(Cardio.getDescription() == null || Cardio.getDescription().isEmpty() ? holder.itemView.getResources().getString(R.string.without_notes) : Cardio.getDescription());

                holder.btnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(v, Cardio, Cardio.getCreated());
                    }
                });
            }
            holder.txtCalories.setText(IString.getInteger(Cardio.getCalories()));
        } else {
            // The whole placeholder row acts as the create button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClickCreate(v);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtTime, txtCalories;
        private View btnMenu;

        /**
         * For the EMPTY type only txtTitle is looked up, so txtTime, txtCalories and btnMenu stay
         * null on placeholder holders.
         */
        public ViewHolder(View itemVie, Context ctx, int type) {
            super(itemVie);
            if (type == ITEM) {
                txtTitle = itemVie.findViewById(R.id.txtTitle);
                txtTime = itemVie.findViewById(R.id.txtTime);
                txtCalories = itemVie.findViewById(R.id.txtCalories);
                btnMenu = itemVie.findViewById(R.id.btnMenu);
            } else {
                txtTitle = itemVie.findViewById(R.id.txtTitle);
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickCreate(View v);

        void onItemClickModify(View v, Cardio Cardio, Date date);

        void onItemClickDelete(View v, Cardio Cardio);
    }

    private void showPopupMenu(final View view, final Cardio Cardio, final Date date) {
        // inflate menu
        ContextThemeWrapper ctw = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_cardio_filter, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns false after the listener has been told which action was picked, leaving
                // the click unconsumed.
                switch (item.getItemId()) {
                    case R.id.actionModify:
                        clickListener.onItemClickModify(view, Cardio, date);
                        break;
                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(view, Cardio);
                        break;
                }
                return false;
            }
        });

        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            // Appends four spaces to each title and spans a TypefaceSpain built from rubik_regular
            // over the whole padded text before the popup is shown.
            SpannableString mNewTitle = new SpannableString(mi.getTitle() + "    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        popup.show();
    }
}

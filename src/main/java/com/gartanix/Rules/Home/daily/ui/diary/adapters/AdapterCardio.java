/*
 * Feeds a RecyclerView with cardio entries for one date. A null entry acts as a placeholder row,
 * and tapping it opens the cardio registration screen for that date. The constructor and update
 * turn a null or empty list into a list holding one null, so an empty list still shows that row.
 * getItemViewType maps null to the empty layout, and ViewHolder looks up views for each type. Real
 * rows forward taps and popup-menu choices to the OnItemClickListener given through
 * SetOnItemClickListener, which has to be set before such a row is tapped.
 */
package com.gartanix.Rules.Home.daily.ui.diary.adapters;

import android.app.Activity;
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
import com.gartanix.Rules.cardio.register.ui.ViewCardio;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterCardio extends RecyclerView.Adapter<AdapterCardio.ViewHolder> {
    private List<Cardio> itemsData;
    /**
     * Passed to ViewCardio.show when the placeholder row is tapped.
     */
    private Date date;
    private OnItemClickListener clickListener;
    private static int EMPTY = 0;
    private static int ITEM = 1;
    private Activity activity;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it before
     * handing it to a new ViewHolder.
     */
    private View itemLayoutView;

    /**
     * A null list is replaced by a fresh list holding one placeholder. An empty list is changed in
     * place by appending null, so the caller's own list also gains that entry.
     */
    public void update(List<Cardio> list) {
        itemsData = list;
        if (itemsData == null) {
            itemsData = new ArrayList<>();
            itemsData.add(null);
        } else {
            if (itemsData.isEmpty())
                itemsData.add(null);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry gets the empty layout, not only the placeholder added here.
        return (itemsData.get(position) == null) ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        return (itemsData == null) ? 0 : itemsData.size();
    }

    /**
     * recyclerView is not stored. The same null-or-empty placeholder rule as in update applies
     * here.
     */
    public AdapterCardio(List<Cardio> itemsData, Activity activity, Date date, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemsData = itemsData;
        this.date = date;

        if (itemsData == null) {
            this.itemsData = new ArrayList<>();
            this.itemsData.add(null);
        } else {
            if (this.itemsData.isEmpty())
                this.itemsData.add(null);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cardio_empty, parent, false);
        else
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cardio, parent, false);
        // The view type decides which fields ViewHolder looks up, so it has to match the layout
        // just inflated.
        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (itemsData.get(position) == null) //al ser nulo, significa que es el item de agregar cardio
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewCardio.show(activity, date);
                }
            });
        else {
            Cardio item = itemsData.get(position);
            // Copied to a final local so the anonymous listeners below can capture this position's
            // entry.
            final Cardio cardio = item;
            // Entries without a description show their MET value converted to text instead.
            holder.txtTitle.setText(item.getDescription() == null ? item.getMet() + "" : item.getDescription());
            holder.txtCalories.setText(IString.getInteger(item.getCalories())  + "Cal");
            // Calories get "Cal" with no space, while time gets a space and the localized minutes
            // word.
            holder.txtTime.setText(IString.getInteger(item.getTime()) + " " + holder.itemView.getContext().getString(R.string.minutes));
            holder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupMenu(view, cardio);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClickEdit(v, cardio);
                }
            });
        }

    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    private void showPopupMenu(View viewPopup, final Cardio cardio) {
        // Wraps the context with the PopupMenu style so the popup takes that theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper( viewPopup.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, viewPopup);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_cardio, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Edit and delete both go to the shared listener with the anchor view. Every
                // branch returns false, including unknown ids.
                switch (item.getItemId()) {
                    case R.id.actionModify:
                        clickListener.onItemClickEdit(viewPopup, cardio);
                        return false;
                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(viewPopup, cardio);
                        return false;
                    default:
                        return false;
                }
            }
        });

        Menu menu = popup.getMenu();
        // Re-titles each item as a SpannableString padded with four spaces and drawn over its full
        // length in the rubik_regular font.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString s = new SpannableString(mi.getTitle() + "    ");
            s.setSpan(new TypefaceSpain(viewPopup.getContext(), R.font.rubik_regular), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(s);
        }
        popup.show();
    }

    /**
     * Implemented by the host to edit or delete an entry; edit is also fired by tapping the row
     * itself.
     */
    public interface OnItemClickListener {
        public void onItemClickEdit(View v, Cardio cardio);
        public void onItemClickDelete(View v, Cardio cardio);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtTime, txtCalories;
        private View viewRectColor;
        private View btnMenu;

        public ViewHolder(View itemLayoutView, Activity activity, int TYPE) {

            super(itemLayoutView);
            // Placeholder rows only have a title, so time, calories, color and menu stay null for
            // them; onBindViewHolder touches those only for non-null entries.
            if (TYPE == ITEM) {
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, itemLayoutView);
                txtTime = ((RootActivity) activity).initTextViewLight(R.id.txtTime,  itemLayoutView);
                txtCalories = ((RootActivity) activity).initTextViewLight(R.id.txtCalories, itemLayoutView);
                viewRectColor = itemLayoutView.findViewById(R.id.viewRectColor);
                btnMenu = itemLayoutView.findViewById(R.id.btnMenu);
            } else
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, itemLayoutView);

        }
    }
}

/*
 * Feeds a RecyclerView with weight entries, where a null entry in itemsData stands for a single
 * placeholder row that invites creating the first record. setData replaces the backing list and
 * adds that placeholder again when the list is empty. getItemViewType maps null to EMPTY and
 * anything else to ITEM, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the row according to the selection mode. Row clicks, photo clicks and the popup menu's
 * modify and delete actions are all forwarded to the OnItemClickListener given to
 * SetOnItemClickListener, which has to be set before the user taps anything.
 */
package com.gartanix.Rules.weight.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.TypefaceSpain;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterWeight extends RecyclerView.Adapter<AdapterWeight.ViewHolder> {

    /**
     * Declaración de Callback
     */
    public interface OnItemClickListener{
        /**
         * Implemented by the host; every click path in this adapter calls these methods on
         * clickListener without a null check.
         */
        void onItemClickItem(View view, Weight weight);
        void onItemClickModify(View view, Weight weight, Date date);
        void onItemClickDelete(View view, Weight weight);
        void onItemClickCreate(View view);
    }

    /**
     * View type codes: a non-null Weight renders as ITEM and a null placeholder as EMPTY;
     * ViewHolder uses the same code to decide which child views to look up.
     */
    private static int ITEM = 1;
    private static int EMPTY = 0;

    /**
     * Entries in display order; the gain for index i is computed against index i + 1. Never empty
     * after construction or setData, since a null placeholder is added whenever there are no
     * weights.
     */
    private List<Weight> itemsData = new ArrayList<>();
    /**
     * Reassigned on every onCreateViewHolder call and each ViewHolder keeps its own reference, so
     * this only holds the most recently inflated row.
     */
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    /**
     * Unit label appended to each gain text and shown upper-cased beside each weight.
     */
    public String strUnit;

    /**
     * Display mode read in onBindViewHolder: 1 and 2 show condensed rows without photo or menu,
     * and any other value shows the full editable entry.
     */
    private int selection = 0;

    /**
     * Starts with one null entry so the empty-state row shows until setData supplies weights; the
     * RecyclerView argument is not kept.
     */
    public AdapterWeight(String strUnit, RecyclerView recyclerView) {
        itemsData.add(null);
        this.strUnit = strUnit;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter. Nothing
     * here notifies the RecyclerView, so rows change only once a refresh is triggered elsewhere.
     */
    public void setData(List<Weight> list, int selection) {
        this.selection = selection;
        itemsData = new ArrayList<>(list);

        if(itemsData.isEmpty()) {
            itemsData.add(null);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return itemsData.get(position) == null ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        // itemsData is assigned at its declaration and in setData, so in practice the count is at
        // least one.
        return itemsData == null ? 0 : itemsData.size();
    }

    // Creación de un nuevo objeto ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // EMPTY rows use row_weight_empty, whose holder binds only txtTitle.
        if (viewType == ITEM) {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_weight,parent, false);

        } else {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_weight_empty,parent, false);

        }

        return new ViewHolder(itemLayoutView, parent.getContext(), viewType);
    }

    /* Carga de datos en el ViewHolder, cargará cada fila con un elemento
       de los datos mediante el objeto ViewHolder */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // A null entry here is the placeholder row, which exists only when there are no weights.
        final Weight weight = itemsData.get(position);


        if (weight != null) {

            // The last entry has no following entry to compare with, so its gain label is hidden
            // instead.
            if((position) < itemsData.size() - 1) {
                viewHolder.txtGains.setVisibility(View.VISIBLE);

                // Example: values 72.0 at this position and 70.5 at the next give gains 1.5, shown
                // as "+" followed by the formatted 1.5 and the unit.
                float gains = itemsData.get(position).getValue() - itemsData.get(position + 1).getValue();

                // Only positive differences get an explicit plus; zero and negative differences
                // get no prefix.
                String symbol = gains > 0 ? "+" : "";

                viewHolder.txtGains.setText(symbol + IString.getWeightFormatt(gains)+ " " + strUnit);

            } else {
                viewHolder.txtGains.setVisibility(View.GONE);
            }

            // Mode 1: title and notes carry the two dates that IDate.endingWeek and
            // IDate.beginWeek derive from the creation date, and the menu and photo are hidden so
            // the row cannot be edited.
            if(selection == 1) {
                viewHolder.btnMenu.setVisibility(View.GONE);
                viewHolder.txtNotes.setVisibility(View.VISIBLE);
                viewHolder.bodyPhoto.setVisibility(View.GONE);

                viewHolder.txtTitle.setText(IDate.getStringFull(IDate.endingWeek(weight.getCreated())));
                viewHolder.txtNotes.setText(IDate.getStringFull(IDate.beginWeek(weight.getCreated())));

            } else {
                // Mode 2: only the month and year of the creation date are shown.
                if(selection == 2) {
                    viewHolder.btnMenu.setVisibility(View.GONE);
                    viewHolder.txtNotes.setVisibility(View.GONE);
                    viewHolder.bodyPhoto.setVisibility(View.GONE);

                    viewHolder.txtTitle.setText(IDate.getStringMonth(weight.getCreated()) + ", " + IDate.getStringYear(weight.getCreated()));
                } else {
                    // Any other mode shows the full record; all three visibilities are reset here
                    // because a recycled holder may still carry the GONE state from a condensed
                    // row.
                    viewHolder.btnMenu.setVisibility(View.VISIBLE);
                    viewHolder.txtNotes.setVisibility(View.VISIBLE);
                    viewHolder.bodyPhoto.setVisibility(View.VISIBLE);

                    // The tag marks which weight this holder currently shows; the asynchronous URL
                    // callback compares against it so that a holder rebound to another row in the
                    // meantime does not get this row's photo.
                    viewHolder.bodyPhoto.setTag(weight);
                    if(weight.getImgFront()) {
                        weight.getPhotoPrimary(
                                new IImage.CallbackUrl() {
                                    @Override
                                    public void success(String urlFile) {
                                        // Reference comparison: any rebind since the request was
                                        // made drops the result.
                                        if (viewHolder.bodyPhoto.getTag() != weight) {
                                            return;
                                        }
                                        // Cargamos url a la imagen del cuerpo
                                        Picasso.with(viewHolder.itemView.getContext())
                                                .load(urlFile)
                                                .into(viewHolder.bodyPhoto, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // A failed download falls back to the generic body
                                                        // drawable.
                                                        viewHolder.bodyPhoto.setImageResource(R.drawable.all_body);
                                                    }
                                                });
                                    }
                                }
                        );
                    } else {
                        // Cancelling any pending Picasso load for this view keeps an earlier row's
                        // request from replacing the placeholder after recycling.
                        Picasso.with(viewHolder.itemView.getContext()).cancelRequest(viewHolder.bodyPhoto);
                        viewHolder.bodyPhoto.setImageResource(R.drawable.all_body);
                    }

                    viewHolder.txtTitle.setText(IDate.getStringFull(weight.getCreated()));
                    // Null or empty notes show the without_notes string instead.
                    viewHolder.txtNotes.setText(weight.getNotes() != null && !weight.getNotes().isEmpty() ? weight.getNotes()
                            : viewHolder.itemView.getResources().getString(R.string.without_notes));

                    // Listeners are attached again on every bind so they capture the weight
                    // currently shown in this holder.
                    viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Click in Botón de opciones
                            showPopupMenu(v, weight, weight.getCreated());
                        }
                    });

                    viewHolder.bodyPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Click en Foto del cuerpo
                            clickListener.onItemClickItem(v, weight);
                        }
                    });
                }
            }

            // Seteamos los valores al items
            viewHolder.txtUnit.setText(strUnit.toUpperCase());
            // Unit and formatted value are set for every non-null row, whatever the mode.
            viewHolder.txtWeight.setText(IString.getNumberWithCero(weight.getValue()));



        } else {
            // The whole placeholder row acts as a create button.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Click en fila vacía: crear un nuevo registro
                    clickListener.onItemClickCreate(v);
                }
            });
        }

    }

    /**
     * Must be called before any row is tapped, since every listener in this class dereferences
     * clickListener directly.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    // Creación de la clase ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Declaración de los elementos visuales
        public TextView txtTitle, txtNotes, txtWeight, txtUnit, txtGains;

        private View viewRectColor, btnMenu;
        private ImageView bodyPhoto;

        // Constructor de la clase
        public ViewHolder(View itemLayoutView, Context ctxt, int viewType) {
            super(itemLayoutView);

            // Only ITEM rows look up the full set of views; for EMPTY rows every field but
            // txtTitle stays null, which holds up because onBindViewHolder touches them only for
            // non-null weights and null weights always produce EMPTY holders.
            if (viewType == ITEM) {
                txtGains = itemLayoutView.findViewById(R.id.txtGains);
                txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
                txtNotes = itemLayoutView.findViewById(R.id.txtNotes);
                txtWeight = itemLayoutView.findViewById(R.id.txtWeight);
                txtUnit = itemLayoutView.findViewById(R.id.txtUnit);

                viewRectColor = itemLayoutView.findViewById(R.id.viewRectColor);
                btnMenu = itemLayoutView.findViewById(R.id.btnMenu);
                bodyPhoto = itemLayoutView.findViewById(R.id.bodyPhoto);

            } else {
                txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
            }
        }
    }

    /**
     * Builds the options menu for one entry when its button is tapped; date is passed unchanged to
     * onItemClickModify, and the caller here passes weight.getCreated().
     */
    private void showPopupMenu(final View anchor, final Weight weight, final Date date){
        // Wrapping the context applies the PopupMenu style to the menu.
        ContextThemeWrapper c = new ContextThemeWrapper(anchor.getContext(), R.style.PopupMenu);

        PopupMenu menu = new PopupMenu(c, anchor);

        // Inflate menu
        menu.getMenuInflater().inflate(R.menu.menu_weight, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.actionModify:
                        clickListener.onItemClickModify(anchor, weight, date);
                        break;

                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(anchor, weight);
                        break;

                }
                // The listener has already been notified by this point; false is returned for
                // every item, handled or not.
                return false;
            }
        });

        // Aplicamos la fuente a cada opción del menú
        Menu menuOpts = menu.getMenu();

        // Each title is rebuilt as a SpannableString with four trailing spaces, and the
        // rubik_regular typeface covers its full length, padding included; the inclusive flags
        // also extend the span to text inserted at either end.
        for (int i = 0; i < menuOpts.size(); i++){
            MenuItem item = menuOpts.getItem(i);
            SpannableString spanString = new SpannableString(item.getTitle() + "    ");
            spanString.setSpan(new TypefaceSpain(anchor.getContext(), R.font.rubik_regular), 0, spanString.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            item.setTitle(spanString);
        }

        menu.show();
    }

}

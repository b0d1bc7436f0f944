/*
 * Builds a fixed list of twelve badge rows, four badge families in three tiers each (0, 1, 2),
 * with image, title, label and progress all taken from Badger when the adapter is created. Binding
 * uses the progress value: -1 dims the title, subtitle and arrow and ignores taps, values below
 * 100 dim the image and show a progress bar, and 100 or more shows the claim button unless
 * Badger.get already returns a record for that family and tier. Tapping an active row opens
 * DialogCustom.showBadger, and its callback calls refresh so that row is bound again. The
 * constructor reads User.getCurrent(), so a current user must exist.
 */
package com.gartanix.Rules.Profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Badger;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para cargar los Badgers y luego proceder a solicitarlos
 */
public class AdapterBadger extends RecyclerView.Adapter<AdapterBadger.ViewHolder> {

    /**
     * Stored by SetOnItemClickListener; onBindViewHolder does not call it, since row taps go to
     * the badge dialog instead.
     */
    private OnItemClickListener clickListener;
    private List<AdapterBadger.Item> itemsData;  //Lista de datos en general
    private View itemLayoutView;
    private Activity activity;

    private String unitString = "";
    private RecyclerViewAnimator mAnimator;

    /**
     * The list is always built in the constructor, so the null branch only guards against a
     * cleared list.
     */
    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public AdapterBadger(Activity activity, RecyclerView recyclerView) {
        mAnimator = new RecyclerViewAnimator(recyclerView, false);

        this.activity = activity;

        // Raw ArrayList assigned to a typed list; it holds only Item objects added below.
        List<AdapterBadger.Item> list = new ArrayList();

        // Only the WARR family shows the weight unit; ALFA rows use "SETS", GAIN rows the routines
        // string and ELIT rows "REPS".
        String unit = User.getCurrent().getUnitWeight();

        // Every tier calls getLabel and getProgress again and indexes 0, 1 or 2, so both arrays
        // must have at least three entries for each family or construction throws
        // ArrayIndexOutOfBoundsException.
        list.add(new AdapterBadger.Item(unit, Badger.WARR, 0, R.drawable.guerrero_bronce,
                activity.getString(R.string.warrior_bronze), Badger.getLabel(Badger.WARR, activity)[0],
                Badger.getProgress(Badger.WARR)[0]));
        list.add(new AdapterBadger.Item(unit, Badger.WARR, 1, R.drawable.guerrero_plata,
                activity.getString(R.string.warrior_silver), Badger.getLabel(Badger.WARR, activity)[1],
                Badger.getProgress(Badger.WARR)[1]));
        list.add(new AdapterBadger.Item(unit, Badger.WARR, 2, R.drawable.guerrero_oro,
                activity.getString(R.string.warrior_gold), Badger.getLabel(Badger.WARR, activity)[2],
                Badger.getProgress(Badger.WARR)[2]));

        list.add(new AdapterBadger.Item("SETS", Badger.ALFA, 0, R.drawable.alfa_bronce,
                activity.getString(R.string.alfa_bronze), Badger.getLabel(Badger.ALFA, activity)[0],
                Badger.getProgress(Badger.ALFA)[0]));
        list.add(new AdapterBadger.Item("SETS", Badger.ALFA, 1, R.drawable.alfa_plata,
                activity.getString(R.string.alfa_silver), Badger.getLabel(Badger.ALFA, activity)[1],
                Badger.getProgress(Badger.ALFA)[1]));
        list.add(new AdapterBadger.Item("SETS", Badger.ALFA, 2, R.drawable.alfa_oro,
                activity.getString(R.string.alfa_gold), Badger.getLabel(Badger.ALFA, activity)[2],
                Badger.getProgress(Badger.ALFA)[2]));

        list.add(new AdapterBadger.Item(activity.getString(R.string.routines), Badger.GAIN, 0, R.drawable.ganador_bronce,
                activity.getString(R.string.winner_bronze), Badger.getLabel(Badger.GAIN, activity)[0],
                Badger.getProgress(Badger.GAIN)[0]));
        list.add(new AdapterBadger.Item(activity.getString(R.string.routines), Badger.GAIN, 1, R.drawable.ganador_plata,
                activity.getString(R.string.winner_silver), Badger.getLabel(Badger.GAIN, activity)[1],
                Badger.getProgress(Badger.GAIN)[1]));
        list.add(new AdapterBadger.Item(activity.getString(R.string.routines), Badger.GAIN, 2, R.drawable.ganador_oro,
                activity.getString(R.string.winner_gold), Badger.getLabel(Badger.GAIN, activity)[2],
                Badger.getProgress(Badger.GAIN)[2]));

        list.add(new AdapterBadger.Item("REPS", Badger.ELIT, 0, R.drawable.elite_bronce,
                activity.getString(R.string.elite_bronze), Badger.getLabel(Badger.ELIT, activity)[0],
                Badger.getProgress(Badger.ELIT)[0]));
        list.add(new AdapterBadger.Item("REPS", Badger.ELIT, 1, R.drawable.elite_plata,
                activity.getString(R.string.elite_silver), Badger.getLabel(Badger.ELIT, activity)[1],
                Badger.getProgress(Badger.ELIT)[1]));
        list.add(new AdapterBadger.Item("REPS", Badger.ELIT, 2, R.drawable.elite_oro,
                activity.getString(R.string.elite_gold), Badger.getLabel(Badger.ELIT, activity)[2],
                Badger.getProgress(Badger.ELIT)[2]));

        // The list is assigned only after all twelve rows are built, so getItemCount never sees a
        // partly filled list.
        this.itemsData = list;
        unitString = User.getCurrent().getUnitWeight();
    }


    /**
     * Inflated against the parent for layout params but not attached, since RecyclerView attaches
     * the row itself.
     */
    @Override
    public AdapterBadger.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_badges, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);
        AdapterBadger.ViewHolder view = new AdapterBadger.ViewHolder(itemLayoutView, activity, viewType);
        return view;
    }


    @Override
    public void onBindViewHolder(AdapterBadger.ViewHolder holder, final int position) {
        // Item positions match list order: each family's three tiers are consecutive, in the order
        // the constructor adds them.
        AdapterBadger.Item item = itemsData.get(position);

        holder.imgBadges.setImageResource(item.imgRes);
        // The image is dimmed for any progress below 100, which already covers -1: progress 50
        // gives 0.3 and progress 100 gives 1.
        holder.imgBadges.setAlpha(item.progress == -1 || item.progress < 100 ? 0.3f : 1);

        holder.txtTitle.setText(item.title.toUpperCase());
        // The title and subtitle are dimmed only for -1, so a row at 50 keeps full text while its
        // image stays dimmed.
        holder.txtTitle.setAlpha(item.progress == -1 ? 0.3f : 1);

        holder.txtSubtitle.setText(item.subtitle);
        holder.txtSubtitle.setAlpha(item.progress == -1 ? 0.3f : 1);

        holder.progressBar.setProgress(item.progress);
        // The bar shows only for 0 to 99: at -1 and at 100 or more it is hidden.
        holder.progressBar.setVisibility(item.progress != -1 && item.progress < 100 ? View.VISIBLE : View.GONE);

        // The claim button shows only when progress is at least 100 and Badger.get finds nothing
        // for this family and tier, for example progress 100 with no stored record; after the
        // badge is claimed, the refreshed row hides it.
        holder.btnGetBadger.setVisibility(item.progress < 100
                || Badger.get(item.badger, item.type) != null ? View.GONE : View.VISIBLE);

        holder.viewNext.setAlpha(item.progress == -1 ? 0.3f : 1);

        holder.btnRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows at -1 ignore taps, so the dialog opens only for badges with some progress.
                if (item.progress > -1) {
                    DialogCustom.showBadger(item, view.getContext(), new DialogCustom.OnOListenerBadger() {
                        @Override
                        public void getBadger(Item item) {
                            // Item does not override equals, so indexOf matches by identity and
                            // finds the row only if the dialog passes back the same instance held
                            // in itemsData.
                            refresh(itemsData.indexOf(item));
                        }
                    });
                }
            }
        });

        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    /**
     * Rebinds only the given position, which recomputes the claim button from Badger.get and
     * re-runs the row animation.
     */
    public void refresh(int pos) {
        notifyItemChanged(pos);
    }

    public void SetOnItemClickListener(final AdapterBadger.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, Exercise exercise);
    }


    /**
     * One badge row; badger is the family constant from Badger and type is the tier index 0, 1 or
     * 2 used for both the label and the progress arrays.
     */
    public static class Item {

        public int badger = 0;
        public int type = 0;
        public int imgRes = -1;
        public String title = "";
        public String subtitle = "";
        /**
         * Compared against 100 as the completion threshold, with -1 as a separate case handled in
         * onBindViewHolder.
         */
        public int progress = 0;
        public String unit = "";

        public Item(String unit, int badger, int type, int imgRes, String title, String subtitle, int progress) {
            this.badger = badger;
            this.unit = unit;
            this.type = type;
            this.imgRes = imgRes;
            this.title = title;
            this.subtitle = subtitle;
            this.progress = progress;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgBadges;
        public TextView txtTitle;
        public TextView txtSubtitle;
        public ProgressBar progressBar;
        public View btnRow;
        public View btnGetBadger;
        public View viewNext;


        /**
         * Looks up the child views once per holder so binding does not search the layout again.
         */
        public ViewHolder(View itemLayoutView, final Activity activity, final int viewType) {
            super(itemLayoutView);

            imgBadges = (ImageView) itemLayoutView.findViewById(R.id.imgBadges);
            txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) itemLayoutView.findViewById(R.id.txtSubtitle);
            progressBar = (ProgressBar) itemLayoutView.findViewById(R.id.progressBar);
            btnRow = itemLayoutView.findViewById(R.id.btnRow);
            btnGetBadger = itemLayoutView.findViewById(R.id.btnGetBadger);
            viewNext = itemLayoutView.findViewById(R.id.viewNext);
        }
    }
}

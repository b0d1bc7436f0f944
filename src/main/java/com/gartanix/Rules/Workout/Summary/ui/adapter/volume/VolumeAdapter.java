/*
 * Lists per-muscle volume rows from view_volume, each showing a name, a first weight/sets/reps
 * group, a second "Sec" group and front and back body images. Exercise.generateMuscule delivers
 * the images through a callback, and the views are updated on the UI thread. A tap goes to the
 * registered listener if there is one. Without a listener, the adapter opens ViewMuscleStats,
 * either for a workout when the Item has one or for the muscle alone. idDaily keeps -1 unless the
 * five-argument constructor supplies it.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter.volume;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

/**
 * Control the data shown in the layout.
 */
public class VolumeAdapter extends RecyclerView.Adapter<VolumeContent> {

    private List<Item> list;
    private Activity activity;
    private RecyclerViewAnimator mAnimator;
    private String strUnit;
    /**
     * Only passed on to ViewMuscleStats.showDataByWorkout; stays -1 when the four-argument
     * constructor is used.
     */
    private int idDaily = -1;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public VolumeAdapter(List<Item> list, String strUnit, RecyclerView rv, Activity activity) {
        this.mAnimator = new RecyclerViewAnimator(rv, true);
        this.strUnit = strUnit;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Same as the four-argument constructor, plus the idDaily forwarded to workout-level stats.
     */
    public VolumeAdapter(List<Item> list, String strUnit, RecyclerView rv, Activity activity, int iDaily) {
        this.mAnimator = new RecyclerViewAnimator(rv, true);
        this.strUnit = strUnit;
        this.list = list;
        this.activity = activity;
        this.idDaily = iDaily;
    }

    @Override
    public VolumeContent onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View vi = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_volume, viewGroup, false);
        this.mAnimator.onCreateViewHolder(vi);
        return new VolumeContent(vi);
    }

    @Override
    public void onBindViewHolder(VolumeContent holder, final int position) {
        // Update data in viewholder
        Item data = list.get(position);
        // The handler reads the list again at tap time, using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    // An idWorkout of -1 means the Item has no workout, so showMuscle is used,
                    // with 2 when weight is zero or less and 0 otherwise.
                    if (list.get(position).idWorkout != -1)
                        ViewMuscleStats.showDataByWorkout(activity, 0, list.get(position).muscle, list.get(position).idWorkout, idDaily);
                    else
                        ViewMuscleStats.showMuscle(activity, list.get(position).muscle, data.weight <= 0 ? 2 : 0);
                } else {
                    // The Integer muscle is passed in the listener's idexercise parameter.
                    clickListener.onItemClick(v, list.get(position).muscle);
                }
            }
        });
        holder.txtTitle.setText(data.name);
        // The unit is lowercased, so a strUnit of "KG" shows as, for example, "<formatted weight>
        // kg".
        holder.txtWeight.setText(IString.getWeightFormatt(data.weight) + " " + strUnit.toLowerCase());
        // The "sets" and "reps" suffixes are fixed English text, not string resources.
        holder.txtSets.setText(data.sets + " sets");
        holder.txtReps.setText(data.reps + " reps");

        holder.txtWeightSec.setText(IString.getWeightFormatt(data.weightSec) + " " + strUnit.toLowerCase());
        holder.txtSetsSec.setText(data.setsSec + " sets");
        holder.txtRepsSec.setText(data.repsSec + " reps");

        // The callback may arrive off the main thread, so all view changes are posted through
        // runOnUiThread.
        Exercise.generateMuscule(holder.itemView.getContext(), data.muscle, new Exercise.DataBody.GeneringDataMuscle() {
            @Override
            public void showData(Exercise.DataBody dataBody) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing bitmap hides that side's image; a present one fades in from
                        // alpha 0 to 1 over 500 ms, and setFillAfter keeps it at full opacity.
                        if (dataBody.dataBack == null)
                            holder.imgBack.setVisibility(View.GONE);
                        else {
                            AlphaAnimation aniFade = new AlphaAnimation(0.0f, 1.0f);
                            aniFade.setDuration(500);
                            aniFade.setFillAfter(true);
                            holder.imgBack.startAnimation(aniFade);
                            holder.imgBack.setVisibility(View.VISIBLE);
                            holder.imgBack.setImageBitmap(dataBody.dataBack);
                        }
                        if (dataBody.dataFront == null)
                            holder.imgFront.setVisibility(View.GONE);
                        else {
                            AlphaAnimation aniFade = new AlphaAnimation(0.0f, 1.0f);
                            aniFade.setDuration(500);
                            aniFade.setFillAfter(true);
                            holder.imgFront.startAnimation(aniFade);
                            holder.imgFront.setVisibility(View.VISIBLE);
                            holder.imgFront.setImageBitmap(dataBody.dataFront);
                        }
                    }
                });
            }
        });

        this.mAnimator.onBindViewHolder(holder.itemView, position);
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    /**
     * Manage the click in a item rows.
     */
    public interface OnItemClickListener {
        /**
         * The int receives the row's muscle value, not an exercise id as the parameter name might
         * suggest.
         */
        void onItemClick(View view, int idexercise);
    }

    /**
     * When null, a row tap opens ViewMuscleStats instead of calling out.
     */
    private OnItemClickListener clickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }


    /**
     * One row's totals: weight, sets and reps form the first group, and the Sec fields form the
     * second group shown under them.
     */
    public static class Item {
        public String name;
        public Integer muscle;
        public float weight;
        public int sets, reps;
        public float weightSec;
        public int setsSec, repsSec;
        public int idWorkout;

        /**
         * Parameter order differs from the field order: after name come weight, sets, reps,
         * weightSec, setsSec, repsSec, then muscle and idWorkout.
         */
        public Item(String name, float weight, int sets, int reps, float weightSec, int setsSec, int repsSec, Integer muscle, int idWorkout) {
            this.name = name;
            this.muscle = muscle;
            this.weight = weight;
            this.reps = reps;
            this.sets = sets;
            this.weightSec = weightSec;
            this.repsSec = repsSec;
            this.setsSec = setsSec;
            this.idWorkout = idWorkout;
        }
    }
}

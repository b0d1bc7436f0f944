/*
 * Shows one row per volume Item with weight, sets and reps for two sets of totals, plus front and
 * back body images. Binding fills the text at once, clears both images, then asks
 * Exercise.generateMuscule for the images and applies them only if the holder still shows the same
 * position. A tap opens ViewMuscleStats, for a workout when idWorkout is set or for the muscle
 * alone when it is -1. Every row uses the single view_volume layout.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui.adapterVolume;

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

import java.util.List;

public class VolumeAdapter extends RecyclerView.Adapter<VolumeContent> {

    /**
     * Kept by reference; the activity serves both runOnUiThread and the ViewMuscleStats calls.
     */
    private List<Item> list;
    private Activity activity;
    /**
     * Appended in lower case after each formatted weight.
     */
    private String strUnit;


    public VolumeAdapter(List<Item> list, String strUnit,RecyclerView recyclerView, Activity activity) {
        this.strUnit = strUnit;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public VolumeContent onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_volume, parent, false);
        return new VolumeContent(itemView);
    }

    @Override
    public void onBindViewHolder(final VolumeContent holder, final int position) {
        final Item item  = list.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at the position captured at bind time, so the tap acts on
                // whatever item sits at that index when clicked.
                if(list.get(position).idWorkout != -1){
                    ViewMuscleStats.show(activity, list.get(position).muscle,list.get(position).idWorkout);
                }else{
                    // The last argument is 2 when this item's weight is zero or negative and 0
                    // otherwise: weight 0 gives 2, weight 12.5 gives 0.
                    ViewMuscleStats.showMuscle(activity, list.get(position).muscle, item.weight <= 0? 2 : 0);
                }
            }
        });

        holder.txtTitle.setText(item.name);
        // With strUnit "KG" this shows the formatted weight followed by " kg".
        holder.txtWeight.setText(IString.getWeightFormatt(item.weight) +" "+ strUnit.toLowerCase());
        // Counts are joined with a suffix, so sets of 3 shows "3 sets".
        holder.txtSets.setText(item.sets  +" sets");
        holder.txtReps.setText(item.reps  +" reps");
        holder.txtWeightSec.setText(IString.getWeightFormatt(item.weightSec)+" "+ strUnit.toLowerCase());
        holder.txtSetsSec.setText(item.setsSec  +" sets");
        holder.txtRepsSec.setText(item.repsSec  +" reps");

        // Clearing animation and bitmap first stops a recycled holder from showing the previous
        // row's body images while the new ones load.
        holder.imgBack.clearAnimation();
        holder.imgBack.setImageDrawable(null);
        holder.imgFront.clearAnimation();
        holder.imgFront.setImageDrawable(null);

        // The body images arrive through a callback, and the callback touches views only inside
        // runOnUiThread on the adapter's activity.
        Exercise.generateMuscule(holder.itemView.getContext(), item.muscle, new Exercise.DataBody.GeneringDataMuscle() {
            @Override
            public void showData(final Exercise.DataBody dataBody) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the holder was rebound or removed before the images arrived, its
                        // adapter position no longer matches the captured one and the stale result
                        // is dropped.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // A null bitmap hides that image, while a present one sets VISIBLE again,
                        // undoing a GONE left by an earlier row.
                        if (dataBody.dataBack == null) {
                            holder.imgBack.setVisibility(View.GONE);
                        } else {

                            // Fades in from transparent to opaque over 500 ms; setFillAfter keeps
                            // the final alpha after the animation ends.
                            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnim.setDuration(500);
                            alphaAnim.setFillAfter(true);

                            holder.imgBack.startAnimation(alphaAnim);
                            holder.imgBack.setVisibility(View.VISIBLE);
                            holder.imgBack.setImageBitmap(dataBody.dataBack);
                        }

                        if (dataBody.dataFront == null) {
                            holder.imgFront.setVisibility(View.GONE);
                        } else {
                            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnim.setDuration(500);
                            alphaAnim.setFillAfter(true);

                            holder.imgFront.startAnimation(alphaAnim);
                            holder.imgFront.setVisibility(View.VISIBLE);
                            holder.imgFront.setImageBitmap(dataBody.dataFront);
                        }
                    }
                });

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A constant view type, because every row uses the same layout.
        return 1;
    }

    /**
     * Holds one row's values in public fields, read directly during binding and on clicks.
     */
    public static class Item {
        public String name;
        public float weight;
        public int reps;
        public int sets;
        public Integer muscle;
        public float weightSec;
        public int repsSec;
        public int setsSec;
        /**
         * The value -1 sends taps to the muscle-only view instead of the workout view.
         */
        public int idWorkout;

        public Item(String name, float weight, int sets, int reps,float weightSec, int setsSec,int repsSec, Integer muscle, int idWorkout) {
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

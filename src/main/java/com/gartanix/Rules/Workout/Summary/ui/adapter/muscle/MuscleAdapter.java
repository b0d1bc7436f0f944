/*
 * Shows a list of Exercise.Muscle values as labels, one view_label_muscle row each, with the
 * muscle's localized name as text. The background drawable is picked per row by whether the muscle
 * is primary or secondary. The RecyclerViewAnimator made in the constructor, with true as its
 * flag, is told about every created and bound view. Rows take no clicks.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter.muscle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

/**
 * Control the data shown in the layout.
 */
public class MuscleAdapter extends RecyclerView.Adapter<MuscleContent> {

    private List<Exercise.Muscle> list;
    private Activity activity;
    private RecyclerViewAnimator mAnimator;

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never reads it.
        return list == null ? 0 : list.size();
    }

    public MuscleAdapter(List<Exercise.Muscle> list, RecyclerView rv, Activity activity) {
        this.mAnimator = new RecyclerViewAnimator(rv, true);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MuscleContent onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View vi = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_label_muscle, viewGroup, false);
        this.mAnimator.onCreateViewHolder(vi);
        return new MuscleContent(vi);
    }

    @Override
    public void onBindViewHolder(MuscleContent holder, final int position) {
        // Update data in viewholder
        Exercise.Muscle data = list.get(position);
        holder.txtTitle.setText(data.getNameMuscle(holder.itemView.getContext()));
        // Primary muscles get the primary background and all others the secondary one; the
        // drawables come from the Activity, not from the row's context.
        holder.txtTitle.setBackground(data.isPrimary() ? activity.getDrawable(R.drawable.background_btn_muscle_involverd_primary) : activity.getDrawable(R.drawable.background_btn_muscle_involverd_secundary));
        this.mAnimator.onBindViewHolder(holder.itemView, position);
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}

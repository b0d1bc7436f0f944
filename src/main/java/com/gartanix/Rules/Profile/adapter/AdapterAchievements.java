/*
 * Renders one row per exercise with its title, previous and current RM values, the user's weight
 * unit, a muscle-group image and a favourite marker; tapping a row opens that exercise's stats
 * screen. Rows come from Item objects: the filtered list is used when it is not null, otherwise
 * the full list, and getItemCount and onBindViewHolder must make the same choice so positions stay
 * valid. For each bound row the Exercise is looked up by id in the user or app catalogue according
 * to the item's isUser flag. The constructor reads User.getCurrent(), so a current user must exist
 * before the adapter is built.
 */
package com.gartanix.Rules.Profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

/*
 * Adaptador para renderizar los ejercicios con su RM anterior y actual
 * */
public class AdapterAchievements extends RecyclerView.Adapter<AdapterAchievements.ViewHolder> {

    private OnItemClickListener clickListener;
    private List<Item> itemsData;  //Lista de datos en general
    private List<Item> exerciseListFilter;  //lista de elementos con los filtros aplicados
    private View itemLayoutView;
    private Activity activity;

    private String filterTitle = "";
    private String unitString = "";

    private RecyclerViewAnimator mAnimator;

    /**
     * Returns the size of the filtered list when it is set, else the size of the full list, and 0
     * when both are null, matching the list that onBindViewHolder reads from.
     */
    @Override
    public int getItemCount() {
        if (exerciseListFilter == null) {
            if (itemsData == null) {
                return 0;
            } else {
                return itemsData.size();
            }
        } else {
            return exerciseListFilter.size();
        }
    }

    /**
     * Every row uses the same layout, so a constant view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The filter starts null, so rows are read from itemsData; the unit string is read once here,
     * so a later change to the user's unit shows only in a newly built adapter.
     */
    public AdapterAchievements(List<Item> itemsData, Activity activity, RecyclerView recyclerView) {
        mAnimator = new RecyclerViewAnimator(recyclerView, false);
        this.exerciseListFilter = null;
        this.activity = activity;
        this.itemsData = itemsData;
        unitString = User.getCurrent().getUnitWeight();
    }

    @Override
    public AdapterAchievements.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the view itself; the field keeps only the most recently inflated row.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_achievements, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);
        AdapterAchievements.ViewHolder view = new AdapterAchievements.ViewHolder(itemLayoutView, activity, viewType);
        return view;
    }

    @Override
    public void onBindViewHolder(AdapterAchievements.ViewHolder holder, final int position) {
        final Exercise exercise;
        Item item;
        if (exerciseListFilter == null) {
            item = itemsData.get(position);
        } else {
            item = exerciseListFilter.get(position);
        }

        // The exercise is fetched again on every bind, and it is dereferenced below without a null
        // check, so each item's idExercise must resolve in the catalogue chosen by isUser.
        if (item.isUser)
            exercise = Exercise.getExerciseUser(item.idExercise);
        else
            exercise = Exercise.getExerciseApp(item.idExercise);

        holder.rowExercisetxtTitle.setText(item.title);

        // findViewById returns null when the row layout has no such id, so the favourite marker is
        // optional.
        if (holder.viewFavorite != null)  //SET UI INTERFAZ FAVORITO
            holder.viewFavorite.setVisibility(exercise.isFavorite() ? View.VISIBLE : View.GONE);

        //COMPLETAR INFORMACION DE LOS 2 RM
        holder.txtRMNew.setText(item.rmCurrent);
        // The RM values are strings prepared by the caller and shown exactly as given.
        holder.txtRMOld.setText(item.rmOld);
        //UNIDADES
        holder.txtRMNewUnit.setText(unitString);
        // Both RM columns show the same unit, taken from the current user in the constructor.
        holder.txtRMOldUnit.setText(unitString);

        //ASIGNAR A LA IMAGEN EL BODY PART
        exercise.getMuscleGroupImg(holder.rowExerciseimgBody, true);

        // The listener is replaced on every bind and captures this bind's exercise, so a recycled
        // holder opens the exercise it currently shows, using the user id or the app id to match
        // isUser.
        holder.btnRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewExerciseStats.show(exercise.isUser(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), view.getContext());
            }
        });

        // The animator runs after all content is set, so the animation plays on the row's final
        // state.
        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    public void SetOnItemClickListener(final AdapterAchievements.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, Exercise exercise);
    }


    /**
     * Holds the data for one row; by default the id is -1, the exercise is an app exercise and all
     * texts are empty.
     */
    public static class Item {


        public int idExercise = -1;
        public boolean isUser = false;
        public String title = "";
        public String rmOld = "";
        public String rmCurrent = "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View viewFavorite;
        public View btnRow;
        public TextView rowExercisetxtTitle;

        public TextView txtRMOld;
        public TextView txtRMNew;
        public TextView txtRMOldUnit;
        public TextView txtRMNewUnit;

        public ImageView rowExerciseimgBody;


        /**
         * Looks up each child view once per holder so binding does not search the layout again.
         */
        public ViewHolder(View itemLayoutView, final Activity activity, final int viewType) {
            super(itemLayoutView);
            viewFavorite = itemLayoutView.findViewById(R.id.viewFavorite);
            btnRow = itemLayoutView.findViewById(R.id.btnRow);
            rowExercisetxtTitle = (TextView) itemLayoutView.findViewById(R.id.rowExercisetxtTitle);

            txtRMOld = (TextView) itemLayoutView.findViewById(R.id.txtRMOld);
            txtRMNew = (TextView) itemLayoutView.findViewById(R.id.txtRMNew);
            txtRMOldUnit = (TextView) itemLayoutView.findViewById(R.id.txtRMOldUnit);
            txtRMNewUnit = (TextView) itemLayoutView.findViewById(R.id.txtRMNewUnit);

            rowExerciseimgBody = (ImageView) itemLayoutView.findViewById(R.id.rowExerciseimgBody);
        }
    }
}

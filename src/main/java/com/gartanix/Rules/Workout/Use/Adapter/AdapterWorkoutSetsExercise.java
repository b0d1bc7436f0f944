/*
 * Shows a workout's exercises as RecyclerView rows, each with a title, muscle image, optional
 * break text and, when the row is expanded, one UseWorkoutRoot view per set, or per round when a
 * row holds several exercises. The constructor restores which rows are expanded from a stored
 * settings string, and which set is selected from a "position@setId" string. Each bind rebuilds a
 * row's set views from scratch and matches every set against doneRealmList to find its own
 * completed record and the previous set's record. Set-view callbacks track the single open set in
 * shared fields, update the selection and timer flag on save, and then forward to the listener
 * given to SetOnItemClickListener.
 */
package com.gartanix.Rules.Workout.Use.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Use.Components.RowSetExercise;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSet;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkout;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the workout screen's list and also serves as its UseWorkout.adapter, so the screen can
 * reach it through that interface.
 */
public class AdapterWorkoutSetsExercise extends RecyclerView.Adapter<AdapterWorkoutSetsExercise.ViewHolder> implements UseWorkout.adapter {
    public static String TAG = "AdapterWorkoutSetsExercise";
    private static boolean DEBUG;
    /**
     * Passed unchanged into every UseWorkoutSet.Data built during binding.
     */
    int idDaily;

    @Override
    public void skypBreak() {
        viewRoot.skypBreak();
    }

    /**
     * Returns the list object the adapter binds from, not a copy.
     */
    public List<Item> getData()
    {
       return itemsData;
    }

    /**
     * Pairs one ExerciseWorkout with the set views built for it in its last bind and with its
     * expanded flag.
     */
    public class Item
    {
        /**
         * Cleared and refilled on every bind of the row. In the superset path, the save handler
         * reaches the next round through index + 1 in this list.
         */
        public List<UseWorkoutRoot> workoutRootList;
        public ExerciseWorkout e;
        /**
         * Kept in step with listExpanded: the constructor, the arrow toggle and
         * refreshWithExpanded change both together.
         */
        public boolean expended = false;

        public Item(ExerciseWorkout e)
        {
            this.workoutRootList = new ArrayList<>();
            this.e = e;
        }
    }

    private RecyclerView recyclerView;

    /**
     * Caches the view lookups for one row_workout_set_exercise_v2 row so that binding does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rowExercisetxtCount, rowExercisetxtTitle, rowExercisetxtNote;
        public ImageView rowExerciseimgBody;
        public LinearLayout layoutSets, layoutSupersets, layoutOne;
        public TextView valueBreak, labelBreak, txtBreak;
        public ImageView imgHist, imgExpend;
        public View layoutDetail;

        public ViewHolder(View itemLayoutView, Activity activity, int viewType)
        {
            super(itemLayoutView);
            rowExercisetxtNote = itemLayoutView.findViewById(R.id.rowExercisetxtNote);
            rowExercisetxtCount = itemLayoutView.findViewById(R.id.rowExercisetxtCount);
            rowExercisetxtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            layoutSets = itemLayoutView.findViewById(R.id.layoutSets);
            layoutSupersets = itemLayoutView.findViewById(R.id.layoutSupersets);
            layoutOne = itemLayoutView.findViewById(R.id.layoutOne);
            imgHist = itemLayoutView.findViewById(R.id.imgHist);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);
            valueBreak = itemLayoutView.findViewById(R.id.valueBreak);
            labelBreak = itemLayoutView.findViewById(R.id.labelBreak);
            txtBreak = itemLayoutView.findViewById(R.id.txtBreak);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);
            imgExpend = itemLayoutView.findViewById(R.id.imgExpend);
        }
    }

    private List<Item> itemsData;
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    private Activity activity;
    /**
     * Completed-set records for this session. Binding scans the list once per set, and its size is
     * the done count in getProgress.
     */
    private RealmList<SetComplete> doneRealmList;
    /**
     * Handed to every set's Data and not read anywhere else in the adapter.
     */
    private boolean disableInput = false;
    /**
     * Set to true by a save that should start a break timer. Cleared by any other save or by
     * refreshDataTimer, and passed to each Data on the next bind.
     */
    private boolean timerInited = false;
    private UseWorkout.view viewRoot;
    /**
     * Read once from the current user's isSkipWeight at construction; User.getCurrent() must not
     * be null here.
     */
    private boolean valueRecommendedWorrkUsed = false;

    /**
     * -1 means nothing is selected. Any other value makes every set bound as active, and a set
     * counts as selected only when both this and _selectedSetId match it.
     */
    private int selectedPosition = -1;
    private int _selectedSetId = -1;
    /**
     * Total planned sets used for the percentage in getProgress; zero switches that method to a
     * count-only text.
     */
    private int countSet = 0;

    public AdapterWorkoutSetsExercise(
            int idDaily,
            int countSet,
            UseWorkout.view viewRoot,
            RealmList<SetComplete> doneRealmList,
            List<ExerciseWorkout> exerciseWorkoutList,
            Activity activity,
            boolean disableInput,
            boolean timerInited,
            String selected,
            RecyclerView rv)
    {
        this.idDaily = idDaily;
        this.recyclerView = rv;
        this.viewRoot = viewRoot;
        this.doneRealmList = doneRealmList;
        this.activity = activity;
        this.disableInput = disableInput;
        this.timerInited = timerInited;
        itemsData = new ArrayList<>();
        this.countSet = countSet;
        valueRecommendedWorrkUsed = User.getCurrent().isSkipWeight();

        // selected has the form "position@setId"
        if(selected != null) {
            // Splits on "@", so "3@42" gives row 3 and set id 42. A non-null value must contain
            // "@", because t[1] is read without a length check.
            String[] t = selected.split("@");
            this.selectedPosition = IInteger.parseInteger(t[0]);
            this._selectedSetId = IInteger.parseInteger(t[1]);
        }

        // A stored value like "[0, 2, 5]" becomes "0,2,5" once brackets and spaces are removed.
        // When nothing is stored, strExpended stays "" and splits to a single empty token.
        Settings settings = Settings.getString(Settings.ID_EXPENDED, null);
        String strExpended = "";
        if(settings != null && settings.getValue() != null)
            strExpended = settings.getValue().replace("[", "").replace("]", "").replace(" ", "");
        String[] arrayExpended = null;
        if(strExpended != null)
            arrayExpended = strExpended.split(",");

        if(arrayExpended != null)
        {
            // Empty tokens are skipped, so a missing or empty setting expands nothing. new Integer
            // throws NumberFormatException on any token that is not a whole number.
            for (String q: arrayExpended)
                if(!q.equals(""))
                    listExpanded.add(new Integer(q));
        }
        // listExpanded is already initialised here, because field initialisers run before the
        // constructor body. Row i starts expanded when i is among the stored positions, which
        // count from 0.
        int i = 0;
        for (ExerciseWorkout e: exerciseWorkoutList)
        {
            Item item = new Item(e);
            item.expended = listExpanded.contains(new Integer(i));
            itemsData.add(item);
            i++;
        }
    }

    public int getSelectedPosition()
    {
        return this.selectedPosition;
    }

    public int getSelectedSetId()
    {
        return this._selectedSetId;
    }

    /**
     * Returns the live list that the arrow toggle and refreshWithExpanded change, not a copy.
     */
    public List<Integer> getListExpanded()
    {
        return this.listExpanded;
    }

    @Override
    public int getItemCount() {
        return (itemsData == null) ? 0 : itemsData.size();
    }

    @Override
    public AdapterWorkoutSetsExercise.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Overwritten on every inflate, so the field only ever refers to the most recently created
        // row.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_set_exercise_v2, parent, false);
        AdapterWorkoutSetsExercise.ViewHolder viewHolder = new AdapterWorkoutSetsExercise.ViewHolder(itemLayoutView, activity, viewType);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is enough.
        return 1;
    }

    /**
     * The set view that is currently open. It is shared by all rows, so opening a set in one row
     * closes the open set in any other row.
     */
    private UseWorkoutRoot setSelect = null;
    /**
     * indexParent and indexSet hold the row position and set id reported by the last onItem
     * callback; together with setSelect they decide whether a tap opens, switches or forgets a
     * set.
     */
    private int indexParent = -1;
    private int indexSet = -1;
    private List<Integer> listExpanded = new ArrayList<>();

    @Override
    public void onBindViewHolder(AdapterWorkoutSetsExercise.ViewHolder holder, final int position)
    {
        // A selection anywhere in the list marks every set bound here as active, not only the
        // selected one.
        boolean active = (selectedPosition != -1);
        // Hidden first because a recycled holder keeps its old visibility; it is shown again only
        // if a set below needs the one-rep-max note.
        holder.rowExercisetxtNote.setVisibility(View.GONE);

        holder.imgExpend.setVisibility(View.VISIBLE);
        // From API 21 the drawable is loaded against the app theme; older releases use the
        // overload without a theme. The arrow points down when the row is collapsed and up when it
        // is expanded.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.imgExpend.setImageDrawable(activity.getResources().getDrawable(!itemsData.get(position).expended ? R.drawable.baseline_keyboard_arrow_down_black_24 : R.drawable.baseline_keyboard_arrow_up_black_24, activity.getApplicationContext().getTheme()));
        } else {
            holder.imgExpend.setImageDrawable(activity.getResources().getDrawable(!itemsData.get(position).expended ? R.drawable.baseline_keyboard_arrow_down_black_24 : R.drawable.baseline_keyboard_arrow_up_black_24));
        }
        holder.imgExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // position is the value captured at bind time. The flag and listExpanded are
                // flipped together so getListExpanded stays in sync with the rows.
                itemsData.get(position).expended = !itemsData.get(position).expended;
                if(!itemsData.get(position).expended)
                {
                    // Boxing makes this call remove(Object), which removes the value position;
                    // remove(int) would instead remove whatever sits at that index.
                    listExpanded.remove(new Integer(position));
                }
                else
                {
                    listExpanded.add(new Integer(position));
                }

                // Hides the keyboard before the rebind, since the rebind removes and recreates the
                // row's set input views.
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = view.getRootView();
                IBinder binder = v.getWindowToken();
                inputManager.hideSoftInputFromWindow(binder, 0);

                // Rebinds only this row, which builds or drops its set views according to the new
                // flag.
                notifyItemChanged(position);
            }
        });

        // For position 2 in a list of 8 rows this reads "3", then the R.string.of text, then "8".
        holder.rowExercisetxtCount.setText((position+1)+ " " + activity.getResources().getString(R.string.of) + " "+ itemsData.size());

        // A recycled holder still holds the superset rows of its previous item, so they are
        // cleared before new ones are added.
        holder.layoutSupersets.removeAllViews();

        // The first exercise is the row header; getExercises() must not be empty.
        final Exercise e = itemsData.get(position).e.getExercises().get(0);

        holder.rowExercisetxtTitle.setText(e.getTitle().toUpperCase());
        holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewDetailExercise.show(e, activity, holder.rowExercisetxtTitle);
            }
        });

        // Each exercise after the first gets its own RowSetExercise, so child k-1 of
        // layoutSupersets belongs to exercise k. The superset set loop relies on this order when
        // it calls getChildAt(c - 1).
        if(itemsData.get(position).e.getExercises().size() > 1)
        {
            for (int i = 1; i < itemsData.get(position).e.getExercises().size(); i++)
            {
                // A final copy of i, so each click listener keeps the exercise index it was built
                // for.
                final int index = i;
                RowSetExercise rse = new RowSetExercise(activity, true);
                rse.txtTitle.setText(itemsData.get(position).e.getExercises().get(i).getTitle().toUpperCase());

                rse.imgHist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemClickHistory(holder.rowExercisetxtTitle, itemsData.get(position), itemsData.get(position).e.getExercises().get(index).getIdExercise(), itemsData.get(position).e.getExercises().get(index).isUser());
                    }
                });

                itemsData.get(position).e.getExercises().get(i).getMuscleGroupImg(rse.rowExerciseimgBody, true);
                rse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewDetailExercise.show(itemsData.get(position).e.getExercises().get(index), activity, holder.rowExercisetxtTitle);
                    }
                });
                holder.layoutSupersets.addView(rse);
            }
        }

        e.getMuscleGroupImg(holder.rowExerciseimgBody, true);

        // The break block is shown whenever the exercise has a break, but its texts are filled
        // only when the break length is greater than zero.
        holder.layoutOne.setVisibility(itemsData.get(position).e.isWithBreak() ? View.VISIBLE : View.GONE);
        if(itemsData.get(position).e.isWithBreak() && itemsData.get(position).e.get_break() > 0)
        {
            // Unit 1 shows the plain number with a singular or plural label, so a break of 1 reads
            // "1" with R.string.minute. Other units are formatted by the IString helpers.
            if(itemsData.get(position).e.get_breakUnit() == 1)
            {
                holder.valueBreak.setText(""+itemsData.get(position).e.get_break());
                holder.labelBreak.setText(itemsData.get(position).e.get_break() == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
            }
            else
            {
                holder.valueBreak.setText("" + IString.getStringBreak(itemsData.get(position).e.get_break(), itemsData.get(position).e.get_breakUnit(), holder.itemView.getContext()));
                holder.labelBreak.setText("" + IString.getStringBreakUnit(itemsData.get(position).e.get_break(), itemsData.get(position).e.get_breakUnit(), holder.itemView.getContext()));
            }
        }

        // Set views are never reused across binds; both the layout and workoutRootList start
        // empty, so the list holds only this bind's roots.
        holder.layoutSets.removeAllViews();
        itemsData.get(position).workoutRootList.clear();

        // Collapsed rows get no set views at all.
        if(itemsData.get(position).expended) {
            int arraySize = itemsData.get(position).e.getExercises().size();

            // Single-exercise path: one root per set, numbered 1, 2, 3 in the order of getSets().
            if (arraySize == 1) {
                int count = 1;
                UseWorkoutSet.Data data;
                UseWorkoutRoot root;

                int index = 0;
                for (Set s : itemsData.get(position).e.getSets()) {

                    // The set just before this one in list order; null for the first set.
                    Set sBefore = null;
                    if (index != 0) {
                        sBefore = itemsData.get(position).e.getSets().get(index - 1);
                    }

                    SetComplete dDone = null;
                    SetComplete dDoneBefore = null;

                    // find the completed entries of this set and of the previous one
                    for (SetComplete d : doneRealmList) {
                        if (d.getSet().getIdSet() == s.getIdSet()) {
                            if (sBefore != null)
                            {
                                if (dDoneBefore != null) {
                                    dDone = d;
                                    break;
                                } else {
                                    dDone = d;
                                }
                            } else {
                                dDone = d;
                            }
                        }

                        if (sBefore != null && d.getSet().getIdSet() == sBefore.getIdSet()) {
                            if (dDone != null) {
                                dDoneBefore = d;
                                break;
                            } else {
                                dDoneBefore = d;
                            }
                        }
                    }

                    // Once a completed record exists, the pending set and exercise are passed as
                    // null and the record is passed instead. The selected flag is true only for
                    // the set matching both selectedPosition and _selectedSetId.
                    data = new UseWorkoutSet.Data(
                            activity,
                            idDaily,
                            Workout.getWorkout(itemsData.get(position).e.getIdWorkout()),
                            dDone != null ? null : s,
                            dDone != null ? null : itemsData.get(position).e.getExercises().size() == 1 ? itemsData.get(position).e.getExercises().get(0) : null,
                            dDone,
                            dDoneBefore,
                            count,
                            0,
                            position,
                            disableInput,
                            active,
                            selectedPosition == position && s.getIdSet() == _selectedSetId,
                            timerInited,
                            valueRecommendedWorrkUsed
                    );

                    // The counter advances once per set, so the next set gets the next number.
                    count++;

                    root = new UseWorkoutRoot(data, this);
                    root.setOnItemClickListener(new UseWorkoutRoot.OnItemClickListener() {
                        @Override
                        public void onItem(UseWorkoutRoot item, int position, int id, boolean active) {
                            if (setSelect == null) {
                                if (active) {
                                    setSelect = item;
                                } else {
                                    setSelect = null;
                                }
                            } else {
                                if (position != indexParent || id != indexSet || active) {
                                    if (setSelect != null) {
                                        setSelect.close();
                                    }
                                    setSelect = item;
                                } else {
                                    setSelect = null;
                                    indexParent = -1;
                                    indexSet = -1;
                                }
                            }

                            indexParent = position;
                            indexSet = id;
                        }

                        @Override
                        public void onItemSave(UseWorkoutRoot item, Set set, int position, int index, UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> complete) {

                            setSelect = null;
                            indexParent = -1;
                            indexSet = -1;

                            if (viewRoot.isTimerActive() && !data.edit && itemsData.get(position).e.isWithBreak() && itemsData.get(position).e.get_break() > 0) {
                                selectedPosition = position;
                                _selectedSetId = set.getIdSet();
                                timerInited = true;
                                item.data.timerInited = timerInited;
                            } else {
                                selectedPosition = -1;
                                _selectedSetId = -1;
                                timerInited = false;
                                item.data.timerInited = false;
                            }

                            clickListener.onItemSave(item, itemsData.get(position).e, set, position, index, data, complete);
                            // Closed only after the listener has handled the save.
                            item.close();
                        }

                        @Override
                        public void onCloseRegister(boolean b, boolean c) {

                        }

                        @Override
                        public void onItemTimer(View view, boolean b, int position) {
                            clickListener.onItemTimer(view, b, position);
                        }
                    });
                    // Shows the one-rep-max note when a pending set has an RM value above zero or
                    // the workout uses RPE or RIR, no best record exists for the header exercise,
                    // and its tools string does not contain "2". The record is looked up by the
                    // user-exercise id or the built-in id, depending on isUser.
                    if(
                            root.data.set != null && (root.data.set.getRm() > 0 || root.data.workout.isWithRpe() || root.data.workout.isWithRir()) &&
                                    SetComplete.getBest(!e.isUser() ? e.getIdExercise() : e.getIdExerciseUser(), e.isUser()) == null &&
                                    !e.getTools().contains("2")
                    ) {
                        holder.rowExercisetxtNote.setVisibility(View.VISIBLE);
                        holder.rowExercisetxtNote.setText(R.string.desc_rm_days_alert);
                    }
                    // Inserting at the set index puts this bind's roots at 0..n-1 in set order.
                    itemsData.get(position).workoutRootList.add(index, root);
                    holder.layoutSets.addView(root);
                    index++;
                }
            } else {
                // Multi-exercise path: sets are stored flat, and each block of arraySize
                // consecutive sets is one round, with set i + c belonging to exercise c. With 2
                // exercises and 6 sets, the rounds start at 0, 2 and 4. The set count must be a
                // multiple of arraySize, because the inner loop reads up to i + arraySize - 1.
                int index = 1;
                // id grows once per set and once more per round, so with 2 exercises the sets get
                // 1, 2, 4, 5, 7, 8. index is the round number: round 1 passes 1 and later rounds
                // pass 2, 3 and so on.
                int id = 1;
                UseWorkoutRoot root;
                for (int i = 0; i < itemsData.get(position).e.getSets().size(); i += arraySize) {
                    root = null;
                    int c = 0;
                    for (int j = i; j < (i + arraySize); j++) {
                        Exercise exercise = itemsData.get(position).e.getExercises().get(c);
                        Set set = itemsData.get(position).e.getSets().get(j);
                        Set sBefore = null;
                        // The same exercise's set in the previous round, since each round is
                        // arraySize sets long.
                        if ((j - arraySize) >= 0) {
                            sBefore = itemsData.get(position).e.getSets().get(j - arraySize);
                        }

                        SetComplete dDone = null;
                        SetComplete dDoneBefore = null;

                        // The first exercise of a round creates the round's root; each later
                        // exercise adds its Data to that root, so root is never null when addSet
                        // runs.
                        if (c == 0) {
                            for (SetComplete d : doneRealmList) {
                                if (d.getSet().getIdSet() == set.getIdSet()) {
                                    if (sBefore != null)
                                    {
                                        if (dDoneBefore != null) {
                                            dDone = d;
                                            break;
                                        } else {
                                            dDone = d;
                                        }
                                    } else {
                                        dDone = d;
                                    }
                                }

                                if (sBefore != null && d.getSet().getIdSet() == sBefore.getIdSet()) {
                                    if (dDone != null) {
                                        dDoneBefore = d;
                                        break;
                                    } else {
                                        dDoneBefore = d;
                                    }
                                }
                            }

                            // For c == 0 the round number is 1 in the first round, and ++index in
                            // later rounds; later exercises of the same round reuse that value.
                            UseWorkoutSet.Data data = new UseWorkoutSet.Data(
                                    activity,
                                    idDaily,
                                    Workout.getWorkout(itemsData.get(position).e.getIdWorkout()),
                                    dDone != null ? null : set,
                                    dDone != null ? null : exercise,
                                    dDone,
                                    dDoneBefore,
                                    id,
                                    i == 0 ? 1 : ++index,
                                    position,
                                    disableInput,
                                    active,
                                    selectedPosition == position && set.getIdSet() == _selectedSetId,
                                    timerInited,
                                    valueRecommendedWorrkUsed
                            );

                            id++;

                            root = new UseWorkoutRoot(data, this);
                            root.setOnItemClickListener(new UseWorkoutRoot.OnItemClickListener() {
                                @Override
                                public void onItem(UseWorkoutRoot item, int position, int id, boolean active) {
                                    if (setSelect == null) {
                                        if (active) {
                                            setSelect = item;
                                        } else {
                                            setSelect = null;
                                        }
                                    } else {
                                        if (position != indexParent || id != indexSet || active) {
                                            if (setSelect != null) {
                                                setSelect.close();
                                            }
                                            setSelect = item;
                                        } else {
                                            setSelect = null;
                                            indexParent = -1;
                                            indexSet = -1;
                                        }
                                    }

                                    indexParent = position;
                                    indexSet = id;

                                }

                                @Override
                                public void onItemSave(UseWorkoutRoot item, Set set, int parentPosition, int index, UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> complete) {
                                    setSelect = null;
                                    indexParent = -1;
                                    indexSet = -1;

                                    if (viewRoot.isTimerActive() && !data.edit && itemsData.get(position).e.isWithBreak() && itemsData.get(position).e.get_break() > 0) {
                                        selectedPosition = parentPosition;
                                        _selectedSetId = set.getIdSet();
                                        timerInited = true;
                                        item.data.timerInited = timerInited;
                                    } else {
                                        selectedPosition = -1;
                                        _selectedSetId = -1;
                                        timerInited = false;
                                        item.data.timerInited = false;
                                    }

                                    // pass the completed sets on to the next round
                                    if (index + 1 < itemsData.get(position).workoutRootList.size()) {
                                        // Entry i of the next round's dataSuperset receives entry
                                        // i's setDone as its previous record, so both lists must
                                        // have at least as many entries and the same exercise
                                        // order.
                                        if (item.dataSuperset != null && !item.dataSuperset.isEmpty()) {
                                            int i = 0;
                                            for (UseWorkoutSet.Data d : item.dataSuperset) {
                                                itemsData.get(position).workoutRootList.get(index + 1).dataSuperset.get(i).setDoneBefore = d.setDone;
                                                i++;
                                            }
                                        }

                                        // The next round's root gets this round's record as its
                                        // previous completed set without waiting for a rebind.
                                        itemsData.get(position).workoutRootList.get(index + 1).setSetComplete(item.data.setDone);
                                    }

                                    clickListener.onItemSave(item, itemsData.get(parentPosition).e, set, parentPosition, index, data, complete);
                                    item.close();
                                }

                                @Override
                                public void onCloseRegister(boolean b, boolean c) {

                                }

                                @Override
                                public void onItemTimer(View view, boolean b, int position) {
                                    clickListener.onItemTimer(view, b, position);
                                }
                            });
                            if(
                                    (root.data.set != null && root.data.set.getRm() > 0 || (root.data.workout.isWithRpe() || root.data.workout.isWithRir())) &&
                                            SetComplete.getBest(!e.isUser() ? e.getIdExercise() : e.getIdExerciseUser(), e.isUser()) == null &&
                                            !e.getTools().contains("2")
                            ) {
                                holder.rowExercisetxtNote.setVisibility(View.VISIBLE);
                                holder.rowExercisetxtNote.setText(R.string.desc_rm_days_alert);
                            }
                            itemsData.get(position).workoutRootList.add(root);
                            holder.layoutSets.addView(root);
                        } else {
                            // Uses the same record matching as above, applied to a later exercise
                            // of the round.
                            for (SetComplete d : doneRealmList) {
                                if (d.getSet().getIdSet() == set.getIdSet()) {
                                    if (sBefore != null)
                                    {
                                        if (dDoneBefore != null) {
                                            dDone = d;
                                            break;
                                        } else {
                                            dDone = d;
                                        }
                                    } else {
                                        dDone = d;
                                    }
                                }

                                if (sBefore != null && d.getSet().getIdSet() == sBefore.getIdSet()) {
                                    if (dDone != null) {
                                        dDoneBefore = d;
                                        break;
                                    } else {
                                        dDoneBefore = d;
                                    }
                                }
                            }

                            UseWorkoutSet.Data data = new UseWorkoutSet.Data(
                                    activity,
                                    idDaily,
                                    Workout.getWorkout(itemsData.get(position).e.getIdWorkout()),
                                    dDone != null ? null : set,
                                    dDone != null ? null : exercise,
                                    dDone,
                                    dDoneBefore,
                                    id,
                                    index,
                                    position,
                                    disableInput,
                                    active,
                                    selectedPosition == position && set.getIdSet() == _selectedSetId,
                                    timerInited,
                                    valueRecommendedWorrkUsed
                            );
                            id++;

                            // Adds this exercise's Data to the root that the c == 0 step built for
                            // this same round.
                            root.addSet(data);

                            // The RowSetExercise for exercise c was added earlier in this bind, so
                            // the note goes under that exercise's own header instead of the row
                            // header.
                            RowSetExercise child = (RowSetExercise) holder.layoutSupersets.getChildAt(c - 1);
                            if (child != null) {
                                if(
                                        data.set != null && (data.set.getRm() > 0 || data.workout.isWithRpe() || data.workout.isWithRir()) &&
                                                SetComplete.getBest(!exercise.isUser() ? exercise.getIdExercise() : exercise.getIdExerciseUser(), exercise.isUser()) == null &&
                                                !exercise.getTools().contains("2")
                                ) {
                                    child.rowExercisetxtNote.setVisibility(View.VISIBLE);
                                    child.rowExercisetxtNote.setText(R.string.desc_rm_days_alert);
                                }
                            }
                        }
                        c++;
                    }
                    // The extra step per round gives the gaps in the id sequence traced above.
                    id++;
                }
            }
        }

        // History for the header exercise uses its built-in id and isUser flag; the superset rows
        // set their own history listeners.
        holder.imgHist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClickHistory(holder.rowExercisetxtTitle, itemsData.get(position), e.getIdExercise(), e.isUser());
            }
        });

    }

    /**
     * Must be called before any history tap, save or timer event, since those handlers use
     * clickListener directly.
     */
    public void SetOnItemClickListener(final AdapterWorkoutSetsExercise.OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * Collapsing clears the saved positions. Expanding adds each of 0..n-1 not already in the list.
     */
    public void refreshWithExpanded(boolean expanded)
    {
        if(!expanded)
            listExpanded.clear();
        int index = 0;
        for (Item i: itemsData)
        {
            if(expanded)
            {
                if(!listExpanded.contains(new Integer(index)))
                    listExpanded.add(new Integer(index));
                // Only expanding uses index, so it only advances in that branch.
                index++;
            }

            i.expended = expanded;
        }
        // Rebinds every row so the set views follow the new flags.
        notifyDataSetChanged();
    }

    public void refreshData()
    {
        notifyDataSetChanged();
    }

    /**
     * Drops the selection and timer flag, so the next bind shows no active or selected set and
     * passes timerInited false to each Data.
     */
    public void refreshDataTimer()
    {
        selectedPosition = -1;
        _selectedSetId = -1;
        timerInited = false;
        notifyDataSetChanged();
    }

    /**
     * With countSet 8 and 2 records, 100 / 8 * 2 gives 25.0, which IString.getInteger formats
     * before "% ", then the done count and total. A countSet of zero avoids dividing by zero and
     * shows only the done count.
     */
    public String getProgress()
    {
        if(countSet == 0)
            return activity.getString(R.string.completed) + ", " + doneRealmList.size()+" " + activity.getString(R.string.of) + " Sets";
        else
            return IString.getInteger(((float)100/(float)countSet)*doneRealmList.size()) + "% " + activity.getString(R.string.completed) + ", " + doneRealmList.size()+" " + activity.getString(R.string.of) + " " + countSet + " Sets";
    }

    /**
     * The screen implements these callbacks; onItemSave also receives the row's ExerciseWorkout so
     * the screen knows which exercise the set belongs to.
     */
    public interface OnItemClickListener {
        void onItemSave(UseWorkoutRoot item, ExerciseWorkout exerciseWorkout, Set set, int position, int index, UseWorkoutSetRegister.ReturnData data, List<UseWorkoutSetRegister.ReturnData> complete);
        void onItemTimer(View view, boolean b, int position);
        void onItemClickHistory(View v, Item item, int idExercise, boolean user);
    }

    /**
     * A linear layout manager whose smooth scroll always uses a plain LinearSmoothScroller aimed
     * at the requested position.
     */
    public static class ScrollingLinearLayoutManager extends LinearLayoutManager {
        public ScrollingLinearLayoutManager(Context context) {
            super(context);
        }
        private class SmoothScroller extends LinearSmoothScroller {
            public SmoothScroller(Context context) {
                super(context);
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Assumes at least one child is attached, since getChildAt(0) is used without a null
            // check.
            View firstVisibleChild = recyclerView.getChildAt(0);
            int itemHeight = firstVisibleChild.getHeight();
            int currentPosition = recyclerView.getChildPosition(firstVisibleChild);
            int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);
            if (distanceInPixels == 0) {
                distanceInPixels = (int) Math.abs(firstVisibleChild.getY());
            }
            // Scrolling is left to the LinearSmoothScroller, which moves until the target position
            // is on screen.
            SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}

/*
 * Final step of the workout-creation flow: it shows the exercises collected in the activity's
 * shared ViewCreateModel, paints the muscles they work on front and back body drawings, and lets
 * the user set a name, a color and RIR/RPE flags. onCreateView inflates the layout, then
 * initComponents fills the views from the model, then initActions wires the buttons. Finishing
 * goes through goToMyWorkouts, which writes a new Workout with its ExerciseWorkout and Set rows to
 * Realm when the model holds no workout, or hands off to update to edit the existing one. When the
 * host activity is a ViewCreateCircule, its circuit counts shape the saved sets and rest units.
 * Each save path ends by setting refresh flags in Globals, finishing the activity and starting a
 * sync.
 */
package com.gartanix.Rules.Workout.Create.Finish;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.devs.vectorchildfinder.VectorChildFinder;
import com.google.android.material.textfield.TextInputLayout;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Set;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Rules.Workout.CreateCircule.CreateCircule;
import com.gartanix.Rules.Workout.CreateCircule.ViewCreateCircule;
import com.gartanix.Rules.Workout.Detail.Adapter.AdapterDetailAll;
import com.gartanix.Rules.Workout.Detail.Adapter.AdapterDetailAllOptimized;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.RootActivity;
import com.skydoves.colorpickerview.listeners.ColorListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentFinishWorkoutView extends Fragment {

    private TextView txtTitle;
    private TextView txtLabel;
    private TextView labelNom;
    private TextView txtTitleExercises;
    private ImageView imgBack;
    private ImageView imgFront;
    private View rootView;
    private EditText inputName;
    private TextInputLayout inputLayoutName;
    private TextView btnFinish;
    private ImageView btnBack;
    private LinearLayout layout;
    private RecyclerView recyclerView;
    private ViewCreateModel viewCreateModel;
    private List<ExerciseWorkout> exerciseWorkoutList;
    private View viewColor;
    /**
     * Stays null until a color is picked or loaded from the edited workout. While null, the new
     * workout is saved without calling setColor.
     */
    private String colorHexa = null;
    private View layoutColor;
    private RadioButton radioButtonRir;
    private RadioButton radioButtonRpe;
    private View layoutIsAdvance;
    /**
     * Set only when the host activity is a ViewCreateCircule. Being non-null switches the back
     * button and both save paths into circuit mode.
     */
    private CreateCircule.view createCirculeView = null;



    /**
     * The bundle is empty. All state comes from the activity-scoped ViewCreateModel, not from
     * arguments.
     */
    public static FragmentFinishWorkoutView newInstance() {
        FragmentFinishWorkoutView fragment = new FragmentFinishWorkoutView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initActions() {

        // In circuit mode, back returns to the circuit activity's first page instead of popping
        // the activity's back stack.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(createCirculeView != null){
                    createCirculeView.showFirst();
                }else{
                    getActivity().onBackPressed();
                }
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyWorkouts();
            }
        });

        layoutColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogCustom.showColor(getActivity(), new ColorListener() {
                    @Override
                    public void onColorSelected(int color, boolean fromUser) {
                        // The mask drops the alpha byte, and %06X pads to six uppercase hex
                        // digits. For example, opaque red 0xFFFF0000 becomes "#FF0000".
                        colorHexa = String.format("#%06X", 0xFFFFFF & color);
                        viewColor.setBackgroundTintList(ColorStateList.valueOf(color));
                    }
                });
            }
        });
    }

    /**
     * Builds adapter items for one circuit block. With idBlock null, every exercise is kept and
     * isWithCicle is false. Otherwise only exercises whose block circuit equals idBlock are kept,
     * and each is marked isWithCicle. Exercises and sets are detached with copyFromRealm, so the
     * items stay readable after the caller closes the Realm.
     */
    private List<Object> getListExercise(List<ExerciseWorkout> exerciseWorkoutList, String idBlock, Realm realm){
        List<Object> result = new ArrayList<>();
        for(ExerciseWorkout exerciseWorkout : exerciseWorkoutList){

            if(idBlock != null){
                if(!exerciseWorkout.getBlockCircuit().equals(idBlock)){
                    continue;
                }
            }

            AdapterDetailAllOptimized.Item item = new AdapterDetailAllOptimized.Item();
            item.exercises = realm.copyFromRealm(exerciseWorkout.realmGet$exercises());
            item.withBreak = exerciseWorkout.realmGet$withBreak();
            item._break = exerciseWorkout.realmGet$_break();
            item._breakUnit = exerciseWorkout.realmGet$_breakUnit();
            item.sets = realm.copyFromRealm(exerciseWorkout.realmGet$sets());
            item.idExerciseWorkout = exerciseWorkout.getIdExerciseWorkout();
            item.isWithCicle = idBlock != null && exerciseWorkout.getBlockCircuit().equals(idBlock);

            result.add(item);
        }

        return result;
    }

    private void initComponents() {
        // Scoped to the activity so the same model instance is shared with the earlier creation
        // steps; this page records position 2 in it.
        viewCreateModel = ViewModelProviders.of(getActivity()).get(ViewCreateModel.class);
        viewCreateModel.setPosition(2);

        // The check is on ViewCreateCircule, but the stored reference is typed as
        // CreateCircule.view, the interface whose showFirst, getForm and getCircuits are used
        // later.
        if (getActivity() instanceof ViewCreateCircule) {
            createCirculeView = (CreateCircule.view) getActivity();
        }

        exerciseWorkoutList = viewCreateModel.getExerciseWorkoutList();

        layoutIsAdvance = rootView.findViewById(R.id.layoutIsAdvance);

        // The RPE/RIR choice is shown only to users whose profile reports knowledge of RPE/RIR.
        layoutIsAdvance.setVisibility(User.getCurrent().isKnowledgeRpeRir() ? View.VISIBLE: View.GONE);

        txtTitle = ((RootActivity)getActivity()).initTextViewMedium(R.id.txtTitle, rootView);
        txtLabel = ((RootActivity)getActivity()).initTextViewRegular(R.id.txtLabel, rootView);
        labelNom = ((RootActivity)getActivity()).initTextViewRegular(R.id.labelNom, rootView);
        txtTitleExercises = ((RootActivity)getActivity()).initTextViewLight(R.id.txtTitleExercises, rootView);
        inputName = ((RootActivity)getActivity()).initEditTextLight(R.id.inputName, rootView);
        inputLayoutName = ((RootActivity)getActivity()).initTextInputLayoutLight(R.id.inputLayoutName, rootView);
        btnFinish = ((RootActivity)getActivity()).initTextViewMedium(R.id.btnFinish, rootView);
        viewColor = rootView.findViewById(R.id.viewColor);
        radioButtonRir = (RadioButton)rootView.findViewById(R.id.radioButtonRir);
        radioButtonRpe = (RadioButton)rootView.findViewById(R.id.radioButtonRpe);
        radioButtonRir.setTypeface(((RootActivity)getActivity()).app.getFontLight());
        radioButtonRpe.setTypeface(((RootActivity)getActivity()).app.getFontLight());

        imgBack = (ImageView) rootView.findViewById(R.id.imgBack);
        imgFront = (ImageView) rootView.findViewById(R.id.imgFront);
        btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
        layout = (LinearLayout) rootView.findViewById(R.id.layout);

        recyclerView = ((RootActivity)getActivity()).initRecyclerView(R.id.recyclerView, rootView);
        layoutColor = rootView.findViewById(R.id.layoutColor);

        // With no blocks, the flat AdapterDetailAll lists the exercises with its functions
        // disabled. With blocks, AdapterDetailAllOptimized receives one ItemBlock per block, each
        // holding that block's exercises.
        if(viewCreateModel.getArrayBlocks().isEmpty()) {
            AdapterDetailAll adapterDetail = new AdapterDetailAll(User.getCurrent().getUnitWeight(),exerciseWorkoutList, getActivity());
            adapterDetail.disabledFunctions(true);
            adapterDetail.SetOnItemClickListener(null);

            recyclerView.setAdapter(adapterDetail);
        }else{
            AdapterDetailAllOptimized adapterBlocks = new AdapterDetailAllOptimized(User.getCurrent().getUnitWeight(), getActivity());
            adapterBlocks.SetOnItemClickListener(null);

            recyclerView.setAdapter(adapterBlocks);
            List<Object> blocks = new ArrayList<>();
            int cont1 = 1;
            // A single Realm instance serves every getListExercise call in the loop and is closed
            // afterwards. The items handed to the adapter are unmanaged copies, so closing it is
            // fine.
            Realm realm = Realm.getDefaultInstance();
            for(String block : viewCreateModel.getArrayBlocks()) {
                // Each block holds the circuit count and the rest separated by "@"
                String[] items = block.split("@");

                // Block ids come from position: "B:1", "B:2" and so on. They must match the
                // exercises' block circuit values for getListExercise to find them.
                String idBlock = "B:" + cont1++;
                // For a block such as "C:3@R:30SEG", ex is "C:3" and rest is "R:30SEG". That gives
                // 3 circuits, a unit string of "30SEG", a rest of 30 and the plural seconds label.
                String ex = items[0];
                String rest = items[1];

                // Parses the block number back out of idBlock, so it equals cont1 before the
                // increment.
                int number = IInteger.parseInteger(idBlock.split(":")[1]);
                int circuits = IInteger.parseInteger(ex.split(":")[1]);

                String unitSt = rest.split(":")[1];
                int restInt = IInteger.parseInteger(rest.split(":")[1].replace("SEG", "").replace("MIN", ""));
                String unit = "-";
                // MIN is checked before SEG. A rest of exactly 1 uses the singular string and any
                // other rest uses the plural. A rest with neither unit keeps "-".
                unit = unitSt.contains("MIN") ? (restInt != 1 ? getString(R.string.minutes) : getString(R.string.minute)) : unitSt.contains("SEG") ? (restInt != 1 ? getString(R.string.seconds) : getString(R.string.second)) : unit;

                blocks.add(new AdapterDetailAllOptimized.ItemBlock(number, circuits, restInt, unit, getListExercise(viewCreateModel.getExerciseWorkoutList(), idBlock, realm)));
            }
            realm.close();
            adapterBlocks.swap(blocks);
        }

        // VectorChildFinder gives access to the named paths of each body drawing, so single muscle
        // paths can be recolored.
        VectorChildFinder vectorChildFinderBodyFront = new VectorChildFinder(getContext(), R.drawable.body_front, imgFront);
        VectorChildFinder vectorChildFinderBodyBack = new VectorChildFinder(getContext(), R.drawable.body_back, imgBack);

        List<Integer> primaryGroup = new ArrayList();
        List<Integer> secundaryGroup = new ArrayList();

        // Secondary paths are painted before primary paths for each exercise. A path listed in
        // both therefore ends up in the primary color.
        for(ExerciseWorkout exerciseWorkout : exerciseWorkoutList){
            for(Exercise exercise : exerciseWorkout.realmGet$exercises()){
                List<String> front = (List<String>) (List) exercise.getIdPathVectorStringGroupMuscleSecundary().get("front");
                for(String idPathVector : front){
                    vectorChildFinderBodyFront.findPathByName(idPathVector).setFillColor(getResources().getColor(R.color.muscleGroupSecundary));
                }
                List<String> back = (List<String>) (List) exercise.getIdPathVectorStringGroupMuscleSecundary().get("back");
                for(String idPathVector : back){
                    vectorChildFinderBodyBack.findPathByName(idPathVector).setFillColor(getResources().getColor(R.color.muscleGroupSecundary));
                }
                front = (List<String>) (List) exercise.getIdPathVectorStringGroupMusclePrimary().get("front");
                for(String idPathVector : front){
                    vectorChildFinderBodyFront.findPathByName(idPathVector).setFillColor(getResources().getColor(R.color.muscleGroupPrimary));
                }
                back = (List<String>) (List) exercise.getIdPathVectorStringGroupMusclePrimary().get("back");
                for(String idPathVector : back){
                    vectorChildFinderBodyBack.findPathByName(idPathVector).setFillColor(getResources().getColor(R.color.muscleGroupPrimary));
                }

                // Builds a list of primary group ids without duplicates. A secondary id is kept
                // only when it is in neither list yet, so groups already counted as primary are
                // left out of the secondary labels.
                for(Integer id : exercise.getIntegerGroupMusclePrimary()){
                    if(primaryGroup.indexOf(id) == -1) {
                        primaryGroup.add(id);
                    }
                }

                for(Integer id : exercise.getIntegerGroupMuscleSecundary()){
                    if((secundaryGroup.indexOf(id) == -1) && (primaryGroup.indexOf(id) == -1)) {
                        secundaryGroup.add(id);
                    }
                }
            }
        }


        // Editing an existing workout: the form is prefilled from it. Color.parseColor needs its
        // stored color to be a valid color string. The button text becomes the update label.
        if(viewCreateModel.getWorkout() != null){

            radioButtonRpe.setChecked(viewCreateModel.getWorkout().isWithRpe());
            radioButtonRir.setChecked(viewCreateModel.getWorkout().isWithRir());
            inputName.setText(viewCreateModel.getWorkout().getName());
            viewColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(viewCreateModel.getWorkout().getColor())));
            colorHexa = viewCreateModel.getWorkout().getColor();

            btnFinish.setText(getString(R.string.update));
        }

        // One label per primary group is added to the layout, followed by the secondary labels.
        TextView[] textViewsPrimary = Exercise.initTextViewGroup(getActivity(), primaryGroup, true);

        int cont =  1;
        for(TextView textView : textViewsPrimary){
            // New workouts get a default name built from the primary muscle groups
            if(viewCreateModel.getWorkout() == null){
                // Builds a default name by appending text, so any existing text stays in front.
                // For three groups A, B, C: cont 1 adds ", ", cont 2 (length-1) adds " y ", cont 3
                // adds nothing, giving "A, B y C". A single group gives just "A".
                inputName.append(textView.getText() + (cont == textViewsPrimary.length ? "" :  (cont == textViewsPrimary.length -1 ? " y " : ", ") ));
            }
            layout.addView(textView);
            cont++;
        }

        TextView[] textViewSecundary = Exercise.initTextViewGroup(getActivity(), secundaryGroup, false);
        for(TextView textView : textViewSecundary){
            layout.addView(textView);
        }

        // Redraws both drawings so the new path fill colors appear.
        imgBack.invalidate();
        imgFront.invalidate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before initComponents, which looks up every view in it.
        // initActions must run after, because it sets listeners on views that initComponents
        // assigns.
        rootView = inflater.inflate(R.layout.fragment_finish_workout, container, false);

        initComponents();
        initActions();

        return rootView;
    }

    /**
     * Compares the form and the edited exercise list with the stored workout, then picks one of
     * three saves. It edits name, color and flags in place, or it also copies rest settings onto
     * the stored exercises, or it marks the old workout deleted and writes a new linked one. The
     * model is cleared at the end.
     */
    private void update(){
        com.gartanix.Globals settings = com.gartanix.Globals.getInstance();
        // Set before any branch runs, so Globals reports an edit whichever save path follows.
        settings.workoutEdited = true;

        Workout workoutEdit = viewCreateModel.getWorkout();

        boolean isChangedFormWorkout =  false;

        isChangedFormWorkout = !workoutEdit.getName().equals(inputName.getText().toString()) || !workoutEdit.getColor().equals(colorHexa)
                || (workoutEdit.isWithRir() != radioButtonRir.isChecked()) || (workoutEdit.isWithRpe() != radioButtonRpe.isChecked());

        // A different exercise count skips all per-item checks and leads to the new-version
        // branch.
        boolean isChangedSize = exerciseWorkoutList.size() != workoutEdit.getExerciseWorkouts().size();

        boolean isChangedExercises = false,
                isChangedSets = false,
                isChangedBreakRest = false;

        if(!isChangedSize){
            // Exercises are matched by index. The same exercises in a different order therefore
            // count as changed, because the idExercises strings differ at those positions.
            for(int cont=0; cont<exerciseWorkoutList.size(); cont++){

                // idExercises is the joined id string built when saving, for example "|12||U@7|".
                // A different string means the exercises themselves changed.
                if(!exerciseWorkoutList.get(cont).realmGet$idExercises().equals(workoutEdit.getExerciseWorkouts().get(cont).realmGet$idExercises())){
                    isChangedExercises = true;
                    break;
                }

                // A change in rest does not stop the loop, so later exercises are still checked
                // for exercise or set changes.
                if((exerciseWorkoutList.get(cont).realmGet$_break() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$_break())
                    || (exerciseWorkoutList.get(cont).realmGet$_breakUnit() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$_breakUnit())
                    || ( exerciseWorkoutList.get(cont).realmGet$withBreak() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$withBreak())){
                    isChangedBreakRest = true;
                }

                // A different set count stops the outer loop at once. Later exercises are then not
                // checked.
                if(exerciseWorkoutList.get(cont).realmGet$sets().size() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$sets().size()){
                    isChangedSets = true;
                    break;
                }

                for (int cont1 = 0; cont1 < exerciseWorkoutList.get(cont).realmGet$sets().size(); cont1++) {
                    Set setNew = exerciseWorkoutList.get(cont).realmGet$sets().get(cont1);
                    Set setOld = workoutEdit.getExerciseWorkouts().get(cont).realmGet$sets().get(cont1);
                    // Sets are matched by index and compared on number, reps, weight, RPE, RIR, RM
                    // and AMRAP. This break leaves only the inner loop; the outer loop goes on to
                    // the next exercise.
                    if (setNew.getNumber() != setOld.getNumber()
                            || setNew.getReps() != setOld.getReps()
                            || setNew.getWeightWithoutUnit() != setOld.getWeightWithoutUnit()
                            || setNew.getRpe() != setOld.getRpe()
                            || setNew.getRir() != setOld.getRir()
                            || setNew.getRm() != setOld.getRm()
                            || setNew.isAmrap() != setOld.isAmrap()) {
                        isChangedSets = true;
                        break;
                    }
                }
            }
        }


        // The first branch needs a form change and no other change.
        if(isChangedFormWorkout && !isChangedBreakRest && !isChangedExercises && !isChangedSize && !isChangedSets){
            // Only the name, color or RIR/RPE flags changed: edit in place
            workoutEdit.setNameRealm(inputName.getText().toString());
            workoutEdit.setColorRealm("#" + colorHexa.replace("#", ""));
            workoutEdit.setWithRirRealm(radioButtonRir.isChecked());
            workoutEdit.setWithRpeRealm(radioButtonRpe.isChecked());
            settings.refreshMainWorkout = true;
            settings.refreshWorkout = true;
            getActivity().finish();

            Sync.getInstance(getContext()).initSync();
        }else if (isChangedBreakRest && !isChangedExercises && !isChangedSize && !isChangedSets){
            // Only the rest settings changed: copy them onto the stored exercises
            workoutEdit.setNameRealm(inputName.getText().toString());
            workoutEdit.setColorRealm("#" + colorHexa.replace("#", ""));
            workoutEdit.setWithRirRealm(radioButtonRir.isChecked());
            workoutEdit.setWithRpeRealm(radioButtonRpe.isChecked());
            // The rest values are written inside one transaction. Only exercises whose withBreak,
            // break or unit differ are touched.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for(int cont=0; cont<exerciseWorkoutList.size(); cont++){

                if(exerciseWorkoutList.get(cont).realmGet$_break() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$_break()
                        || exerciseWorkoutList.get(cont).realmGet$_breakUnit() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$_breakUnit()
                        || exerciseWorkoutList.get(cont).realmGet$withBreak() != workoutEdit.getExerciseWorkouts().get(cont).realmGet$withBreak()){

                    workoutEdit.getExerciseWorkouts().get(cont).realmSet$withBreak(exerciseWorkoutList.get(cont).realmGet$withBreak());
                    workoutEdit.getExerciseWorkouts().get(cont).realmSet$_break(exerciseWorkoutList.get(cont).realmGet$_break());
                    workoutEdit.getExerciseWorkouts().get(cont).realmSet$_breakUnit(exerciseWorkoutList.get(cont).realmGet$_breakUnit());
                }
            }
            realm.commitTransaction();
            realm.close();
            settings.refreshMainWorkout = true;
            settings.refreshWorkout = true;
            getActivity().finish();
            Sync.getInstance(getContext()).initSync();
        }else{
            // The structure changed: mark the old workout deleted and save a new version
            workoutEdit.setDeletedRealm(true);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {
            Workout workout = new Workout();
            // Links the new version to the root workout. For example, editing workout 10 with
            // idParent 0 gives idParent 10, and editing that copy again keeps idParent 10.
            workout.setIdParent(workoutEdit.getIdParent() == 0 ? workoutEdit.getIdWorkout() : workoutEdit.getIdParent());
            workout.setName(inputName.getText().toString());
            workout.setCreated(new Date());
            workout.setUpdate(new Date());
            workout.setWithRir(radioButtonRir.isChecked());
            workout.setWithRpe(radioButtonRpe.isChecked());

            if(createCirculeView != null){
                workout.setBlockCircuit(createCirculeView.getForm());
            }

            if(colorHexa != null)
                workout.setColor("#"+colorHexa.replace("#", ""));
            workout = workout.save();

            // A program id other than -1 is carried over, so the new version stays linked to the
            // same routine program.
            if(workoutEdit.getIdRutineProgram() != -1){
                workout.setIdRutineProgram(workoutEdit.getIdRutineProgram());
                workout.setRutineProgram(RutineProgram.getById(workoutEdit.getIdRutineProgram()));
            }

            for (ExerciseWorkout exerciseWorkout : exerciseWorkoutList) {
                exerciseWorkout.setCreated(new Date());
                exerciseWorkout.setUpdated(new Date());
                exerciseWorkout.setIdWorkout(workout.getIdWorkout());
                // Each exercise row is detached and given id -1 before sav. Its exercise and set
                // lists are then emptied and refilled, so the saved row links to the new workout
                // and freshly saved sets.
                ExerciseWorkout exerciseWorkoutCopy = realm.copyFromRealm(exerciseWorkout);
                exerciseWorkoutCopy.setIdExerciseWorkout(-1);
                ExerciseWorkout exerciseWorkoutSaved = exerciseWorkoutCopy.sav(realm);
                exerciseWorkoutSaved.realmGet$exercises().clear();
                exerciseWorkoutSaved.realmGet$sets().clear();
                String idEx = "";
                for (Exercise exercise : exerciseWorkout.realmGet$exercises()) {
                    // Catalog exercises add "|id|" and user exercises add "|U@id|". For example,
                    // catalog 12 then user 7 gives "|12||U@7|". This is the string the change
                    // check compares on later edits.
                    idEx += exercise.isUser() ? ("|U@" + exercise.getIdExerciseUser() + "|") : ("|" + exercise.getIdExercise() + "|");
                    exerciseWorkoutSaved.realmGet$exercises().add(exercise);

                }

                exerciseWorkoutSaved.realmSet$idExercises(idEx);

                if(createCirculeView != null){

                    // The block circuit "B:n" yields n, which selects the circuit count for that
                    // block from the circuit activity.
                    int position = IInteger.parseInteger(exerciseWorkout.getBlockCircuit().split(":")[1]);

                    // A stored rest unit of 0 becomes 2, and any other value becomes 1.
                    exerciseWorkoutSaved.realmSet$_breakUnit(exerciseWorkoutSaved.realmGet$_breakUnit() == 0 ? 2 : 1);

                    // Every circuit round gets a copy of the first set
                    for (int cont = 0; cont < createCirculeView.getCircuits(position); cont++) {
                        // Needs at least one set in the source exercise. With getCircuits
                        // returning 3, sets numbered 1, 2 and 3 are saved, each copying the first
                        // set's values.
                        Set firstSet = exerciseWorkout.realmGet$sets().get(0);
                        Set set = new Set(cont + 1);
                        set.setAmrap(firstSet.isAmrap());
                        set.setReps(firstSet.getReps());
                        set.setRepsMin(firstSet.getRepsMin());
                        set.setRir(firstSet.getRir());
                        set.setRpe(firstSet.getRpe());
                        set.setRm(firstSet.getRm());
                        set.setSeconds(firstSet.getSeconds());
                        set.setWeight(firstSet.getWeightUnit());
                        set.setCreated(new Date());
                        set.setUpdated(new Date());
                        set = set.save(realm);
                        exerciseWorkoutSaved.realmGet$sets().add(set);
                    }
                }else {
                    // Outside circuit mode, every source set gets fresh timestamps and is saved as
                    // a new detached copy in the same order.
                    for (Set set : exerciseWorkout.realmGet$sets()) {
                        set.setCreated(new Date());
                        set.setUpdated(new Date());
                        Set savedSet = realm.copyFromRealm(set).save(realm);
                        exerciseWorkoutSaved.realmGet$sets().add(savedSet);
                    }
                }
                workout.getExerciseWorkouts().add(exerciseWorkoutSaved);
            }

            realm.commitTransaction();
            settings.refreshMainWorkout = true;
            settings.refreshWorkout = true;
            settings.idWorkoutEdited = workout.getIdWorkout();
            } finally {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
            getActivity().finish();
            Sync.getInstance(getContext()).initSync();
        }


        // Runs after every branch, so the shared model starts empty for the next creation flow.
        viewCreateModel.clear();
    }

    /**
     * With no workout in the model, this creates one from the form and the exercise list.
     * Otherwise it delegates to update.
     */
    private void goToMyWorkouts() {
        if(viewCreateModel.getWorkout() == null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {
            // Same write sequence as the new-version branch of update, but with no parent, program
            // link or deleted flag to handle.
            Workout workout = new Workout();
            workout.setName(inputName.getText().toString());
            workout.setCreated(new Date());
            workout.setUpdate(new Date());
            workout.setWithRir(radioButtonRir.isChecked());
            workout.setWithRpe(radioButtonRpe.isChecked());

            if(createCirculeView != null){
                workout.setBlockCircuit(createCirculeView.getForm());
            }

            if(colorHexa != null)
                workout.setColor("#"+colorHexa.replace("#", ""));
            workout = workout.save();
            for (ExerciseWorkout exerciseWorkout : exerciseWorkoutList) {
                exerciseWorkout.setCreated(new Date());
                exerciseWorkout.setUpdated(new Date());
                exerciseWorkout.setIdWorkout(workout.getIdWorkout());
                ExerciseWorkout exerciseWorkoutCopy = realm.copyFromRealm(exerciseWorkout);
                exerciseWorkoutCopy.setIdExerciseWorkout(-1);
                ExerciseWorkout exerciseWorkoutSaved = exerciseWorkoutCopy.sav(realm);
                exerciseWorkoutSaved.realmGet$exercises().clear();
                exerciseWorkoutSaved.realmGet$sets().clear();
                String idEx = "";
                for (Exercise exercise : exerciseWorkout.realmGet$exercises()) {
                    idEx += exercise.isUser() ? ("|U@" + exercise.getIdExerciseUser() + "|") : ("|" + exercise.getIdExercise() + "|");
                    exerciseWorkoutSaved.realmGet$exercises().add(exercise);

                }

                exerciseWorkoutSaved.realmSet$idExercises(idEx);

                if(createCirculeView != null){

                    // Same circuit handling as in update. The block position picks the circuit
                    // count, and the first set is repeated once per circuit.
                    int position = IInteger.parseInteger(exerciseWorkout.getBlockCircuit().split(":")[1]);

                    exerciseWorkoutSaved.realmSet$_breakUnit(exerciseWorkoutSaved.realmGet$_breakUnit() == 0 ? 2 : 1);

                    // Every circuit round gets a copy of the first set
                    for (int cont = 0; cont < createCirculeView.getCircuits(position); cont++) {
                        Set firstSet = exerciseWorkout.realmGet$sets().get(0);
                        Set set = new Set(cont + 1);
                        set.setAmrap(firstSet.isAmrap());
                        set.setReps(firstSet.getReps());
                        set.setRepsMin(firstSet.getRepsMin());
                        set.setRir(firstSet.getRir());
                        set.setRpe(firstSet.getRpe());
                        set.setRm(firstSet.getRm());
                        set.setSeconds(firstSet.getSeconds());
                        set.setWeight(firstSet.getWeightUnit());
                        set.setCreated(new Date());
                        set.setUpdated(new Date());
                        set = set.save(realm);
                        exerciseWorkoutSaved.realmGet$sets().add(set);
                    }
                }else {
                    // Outside circuit mode the saved copy keeps no block circuit value, whatever
                    // the source row held.
                    exerciseWorkoutSaved.setBlockCircuit(null);

                    for (Set set : exerciseWorkout.realmGet$sets()) {
                        set.setCreated(new Date());
                        set.setUpdated(new Date());
                        Set savedSet = realm.copyFromRealm(set).save(realm);
                        exerciseWorkoutSaved.realmGet$sets().add(savedSet);
                    }
                }
                workout.getExerciseWorkouts().add(exerciseWorkoutSaved);
            }

            // All rows of the new workout are committed in one transaction, so a failure partway
            // leaves none of them, thanks to the cancel in the finally block.
            realm.commitTransaction();
            } finally {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
            // The model is cleared and the refresh flags are set only after the Realm is closed,
            // then the activity finishes and a sync starts.
            viewCreateModel.clear();
            com.gartanix.Globals settings = com.gartanix.Globals.getInstance();
            settings.refreshMainWorkout = true;
            settings.refreshWorkout = true;
            getActivity().finish();
            Sync.getInstance(getContext()).initSync();
        } else {
            update();
        }
    }
}

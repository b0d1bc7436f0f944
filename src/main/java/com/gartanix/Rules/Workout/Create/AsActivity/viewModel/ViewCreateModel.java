/*
 * Holds the state of the workout editor screen in a Realm-managed cache record, so selected
 * exercises, exercise-workout entries, filters, circuit blocks and pending replacements are kept
 * between uses of the screen. The constructor finds or creates the cache record for the mode and
 * type. The mode is a new workout when the id is -1 and editing otherwise, and the type is normal
 * or circuit. When editing with an empty selection, the constructor refills the record from copies
 * of the stored workout's entries. Screens read the cached lists through getters, and most methods
 * that change them wrap the write in a transaction of their own. Replacement runs in two steps:
 * the exercises to replace and their chosen substitutes are collected index by index, then
 * initReplace or initReplaceWith swaps them into a target entry and resets the replace state.
 */
package com.gartanix.Rules.Workout.Create.AsActivity.viewModel;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.Set;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.cache.CacheViewCreateModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Its persistent state lives in cacheViewCreateModel rather than in its own fields. Only the
 * recycler scroll states, the view references and the circuit flag are held in memory alone.
 */
public class ViewCreateModel extends ViewModel {

    /**
     * Called once a replacement has been committed and the replace state reset.
     */
    public interface OnOListenerReplace {
        void done();
    }

    /**
     * Null when a new workout is being created (id -1). Several methods use this to tell the two
     * modes apart.
     */
    private Workout workout;
    /**
     * Opened by the main constructor and closed in onCleared, and every cache write goes through
     * it. A Realm transaction cannot be opened while another is open, so none of the write methods
     * may be called from inside one.
     */
    private Realm realm;
    /**
     * Scroll states for the two lists, kept in memory only and never written to the cache.
     */
    private Parcelable recylerViewStateSets, recylerViewStateListExercise;
    /**
     * Loaded only in edit mode; it stays null for a new workout.
     */
    private Daily dailyCurrent;
    private String idSetting = "";
    private FindExercise.View find;
    private InterfaceViewCreate.Main main;
    /**
     * Getters hand out its live lists, so any change to those lists has to happen inside a write
     * transaction.
     */
    private CacheViewCreateModel cacheViewCreateModel;
    private boolean isCircuit = false;


    /**
     * Leaves realm, workout and the cache unset. onCleared checks realm for null, so clearing such
     * an instance does nothing.
     */
    public ViewCreateModel() {

    }

    /**
     * The second argument to CacheViewCreateModel.init and the action field are 1 for editing and
     * 0 for a new workout, and the type follows isCircuit. The cache lookup is therefore keyed by
     * both mode and type.
     */
    public ViewCreateModel(InterfaceViewCreate.Main main, int idWorkout, boolean isCircuit) {
        this.workout = idWorkout == -1 ? null : Workout.getWorkout(idWorkout);
        this.realm = Realm.getDefaultInstance();
        this.main = main;
        this.isCircuit = isCircuit;
        if (this.workout != null) {
            idSetting = "";
            dailyCurrent = Daily.get();
            cacheViewCreateModel = CacheViewCreateModel.init(this.isCircuit ? CacheViewCreateModel.TYPE_CIRCUIT : CacheViewCreateModel.TYPE_NORMAL, 1);
            // No record exists for edit mode yet. One is persisted with copyToRealm, and its
            // fields are then set on the returned managed object, since the unmanaged instance is
            // not tracked.
            if (cacheViewCreateModel == null) {
                cacheViewCreateModel = new CacheViewCreateModel();
                cacheViewCreateModel.setAction(1);
                cacheViewCreateModel.setType(this.isCircuit ? CacheViewCreateModel.TYPE_CIRCUIT : CacheViewCreateModel.TYPE_NORMAL);
                realm.beginTransaction();
                cacheViewCreateModel = realm.copyToRealm(cacheViewCreateModel);
                cacheViewCreateModel.setWorkout(this.workout);
                cacheViewCreateModel.setExerciseSelected(null);
                cacheViewCreateModel.setPos(0);
                cacheViewCreateModel.setFilterMuscle(new RealmList<>());
                cacheViewCreateModel.setFilterEqupment(new RealmList<>());
                cacheViewCreateModel.setExerciseWorkoutList(new RealmList<>());
                cacheViewCreateModel.setExerciseListSelected(new RealmList<>());
                cacheViewCreateModel.setArrayBlocks(new RealmList<>());
                cacheViewCreateModel.setByReplace(false);
                cacheViewCreateModel.setListByReplace(new RealmList<>());
                cacheViewCreateModel.setListByReplaceSelected(new RealmList<>());
                cacheViewCreateModel.setExerciseWorkoutReplace(null);
                realm.commitTransaction();
            }

            // An empty selection means no edit session is cached, so the record is reset and
            // refilled from the stored workout. A non-empty selection is kept as it is and reused.
            if (cacheViewCreateModel.getExerciseListSelected().isEmpty()) {
                realm.beginTransaction();
                cacheViewCreateModel.setWorkout(this.workout);
                cacheViewCreateModel.setExerciseSelected(null);
                cacheViewCreateModel.setPos(0);
                cacheViewCreateModel.setFilterMuscle(new RealmList<>());
                cacheViewCreateModel.setFilterEqupment(new RealmList<>());
                cacheViewCreateModel.setExerciseWorkoutList(new RealmList<>());
                cacheViewCreateModel.setExerciseListSelected(new RealmList<>());
                cacheViewCreateModel.setArrayBlocks(new RealmList<>());
                cacheViewCreateModel.setByReplace(false);
                cacheViewCreateModel.setListByReplace(new RealmList<>());
                cacheViewCreateModel.setListByReplaceSelected(new RealmList<>());
                cacheViewCreateModel.setExerciseWorkoutReplace(null);

                // Each comma-separated block entry is split on @ and only pieces 1 and 2 are kept.
                // For example, B:2@CIR:3@DES:20SEG is cached as CIR:3@DES:20SEG, which getForm
                // later prefixes with a block number again.
                if (this.isCircuit) {
                    //llenar array block del cirucito en GUIS
                    for (String x : workout.getBlockCircuit().split(",")) {
                        x = x.split("@")[1] + "@" + x.split("@")[2];
                        cacheViewCreateModel.getArrayBlocks().add(x);
                    }
                }
                // Collects each exercise used by any entry once, in first-seen order, as the
                // starting selection.
                RealmList<Exercise> exercisesList = new RealmList<>();
                //si tiene ejercicios se agrega a la lista de ejerciciosSeleccionados
                for (ExerciseWorkout ex : cacheViewCreateModel.getWorkout().getExerciseWorkouts()) {
                    for (Exercise e : ex.getExercises()) {
                        if (!exercisesList.contains(e))
                            exercisesList.add(e);
                    }
                }
                cacheViewCreateModel.setExerciseListSelected(exercisesList);
                //copear la rutina
                for (ExerciseWorkout ew : cacheViewCreateModel.getWorkout().getExerciseWorkouts()) {
                    // copyFromRealm gives a detached copy. Its set and exercise lists are read
                    // before they are emptied, so the copy can be stored under a new negative id
                    // and then refilled.
                    ExerciseWorkout ex = realm.copyFromRealm(ew);
                    List<Set> lstSet = ex.getSets();
                    List<Exercise> lstEx = ex.getExercises();
                    ex.setIdExerciseWorkout(ExerciseWorkout.getAutoincrementNegative());
                    ex.setSets(new RealmList<>());
                    ex.setExercises(new RealmList<>());
                    if (this.isCircuit) {
                        // In circuit mode a break unit of 2 becomes 0, and any other value becomes
                        // 1.
                        ex.set_breakUnit(ex.get_breakUnit() == 2 ? 0 : 1);
                    }
                    // The reassignment keeps the managed object, so the exercises and sets added
                    // below go into the stored copy.
                    ex = realm.copyToRealm(ex);
                    for (Exercise e : lstEx) {
                        ex.getExercises().add(e);
                    }
                    // A circuit entry keeps only its first set, while a normal entry keeps all of
                    // them, each with a new negative id. Circuit mode needs at least one set here,
                    // because get(0) on an empty list throws.
                    if (isCircuit) {
                        Set set = lstSet.get(0);
                        set.setIdSet(Set.getAutoincrementNegative());
                        ex.getSets().add(set);
                    } else {
                        for (Set set : lstSet) {
                            set.setIdSet(Set.getAutoincrementNegative());
                            ex.getSets().add(set);
                        }
                    }
                    cacheViewCreateModel.getExerciseWorkoutList().add(ex);
                }
                realm.commitTransaction();
            }
        } else {
            // New-workout mode reuses the cached record for this type if one exists, and otherwise
            // stores an empty one. An existing record's lists are not reset here, so their content
            // stays.
            cacheViewCreateModel = CacheViewCreateModel.init(this.isCircuit ? CacheViewCreateModel.TYPE_CIRCUIT : CacheViewCreateModel.TYPE_NORMAL, 0);
            if (cacheViewCreateModel == null) {
                cacheViewCreateModel = new CacheViewCreateModel();
                cacheViewCreateModel.setAction(0);
                cacheViewCreateModel.setType(this.isCircuit ? CacheViewCreateModel.TYPE_CIRCUIT : CacheViewCreateModel.TYPE_NORMAL);
                realm.beginTransaction();
                cacheViewCreateModel = realm.copyToRealm(cacheViewCreateModel);
                realm.commitTransaction();
            }
        }

    }


    //forma CIR:n@DES:nSEG por bloque
    public List<String> getArrayBlocks() {
        // Returns the live cached list in block order, so changing it needs a transaction.
        return cacheViewCreateModel.getArrayBlocks();
    }

    /**
     * Each block becomes B:x@ plus its string, joined by commas. With blocks CIR:3@DES:20SEG and
     * CIR:1@DES:30SEG, x is 2 after the first block, and 2 <= 2 adds a comma. After the second
     * block x is 3, so no comma follows. The result is B:1@CIR:3@DES:20SEG,B:2@CIR:1@DES:30SEG,
     * and no blocks give an empty string.
     */
    public String getForm() {
        int x = 1;
        String res = "";
        for (String s : cacheViewCreateModel.getArrayBlocks()) {
            res += "B:" + x + "@" + s + (++x != 1 && x <= cacheViewCreateModel.getArrayBlocks().size() ? "," : "");
        }
        return res;
    }

    /**
     * block is 1-based. For block 1 of the form B:1@CIR:3@DES:20SEG, the splits give
     * B:1@CIR:3@DES:20SEG, then CIR:3, then 3.
     */
    public int getCircuits(int block) {
        return IInteger.parseInteger(getForm().split(",")[block - 1].split("@")[1].split(":")[1]);
    }

    /**
     * block is a 0-based index into the cached list. break_ goes into the CIR field and duration
     * into the DES field, so (0, 4, 45) stores CIR:4@DES:45SEG as the first block.
     */
    public void mofidyNumBlock(int block, int break_, int duration) {
        realm.beginTransaction();
        cacheViewCreateModel.getArrayBlocks().set(block, "CIR:" + break_ + "@DES:" + duration + "SEG");
        realm.commitTransaction();
    }

    /**
     * Writes a default block when the list is empty, so a circuit always has at least one block
     * and the result is never 0.
     */
    public int getNumBlock() {
        realm.beginTransaction();
        if (cacheViewCreateModel.getArrayBlocks().isEmpty())
            cacheViewCreateModel.getArrayBlocks().add("CIR:1@DES:20SEG");
        realm.commitTransaction();
        return cacheViewCreateModel.getArrayBlocks().size();
    }

    /**
     * Appends a block with the same defaults. The returned count is also the 1-based number of the
     * new block.
     */
    public int addNumBlock() {
        realm.beginTransaction();
        cacheViewCreateModel.getArrayBlocks().add("CIR:1@DES:20SEG");
        realm.commitTransaction();
        return cacheViewCreateModel.getArrayBlocks().size();
    }

    //posicion del array empieza en 0
    public int removeNumBlock(int o) {
        // Entries store their block as the 1-based tag B:n, so index o matches B:(o+1). Removing o
        // = 1 from three blocks deletes the B:2 entries and renumbers the B:3 entries to B:2,
        // which keeps the tags in line with the shortened block list. Entries with no tag are left
        // alone.
        realm.beginTransaction();
        cacheViewCreateModel.getArrayBlocks().remove(o);
        // Matches are gathered here and removed after the loop, because removing from the list
        // while iterating over it would break the iteration.
        List<ExerciseWorkout> lstExerWorkDel = new ArrayList<>();
        for (ExerciseWorkout e : getExerciseWorkoutList()) {
            if (e.getBlockCircuit() == null)
                continue;
            if (e.getBlockCircuit().equals("B:" + (o + 1))) {
                lstExerWorkDel.add(e);
                // Only the entry's first exercise is taken out of the selection.
                getExerciseListSelected().remove(e.getExercises().first());
            } else {
                // Reads n from B:n.
                int a = IInteger.parseInteger(e.getBlockCircuit().split(":")[1]);
                if (a > (o + 1)) {
                    --a;
                    e.setBlockCircuit("B:" + a);
                }
            }
        }
        getExerciseWorkoutList().removeAll(lstExerWorkDel);
        realm.commitTransaction();
        return cacheViewCreateModel.getArrayBlocks().size();
    }

    public boolean isCircuit() {
        return isCircuit;
    }

    /**
     * Changes only the in-memory flag. The cache record chosen in the constructor keeps its type.
     */
    public void setCircuit(boolean circuit) {
        isCircuit = circuit;
    }

    //reemplazo
    public boolean limitReplace() {
        // True when the list of substitutes is as long as the list of exercises being replaced,
        // meaning each position has a slot.
        return cacheViewCreateModel.getListByReplaceSelected().size() == cacheViewCreateModel.getListByReplace().size();
    }

    //exist exercise selected
    public boolean existExerciseSelectedReplace(Exercise ex) {
        return cacheViewCreateModel.getListByReplaceSelected().contains(ex);
    }

    //add listByReplace selected
    public void addListByReplaceSelected(Exercise ex) {
        // Appends to the end of the substitute list. Position in that list is what pairs a
        // substitute with an original.
        realm.beginTransaction();
        getListByReplaceSelected().add(ex);
        realm.commitTransaction();
    }

    //clear listByReplace selected
    public void clearListByReplaceSelected() {
        realm.beginTransaction();
        getListByReplaceSelected().clear();
        realm.commitTransaction();
    }

    //set listByReplace selected at index
    public void addListByReplaceSelectedSuper(Exercise ex, int index) {
        // Overwrites the existing slot at index and leaves the other positions in place.
        realm.beginTransaction();
        getListByReplaceSelected().set(index, ex);
        realm.commitTransaction();
    }

    //remove listByReplace selected
    public void removeListByReplaceSelected(Exercise ex) {
        // With more than one exercise being replaced, the slot holding ex is reset to the original
        // exercise at the same index, so positions stay aligned. For example, replacing [A, B]
        // with [X, Y] and then removing Y gives [X, B]. With a single exercise the entry is simply
        // removed.
        realm.beginTransaction();
        if (cacheViewCreateModel.getListByReplace().size() > 1) {
            int index = getListByReplaceSelected().indexOf(ex);
            getListByReplaceSelected().set(index, getListByReplace().get(index));
        } else {
            getListByReplaceSelected().remove(ex);
        }
        realm.commitTransaction();
    }

    /**
     * Sets the entry whose exercises a replacement will overwrite. initReplaceWith does nothing
     * while this is null.
     */
    public void setExerciseWorkoutReplace(ExerciseWorkout ewReplace) {
        realm.beginTransaction();
        cacheViewCreateModel.setExerciseWorkoutReplace(ewReplace);
        realm.commitTransaction();
    }

    public boolean isByReplace() {
        return cacheViewCreateModel.isByReplace();
    }

    public void setByReplace(boolean byReplace) {
        realm.beginTransaction();
        cacheViewCreateModel.setByReplace(byReplace);
        realm.commitTransaction();
    }

    /**
     * Substitutes, read by position against getListByReplace. initReplaceWith treats a null slot
     * as keeping the original.
     */
    public List<Exercise> getListByReplaceSelected() {
        return cacheViewCreateModel.getListByReplaceSelected();
    }

    /**
     * Builds the text for the dialog. The first title is added plainly, the last after the
     * localized "and" string, and the others after a comma, each followed by a space. Titles A, B
     * and C give "A , B and C " with a trailing space, and a single title gives that title and a
     * space.
     */
    public String getStrListByReplace(Context ctx) {

        String res = "";
        int p = 1;
        for (Exercise e : cacheViewCreateModel.getListByReplace()) {
            if (p == 1) {
                res += e.getTitle() + " ";
            } else if (p == cacheViewCreateModel.getListByReplace().size()) {
                res += ctx.getString(R.string.and) + " " + e.getTitle() + " ";
            } else {
                res += ", " + e.getTitle() + " ";
            }
            ++p;
        }
        return res;
    }

    public List<Exercise> getListByReplace() {
        return cacheViewCreateModel.getListByReplace();
    }

    /**
     * Copies the items into a new RealmList before storing it.
     */
    public void setListByReplace(List<Exercise> lst) {
        realm.beginTransaction();
        RealmList<Exercise> lstEx = new RealmList<>();
        lst.forEach(exercise -> lstEx.add(exercise));
        cacheViewCreateModel.setListByReplace(lstEx);
        realm.commitTransaction();
    }


    public Parcelable getRecylerViewStateSets() {
        return recylerViewStateSets;
    }

    public void setRecylerViewStateSets(Parcelable recylerViewStateSets) {
        this.recylerViewStateSets = recylerViewStateSets;
    }

    public Parcelable getRecylerViewStateListExercise() {
        return recylerViewStateListExercise;
    }

    public void setRecylerViewStateListExercise(Parcelable recylerViewStateListExercise) {
        this.recylerViewStateListExercise = recylerViewStateListExercise;
    }

    /**
     * The constructor keeps the cached workout when the selection is non-empty, so the cache may
     * still belong to another workout. In that case the cache is cleaned.
     */
    public void initUpd() {
        if (this.workout != null && cacheViewCreateModel.getWorkout().getIdWorkout() != this.workout.getIdWorkout()) {
            cacheViewCreateModel.clean();
        }
    }

    //reemplazo y agregar al plan si tiene uno
    public void initReplace(OnOListenerReplace listener) {
        // Program ids 0 and -1 count as no program. Only a workout tied to another program gets
        // the dialog, which offers replaceAll or replaceOnlyToDay. replaceOnlyToDay takes the same
        // path as initReplaceWith.
        if (this.workout != null && this.workout.getRutineProgram() != null && this.workout.getRutineProgram().getIdProgram() != 0 && this.workout.getRutineProgram().getIdProgram() != -1) {
            DialogCustom.showQuestionReplaceExerciseInPlan(getStrListByReplace(main.getContext()), main.getContext(), new DialogCustom.OnOListenerReplace() {
                @Override
                public void replaceAll() {
                    // Everything runs in one transaction. The originals leave the selection, and
                    // the target entry's exercises are emptied and rebuilt from the substitutes. A
                    // ReplaceExercisePlan record per position is also created, updated or deleted.
                    realm.beginTransaction();
                    //modificar plan reemplazando los ejercicios
                    for (Exercise e : cacheViewCreateModel.getListByReplace()) {
                        cacheViewCreateModel.getExerciseListSelected().remove(e);
                    }

                    cacheViewCreateModel.getExerciseWorkoutReplace().setExercises(new RealmList<>());
                    String txt = "";
                    int pos = 0;
                    for (Exercise e : cacheViewCreateModel.getListByReplaceSelected()) {
                        // Looks up the plan record for this workout and the original exercise at
                        // the same position.
                        ReplaceExercisePlan replaceExercisePlan = ReplaceExercisePlan.getReplaceExercise(workout, cacheViewCreateModel.getListByReplace().get(pos), realm);
                        if (replaceExercisePlan == null) {
                            //si no exist se crea entonces hay que guardar el replace
                            replaceExercisePlan = new ReplaceExercisePlan();
                            replaceExercisePlan.setExerciseOld(cacheViewCreateModel.getListByReplace().get(pos));
                            replaceExercisePlan.setExerciseNew(e);
                            replaceExercisePlan.setWorkout(workout);
                            replaceExercisePlan.save(realm);
                        } else {
                            //si exist entonces hay que comparar para ver se se realizo el replace o solo fue un cabio de idea
                            if (replaceExercisePlan.getExerciseOld().equals(e)) {
                                //si es asi se elimina el replaceExercicePlan
                                replaceExercisePlan.deletePendingWithoutRealm();
                            } else {
                                //si no es asi se actualiza el ejercicio nuevo
                                replaceExercisePlan.setExerciseNew(e);
                            }
                        }
                        cacheViewCreateModel.getExerciseWorkoutReplace().getExercises().add(e);
                        cacheViewCreateModel.getExerciseListSelected().add(e);
                        // Each id is wrapped in pipes, and a user exercise uses U@ plus its user
                        // id. Ids 12 and user exercise 5 give |12||U@5|. removeExerciseSelected
                        // searches for this format.
                        txt += "|" + (e.isUser() ? "U@" + e.getIdExerciseUser() : e.getIdExercise()) + "|";
                        ++pos;
                    }
                    cacheViewCreateModel.getExerciseWorkoutReplace().setIdExercises(txt);
                    // The replace state is cleared in the same transaction, before done is called.
                    cacheViewCreateModel.setByReplace(false);
                    cacheViewCreateModel.setListByReplace(new RealmList<>());
                    cacheViewCreateModel.setListByReplaceSelected(new RealmList<>());
                    cacheViewCreateModel.setExerciseWorkoutReplace(null);
                    realm.commitTransaction();
                    // Runs after the commit, so the listener sees the updated lists.
                    listener.done();
                }

                @Override
                public void replaceOnlyToDay() {
                    // Applies the swap to the cached entry only and leaves the plan records
                    // untouched.
                    initReplaceWith(listener);
                }
            });
        } else {
            initReplaceWith(listener);
        }
    }

    /**
     * Unlike replaceAll, a null slot keeps the original exercise at that position, and no plan
     * record is touched. When no target entry is set, nothing changes and done is not called.
     */
    public void initReplaceWith(OnOListenerReplace listener) {
        if (cacheViewCreateModel.getExerciseWorkoutReplace() != null) {
            realm.beginTransaction();
            //remover los seleccionados
            for (Exercise e : cacheViewCreateModel.getListByReplace()) {
                cacheViewCreateModel.getExerciseListSelected().remove(e);
            }
            cacheViewCreateModel.getExerciseWorkoutReplace().setExercises(new RealmList<>());
            String txt = "";
            int pos = 0;
            for (Exercise e : cacheViewCreateModel.getListByReplaceSelected()) {
                if (e != null) {
                    cacheViewCreateModel.getExerciseWorkoutReplace().getExercises().add(e);
                    cacheViewCreateModel.getExerciseListSelected().add(e);
                    txt += "|" + (e.isUser() ? "U@" + e.getIdExerciseUser() : e.getIdExercise()) + "|";
                } else {
                    // Falls back to the original at this index. With originals [A, B] and
                    // substitutes [X, null], the entry ends with [X, B], and the id string covers
                    // both.
                    e = cacheViewCreateModel.getListByReplace().get(pos);
                    cacheViewCreateModel.getExerciseWorkoutReplace().getExercises().add(cacheViewCreateModel.getListByReplace().get(pos));
                    cacheViewCreateModel.getExerciseListSelected().add(cacheViewCreateModel.getListByReplace().get(pos));
                    txt += "|" + (e.isUser() ? "U@" + e.getIdExerciseUser() : e.getIdExercise()) + "|";
                }
                ++pos;
            }
            cacheViewCreateModel.getExerciseWorkoutReplace().setIdExercises(txt);
            cacheViewCreateModel.setByReplace(false);
            cacheViewCreateModel.setListByReplace(new RealmList<>());
            cacheViewCreateModel.setListByReplaceSelected(new RealmList<>());
            cacheViewCreateModel.setExerciseWorkoutReplace(null);
            realm.commitTransaction();
            listener.done();
        }
    }

    /**
     * Resets every cached field in one transaction, including the workout to null, the filter text
     * to empty and the type to 0. The in-memory fields and recycler states are kept.
     */
    public void clear() {
        realm.beginTransaction();
        cacheViewCreateModel.setExerciseSelected(null);
        cacheViewCreateModel.setExerciseListSelected(new RealmList<>());
        cacheViewCreateModel.setFilterMuscle(new RealmList<>());
        cacheViewCreateModel.setFilterEqupment(new RealmList<>());
        cacheViewCreateModel.setExerciseWorkoutList(new RealmList<>());
        cacheViewCreateModel.setArrayBlocks(new RealmList<>());
        cacheViewCreateModel.setPos(0);
        cacheViewCreateModel.setWorkout(null);
        cacheViewCreateModel.setFilter("");
        cacheViewCreateModel.setByReplace(false);
        cacheViewCreateModel.setListByReplace(new RealmList<>());
        cacheViewCreateModel.setListByReplaceSelected(new RealmList<>());
        cacheViewCreateModel.setExerciseWorkoutReplace(null);
        cacheViewCreateModel.setType(0);
        realm.commitTransaction();
    }

    /**
     * Reads workout without a null check, so it must only be called in edit mode. For a workout
     * tied to a program other than 0 or -1, it calls deleteRemplaceDisabled for that workout.
     */
    public void cancelReplace() {
        //eliminar los que quedarn inhabilitados
        if (this.workout.getRutineProgram() != null && this.workout.getRutineProgram().getIdProgram() != 0 && this.workout.getRutineProgram().getIdProgram() != -1) {
            ReplaceExercisePlan.deleteRemplaceDisabled(this.workout);
        }
    }

    public void setPosition(int position) {
        realm.beginTransaction();
        cacheViewCreateModel.setPos(position);
        realm.commitTransaction();
    }


    //se valida si el idWorkout ya esta en uso o no
    public boolean isEditWorkoutinUse() {
        // dailyCurrent is set only in edit mode, so for a new workout this returns false before
        // workout is read. Otherwise it is true when today's record uses the workout being edited.
        return this.dailyCurrent != null && this.dailyCurrent.getWorkout().getIdWorkout() == this.workout.getIdWorkout();
    }

    public void setFilterCache(String filterCache) {
        realm.beginTransaction();
        cacheViewCreateModel.setFilter(filterCache);
        realm.commitTransaction();
    }

    public String getFilterCache() {
        return cacheViewCreateModel.getFilter();
    }

    public Daily getDailyCurrent() {
        return dailyCurrent;
    }

    public Workout getWorkout() {
        return cacheViewCreateModel.getWorkout();
    }

    public int getPosition() {
        return cacheViewCreateModel.getPos();
    }

    /**
     * poss indexes the full entry list. The set gets a fresh negative id before it is appended.
     */
    public void addSet(int poss, Set set) {
        realm.beginTransaction();
        set.setIdSet(Set.getAutoincrementNegative());
        cacheViewCreateModel.getExerciseWorkoutList().get(poss).getSets().add(set);
        realm.commitTransaction();
    }

    /**
     * post is the 0-based block, and poss is the index among that block's entries as returned by
     * getExerciseWorkoutList(post). For example, with entries tagged B:1, B:2 and B:2, the
     * arguments (1, 1, set) add to the third entry.
     */
    public void addSetCircuit(int post, int poss, Set set) {
        realm.beginTransaction();
        set.setIdSet(Set.getAutoincrementNegative());
        getExerciseWorkoutList(post).get(poss).getSets().add(set);
        realm.commitTransaction();
    }

    /**
     * Both indexes are 0-based. poss refers to the full entry list, not to a block.
     */
    public void removeSet(int poss, int setPos) {
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseWorkoutList().get(poss).getSets().remove(setPos);
        realm.commitTransaction();
    }


    public void addExerciseSelected(Exercise exercise) {
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseListSelected().add(exercise);
        realm.commitTransaction();
    }

    /**
     * A fresh negative id is set first. copyToRealmOrUpdate returns the managed object, and that
     * object is what gets stored in the list.
     */
    public void addExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        realm.beginTransaction();
        exerciseWorkout.setIdExerciseWorkout(ExerciseWorkout.getAutoincrementNegative());
        exerciseWorkout = realm.copyToRealmOrUpdate(exerciseWorkout);
        cacheViewCreateModel.getExerciseWorkoutList().add(exerciseWorkout);
        realm.commitTransaction();
    }

    /**
     * Same as above, but inserts at poss and shifts the later entries.
     */
    public void addExerciseWorkout(ExerciseWorkout exerciseWorkout, int poss) {
        realm.beginTransaction();
        exerciseWorkout.setIdExerciseWorkout(ExerciseWorkout.getAutoincrementNegative());
        exerciseWorkout = realm.copyToRealmOrUpdate(exerciseWorkout);
        cacheViewCreateModel.getExerciseWorkoutList().add(poss, exerciseWorkout);
        realm.commitTransaction();
    }

    public void removeExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseWorkoutList().remove(exerciseWorkout);
        realm.commitTransaction();
    }

    public void removeExerciseWorkout(int poss) {
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseWorkoutList().remove(poss);
        realm.commitTransaction();
    }

    //se remueven la lista de listExercise
    public void removeExercises(List<Exercise> exercises) {
        // Removes the exercises from the selection only; entries that use them stay in the entry
        // list.
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseListSelected().removeAll(exercises);
        realm.commitTransaction();
    }

    /**
     * Besides removing the exercise from the selection, this drops the first entry whose raw id
     * string contains its pipe-delimited token. The pipes keep ids apart, so id 7 matches |3||7|
     * but not |17|. Only one entry is removed even when several match.
     */
    public void removeExerciseSelected(Exercise exercise) {
        realm.beginTransaction();
        cacheViewCreateModel.getExerciseListSelected().remove(exercise);
        ExerciseWorkout rem = null;
        for (ExerciseWorkout exw : cacheViewCreateModel.getExerciseWorkoutList()) {
            if (exw.realmGet$idExercises().contains(exercise.isUser() ? "|U@" + exercise.getIdExerciseUser() + "|" : "|" + exercise.getIdExercise() + "|")) {
                rem = exw;
                break;
            }
        }
        if (rem != null)
            cacheViewCreateModel.getExerciseWorkoutList().remove(rem);
        realm.commitTransaction();
    }

    public FindExercise.View getFind() {
        return find;
    }

    public void setFind(FindExercise.View find) {
        this.find = find;
    }

    public InterfaceViewCreate.Main getMain() {
        return main;
    }

    public void setMain(InterfaceViewCreate.Main main) {
        this.main = main;
    }

    public Exercise getExerciseSelected() {
        return cacheViewCreateModel.getExerciseSelected();
    }

    public void setExerciseSelected(Exercise exerciseSelected) {
        realm.beginTransaction();
        cacheViewCreateModel.setExerciseSelected(exerciseSelected);
        realm.commitTransaction();
    }

    public List<Exercise> getExerciseListSelected() {
        return cacheViewCreateModel.getExerciseListSelected();
    }

    public void setExerciseListSelected(List<Exercise> exerciseListSelected) {
        realm.beginTransaction();
        cacheViewCreateModel.setExerciseListSelected(new RealmList<>(exerciseListSelected));
        realm.commitTransaction();
    }

    public List<Integer> getFilterMuscle() {
        return cacheViewCreateModel.getFilterMuscle();
    }

    public void setFilterMuscle(List<Integer> filterMuscle) {
        realm.beginTransaction();
        cacheViewCreateModel.setFilterMuscle(new RealmList<>(filterMuscle));
        realm.commitTransaction();
    }

    public List<Integer> getFilterEqupment() {
        return cacheViewCreateModel.getFilterEqupment();
    }

    public void setFilterEqupment(List<Integer> filterEqupment) {
        realm.beginTransaction();
        cacheViewCreateModel.setFilterEqupment(new RealmList<>(filterEqupment));
        realm.commitTransaction();
    }

    public RealmList<ExerciseWorkout> getExerciseWorkoutList() {
        return cacheViewCreateModel.getExerciseWorkoutList();
    }

    /**
     * Returns a new list with the entries tagged B:(i+1), where i is 0-based, and skips untagged
     * entries. Adding to or removing from this list changes nothing in the cache. The entries in
     * it are the cached ones, though, so editing them does change the cache.
     */
    public RealmList<ExerciseWorkout> getExerciseWorkoutList(int i) {
        RealmList<ExerciseWorkout> arr = new RealmList<>();
        for (ExerciseWorkout ex : cacheViewCreateModel.getExerciseWorkoutList()) {
            if (ex.getBlockCircuit() == null)
                continue;
            if (ex.getBlockCircuit().equals("B:" + (i + 1))) {
                arr.add(ex);
            }
        }
        return arr;
    }

    /**
     * Stores the given list as it is, without copying.
     */
    public void setExerciseWorkoutList(RealmList<ExerciseWorkout> exerciseWorkoutList) {
        realm.beginTransaction();
        cacheViewCreateModel.setExerciseWorkoutList(exerciseWorkoutList);
        realm.commitTransaction();
    }

    /**
     * Closes the Realm opened by the main constructor. The null check covers the no-argument
     * constructor.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (realm != null)
            realm.close();
    }
}

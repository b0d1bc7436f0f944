/*
 * Workout is a Realm-persisted workout routine that Gson can also read from and write to JSON,
 * holding an ordered list of exercise groups and their sets. Field setters come in two flavours:
 * plain ones that only change the field, and "Realm" ones that wrap the change in a write
 * transaction and stamp updated with the current time. save() gives local records an id and a
 * fresh updated stamp, while saveServer() imports a record with updated cleared, so a non-null
 * updated marks locally changed rows that getUpdatedAll() can collect. Static finders run queries
 * on the thread's default Realm, and most of them hide soft-deleted rows. RowWorkout renders one
 * workout as a clickable list row.
 */
package com.gartanix.Models;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;
import com.gartanix.Utils.RootActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public  class Workout extends RealmObject {

    /**
     * Primary key; -1 marks an instance that save() has not yet numbered.
     */
    @PrimaryKey
    @SerializedName("id_workout")
    @Expose
    private int idWorkout;

    /**
     * -1 means the workout belongs to no rutine program; isPro, isWorkoutPlan and saveServer all
     * test for it.
     */
    @SerializedName("id_rutine_program")
    @Expose
    private int idRutineProgram;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("deleted")
    @Expose
    private boolean deleted;

    @Expose
    @SerializedName("updated")
    private Date updated;

    @Expose
    @SerializedName("created")
    private Date created;

    /**
     * Stored as 0 or 1 rather than boolean; isWithRpe is true only for exactly 1, so any other
     * value reads as false.
     */
    @Expose
    @SerializedName("with_rpe")
    private int withRpe;

    @Expose
    @SerializedName("with_rir")
    private int withRir;

    /**
     * getWorkoutByParent finds children by this value, and getWorkoutByRutineProgram only accepts
     * rows where it is 0.
     */
    @SerializedName("id_parent")
    @Expose
    private int idParent;
    /**
     * The list and count queries treat 0 as a plain workout, the rutine-program finders look for
     * 1, and isWorkoutPlan accepts any non-zero value.
     */
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("exercise_workout")
    @Expose
    private RealmList<ExerciseWorkout> exerciseWorkouts;


    /**
     * Raw text decoded by getBlockCircuitData; getBlockCircuit returns "" in place of null.
     */
    @Expose
    @SerializedName("block_circuit")
    private String blockCircuit;

    /**
     * Non-static inner class, so each instance is tied to the Workout that built it; unitBreak is
     * 0 for seconds and 1 otherwise.
     */
    public  class DataBlockCircuit{
        public int circuit;
        public int valBreak;
        public int unitBreak;
    }
    @Override
    public String toString() {
        // Prints the rutineProgram field directly instead of through the getter, so it shows null
        // unless a program was linked.
        return "Workout{" +
                "idWorkout=" + idWorkout +
                ", idRutineProgram=" + idRutineProgram +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", deleted=" + deleted +
                ", updated=" + updated +
                ", created=" + created +
                ", withRpe=" + withRpe +
                ", withRir=" + withRir +
                ", idParent=" + idParent +
                ", type=" + type +
                ", exerciseWorkouts=" + exerciseWorkouts +
                ", rutineProgram=" + rutineProgram +
                '}';
    }

    /**
     * Realm link to the program; getWorkoutByRutineProgramLast queries through it with the path
     * "rutineProgram.idProgram".
     */
    private RutineProgram rutineProgram;


    public boolean isWorkoutPlan(){
        // True only when all three checks pass: a program id other than -1, a program that can be
        // resolved, and a non-zero type.
        return (getIdRutineProgram() != -1 ? (getRutineProgram() != null ? (getType() != 0 ? true : false ) : false ) : false );
    }
    public boolean isPro(){
        return (getIdRutineProgram() != -1 ? (getRutineProgram() != null ?  getRutineProgram().isPro() : false ) : false );
    }
    public RutineProgram getRutineProgram() {
        // When the link is null it looks the program up by id on each call, and does not store the
        // result in the field.
        return rutineProgram == null ?  RutineProgram.getById(getIdRutineProgram()) : rutineProgram;
    }

    public void setRutineProgram(RutineProgram rutineProgram) {
        this.rutineProgram = rutineProgram;
    }

    /**
     * Defaults for a new unsaved workout: no id, no program, no RPE or RIR, type 0 and an empty
     * exercise list.
     */
    public Workout(){
        this.idWorkout = -1;
        this.idRutineProgram = -1;
        this.name = "Sin nombre";
        this.color = "#FFBE8A";
        this.deleted = false;
        this.withRpe = 0;
        this.withRir = 0;
        this.idParent = 0;
        this.type = 0;
        this.exerciseWorkouts = new RealmList<ExerciseWorkout>();
    }

    public static Workout init(JsonObject jsonObject){
        return IJson.initGson().fromJson(jsonObject, Workout.class);
    }

    /**
     * copyFromRealm needs this to be a managed object; it yields a detached copy, which is why
     * closing the Realm before serialising is acceptable.
     */
    public String getJson(){
        Realm realm = Realm.getDefaultInstance();
        Workout workout = realm.copyFromRealm(this);
        realm.close();
        return IJson.initGson().toJson(workout);
    }

    public JsonObject getObject(){
        Realm realm = Realm.getDefaultInstance();
        Workout workout = realm.copyFromRealm(this);
        realm.close();
        return IJson.initGson().toJsonTree(workout).getAsJsonObject();
    }

    // blockCircuit holds comma separated entries "idBlock@key:circuits@key:break", break ending in SEG or MIN
    public Map<String, DataBlockCircuit> getBlockCircuitData(){

        // Null and empty text both return null rather than an empty map, so callers must check for
        // null.
        if(blockCircuit != null){
            if(!blockCircuit.isEmpty()) {
                String[] parts = blockCircuit.split(",");

                Map<String, DataBlockCircuit> map = new ArrayMap<>();
                for (String itemBlock : parts) {

                    DataBlockCircuit dataBlockCircuit = new DataBlockCircuit();

                    // Each entry needs at least three '@' parts, each with a ':' in it, or the
                    // indexing below throws ArrayIndexOutOfBoundsException. For "3@c:4@b:30SEG",
                    // idBlock is "3", "4" goes to parseInteger for circuit, unitBreak becomes 0
                    // and "30" is parsed as the break.
                    String parts2[] = itemBlock.split("@");
                    String idBlock = parts2[0];

                    String circuit = parts2[1];
                    String unitBreak = parts2[2];

                    dataBlockCircuit.circuit = IInteger.parseInteger(circuit.split(":")[1]);
                    // Any suffix other than SEG, including MIN, sets unit 1.
                    dataBlockCircuit.unitBreak = unitBreak.split(":")[1].contains("SEG") ? 0 : 1;
                    dataBlockCircuit.valBreak = IInteger.parseInteger(unitBreak.split(":")[1].replace("SEG", "").replace("MIN", ""));

                    // When an idBlock appears twice, the later entry replaces the earlier one.
                    map.put(idBlock, dataBlockCircuit);
                }

                return map;
            }else return null;
        }else return null;
    }
    public String getBlockCircuit() {
        return blockCircuit == null ? "" : blockCircuit;
    }

    public void setBlockCircuit(String blockCircuit) {
        this.blockCircuit = blockCircuit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setWithRpe(boolean withRpe) {
        this.withRpe = (withRpe ? 1 : 0);
    }
    /**
     * The Realm setters write inside a transaction on the default Realm, so the change persists
     * only when this instance is managed by that Realm on the current thread. updated is stamped
     * before the field changes.
     */
    public void setWithRpeRealm(boolean withRpe) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.withRpe = (withRpe ? 1 : 0);
        realm.commitTransaction();
        realm.close();
    }

    public boolean isWithRir() {
        return withRir == 1;
    }

    public boolean isWithRpe() {
        return withRpe == 1;
    }

    public void setWithRir(boolean withRir) {
        this.withRir = (withRir ? 1 : 0);
    }

    public void setWithRirRealm(boolean withRir) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.withRir = (withRir ? 1 : 0);
        realm.commitTransaction();
        realm.close();
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCreatedRealm(Date created) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.created = created;
        realm.commitTransaction();
        realm.close();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeletedRealm(boolean deleted) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = deleted;
        realm.commitTransaction();
        realm.close();
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdate(Date updated) {
        this.updated = updated;
    }

    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The current time stamped here is immediately replaced by the argument, so the caller's
        // value, null included, is what gets stored.
        this.updated = new Date();
        this.updated = updated;
        realm.commitTransaction();
        realm.close();
    }

    public String getColor() {
        // The literal text "null", which can come back from JSON, is treated like a missing value
        // and also yields the default colour.
        return color == null || color.equals("null") ? "#FFBE8A" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorRealm(String color) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.color = color;
        realm.commitTransaction();
        realm.close();
    }

    public int getIdRutineProgram() {
        return idRutineProgram;
    }

    public void setIdRutineProgram(int idRutineProgram) {
        this.idRutineProgram = idRutineProgram;
    }

    public void setIdRutineProgramRealm(int idRutineProgram) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.idRutineProgram = idRutineProgram;
        realm.commitTransaction();
        realm.close();
    }

    public int getIdWorkout() {
        return idWorkout;
    }

    public void setIdWorkout(int idWorkout) {
        this.idWorkout = idWorkout;
    }

    public void setIdWorkoutRealm(int idWorkout) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.idWorkout = idWorkout;
        realm.commitTransaction();
        realm.close();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameRealm(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.name = name;
        realm.commitTransaction();
        realm.close();
    }

    public RealmList<ExerciseWorkout> getExerciseWorkouts() {
        return exerciseWorkouts;
    }

    public void setExerciseWorkouts(RealmList<ExerciseWorkout> exerciseWorkouts) {
        this.exerciseWorkouts = exerciseWorkouts;
    }

    /**
     * One row of a workout list: the row inflates its layout into itself and opens the workout's
     * detail screen when tapped.
     */
    public static class RowWorkout extends LinearLayout{
        public TextView txtName;
        public View indicatorColor;
        public TextView txtDay;

        private void initCompenents(Context context){
            txtName = findViewById(R.id.txtName);
            // Casts the context to RootActivity, so any other Activity causes a ClassCastException
            // here.
            txtName.setTypeface(((RootActivity)context).app.getFontLight());
            indicatorColor = findViewById(R.id.indicatorColor);

        }

        public RowWorkout(final Activity context, final Workout workout) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.row_rutine, this, true);
            initCompenents(context);
            // Width matches the parent and the weight is 1, so rows stretch across the container.
            setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1));

            txtName.setText(workout.getName());
            // Color.parseColor throws IllegalArgumentException on a malformed stored colour;
            // getColor only covers null and "null".
            indicatorColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workout.getColor())));

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   ViewDetailAll.show(workout, context, txtName, null, null);
                }
            });
        }
    }


    /**
     * Adds up the sets of every exercise group; groups with 3 and 4 sets give 7.
     */
    public int getNumberSets(){
        int suma = 0;
        for(ExerciseWorkout exerciseWorkout :
                this.exerciseWorkouts){
            suma += exerciseWorkout.sets.size();
        }
        return suma;
    }

    public static int getAutoincrement(){
        Realm realm = Realm.getDefaultInstance();
        int id = IInteger.getIDUnique(realm, Workout.class, "idWorkout");
        realm.close();
        return id;
    }


    /**
     * Imports a workout received from the server. It writes the workout with an empty list first,
     * then saves each exercise group and its sets separately and relinks them to the managed copy.
     * Everything runs in one transaction, and on a RuntimeException the transaction is cancelled
     * and the exception rethrown.
     */
    public Workout saveServer(){
        // An id that already exists is returned as stored, and the incoming data is discarded
        // without merging.
        if(getWorkout(this.idWorkout) != null) return getWorkout(this.idWorkout);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
        this.setUpdate(null);
        // The children are kept aside before the list is emptied, so copyToRealm does not copy
        // them along with the workout; each one is saved below through its own save path.
        List<ExerciseWorkout> exerciseWorkoutLastList = new ArrayList<>();
        for(ExerciseWorkout exerciseWorkout : this.exerciseWorkouts){
            exerciseWorkoutLastList.add(exerciseWorkout);
        }
        this.exerciseWorkouts = new RealmList<ExerciseWorkout>();
        Workout workout = realm.copyToRealm(this);
        // updated stays null on imported rows, which keeps them out of getUpdatedAll until they
        // are changed locally.
        workout.setUpdate(null);
        workout.getExerciseWorkouts().clear();
        if(workout.getIdRutineProgram() != -1){
            workout.setRutineProgram(RutineProgram.getById(workout.getIdRutineProgram()));
        }
        for(ExerciseWorkout exerciseWorkout : exerciseWorkoutLastList) {
            // Groups with no exercise ids are dropped entirely, together with their sets.
            if(exerciseWorkout.idExercises.isEmpty()) continue;
            // Turns the pipe-delimited list into tokens: "|12||U@5|" becomes "12,U@5" and then
            // ["12","U@5"].
            String[] list2 = (exerciseWorkout.idExercises).replace("||",",").replace("|", "").split(",");
            List<Set> setList = exerciseWorkout.sets;
            exerciseWorkout.setUpdated(null);
            exerciseWorkout.exercises = new RealmList<>();
            exerciseWorkout.sets = new RealmList<Set>();
            exerciseWorkout.setIdWorkout(workout.idWorkout);
            ExerciseWorkout exerciseWorkout1 = exerciseWorkout.sav(realm);
            exerciseWorkout1.exercises.clear();
            exerciseWorkout1.sets.clear();
            int x = 0;
            // Token position x picks the matching id from getIdExercises, so the two lists must
            // line up in order and length. A token containing "U@" resolves through
            // getExerciseUser, and any other token through getExerciseApp.
            int[] xx = exerciseWorkout1.getIdExercises();
            for(String sub : list2){
               if(!sub.contains("U@")){
                   exerciseWorkout1.exercises.add(Exercise.getExerciseApp(xx[x]));
                   x++;
               }else{
                   exerciseWorkout1.exercises.add(Exercise.getExerciseUser(xx[x]));
                   x++;
               }
            }
            // Sets are saved in their original order with updated cleared, just like their group.
            for(Set set : setList){
                set.setUpdated(null);
                Set setFinal = set.save(realm);
                exerciseWorkout1.sets.add(setFinal);
            }
            workout.getExerciseWorkouts().add(exerciseWorkout1);
        }
        realm.commitTransaction();
        return workout;
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            realm.close();
            throw e;
        }
    }

    /**
     * copyToRealmOrUpdate requires a write transaction already open on this thread's default
     * Realm, so the caller must begin and commit one around this call. It returns the managed
     * copy, and later edits belong on that copy, not on this.
     */
    public Workout save() {
        Realm realm = Realm.getDefaultInstance();
        if(this.idWorkout == -1){
            // Numbering happens only for unsaved instances, so saving again keeps the same id and
            // overwrites the existing row.
            this.idWorkout = Workout.getAutoincrement();
        }
        this.updated = new Date();
        Workout workout = realm.copyToRealmOrUpdate(this);
        return workout;
    }

    /**
     * Like getAll, but without the type filter, so rutine-program workouts are listed too.
     */
    public static List<Workout> getAllDebug(){
        List<Workout> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        list = new ArrayList(realm.where(Workout.class)
                .equalTo("deleted",false).sort("created", Sort.DESCENDING).findAll());
        return list;
    }

    /**
     * Non-deleted type-0 workouts, newest created first, copied into an ArrayList.
     */
    public static List<Workout> getAll(){
        List<Workout> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        list = new ArrayList(realm.where(Workout.class).equalTo("type",0)
                .equalTo("deleted",false).sort("created", Sort.DESCENDING).findAll());
        return list;
    }

    public static int  getCount() {
        int count = 0;
        Realm realm = Realm.getDefaultInstance();
        count = (int) realm.where(Workout.class).equalTo("type",0)
                .equalTo("deleted",false).count();
        return count;
    }

    public static List<Workout> getAll(Realm realm){
        List<Workout> list = new ArrayList<>();
        list = new ArrayList(realm.where(Workout.class).equalTo("type",0).equalTo("deleted",false).sort("created", Sort.DESCENDING).findAll());
        return list;
    }

    public static int  getAllCount(Realm realm) {
        int count = 0;
        count = (int) realm.where(Workout.class).equalTo("type",0).equalTo("deleted",false).sort("created", Sort.DESCENDING).count();
        return count;
    }

    public static List<Workout> getAllOnlyApp(){
        return new ArrayList(Realm.getDefaultInstance().where(Workout.class).equalTo("type",0).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll());
    }

    public static List<Workout> getAllOnlyApp(Realm realm){
        return new ArrayList(realm.where(Workout.class).equalTo("type",0).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll());
    }

    public static List<Workout> getAllWhitPlan(){
        return new ArrayList(Realm.getDefaultInstance().where(Workout.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll());
    }

    /**
     * Includes deleted rows, because a soft delete also stamps updated.
     */
    public static List<Workout> getUpdatedAll(){
        return new ArrayList(Realm.getDefaultInstance().where(Workout.class).isNotNull("updated").sort("created", Sort.DESCENDING).findAll());
    }

    /**
     * Returns the live RealmResults, so the list follows later changes and is tied to the Realm it
     * came from.
     */
    public static RealmResults<Workout> getAllAsRealmResults(){
        return Realm.getDefaultInstance().where(Workout.class).equalTo("deleted",false).sort("created", Sort.DESCENDING).findAll();
    }

    /**
     * Matches on the linked program's id, on a name equal to the program title, and on type 1;
     * returns the first match or null.
     */
    public static Workout getWorkoutByRutineProgramLast(RutineProgram rutineProgram){
       return
       Realm.getDefaultInstance().where(Workout.class)
               .equalTo("rutineProgram.idProgram",rutineProgram.getIdProgram())
               .equalTo("name",rutineProgram.getTitle())
               .equalTo("type",1)
               .equalTo("deleted", false).findFirst();
    }

    /**
     * The top-level plan (idParent 0, type 1, not deleted) for the given program id, or null if
     * there is none.
     */
    public static Workout getWorkoutByRutineProgram(int idRutine){
        return Realm.getDefaultInstance().where(Workout.class).equalTo("type",1).equalTo("deleted", false).equalTo("idParent",0).equalTo("idRutineProgram",idRutine).findFirst();
    }

    /**
     * Applies no type or deleted filter, so it can return a soft-deleted workout.
     */
    public static Workout getWorkoutByRutine(int idRutine){
        return Realm.getDefaultInstance().where(Workout.class).equalTo("idRutineProgram",idRutine).findFirst();
    }

    /**
     * Applies no deleted filter, and saveServer relies on that to spot ids that already exist.
     */
    public static Workout getWorkout(int idWorkout){
        return Realm.getDefaultInstance().where(Workout.class).equalTo("idWorkout", idWorkout).findFirst();
    }

    /**
     * The most recently created child of the given parent that has at least one exercise group;
     * the parent itself is excluded even when its own idParent matches.
     */
    public static Workout getWorkoutByParent(int idWorkoutParent){
        return Realm.getDefaultInstance().where(Workout.class).equalTo("idParent", idWorkoutParent).notEqualTo("idWorkout", idWorkoutParent).isNotEmpty("exerciseWorkouts").sort("created", Sort.DESCENDING).findFirst();
    }

    /**
     * Soft delete: the row stays stored and is only hidden from the deleted=false queries, and the
     * stamp on updated puts it in getUpdatedAll.
     */
    public void delete(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Lists each distinct primary muscle group first, in first-seen order, and then the secondary
     * groups not already present. If A has primary [1,2] and secondary [3], and B has primary [2]
     * and secondary [1,4], the result is [1,2,3,4].
     */
    public List<Integer> getListMuscleAll() {
        List<Exercise> exercises = new ArrayList<>();
        List<Integer> muscle = new ArrayList<>();
        for (ExerciseWorkout exerciseWorkout : this.getExerciseWorkouts()) {
            for (Exercise exercise : new ArrayList<>(exerciseWorkout.exercises)) {
                exercises.add(exercise);
            }
        }

        for (Exercise exercise : exercises) {
            for (Integer indexMusclePrimary : exercise.getIntegerGroupMusclePrimary()) {
                if (muscle.indexOf(indexMusclePrimary) == -1) {
                    muscle.add(indexMusclePrimary);
                }
            }
        }

        for (Exercise exercise : exercises) {
            for (Integer indexMuscleSecundary : exercise.getIntegerGroupMuscleSecundary()) {
                if (muscle.indexOf(indexMuscleSecundary) == -1) {
                    muscle.add(indexMuscleSecundary);
                }
            }
        }
        return muscle;
    }
    /**
     * Distinct primary groups across every exercise of every group, in first-seen order.
     */
    public List<Integer> getListMusclePrimary() {
        List<Exercise> exercises = new ArrayList<>();
        List<Integer> muscle = new ArrayList<>();
        for (ExerciseWorkout exerciseWorkout : this.getExerciseWorkouts()) {
            for (Exercise exercise : new ArrayList<>(exerciseWorkout.exercises)) {
                exercises.add(exercise);
            }
        }

        for (Exercise exercise : exercises) {
            for (Integer indexMusclePrimary : exercise.getIntegerGroupMusclePrimary()) {
                if (muscle.indexOf(indexMusclePrimary) == -1) {
                    muscle.add(indexMusclePrimary);
                }
            }
        }

        return muscle;
    }

    /**
     * Distinct secondary groups across every exercise of every group, in first-seen order; primary
     * groups are not considered.
     */
    public List<Integer> getListMuscleSecundary() {
        List<Exercise> exercises = new ArrayList<>();
        List<Integer> muscle = new ArrayList<>();
        for (ExerciseWorkout exerciseWorkout : this.getExerciseWorkouts()) {
            for (Exercise exercise : new ArrayList<>(exerciseWorkout.exercises)) {
                exercises.add(exercise);
            }
        }

        for (Exercise exercise : exercises) {
            for (Integer indexMuscleSecundary : exercise.getIntegerGroupMuscleSecundary()) {
                if (muscle.indexOf(indexMuscleSecundary) == -1) {
                    muscle.add(indexMuscleSecundary);
                }
            }
        }
        return muscle;
    }

    public Workout update() {
        return null;
    }


}

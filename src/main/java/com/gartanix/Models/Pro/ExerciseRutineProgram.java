/*
 * Holds one exercise entry of a routine program, stored in Realm and mapped to JSON by Gson. Its
 * setsForm string describes the sets: entries are separated by commas, and each entry's fields are
 * separated by '@'. getDataSetsForm parses those entries into DataForm objects, using the owning
 * RutineProgram to look up block circuit counts. getStrDataSetsForm renders the same string as
 * readable text. save turns the comma-separated exercise ids into Exercise objects and upserts
 * this entry into the caller's Realm, which must already be inside a write transaction.
 */
package com.gartanix.Models.Pro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Utils.IInteger;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class ExerciseRutineProgram extends RealmObject {
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("id_rutine")
    private int idRutine;
    /**
     * Comma-separated exercise ids: getIdExercises splits them, and save resolves each one to an
     * Exercise.
     */
    @Expose
    @SerializedName("exercises")
    private String exercises;
    @Expose
    @SerializedName("series")
    private int series;
    @Expose
    @SerializedName("reps")
    private int reps;
    @Expose
    @SerializedName("time")
    private int time;
    @Expose
    @SerializedName("notes")
    private String notes;
    /**
     * The Java field cannot be named break because that is a keyword, so the JSON key "break" is
     * mapped onto _break.
     */
    @Expose
    @SerializedName("break")
    private int _break;
    @Expose
    @SerializedName("reps_min")
    private int repsMin;
    @Expose
    @SerializedName("unity_time")
    private int unityTime;
    @Expose
    @SerializedName("unity_break")
    private int unityBreak;
    @Expose
    @SerializedName("percent_rep_max")
    private int percentRepMax;
    @Expose
    @SerializedName("rpe")
    private int rpe;
    @Expose
    @SerializedName("rir")
    private int rir;
    @Expose
    @SerializedName("amrap")
    private int amrap;
    @Expose
    @SerializedName("exercisesR")
    private RealmList<Exercise> exercisesR;
    /**
     * Example entry: "SETS:3@REPS:8-10@RIR:2". The first field is a set count or a block name, the
     * second is reps or a time, and the third and fourth are intensity.
     */
    @Expose
    @SerializedName("sets_form")
    public String setsForm;

    /**
     * Because setsForm starts as "", splitting it gives one empty entry. That entry takes the
     * block-lookup branch in getDataSetsForm rather than producing an empty list.
     */
    public ExerciseRutineProgram() {
        exercisesR = null;
        setsForm = "";
    }

    @Override
    public String toString() {
        return "ExerciseRutineProgram{" +
                "id=" + id +
                ", idRutine=" + idRutine +
                ", exercises='" + exercises + '\'' +
                ", series=" + series +
                ", reps=" + reps +
                ", time=" + time +
                ", notes='" + notes + '\'' +
                ", _break=" + _break +
                ", repsMin=" + repsMin +
                ", unityTime=" + unityTime +
                ", unityBreak=" + unityBreak +
                ", percentRepMax=" + percentRepMax +
                ", rpe=" + rpe +
                ", rir=" + rir +
                ", amrap=" + amrap +
                ", exercisesR=" + exercisesR +
                ", setsForm='" + setsForm + '\'' +
                '}';
    }

    /**
     * Builds one DataForm per comma entry, reading fields by position. Integer.valueOf throws
     * NumberFormatException if a value left after stripping a prefix is not a number.
     */
    public List<DataForm> getDataSetsForm() {
        String[] forms = setsForm.split(",");
        List<DataForm> dataForms = new ArrayList<>();
        for (String form : forms) {
            DataForm df = new DataForm();
            String[] data = form.split("@");

            /* SETS */
            if (data.length >= 1) {
                // For example, "SETS:4" gives sets 4.
                if (data[0].contains("SETS")) {
                    String sets = data[0].replace("SETS:", "");
                    df.sets = Integer.valueOf(sets);
                } else {
                    // Any first field without "SETS" is treated as a block name, and its circuit
                    // count becomes sets. The result is -1 when the routine or the block is not
                    // found.
                    RutineProgram program = RutineProgram.getById(getIdRutine());
                    if (program == null) {
                        df.sets = -1;
                    } else {
                        df.block = data[0];

                        RutineProgram.DataBlockCircuit dataBlockCircuit = program.getBlockCircuitData().get(data[0]);
                        df.sets = dataBlockCircuit == null ? -1 : dataBlockCircuit.circuit;
                    }
                }
            }

            /* REPS */
            if (data.length >= 2) {
                if (data[1].contains("REPS")) {
                    // AMRAP is checked before parsing, because "REPS:AMRAP" would make
                    // Integer.valueOf fail.
                    if (data[1].contains("AMRAP")) {
                        df.reps = 0;
                        df.amrp = true;
                    } else {
                        String reps = data[1].replace("REPS:", "");
                        // A range such as "8-12" gives reps 8 and repsMax 12.
                        if (reps.contains("-")) {
                            String min_max[] = reps.split("-");
                            df.reps = Integer.valueOf(min_max[0]);
                            df.repsMax = Integer.valueOf(min_max[1]);
                        } else {
                            df.reps = Integer.valueOf(reps);
                        }
                    }
                }
                // This is a separate check, not an else branch. "MIN:2" gives time 2 with unitTime
                // 1, and "SEG:30" gives time 30 with unitTime 0.
                if (data[1].contains("MIN") || data[1].contains("SEG")) {
                    String time = data[1].replace("MIN:", "").replace("SEG:", "");
                    df.time = Integer.valueOf(time);
                    df.unitTime = data[1].contains("MIN") ? 1 : 0;
                }
            }

            /* RIR / RPE / RM */
            if (data.length >= 3) {
                if (data[2].contains("RIR")) {
                    String rir = data[2].replace("RIR:", "");
                    // Both "4" and "6" are turned into the label "4-6" before the lookup. The
                    // stored value is the position returned by indexOf, not the raw RIR number.
                    rir = rir.equals("4") ? "4-6" : rir;
                    rir = rir.equals("6") ? "4-6" : rir;
                    df.rir = RPEExercise.getRIRWithoutUnitT().indexOf(rir);
                } else if (data[2].contains("RPE")) {
                    String rpe = data[2].replace("RPE:", "");
                    df.rpe = RPEExercise.getRPEWithoutUnitT().indexOf(rpe);
                } else if (data[2].contains("RM")) {
                    // RM is read only from the third field; the fourth field accepts only RIR or
                    // RPE. For example, "SETS:3@REPS:5@RM:80@RPE:8" sets both rm and rpe.
                    String rm = data[2].replace("RM:", "");
                    df.rm = Integer.valueOf(rm);
                }
            }
            if (data.length >= 4) {
                if (data[3].contains("RIR")) {
                    String rir = data[3].replace("RIR:", "");
                    rir = rir.equals("4") ? "4-6" : rir;
                    rir = rir.equals("6") ? "4-6" : rir;
                    df.rir = RPEExercise.getRIRWithoutUnitT().indexOf(rir);
                } else if (data[3].contains("RPE")) {
                    String rpe = data[3].replace("RPE:", "");
                    df.rpe = RPEExercise.getRPEWithoutUnitT().indexOf(rpe);
                }
            }
            dataForms.add(df);
        }
        return dataForms;
    }

    /**
     * Renders setsForm as text. For example, "SETS:3@REPS:8-10@RIR:2" becomes "3X8-10(2RIR)".
     * Unlike the parser, it shows RIR values unchanged, without the 4-6 mapping.
     */
    public String getStrDataSetsForm() {
        String[] forms = setsForm.split(",");
        String form = "";
        for (int i = 0, forms_length = forms.length; i < forms_length; i++) {
            String item = forms[i];

            boolean hasSets = false;

            String data[] = item.split("@");

            /* SETS */
            if (data.length >= 1) {
                // A block-name first field adds nothing to the text, and the reps that follow it
                // get a "REPS" suffix instead of an "X" prefix. For example, "A@REPS:10" becomes
                // "10REPS".
                if (data[0].contains("SETS")) {
                    hasSets = true;
                    String sets = data[0].replace("SETS:", "");
                    form = form + sets;
                } else {
                    hasSets = false;
                }
            }

            /* REPS */
            if (data.length >= 2) {
                if (data[1].contains("REPS")) {
                    if (data[1].contains("AMRAP")) {
                        form = form +(hasSets ?"XAMRAP":"AMRAP");
                    } else {
                        form = form + (hasSets ?"X":"") +(hasSets ?data[1].replace("REPS:", ""):data[1].replace("REPS:", "")+"REPS");
                    }
                }
                if (data[1].contains("MIN") || data[1].contains("SEG")) {
                    // "SETS:3@SEG:30" becomes "3X30SEG".
                    form = form + (hasSets ?"X":"")+data[1].replace("MIN:", "").replace("SEG:", "") +
                            (data[1].contains("MIN") ? "MIN" : "SEG");
                }
            }

            /* RIR / RPE / RM */
            if (data.length >= 3) {
                if (data[2].contains("RIR")) {
                    String rir = data[2].replace("RIR:", "");
                    form = form + "(" + rir + "RIR)";
                } else if (data[2].contains("RPE")) {
                    String rpe = data[2].replace("RPE:", "");
                    form = form + "(" + rpe + "RPE)";
                } else if (data[2].contains("RM")) {
                    String rm = data[2].replace("RM:", "");
                    form = form + "(" + rm + "%RM)";
                }
            }
            // The fourth field is appended after '@', as in "3X5(80%RM)@8RPE".
            if (data.length >= 4) {
                if (data[3].contains("RIR")) {
                    String rir = data[3].replace("RIR:", "");
                    form = form + "@" + rir + "RIR";
                } else if (data[3].contains("RPE")) {
                    String rpe = data[3].replace("RPE:", "");
                    form = form + "@" + rpe + "RPE";
                }
            }

            // The " + " separator goes only between entries, never after the last one.
            form = i < (forms_length - 1) ? form + " + " : form;
        }

        return form;
    }

    public int getSeries() {
        return series;
    }

    public int getReps() {
        return reps;
    }

    public int getTime() {
        return time;
    }

    public int getRepsMin() {
        return repsMin;
    }

    public int getUnityTime() {
        return unityTime;
    }

    /**
     * Uses the same code as the parser's unitTime: 1 means minutes, and any other value is shown
     * as seconds.
     */
    public String getUnityTimeString() {
        return unityTime == 1 ? "Min" : "Seg";
    }

    public int getPercentRepMax() {
        return percentRepMax;
    }

    public int getRpe() {
        return rpe;
    }

    public int getRir() {
        return rir;
    }

    public int getAmrap() {
        return amrap;
    }

    public String getSetsForm() {
        return setsForm;
    }

    public void setSetsForm(String setsForm) {
        this.setsForm = setsForm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRutine() {
        return idRutine;
    }

    public void setIdRutine(int idRutine) {
        this.idRutine = idRutine;
    }

    /**
     * exercises must be non-null here, since split is called on it directly.
     */
    public String[] getIdExercises() {
        return exercises.split(",");
    }

    public void setIdExercise(String exercises) {
        this.exercises = exercises;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getBreak() {
        return _break;
    }

    public void setBreak(int _break) {
        this._break = _break;
    }

    public void setRepsMin(int repsMin) {
        this.repsMin = repsMin;
    }

    public void setUnityTime(int unityTime) {
        this.unityTime = unityTime;
    }

    public int getUnityBreak() {
        return unityBreak;
    }

    public void setUnityBreak(int unityBreak) {
        this.unityBreak = unityBreak;
    }

    public void setPercentRepMax(int percentRepMax) {
        this.percentRepMax = percentRepMax;
    }

    public void setRpe(int rpe) {
        this.rpe = rpe;
    }

    public void setRir(int rir) {
        this.rir = rir;
    }

    public void setAmrap(int amrap) {
        this.amrap = amrap;
    }

    public RealmList<Exercise> getExercisesR() {
        return exercisesR;
    }

    public void setExercisesR(RealmList<Exercise> exercisesR) {
        this.exercisesR = exercisesR;
    }

    //------------------------------------------------------------------------------------------
    /* STATIC FUNCTIONS  */
    public static ExerciseRutineProgram get(int id) {
        // The returned object is a live Realm object tied to the default instance opened here. It
        // is null when no row has this id.
        Realm realm = Realm.getDefaultInstance();
        ExerciseRutineProgram process = realm.where(ExerciseRutineProgram.class).equalTo("id", id).findFirst();
        return process;
    }

    /**
     * Every id is parsed with IInteger.parseInteger and resolved through Exercise.getExerciseApp,
     * and each result is added to the list.
     */
    public ExerciseRutineProgram save(Realm realm) {
        RealmList<Exercise> list = new RealmList<>();
        for (String e : getIdExercises()) {
            Exercise ex = Exercise.getExerciseApp(IInteger.parseInteger(e));
            list.add(ex);
        }

        // The relation is cleared before the copy so that copyToRealmOrUpdate does not write the
        // old list. The resolved list is then set on the managed copy, and that copy is what the
        // method returns, not this.
        setExercisesR(null);
        ExerciseRutineProgram program = realm.copyToRealmOrUpdate(this);
        program.setExercisesR(list);
        return program;
    }

    public void setMuscles(String muscles) {
    }

    public String realmGet$setsForm() {
        return setsForm;
    }
}

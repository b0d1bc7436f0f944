/*
 * Program is a training program stored in Realm and parsed from server JSON, together with static
 * queries and instance helpers built around it. Most Program finders filter by the current user's
 * type: type 1 sees every row, and other users see only rows whose _public is "1". save() writes
 * the program and its routines in one transaction and rebuilds the pipe-wrapped muscle and tool id
 * strings that getQueryTools later searches. Instance helpers find the first TypeProgram for the
 * id through getData. From it they derive set and rep totals, history and session counts, the
 * program week, and the routines due on a given date.
 */
package com.gartanix.Models.Pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Library.Help.Fragments.FragmentTools;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static io.realm.Sort.ASCENDING;
import static io.realm.Sort.DESCENDING;

public class Program extends RealmObject {

    /**
     * Not read from JSON; save() attaches the first TypeProgram stored for this id, and the tool
     * filters search its tools string through "typeProgram.tools".
     */
    private TypeProgram typeProgram;

    @Expose
    @SerializedName("theory")
    private RealmList<Theory> theory;

    @SerializedName("id_wordpress")
    private int idWordpress;

    public static int ID_PROGRAM_BEGINNER_HOUSE = 18;
    public static int ID_PROGRAM_BEGINNER = 15;

    /**
     * As the primary key, it makes copyToRealmOrUpdate in save() overwrite any stored program that
     * has the same id.
     */
    @Expose
    @SerializedName("id_program")
    @PrimaryKey
    private int idProgram;
    @Expose
    @SerializedName("url_image_header")
    private String urlImageHeader;
    @Expose
    @SerializedName("url_video_presentation")
    private String urlVideoPresentation;
    @Expose
    @SerializedName("url_video_intro")
    private String urlVideoIntro;
    @Expose
    @SerializedName("desc_video_intro")
    private String descVideoIntro;
    @Expose
    @SerializedName("duration_weeks")
    private String durationWeeks;
    @Expose
    @SerializedName("title")
    private String title;

    // PRESENTATION
    @Expose
    @SerializedName("url_image_presentation")
    private String urlImagePresentation;
    @Expose
    @SerializedName("code_presentation")
    private String codePresentation;
    @SerializedName("desc_video_presentation")
    private String descVideopresentation;

    // QUESTION
    @SerializedName("url_image_questions")
    private String urlImageQuestions;
    @SerializedName("desc_video_questions")
    private String descVideoQuestions;
    @SerializedName("code_questions")
    private String codeQuestions;
    @SerializedName("url_video_questions")
    private String urlVideoQuestions;

    @Expose
    @SerializedName("url_image_intro")
    private String urlImageIntro;
    @Expose
    @SerializedName("code_intro")
    private String codeIntro;
    /**
     * Comma-separated goal ids; matchGoal compares whole ids against it and getGoal splits and
     * parses it.
     */
    @Expose
    @SerializedName("id_category_goal")
    private String idCategoryGoal;
    /**
     * Comma-separated author ids, split and parsed by getAutors.
     */
    @Expose
    @SerializedName("id_influencers")
    private String idInfluencers;
    /**
     * Queries compare it with the string "1" to decide what users whose type is not 1 may see.
     */
    @Expose
    @SerializedName("public")
    private String _public;
    /**
     * init turns the server's "1"/"0" into a boolean before Gson reads it, and getAllPRO and
     * getByGoalPRO filter on it.
     */
    @Expose
    @SerializedName("isPro")
    private boolean isPro;
    /**
     * Comma-separated type category ids, split and parsed by getType.
     */
    @Expose
    @SerializedName("id_category_type_program")
    private String idCategoryTypeProgram;
    /**
     * save() empties this list and rebuilds it, appending each routine after that routine is
     * saved.
     */
    @Expose
    @SerializedName("rutines")
    private RealmList<RutineProgram> rutines;

    /**
     * inUse and dateBeginUsed change together through setUsed; list queries sort by inUse
     * descending, so programs in use come first.
     */
    @Expose
    private boolean inUse = false;

    @Expose
    @SerializedName("updated")
    private Date updated;

    @Expose
    private Date dateBeginUsed = null;

    /**
     * Realm and Gson create instances through a no-argument constructor; this one leaves both
     * lists null and the program unused.
     */
    public Program() {
        this.rutines = null;
        this.theory = null;
        this.inUse = false;
        this.dateBeginUsed = null;
    }

    /**
     * Fields missing from the parameter list, such as theory, isPro, updated, idWordpress and the
     * questions fields, keep their defaults; the parameters whose names end in "Into" fill the
     * Intro fields.
     */
    public Program(int idProgram, String urlImageHeader, String urlVideoPresentation,
                   String urlVideoInto, String descVideoInto, String durationWeeks,
                   String title, String urlImagePresentation, String codePresentation,
                   String urlImageInto, String codeInto, String idCategoryGoal, String idInfluencers,
                   String _public, String idCategoryTypeProgram, RealmList<RutineProgram> rutines) {
        this.rutines = null;
        this.theory = null;
        this.inUse = false;
        this.dateBeginUsed = null;

        this.idProgram = idProgram;
        this.urlImageHeader = urlImageHeader;
        this.urlVideoPresentation = urlVideoPresentation;
        this.urlVideoIntro = urlVideoInto;
        this.descVideoIntro = descVideoInto;
        this.durationWeeks = durationWeeks;
        this.title = title;
        this.urlImagePresentation = urlImagePresentation;
        this.codePresentation = codePresentation;
        this.urlImageIntro = urlImageInto;
        this.codeIntro = codeInto;
        this.idCategoryGoal = idCategoryGoal;
        this.idInfluencers = idInfluencers;
        this._public = _public;
        this.idCategoryTypeProgram = idCategoryTypeProgram;
        this.rutines = rutines;
    }

    /**
     * Builds the tool filter choices for a picker. Each of the filters 0 to 3 appears only when
     * countTools finds at least one visible program for it, and the item whose id equals idTools
     * is marked selected. Example: with idTools 2 and no program matching filter 1, the list holds
     * filters 0, 2 and 3, with 2 selected. Each check runs its own count query.
     */
    public static List<FragmentTools.AdapterTools.Item> getListTools(Activity c, int idTools) {

        List<FragmentTools.AdapterTools.Item> items = new ArrayList<>();

        if (countTools(0) > 0) {
            items.add(new FragmentTools.AdapterTools.Item(c.getString(R.string.body_weight), c.getString(R.string.filter_help_desc_1), 0, idTools == 0));
        }
        if (countTools(1) > 0) {
            items.add(new FragmentTools.AdapterTools.Item(c.getString(R.string.only_dumbbells), c.getString(R.string.filter_help_desc_2), 1, idTools == 1));
        }
        if (countTools(2) > 0) {
            items.add(new FragmentTools.AdapterTools.Item(c.getString(R.string.dumbbells_bars_and_discs), c.getString(R.string.filter_help_desc_3), 2, idTools == 2));
        }
        if (countTools(3) > 0) {
            items.add(new FragmentTools.AdapterTools.Item(c.getString(R.string.all_the_necessary), c.getString(R.string.filter_help_desc_4), 3, idTools == 3));
        }

        return items;

    }

    /**
     * The JSON object is changed in place, so the caller's object ends up with a boolean isPro.
     * The returned Program is unmanaged until save() stores it.
     */
    public static Program init(JsonObject json) {
        Gson gson = IJson.initGson();
        // The server sends isPro as "1"/"0"
        if (json.has("isPro")) {
            json.addProperty("isPro", json.get("isPro").getAsString().equals("1"));
        }
        return gson.fromJson(json, Program.class);
    }

    @Override
    public String toString() {
        return "Program{" +
                "idProgram='" + idProgram + '\'' +
                ", urlImageHeader='" + urlImageHeader + '\'' +
                ", urlVideoPresentation='" + urlVideoPresentation + '\'' +
                ", urlVideoIntro='" + urlVideoIntro + '\'' +
                ", descVideoIntro='" + descVideoIntro + '\'' +
                ", durationWeeks='" + durationWeeks + '\'' +
                ", title='" + title + '\'' +
                ", urlImagePresentation='" + urlImagePresentation + '\'' +
                ", codePresentation='" + codePresentation + '\'' +
                ", urlImageIntro='" + urlImageIntro + '\'' +
                ", codeIntro='" + codeIntro + '\'' +
                ", idCategoryGoal='" + idCategoryGoal + '\'' +
                ", idInfluencers='" + idInfluencers + '\'' +
                ", _public='" + _public + '\'' +
                ", isPro='" + isPro + '\'' +
                ", idCategoryTypeProgram='" + idCategoryTypeProgram + '\'' +
                ", rutines=" + rutines +
                ", inUse=" + inUse +
                ", dateBeginUsed=" + dateBeginUsed +
                '}';
    }

    public int getIdWordpress() {
        return idWordpress;
    }

    public void setIdWordpress(int idWordpress) {
        this.idWordpress = idWordpress;
    }

    public TypeProgram getTypeProgram() {
        return typeProgram;
    }

    public void setTypeProgram(TypeProgram typeProgram) {
        this.typeProgram = typeProgram;
    }

    public boolean isInUse() {
        return inUse;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public RealmList<Theory> getTheory() {
        return theory;
    }

    public void setTheory(RealmList<Theory> theory) {
        this.theory = theory;
    }

    public String getDescVideoIntro() {
        return descVideoIntro;
    }

    public void setDescVideoIntro(String descVideoIntro) {
        this.descVideoIntro = descVideoIntro;
    }

    /**
     * Each call with true stamps dateBeginUsed with the current time again, so repeated calls
     * restart it; false clears it.
     */
    public void setUsed(boolean used) {
        this.inUse = used;
        this.dateBeginUsed = used ? new Date() : null;
    }

    public String getDescVideopresentation() {
        return descVideopresentation;
    }

    public String getUrlImageQuestions() {
        return urlImageQuestions;
    }

    public String getDescVideoQuestions() {
        return descVideoQuestions;
    }

    public String getCodeQuestions() {
        return codeQuestions;
    }

    public void setCodeQuestions(String codeQuestions) {
        this.codeQuestions = codeQuestions;
    }

    public boolean getIsPro() {
        return isPro;
    }

    public void setIsPro(boolean isPro) {
        this.isPro = isPro;
    }

    public int getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(int idProgram) {
        this.idProgram = idProgram;
    }

    public String getUrlImageHeader() {
        return urlImageHeader;
    }

    public void setUrlImageHeader(String urlImageHeader) {
        this.urlImageHeader = urlImageHeader;
    }

    public String getDurationWeeks() {
        return durationWeeks;
    }

    public void setDurationWeeks(String durationWeeks) {
        this.durationWeeks = durationWeeks;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlImagePresentation() {
        return urlImagePresentation;
    }

    public void setUrlImagePresentation(String urlImagePresentation) {
        this.urlImagePresentation = urlImagePresentation;
    }

    public String getCodePresentation() {
        return codePresentation;
    }

    public void setCodePresentation(String codePresentation) {
        this.codePresentation = codePresentation;
    }

    public String getUrlImageIntro() {
        return urlImageIntro;
    }

    public void setUrlImageIntro(String urlImageIntro) {
        this.urlImageIntro = urlImageIntro;
    }

    public String getCodeIntro() {
        return codeIntro;
    }

    public void setCodeIntro(String codeIntro) {
        this.codeIntro = codeIntro;
    }

    public String getIdCategoryGoal() {
        return idCategoryGoal;
    }

    public void setIdCategoryGoal(String idCategoryGoal) {
        this.idCategoryGoal = idCategoryGoal;
    }

    public String getIdInfluencers() {
        return idInfluencers;
    }

    public void setIdInfluencers(String idInfluencers) {
        this.idInfluencers = idInfluencers;
    }

    public String getPublic() {
        return _public;
    }

    public void setPublic(String _public) {
        this._public = _public;
    }

    public String getIdCategoryTypeProgram() {
        return idCategoryTypeProgram;
    }

    public void setIdCategoryTypeProgram(String idCategoryTypeProgram) {
        this.idCategoryTypeProgram = idCategoryTypeProgram;
    }

    public RealmList<RutineProgram> getRutines() {
        return rutines;
    }

    public void setRutines(RealmList<RutineProgram> rutines) {
        this.rutines = rutines;
    }

    /**
     * Returns false for null; otherwise it returns whatever equals gives for the two objects.
     */
    public boolean isEquals(Program p) {

        if (p == null) {
            return false;
        }

        return this.equals(p);

    }

    /**
     * Totals of reps and sets returned by getDataInfo.
     */
    public static class RequestDataInfo {
        public int reps = 0;
        public int sets = 0;
        public RequestDataInfo(int reps, int sets) {
            this.reps = reps;
            this.sets = sets;
        }
    }

    /**
     * Sums over every routine stored for this program's type, read through RutineProgram.getAll
     * rather than the rutines field, so getData() must find a TypeProgram. An exercise with a sets
     * form adds, for each DataForm, its sets times the larger of reps and repsMax. Any other
     * exercise adds series times reps. Example: a form row of 3 sets at reps 8 and repsMax 12 adds
     * 36 reps and 3 sets.
     */
    public RequestDataInfo getDataInfo() {
        int reps = 0, sets = 0;
        List<RutineProgram> list = RutineProgram.getAll(getData().getIdProgramType());
        for (RutineProgram rutine :list) {
            if (rutine.getExercises() != null) {
                for (ExerciseRutineProgram r : rutine.getExercises()) {
                    if (r.getSetsForm() != null && !r.getSetsForm().isEmpty()) {
                        for (DataForm d : r.getDataSetsForm()) {
                            reps += d.sets * (d.repsMax > d.reps ? d.repsMax : d.reps);
                            sets += d.sets;
                        }
                    } else {
                        reps += r.getSeries() * r.getReps();
                        sets += r.getSeries();
                    }
                }
            }
        }
        return new RequestDataInfo(reps, sets);
    }

    /**
     * One id gives "<singular label>: A". Several ids give "<plural label>: A, B and C", with
     * the last name joined by the localized "and". idInfluencers must be comma-separated
     * integers with no spaces, because Integer.parseInt throws on anything else. A null value
     * throws as well.
     */
    public String getAutors(Activity c) {
        String text = "", tempAutor = "";
        String[] autors = getIdInfluencers().split(",");
        int t = 0;
        for (String autor: autors) {
            tempAutor = "";
            if (t == 0) {
                tempAutor += autors.length == 1 ? c.getString(R.string.autor) : c.getString(R.string.autors);
                tempAutor += ": ";
            }
            if (autors.length == 1) {
                tempAutor += Autor.get(Integer.parseInt(autor)).getName();
            } else {
                if (t == 0) {
                    tempAutor += Autor.get(Integer.parseInt(autor)).getName();
                } else {
                    // With two ids the second is also the last, so the result reads "<plural
                    // label>: A and B" with no comma.
                    if (t == autors.length - 1) {
                        tempAutor += " " + c.getString(R.string.and) + " " + Autor.get(Integer.parseInt(autor)).getName();
                    } else {
                        tempAutor += ", " + Autor.get(Integer.parseInt(autor)).getName();
                    }
                }
            }
            text += tempAutor;
            t++;
        }
        return text;
    }

    /**
     * Joins like getAutors, but over idCategoryGoal and with Goal descriptions; the singular or
     * plural label is added only when label is true. Example: "2,5" with label false gives the two
     * descriptions joined by the localized "and". A null idCategoryGoal throws on split, and a
     * non-integer piece throws in parseInt.
     */
    public String getGoal(Activity c, boolean label) {
        String text = "", tempGoal = "";
        String[] goals = idCategoryGoal.split(",");
        int t = 0;
        for (String goal: goals) {
            tempGoal = "";
            if (t == 0 && label) {
                tempGoal += goals.length == 1 ? c.getString(R.string.goal) : c.getString(R.string.goals);
                tempGoal += ": ";
            }
            if (goals.length == 1) {
                tempGoal += Goal.get(Integer.parseInt(goal)).getDescription();
            } else {
                if (t == 0) {
                    tempGoal += Goal.get(Integer.parseInt(goal)).getDescription();
                } else {
                    if (t == goals.length - 1) {
                        tempGoal += " " + c.getString(R.string.and) + " " + Goal.get(Integer.parseInt(goal)).getDescription();
                    } else {
                        tempGoal += ", " + Goal.get(Integer.parseInt(goal)).getDescription();
                    }
                }
            }
            text += tempGoal;
            t++;
        }
        return text;
    }

    /**
     * Joins type category descriptions the same way, but its label is always the single
     * type_program string, whatever the count.
     */
    public String getType(Activity c, boolean label) {
        String text = "", tempType = "";
        String[] types = idCategoryTypeProgram.split(",");
        int t = 0;
        for (String type: types) {
            tempType = "";
            if (t == 0 && label) {
                tempType += c.getString( R.string.type_program );
                tempType += ": ";
            }
            if (types.length == 1) {
                tempType += CatTypeProgram.get(Integer.parseInt(type)).getDescription();
            } else {
                if (t == 0) {
                    tempType += CatTypeProgram.get(Integer.parseInt(type)).getDescription();
                } else {
                    if (t == types.length - 1) {
                        tempType += " " + c.getString(R.string.and) + " " + CatTypeProgram.get(Integer.parseInt(type)).getDescription();
                    } else {
                        tempType += ", " + CatTypeProgram.get(Integer.parseInt(type)).getDescription();
                    }
                }
            }
            text += tempType;
            t++;
        }
        return text;
    }

    /**
     * Returns live, managed results, so the default instance is left open for them. The query is
     * the same as getAll's, but getAll detaches the rows and closes the instance instead.
     */
    public static RealmResults<Program> getAllAsRealmResults() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Program> results = User.getCurrent().getType() == 1?
                realm.where(Program.class)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .findAll():
                realm.where(Program.class)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .equalTo("_public", "1")
                        .findAll();
        return results;
    }

    /**
     * Detached copies of the programs with isPro true that the current user may see, in use first
     * and then by descending id.
     */
    public static List<Program> getAllPRO() {
        List<Program> list = new ArrayList<Program>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Program> results = User.getCurrent().getType() == 1?
                realm.where(Program.class)
                        .equalTo("isPro", true)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .findAll():
                realm.where(Program.class)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .equalTo("isPro", true)
                        .equalTo("_public", "1")
                        .findAll();
        list = new ArrayList<Program>(realm.copyFromRealm(results));
        return list;
    }

    /**
     * copyFromRealm runs before close, so the returned programs stay readable after the instance
     * is closed but no longer follow database changes.
     */
    public static List<Program> getAll() {
        List<Program> list = new ArrayList<Program>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Program> results = User.getCurrent().getType() == 1?
                realm.where(Program.class)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .findAll():
                realm.where(Program.class)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .equalTo("_public", "1")
                        .findAll();
        list = new ArrayList<Program>(realm.copyFromRealm(results));
        realm.close();
        return list;
    }

    // 0 Peso corporal.
    // 1 Solo pesas.
    // 2 Pesas, barras y discos.
    // 3 TODAS

    public static RealmQuery getQueryTools(RealmQuery query, int idTools) {
        if (idTools == 3) {
            return query;
        } else if (idTools == 2) {
            return query.beginGroup()
                    .contains("typeProgram.tools", "|" + 1 + "|")
                    .contains("typeProgram.tools", "|" + 0 + "|")
                    .endGroup()
                    .and().beginGroup()
                    .not().contains("typeProgram.tools", "|" + 10 + "|")
                    .endGroup();
        } else if (idTools == 1) {
            return query.beginGroup()
                    .contains("typeProgram.tools", "|" + 0 + "|")
                    .endGroup()
                    .and().beginGroup()
                    .not().contains("typeProgram.tools", "|" + 10 + "|")
                    .not().contains("typeProgram.tools", "|" + 1 + "|")
                    .endGroup();
        } else {
            return query.beginGroup()
                    .contains("typeProgram.tools", "|" + 2 + "|")
                    .endGroup()
                    .and().beginGroup()
                    .not().contains("typeProgram.tools", "|" + 10 + "|")
                    .not().contains("typeProgram.tools", "|" + 1 + "|")
                    .endGroup();
        }
    }

    /**
     * Counts the visible programs that pass getQueryTools for idTools, so getListTools can hide
     * filters with no programs; the instance is closed once the count is read.
     */
    public static int countTools(int idTools) {
        Realm realm = Realm.getDefaultInstance();
        long count =  User.getCurrent().getType() == 1?
                getQueryTools(realm.where(Program.class), idTools)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .count():
                getQueryTools(realm.where(Program.class), idTools)
                        .sort("inUse", DESCENDING, "idProgram", DESCENDING)
                        .equalTo("_public", "1")
                        .count();
        realm.close();
        return (int)count;
    }

    /**
     * A value of -1 for days, levels or idGoal drops that condition. With exact, days must match,
     * the levels string must contain levels as text, and idGoal must be one of the program's goal
     * ids. Otherwise days is an upper bound and a level also admits the one below it: 3 takes
     * levels containing 3 or 2, 2 takes 2 or 1, and any other value takes 1. Example: days 4 and
     * levels 3, not exact, keeps programs with at most 4 days whose levels contain 3 or 2.
     */
    public static List<Program> getProgramsRecomended(int days, int levels, int idGoal, int idTools, boolean exact) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Program.class);
        if(User.getCurrent().getType() != 1) {
            query = query.equalTo("_public", "1");
        }
        RealmQuery queryFinal = getQueryTools(query, idTools);
        if(exact) {
            if(days != -1) {
                queryFinal = queryFinal.equalTo("typeProgram.days", days);
            }
            if(levels != -1) {
                queryFinal.contains("typeProgram.levels", "" + levels);
            }
            if(idGoal != -1) {
                queryFinal = matchGoal(queryFinal, idGoal);
            }
        } else {
            if(days != -1) {
                queryFinal = queryFinal.lessThanOrEqualTo("typeProgram.days", days);
            }
            if(levels != -1) {
                if(levels == 3) {
                    queryFinal = queryFinal.beginGroup()
                            .contains("typeProgram.levels", "" + 3)
                            .or().contains("typeProgram.levels", "" + 2)
                            .endGroup();
                } else if(levels == 2) {
                    queryFinal = queryFinal.beginGroup()
                            .contains("typeProgram.levels", "" + 2)
                            .or().contains("typeProgram.levels", "" + 1)
                            .endGroup();
                } else {
                    queryFinal = queryFinal.contains("typeProgram.levels", "" + 1);
                }
            }
            if(idGoal != -1) {
                queryFinal = matchGoal(queryFinal, idGoal);
            }
        }
        // Sorted by id, then levels, days and goal string, all descending; the list holds managed
        // objects from the default instance, which stays open.
        queryFinal.sort(
                new String[] { "idProgram", "typeProgram.levels", "typeProgram.days", "idCategoryGoal" },
                new Sort[] { DESCENDING, DESCENDING, DESCENDING, DESCENDING }
        );
        return new ArrayList<Program>(queryFinal.findAll());
    }

    /**
     * Detached copies, highest id first. idGoal must be one of the ids in idCategoryGoal.
     */
    public static List<Program> getByGoalPRO(int idGoal) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Program> results = User.getCurrent().getType() == 1?
                matchGoal(realm.where(Program.class), idGoal)
                        .equalTo("isPro", true)
                        .sort("idProgram", DESCENDING)
                        .findAll()
                :
                matchGoal(realm.where(Program.class), idGoal)
                        .equalTo("isPro", true)
                        .sort("idProgram", DESCENDING)
                        .equalTo("_public", "1")
                        .findAll();
        return realm.copyFromRealm(results);
    }

    /**
     * Same as getByGoalPRO without the isPro condition: detached copies, highest id first.
     */
    public static List<Program> getByGoal(int idGoal) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Program> results = User.getCurrent().getType() == 1?
                matchGoal(realm.where(Program.class), idGoal)
                        .sort("idProgram", DESCENDING)
                        .findAll()
                :
                matchGoal(realm.where(Program.class), idGoal)
                        .sort("idProgram", DESCENDING)
                        .equalTo("_public", "1")
                        .findAll();
        return realm.copyFromRealm(results);
    }

    /**
     * Example: idGoal 2 matches "2", "2,5", "5,2" and "5,2,7", but not "12" or "5,21".
     */
    private static RealmQuery<Program> matchGoal(RealmQuery<Program> query, int idGoal) {
        // idCategoryGoal holds comma-separated ids, so only whole ids match.
        return query.beginGroup()
                .equalTo("idCategoryGoal", "" + idGoal)
                .or().beginsWith("idCategoryGoal", idGoal + ",")
                .or().endsWith("idCategoryGoal", "," + idGoal)
                .or().contains("idCategoryGoal", "," + idGoal + ",")
                .endGroup();
    }

    /**
     * Counts programs that list idGoal and that the current user may see.
     */
    public static int getCountByGoal(int idGoal) {
        Realm realm = Realm.getDefaultInstance();
        long count = User.getCurrent().getType() == 1?
                matchGoal(realm.where(Program.class), idGoal)
                        .count()
                :
                matchGoal(realm.where(Program.class), idGoal)
                        .equalTo("_public", "1")
                        .count();
        return (int)count;
    }

    /**
     * Counts every program the current user may see, then closes the instance.
     */
    public static int getCount() {
        Realm realm = Realm.getDefaultInstance();
        long count = User.getCurrent().getType() == 1?
                realm.where(Program.class).count()
                :
                realm.where(Program.class).equalTo("_public", "1").count();
        realm.close();
        return (int)count;
    }

    /**
     * Counts programs flagged inUse, with no visibility filter.
     */
    public static int getCountCurrent() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(Program.class).equalTo("inUse", true).count();
        return (int)count;
    }

    /**
     * One entry for each current ProgramHistory, in ascending order, each resolved to its stored
     * Program by id. findFirst gives null when no program has that id, so the list can hold nulls.
     */
    public static List<Program> getCurrents() {
        List<ProgramHistory> list = ProgramHistory.getCurrents(ASCENDING);
        List<Program> result = new ArrayList<>();
        for (ProgramHistory p: list) {
            result.add(getId(p.getIdProgram()));
        }
        return result;
    }

    public static List<Program> getCurrents(Realm realm) {
        List<ProgramHistory> list = ProgramHistory.getCurrents(ASCENDING);
        List<Program> result = new ArrayList<>();
        for (ProgramHistory p: list) {
            result.add(getId(p.getIdProgram()));
        }
        return result;
    }

    /**
     * Managed program with this primary key from the default instance, or null when none is
     * stored.
     */
    public static Program getId(int id) {
        Realm realm = Realm.getDefaultInstance();
        Program program = realm.where(Program.class)
                .equalTo("idProgram", id)
                .findFirst();
        return program;
    }

    /**
     * Same lookup on the given Realm instance.
     */
    public static Program getId(int id, Realm r) {
        Program program = r.where(Program.class)
                .equalTo("idProgram", id)
                .findFirst();
        return program;
    }

    /**
     * Must be called on a managed program whose routine list is not null. Inside one transaction
     * it deletes each routine's exercises, then the routine, then the program. The loops run over
     * ArrayList snapshots, so they stay stable while the deletions shrink the managed lists.
     * beginTransaction throws if a transaction is already open on this instance.
     */
    public void delete() {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RutineProgram r : new ArrayList<RutineProgram>(getRutines())) {
            for (ExerciseRutineProgram e : new ArrayList<ExerciseRutineProgram>(r.getExercises())) {
                e.deleteFromRealm();
            }
            r.deleteFromRealm();
        }
        this.deleteFromRealm();

        realm.commitTransaction();

    }

    /**
     * Stores this unmanaged program and its routines in one transaction and returns the managed
     * program. Each routine's exercises are relinked to the app's stored Exercise rows. Their
     * muscle-group and equipment ids are gathered per routine and for the whole program into
     * pipe-wrapped strings. Afterwards this object's rutines field is an empty list, because the
     * routines were moved onto the managed copy.
     */
    public Program save() {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Random rnd = new Random();

        // The routines are set aside and the field emptied so that copyToRealmOrUpdate stores the
        // program alone; each routine is then saved separately and appended to the managed list
        // below.
        List<RutineProgram> rutinas = new ArrayList<>(rutines);
        rutines = new RealmList<RutineProgram>();
        Program program = realm.copyToRealmOrUpdate(this);

        List<Integer> tempMusculosByPrograma = new ArrayList();
        List<Integer> tempToolsByPrograma = new ArrayList();

        for (RutineProgram r: rutinas) {

            if (r.getColor() == null) {
                // Assigns a random color. Adding 16777216 forces seven hex digits, and
                // substring(1) drops the leading 1, leaving six zero-padded digits. Example: if
                // nextInt gives 255, the color is "#0000ff".
                r.setColor("#" + Integer.toHexString(rnd.nextInt(16777216) + 16777216).substring(1));
            }

            List<Integer> tempMusculos = new ArrayList();
            List<Integer> tempTools = new ArrayList();
            RutineProgram rutina = r.save(realm);

            // When a current history entry exists for this program and the routine's type, the
            // program and that TypeProgram are marked used, and the TypeProgram takes the
            // history's begin date; in that case TypeProgram.getIdRealm must find a row.
            ProgramHistory programHistory = ProgramHistory.getCurrentByIdReaml(IInteger.parseInteger(program.getIdProgram()), rutina.getIdProgramType(), realm);
            if (programHistory != null) {
                program.setUsed(true);
                TypeProgram typeProgram = TypeProgram.getIdRealm(rutina.getIdProgramType(), realm);
                typeProgram.setUsed(true);
                typeProgram.setDateBeginUsed(programHistory.getDateBeginUsed());
            }

            for (ExerciseRutineProgram e: rutina.getExercises()) {

                // The incoming exercises are detached before e.save and afterwards replaced by the
                // app's stored Exercise for each id, so the saved entry links to rows that already
                // exist.
                List<Exercise> exercises = e.getExercisesR();
                e.setExercisesR(null);
                ExerciseRutineProgram e_save = e.save(realm);

                RealmList<Exercise> tempExercises = new RealmList<>();

                for (Exercise ex: exercises) {
                    Exercise realEx = Exercise.getExerciseApp(ex.getIdExercise());
                    // The contains checks keep each id once, in first-seen order, both in this
                    // routine's list and in the program-wide list.
                    for (Integer m: realEx.getIntegerGroupMuscleAll()) {
                        if (!tempMusculosByPrograma.contains(m)) {
                            tempMusculosByPrograma.add(m);
                        }
                        if (!tempMusculos.contains(m)) {
                            tempMusculos.add(m);
                        }
                    }

                    for (Integer m: realEx.getIntegerEquipment()) {
                        if (!tempToolsByPrograma.contains(m)) {
                            tempToolsByPrograma.add(m);
                        }
                        if (!tempTools.contains(m)) {
                            tempTools.add(m);
                        }
                    }
                    tempExercises.add(realEx);
                }
                e_save.setExercisesR(tempExercises);
            }

            // Both branches of the ternary add "|", so each id ends up wrapped in pipes. Example:
            // ids 3 and 12 give "|3||12|", the form getQueryTools searches.
            String musc = "";
            for (Integer m: tempMusculos) {
                musc += (musc.equals("")?"|":"|");
                musc += m;
                musc += "|";
            }

            String tool = "";
            for (Integer m: tempTools) {
                tool += (tool.equals("")?"|":"|");
                tool += m;
                tool += "|";
            }

            rutina.setMuscles(musc);
            rutina.setTools(tool);
            program.getRutines().add(rutina);

        }

        // Program-wide strings over the ids from every routine, built the same way as the
        // per-routine ones.
        String musc = "";
        for (Integer m: tempMusculosByPrograma) {
            musc += (musc.equals("")?"|":"|");
            musc += m;
            musc += "|";
        }

        String tool = "";
        for (Integer m: tempToolsByPrograma) {
            tool += (tool.equals("")?"|":"|");
            tool += m;
            tool += "|";
        }

        // The first TypeProgram for this id receives the program-wide strings and is attached to
        // the program. setUsed then takes that TypeProgram's in-use flag, which overrides any
        // earlier setUsed(true) and either restamps or clears dateBeginUsed.
        List<TypeProgram> list = TypeProgram.getAll(
                IInteger.parseInteger(getIdProgram()),
                realm
        );
        if (!list.isEmpty()) {
            TypeProgram typeProgram = list.get(0);
            typeProgram.setMuscles(musc);
            typeProgram.setTools(tool);
            program.setTypeProgram(typeProgram);
            program.setUsed(typeProgram.getInUsed());
        }

        // Committing only here makes the program, routines, exercise links and strings appear
        // together.
        realm.commitTransaction();
        return program;

    }

    /**
     * Returns "" when the intro video URL is empty or getURL recognizes neither host; otherwise
     * returns a player page address built from the id and type that getURL extracts.
     */
    public String getUrlVideoIntroduction() {

        String url = "";

        if (urlVideoIntro == null || urlVideoIntro.isEmpty()) {
            return "";
        }

        String[] parts = getURL(urlVideoIntro);
        if (parts == null) {
            return "";
        }
        String idVideo = parts[0];
        String type = parts[1];

        url = "https://app.training.example/video.php?id=" + idVideo + "&type=" + type;

        return url;
    }

    /**
     * Same steps for the questions video.
     */
    public String getUrlVideoQuestion() {
        String url = "";

        if (urlVideoQuestions == null || urlVideoQuestions.isEmpty()) {
            return "";
        }

        String[] parts = getURL(urlVideoQuestions);
        if (parts == null) {
            return "";
        }
        String idVideo = parts[0];
        String type = parts[1];

        url = "https://app.training.example/video.php?id=" + idVideo + "&type=" + type;

        return url;
    }

    /**
     * Same steps for the presentation video.
     */
    public String getUrlPresentation() {
        String url = "";

        if (urlVideoPresentation == null || urlVideoPresentation.isEmpty()) {
            return "";
        }

        String[] parts = getURL(urlVideoPresentation);
        if (parts == null) {
            return "";
        }
        String idVideo = parts[0];
        String type = parts[1];

        url = "https://app.training.example/video.php?id=" + idVideo + "&type=" + type;

        return url;
    }

    /**
     * "youtu" is checked before "vimeo", so a URL containing both counts as YouTube. The id is
     * everything after the first 17 characters for YouTube and after the first 18 for Vimeo; a
     * shorter URL makes subSequence throw. Example: a 30-character YouTube URL yields its last 13
     * characters. Other hosts give null, which the callers turn into "".
     */
    public String[] getURL(String url) {

        boolean vimeo = url.contains("vimeo");
        if (url.contains("youtu")) {
            return new String[]{(String) url.subSequence(17, url.length()), "YOUTUBE"};
        } else if (vimeo) {
            return new String[]{(String) url.subSequence(18, url.length()), "VIMEO"};
        }
        return null;

    }

    /**
     * Counts every Daily linked to this program through its workout's routine. Unlike
     * getListDaily, it does not filter on dateEnd or deleted.
     */
    public int getCountDaily() {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .findAll();

        return dailies.size();

    }

    /**
     * Finished, not-deleted entries for this program, latest begin first.
     */
    public List<Daily> getListDaily() {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .sort("dateBegin", DESCENDING)
                .findAll();

        return new ArrayList<>(dailies);

    }

    /**
     * from is moved to 00:00:00.000 and to to 23:59:59.000 of their own days, and between includes
     * both ends. The range therefore runs from the start of dateFrom's day to the last second of
     * dateTo's day, in the device time zone.
     */
    public List<Daily> getListDaily(Date dateFrom, Date dateTo) {

        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(dateFrom);
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        calendarFrom.set(Calendar.MILLISECOND, 0);

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(dateTo);
        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);
        calendarTo.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .isNotNull("dateEnd")
                .isNotNull("dateBegin")
                .equalTo("deleted", 0)
                .between("dateBegin", calendarFrom.getTime(), calendarTo.getTime())
                .sort("dateBegin", DESCENDING)
                .findAll();

        return new ArrayList<>(dailies);

    }

    /**
     * Finished, not-deleted entries that began from midnight of date's day onward, with no upper
     * bound.
     */
    public List<Daily> getListDaily(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .isNotNull("dateEnd")
                .isNotNull("dateBegin")
                .equalTo("deleted", 0)
                .greaterThanOrEqualTo("dateBegin", calendar.getTime())
                .sort("dateBegin", DESCENDING)
                .findAll();

        return new ArrayList<>(dailies);

    }

    /**
     * Counts what getListDaily(dateFrom, dateTo) returns, using the same day bounds.
     */
    public int countDaily(Date dateFrom, Date dateTo) {

        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(dateFrom);
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        calendarFrom.set(Calendar.MILLISECOND, 0);

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(dateTo);
        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);
        calendarTo.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .isNotNull("dateEnd")
                .isNotNull("dateBegin")
                .equalTo("deleted", 0)
                .between("dateBegin", calendarFrom.getTime(), calendarTo.getTime())
                .sort("dateBegin", DESCENDING)
                .findAll();

        return dailies.size();

    }

    public int countDaily(Date date) {

        // Counts finished entries that began from midnight of date on.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .isNotNull("dateEnd")
                .isNotNull("dateBegin")
                .equalTo("deleted", 0)
                .greaterThanOrEqualTo("dateBegin", calendar.getTime())
                .sort("dateBegin", DESCENDING)
                .findAll();

        return dailies.size();

    }

    /**
     * First TypeProgram stored for this program id, or null if there is none; several callers
     * dereference the result without checking.
     */
    public TypeProgram getData() {

        Realm realm = Realm.getDefaultInstance();
        TypeProgram typeProgram = null;

        List<TypeProgram> list = TypeProgram.getAll(IInteger.parseInteger(getIdProgram()), realm);

        if (!list.isEmpty()) {
            typeProgram = list.get(0);
        }

        return typeProgram;

    }

    /**
     * Same lookup on the given instance.
     */
    public TypeProgram getData(Realm r) {

        TypeProgram typeProgram = null;

        List<TypeProgram> list = TypeProgram.getAll(IInteger.parseInteger(getIdProgram()), r);

        if (!list.isEmpty()) {
            typeProgram = list.get(0);
        }

        return typeProgram;

    }

    /**
     * Null when the program has no TypeProgram; otherwise the current history entry for the
     * program and that type, as ProgramHistory picks it.
     */
    public ProgramHistory getCurrentProgramHistory() {
        TypeProgram data = getData();
        if (data == null) {
            return null;
        }
        ProgramHistory programHistory = ProgramHistory.getCurrentById(Integer.valueOf(getIdProgram()), data.getIdProgramType());
        return programHistory;
    }

    public ProgramHistory getCurrentProgramHistory(Realm realm) {
        TypeProgram data = getData(realm);
        if (data == null) {
            return null;
        }
        ProgramHistory programHistory = ProgramHistory.getCurrentById(Integer.valueOf(getIdProgram()), data.getIdProgramType(), realm);
        return programHistory;
    }

    /**
     * Returns an empty list, not null, when there is no TypeProgram.
     */
    public List<ProgramHistory> getListProgramHistory() {
        TypeProgram data = getData();
        if (data == null) {
            return new ArrayList<>();
        }
        return ProgramHistory.getListByIdProgramAndProgramType(Integer.valueOf(getIdProgram()), data.getIdProgramType());
    }

    /**
     * Adds up routines week by week for the program's type; getData() must find a TypeProgram, or
     * tp.getIdProgramType() throws.
     */
    public int getCountRoutine() {

        TypeProgram tp = getData();
        int result = 0;
        List<Integer> weeks = RutineProgram.getWeeks(tp.getIdProgramType());
        for (Integer week: weeks) {
            List<RutineProgram> list = RutineProgram.getAllByWeek(tp.getIdProgramType(), week);
            result += list.size();
        }
        return result;

    }

    /**
     * Same count using the given instance for every lookup.
     */
    public int getCountRoutine(Realm realm) {

        TypeProgram tp = getData(realm);
        int result = 0;
        List<Integer> weeks = RutineProgram.getWeeks(tp.getIdProgramType(), realm);
        for (Integer week: weeks) {
            List<RutineProgram> list = RutineProgram.getAllByWeek(tp.getIdProgramType(), week, realm);
            result += list.size();
        }
        return result;

    }

    /**
     * Zero when there is no current history; otherwise finished sessions counted by
     * Daily.getCountDoneByPlan since that history's begin date.
     */
    public int getCountRoutinesDone() {

        ProgramHistory programHistory = getCurrentProgramHistory();
        if (programHistory == null) {
            return 0;
        }

        long count = Daily.getCountDoneByPlan(IInteger.parseInteger(getIdProgram()), programHistory.getDateBeginUsed());

        return (int)count;

    }

    /**
     * A history with an end date is counted between its begin and end dates; an open history is
     * counted from its begin date on.
     */
    public int getCountRoutinesDone(ProgramHistory programHistory) {

        long count = programHistory.getDateEndingUsed() == null
                ?
                Daily.getCountDoneByPlan(IInteger.parseInteger(getIdProgram()), programHistory.getDateBeginUsed())
                :
                Daily.getCountDoneByPlan(IInteger.parseInteger(getIdProgram()), programHistory.getDateBeginUsed(),  programHistory.getDateEndingUsed());

        return (int)count;

    }

    public int getCountRoutinesDone(Realm r) {

        ProgramHistory programHistory = getCurrentProgramHistory(r);
        if (programHistory == null) {
            return 0;
        }

        long count = Daily.getCountDoneByPlan(IInteger.parseInteger(getIdProgram()), programHistory.getDateBeginUsed(), r);

        return (int)count;

    }

    /**
     * Uses the default Realm instance.
     */
    public List<RutineProgram> getWorkout(Date date) {
        return getWorkout(date, Realm.getDefaultInstance());
    }

    /**
     * Maps date to a program week and day counted from the type's start, and returns that day's
     * routines. It needs a TypeProgram with a non-null getDateBeginUsed. A Monday start counts
     * from the start date itself. Other starts go through the branch below, which counts from
     * getDateBeginUsedBeginWeek or from IDate.endingWeek of it. Dates that fail the IDate checks
     * get an empty list.
     */
    public List<RutineProgram> getWorkout(Date date, Realm r) {

        Calendar calendar = Calendar.getInstance();
        TypeProgram tp = getData(r);
        calendar.setTime(tp.getDateBeginUsed());
        // Program started on a day other than Monday
        if (calendar.get(calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(calendar.MONDAY);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);

            // Chooses the reference point by how date compares, through IDate.after and
            // IDate.equalsC, with the ending week of the start week. The first branch counts from
            // the midnight of getDateBeginUsedBeginWeek and always returns week 1. The second
            // branch counts from the midnight of that week's ending.
            if (!IDate.after(IDate.endingWeek(tp.getDateBeginUsedBeginWeek()), calendar.getTime()) &&
                    !IDate.equalsC(IDate.endingWeek(tp.getDateBeginUsedBeginWeek()), calendar.getTime())) {
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(tp.getDateBeginUsedBeginWeek());
                calendarEnd.setFirstDayOfWeek(calendarEnd.MONDAY);
                calendarEnd.set(calendarEnd.HOUR_OF_DAY, 0);
                calendarEnd.set(calendarEnd.MINUTE, 0);
                calendarEnd.set(calendarEnd.SECOND, 0);
                calendarEnd.set(calendarEnd.MILLISECOND, 0);

                if (IDate.after(tp.getDateBeginUsed(), calendar.getTime()) ||
                        IDate.equalsC(IDate.initOnlyDate(tp.getDateBeginUsed()), calendar.getTime())) {

                    // d is the millisecond gap divided by a day's milliseconds and rounded, which
                    // absorbs daylight-saving shifts; dayDiference is IDate.diferentsLong's result
                    // divided by 1440 and rounded.
                    double days = new Double(calendar.getTime().getTime() - calendarEnd.getTime().getTime()) / (double) (86400000l);
                    int d = (int)Math.round(days);

                    long diference = IDate.diferentsLong(calendarEnd.getTime(), calendar.getTime());
                    int dayDiference = (int) Math.round(new Double(diference).doubleValue() / (double) (1440));
                    int weekJump = d / 7;
                    int dayJump = dayDiference - (7 * weekJump);
                    // The week is fixed at 1 and the day is the gap plus one. Example: with d and
                    // dayDiference both 3, weekJump is 0 and dayJump 3, giving week 1, day 4.
                    return RutineProgram.getAllByWeekAndDay(tp.getIdProgramType(), 1, dayJump + 1, r);
                }

                return new ArrayList<>();

            } else {

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(IDate.endingWeek(tp.getDateBeginUsedBeginWeek()));
                calendarEnd.setFirstDayOfWeek(calendarEnd.MONDAY);
                calendarEnd.set(calendarEnd.HOUR_OF_DAY, 0);
                calendarEnd.set(calendarEnd.MINUTE, 0);
                calendarEnd.set(calendarEnd.SECOND, 0);
                calendarEnd.set(calendarEnd.MILLISECOND, 0);

                if (IDate.after(tp.getDateBeginUsed(), calendar.getTime()) ||
                        IDate.equalsC(tp.getDateBeginUsed(), calendar.getTime())) {

                    double days = new Double(calendar.getTime().getTime() - calendarEnd.getTime().getTime()) / (double) (86400000l);
                    int d = (int)Math.round(days);

                    long diference = IDate.diferentsLong(calendarEnd.getTime(), calendar.getTime());
                    int dayDiference = (int) Math.round(new Double(diference).doubleValue() / (double) (1440));
                    int weekJump = d / 7;
                    int dayJump = dayDiference - (7 * weekJump);

                    // A gap of whole weeks maps to day 7 of the week before. Example: a 14-day gap
                    // gives weekJump 2 and dayJump 0, so week 2, day 7. A 7-day gap gives week 1,
                    // day 7, and a gap of 0 also gives week 1, day 7.
                    if (dayJump == 0) {
                        dayJump = 7;
                        if (weekJump > 0) {
                            weekJump--;
                        }
                    }

                    return RutineProgram.getAllByWeekAndDay(tp.getIdProgramType(), weekJump + 1, dayJump, r);
                }

                return new ArrayList<>();

            }
        }

        // Monday start: both dates are cut to midnight, and the gap is counted from the start date
        // itself.
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(tp.getDateBeginUsed());
        calendarEnd.setFirstDayOfWeek(calendarEnd.MONDAY);
        calendarEnd.set(calendarEnd.HOUR_OF_DAY, 0);
        calendarEnd.set(calendarEnd.MINUTE, 0);
        calendarEnd.set(calendarEnd.SECOND, 0);
        calendarEnd.set(calendarEnd.MILLISECOND, 0);

        calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(calendar.MONDAY);
        calendar.set(calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);

        if (!IDate.after(calendarEnd.getTime(), calendar.getTime()) &&
                !IDate.equalsC(calendarEnd.getTime(),  calendar.getTime())) {
            return new ArrayList<RutineProgram>();
        }

        double days = new Double(calendar.getTime().getTime() - calendarEnd.getTime().getTime()) / (double) (86400000l);
        int d = (int)Math.round(days);

        long diference = IDate.diferentsLong(calendarEnd.getTime(), calendar.getTime());
        int dayDiference = (int) Math.round(new Double(diference).doubleValue() / (double) (1440));
        int weekJump = d / 7;
        int dayJump = dayDiference - (7 * weekJump);
        // Example: with d and dayDiference both 9, weekJump is 1 and dayJump 2, giving week 2, day
        // 3; the start day itself gives week 1, day 1.
        return RutineProgram.getAllByWeekAndDay(tp.getIdProgramType(), weekJump + 1, dayJump + 1, r);

    }

    /**
     * Returns the 1-based program week that holds date, based on the first TypeProgram's start;
     * getData() must not return null.
     */
    public int getWeek(Date date) {

        int week;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getData().getDateBeginUsed());
        if (calendar.get(calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(calendar.MONDAY);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(IDate.endingWeek(getData().getDateBeginUsedBeginWeek()));

            // When IDate.after does not hold here, the result is week 1. This check uses the
            // end-of-week value before it is cut to midnight.
            if (!IDate.after(calendarEnd.getTime(), calendar.getTime())) {
                return 1;
            }

            calendarEnd.setFirstDayOfWeek(calendarEnd.MONDAY);
            calendarEnd.set(calendarEnd.HOUR_OF_DAY, 0);
            calendarEnd.set(calendarEnd.MINUTE, 0);
            calendarEnd.set(calendarEnd.SECOND, 0);
            calendarEnd.set(calendarEnd.MILLISECOND, 0);

            long diference = calendar.getTime().getTime() - calendarEnd.getTime().getTime();
            // Whole days are rounded across daylight-saving shifts, less one, then integer-divided
            // by 7, so day 7 stays in week 1.
            // Example: 8 days past the end of the start week returns 2, and 6 days returns 1.
            week = (int)Math.round((double)diference / (double) (86400000l));
            week = (week - 1) / 7;
        } else {
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(getData().getDateBeginUsedBeginWeek());
            calendarEnd.setFirstDayOfWeek(calendarEnd.MONDAY);
            calendarEnd.set(calendarEnd.HOUR_OF_DAY, 0);
            calendarEnd.set(calendarEnd.MINUTE, 0);
            calendarEnd.set(calendarEnd.SECOND, 0);
            calendarEnd.set(calendarEnd.MILLISECOND, 0);

            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(calendar.MONDAY);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);

            long diference = calendar.getTime().getTime() - calendarEnd.getTime().getTime();
            // Monday start: the rounded day count from the midnight of the start week's reference
            // date is divided by 7. Example: 13 days gives 13 / 7 = 1, so the method returns week
            // 2.
            week = (int)Math.round((double)diference / (double) (86400000l));
            week = week / 7;
        }

        return week + 1;

    }

}

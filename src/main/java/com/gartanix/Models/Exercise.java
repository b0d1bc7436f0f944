/*
 * Stores a workout exercise as a Realm object filled from JSON through Gson, and turns its
 * comma-separated muscle and equipment number strings into UI chips, label strings and coloured
 * body diagrams. An exercise is either an app exercise or a user-made one: isUser() is true when
 * idExercise is -1, and that choice selects which id is used for storage keys, favourites, image
 * cache keys and the SetComplete, RMExercise and RPEExercise lookups. The numbers in muscleGroup,
 * muscleGroupSec and tools are positions in the muscle_group and equipment_type string arrays.
 * initArrayMuscle maps each muscle number to named vector paths, which the image methods colour
 * and cache through CacheImage. Reads and writes go through Realm.getDefaultInstance(), and
 * deletion only sets the deleted flag, which every query built in this class filters out.
 */
package com.gartanix.Models;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.devs.vectorchildfinder.VectorChildFinder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.ApplicationGartanix;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Adapter.AdapterExercise;
import com.gartanix.Rules.Profile.adapter.AdapterAchievements;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;
import com.gartanix.Utils.IString;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Exercise extends RealmObject {

    /**
     * Turns on the Log.d traces in the body-image methods, which report whether a cached image was
     * reused or a new one saved.
     */
    private static boolean DEBUG = false;

    /**
     * Marker for an unset id, used by the constructor for id, idExercise and idExerciseUser;
     * saveUser checks it to decide whether to allocate a new user id, and isUser compares against
     * the same value -1.
     */
    @Ignore
    public static int ID_EMPTY = -1;

    @Ignore
    public boolean selected;

    /**
     * Realm primary key; saveApp and saveUser fill it before insertOrUpdate, reusing the key of
     * the matching stored row so that saving replaces that row instead of adding one.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    /**
     * Id of an app exercise, or -1 for a user exercise; isUser() rests on this value alone.
     */
    @Expose
    @SerializedName("id_exercise")
    private int idExercise;

    /**
     * Id of a user-made exercise; saveApp sets it to -1 and saveUser allocates a new one while it
     * still equals ID_EMPTY.
     */
    @Expose
    @SerializedName("id_exercise_user")
    private int idExerciseUser;

    @Expose
    @SerializedName("title")
    @Required
    private String title;

    @Expose
    @SerializedName("description")
    @Required
    private String description;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("url_video")
    @Required
    private String urlVideo;

    /**
     * Comma-separated primary muscle numbers, each a position in R.array.muscle_group and a case
     * of initArrayMuscle; the exact value "-1" is the whole-body case in generateImages.
     */
    @Expose
    @SerializedName("muscle_group")
    private String muscleGroup;

    /**
     * When true, getUrlImage builds the image address from fileName and extension instead of
     * returning urlImage.
     */
    @Expose
    @SerializedName("use_image_upload")
    private boolean useImageUpload;

    @Expose
    @SerializedName("file_name")
    private String fileName;

    @Expose
    @SerializedName("extension")
    private String extension;

    @Expose
    @SerializedName("url_image")
    private String urlImage;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Comma-separated positions in R.array.equipment_type, read by the equipment list and label
     * builders.
     */
    @Expose
    @SerializedName("tools")
    private String tools;

    /**
     * Comma-separated secondary muscle numbers; the constructor leaves it empty and the secondary
     * readers skip empty entries.
     */
    @Expose
    @SerializedName("muscle_group_sec")
    private String muscleGroupSec;

    @Expose
    @SerializedName("exercise_type")
    private int exerciseType;

    @Expose
    @SerializedName("help_video")
    private String helpVideo;

    @Expose
    private Date updated;

    @Expose
    private Date created;

    @Expose
    @SerializedName("deleted")
    private boolean deleted;

    /**
     * Stored favourite state, used as the first sort key of the list queries; it carries no JSON
     * annotation and saveApp and saveUser set it from the Favorite table.
     */
    private boolean isFavorite;

    public Exercise() {
        this.id = ID_EMPTY;
        this.idExercise = ID_EMPTY;
        this.idExerciseUser = ID_EMPTY;
        this.title = "";
        this.description = "";
        this.notes = "";
        this.urlVideo = "https://app.trainer.example/video.php?id=256043182&type=VIMEO";
        this.muscleGroup = "8";
        this.useImageUpload = false;

        this.tools = "1";
        this.muscleGroupSec = "";

        this.deleted = false;
        this.isFavorite = false;
    }

    /**
     * Creates an app exercise: with idExercise set to a value other than -1, isUser() returns
     * false.
     */
    public Exercise(int idExercise) {
        this();
        this.idExercise = idExercise;
    }

    @Override
    public String toString() {

        return "Exercise{" +
                "id=" + id +
                ", idExercise=" + idExercise +
                ", idExerciseUser=" + idExerciseUser +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", notes='" + notes + "\'" +
                ", urlVideo='" + urlVideo + '\'' +
                ", muscleGroup='" + muscleGroup + '\'' +
                ", useImageUpload=" + useImageUpload +
                ", fileName='" + fileName + '\'' +
                ", extension='" + extension + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", code='" + code + '\'' +
                ", tools='" + tools + '\'' +
                ", muscleGroupSec='" + muscleGroupSec + '\'' +
                ", exerciseType=" + exerciseType +
                ", helpVideo='" + helpVideo + '\'' +
                ", updated=" + updated +
                ", created=" + created +
                ", deleted=" + deleted +
                ", isFavorite=" + isFavorite +
                ", selected=" + selected +
                '}';
    }

    /**
     * Builds an exercise from a JSON object with the Gson instance from IJson; Gson calls a
     * no-argument constructor when one exists, so fields absent from the JSON keep the defaults
     * set there.
     */
    public static Exercise init(JsonObject jsonObject) {
        return IJson.initGson().fromJson(jsonObject, Exercise.class);
    }

    /**
     * Changes only this field; the Favorite table itself is changed through setFavorite.
     */
    public void setIsFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public String getHelpVideo() {
        return helpVideo;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds an id that does not clash between the two kinds: user exercise 12 gives "U12" and app
     * exercise 40 gives "40". generateDataBody hands it to its callback to tell which exercise an
     * image belongs to.
     */
    public String getIdGlobal() {
        return isUser() ? "U" + getIdExerciseUser() : "" + getIdExercise();
    }

    /**
     * Kind test used throughout the class: true only when idExercise is -1, whatever
     * idExerciseUser holds.
     */
    public boolean isUser() {
        return getIdExercise() == -1;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getIdExerciseUser() {
        return idExerciseUser;
    }

    public void setIdExerciseUser(int idExerciseUser) {
        this.idExerciseUser = idExerciseUser;
    }

    public int getIdExercise() {
        return idExercise;
    }

    public void setIdExercise(int idExercise) {
        this.idExercise = idExercise;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Rebuilds the stored link as a player link: getURL supplies the video id and provider, which
     * fill the id and type parameters. A null or empty link, or one naming neither provider, gives
     * an empty string.
     */
    public String getUrlVideo() {

        String[] url;
        if ((urlVideo == null || urlVideo.isEmpty())) {
            return "";
        } else {
            url = getURL(urlVideo);
            if (url == null) return "";
            else return "https://app.trainer.example/video.php?id=" + url[0] + "&type=" + url[1];
        }

    }

    // Extracts the video id and the provider from a YouTube embed snippet or a Vimeo link
    public String[] getURL(String url) {

        // Both provider checks are case-sensitive substring tests, and the YouTube branch is taken
        // first when both words appear.
        boolean isVimeo = url.contains("vimeo");
        boolean isYoutube = url.contains("youtube");
        String urlTemp = "";

        int i = 0;

        if (isYoutube) {

            // The YouTube branch needs the text to hold "https:" followed later by a double quote,
            // since the copy loop below stops only at that quote.
            i = url.indexOf("https:");

            char[] data = url.toCharArray();

            // Copies the URL up to the closing quote
            do {

                String letter = data[i] + "";

                if (!"".equals(letter) && !"\"".equals(letter)) {

                    urlTemp += data[i];

                }

                letter = data[i] + "";
                i++;

                if (letter.equals("\"")) {

                    break;

                }

            } while (true);
            // The first 30 characters of the copied address are dropped and the rest is returned
            // as the id.
            return new String[]{urlTemp.substring(30), "YOUTUBE"};

        } else if (isVimeo) {

            Log.d("URL", url.substring(18));

            // For Vimeo the id is everything after the first 18 characters of the link.
            return new String[]{url.substring(18), "VIMEO"};

        }
        return null;

    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public String getMuscleGroup() {
        return muscleGroup;
    }

    /**
     * Picks the picture for the first muscle of a comma-separated list from one of two resource
     * arrays chosen by isFront. Example: "3,8" uses entry 3; a first number outside the array,
     * such as -1, falls back to R.drawable.all_body, as does a null or empty string. A non-numeric
     * first entry makes Integer.valueOf throw NumberFormatException.
     */
    public static int getMuscleGroupImg(Context context, String json, boolean isFront) {
        if (json == null || json.isEmpty()) return R.drawable.all_body;

        String[] muscleGroups = json.split(",");
        TypedArray imgs = context.getResources().obtainTypedArray(isFront ? R.array.muscle_group_img : R.array.muscle_group_img_2);

        int id = Integer.valueOf(muscleGroups[0]);
        if (id < imgs.length() && id >= 0)
            return imgs.getResourceId(id, -1);

        return R.drawable.all_body;
    }

    /**
     * Passes IImage the id of whichever kind this exercise is together with isUser(), since the
     * same number can denote an app exercise and a user exercise.
     */
    public void getMuscleGroupImgBig(ImageView imgFApi, boolean isFront) {
        IImage.imageExerciseBig(isUser() ? getIdExerciseUser() : getIdExercise(), isUser(), imgFApi, isFront);
    }

    /**
     * Same id and kind selection as getMuscleGroupImgBig, using the normal-size IImage loader.
     */
    public void getMuscleGroupImg(ImageView imgFApi, boolean isFront) {
        IImage.imageExercise(isUser() ? getIdExerciseUser() : getIdExercise(), isUser(), imgFApi, isFront);
    }

    public boolean usedImageUploaded() {
        return this.useImageUpload;
    }

    public void setMuscleGroup(String muscleGroup) {
        this.muscleGroup = muscleGroup;
    }

    /**
     * With an uploaded image the address is the upload folder followed by fileName, a dot and
     * extension, so "squat" and "jpg" end it with "squat.jpg"; otherwise the stored urlImage is
     * returned, which may be null.
     */
    public String getUrlImage() {

        if (this.useImageUpload) {

            return "https://app.trainer.example/backend/web/uploads/exercise/" + this.fileName + "." + this.extension;

        } else {

            return this.urlImage;

        }

    }

    /**
     * Returns urlImage as stored, ignoring useImageUpload.
     */
    public String getUrlImageVideo() {
        return this.urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    public String getMuscleGroupSec() {
        return muscleGroupSec;
    }

    public void setMuscleGroupSec(String muscleGroupSec) {
        this.muscleGroupSec = muscleGroupSec;
    }

    /**
     * Appends the vector path names for one muscle number to the front and back lists, which
     * callers then colour. A muscle can add to one list or both, the same name can be added again
     * by a later call, and -1 or any number without a case adds nothing.
     */
    private static void initArrayMuscle(int muscle, List<String> frontList, List<String> backList) {

        switch (muscle) {
            case 0:
                //Pantorrillas
                frontList.add("Stroke-5");
                frontList.add("Stroke-7");
                frontList.add("Stroke-13");
                frontList.add("Stroke-15");
                frontList.add("Stroke-9");
                frontList.add("Stroke-17");
                frontList.add("Stroke-11");
                frontList.add("Stroke-19");
                break;
            case 1:
                //Trapecios
                backList.add("Fill-86");
                backList.add("Fill-78");
                backList.add("Fill-40");
                backList.add("Fill-82");
                backList.add("Fill-42");
                break;
            case 2:
                //Pantorrilla
                frontList.add("Fill-70");
                frontList.add("Fill-26");
                break;
            case 3:
                //Gluteos y Cuadricep
                frontList.add("Stroke-3");
                frontList.add("Stroke-65");
                break;
            case 4:
                //Cadriceps
                frontList.add("Fill-62");
                frontList.add("Fill-60");
                frontList.add("Fill-74");
                frontList.add("Fill-76");
                break;
            case 5:
                //Gluteos
                backList.add("Fill-46");
                backList.add("Fill-4");
                break;
            case 6:
                //Isquiospiernas
                backList.add("Fill-50");
                backList.add("Fill-8");
                backList.add("Fill-6");
                backList.add("Fill-48");
                break;
            case 7:
                //Cuello
                frontList.add("Fill-neck");
                backList.add("Fill-neck");
                break;
            case 8:
                //Abdominales
                frontList.add("Fill-36");
                frontList.add("Fill-40");
                frontList.add("Fill-42");
                frontList.add("Fill-48");
                frontList.add("Fill-46");
                frontList.add("Fill-44");
                break;
            case 9:
                //Hombros
                backList.add("Fill-shoulder-anterior-right");
                backList.add("Fill-shoulder-anterior-left");
                frontList.add("Fill-shoulder-middle-right");
                frontList.add("Fill-shoulder-middle-left");
                backList.add("Fill-shoulder-middle-left");
                backList.add("Fill-shoulder-middle-right");
                frontList.add("Fill-shoulder-poterior-right");
                frontList.add("Fill-shoulder-posterior-left");
                break;
            case 10:
                //Trapecios
                backList.add("Fill-86");
                backList.add("Fill-40");
                backList.add("Fill-78");
                break;
            case 11:
                //Gluteos y Cuadricep
                backList.add("Stroke-23");
                backList.add("Stroke-65");
                break;
            case 12:
                //Brazo
                backList.add("Fill-10");
                backList.add("Fill-12");
                backList.add("Fill-54");
                backList.add("Fill-52");
                frontList.add("Fill-56");
                frontList.add("Fill-52");
                frontList.add("Fill-50");
                frontList.add("Fill-54");
                break;
            case 13:
                //Espalda: shoulder-poterior
                frontList.add("Fill-shoulder-poterior-right");
                frontList.add("Fill-shoulder-posterior-left");
                break;
            case 14:
                //Espalda: shoulder-middle
                frontList.add("Fill-shoulder-middle-right");
                frontList.add("Fill-shoulder-middle-left");
                backList.add("Fill-shoulder-middle-left");
                backList.add("Fill-shoulder-middle-right");
                break;
            case 15:
                //Espalda: shoulder-anterior
                backList.add("Fill-shoulder-anterior-right");
                backList.add("Fill-shoulder-anterior-left");
                break;
            case 16:
                //Lumbar
                backList.add("Fill-80");
                backList.add("Fill-86");
                break;
            case -1:
                //Todo el cuerpo
                break;
        }

    }

    /**
     * Collects path names for every primary muscle into "front" and "back" lists. Example: "8,12"
     * gives the six abdominal paths followed by four arm paths for the front, and four arm paths
     * for the back. Null muscleGroup gives two empty lists.
     */
    public ArrayMap<String, List<String>> getIdPathVectorStringGroupMusclePrimary() {
        if (muscleGroup == null) {
            ArrayMap<String, List<String>> lists = new ArrayMap<>();
            lists.put("front", new ArrayList<String>());
            lists.put("back", new ArrayList<String>());
            return lists;
        }

        String[] primaryMuscle = muscleGroup.split(",");

        List<String> listFront = new ArrayList<>();
        List<String> listBack = new ArrayList<>();
        for (int i = 0; i < primaryMuscle.length; i++) {
            // Entries go straight to parseInt here, so an empty or non-numeric entry throws
            // NumberFormatException.
            initArrayMuscle(Integer.parseInt(primaryMuscle[i]), listFront, listBack);
        }

        ArrayMap<String, List<String>> lists = new ArrayMap<>();
        lists.put("front", listFront);
        lists.put("back", listBack);

        return lists;
    }

    /**
     * Same as the primary version but reads muscleGroupSec; null gives two empty lists.
     */
    public ArrayMap<String, List<String>> getIdPathVectorStringGroupMuscleSecundary() {
        if (muscleGroupSec == null) {
            ArrayMap<String, List<String>> lists = new ArrayMap<>();
            lists.put("front", new ArrayList<String>());
            lists.put("back", new ArrayList<String>());
            return lists;
        }
        String[] secundarioMuscle = muscleGroupSec.split(",");

        List<String> listFront = new ArrayList<>();
        List<String> listBack = new ArrayList<>();
        for (int i = 0; i < secundarioMuscle.length; i++) {
            // The default "" splits into one empty entry, which this check skips, so an exercise
            // without secondary muscles gives two empty lists.
            if (!secundarioMuscle[i].isEmpty())
                initArrayMuscle(Integer.parseInt(secundarioMuscle[i]), listFront, listBack);
        }


        ArrayMap<String, List<String>> lists = new ArrayMap<>();
        lists.put("front", listFront);
        lists.put("back", listBack);

        return lists;
    }

    /**
     * Builds one unchecked CheckBox per muscle_group name; the position in the returned list
     * equals the muscle number stored in muscleGroup, so a caller can map checked boxes back to
     * numbers. The params are LinearLayout.LayoutParams, so the margins take effect in a
     * LinearLayout parent.
     */
    public static List<CheckBox> getButtonGroupMuscle(Activity activity) {

        String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
        List<CheckBox> checkBoxes = new ArrayList<>();

        for (int i = 0; i < muscleGroup.length; i++) {

            CheckBox chip = new CheckBox(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));
            chip.setLayoutParams(params);

            chip.setGravity(Gravity.CENTER);

            chip.setText(muscleGroup[i]);
            chip.setTextColor(activity.getResources().getColor(R.color.white));
            chip.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_group));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_xs));
            // Removing the button drawable leaves only the text and background, so the box is
            // drawn as a chip without a tick mark.
            chip.setButtonDrawable(null);

            chip.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));

            chip.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            chip.setTypeface(font);

            checkBoxes.add(chip);
        }

        return checkBoxes;
    }

    /**
     * Filter variant of getButtonGroupMuscle: smaller text, a right margin only, no vertical
     * padding and the filter background; list positions still match muscle numbers.
     */
    public static List<CheckBox> getButtonGroupMuscleFilter(Activity activity) {

        String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
        List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

        for (int i = 0; i < muscleGroup.length; i++) {

            CheckBox chip = new CheckBox(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding_xs),
                    0);
            chip.setLayoutParams(params);

            chip.setGravity(Gravity.CENTER);

            chip.setText(muscleGroup[i]);
            chip.setTextColor(activity.getResources().getColor(R.color.white));
            chip.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_group_filter));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_3xs));
            chip.setButtonDrawable(null);

            chip.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    0);

            chip.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            chip.setTypeface(font);

            checkBoxes.add(chip);
        }

        return checkBoxes;
    }

    /**
     * Equipment filter chips; as with the muscle chips, position i in the list is equipment number
     * i as stored in tools.
     */
    public static List<CheckBox> getButtonEquipmentTypeFilter(Activity activity) {

        String[] equipmentType = activity.getResources().getStringArray(R.array.equipment_type);
        List<CheckBox> checkBoxes = new ArrayList<>();

        for (int i = 0; i < equipmentType.length; i++) {
            CheckBox buttonGroupMuscle = new CheckBox(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding_xs),
                    0);
            buttonGroupMuscle.setLayoutParams(params);

            buttonGroupMuscle.setGravity(Gravity.CENTER);

            buttonGroupMuscle.setText(equipmentType[i]);
            buttonGroupMuscle.setTextColor(activity.getResources().getColor(R.color.white));
            buttonGroupMuscle.setBackground(activity.getDrawable(R.drawable.background_btn_tools_filter));
            buttonGroupMuscle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_3xs));
            buttonGroupMuscle.setButtonDrawable(null);

            buttonGroupMuscle.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    0);

            buttonGroupMuscle.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            buttonGroupMuscle.setTypeface(font);

            checkBoxes.add(buttonGroupMuscle);
        }

        return checkBoxes;
    }

    /**
     * Equipment chips styled like getButtonGroupMuscle, with the same background, padding and text
     * size, but labelled from R.array.equipment_type.
     */
    public static List<CheckBox> getButtonEquipmentType(Activity activity) {

        String[] muscleGroup = activity.getResources().getStringArray(R.array.equipment_type);
        List<CheckBox> checkBoxes = new ArrayList<>();

        for (int i = 0; i < muscleGroup.length; i++) {
            CheckBox buttonGroupMuscle = new CheckBox(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));
            buttonGroupMuscle.setLayoutParams(params);

            buttonGroupMuscle.setGravity(Gravity.CENTER);

            buttonGroupMuscle.setText(muscleGroup[i]);
            buttonGroupMuscle.setTextColor(activity.getResources().getColor(R.color.white));
            buttonGroupMuscle.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_group));
            buttonGroupMuscle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_xs));
            buttonGroupMuscle.setButtonDrawable(null);

            buttonGroupMuscle.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));

            buttonGroupMuscle.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            buttonGroupMuscle.setTypeface(font);

            checkBoxes.add(buttonGroupMuscle);
        }

        return checkBoxes;
    }

    /**
     * Merges primary and secondary numbers without duplicates, keeping first-seen order. Example:
     * primary "3,4" and secondary "4,6" give [3, 4, 6]. A null primary or a null or empty
     * secondary contributes nothing.
     */
    public List<Integer> getIntegerGroupMuscleAll() {
        List<Integer> list = new ArrayList<>();

        if (muscleGroup != null) {

            String[] primary = muscleGroup.split(",");
            for (int i = 0; i < primary.length; i++) {
                if (primary[i] != "") {

                    if (!list.contains(IInteger.parseInteger(primary[i])))
                        list.add(IInteger.parseInteger(primary[i]));

                }
            }

        }

        if (muscleGroupSec != null && !muscleGroupSec.isEmpty()) {

            String[] secundario = muscleGroupSec.split(",");
            for (int i = 0; i < secundario.length; i++) {
                if (secundario[i] != "") {

                    if (!list.contains(IInteger.parseInteger(secundario[i])))
                        list.add(IInteger.parseInteger(secundario[i]));

                }
            }

        }

        return list;
    }

    /**
     * Primary numbers in stored order with duplicates kept; an empty list when muscleGroup is
     * null.
     */
    public List<Integer> getIntegerGroupMusclePrimary() {

        if (muscleGroup != null) {

            List<Integer> list = new ArrayList<>();
            String[] primary = muscleGroup.split(",");
            for (int i = 0; i < primary.length; i++) {
                if (primary[i] != "") {

                    list.add(IInteger.parseInteger(primary[i]));

                }
            }
            return list;

        }

        return new ArrayList<>();
    }

    /**
     * Secondary numbers in stored order; an empty list when muscleGroupSec is null or empty.
     */
    public List<Integer> getIntegerGroupMuscleSecundary() {
        if (muscleGroupSec != null && !muscleGroupSec.isEmpty()) {

            List<Integer> list = new ArrayList<>();
            String[] primary = muscleGroupSec.split(",");
            for (int i = 0; i < primary.length; i++) {
                if (primary[i] != "") {

                    list.add(IInteger.parseInteger(primary[i]));

                }
            }
            return list;

        }

        return new ArrayList<>();
    }

    /**
     * Equipment numbers from tools, skipping empty entries; an empty list when tools is null, so
     * "" gives [] and "1,3" gives [1, 3].
     */
    public List<Integer> getIntegerEquipment() {
        if (tools != null) {

            List<Integer> list = new ArrayList<>();
            String[] tool = tools.split(",");
            for (int i = 0; i < tool.length; i++) {

                if (!tool[i].equals(""))
                    list.add(IInteger.parseInteger(tool[i]));

            }
            return list;

        }

        return new ArrayList<>();
    }

    /**
     * One label per tools entry, named from R.array.equipment_type by position. Null tools gives
     * null rather than an empty array, and a number outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public TextView[] getTextViewTools(Activity activity) {
        if (tools != null) {

            String[] tool = tools.split(",");
            TextView[] list = new TextView[tool.length];
            String[] equipment = activity.getResources().getStringArray(R.array.equipment_type);
            for (int i = 0; i < tool.length; i++) {

                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.padding_sm), 0);
                textView.setLayoutParams(params);

                textView.setGravity(Gravity.CENTER);

                // An empty entry still produces a styled label, just without text, so every slot
                // of the array is filled.
                if(!tool[i].isEmpty())
                    textView.setText(equipment[Integer.parseInt(tool[i])]);

                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackground(activity.getDrawable(R.drawable.background_btn_tools));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
                textView.setPadding(
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding));

                textView.setElevation(4F);

                Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

                textView.setTypeface(font);

                list[i] = textView;
            }
            return list;

        }

        return null;
    }

    /**
     * Same labels as getTextViewTools, built from a given list of equipment numbers instead of the
     * tools field; each number must be a valid position in R.array.equipment_type.
     */
    public static TextView[] initTextViewTools(Activity activity, List<Integer> integers) {

        TextView[] list = new TextView[integers.size()];
        String[] muscleGroup = activity.getResources().getStringArray(R.array.equipment_type);

        for (int i = 0; i < integers.size(); i++) {
            TextView chip = new TextView(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                    0);
            chip.setLayoutParams(params);

            chip.setGravity(Gravity.CENTER);

            chip.setText(muscleGroup[integers.get(i)]);
            chip.setTextColor(activity.getResources().getColor(R.color.white));
            chip.setBackground(activity.getDrawable(R.drawable.background_btn_tools));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
            chip.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));

            chip.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            chip.setTypeface(font);

            list[i] = chip;
        }

        return list;
    }

    /**
     * Returns null when muscleGroup is null; otherwise there is one slot per comma entry. Empty and
     * -1 entries leave null slots.
     */
    public TextView[] getTextViewGroupMusclePrimary(Activity activity) {
        if (muscleGroup != null) {

            String[] primary = muscleGroup.split(",");
            TextView[] list = new TextView[primary.length];
            // This local array of names hides the muscleGroup field for the rest of the block;
            // primary already holds the split field value.
            String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
            for (int i = 0; i < primary.length; i++) {

                if (primary[i].isEmpty() || Integer.parseInt(primary[i]) == -1) continue;

                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        0,
                        0,
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        0);
                textView.setLayoutParams(params);

                textView.setGravity(Gravity.CENTER);

                // After the skip above, only negative numbers other than -1 reach the else branch,
                // and they are labelled with the all_body text.
                if (Integer.parseInt(primary[i]) >= 0)
                    textView.setText(muscleGroup[Integer.parseInt(primary[i])]);
                else
                    textView.setText(activity.getString(R.string.all_body));

                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_involverd_primary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
                textView.setPadding(
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding));

                textView.setElevation(4F);

                Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

                textView.setTypeface(font);

                list[i] = textView;
            }
            return list;

        }

        return null;
    }

    /**
     * Lists the merged primary and secondary muscles from getIntegerGroupMuscleAll as grey labels,
     * so a muscle present in both lists is shown once. A null muscleGroup gives an empty array
     * rather than null, and the secondary list alone is not enough to produce labels.
     */
    public TextView[] getTextViewGroupMusclePrimaryGray(Context activity) {
        if (muscleGroup != null) {

            List<Integer> integerGroupMusclePrimary = getIntegerGroupMuscleAll();

            String[] primary = new String[integerGroupMusclePrimary.size()];

            int i = 0;
            for (Integer muscle : integerGroupMusclePrimary) {
                primary[i] = "" + muscle;
                i++;
            }

            TextView[] list = new TextView[primary.length];
            String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
            for (i = 0; i < primary.length; i++) {

                if (primary[i].isEmpty() && Integer.parseInt(primary[i]) == -1) continue;

                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        0,
                        0,
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        0);
                textView.setLayoutParams(params);

                textView.setGravity(Gravity.CENTER);

                // Negative numbers are labelled with the all_body text; any other number indexes
                // R.array.muscle_group and must be inside it.
                if (Integer.parseInt(primary[i]) >= 0)
                    textView.setText(muscleGroup[Integer.parseInt(primary[i])]);
                else
                    textView.setText(activity.getString(R.string.all_body));

                textView.setTextColor(activity.getResources().getColor(R.color.gray_2));
                textView.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_involverd_primary_gray));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_3xs));
                textView.setPadding(
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm));

                textView.setElevation(4F);

                // Loading the font through ResourcesCompat needs only a Context, while the
                // Activity-based builders take theirs from ApplicationGartanix.
                Typeface font = ResourcesCompat.getFont(activity, R.font.rubik_regular);

                textView.setTypeface(font);

                list[i] = textView;
            }
            return list;

        }

        return new TextView[0];
    }

    /**
     * Grey, non-clickable equipment labels from tools. Empty entries leave null slots, so callers
     * must skip nulls, and null tools gives an empty array.
     */
    public TextView[] getTextViewGroupEquipmentOrange(Context activity) {
        if (tools != null) {

            String[] primary = tools.split(",");
            TextView[] list = new TextView[primary.length];
            String[] muscleGroup = activity.getResources().getStringArray(R.array.equipment_type);
            for (int i = 0; i < primary.length; i++) {

                if (primary[i].isEmpty())
                    continue;

                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        0,
                        0,
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        0);
                textView.setLayoutParams(params);

                textView.setGravity(Gravity.CENTER);
                textView.setText(muscleGroup[Integer.parseInt(primary[i])]);
                textView.setTextColor(activity.getResources().getColor(R.color.toolsGray));
                textView.setBackground(activity.getDrawable(R.drawable.background_btn_tools_involverd_gray));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_3xs));
                textView.setClickable(false);
                textView.setPadding(
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_sm));

                textView.setElevation(4F);

                Typeface font = ResourcesCompat.getFont(activity, R.font.rubik_regular);

                textView.setTypeface(font);

                list[i] = textView;
            }
            return list;

        }
        return new TextView[0];
    }

    /**
     * Returns the muscle names; index i is the name of muscle number i.
     */
    public static String[] getMuscle(Context activity) {

        return activity.getResources().getStringArray(R.array.muscle_group);
    }

    /**
     * Labels for a given list of muscle numbers, with primary choosing the primary or secondary
     * background. A negative number yields a styled label without text, and every slot is filled,
     * unlike the field-based builders.
     */
    public static TextView[] initTextViewGroup(Activity activity, List<Integer> integers, boolean primary) {

        TextView[] list = new TextView[integers.size()];
        String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);

        for (int i = 0; i < integers.size(); i++) {
            TextView textView = new TextView(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                    0,
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                    0);
            textView.setLayoutParams(params);

            textView.setGravity(Gravity.CENTER);

            // Only non-negative numbers are looked up, so -1 gives no text here instead of the
            // all_body text used by the primary builders.
            if (integers.get(i) >= 0)
                textView.setText(muscleGroup[integers.get(i)]);

            textView.setClickable(false);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setBackground(activity.getDrawable((primary) ? R.drawable.background_btn_muscle_involverd_primary : R.drawable.background_btn_muscle_involverd_secundary));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
            textView.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));

            textView.setElevation(4F);

            Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

            textView.setTypeface(font);

            list[i] = textView;
        }

        return list;
    }

    /**
     * Secondary labels; returns null when muscleGroupSec is null or empty, and leaves null slots
     * for empty and -1 entries. Other negative numbers get a label without text.
     */
    public TextView[] getTextViewGroupMuscleSecundary(Activity activity) {
        if (muscleGroupSec != null && !muscleGroupSec.isEmpty()) {

            String[] secundario = muscleGroupSec.split(",");
            TextView[] list = new TextView[secundario.length];
            String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
            for (int i = 0; i < secundario.length; i++) {

                if (!secundario[i].isEmpty() && Integer.parseInt(secundario[i]) != -1) {
                    TextView textView = new TextView(activity);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(
                            0,
                            0,
                            activity.getResources().getDimensionPixelSize(R.dimen.padding_sm),
                            0);
                    textView.setLayoutParams(params);

                    textView.setGravity(Gravity.CENTER);

                    if (Integer.parseInt(secundario[i]) >= 0)
                        textView.setText(muscleGroup[Integer.parseInt(secundario[i])]);

                    textView.setClickable(false);
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                    textView.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_involverd_secundary));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
                    textView.setPadding(
                            activity.getResources().getDimensionPixelSize(R.dimen.padding),
                            activity.getResources().getDimensionPixelSize(R.dimen.padding),
                            activity.getResources().getDimensionPixelSize(R.dimen.padding),
                            activity.getResources().getDimensionPixelSize(R.dimen.padding));

                    Typeface font = ((ApplicationGartanix) activity.getApplication()).getFontLight();

                    textView.setTypeface(font);

                    textView.setElevation(4F);

                    list[i] = textView;
                }

            }
            return list;

        }

        return null;
    }

    /**
     * Joins the primary muscle names with ", ". For "0,8" the names at positions 0 and 8 are
     * collected, Arrays.toString gives "[A, B]" and the two replace calls strip the brackets. Each
     * entry must be a valid position; null muscleGroup gives "".
     */
    public String getStringGroupMuscle(Context activity) {
        if (muscleGroup != null) {

            String[] primary = muscleGroup.split(",");
            String[] list = new String[primary.length];
            String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
            for (int i = 0; i < primary.length; i++) {
                list[i] = muscleGroup[Integer.parseInt(primary[i])];
            }

            // The replace calls also remove any bracket that appears inside a name.
            return Arrays.toString(list).replace("[", "").replace("]", "");

        }

        return "";
    }

    /**
     * Returns 0 to n-1 for the n muscle names, that is every muscle number, in order.
     */
    public static List<Integer> getGroupMuscle(Context activity) {
        String[] muscleGroup = activity.getResources().getStringArray(R.array.muscle_group);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < muscleGroup.length; i++) {
            list.add(new Integer(i));
        }

        return list;
    }

    /**
     * Same join as getStringGroupMuscle over tools and R.array.equipment_type; the default tools
     * "1" gives the single name at position 1.
     */
    public String getStringTools(Context activity) {
        if (tools != null) {

            String[] primary = tools.split(",");
            String[] list = new String[primary.length];
            String[] muscleGroup = activity.getResources().getStringArray(R.array.equipment_type);
            for (int i = 0; i < primary.length; i++) {
                list[i] = muscleGroup[Integer.parseInt(primary[i])];
            }

            return Arrays.toString(list).replace("[", "").replace("]", "");

        }

        return "";
    }

    /**
     * The three allocators ask IInteger.getIDUnique for a new value of the named field: id is the
     * primary key, idExercise the app id and idExerciseUser the user id.
     */
    public static int getAutoincrement() {

        int id = IInteger.getIDUnique(Realm.getDefaultInstance(), Exercise.class, "id");

        return id;
    }

    public static int getAutoincrementApp() {

        int id = IInteger.getIDUnique(Realm.getDefaultInstance(), Exercise.class, "idExercise");

        return id;
    }

    public static int getAutoincrementUser() {

        int id = IInteger.getIDUnique(Realm.getDefaultInstance(), Exercise.class, "idExerciseUser");

        return id;
    }

    /**
     * Stores this object as an app exercise and returns true once the transaction has run.
     * idExerciseUser is forced to -1 so only the app id identifies the row.
     */
    public boolean saveApp() {

        Exercise exercise = getExerciseApp(this.idExercise);

        // The lookup matches a non-deleted row with the same idExercise and reuses its primary
        // key, so the write below replaces that row; without a match a new key is allocated.
        this.id = exercise == null ? Exercise.getAutoincrement() : exercise.getId();
        this.idExerciseUser = -1;

        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The favourite flag follows the Favorite table: true only while a Favorite row
                // exists.
                Favorite favorite = Favorite.getByExercise(Exercise.this.idExercise, false);
                setIsFavorite(favorite != null);
                // For an unmanaged object, insertOrUpdate writes every field of the row, so values
                // the caller did not set overwrite those stored.
                realm.insertOrUpdate(Exercise.this);
            }
        });

        return true;
    }

    public boolean saveUser() {

        // This reuses the primary key of the stored, non-deleted row with the same idExerciseUser.
        // insertOrUpdate then replaces that row instead of adding a second one.
        Exercise exercise = getExerciseUser(this.idExerciseUser);
        this.id = exercise == null || this.idExerciseUser == ID_EMPTY ? Exercise.getAutoincrement() : exercise.getId();

        // A new user exercise gets its own user id here; its primary key was already allocated
        // above because idExerciseUser was still ID_EMPTY.
        if (this.idExerciseUser == ID_EMPTY)
            this.idExerciseUser = Exercise.getAutoincrementUser();

        // Setting idExercise to -1 makes isUser() true for the stored row.
        this.idExercise = -1;

        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Favourite lookup by user id with the user flag set, the counterpart of the app
                // lookup in saveApp.
                Favorite favorite = Favorite.getByExercise(Exercise.this.idExerciseUser, true);
                setIsFavorite(favorite != null);
                realm.insertOrUpdate(Exercise.this);
            }
        });

        return true;
    }

    /**
     * Non-deleted exercises, favourites first and then by title A to Z. The ArrayList is a plain
     * list, but its elements are still managed Realm objects tied to the calling thread.
     */
    public static List<Exercise> getAll() {

        List<Exercise> list = new ArrayList<>(Realm.getDefaultInstance().where(Exercise.class)
                .equalTo("deleted", false)
                .sort("isFavorite", Sort.DESCENDING, "title", Sort.ASCENDING)
                .findAll());

        return list;
    }

    /**
     * Only exercises with at least one completed set and a positive maximum weight become items,
     * in the same favourite-then-title order; the count and weight come from SetComplete.
     */
    public static List<AdapterExercise.Item> getAllWithStats() {

        List<AdapterExercise.Item> items = new ArrayList<>();

        List<Exercise> list = new ArrayList<>(Realm.getDefaultInstance().where(Exercise.class)
                .equalTo("deleted", false)
                .sort("isFavorite", Sort.DESCENDING, "title", Sort.ASCENDING)
                .findAll());

        for (Exercise exercise : list) {
            long count = SetComplete.getCountDone(exercise);

            if (count > 0) {
                AdapterExercise.Item item = new AdapterExercise.Item();
                item.exercise = exercise;
                item.done = SetComplete.getCountDone(exercise);
                item.weight = SetComplete.getMaxWeight(exercise);
                if (item.weight > 0) items.add(item);
            }
        }

        return items;
    }

    /**
     * Weight RM of the best set for this exercise's id and kind, or 0 when SetComplete.getBest
     * finds none.
     */
    public float getRMCurrent() {
        SetComplete setComplete = SetComplete.getBest(isUser() ? getIdExerciseUser() : getIdExercise(), isUser());
        if (setComplete == null)
            return 0;
        return setComplete.getWeightRm();
    }

    /**
     * Weight RM of the first set for this exercise's id and kind, or 0 when there is none.
     */
    public float getRMFirts() {
        SetComplete setComplete = SetComplete.getFirst(isUser() ? getIdExerciseUser() : getIdExercise(), isUser());
        if (setComplete == null)
            return 0;
        return setComplete.getWeightRm();
    }

    /**
     * Builds achievement items for exercises with a positive maximum weight whose current RM
     * differs from their first RM. Item titles are upper-cased, and the id and isUser flag follow
     * the exercise's kind.
     */
    public static List<AdapterAchievements.Item> getAllAchievements() {

        List<AdapterAchievements.Item> items = new ArrayList<>();

        List<Exercise> list = new ArrayList<>(Realm.getDefaultInstance().where(Exercise.class)
                .equalTo("deleted", false)
                .sort("isFavorite", Sort.DESCENDING, "title", Sort.ASCENDING)
                .findAll());

        for (Exercise exercise : list) {

            if (SetComplete.getMaxWeight(exercise) > 0) {
                float actual = exercise.getRMCurrent();
                exercise.getRMFirts();

                String now = IString.getWeightFormatt(actual);
                String old2 = IString.getWeightFormatt(exercise.getRMFirts());

                // The comparison is on the formatted texts, so a change that
                // IString.getWeightFormatt renders the same produces no item.
                if (!now.equals(old2)) {
                    AdapterAchievements.Item item = new AdapterAchievements.Item();
                    item.idExercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
                    item.isUser = exercise.isUser();
                    item.title = exercise.getTitle().toUpperCase();
                    item.rmCurrent = IString.getWeightFormatt(actual);
                    item.rmOld = IString.getWeightFormatt(exercise.getRMFirts());
                    items.add(item);
                }
            }

        }

        return items;
    }

    /**
     * Looks up the RM record by the id of this exercise's kind and returns it only when weight,
     * reps and value are all positive; otherwise null.
     */
    public RMExercise getRM() {

        RMExercise rm = idExercise == -1 ? RMExercise.getIdExerciseUser(idExerciseUser) : RMExercise.getIdExercise(idExercise);

        if (rm == null) return null;

        if (rm.getWeight() > 0 && rm.getReps() > 0 && rm.getValue() > 0)
            return rm;
        else
            return null;
    }

    /**
     * Returns the RPE record only when rep1, rep4 and rep8 are all positive, which getValuesRPE
     * relies on; otherwise null.
     */
    public RPEExercise getRPE() {

        RPEExercise rpe = idExercise == -1 ? RPEExercise.getIdExerciseUser(idExerciseUser) : RPEExercise.getIdExercise(idExercise);

        if (rpe == null) return null;

        if (rpe.getRep4() > 0 && rpe.getRep1() > 0 && rpe.getRep8() > 0)
            return rpe;
        else
            return null;
    }

    /**
     * Passes the three stored reps to RPEExercise.getRPE; without a usable record it returns an
     * empty array, so callers must check the length.
     */
    public float[] getValuesRPE(int rpe, String rm) {
        RPEExercise exerciseRPE = getRPE();

        if (exerciseRPE != null)
            return RPEExercise.getRPE(rpe, rm, exerciseRPE.getRep1(), exerciseRPE.getRep4(), exerciseRPE.getRep8());

        return new float[0];
    }

    /**
     * Soft delete: the row stays and only the flag changes, and every lookup in this class filters
     * on deleted being false. Realm persists the change only when this is a managed object, and
     * changes to a managed object need an open transaction, hence the begin and commit around it.
     */
    public void deleted() {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        this.setDeleted(true);

        realm.commitTransaction();
    }

    /**
     * Returns the live, non-deleted row or null; the result is managed and confined to the calling
     * thread.
     */
    public static Exercise getExerciseApp(int idExercise) {

        return Realm
                .getDefaultInstance()
                .where(Exercise.class)
                .equalTo("deleted", false)
                .equalTo("idExercise", idExercise)
                .findFirst();

    }

    /**
     * Returns a detached copy made by copyFromRealm, which can be kept or changed without a
     * transaction and without altering the stored row.
     */
    public static Exercise getExerciseAppWithoutRealm(int idExercise) {

        Realm realm = Realm.getDefaultInstance();

        return realm
                .copyFromRealm(
                        realm.where(Exercise.class)
                                .equalTo("deleted", false)
                                .equalTo("idExercise", idExercise)
                                .findFirst()
                );
    }

    /**
     * Returns the live, non-deleted user row or null; saveUser uses it to reuse an existing
     * primary key.
     */
    public static Exercise getExerciseUser(int idExerciseUser) {

        return Realm
                .getDefaultInstance()
                .where(Exercise.class)
                .equalTo("deleted", false)
                .equalTo("idExerciseUser", idExerciseUser)
                .findFirst();

    }

    /**
     * Detached copy of the non-deleted user row, made by copyFromRealm like
     * getExerciseAppWithoutRealm.
     */
    public static Exercise getExerciseUserWithoutRealm(int idExerciseUser) {
        Realm realm = Realm.getDefaultInstance();

        return realm
                .copyFromRealm(
                        realm.where(Exercise.class)
                                .equalTo("deleted", false)
                                .equalTo("idExerciseUser", idExerciseUser)
                                .findFirst()
                );
    }

    /**
     * Shows front and back body views for this exercise, colouring primary paths in one colour and
     * secondary paths in another. Images are cached through CacheImage under the class name with
     * keys like "A40F" or "U12B". A cached entry with a bitmap is shown directly and one without a
     * bitmap hides its view; otherwise the paths are coloured and the drawable is saved only when
     * at least one path was coloured, so a side with nothing to colour is redrawn on each call.
     */
    public void generateImages(Context context, View view, int idBack, int idFront) {

        ImageView imgBack;
        ImageView imgFront;

        imgBack = view.findViewById(idBack);
        imgFront = view.findViewById(idFront);

        // The cache key prefix separates the two kinds: app exercise 40 gives "A40" and user
        // exercise 12 gives "U12", followed by F or B for the side.
        String item = isUser() ? "U" + idExerciseUser : "A" + idExercise;

        // empty is true when a view has something to show, either a cached bitmap or at least one
        // coloured path.
        boolean empty = true;

        // Only the exact text "-1" selects the whole-body case; initArrayMuscle adds no paths for
        // -1, so no path is coloured and the front cache is neither read nor written.
        boolean useBodyFull = "-1".equals(muscleGroup);

        if (useBodyFull) {

            VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_front, imgFront);

            ArrayMap<String, List<String>> listPrimary = getIdPathVectorStringGroupMusclePrimary();

            empty = generatedDataBody(vector, listPrimary.get("front"), R.color.muscleGroupPrimary, context);

            imgFront.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);

        } else {

            CacheImage dataFront = CacheImage.get(this.getClass().getName(), item + "F");

            if (dataFront != null) {
                if (DEBUG) Log.d("TEST", "USE EXERCISE FRONT 1");

                // A cached entry whose bitmap is null counts as nothing to show, so the front view
                // is hidden.
                if (dataFront.getBitmap() != null) {
                    if (DEBUG) Log.d("TEST", "USE EXERCISE FRONT 2");
                    imgFront.setImageBitmap(dataFront.getBitmap());
                    empty = true;
                } else
                    empty = false;

            } else {

                VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_front, imgFront);

                ArrayMap<String, List<String>> listPrimary = getIdPathVectorStringGroupMusclePrimary();

                empty = generatedDataBody(vector, listPrimary.get("front"), R.color.muscleGroupPrimary, context);

                ArrayMap<String, List<String>> listSecundary = getIdPathVectorStringGroupMuscleSecundary();

                boolean emptySecundary = generatedDataBody(vector, listSecundary.get("front"), R.color.muscleGroupSecundary, context);

                // Secondary paths alone are enough to show and cache the view, for example a front
                // with no primary paths but two secondary ones.
                if (emptySecundary) empty = true;

                if (empty) {

                    imgFront.invalidate();

                    if (DEBUG) Log.d("TEST", "SAVE EXERCISE FRONT");

                    dataFront = new CacheImage(this.getClass().getName(), item + "F", imgFront.getDrawable());
                    dataFront.save();

                }

            }

            imgFront.setVisibility(empty ? View.VISIBLE : View.GONE);

        }

        // The back side is handled the same way whichever front branch ran, including the
        // whole-body case.
        CacheImage dataBack = CacheImage.get(this.getClass().getName(), item + "B");

        if (dataBack != null) {
            if (DEBUG) Log.d("TEST", "USE EXERCISE BACK 1");

            if (dataBack.getBitmap() != null) {
                if (DEBUG) Log.d("TEST", "USE EXERCISE BACK 2");
                imgBack.setImageBitmap(dataBack.getBitmap());
                empty = true;
            } else
                empty = false;

        } else {

            VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_back, imgBack);

            ArrayMap<String, List<String>> listPrimary = getIdPathVectorStringGroupMusclePrimary();

            empty = generatedDataBody(vector, listPrimary.get("back"), R.color.muscleGroupPrimary, context);

            ArrayMap<String, List<String>> listSecundary = getIdPathVectorStringGroupMuscleSecundary();

            boolean emptySecundary = generatedDataBody(vector, listSecundary.get("back"), R.color.muscleGroupSecundary, context);

            if (emptySecundary) empty = true;

            if (empty) {

                imgBack.invalidate();

                if (DEBUG) Log.d("TEST", "SAVE EXERCISE BACK");

                dataBack = new CacheImage(this.getClass().getName(), item + "B", imgBack.getDrawable());
                dataBack.save();

            }

        }

        // Back visibility depends only on the back result, since empty was reassigned in the back
        // branch above.
        imgBack.setVisibility(empty ? View.VISIBLE : View.GONE);

    }

    /**
     * Creates VectorChildFinder instances for the front and back views without colouring any path
     * or touching the cache, then invalidates both views.
     */
    public void generateImagesEmpty(Context context, View view, int idBack, int idFront) {

        ImageView imgBack;
        ImageView imgFront;

        imgBack = view.findViewById(idBack);
        imgFront = view.findViewById(idFront);

        VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_front, imgFront);

        imgFront.invalidate();

        vector = new VectorChildFinder(context, R.drawable.body_back, imgBack);

        imgBack.invalidate();

    }

    /**
     * Background version of generateImages that draws into off-screen ImageViews and hands bitmaps
     * to the callback instead of showing them. The path lists, cache key and global id are read
     * before the thread starts, since a managed Realm object may only be read on the thread that
     * loaded it; the runnable itself reads no instance field.
     */
    public void generateDataBody(Context context, DataBody.GeneringData generingData) {

        String item = isUser() ? "U" + idExerciseUser : "A" + idExercise;

        ArrayMap<String, List<String>> listPrimary = getIdPathVectorStringGroupMusclePrimary();
        ArrayMap<String, List<String>> listSecundary = getIdPathVectorStringGroupMuscleSecundary();

        String globalID = getIdGlobal();

        // The work runs on a new thread and showData is called there, so the receiver must move
        // any view changes to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                ImageView imgBack = new ImageView(context);
                ImageView imgFront = new ImageView(context);

                // empty and emptyFront are true when the back or the front has a cached bitmap or
                // at least one coloured path.
                boolean empty = false;
                boolean emptyFront;

                CacheImage dataFront = CacheImage.get(getClass().getName(), item + "F");

                if (dataFront != null) {
                    if (DEBUG) Log.d("TEST", "USE EXERCISE FRONT 1");

                    if (dataFront.getBitmap() != null) {
                        if (DEBUG) Log.d("TEST", "USE EXERCISE FRONT 2");
                        imgFront.setImageBitmap(dataFront.getBitmap());
                        emptyFront = true;
                    } else
                        emptyFront = false;

                } else {

                    VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_front, imgFront);

                    emptyFront = generatedDataBody(vector, listPrimary.get("front"), R.color.muscleGroupPrimary, context);

                    boolean emptySecundary = generatedDataBody(vector, listSecundary.get("front"), R.color.muscleGroupSecundary, context);

                    if (emptySecundary) emptyFront = true;

                    if (emptyFront) {

                        imgFront.invalidate();

                        if (DEBUG) Log.d("TEST", "SAVE EXERCISE FRONT");

                        dataFront = new CacheImage(getClass().getName(), item + "F", imgFront.getDrawable());
                        dataFront.save();

                    }

                }

                CacheImage dataBack = CacheImage.get(getClass().getName(), item + "B");

                if (dataBack != null) {
                    if (DEBUG) Log.d("TEST", "USE EXERCISE BACK 1");

                    if (dataBack.getBitmap() != null) {
                        if (DEBUG) Log.d("TEST", "USE EXERCISE BACK 2");
                        imgBack.setImageBitmap(dataBack.getBitmap());
                        empty = true;
                    } else
                        empty = false;

                } else {

                    VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_back, imgBack);

                    empty = generatedDataBody(vector, listPrimary.get("back"), R.color.muscleGroupPrimary, context);

                    boolean emptySecundary = generatedDataBody(vector, listSecundary.get("back"), R.color.muscleGroupSecundary, context);

                    if (emptySecundary) empty = true;

                    if (empty) {

                        imgBack.invalidate();

                        if (DEBUG) Log.d("TEST", "SAVE EXERCISE BACK");

                        dataBack = new CacheImage(getClass().getName(), item + "B", imgBack.getDrawable());
                        dataBack.save();

                    }

                }

                // A side with nothing to show is passed as null; a side with content passes the
                // bitmap of its CacheImage entry, whether read or newly saved.
                generingData.showData(new DataBody(empty ? dataBack.getBitmap() : null, emptyFront ? dataFront.getBitmap() : null), globalID);

            }
        }).start();

    }

    /**
     * Fills each named path with the given colour resource and returns true when the list had at
     * least one name, or false for an empty list.
     */
    public static boolean generatedDataBody(VectorChildFinder vector, List<String> paths, int color, Context context) {
        boolean empty = false;

        for (String path : paths) {
            vector.findPathByName(path).setFillColor(context.getResources().getColor(color));
            empty = true;
        }

        return empty;
    }

    /**
     * Draws the body for a single muscle number on a new thread, using the primary colour only and
     * the cache group "MUSCLE". Example: muscle 7 adds Fill-neck to both lists, so both sides are
     * coloured and cached under "M7F" and "M7B". showData runs on the worker thread.
     */
    public static void generateMuscule(Context context, Integer muscleId, DataBody.GeneringDataMuscle generingData) {


        new Thread(new Runnable() {
            @Override
            public void run() {

                List<String> listFront = new ArrayList<String>();
                List<String> listBack = new ArrayList<String>();

                initArrayMuscle(muscleId, listFront, listBack);

                ImageView imgBack = new ImageView(context);
                ImageView imgFront = new ImageView(context);

                // The back flag starts true, so a cached back bitmap keeps it true without setting
                // it again; only a cached entry without a bitmap, or no back paths, makes it
                // false.
                boolean empty = true;
                boolean emptyFront;

                // Keys depend only on the muscle number, so every exercise and screen asking for
                // the same muscle shares these cache entries.
                String item = "M" + String.valueOf(muscleId);

                CacheImage dataFront = CacheImage.get("MUSCLE", item + "F");

                if (dataFront != null) {

                    if (DEBUG) Log.d("TEST", "USE MUSCLE FRONT 1");

                    if (dataFront.getBitmap() != null) {
                        if (DEBUG) Log.d("TEST", "USE MUSCLE FRONT 2");
                        imgFront.setImageBitmap(dataFront.getBitmap());
                        emptyFront = true;
                    } else
                        emptyFront = false;

                } else {

                    VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_front, imgFront);

                    emptyFront = generatedDataBody(vector, listFront, R.color.muscleGroupPrimary, context);

                    if (emptyFront) {

                        imgFront.invalidate();

                        if (DEBUG) Log.d("TEST", "SAVE MUSCLE FRONT");

                        dataFront = new CacheImage("MUSCLE", item + "F", imgFront.getDrawable());
                        dataFront.save();

                    }

                }

                CacheImage dataBack = CacheImage.get("MUSCLE", item + "B");

                if (dataBack != null) {
                    if (DEBUG) Log.d("TEST", "USE MUSCLE BACK 1");

                    if (dataBack.getBitmap() != null) {
                        if (DEBUG) Log.d("TEST", "USE MUSCLE BACK 2");
                        imgBack.setImageBitmap(dataBack.getBitmap());
                    } else
                        empty = false;

                } else {

                    VectorChildFinder vector = new VectorChildFinder(context, R.drawable.body_back, imgBack);

                    empty = generatedDataBody(vector, listBack, R.color.muscleGroupPrimary, context);

                    if (empty) {

                        imgBack.invalidate();

                        if (DEBUG) Log.d("TEST", "SAVE MUSCLE BACK");

                        dataBack = new CacheImage("MUSCLE", item + "B", imgBack.getDrawable());
                        dataBack.save();

                    }

                }

                // Each side is passed as its cached bitmap when it has content and as null
                // otherwise.
                generingData.showData(new DataBody(empty ? dataBack.getBitmap() : null, emptyFront ? dataFront.getBitmap() : null));

            }
        }).start();

    }

    /**
     * Adds or removes the Favorite row for this exercise's id and kind. The isFavorite field is
     * not changed here; saveApp and saveUser copy it from the Favorite table on the next save.
     */
    public void setFavorite(boolean favorite) {

        // Adding saves the existing row when one is found and builds a new one, with the id and
        // user flag of this exercise's kind, only otherwise.
        if (favorite) {

            Favorite favorite1 = Favorite.getByExercise(isUser() ? idExerciseUser : idExercise, isUser());

            if (favorite1 == null) {

                favorite1 = new Favorite();
                favorite1.setIdExercise(isUser() ? idExerciseUser : idExercise);
                favorite1.setUser(this.isUser());
            }

            favorite1.save();

        } else {

            Favorite.getByExercise(isUser() ? idExerciseUser : idExercise, isUser()).deletePending();

        }
    }

    /**
     * Carries the back and front bitmaps from the generator threads to their callbacks; either may
     * be null when that side had nothing to show.
     */
    public static class DataBody {

        public Bitmap dataBack = null;
        public Bitmap dataFront = null;

        public List<Muscle> muscleList;

        public DataBody(Bitmap dataBack, Bitmap dataFront) {
            this.dataBack = dataBack;
            this.dataFront = dataFront;
        }

        public DataBody(Bitmap dataBack, Bitmap dataFront, List<Muscle> muscleList) {
            this.dataBack = dataBack;
            this.dataFront = dataFront;
            this.muscleList = muscleList;
        }

        /**
         * Picks the side with more bitmap bytes when both exist, so back 40,000 and front 30,000
         * bytes gives the back, and a tie gives the front. With one side missing the other is
         * returned, and null when both are missing.
         */
        public Bitmap getBodyPrimary() {
            if (dataBack != null && dataFront != null)
                return dataBack.getByteCount() > dataFront.getByteCount() ? dataBack : dataFront;
            else
                return dataFront == null ? dataBack : dataFront;
        }

        /**
         * Callback for generateDataBody; itemID is getIdGlobal() of the exercise drawn, such as
         * "U12" or "40".
         */
        public interface GeneringData {
            void showData(DataBody dataBody, String itemID);
        }

        /**
         * Callback for generateMuscule, which passes no exercise id.
         */
        public interface GeneringDataMuscle {
            void showData(DataBody dataBody);
        }

    }

    /**
     * Pairs a muscle number with whether it is a primary or secondary muscle.
     */
    public static class Muscle {
        Integer muscle;
        boolean isPrimary;

        public boolean isPrimary() {
            return isPrimary;
        }

        /**
         * -1 is named with the all_body text; any other number indexes R.array.muscle_group and
         * must be inside it.
         */
        public String getNameMuscle(Context context) {
            return muscle == -1 ? context.getResources().getString(R.string.all_body) : context.getResources().getStringArray(R.array.muscle_group)[muscle];
        }

        /**
         * Has no -1 case, so the id must be a valid position in R.array.muscle_group.
         */
        public static String getNameMuscle(Context context, Integer id) {
            return context.getResources().getStringArray(R.array.muscle_group)[id];
        }

        public Muscle(Integer muscle, boolean isPrimary) {
            this.muscle = muscle;
            this.isPrimary = isPrimary;
        }

        /**
         * Linear search comparing muscle numbers with equals, so Integer values outside the
         * small-integer cache still match; returns the first match or null.
         */
        public static Muscle inArray(List<Muscle> newGlobalMuscles, Integer muscle) {

            for (Muscle muscle1 : newGlobalMuscles) {
                if (muscle1.muscle.equals(muscle)) return muscle1;
            }

            return null;
        }

    }

}

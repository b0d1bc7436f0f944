/*
 * A tip record stored in Realm that also converts to and from JSON through the Gson instance built
 * by IJson.initGson. Tips arrive from JSON through init and are inserted or merged by the primary
 * key idTips in save. Static queries read them back by id, screen, category or unseen state, and
 * the list queries sort newest first by created. Before serializing, getJson and getObject detach
 * the object with copyFromRealm, so Gson works on a plain copy. getUrlVideo builds a player
 * address from the media link, using getURL to split out the id and provider.
 */
package com.gartanix.Models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Tips extends RealmObject {

    @SerializedName("id_category_tip")
    private int idCategoryTip;

    @SerializedName("url_image")
    private String urlImage;

    @SerializedName("url_media")
    private String urlMedia;

    private boolean showeed;
    private boolean isVertical;

    private String subtitle;

    /**
     * Primary key. save replaces any stored tip that has the same id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id_tips")
    private int idTips;

    private String plataform;
    private int version;
    private String title;
    private String description;
    private String screen;
    private Date created;
    private Date updated;

    /**
     * These defaults are id -1, platform "AND", not yet shown and not vertical. Gson uses this
     * constructor, so fields missing from the JSON keep these values.
     */
    public Tips() {
        this.idTips = -1;
        this.plataform = "AND";
        this.showeed = false;
        this.isVertical = false;
    }

    public static Tips init(JsonObject json) {
        Gson gson = IJson.initGson();
        return gson.fromJson(json, Tips.class);
    }

    /**
     * Copies the object out of Realm before closing the instance, because Gson reads fields
     * directly. The detached copy stays usable after close. copyFromRealm only accepts managed
     * objects, so this must be called on a stored tip.
     */
    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        Tips tips = realm.copyFromRealm(this);
        realm.close();
        Gson gson = IJson.initGson();
        return gson.toJson(tips);
    }

    /**
     * Follows the same detach-then-serialize path as getJson but returns the Gson tree.
     * getAsJsonObject succeeds because a Tips object serializes to a JSON object.
     */
    public JsonObject getObject(){
        Realm realm = Realm.getDefaultInstance();
        Tips tips = realm.copyFromRealm(this);
        realm.close();
        Gson gson = IJson.initGson();
        JsonElement jsonElement = gson.toJsonTree(tips);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return jsonObject;
    }

    public int getIdCategoryTip() {
        return idCategoryTip;
    }

    public void setIdCategoryTip(int idCategoryTip) {
        this.idCategoryTip = idCategoryTip;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setIdTips(int idTips) {
        this.idTips = idTips;
    }

    public void setPlataform(String plataform) {
        this.plataform = plataform;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrlMedia(String urlMedia) {
        this.urlMedia = urlMedia;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setShoweed(boolean showeed) {
        this.showeed = showeed;
    }
    /**
     * Uses the Realm this object belongs to, so the tip must be managed, for example the value
     * returned by save. The write sits inside the transaction because Realm rejects changes to
     * managed objects outside one.
     */
    public void setShoweedRealm(boolean showeed) {
        Realm realm = getRealm();
        realm.beginTransaction();
            this.showeed = showeed;
        realm.commitTransaction();
    }


    public String getUrlVideo(){
        if (this.urlMedia == null || this.urlMedia.isEmpty()) {
            return "";
        }
        String[] url = getURL(this.urlMedia);
        if (url == null) {
            return "";
        }
        String video = "https://app.sample.example/video.php" + "?id=" + url[0] + "&type=" + url[1];
        return video;
    }

    // Splits a short YouTube or Vimeo link into its video id and provider; null for other links.
    public String[] getURL(String link) {
        boolean vimeo = link.contains("vimeo");
        if (link.contains("youtu")) {
            String back[] = {link.substring(17), "YOUTUBE"};
            return back;
        } else if (vimeo) {
            String back[] = {link.substring(18), "VIMEO"};
            return back;
        } else {
            return null;
        }

    }

    public Date getUpdated() {
        return updated;
    }

    public int getIdTips() {
        return idTips;
    }

    public String getPlataform() {
        return plataform;
    }

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlMedia() {
        return urlMedia;
    }

    public String getScreen() {
        return screen;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Inserts or updates by idTips and returns the managed copy rather than this object. The
     * default Realm is not closed here, which keeps the returned object valid.
     */
    public Tips save() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Tips tips = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return tips;
    }

    /**
     * Returns null when no tip has this id. Otherwise the result is managed by a default Realm
     * left open.
     */
    public static Tips get(int id) {
        Tips tips = Realm.getDefaultInstance().where(Tips.class).equalTo("idTips", id).findFirst();
        return tips;
    }
    /**
     * Counts tips not yet marked shown. Closing in finally is fine because only a number leaves
     * the method.
     */
    public static int getCountWithoutShoweed() {
        Realm realm = Realm.getDefaultInstance();
        try {
            int count = (int) realm.where(Tips.class).equalTo("showeed", false).count();
            return count;
        } finally {
            realm.close();
        }
    }

    /**
     * Copies the live results into an ArrayList. The elements are still managed objects tied to
     * the open default Realm.
     */
    public static List<Tips> getAllByScreen(String screen) {
        RealmResults<Tips> realmResultTips = Realm.getDefaultInstance().where(Tips.class).equalTo("screen", screen).sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(realmResultTips);
    }

    /**
     * Same pattern as getAllByScreen, filtered on the category id.
     */
    public static List<Tips> getAllByCategory(int idCategoryTip) {
        RealmResults<Tips> realmResultTips = Realm.getDefaultInstance().where(Tips.class).equalTo("idCategoryTip", idCategoryTip).sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(realmResultTips);
    }

    /**
     * Returns every tip, newest created first, as managed objects.
     */
    public static List<Tips> getAll() {
        RealmResults<Tips> realmResultTips = Realm.getDefaultInstance().where(Tips.class).sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(realmResultTips);
    }

}

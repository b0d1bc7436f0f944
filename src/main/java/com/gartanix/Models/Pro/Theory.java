/*
 * Maps a theory entry, with nested child entries in subtheory, between JSON and Realm. init parses
 * it with a plain Gson, save upserts it by idTheory, and getUrlVideo turns the stored video link
 * into a player link through getURL.
 */
package com.gartanix.Models.Pro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Theory extends RealmObject {
    @PrimaryKey
    @Expose
    @SerializedName("id_theory")
    private int idTheory;
    @Expose
    @SerializedName("id_theory_parent")
    private int idTheoryParent;
    @Expose
    @SerializedName("id_parent")
    private int idParent;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url_video")
    private String urlVideo;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("url_image")
    private String urlImage;
    /**
     * Child entries of the same type; the JSON key is "subtheory".
     */
    @Expose
    @SerializedName("subtheory")
    private RealmList<Theory> subtheory;

    /**
     * Leaves subtheory null until JSON or setSubtheory fills it, so callers must check for null.
     */
    public Theory() {
        this.subtheory = null;
    }
    public static Theory init(JsonObject json){
        // A plain Gson ignores @Expose, so every field is read from the JSON.
        return new Gson().fromJson(json,Theory.class);
    }
    //****************************************************************************************************************************************
    //*******************************************************************************************************************************get y set
    public int getIdTheory() {
        return idTheory;
    }

    public void setIdTheory(int idTheory) {
        this.idTheory = idTheory;
    }

    public int getIdTheoryParent() {
        return idTheoryParent;
    }

    public void setIdTheoryParent(int idTheoryParent) {
        this.idTheoryParent = idTheoryParent;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlVideo(String urlVideo) {

        this.urlVideo = urlVideo;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RealmList<Theory> getSubtheory() {
        return subtheory;
    }

    public void setSubtheory(RealmList<Theory> subtheory) {
        this.subtheory = subtheory;
    }

    //*******************************************************************************************************************************//muestra un objeto
    public static Theory getId(int id) {
        // Returns null when no entry has this id.
        return Realm.getDefaultInstance().where(Theory.class)
                .equalTo("idTheory", id)
                .findFirst();
    }

    //*******************************************************************************************************************************GET URL video
    public String getUrlVideo(){
        // A missing, empty or unrecognized link gives an empty string instead of a player address.
        if(urlVideo == null || urlVideo.isEmpty()){
            return "";
        }
        String[] stringURL=getURL(urlVideo);
        if(stringURL == null){
            return "";
        }
        // The id and the provider name become the two query parameters.
        return "https://app.fitness-videos.example/video.php?id="+stringURL[0]+"&type="+stringURL[1];
    }
    // Splits a short youtu.be or vimeo.com link into the video id and its provider; null for other links
    public String[] getURL(String urlVideo){
        // The youtu check runs first, so a link containing both words counts as YOUTUBE.
        boolean isVimeo= urlVideo.contains("vimeo");
        if(urlVideo.contains("youtu")){
            // 17 is the length of the https scheme, the youtu.be host and its slash, so the rest
            // is the video id. A matching link shorter than that throws
            // StringIndexOutOfBoundsException.
            return new String[]{urlVideo.substring(17),"YOUTUBE"};
        }
        if(isVimeo){
            // 18 covers the https scheme, the vimeo.com host and its slash.
            return new String[]{urlVideo.substring(18),"VIMEO"};
        }
        return null;
    }




    public Theory save(Realm realm) {
        // Overwrites any stored entry with the same idTheory, together with its subtheory list; a
        // write transaction must be open on realm.
        return realm.copyToRealmOrUpdate(this);
    }
}

/*
 * Realm model for tip categories, built from JSON with the IJson Gson instance. get and getAll
 * read from the default instance, and save upserts the row by idCategoryTip and returns a detached
 * copy.
 */
package com.gartanix.Models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class CategoryTip extends RealmObject {

    public static CategoryTip init( JsonObject data )
    {
        return IJson.initGson().fromJson(data, CategoryTip.class);
    }

    public CategoryTip()
    {

    }

    @SerializedName("created")
    private Date created;

    @SerializedName("updated")
    private Date updated;

    @Expose
    @SerializedName("id_category_tip")
    @PrimaryKey
    private int idCategoryTip;

    @Expose
    @SerializedName("description")
    private String description;

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public int getIdCategoryTip() {
        return idCategoryTip;
    }

    public void setIdCategoryTip(int idCategoryTip) {
        this.idCategoryTip = idCategoryTip;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }



    /**
     * Returns null when no category has that id.
     */
    public static CategoryTip get( int id )
    {
        Realm realm = Realm.getDefaultInstance();
        CategoryTip categoryTip = realm.where(CategoryTip.class).equalTo("idCategoryTip", id).findFirst();
        return categoryTip;
    }

    /**
     * Returns the live query results typed as a List, in no set order.
     */
    public static List<CategoryTip> getAll()
    {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(CategoryTip.class).findAll();
    }




    /**
     * The returned object comes from copyFromRealm because the finally block closes the instance,
     * and a detached copy stays readable afterwards.
     */
    public CategoryTip save()
    {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            CategoryTip categoryTip = realm.copyToRealmOrUpdate( this );
            realm.commitTransaction();

            return realm.copyFromRealm(categoryTip);
        } finally {
            realm.close();
        }
    }

}

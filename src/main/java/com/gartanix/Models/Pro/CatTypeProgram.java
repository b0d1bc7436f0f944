/*
 * Keeps category-type descriptions in the default Realm database keyed by cveCategoryTypeProgram:
 * init builds an unmanaged instance from a Gson JsonObject, save upserts it in its own
 * transaction, and get reads it back. The accessors go through realmGet$ and realmSet$, which a
 * managed proxy redirects to the stored row.
 */
package com.gartanix.Models.Pro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gartanix_Models_Pro_CatTypeProgramRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CatTypeProgram extends RealmObject implements com_gartanix_Models_Pro_CatTypeProgramRealmProxyInterface {

    @Expose
    @SerializedName("cve_category_type_program")
    @PrimaryKey
    private int cveCategoryTypeProgram;

    @Expose
    @SerializedName("description")
    private String description;

    public static CatTypeProgram init(JsonObject object) {
        return new Gson().fromJson(object, CatTypeProgram.class);
    }

    /**
     * When Realm builds its proxy subclass, the injection ties the object to its Realm context;
     * for a plain new instance the check is false and nothing happens.
     */
    public CatTypeProgram() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CatTypeProgram(int cveCategoryTypeProgram, String description) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cveCategoryTypeProgram(cveCategoryTypeProgram);
        realmSet$description(description);
    }

    public int getCveCategoryTypeProgram() {
        return realmGet$cveCategoryTypeProgram();
    }

    public void setCveCategoryTypeProgram(int cveCategoryTypeProgram) {
        realmSet$cveCategoryTypeProgram(cveCategoryTypeProgram);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }


    /**
     * Returns null when no row has that key; the query uses the Java field name, not the JSON key.
     */
    public static CatTypeProgram get(int id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(CatTypeProgram.class).equalTo("cveCategoryTypeProgram", id).findFirst();
    }


    /**
     * An existing row with the same key is overwritten; the returned object is the managed copy,
     * while this instance stays unmanaged.
     */
    public CatTypeProgram save() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CatTypeProgram realmObject = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return realmObject;
    }


    @Override
    public int realmGet$cveCategoryTypeProgram() {
        return cveCategoryTypeProgram;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$cveCategoryTypeProgram(int cveCategoryTypeProgram) {
        this.cveCategoryTypeProgram = cveCategoryTypeProgram;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}

/*
 * Stores single named values in Realm, keyed by a pair of strings, nameActivity and nameTag. Each
 * record has one field per primitive kind plus a typeValue tag that names the kind last written.
 * initCache finds or creates the record for a key, and getCache only finds it. Each setValue
 * method then writes its field and the tag in its own transaction on the default Realm, so a
 * reader should check typeValue before choosing which value field to read.
 */
package com.gartanix.cache;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 *
 * ATENCION ESTA CLASE FUNCIONA COMO CACHE
 *
 */
public class CacheViews extends RealmObject {

    /**
     * setValue methods write these tags to typeValue; typeValue stays null until one of them runs.
     */
    public static String TYPE_OBJECT = "OBJECT";
    public static String TYPE_LIST = "LIST";
    public static String TYPE_INT = "INT";
    public static String TYPE_FLOAT = "FLOAT";
    public static String TYPE_DOUBLE = "DOUBLE";
    public static String TYPE_BOOLEAN = "BOOLEAN";
    public static String TYPE_STRING = "STRING";
    public static String TYPE_LONG = "LONG";

    public String nameActivity;
    public String nameTag;
    public int valueInt;
    public float valueFloat;
    public long valueLong;
    public double valueDouble;
    public boolean valueBoolean;
    public String valueString;
    public String typeValue;

    /**
     * Realm requires a no-argument constructor. Every slot starts at zero, false or null, so a
     * slot that was never set reads as that default.
     */
    public CacheViews() {
        valueInt = 0;
        valueFloat = 0.0F;
        valueLong = 0L;
        valueDouble = 0.0;
        valueBoolean = false;
        valueString = null;
        typeValue = null;
        nameTag = null;
        nameActivity = null;
    }

    /**
     * Returns the managed record for the key, or null when no record with both names exists yet.
     */
    public static CacheViews getCache(String nameActivity, String nameTag){
        Realm defaultInstance = Realm.getDefaultInstance();
        return defaultInstance.where(CacheViews.class).equalTo("nameActivity" , nameActivity).equalTo("nameTag" , nameTag).findFirst();
    }

    /**
     * Looks the key up first, so repeated calls with the same names return the existing record
     * instead of adding a duplicate. On a miss, it fills an unmanaged record and copies it in, and
     * it returns the managed copy from copyToRealm rather than data.
     */
    public static CacheViews initCache(String nameActivity, String nameTag){
        Realm defaultInstance = Realm.getDefaultInstance();
        CacheViews cache = defaultInstance.where(CacheViews.class).equalTo("nameActivity" , nameActivity).equalTo("nameTag" , nameTag).findFirst();
        if(cache == null){
            defaultInstance.beginTransaction();
            CacheViews data = new CacheViews();
            data.nameActivity = nameActivity;
            data.nameTag = nameTag;
            cache = defaultInstance.copyToRealm(data);
            defaultInstance.commitTransaction();
        }
        return cache;
    }

    // Only the value type is recorded; the object itself is not stored.
    public void setValueObject(RealmObject object){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        typeValue = TYPE_OBJECT;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    // Only the value type is recorded; the list itself is not stored.
    public void setValueList(RealmList<RealmObject> list){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        typeValue = TYPE_LIST;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    /**
     * Each setter assumes this object is managed by the default Realm on the calling thread,
     * because its fields may only change inside that Realm's transaction. Earlier slots are not
     * cleared: setValueInt(5) followed by setValueString("a") leaves valueInt at 5 with typeValue
     * STRING.
     */
    public void setValueInt(int number){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueInt = number;
        typeValue = TYPE_INT;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    public void setValueFloat(float number){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueFloat = number;
        typeValue = TYPE_FLOAT;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    public void setValueLong(long number){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueLong = number;
        typeValue = TYPE_LONG;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    public void setValueDouble(double number){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueDouble = number;
        typeValue = TYPE_DOUBLE;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    public void setValueBoolean(boolean bool){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueBoolean = bool;
        typeValue = TYPE_BOOLEAN;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    /**
     * A null str is stored as given, so a STRING tag does not guarantee a non-null valueString.
     */
    public void setValueString(String str){
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        valueString = str;
        typeValue = TYPE_STRING;
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }
}

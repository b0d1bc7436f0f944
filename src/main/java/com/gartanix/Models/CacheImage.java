/*
 * Caches drawables as PNG bytes in a Realm table, keyed by a class type string and an item id. The
 * constructor draws the drawable into a bitmap and compresses it to bytes; save stores the record,
 * get finds it by the two keys, and getBitmap decodes the bytes back. deleteAll removes every
 * record of one class type.
 */
package com.gartanix.Models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.gartanix.Utils.IInteger;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayOutputStream;

/**
 * Model: Cache Image
 */
public class CacheImage extends RealmObject {

    /**
     * Constant
     * --------------------------------------------------------------------------------------------
     */
    public static int ID_EMPTY = -1;

    /**
     * Variables
     * --------------------------------------------------------------------------------------------
     */
    @PrimaryKey
    private int idCacheImage;
    /**
     * classType and idItem together form the key get searches on; deleteAll uses classType alone.
     */
    private String classType, idItem;
    /**
     * PNG bytes; null when no drawable was given or drawing it ran out of memory.
     */
    private byte[] _bytes;

    /**
     * Constructor
     * --------------------------------------------------------------------------------------------
     */
    public CacheImage() {
        // -- default
        this.setIdCacheImage(-1);
    }

    public CacheImage(String classType, String idItem, Drawable drawable) {
        // -- default
        this.setIdCacheImage(-1);

        // -- attributes
        this.setClassType(classType);
        this.setIdItem(idItem);
        // A null drawable, or an OutOfMemoryError while drawing, leaves _bytes null.
        Bitmap bitmap = drawable == null ? null : getBitmap(drawable);
        this.set_bytes(bitmap == null ? null : getByte(bitmap));
    }

    public String getStr() {
        return this.getClassType() + "  " + this.getIdItem();
    }

    /**
     * Static
     * --------------------------------------------------------------------------------------------
     */
    public static byte[] getByte(Bitmap bitmap) {
        // -- get
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 90.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        return baos.toByteArray();
    }

    public Bitmap getBitmap() {
        // Returns null for a record without bytes; otherwise each call decodes a new bitmap.
        return get_bytes() == null ?
                null : BitmapFactory.decodeByteArray(get_bytes(), 0, get_bytes().length);
    }

    public static Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try{
            // The bitmap takes the drawable's intrinsic size; only OutOfMemoryError is caught, so
            // a drawable reporting -1 for its size makes createBitmap throw
            // IllegalArgumentException to the caller.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the whole canvas so the drawable fills the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }catch (OutOfMemoryError e){
            return null;
        }
        return bitmap;
    }

    public static CacheImage get(String classType, String idItem) {
        Realm R = Realm.getDefaultInstance();
        // Realm's like treats * and ? in the arguments as wildcards, so keys containing them can
        // match other items; null when nothing matches.
        return R.where(CacheImage.class)
                .like("classType", classType)
                .like("idItem", idItem)
                .findFirst();
    }

    /**
     * Database: Set elements
     * --------------------------------------------------------------------------------------------
     */
    public static int getAutoincrement() {
        return IInteger.getIDUnique(Realm.getDefaultInstance(), CacheImage.class, "idCacheImage");
    }

    public boolean save() {

        // -- if the id is new, assign a unique one
        if (this.getIdCacheImage() == -1) {
            // Records still at -1 (ID_EMPTY) get a unique id before insert; insertOrUpdate then
            // replaces any row with the same id.
            this.setIdCacheImage(CacheImage.getAutoincrement());
        }

        Realm R = Realm.getDefaultInstance();
        try {
            R.beginTransaction();

            // -- insert or update
            R.insertOrUpdate(this);

            R.commitTransaction();
        } finally {
            // If the commit did not finish, the open transaction is cancelled, and the Realm
            // instance is closed either way; a failure still throws, so true is the only value
            // returned.
            if (R.isInTransaction()) {
                R.cancelTransaction();
            }
            R.close();
        }
        return true;
    }

    public static void deleteAll(String classType) {
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        // Exact equalTo match here, unlike the wildcard like match in get.
        R.where(CacheImage.class)
                .equalTo("classType", classType)
                .findAll()
                .deleteAllFromRealm();
        R.commitTransaction();
    }

    /**
     * Setter & Getter
     * --------------------------------------------------------------------------------------------
     */
    public int getIdCacheImage() {
        return idCacheImage;
    }

    public void setIdCacheImage(int idCacheImage) {
        this.idCacheImage = idCacheImage;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getIdItem() {
        return idItem;
    }

    public void setIdItem(String idItem) {
        this.idItem = idItem;
    }

    public byte[] get_bytes() {
        return _bytes;
    }

    public void set_bytes(byte[] _bytes) {
        this._bytes = _bytes;
    }

}

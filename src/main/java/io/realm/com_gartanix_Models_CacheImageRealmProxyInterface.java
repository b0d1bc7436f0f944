/*
 * Declares get/set accessor pairs for a cached image record: an int idCacheImage, the raw image
 * data as a byte array, and the two strings idItem and classType.
 */
package io.realm;

public interface com_gartanix_Models_CacheImageRealmProxyInterface {
    public int realmGet$idCacheImage();
    public void realmSet$idCacheImage(int value);
    public byte[] realmGet$_bytes();
    public void realmSet$_bytes(byte[] value);
    public java.lang.String realmGet$idItem();
    public void realmSet$idItem(java.lang.String value);
    public java.lang.String realmGet$classType();
    public void realmSet$classType(java.lang.String value);
}

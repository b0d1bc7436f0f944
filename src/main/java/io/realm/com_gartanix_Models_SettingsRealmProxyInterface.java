/*
 * Declares readers and writers for a settings entry of four fields, each with a getter and a
 * setter: an int id, a key, a text value and a byte[] payload.
 */
package io.realm;

public interface com_gartanix_Models_SettingsRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$key();
    public String realmGet$value();
    public byte[] realmGet$bytes();
    public void realmSet$id(int value);
    public void realmSet$key(String value);
    public void realmSet$value(String value);
    public void realmSet$bytes(byte[] value);
}

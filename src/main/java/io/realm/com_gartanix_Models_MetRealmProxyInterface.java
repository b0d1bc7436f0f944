/*
 * Declares paired realmGet$ and realmSet$ accessors for an int idMet, a float value and a String
 * description.
 */
package io.realm;

public interface com_gartanix_Models_MetRealmProxyInterface {
    public int realmGet$idMet();
    public float realmGet$value();
    public String realmGet$description();
    public void realmSet$idMet(int value);
    public void realmSet$value(float value);
    public void realmSet$description(String value);
}

/*
 * Declares realmGet$/realmSet$ accessor pairs for a Cardio record's fields: its id, an idWeight
 * int, a description, the int values met, calories and time, a boolean deleted flag, and
 * created/updated dates.
 */
package io.realm;

public interface com_gartanix_Models_CardioRealmProxyInterface {
    public int realmGet$idCardio();
    public void realmSet$idCardio(int value);
    /**
     * idWeight is stored as a plain int rather than a linked object, so nothing here ties it to a
     * record.
     */
    public int realmGet$idWeight();
    public void realmSet$idWeight(int value);
    public java.lang.String realmGet$description();
    public void realmSet$description(java.lang.String value);
    public int realmGet$met();
    public void realmSet$met(int value);
    public int realmGet$calories();
    public void realmSet$calories(int value);
    public int realmGet$time();
    public void realmSet$time(int value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
}

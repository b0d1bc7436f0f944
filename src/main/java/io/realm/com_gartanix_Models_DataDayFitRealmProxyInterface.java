/*
 * Declares accessor pairs for a DataDayFit record: an int id, a dateBegin/dateEnd range, and eight
 * float nutrient values.
 */
package io.realm;

public interface com_gartanix_Models_DataDayFitRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public java.util.Date realmGet$dateBegin();
    public void realmSet$dateBegin(java.util.Date value);
    public java.util.Date realmGet$dateEnd();
    public void realmSet$dateEnd(java.util.Date value);
    /**
     * Protein, carbos, fiber and fat each appear twice, once with a Day suffix and once with a
     * Profile suffix. This interface only stores the two values and sets no relation between them.
     */
    public float realmGet$proteinDay();
    public void realmSet$proteinDay(float value);
    public float realmGet$carbosDay();
    public void realmSet$carbosDay(float value);
    public float realmGet$fiberDay();
    public void realmSet$fiberDay(float value);
    public float realmGet$fatDay();
    public void realmSet$fatDay(float value);
    public float realmGet$proteinProfile();
    public void realmSet$proteinProfile(float value);
    public float realmGet$carbosProfile();
    public void realmSet$carbosProfile(float value);
    public float realmGet$fiberProfile();
    public void realmSet$fiberProfile(float value);
    public float realmGet$fatProfile();
    public void realmSet$fatProfile(float value);
}

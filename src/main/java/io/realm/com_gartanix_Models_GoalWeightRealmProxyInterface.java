/*
 * Declares accessor pairs for a GoalWeight record: an int id, a goal period given by dateGoalBegin
 * and dateGoalEnd, a float value, a deleted flag, and created/updated dates.
 */
package io.realm;

public interface com_gartanix_Models_GoalWeightRealmProxyInterface {
    public int realmGet$idGoalWeight();
    public void realmSet$idGoalWeight(int value);
    public java.util.Date realmGet$dateGoalBegin();
    public void realmSet$dateGoalBegin(java.util.Date value);
    public java.util.Date realmGet$dateGoalEnd();
    public void realmSet$dateGoalEnd(java.util.Date value);
    public float realmGet$value();
    /**
     * Both the field and the setter's parameter are named value, so realmSet$value(value) sets the
     * float field.
     */
    public void realmSet$value(float value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
}

/*
 * Declares accessor pairs for a Daily record. The record holds scalar fields (ids, a long time,
 * int flags and four dates) alongside two links to other models: a list of SetComplete objects and
 * a single Workout.
 */
package io.realm;

public interface com_gartanix_Models_DailyRealmProxyInterface {
    public int realmGet$idDaily();
    public void realmSet$idDaily(int value);
    public int realmGet$idWorkout();
    public void realmSet$idWorkout(int value);
    public long realmGet$time();
    public void realmSet$time(long value);
    /**
     * deleted is typed int here, unlike the boolean deleted in the other models, so callers store
     * a number for it.
     */
    public int realmGet$deleted();
    public void realmSet$deleted(int value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
    public int realmGet$withoutTime();
    public void realmSet$withoutTime(int value);
    public java.util.Date realmGet$dateBegin();
    public void realmSet$dateBegin(java.util.Date value);
    public java.util.Date realmGet$dateEnd();
    public void realmSet$dateEnd(java.util.Date value);
    /**
     * doneList is a RealmList of linked SetComplete objects, while workout links one Workout next
     * to the separate int idWorkout.
     */
    public RealmList<com.gartanix.Models.SetComplete> realmGet$doneList();
    public void realmSet$doneList(RealmList<com.gartanix.Models.SetComplete> value);
    public com.gartanix.Models.Workout realmGet$workout();
    public void realmSet$workout(com.gartanix.Models.Workout value);
}

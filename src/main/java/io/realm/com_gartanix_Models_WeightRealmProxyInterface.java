/*
 * Declares readers and writers for a weight entry of ten fields, each with a getter and a setter:
 * a float value, four boolean image flags, a deleted flag, notes, and created and updated Dates.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_WeightRealmProxyInterface {
    public int realmGet$idWeight();
    /**
     * value is a float, so about seven significant digits are kept.
     */
    public float realmGet$value();
    public Date realmGet$updated();
    /**
     * One boolean for each side: back, front, left and right. Each is set on its own, and no field
     * counts them.
     */
    public boolean realmGet$imgBack();
    public boolean realmGet$imgFront();
    public boolean realmGet$imgLeft();
    public boolean realmGet$imgRight();
    public boolean realmGet$deleted();
    public Date realmGet$created();
    public String realmGet$notes();
    public void realmSet$idWeight(int value);
    public void realmSet$value(float value);
    public void realmSet$updated(Date value);
    public void realmSet$imgBack(boolean value);
    public void realmSet$imgFront(boolean value);
    public void realmSet$imgLeft(boolean value);
    public void realmSet$imgRight(boolean value);
    public void realmSet$deleted(boolean value);
    public void realmSet$created(Date value);
    public void realmSet$notes(String value);
}

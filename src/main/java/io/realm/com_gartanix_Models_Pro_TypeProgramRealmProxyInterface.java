/*
 * Declares readers and writers for a program-type record, with 11 fields, each with a getter and a
 * setter of the same type. Besides descriptive text, it carries the same usage pair as Program:
 * dateBeginUsed and inUse.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_Pro_TypeProgramRealmProxyInterface {
    public int realmGet$idProgramType();
    public int realmGet$idProgram();
    public String realmGet$description();
    public String realmGet$explanation();
    public String realmGet$levels();
    public String realmGet$notes();
    /**
     * days is an int here; ReplaceDaysRutineProgram stores days as a String.
     */
    public int realmGet$days();
    /**
     * tools and muscles are Strings, matching the fields of the same name on RutineProgram.
     */
    public String realmGet$tools();
    public String realmGet$muscles();
    public Date realmGet$dateBeginUsed();
    public boolean realmGet$inUse();
    public void realmSet$idProgramType(int value);
    public void realmSet$idProgram(int value);
    public void realmSet$description(String value);
    public void realmSet$explanation(String value);
    public void realmSet$levels(String value);
    public void realmSet$notes(String value);
    public void realmSet$days(int value);
    public void realmSet$tools(String value);
    public void realmSet$muscles(String value);
    public void realmSet$dateBeginUsed(Date value);
    public void realmSet$inUse(boolean value);
}

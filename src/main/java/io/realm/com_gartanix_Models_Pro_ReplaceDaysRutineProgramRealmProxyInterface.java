/*
 * Declares readers and writers for a replace-days record attached to a routine program, with seven
 * fields that each have a matching getter and setter.
 */
package io.realm;

import com.gartanix.Models.Pro.RutineProgram;

import java.util.Date;

public interface com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxyInterface {
    /**
     * The RutineProgram link and the int idRutineProgram refer to the same kind of entity, but
     * nothing here keeps them in step.
     */
    public RutineProgram realmGet$rutineProgram();
    public int realmGet$deleted();
    public Date realmGet$updated();
    public int realmGet$id();
    public int realmGet$idRutineProgram();
    /**
     * days is a String here, whereas TypeProgram stores days as an int.
     */
    public String realmGet$days();
    public Date realmGet$created();
    public void realmSet$rutineProgram(RutineProgram value);
    public void realmSet$deleted(int value);
    public void realmSet$updated(Date value);
    public void realmSet$id(int value);
    public void realmSet$idRutineProgram(int value);
    public void realmSet$days(String value);
    public void realmSet$created(Date value);
}

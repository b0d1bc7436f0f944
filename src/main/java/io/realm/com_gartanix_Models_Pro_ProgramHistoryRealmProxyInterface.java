/*
 * Declares the paired accessors for a program-history record: each of its eight fields has a
 * realmGet$ reader and a realmSet$ writer of the same type, so an implementing object exposes
 * every stored value through these two calls.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_Pro_ProgramHistoryRealmProxyInterface {
    public Date realmGet$created();
    /**
     * deleted is a boolean here, while the replace-days and replace-exercise-plan records declare
     * deleted as an int, so code shared across these records cannot treat the flag uniformly.
     */
    public boolean realmGet$deleted();
    public Date realmGet$updated();
    public int realmGet$idProgramHistory();
    public int realmGet$idProgram();
    public Date realmGet$dateBeginUsed();
    public Date realmGet$dateEndingUsed();
    public int realmGet$idProgramType();
    public void realmSet$created(Date value);
    public void realmSet$deleted(boolean value);
    public void realmSet$updated(Date value);
    public void realmSet$idProgramHistory(int value);
    public void realmSet$idProgram(int value);
    public void realmSet$dateBeginUsed(Date value);
    public void realmSet$dateEndingUsed(Date value);
    public void realmSet$idProgramType(int value);
}

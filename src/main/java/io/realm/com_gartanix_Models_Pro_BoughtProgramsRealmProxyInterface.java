/*
 * Declares paired getters and setters for a bought-program record. It holds an int id, two int
 * program ids, three java.util.Date timestamps, and String token and data fields.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_Pro_BoughtProgramsRealmProxyInterface {
    public int realmGet$idBoughtPrograms();
    public Date realmGet$created();
    /**
     * idProgramApp and idProgramWP are two separate int program ids, and each has its own getter
     * and setter.
     */
    public int realmGet$idProgramApp();
    public int realmGet$idProgramWP();
    public Date realmGet$bought();
    public Date realmGet$updated();
    public String realmGet$token();
    public String realmGet$data();
    /**
     * Each setter takes the same type that its matching getter returns.
     */
    public void realmSet$idBoughtPrograms(int value);
    public void realmSet$created(Date value);
    public void realmSet$idProgramApp(int value);
    public void realmSet$idProgramWP(int value);
    public void realmSet$bought(Date value);
    public void realmSet$updated(Date value);
    public void realmSet$token(String value);
    public void realmSet$data(String value);
}

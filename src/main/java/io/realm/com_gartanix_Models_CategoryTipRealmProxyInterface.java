/*
 * Declares accessor pairs for a CategoryTip record: an int idCategoryTip, a description string,
 * and created and updated dates.
 */
package io.realm;

public interface com_gartanix_Models_CategoryTipRealmProxyInterface {
    public int realmGet$idCategoryTip();
    public void realmSet$idCategoryTip(int value);
    public java.lang.String realmGet$description();
    public void realmSet$description(java.lang.String value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
}

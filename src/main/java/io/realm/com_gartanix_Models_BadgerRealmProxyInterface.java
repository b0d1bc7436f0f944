/*
 * Declares the paired realmGet$/realmSet$ accessors for each stored field of Badger: an int
 * idBadger, a type string and three dates (date, created, updated). Every getter's return type
 * matches the parameter type of its setter.
 */
package io.realm;

public interface com_gartanix_Models_BadgerRealmProxyInterface {
    public int realmGet$idBadger();
    public void realmSet$idBadger(int value);
    public java.lang.String realmGet$type();
    public void realmSet$type(java.lang.String value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
}

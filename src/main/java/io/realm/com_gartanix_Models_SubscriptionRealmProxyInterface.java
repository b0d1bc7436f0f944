/*
 * Declares the accessor contract for a subscription record of nine fields, each with a reader and
 * writer: a sku, data and token Strings, renewal and cancel flags, and a start and end time.
 */
package io.realm;

public interface com_gartanix_Models_SubscriptionRealmProxyInterface {
    public String realmGet$sku();
    public String realmGet$data();
    public String realmGet$token();
    public boolean realmGet$autoRenewing();
    public int realmGet$idSubscription();
    /**
     * timeStart and timeEnd are longs rather than Dates, so comparing them is plain arithmetic on
     * the two values.
     */
    public long realmGet$timeStart();
    public long realmGet$timeEnd();
    /**
     * The accessor names must be used exactly as spelled, platafrom here.
     */
    public String realmGet$platafrom();
    public boolean realmGet$isCancel();
    public void realmSet$sku(String value);
    public void realmSet$data(String value);
    public void realmSet$token(String value);
    public void realmSet$autoRenewing(boolean value);
    public void realmSet$idSubscription(int value);
    public void realmSet$timeStart(long value);
    public void realmSet$timeEnd(long value);
    public void realmSet$platafrom(String value);
    public void realmSet$isCancel(boolean value);
}

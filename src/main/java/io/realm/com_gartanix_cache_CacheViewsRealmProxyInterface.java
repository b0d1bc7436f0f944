/*
 * Declares the Realm getter and setter pairs for a cached record that holds three String
 * descriptor fields plus one value field for each of String, int, float, double, long and boolean.
 */
package io.realm;

public interface com_gartanix_cache_CacheViewsRealmProxyInterface {
    public String realmGet$typeValue();
    public void realmSet$typeValue(String value);
    public String realmGet$nameTag();
    public void realmSet$nameTag(String value);
    public String realmGet$nameActivity();
    public void realmSet$nameActivity(String value);
    public String realmGet$valueString();
    public void realmSet$valueString(String value);
    /**
     * The numeric and boolean value fields are primitives, so unlike valueString they can never be
     * null.
     */
    public int realmGet$valueInt();
    public void realmSet$valueInt(int value);
    public float realmGet$valueFloat();
    public void realmSet$valueFloat(float value);
    public double realmGet$valueDouble();
    public void realmSet$valueDouble(double value);
    public long realmGet$valueLong();
    public void realmSet$valueLong(long value);
    public boolean realmGet$valueBoolean();
    public void realmSet$valueBoolean(boolean value);
}

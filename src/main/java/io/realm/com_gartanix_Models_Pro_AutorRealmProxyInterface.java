package io.realm;

/**
 * Declares paired getters and setters for an int idInfluencers and three String fields: name,
 * lastName and site.
 */
public interface com_gartanix_Models_Pro_AutorRealmProxyInterface {
    public int realmGet$idInfluencers();
    public String realmGet$name();
    public String realmGet$lastName();
    public String realmGet$site();
    public void realmSet$idInfluencers(int value);
    public void realmSet$name(String value);
    public void realmSet$lastName(String value);
    public void realmSet$site(String value);
}

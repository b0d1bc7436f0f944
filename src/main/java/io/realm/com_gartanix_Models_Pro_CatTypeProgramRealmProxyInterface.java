/*
 * Declares paired getters and setters for an int cveCategoryTypeProgram and a String description.
 */
package io.realm;

public interface com_gartanix_Models_Pro_CatTypeProgramRealmProxyInterface {
    public int realmGet$cveCategoryTypeProgram();
    public String realmGet$description();
    public void realmSet$cveCategoryTypeProgram(int value);
    public void realmSet$description(String value);
}

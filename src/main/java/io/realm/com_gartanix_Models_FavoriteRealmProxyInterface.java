/*
 * Declares accessor pairs for a Favorite record: its id, an idExercise int, isUser and deleted
 * flags, created and updated dates, and a linked Exercise object.
 */
package io.realm;

public interface com_gartanix_Models_FavoriteRealmProxyInterface {
    public int realmGet$idFavorite();
    public void realmSet$idFavorite(int value);
    public int realmGet$idExercise();
    public void realmSet$idExercise(int value);
    public boolean realmGet$isUser();
    public void realmSet$isUser(boolean value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
    /**
     * exercise links the Exercise object directly, while idExercise above holds a separate int.
     * The two are read and written independently.
     */
    public com.gartanix.Models.Exercise realmGet$exercise();
    public void realmSet$exercise(com.gartanix.Models.Exercise value);
}

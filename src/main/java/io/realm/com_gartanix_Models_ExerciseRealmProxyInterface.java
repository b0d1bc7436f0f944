/*
 * Declares realmGet$/realmSet$ pairs for every stored field of an Exercise. The fields are three
 * int identifiers, descriptive strings (code, title, muscle groups, tools, description, notes), an
 * int exerciseType, file and media strings, boolean flags, and created/updated dates. Callers read
 * and write each field only through these paired methods.
 */
package io.realm;

public interface com_gartanix_Models_ExerciseRealmProxyInterface {
    /**
     * id, idExercise and idExerciseUser are three separate int fields. Each has its own getter and
     * setter, and none is derived from another here.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$idExercise();
    public void realmSet$idExercise(int value);
    public int realmGet$idExerciseUser();
    public void realmSet$idExerciseUser(int value);
    public java.lang.String realmGet$code();
    public void realmSet$code(java.lang.String value);
    public java.lang.String realmGet$title();
    public void realmSet$title(java.lang.String value);
    public java.lang.String realmGet$muscleGroup();
    public void realmSet$muscleGroup(java.lang.String value);
    public java.lang.String realmGet$muscleGroupSec();
    public void realmSet$muscleGroupSec(java.lang.String value);
    public java.lang.String realmGet$tools();
    public void realmSet$tools(java.lang.String value);
    public int realmGet$exerciseType();
    public void realmSet$exerciseType(int value);
    public java.lang.String realmGet$description();
    public void realmSet$description(java.lang.String value);
    /**
     * fileName and extension are kept as two separate strings, so any full file name has to be
     * joined by the caller.
     */
    public java.lang.String realmGet$fileName();
    public void realmSet$fileName(java.lang.String value);
    public java.lang.String realmGet$extension();
    public void realmSet$extension(java.lang.String value);
    public java.lang.String realmGet$notes();
    public void realmSet$notes(java.lang.String value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
    /**
     * urlImage, urlVideo and helpVideo are independent strings. useImageUpload is a separate
     * boolean that this interface does not link to any of them.
     */
    public java.lang.String realmGet$urlImage();
    public void realmSet$urlImage(java.lang.String value);
    public java.lang.String realmGet$urlVideo();
    public void realmSet$urlVideo(java.lang.String value);
    public boolean realmGet$useImageUpload();
    public void realmSet$useImageUpload(boolean value);
    public java.lang.String realmGet$helpVideo();
    public void realmSet$helpVideo(java.lang.String value);
    /**
     * isFavorite is a boolean stored on the exercise itself, apart from the Favorite model's own
     * record that links to an Exercise.
     */
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
}

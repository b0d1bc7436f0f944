/*
 * Declares readers and writers for a routine within a program, with 27 fields, each with a getter
 * and a setter of the same type. Most fields are text or numbers that describe the routine. Two
 * RealmLists link it to its ExerciseRutineProgram entries and to Theory items. Theory is the same
 * element type that Program uses, so theory content can hang off either a program or a single
 * routine.
 */
package io.realm;

import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.Pro.Theory;

import java.util.Date;

public interface com_gartanix_Models_Pro_RutineProgramRealmProxyInterface {
    public int realmGet$idRutine();
    /**
     * idProgram is a plain int rather than a link, so a routine points back to its program by
     * number only.
     */
    public int realmGet$idProgram();
    public String realmGet$title();
    public String realmGet$description();
    /**
     * week is an int but day is a String, so the two are not compared or combined the same way.
     */
    public int realmGet$week();
    public String realmGet$day();
    public String realmGet$urlImage();
    public String realmGet$urlVideo();
    public String realmGet$code();
    public String realmGet$color();
    /**
     * _public is an int here, while Program declares _public as a String.
     */
    public int realmGet$_public();
    public String realmGet$level();
    public String realmGet$idInfluencers();
    public int realmGet$idProgramType();
    public String realmGet$idCategoryTypeRutine();
    /**
     * tools, muscles, time and units are all held as Strings, so any numeric reading of time needs
     * a parse.
     */
    public String realmGet$tools();
    public String realmGet$muscles();
    public String realmGet$time();
    public boolean realmGet$isPro();
    public String realmGet$units();
    public Date realmGet$updated();
    /**
     * extension, fileName and useImageUpload sit beside urlImage, so an image can be described
     * either by a URL or by file details plus the boolean flag.
     */
    public String realmGet$extension();
    public String realmGet$fileName();
    public boolean realmGet$useImageUpload();
    /**
     * blockCircuit and color are both Strings and also appear on Workout with the same types.
     */
    public String realmGet$blockCircuit();
    /**
     * exercises and theory are to-many links; both the reader and the writer use the RealmList
     * type.
     */
    public RealmList<ExerciseRutineProgram> realmGet$exercises();
    public RealmList<Theory> realmGet$theory();
    public void realmSet$idRutine(int value);
    public void realmSet$idProgram(int value);
    public void realmSet$title(String value);
    public void realmSet$description(String value);
    public void realmSet$week(int value);
    public void realmSet$day(String value);
    public void realmSet$urlImage(String value);
    public void realmSet$urlVideo(String value);
    public void realmSet$code(String value);
    public void realmSet$color(String value);
    public void realmSet$_public(int value);
    public void realmSet$level(String value);
    public void realmSet$idInfluencers(String value);
    public void realmSet$idProgramType(int value);
    public void realmSet$idCategoryTypeRutine(String value);
    public void realmSet$tools(String value);
    public void realmSet$muscles(String value);
    public void realmSet$time(String value);
    public void realmSet$isPro(boolean value);
    public void realmSet$units(String value);
    public void realmSet$updated(Date value);
    public void realmSet$extension(String value);
    public void realmSet$fileName(String value);
    public void realmSet$useImageUpload(boolean value);
    public void realmSet$blockCircuit(String value);
    public void realmSet$exercises(RealmList<ExerciseRutineProgram> value);
    public void realmSet$theory(RealmList<Theory> value);
}

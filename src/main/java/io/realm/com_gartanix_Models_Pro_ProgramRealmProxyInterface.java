/*
 * Declares the accessor contract for a program record: 28 readers and 28 matching writers, in the
 * same order and with the same types. Most fields are plain Strings, ints, booleans and Dates.
 * Three of them link to other model types: typeProgram is a single TypeProgram, and theory and
 * rutines are RealmLists of Theory and RutineProgram, which tie a program to its content.
 */
package io.realm;

import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.Theory;
import com.gartanix.Models.Pro.TypeProgram;

import java.util.Date;

public interface com_gartanix_Models_Pro_ProgramRealmProxyInterface {
    public int realmGet$idProgram();
    public String realmGet$title();
    public String realmGet$urlVideoPresentation();
    public String realmGet$urlImagePresentation();
    public String realmGet$descVideopresentation();
    public String realmGet$urlImageIntro();
    public String realmGet$descVideoIntro();
    public String realmGet$urlVideoIntro();
    public String realmGet$urlImageHeader();
    /**
     * _public is a String here but an int on RutineProgram, so a value copied between the two
     * needs a conversion.
     */
    public String realmGet$_public();
    /**
     * idInfluencers, idCategoryGoal and idCategoryTypeProgram are Strings even though they are
     * named as ids, unlike idProgram and idWordpress, which are ints.
     */
    public String realmGet$idInfluencers();
    public String realmGet$idCategoryGoal();
    public String realmGet$idCategoryTypeProgram();
    /**
     * A to-one link to a TypeProgram object, declared separately from any numeric type id; the
     * interface keeps no idProgramType field to match it.
     */
    public TypeProgram realmGet$typeProgram();
    public boolean realmGet$isPro();
    public String realmGet$urlVideoQuestions();
    public String realmGet$urlImageQuestions();
    public String realmGet$descVideoQuestions();
    public String realmGet$codeQuestions();
    public Date realmGet$updated();
    public Date realmGet$dateBeginUsed();
    public boolean realmGet$inUse();
    public int realmGet$idWordpress();
    public String realmGet$codeIntro();
    public String realmGet$codePresentation();
    /**
     * durationWeeks is held as text, so any arithmetic on the number of weeks needs a parse first.
     */
    public String realmGet$durationWeeks();
    /**
     * theory and rutines are to-many links held as RealmLists; the element types are the same
     * Theory and RutineProgram classes used by other records.
     */
    public RealmList<Theory> realmGet$theory();
    public RealmList<RutineProgram> realmGet$rutines();
    /**
     * The writers follow the readers in the same order, and each one takes exactly the type its
     * reader returns.
     */
    public void realmSet$idProgram(int value);
    public void realmSet$title(String value);
    public void realmSet$urlVideoPresentation(String value);
    public void realmSet$urlImagePresentation(String value);
    public void realmSet$descVideopresentation(String value);
    public void realmSet$urlImageIntro(String value);
    public void realmSet$descVideoIntro(String value);
    public void realmSet$urlVideoIntro(String value);
    public void realmSet$urlImageHeader(String value);
    public void realmSet$_public(String value);
    public void realmSet$idInfluencers(String value);
    public void realmSet$idCategoryGoal(String value);
    public void realmSet$idCategoryTypeProgram(String value);
    public void realmSet$typeProgram(TypeProgram value);
    public void realmSet$isPro(boolean value);
    public void realmSet$urlVideoQuestions(String value);
    public void realmSet$urlImageQuestions(String value);
    public void realmSet$descVideoQuestions(String value);
    public void realmSet$codeQuestions(String value);
    public void realmSet$updated(Date value);
    public void realmSet$dateBeginUsed(Date value);
    public void realmSet$inUse(boolean value);
    public void realmSet$idWordpress(int value);
    public void realmSet$codeIntro(String value);
    public void realmSet$codePresentation(String value);
    public void realmSet$durationWeeks(String value);
    public void realmSet$theory(RealmList<Theory> value);
    public void realmSet$rutines(RealmList<RutineProgram> value);
}

/*
 * Declares the accessor contract for the user profile, with 35 fields, each with a reader and a
 * writer of the same type. It covers account text, body measures and goals, birthday and age,
 * schedule and timezone, affiliate and ad settings, and four boolean preference flags at the end.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_UserRealmProxyInterface {
    /**
     * id is a long, unlike the int ids on the other records, so it holds values above 2147483647.
     */
    public long realmGet$id();
    public String realmGet$username();
    public String realmGet$email();
    public String realmGet$password();
    /**
     * height, weight and goalWeight are floats; unit is a separate String, and the numbers carry
     * no unit of their own.
     */
    public float realmGet$height();
    public float realmGet$weight();
    public float realmGet$goalWeight();
    public String realmGet$unit();
    /**
     * birthday and yearOld are stored independently, so the age is not recomputed from the date
     * here.
     */
    public Date realmGet$birthday();
    public int realmGet$yearOld();
    public Date realmGet$goalDate();
    public String realmGet$gender();
    public int realmGet$level();
    public Date realmGet$updated();
    public String realmGet$urlImage();
    /**
     * days is an int while schedule is a String, so the two are not cross-checked by this
     * interface.
     */
    public int realmGet$days();
    public String realmGet$schedule();
    public int realmGet$type();
    public Date realmGet$dateAffiliateCode();
    public String realmGet$affiliateCode();
    public String realmGet$timezone();
    public int realmGet$goal();
    public int realmGet$idUserFitmacro();
    public String realmGet$userFitmacro();
    /**
     * percentAds is an int and isUserAds is also an int, even though its name reads as a flag;
     * withAds is the only boolean of the three.
     */
    public int realmGet$percentAds();
    public boolean realmGet$withAds();
    public int realmGet$isUserAds();
    public String realmGet$gsm();
    /**
     * rangeTimeRM is an int, and version is a String here, unlike the int version on Tips.
     */
    public int realmGet$rangeTimeRM();
    public String realmGet$version();
    public String realmGet$fullname();
    /**
     * These four booleans are independent flags with their own readers and writers.
     */
    public boolean realmGet$skipWeight();
    public boolean realmGet$suggestionRpeRir();
    public boolean realmGet$knowledgeRpeRir();
    public boolean realmGet$weightLastRoutine();
    public void realmSet$id(long value);
    public void realmSet$username(String value);
    public void realmSet$email(String value);
    public void realmSet$password(String value);
    public void realmSet$height(float value);
    public void realmSet$weight(float value);
    public void realmSet$goalWeight(float value);
    public void realmSet$unit(String value);
    public void realmSet$birthday(Date value);
    public void realmSet$yearOld(int value);
    public void realmSet$goalDate(Date value);
    public void realmSet$gender(String value);
    public void realmSet$level(int value);
    public void realmSet$updated(Date value);
    public void realmSet$urlImage(String value);
    public void realmSet$days(int value);
    public void realmSet$schedule(String value);
    public void realmSet$type(int value);
    public void realmSet$dateAffiliateCode(Date value);
    public void realmSet$affiliateCode(String value);
    public void realmSet$timezone(String value);
    public void realmSet$goal(int value);
    public void realmSet$idUserFitmacro(int value);
    public void realmSet$userFitmacro(String value);
    public void realmSet$percentAds(int value);
    public void realmSet$withAds(boolean value);
    public void realmSet$isUserAds(int value);
    public void realmSet$gsm(String value);
    public void realmSet$rangeTimeRM(int value);
    public void realmSet$version(String value);
    public void realmSet$fullname(String value);
    public void realmSet$skipWeight(boolean value);
    public void realmSet$suggestionRpeRir(boolean value);
    public void realmSet$knowledgeRpeRir(boolean value);
    public void realmSet$weightLastRoutine(boolean value);
}

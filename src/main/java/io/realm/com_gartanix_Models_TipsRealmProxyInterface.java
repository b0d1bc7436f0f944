/*
 * Declares readers and writers for a tip record of 14 fields, each with a getter and a setter of
 * the same type. It holds text, image and media URLs, a category id, an int version, layout and
 * display flags, and a screen name.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_TipsRealmProxyInterface {
    public int realmGet$idTips();
    public String realmGet$title();
    public String realmGet$subtitle();
    /**
     * version is an int, so versions compare numerically: 10 sorts after 9.
     */
    public int realmGet$version();
    public int realmGet$idCategoryTip();
    public String realmGet$urlImage();
    public String realmGet$urlMedia();
    /**
     * isVertical and showeed are the only booleans; showeed is a flag separate from the created
     * and updated dates.
     */
    public boolean realmGet$isVertical();
    public Date realmGet$updated();
    public Date realmGet$created();
    public String realmGet$description();
    /**
     * Spelled plataform here, while Subscription declares platafrom; the accessor names must match
     * each spelling exactly.
     */
    public String realmGet$plataform();
    public boolean realmGet$showeed();
    public String realmGet$screen();
    public void realmSet$idTips(int value);
    public void realmSet$title(String value);
    public void realmSet$subtitle(String value);
    public void realmSet$version(int value);
    public void realmSet$idCategoryTip(int value);
    public void realmSet$urlImage(String value);
    public void realmSet$urlMedia(String value);
    public void realmSet$isVertical(boolean value);
    public void realmSet$updated(Date value);
    public void realmSet$created(Date value);
    public void realmSet$description(String value);
    public void realmSet$plataform(String value);
    public void realmSet$showeed(boolean value);
    public void realmSet$screen(String value);
}

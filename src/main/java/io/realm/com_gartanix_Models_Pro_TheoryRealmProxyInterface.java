/*
 * Declares the accessor contract for a theory item, with nine fields, each with a reader and
 * writer. subtheory is a RealmList of Theory, so items nest into a tree of any depth.
 */
package io.realm;

import com.gartanix.Models.Pro.Theory;

public interface com_gartanix_Models_Pro_TheoryRealmProxyInterface {
    public int realmGet$idTheory();
    /**
     * idTheoryParent and idParent are two separate int fields; neither is tied here to the
     * subtheory list.
     */
    public int realmGet$idTheoryParent();
    public String realmGet$title();
    public String realmGet$urlImage();
    public String realmGet$urlVideo();
    public String realmGet$content();
    public int realmGet$type();
    public int realmGet$idParent();
    /**
     * Holds child items of the same Theory type, which lets one item carry its own sub-items.
     */
    public RealmList<Theory> realmGet$subtheory();
    public void realmSet$idTheory(int value);
    public void realmSet$idTheoryParent(int value);
    public void realmSet$title(String value);
    public void realmSet$urlImage(String value);
    public void realmSet$urlVideo(String value);
    public void realmSet$content(String value);
    public void realmSet$type(int value);
    public void realmSet$idParent(int value);
    public void realmSet$subtheory(RealmList<Theory> value);
}

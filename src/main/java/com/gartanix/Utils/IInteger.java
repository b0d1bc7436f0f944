/*
 * Turns typed numbers into ints and draws random int IDs. The ID methods keep drawing until a
 * Realm query finds no object whose given field already holds the value; they differ only in the
 * query target and in the sign.
 */
package com.gartanix.Utils;

import io.realm.DynamicRealm;
import io.realm.Realm;

import java.security.SecureRandom;
import java.util.Random;

public class IInteger {
    public static int parseInteger(String s) {
        if (s.isEmpty()) {
            return -1;
        }
        // Commas count as decimal separators, so "2,7" becomes 2.7, which the cast then truncates
        // toward zero to 2.
        String str = s.replace(",", ".");
        if (!str.contains(".")) {
            return Integer.valueOf(str);
        } else {
            float numberFloat = Float.parseFloat(str);
            return (int) numberFloat;
        }
    }
    public static int parseInteger(int i) {
        return i;
    }

    public static int initID() {
        Random rn = new SecureRandom();
        // The range is 0 to Integer.MAX_VALUE - 1, so negating it in getIDUniqueNegative gives 0
        // or below.
        return rn.nextInt(Integer.MAX_VALUE);
    }

    public static int getIDUniqueDynamicRealm(DynamicRealm realm, String dynamicName, String id) {
        int newID;
        do {
            newID = IInteger.initID();
        } while (realm.where(dynamicName).equalTo(id, newID).count() != 0);
        return newID;
    }

    public static int getIDUniqueNegative(Realm realm, Class myClass, String id) {
        int newID;
        do {
            newID = IInteger.initID() * -1;
        } while (realm.where(myClass).equalTo(id, newID).count() != 0);
        return newID;
    }

    public static int getIDUnique(Realm realm, Class myClass, String id) {
        int newID;
        do {
            newID = IInteger.initID();
        } while (realm.where(myClass).equalTo(id, newID).count() != 0);
        return newID;
    }
}

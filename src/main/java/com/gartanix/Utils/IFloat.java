package com.gartanix.Utils;

public class IFloat {
    public static float parseFloat(String s) {
        // A comma counts as the decimal separator, so "72,5" and "72.5" both give 72.5. Non-numeric
        // or empty text throws NumberFormatException; callers check for empty input first.
        return Float.parseFloat(s.replace(",", "."));
    }
}

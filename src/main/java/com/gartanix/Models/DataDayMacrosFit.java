package com.gartanix.Models;

import com.google.gson.JsonObject;
import com.gartanix.Utils.IJson;

import java.util.Date;

/**
 * One day of the Fitmacro weekly report: the date and the grams of each macro eaten that day.
 * Read from the "days" entries of the Fitmacro data response (keys named as the fields) and
 * not stored.
 */
public class DataDayMacrosFit {

    private Date date;

    private float protein;

    private float carbos;

    private float fat;

    private float fiber;

    public static DataDayMacrosFit init(JsonObject data) {
        return IJson.initGson().fromJson(data, DataDayMacrosFit.class);
    }

    public Date getDate() {
        return date;
    }

    public float getProtein() {
        return protein;
    }

    public float getCarbos() {
        return carbos;
    }

    public float getFat() {
        return fat;
    }

    public float getFiber() {
        return fiber;
    }
}

/*
 * Holds a notification payload as plain strings, with the extra data kept as raw JSON text that is
 * only converted to a JsonObject when getData is called.
 */
package com.gartanix.Models;

import com.google.gson.JsonObject;
import com.gartanix.Utils.IJson;

public class DataNotification {



    /**
     * Each field starts as an empty string, so unset values print and compare as "" rather than
     * null.
     */
    public String title = "", body = "", description = "", url_image = "",object = "", id_object = "";
    private String data = null;


    /**
     * Returns null when no data was set, and otherwise the result of IJson.toJson on the stored
     * text.
     */
    public JsonObject getData() {

        if( this.data == null ) return null;

        return IJson.toJson(this.data);
    }


    @Override
    public String toString() {
        return "DataNotification{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", description='" + description + '\'' +
                ", url_image='" + url_image + '\'' +
                ", object='" + object + '\'' +
                ", id_object='" + id_object + '\'' +
                ", data=" + data +
                '}';
    }
}

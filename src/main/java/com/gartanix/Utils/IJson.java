/*
 * Builds a Gson that reads dates in three layouts and accepts booleans written as true/false, as
 * numbers or as strings, and uses it to parse response text into a JsonObject. initGson builds a
 * new Gson on every call, and toJson goes through it.
 */
package com.gartanix.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class IJson {
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
    };

    public static JsonObject toJson(String response) {
        return initGson().fromJson(response, JsonObject.class);
    }

    /**
     * Writing Date fields uses the first pattern; the deserializer registered next replaces only
     * reading, where it tries every pattern.
     */
    public static Gson initGson() {
        return new GsonBuilder()
                .setDateFormat(DATE_FORMATS[0])
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Boolean.class, getAdapterBoolean())
                .registerTypeAdapter(boolean.class, getAdapterBoolean())
                .create();

    }

    public static TypeAdapter<Boolean> getAdapterBoolean() {
        return new TypeAdapter<Boolean>() {
            public void write(JsonWriter out, Boolean value) throws IOException {
                if (value == null)
                    out.nullValue();
                else
                    out.value(value);
            }

            public Boolean read(JsonReader reader) throws IOException {
                JsonToken peek = reader.peek();
                switch (peek) {
                    case BOOLEAN:
                        return reader.nextBoolean();
                    case NULL:
                        reader.nextNull();
                        return null;
                    // Any non-zero int is true, so 1 or -1 give true and 0 gives false; a
                    // fractional number makes nextInt throw.
                    case NUMBER:
                        return reader.nextInt() != 0;
                    // Boolean.parseBoolean is true only for "true" in any letter case, so "1" or
                    // "yes" give false.
                    case STRING:
                        return Boolean.parseBoolean(reader.nextString());
                    default:
                        throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
                }
            }
        };
    }

    private static class DateDeserializer implements JsonDeserializer<Date> {
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Order matters here: SimpleDateFormat.parse does not require the whole text to match,
            // so the date-only pattern placed first would accept a full timestamp and drop its
            // time; with this order, text with seconds but no milliseconds fails the first pattern
            // and matches the second.
            for (String format : IJson.DATE_FORMATS) {
                try {
                    return new SimpleDateFormat(format).parse(json.getAsString());
                } catch (ParseException e) {
                    // try the next format
                }
            }
            throw new JsonParseException("Unparseable date: \"" + json.getAsString()
                    + "\". Supported formats: " + Arrays.toString(IJson.DATE_FORMATS));
        }
    }
}

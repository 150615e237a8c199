/*
 * Serializes any object to a JSON string through one shared, default-configured Gson instance.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class JsonBuilder {
    private static Gson gson = new GsonBuilder()
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}

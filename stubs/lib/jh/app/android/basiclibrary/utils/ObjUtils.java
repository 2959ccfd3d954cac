// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class ObjUtils {

    /** The members of a JSON object as request parameters (numbers and strings as written, e.g. 1 not 1.0). */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        JsonElement tree = JsonParser.parseString(json);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return map;
    }
}

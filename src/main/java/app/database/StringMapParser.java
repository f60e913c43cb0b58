/*
 * Turns a JSON object string into a Map<String, String> with Gson.
 */
package app.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class StringMapParser {

    public static final Map<String, String> parseMap(String value){
        Intrinsics.checkNotNullParameter(value, "value");
        // The anonymous TypeToken keeps the String type arguments at runtime, which Map.class
        // alone cannot carry.
        Object parsed = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {
        }.getType());
        // A JSON null literal parses to null, which this check turns into an exception.
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(value,  …ring, String>>() {}.type)");
        return (Map<String, String>) parsed;
    }
}

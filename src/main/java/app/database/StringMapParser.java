package app.database;

import e.g.d.f_2;

import i.m.b.g_2;

import java.util.Map;

public final class StringMapParser {

    public static final Map<String, String> parseMap(String value){
        g_2.e(value, "value");
        // The anonymous subclass records Map<String, String>, so the parse target keeps its type
        // arguments.
        Object parsed = new f_2().c(value, new e.g.d.e0.a<Map<String, String>>() {
        }.b);
        g_2.d(parsed, "Gson().fromJson(value,  …ring, String>>() {}.type)");
        return (Map<String, String>) parsed;
    }
}

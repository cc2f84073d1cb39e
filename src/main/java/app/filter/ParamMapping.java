/*
 * Holds a fixed lookup, filled once when the class loads, from filter parameter keys to the keys
 * used in their place; "sort" and "age" map to themselves.
 */
package app.filter;

import java.util.HashMap;
import java.util.Map;

public class ParamMapping {
    public static final Map<String, String> keyMap = new HashMap<>();

    static {
        keyMap.put("sort", "sort");
        keyMap.put("domainId", "field");
        keyMap.put("emotion", "style");
        keyMap.put("specificLanguage", "language");
        keyMap.put("gender", "sex");
        keyMap.put("age", "age");
        keyMap.put("vipAuth", "fee");
    }
}

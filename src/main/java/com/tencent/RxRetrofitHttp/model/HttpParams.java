/*
 * Holds request parameters in insertion order. Putting an existing key replaces its value but
 * keeps its first position. putAll copies entries from another instance.
 */
package com.tencent.RxRetrofitHttp.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void putAll(HttpParams other) {
        params.putAll(other.params);
    }

    public Set<Map.Entry<String, String>> entries() {
        return params.entrySet();
    }
}

package com.cyrelia.baselibrary.http;

import com.google.gson.Gson;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects request parameters and sends them as one JSON object, in the order they were added.
 */
public class JsonRequestBody {

    private static final Gson GSON = new Gson();

    private final Map<String, Object> params = new LinkedHashMap<>();

    /** Adds or replaces a parameter; numbers stay JSON numbers, strings stay strings. */
    public JsonRequestBody params(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** A new JSON body of the parameters added so far. */
    public RequestBody getRequestBody() {
        return new JsonBody(GSON.toJson(params));
    }
}

package com.soltemex.callback;

import com.android.volley.t;
import com.android.volley.toolbox.v;
import com.android.volley.u;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JacksonRequest<T> extends v<T> {
    /**
     * One shared mapper for all requests; unknown JSON properties are ignored so new server fields
     * do not break parsing.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private Class<T> clazz;

    public JacksonRequest(int method, String url, Object obj, Class<T> valueType,
                          com.android.volley.v<T> listener, u errorListener) {
        // A null body object sends no body; an object that cannot be serialized also yields a null
        // body.
        super(method, url, (obj == null) ? null : toJson(obj), listener, errorListener);
        clazz = valueType;
    }

    private static <T> T fromJson(String json, Class<T> valueType) throws IOException {
        return objectMapper.readValue(json, valueType);
    }

    private static String toJson(Object obj) {
        String result = null;
        try {
            result = objectMapper.writeValueAsString(obj);

        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected t<T> a(com.android.volley.m response) {
        t<T> res;
        try {
            // The body is decoded with the charset from the response headers; any parse failure
            // turns into a parse error result instead of throwing.
            T obj = fromJson(new String(response.b,
                    com.android.volley.toolbox.i.a(response.c)), clazz);
            res = t.a(obj, com.android.volley.toolbox.i.a(response));
        } catch (Exception e) {
            res = t.a(new com.android.volley.o(e));
        }
        return res;
    }
}

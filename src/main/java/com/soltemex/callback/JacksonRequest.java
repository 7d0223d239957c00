/*
 * Volley request that sends an optional object as a JSON body and parses the reply into a fixed
 * class with Jackson. Any parse failure is returned as a Volley ParseError for the error listener.
 */
package com.soltemex.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JacksonRequest<T> extends JsonRequest<T> {
    /**
     * One ObjectMapper is shared by every request; the static block configures it before any use,
     * after which it is thread-safe for reading and writing.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        // Unknown JSON fields are skipped instead of failing, so extra fields from the server do
        // not break parsing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private Class<T> clazz;

    public JacksonRequest(int method, String url, Object obj, Class<T> valueType,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A null object sends no body; if serialization throws, toJson returns null and the
        // request also goes out with no body.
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
    protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<T> res;
        try {
            // Body text is decoded with the charset named in the response headers, and the cache
            // entry is also built from those headers.
            T obj = fromJson(new String(response.data,
                    com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers)), clazz);
            res = Response.success(obj, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            res = Response.error(new com.android.volley.ParseError(e));
        }
        return res;
    }
}

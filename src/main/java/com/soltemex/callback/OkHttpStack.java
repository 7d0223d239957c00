package com.soltemex.callback;

import com.squareup.a.r;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP stack that opens its {@link HttpURLConnection}s through the given client.
 */
public class OkHttpStack extends com.android.volley.toolbox.k {
    private final r httpClient;

    public OkHttpStack() {
        this(new r());
    }

    public OkHttpStack(r client) {
        // Rejects null at construction so a missing client fails here instead of at the first
        // request.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.httpClient = client;
    }

    @Override
    protected HttpURLConnection a(URL url) {
        return httpClient.a(url);
    }
}

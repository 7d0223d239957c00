/*
 * Makes Volley's HurlStack open every connection through an OkHttpClient, by way of its open(url),
 * instead of through URL.openConnection.
 */
package com.soltemex.callback;

import com.squareup.okhttp.OkHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP stack that opens its {@link HttpURLConnection}s through the given client.
 */
public class OkHttpStack extends com.android.volley.toolbox.HurlStack {
    private final OkHttpClient httpClient;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        // A null client is rejected when the stack is built, rather than on the first request.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.httpClient = client;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) {
        return httpClient.open(url);
    }
}

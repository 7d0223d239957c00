package com.soltemex.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soltemex.util.StatusMessage;

class ErrorListener implements Response.ErrorListener {
    final ThemeRepository manager;

    ErrorListener(ThemeRepository manager) {
        this.manager = manager;
    }

    /**
     * Posts an error status when the search request fails.
     *
     * @param error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error posts the same code 2 status, without the error details.
        manager.bus.post(new StatusMessage(2));
    }
}

package com.soltemex.callback;

import com.android.volley.A;
import com.android.volley.u;
import com.soltemex.util.StatusMessage;

class ErrorListener implements u {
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
    public void a(A error) {
        // Any Volley error posts the same code 2 status, without the error details.
        StatusMessage message = new StatusMessage(2);
        manager.bus.post(message);
    }
}

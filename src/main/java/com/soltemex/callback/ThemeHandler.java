/*
 * Dispatches the delayed messages that ThemeRepository's schedule methods queue. Ids found in
 * IdRanges.ids go through the switch to the detail, style, theme or count fetch. Any other id is
 * used as a key into categoryRequests.
 */
package com.soltemex.callback;

import android.os.Handler;
import android.os.Message;

import com.soltemex.util.request.IdRanges;
import com.soltemex.util.request.ParamsFetchManyThemes;

class ThemeHandler extends Handler {

    final ThemeRepository manager;

    ThemeHandler(ThemeRepository manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        boolean foundIt = false;
        for (int i : IdRanges.ids) {
            if (i != message.what) {
                continue;
            }
            foundIt = true;
            switch (message.what) {
                case 51000:
                    manager.resolveDetail(manager.detailRequest);
                    break;
                case 31000:
                    manager.resolveStyle();
                    break;
                case 21000:
                    manager.resolveTheme(manager.themeRequest);
                    break;
                case 41000:
                    // The listener set by scheduleCount is called before the fetch starts, so it
                    // must not be null.
                    manager.countRequest.listener.onLoaded();
                    manager.countRequest.touch();
                    manager.resolveCount(manager.countRequest);
                    break;
                default:
                    break;

            }
            break;
        }

        // Any other message id is a delayed category request
        if (!foundIt) {
            // Removing the entry makes each scheduled category fetch run once; an id with no entry
            // is ignored.
            ParamsFetchManyThemes req = manager.categoryRequests.remove(message.what);
            if (req != null) {
                manager.resolveCategory(message.what, req);
            }
        }
    }
}

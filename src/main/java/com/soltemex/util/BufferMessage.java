package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchOneTheme;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;

/**
 * A helper message class.
 */
public class BufferMessage extends IntBox {
    public ParamsFetchOneTheme buffer;
    public AppDetailResponse info;
    public int themeId;

    /**
     * The themeId is kept in this message as well as in the request. The imageWidths array is
     * cloned, so later edits by the caller do not reach the request.
     */
    public BufferMessage(int type, int themeId, int[] imageWidths) {
        super(type);
        this.themeId = themeId;
        this.buffer = new ParamsFetchOneTheme(themeId, imageWidths.clone());
    }

    /**
     * The theme id goes into themeId, the same field that the other constructor fills.
     */
    public BufferMessage(int themeId, AppDetailResponse theme) {
        this.themeId = themeId;
        this.info = theme;
    }
}

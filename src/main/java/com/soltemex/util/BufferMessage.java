package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchOneTheme;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;

/**
 * A helper message class.
 */
public class BufferMessage extends IntCell {
    public ParamsFetchOneTheme buffer;
    public AppDetailResponse info;
    public int size;

    /**
     * The courseId is kept in size as well as in the request. The sections array is cloned, so
     * later edits by the caller do not reach the request.
     */
    public BufferMessage(int type, int courseId, int[] sections) {
        super(type);
        this.size = courseId;
        this.buffer = new ParamsFetchOneTheme(courseId, sections.clone());
    }

    /**
     * The position goes into size, the same field that the other constructor fills with courseId.
     */
    public BufferMessage(int position, AppDetailResponse instructorResponse) {
        this.size = position;
        this.info = instructorResponse;
    }
}

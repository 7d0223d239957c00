package com.lanbebex.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the workers that turn a piece of data (a resource id, a path) into a bitmap.
 */
public abstract class ImageWorker {
  protected Context mContext;

  protected ImageWorker(Context context) {
    mContext = context;
  }

  /**
   * Each subclass decides which data type it accepts and how to decode it.
   */
  protected abstract Bitmap processBitmap(Object data);
}

/*
 * Image worker that decodes bitmaps scaled toward a configured width and height, from either a
 * resource ID or a file path. processBitmap(Object) dispatches on the data's type. Both paths call
 * BitmapUtils with the current size and speed flag, which are read at processing time, so the
 * setters should run before work is requested.
 */
package com.lanbebex.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanbebex.utils.misc.DebugUtils;
import com.lanbebex.utils.misc.LogUtils;

public class ImageResizer extends ImageWorker {
  private static final String TAG = "ImageWorker";
  protected int mImageWidth;
  protected int mImageHeight;
  protected boolean mOptimizeFaster;

  public ImageResizer(Context context, int imageSize) {
    super(context);
    setImageSize(imageSize);
  }

  public ImageResizer(Context context, int imageWidth, int imageHeight) {
    super(context);
    setImageSize(imageWidth, imageHeight);
  }

  public void setImageSize(int imageSize) {
    setImageSize(imageSize, imageSize);
  }

  public void setImageSize(int imageWidth, int imageHeight) {
    mImageWidth = imageWidth;
    mImageHeight = imageHeight;
  }

  public void setOptimizeFaster(boolean optimizeFaster) {
    mOptimizeFaster = optimizeFaster;
  }

  private Bitmap processBitmap(int resId) {
    if (DebugUtils.isDebug) {
      LogUtils.d(TAG, "processBitmap - " + resId);
    }
    return BitmapUtils.decodeSampledBitmapFromResource(mContext.getResources(), resId, mImageWidth, mImageHeight, mOptimizeFaster);
  }

  private Bitmap processBitmap(String path) {
    if (DebugUtils.isDebug) {
      LogUtils.d(TAG, "processBitmap - " + path);
    }
    return BitmapUtils.decodeSampledBitmapFromFile(path, mImageWidth, mImageHeight, mOptimizeFaster);
  }

  @Override
  protected Bitmap processBitmap(Object data) {
    // Integer data is treated as a resource ID through its string form. Any other object becomes a
    // path through String.valueOf, so null data turns into the path "null".
    return Integer.class.isInstance(data) ? processBitmap(Integer.parseInt(String.valueOf(data))) : processBitmap(String.valueOf(data));
  }
}

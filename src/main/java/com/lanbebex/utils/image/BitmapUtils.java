package com.lanbebex.utils.image;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanbebex.utils.misc.MiscConstants;

public class BitmapUtils {

  /**
  * Optimized version of getting a down-scaled bitmap from source
  *
  * @param optimizeSpeed if true it will speed up by aproximating the result
  */
  public static synchronized Bitmap decodeSampledBitmapFromFile(String source, int reqWidth, int reqHeight, boolean optimizeSpeed) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only outWidth and outHeight, without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(source, options);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, optimizeSpeed);
    options.inJustDecodeBounds = false;
    // This is set for the second pass, which allocates the pixels.
    options.inPurgeable = true;

    return BitmapFactory.decodeFile(source, options);
  }

  public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resource, int reqWidth, int reqHeight, boolean optimizeSpeed) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(resources, resource, options);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, optimizeSpeed);
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;

    return BitmapFactory.decodeResource(resources, resource, options);
  }

  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean optimizeSpeed) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      if (optimizeSpeed) {
        // Largest power of two keeping both sides at or above the request. For example, 4000x3000
        // at 500x500 gives 4 (1000x750).
        while (width / (2 * inSampleSize) >= reqWidth && height / (2 * inSampleSize) >= reqHeight) {
          inSampleSize *= 2;
        }
      } else {
        if (width > height) {
          // Rounds the ratio of the shorter side. For example, 4000x3000 at 500x500 gives
          // round(3000/500) = 6.
          inSampleSize = Math.round((float) height / (float) reqHeight);
        } else {
          inSampleSize = Math.round((float) width / (float) reqWidth);
        }
      }

      // This offers some additional logic in case the image has a strange
      // aspect ratio. For example, a panorama may have a much larger
      // width than height. In these cases the total pixels might still
      // end up being too large to fit into memory. So we should be more
      // aggressive with sample down the image (=larger inSampleSize).
      final float totalPixels = width * height;
      final float totalReqPixelsCap = reqWidth * reqHeight * 2;
      // Anything more than 2x the requested pixels we'll sample down further
      while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
        inSampleSize++;
      }
    }
    return inSampleSize;
  }

  /**
  * Returns the size of the bitmap's pixel data in bytes.
  */
  @SuppressLint("NewApi")
  public static int getBitmapSize(Bitmap bitmap) {
    // getByteCount exists only from Honeycomb MR1; older versions multiply row bytes by height.
    if (MiscConstants.SUPPORTS_HONEYCOMB_MR1) {
      return bitmap.getByteCount();
    } else {
      return bitmap.getRowBytes() * bitmap.getHeight();
    }
  }

}

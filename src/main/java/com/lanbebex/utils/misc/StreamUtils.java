package com.lanbebex.utils.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanbebex.utils.image.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

  /**
   * Reads the stream to its end, closes it and decodes it down-sampled to about the size asked;
   * null when it holds no image.
   */
  public static Bitmap decodeStream(InputStream in, int reqWidth, int reqHeight) throws IOException {
    // The whole stream is buffered in memory because it is decoded twice and a stream can be read
    // only once.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      byte[] buffer = new byte[8192];
      for (int count; (count = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, count);
      }
    } finally {
      // Closed even when reading fails; the IOException then reaches the caller.
      in.close();
    }
    byte[] data = out.toByteArray();
    // The first pass reads only the size, the second decodes with the sample size it gives.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    // Example: with inSampleSize 4, a 2000x1500 image decodes at 500x375, a sixteenth of the
    // pixels.
    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight, true);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeByteArray(data, 0, data.length, options);
  }

  /**
   * The file's image down-sampled to about the size asked; null when it is missing or no image.
   */
  public static Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
    return BitmapUtils.decodeSampledBitmapFromFile(file.getPath(), reqWidth, reqHeight, true);
  }
}

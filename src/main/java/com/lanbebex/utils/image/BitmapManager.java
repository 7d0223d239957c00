/*
 * Loads bitmaps into image views from a shared cache or, on a miss, from a five-thread download
 * pool. loadBitmap records the requested URL for each view and shows either a cached bitmap or the
 * placeholder. It then queues a BitmapDownloadRunnable, whose result a DownloadedBitmapHandler
 * applies only if the view still maps to that URL. Downloads decode HTTP(S) URLs from the network
 * and anything else as a file path, optionally round the corners, and store the result in the
 * cache as soft references.
 */
package com.lanbebex.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.lanbebex.utils.misc.LogUtils;
import com.lanbebex.utils.misc.StreamUtils;
import com.lanbebex.utils.misc.UiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum BitmapManager {
  INSTANCE;

  private final Map<String, SoftReference<Bitmap>> cache;
  private final ExecutorService pool;
  /**
   * Weak keys let views be collected; each value is the latest URL asked for that view, which lets
   * stale downloads be dropped.
   */
  Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

  Bitmap placeholder;
  private boolean rounded = false;
  private int roundedPixels = 0;

  private BitmapManager() {
    // written from the download threads, read from the caller's thread
    cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    pool = Executors.newFixedThreadPool(5); // max this many concurrent downloads
  }

  final Bitmap downloadBitmap(String url, int reqWidth, int reqHeight) {
    // Returns null for an empty URL, a failed decode or an I/O error; only successful results are
    // cached.
    if (!TextUtils.isEmpty(url)) {
      Bitmap bitmap;
      if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
        try {
          bitmap = StreamUtils.decodeStream((InputStream) new URL(url).getContent(), reqWidth, reqHeight);
          if (bitmap != null) {
            // Rounding happens before caching, so cached entries keep the rounding settings that
            // were in effect at download time.
            if (rounded) {
              bitmap = UiUtils.getRoundedCornerBitmap(bitmap, roundedPixels);
            }
            cache.put(url, new SoftReference<Bitmap>(bitmap));
            return bitmap;
          }
        } catch (MalformedURLException e) {
          LogUtils.printStackTrace(e);
        } catch (IOException e) {
          LogUtils.printStackTrace(e);
        }
      } else {
        bitmap = StreamUtils.decodeFile(new File(url), reqWidth, reqHeight);
        if (bitmap != null) {
          if (rounded) {
            bitmap = UiUtils.getRoundedCornerBitmap(bitmap, roundedPixels);
          }
          cache.put(url, new SoftReference<Bitmap>(bitmap));
          return bitmap;
        }
      }
    }
    return null;
  }

  public Bitmap getBitmapFromCache(String url) {
    // A soft reference may be cleared under memory pressure; get() then yields null and the caller
    // downloads again.
    return cache.containsKey(url) ? cache.get(url).get() : null;
  }

  public void loadBitmap(String url, ImageView imageView, int imageWidth, int imageHeight) {
    imageViews.put(imageView, url);
    Bitmap bitmap = getBitmapFromCache(url);

    if (bitmap != null) {
      LogUtils.d("Item loaded from cache: " + url);
      imageView.setImageBitmap(bitmap);
    } else {
      // The placeholder stays until the handler replaces it.
      imageView.setImageBitmap(placeholder);
      queueJob(url, imageView, imageWidth, imageHeight);
    }
  }

  /**
  * The results will be posted to the view based on an unique identifier, to avoid for example having the image recycled and then placed to another view
  */
  public void queueJob(final String url, ImageView imageView, final int imageWidth, final int imageHeight) {
    final Handler handler = new DownloadedBitmapHandler(this, url, imageView);
    pool.submit(new BitmapDownloadRunnable(this, url, imageWidth, imageHeight, handler));

  }

  public void setPlaceholder(Bitmap bmp) {
    placeholder = bmp;
  }

  public void useRounderCorners(boolean value, int roundedPixels) {
    rounded = value;
    this.roundedPixels = roundedPixels;
  }
}

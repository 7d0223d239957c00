/*
 * Applies a finished download to its image view on the looper of the thread that created the
 * handler, holding the manager only weakly.
 */
package com.lanbebex.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lanbebex.utils.misc.LogUtils;

import java.lang.ref.WeakReference;

class DownloadedBitmapHandler extends Handler {
    private WeakReference<BitmapManager> ref;

    private ImageView imageView;
    private String url;

    public DownloadedBitmapHandler(BitmapManager bitmapManager, String url, ImageView imageView) {
      this.ref = new WeakReference<BitmapManager>(bitmapManager);
      this.imageView = imageView;
      this.url = url;
    }

    @Override
    public void handleMessage(Message message) {
      BitmapManager bitmapManager = ref.get();
      if (bitmapManager != null) {
        String lastUrl = bitmapManager.imageViews.get(imageView);
        // Skips the result when the view has since been asked for another URL, so recycled views
        // never show a stale image.
        if (lastUrl != null && lastUrl.equals(url)) {
          if (message.obj != null)
            imageView.setImageBitmap((Bitmap) message.obj);
          else {
            // A null bitmap means the download failed, so the placeholder is restored.
            imageView.setImageBitmap(bitmapManager.placeholder);
            LogUtils.d("fail " + url);
          }
        }
      }
    }
  }

/*
 * Pool task that loads one bitmap through BitmapManager and hands the result, possibly null, to a
 * handler as the message object.
 */
package com.lanbebex.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lanbebex.utils.misc.LogUtils;

class BitmapDownloadRunnable implements Runnable {
  final BitmapManager manager;
  final String url;
  final int width;
  final int height;
  final Handler handler;

  BitmapDownloadRunnable(BitmapManager manager, String url, int width, int height, Handler handler) {
    this.manager = manager;
    this.url = url;
    this.width = width;
    this.height = height;
    this.handler = handler;
  }

  @Override
  public void run() {
    final Bitmap bmp = manager.downloadBitmap(url, width, height);
    Message message = Message.obtain();
    message.obj = bmp;
    LogUtils.d("Item downloaded: " + url);
    // Sending through the handler delivers the bitmap on the handler's thread, where the view can
    // be touched; a null obj tells the handler the load failed.
    handler.sendMessage(message);
  }
}

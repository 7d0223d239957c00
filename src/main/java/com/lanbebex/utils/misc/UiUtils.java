package com.lanbebex.utils.misc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public class UiUtils {

  /**
   * The intent's extras as fragment arguments; an empty bundle when it has none.
   */
  public static Bundle intentToFragmentArguments(Intent intent) {
    Bundle arguments = new Bundle();
    // A null intent or one without extras gives an empty bundle, never null.
    if (intent != null && intent.getExtras() != null) {
      arguments.putAll(intent.getExtras());
    }
    return arguments;
  }

  /**
   * A copy of the bitmap with its corners rounded to the given radius in pixels, transparent
   * outside.
   */
  public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
    // ARGB_8888 has an alpha channel, so the cut corners can be transparent whatever the source's
    // config.
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    // Anti-aliasing smooths the curved edge of the mask.
    paint.setAntiAlias(true);
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // The mask has to be drawn before the bitmap; SRC_IN works against what is already on the
    // canvas.
    canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
    // Only the pixels inside the rounded rectangle just drawn take the source's colours.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    return output;
  }
}

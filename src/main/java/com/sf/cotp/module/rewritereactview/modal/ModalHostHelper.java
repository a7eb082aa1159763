/*
 * Gives modal content the screen size in pixels.
 */
package com.sf.cotp.module.rewritereactview.modal;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The size a modal's content gets: the whole screen.
 */
class ModalHostHelper {
  private ModalHostHelper() {
  }

  public static Point getModalHostSize(Context context) {
    // Reads the current display metrics on each call, so after a rotation width and height come
    // back swapped.
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new Point(metrics.widthPixels, metrics.heightPixels);
  }
}

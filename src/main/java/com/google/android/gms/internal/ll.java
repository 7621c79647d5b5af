/*
 * Interface with two Context-taking String methods, a MotionEvent method and a three-int method.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.view.MotionEvent;

public interface ll {
   String a(Context context);

   String a(Context context, String value);

   void a(MotionEvent event);

   void a(int i, int j, int k);
}

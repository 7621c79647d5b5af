/*
 * A base activity variant whose static initializer turns ads off for every subclass before any
 * instance exists. onCreate only defers to the parent.
 */
package com.obbevel.common;

import android.os.Bundle;

public abstract class ObbevelActivityNoAds extends ObbevelActivity {
   static {
      adsEnabled = false;
      noAds = true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
}

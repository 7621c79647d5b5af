/*
 * Exposes the app_tracker and global_tracker XML resource ids from the generated R class.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

public final class ResourceValues
{
  public static final int appTracker = R.xml.app_tracker;
  public static final int globalTracker = R.xml.global_tracker;
}

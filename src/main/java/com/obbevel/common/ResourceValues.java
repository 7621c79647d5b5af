package com.obbevel.common;

public final class ResourceValues
{
  public static final int appTracker = 2131034112;
  public static final int globalTracker = 2131034113;
}

package com.obbevel.common;

public final class ResourceValues
{
  public static final int primaryValue = 2131034112;
  public static final int secondaryValue = 2131034113;
}

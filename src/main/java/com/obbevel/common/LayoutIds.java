package com.obbevel.common;

public final class LayoutIds
{
    public static final int dialogLayout = 2130968581;
    public static final int scoresLayout = 2130968582;
}

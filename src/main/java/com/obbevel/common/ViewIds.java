package com.obbevel.common;

public final class ViewIds
{
    public static final int rootViewId = 2131361792;
}

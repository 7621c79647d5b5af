package com.obbevel.common;

public final class ViewIds
{
    public static final int toastAnimation = 2131361792;
}

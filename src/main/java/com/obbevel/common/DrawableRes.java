package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

/** The library's names for the game's drawables */
public final class DrawableRes
{
    public static final int buttonBackground = R.drawable.button_background;
    public static final int inputBackground = R.drawable.input_background;
    public static final int notificationIcon = R.drawable.notification_icon;
}

/*
 * Exposes the ToastAnimation style resource id from the generated R class.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

public final class ViewIds
{
    public static final int toastAnimation = R.style.ToastAnimation;
}

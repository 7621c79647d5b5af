/*
 * A TextView that carries an integer fixed at construction, which getNumber returns so views can
 * be told apart.
 */
package com.obbevel.quadris.puzzles.display;

import android.content.Context;
import android.widget.TextView;

public class NumberedTextView extends TextView
{
    int number;

    public NumberedTextView(Context context, int number)
    {
        super(context);
        this.number = number;
    }

    public final int getNumber()
    {
        return number;
    }
}

package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder (obfuscated name, as
 * the game calls it): it hands each call on to the framework's Notification.Builder.
 */
public final class ag
{
    private final Notification.Builder builder;

    public ag(Context context)
    {
        builder = new Notification.Builder(context);
    }

    public ag a(int icon)
    {
        builder.setSmallIcon(icon);
        return this;
    }

    public ag a(CharSequence title)
    {
        builder.setContentTitle(title);
        return this;
    }

    public ag b(CharSequence text)
    {
        builder.setContentText(text);
        return this;
    }

    public ag a(af style)
    {
        builder.setStyle(new Notification.BigTextStyle().bigText(style.text));
        return this;
    }

    // the notification goes away when it is tapped
    public ag a()
    {
        builder.setAutoCancel(true);
        return this;
    }

    public ag a(PendingIntent intent)
    {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification b()
    {
        return builder.build();
    }
}

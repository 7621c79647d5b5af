package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (obfuscated name, as the game calls it): it hands
 * out trackers that keep their hits on this device; nothing goes to a network.
 */
public final class c
{
    private static c instance;
    final Logger logger = new Logger();

    public static c a(Context context)
    {
        if (instance == null)
        {
            instance = new c();
        }
        return instance;
    }

    // a tracker for the tracker configuration of the given xml resource
    public m a(int configResId)
    {
        // Keeps only the id, unlike Analytics, which reads the xml.
        return new m(configResId);
    }

    public Logger e()
    {
        return logger;
    }

    public static final class Logger
    {
        public int level = 0;

        public void a(int level)
        {
            this.level = level;
        }
    }
}

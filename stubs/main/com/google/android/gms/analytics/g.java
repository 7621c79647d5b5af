package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics event hit builder */
public final class g
{
    private final Map<String, String> hit = new HashMap<String, String>();

    public g()
    {
        hit.put("&t", "event");
    }

    public g a(String category)
    {
        hit.put("&ec", category);
        return this;
    }

    public g b(String action)
    {
        hit.put("&ea", action);
        return this;
    }

    public g c(String label)
    {
        hit.put("&el", label);
        return this;
    }

    public g a(long value)
    {
        hit.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> a()
    {
        return new HashMap<String, String>(hit);
    }
}

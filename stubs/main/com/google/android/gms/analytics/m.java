package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the analytics tracker: it keeps every hit it is sent, in order */
public final class m
{
    /**
     * Every tracker adds its hits to this one in-memory list, while Google Analytics sends them
     * over the network instead.
     */
    public static final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    final int configResId;
    boolean exceptionReporting;
    boolean advertisingIdCollection;
    boolean autoActivityTracking;
    boolean newSession;

    m(int configResId)
    {
        this.configResId = configResId;
    }

    public void c(boolean enabled)
    {
        exceptionReporting = enabled;
    }

    public void b(boolean enabled)
    {
        advertisingIdCollection = enabled;
    }

    public void a(boolean enabled)
    {
        autoActivityTracking = enabled;
    }

    // the next hit starts a new session
    public void a()
    {
        newSession = true;
    }

    public void a(Map<String, String> hit)
    {
        Map<String, String> sent = new HashMap<String, String>(hit);
        if (newSession)
        {
            sent.put("&sc", "start");
            newSession = false;
        }
        hits.add(sent);
    }
}

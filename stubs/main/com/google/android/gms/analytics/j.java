package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics item (purchase) hit builder */
public final class j
{
    private final Map<String, String> hit = new HashMap<String, String>();

    public j()
    {
        hit.put("&t", "item");
    }

    public j a(String sku)
    {
        hit.put("&ic", sku);
        return this;
    }

    public j b(String name)
    {
        hit.put("&in", name);
        return this;
    }

    public j a(double price)
    {
        hit.put("&ip", Double.toString(price));
        return this;
    }

    // one item
    public j b()
    {
        hit.put("&iq", "1");
        return this;
    }

    // the item's category is its kind of purchase
    public j c()
    {
        hit.put("&iv", "inapp");
        return this;
    }

    public j c(String currency)
    {
        hit.put("&cu", currency);
        return this;
    }

    public Map<String, String> a()
    {
        return new HashMap<String, String>(hit);
    }
}

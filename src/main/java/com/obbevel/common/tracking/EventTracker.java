/*
 * Sends analytics events through per-type tracker objects kept in a map. init must run before
 * getInstance, which throws otherwise; init keeps only the application context and ignores later
 * calls. Each tracker is built on first request and reused afterwards, and every send method goes
 * through the app tracker. The event methods pass category, action and label strings, and
 * sendPurchase passes the SKU id, name, a scaled price and a currency string.
 */
package com.obbevel.common.tracking;

import android.content.Context;

import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.m;
import com.obbevel.common.ResourceValues;

import java.util.HashMap;

public final class EventTracker {

    static EventTracker instance = null;
    Context context;
    HashMap<TrackerType, m> trackers = new HashMap<TrackerType, m>();

    private EventTracker(Context context) {
        this.context = context;
        getAppTracker();
    }

    public static void init(Context context) {
        if (instance == null)
            instance = new EventTracker(context.getApplicationContext());
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("EventTracker not instanciated. Call initInstance from your main activity.");
        }
        return instance;
    }

    private synchronized m getAppTracker() {
        return getTracker(TrackerType.APP_TRACKER);
    }

    private synchronized m getTracker(TrackerType trackerType) {
        // Synchronized on the same lock as getAppTracker, so two threads asking for the same type
        // cannot both build and store a tracker.
        if (!trackers.containsKey(trackerType)) {

            com.google.android.gms.analytics.c analytics = com.google.android.gms.analytics.c.a(context);
            m tracker;

            if (trackerType == TrackerType.APP_TRACKER) {
                // The app type uses the appTracker resource value; every other type falls back to
                // globalTracker.
                tracker = analytics.a(ResourceValues.appTracker);
            } else
                tracker = analytics.a(ResourceValues.globalTracker);

            tracker.c(true);
            tracker.b(false);
            tracker.a(true);

            trackers.put(trackerType, tracker);
        }

        return trackers.get(trackerType);
    }

    public final void sendMenuClick(String label) {
        m tracker = getAppTracker();
        tracker.a();
        tracker.a(new g().a(EventCategory.MENU.getLabel()).b(EventAction.CLICK.getLabel()).c(label).a());
    }

    public final void sendEvent(EventCategory category, EventAction action, EventLabel label) {
        final m tracker = getAppTracker();
        // The value is fixed at 0 here; sendEventWithValue passes a caller value instead.
        tracker.a(new g().a(category.getLabel()).b(action.getLabel()).c(label.getLabel()).a(0L).a());
    }

    public final void sendEventWithValue(String category, String action, String label, long value) {

        final m tracker = getAppTracker();
        tracker.a(new g().a(category).b(action).c(label).a(value).a());
    }

    public final void sendPurchase(String skuId, String name, Double price) {

        final m tracker = getAppTracker();

        // The price is scaled by 0.7 before it is sent, so 10.0 goes out as 7.0, with the currency
        // string EUR.
        tracker.a(new j().a(skuId).b(name).a(price.doubleValue() * .7).b().c().c("EUR").a());
    }
}

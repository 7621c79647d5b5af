/*
 * Two tracker kinds: an app tracker and a global tracker.
 */
package com.obbevel.common.tracking;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
}

/*
 * Event categories, each mapped to the string returned by toString and getLabel; for example, PUSH
 * gives "Push".
 */
package com.obbevel.common.tracking;

public enum EventCategory {

    GAMEPLAY("Gameplay"), FEATURE("Feature"), MENU("Menu"), TUTORIAL("Tutorial"), MONETIZATION("Monetization"), PUSH("Push");

    private String label;

    EventCategory(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }

    public final String getLabel() {
        return label;
    }
}

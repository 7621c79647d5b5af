/*
 * Tracked event actions, each holding a fixed string that both toString and getLabel return; for
 * example, NOAD gives "NoAdOffer".
 */
package com.obbevel.common.tracking;

public enum EventAction {

    FINISH("Finish"), START("Start"), REFER("Refer"), RATE("Rate"), NOAD("NoAdOffer"), CLICK("Click"), FIRST_FINISH("FirstFinish"), REWARDED_VIDEO("RewardedVideo"), FIRST_START("FirstStart"),
    OPEN("Open"),
    SENT("Sent"),
    UPDATE("Update");

    private String label;

    EventAction(String label) {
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

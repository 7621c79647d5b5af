/*
 * Static helpers that send predefined tracking events through the EventTracker instance returned
 * by getInstance.
 */
package com.obbevel.common.tracking;

public final class TrackingEvents {

	private static String tutorialInitEvent = "tutorialInit";
	private static String tutorialCompleteEvent = "tutorialComplete";
	private static String gameFirstFinishEvent = "gameFirstFinish";
	private static String gameFirstStartEvent = "gameFirstStart";
	private static String startViewEvent = "StartView";

	/**
	 * Sends one event with category PUSH and action SENT, so only the label changes from caller to
	 * caller.
	 */
	public static void sendPush(EventLabel label) {
		EventTracker.getInstance().sendEvent(EventCategory.PUSH, EventAction.SENT, label);
	}
}

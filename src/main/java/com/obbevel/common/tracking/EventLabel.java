/*
 * Event labels with fixed display strings that toString and getLabel both return; for example,
 * DENY gives "Deny".
 */
package com.obbevel.common.tracking;

public enum EventLabel {

	GAME("Game"), OFFER("Offer"), ACCEPT("Accept"), REJECT("Reject"), DONE("Done"), SHOW("Show"), DENY("Deny"), RECORD("Record"), INFO("Info");

	private String label;

	EventLabel(String label) {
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

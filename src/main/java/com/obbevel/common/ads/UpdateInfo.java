/*
 * Parses a comma-separated update record into flags, a market type and free text, and maps the
 * market type to a store name.
 */
package com.obbevel.common.ads;

public final class UpdateInfo {
	int marketType = 0;
	boolean forceUpdate = true;
	String text = null;
	boolean doUpdate = false;

	private UpdateInfo(final boolean doUpdate, final int marketType, final boolean forceUpdate, final String text) {
		this.doUpdate = doUpdate;
		this.marketType = marketType;
		this.forceUpdate = forceUpdate;
		this.text = text;
	}

	/**
	 * Fields are doUpdate, market type, forceUpdate and text. For example, "1,2,0,abc" gives
	 * doUpdate true, market 2, force false and text "abc". A non-numeric market field makes
	 * parsing fail and the method return null.
	 */
	public static UpdateInfo parse(final String source) {
		UpdateInfo promo = null;
		if (source != null) {
			final String[] parts = source.split(",");
			// split drops trailing empty strings, so "," gives zero parts and null. An empty
			// source gives one empty part, so all defaults apply.
			if (parts.length != 0) {
				boolean doUpdate = false;
				int marketType = 0;
				boolean forceUpdate = true;
				String text = null;
				try {
					doUpdate = (parts.length > 0) ? "1".equals(parts[0]) : false;
					marketType = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;
					forceUpdate = (parts.length > 2) ? "1".equals(parts[2]) : true;
					text = (parts.length > 3) ? parts[3] : null;
					promo = new UpdateInfo(doUpdate, marketType, forceUpdate, text);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return promo;
	}

	/**
	 * Types 1 to 3 select the other store names. Any other value, including 0, stays "market".
	 */
	public final String getMarket() {
		String marketName = "market";
		switch (marketType) {
		case 1:
			marketName = "samsung";
			break;
		case 2:
			marketName = "slideme";
			break;
		case 3:
			marketName = "amazon";
			break;
		}
		return marketName;
	}

	@Override
	public final String toString() {
		return "[market=" + marketType + " doUpdate=" + doUpdate + " force=" + forceUpdate + " text=" + text + "]";
	}

}

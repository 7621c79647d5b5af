package com.obbevel.common.activity;

import com.obbevel.common.ActivityHost;

public final class DataProvider {

	static DataProvider instance;

	private String gameName;

	private ActivityHost provider;

	private DataProvider(ActivityHost provider, String gameName) {
		this.provider = provider;
		this.gameName = gameName;
	}

	static {
		instance = null;
	}

	public static DataProvider getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Data provider not instanciated. Call initInstance from your main activity.");
		}
		return instance;
	}

	/**
	 * Creates the shared instance. The host's context is expected to be an
	 * Activity.
	 * 
	 * @param provider
	 *            - Activity where host UI
	 * @param gameName
	 *            - Name
	 */
	public static void initInstance(ActivityHost provider, String gameName) {
		instance = new DataProvider(provider, gameName);
	}

	public final String getGameName() {
		return gameName;
	}

	public final ActivityHost getProvider() {
		return provider;
	}

}

/*
 * Callback used by AdIdTask once the controller's advertising id is set.
 */
package com.obbevel.common.ads;

public interface AdIdListener {
	
	public abstract void onAdIdReady();

}

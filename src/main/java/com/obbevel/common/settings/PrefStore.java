/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Each setter writes
 * through one shared Editor and commits at once, so every change is saved before the call returns.
 */
package com.obbevel.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefStore 
{

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;
	
	public PrefStore(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// One Editor made here is reused by every setter for the life of this object.
		editor = prefs.edit();
	}
	
	public final int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}
	
	public final boolean getBoolean(String key, boolean defValue)
	{
		return prefs.getBoolean(key, defValue);
	}
	
	public final String getString(String key, String defValue)
	{
		return prefs.getString(key, defValue);
	}
	
	public final void setInt(String key, int value)
	{
		editor.putInt(key, value);
		// commit returns whether the write succeeded; the result is dropped here.
		editor.commit();
	}
	
	public final void setBoolean(String key, boolean value)
	{
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public final void setString(String key, String value)
	{
		editor.putString(key, value);
		editor.commit();
	}
	
	public final void remove(String key)
	{
		editor.remove(key);
		editor.commit();
	}
	
}

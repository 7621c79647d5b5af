/*
 * Holds the display text of one record row: position, username, value, an optional description and
 * a selected flag read through isSelected.
 */
package com.obbevel.common.records;

final class RecordRow
{

    final RecordListView listView;
    
	String username;
	String value;
	String position;
	private boolean selected;
	String description;
	
	public RecordRow(RecordListView listView, String position, String username, String value) 
	{
		this.listView = listView;
		selected = false;
		this.position = position;
		this.username = username;
		this.value = value;
		// Rows built with this constructor have no description and are never selected.
		this.description = null;
	}
	
	public RecordRow(RecordListView listView, String position, String username, String value, String description, boolean selected) 
	{
        this.listView = listView;
        // Overwritten below by the selected argument.
        this.selected = false;
        this.position = position;
        this.username = username;
        this.value = value;
        this.description = description;
        this.selected = selected;
	}
	
	public final boolean isSelected()
	{
		return selected;
	}
	
}

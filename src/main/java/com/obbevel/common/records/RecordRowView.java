/*
 * Inflates the row layout into itself and fills its name and value text views for one record. The
 * name text joins the position and the username. It gets a second line with the list's label and
 * the trimmed description when a label, a description and a position are all present. Selected
 * rows are drawn in yellow.
 */
package com.obbevel.common.records;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.IdRes;
import com.obbevel.common.LayoutRes;

final class RecordRowView extends LinearLayout
{
	
    final RecordListView listView;
    
	public RecordRowView(RecordListView listView, Context context, String position, String username, String recordvalue, boolean selected, String description) 
	{
		super(context);
		this.listView = listView;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(LayoutRes.row, this);
		TextView usernameTxv = (TextView) findViewById(IdRes.recordName);
		TextView recordvalueTxv = (TextView) findViewById(IdRes.recordValue);
		String usernameStr = "";
		// An empty position, as in placeholder rows, shows the username alone; position "3" with
		// username "u" gives "3.  u".
		if (!"".equals(position))
			usernameStr = position + ".  " + username;
		else 
			usernameStr = username;
		if (description != null) description = description.trim();
		// Drop a trailing '+' from the description
		try 
		{
			// lastIndexOf equals length minus one exactly when the last character is '+', so only
			// one trailing plus is removed: "12++" becomes "12+".
			if (description != null && description.length() > 0 && description.lastIndexOf("+") == description.length() - 1) 
			    description = description.substring(0, description.length() - 1);
		} 
		catch (Exception e) {}
		if (listView.label != null && description != null && !"".equals(position))
			usernameStr += "\n" + listView.label + " " + description; 
		usernameTxv.setText(usernameStr);
		recordvalueTxv.setText(recordvalue);
		
		if (selected)
		{
			usernameTxv.setTextColor(Color.YELLOW);
			recordvalueTxv.setTextColor(Color.YELLOW);
		}
		
	}
	
}

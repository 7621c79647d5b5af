/*
 * Turns the XML document posted by a records fetch into rows of a record adapter, running on the
 * handler's thread. It dismisses the progress dialog, then reads each record element's position,
 * username, recordvalue and description children into a RecordRow appended to the adapter's rows,
 * and finally notifies the adapter. A null message object leads to the adapter's empty row.
 */
package com.obbevel.common.records;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.StringRes;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class LoadHandler extends Handler
{
	
	final RecordAdapter adapter;
	private final ProgressDialog dialog;
	
	LoadHandler(RecordAdapter adapter, ProgressDialog dialog) 
	{
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{
		// Any exception from dismissing is ignored so the rows are still built.
		try 
		{
			dialog.dismiss();
		} 
		catch (Exception e) { }
		if (message.obj != null)
		{
			Document doc = (Document) message.obj;
			NodeList records = doc.getElementsByTagName("record");
			for (int c = 0; c < records.getLength(); c++)
			{
				Node item = records.item(c);
				if (item instanceof Element)
				{
					Element elem = (Element) item;
					Node positionElem = elem.getElementsByTagName("position").item(0);
					String position = "";
					// An element with no child yields an empty string, not null.
					if (positionElem.getFirstChild() != null)
						position = positionElem.getFirstChild().getNodeValue();
					Node usernameElem = elem.getElementsByTagName("username").item(0);
					String username = "";
					if (usernameElem != null && usernameElem.getFirstChild() != null)
						username = usernameElem.getFirstChild().getNodeValue();
					// A missing selected attribute comes back from getAttribute as an empty
					// string, which parseBoolean reads as false.
					boolean selected = usernameElem != null && Boolean.parseBoolean(((Element) usernameElem).getAttribute("selected"));
					Node recordvalueElem = elem.getElementsByTagName("recordvalue").item(0);
					String recordvalue = "";
					if (recordvalueElem.getFirstChild() != null)
						recordvalue = recordvalueElem.getFirstChild().getNodeValue();
					Node descriptionElem = elem.getElementsByTagName("description").item(0);
					String description = "";
					if (descriptionElem != null && descriptionElem.getFirstChild() != null)
						description = descriptionElem.getFirstChild().getNodeValue();
					// Only the username is trimmed here; the other fields pass through as parsed.
					RecordRow row = new RecordRow(adapter.listView, position, username.trim(), recordvalue, description, selected);
					adapter.rows.add(row);
				}
			}
			// The check runs after the loop, so the placeholder row appears only when the adapter
			// has no rows at all after parsing.
			if (adapter.rows.size() == 0)
			{
				RecordRow row = new RecordRow(adapter.listView, "", adapter.context.getResources().getString(StringRes.NO_RECORDS), "");
				adapter.rows.add(row);
			}
		}
		else
		{
			adapter.addEmptyRow();
		}
		// Runs in both branches so the list redraws with whatever rows were added.
		adapter.notifyDataSetChanged();
	}
	
}

/*
 * A ListView whose constructor builds its RecordAdapter, which starts loading rows at once.
 */
package com.obbevel.common.records;

import android.content.Context;
import android.widget.ListView;

public final class RecordListView extends ListView
{

    String label = null;
    
    public RecordListView(Context context, String gameName, String gameType, String userId, String label) 
    {
        
        super(context);
        
        RecordAdapter adapter = new RecordAdapter(this, context, gameName, gameType, userId);
        setAdapter(adapter); 
        
        // Assigned after setAdapter, so label is still null while the adapter is built.
        this.label = label;
        
    }
    
}

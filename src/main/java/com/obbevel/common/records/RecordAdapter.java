/*
 * Supplies the rows of a RecordListView. On construction it checks connectivity, then either
 * starts a background fetch of records behind a progress dialog or holds a single placeholder row
 * saying there is no connection. Each row is a RecordRow, drawn as a new RecordRowView.
 */
package com.obbevel.common.records;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbevel.common.StringRes;

import java.util.ArrayList;

public final class RecordAdapter extends BaseAdapter
{

    final RecordListView listView;
    /**
     * Raw list whose elements are RecordRow instances; getView casts each one.
     */
    ArrayList rows = new ArrayList();
    
    Context context;
    
    public RecordAdapter(RecordListView listView, Context context, String gameName, String gameType, String userId) 
    {
        super();
        this.listView = listView;
        this.context = context;
        RecordClient requester = new RecordClient(userId, gameName, gameType);
        // Try to fetch the records
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check treats
        // that case as offline.
        boolean isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        if (isConnected)
        {
            // Indeterminate dialog with an empty title; it is passed to LoadHandler together with
            // this adapter.
            ProgressDialog progressDialog = ProgressDialog.show(this.context, "", this.context.getResources().getString(StringRes.LOADING), true);
            new RecordsFetcher(new LoadHandler(this, progressDialog), requester).start();
        }
        else
        {
            addEmptyRow();
        }
    }
    
    final void addEmptyRow()
    {
        // The no-connection message goes in the username slot, with empty position and value.
        RecordRow row = new RecordRow(listView, "", context.getResources().getString(StringRes.NO_CONNECTION), "");
        rows.add(row);
    }
    
    @Override
    public final int getCount() 
    {
        return rows.size();
    }

    @Override
    public final Object getItem(int index) 
    {
        // Returns the index itself rather than the row.
        return index;
    }

    @Override
    public final long getItemId(int index) 
    {
        return index;
    }

    @Override
    public final View getView(int index, View recycledView, ViewGroup parent) 
    {
        // A fresh view is built on every call; recycledView is not reused.
        return new RecordRowView(listView, context, 
                
                ((RecordRow) rows.get(index)).position, 
                
                ((RecordRow) rows.get(index)).username, 
                
                ((RecordRow) rows.get(index)).value, 
                
                ((RecordRow) rows.get(index)).isSelected(),
                
                ((RecordRow) rows.get(index)).description);
    }

}

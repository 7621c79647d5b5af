/*
 * Shows a fullscreen activity with one top-ten tab whose content this class builds as a
 * RecordListView over the quadrispuzzles records. The tab tag "classic" reaches createTabContent,
 * which passes it on with ScoreStore's device id and a level description.
 */
package com.obbevel.quadris.puzzles;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import com.obbevel.common.records.RecordListView;
import com.obbevel.common.savedata.ScoreStore;

public class ScoresTab extends TabActivity implements TabHost.TabContentFactory {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,        
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
        TabHost theHost = getTabHost();
        
        theHost.addTab(theHost.newTabSpec("classic")
        .setIndicator(getResources().getString(R.string.top_ten)).setContent(this));

        // The single tab added is at index 0; its layout height is then set to 60 pixels.
        View tw = theHost.getTabWidget().getChildAt(0); 
        tw.getLayoutParams().height = 60;
    }

	@Override
	public View createTabContent(String tag) {
        ScoreStore score = new ScoreStore(this, "quadrispuzzles");
		return new RecordListView(this, "quadrispuzzles", tag, 
				score.getDeviceId(), getResources().getString(R.string.level_desc));
	}    
}

/*
 * Shows a three-tab scores screen (classic, total, duels) for the game named by the "gameName"
 * intent extra. The activity is its own tab content factory: each tab's tag reaches
 * createTabContent, which builds a RecordListView using the ScoreStore device id and a
 * description. onCreate picks the starting tab from the stored score tab, then sets tab indicator
 * heights from the host activity's display.
 */
package com.obbevel.common.activity.base;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.StringRes;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.records.RecordListView;
import com.obbevel.common.savedata.ScoreStore;

public class ScoresDuelsTab extends TabActivity implements TabContentFactory {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getExtras() is used directly, so the launching intent must carry extras.
		String gameName = getIntent().getExtras().getString("gameName");

		// if not set - stop
		if (gameName == null) {
			this.finish();
		}

		Window wnd = getWindow();
		wnd.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// creating tabs
		final TabHost tabHost = getTabHost();


		// Passing this as content makes the tag given to newTabSpec the value createTabContent
		// switches on.
		tabHost.addTab(tabHost
				.newTabSpec("classic")
				.setIndicator(getResources().getString(StringRes.scoresClassicTab))
				.setContent(this));

		tabHost.addTab(tabHost
				.newTabSpec("total")
				.setIndicator(getResources().getString(StringRes.scoresTotalTab))
				.setContent(this));

		tabHost.addTab(tabHost
				.newTabSpec("duels")
				.setIndicator(getResources().getString(StringRes.scoresDuelsTab))
				.setContent(this));

		ScoreStore ss = new ScoreStore(this, gameName);

		// set current tab
		if (ss.getScoreTab() == null || "classic".equals(ss.getScoreTab())) {
			tabHost.setCurrentTab(0);
		} else if ("total".equals(ss.getScoreTab())) {
			tabHost.setCurrentTab(1);
		} else {
			tabHost.setCurrentTab(2);
		}

		// Display metrics are read from the activity held by the shared DataProvider host, not
		// from this activity's window.
		ActivityHost ah = DataProvider.getInstance().getProvider();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

		try {
			// The bound of 3 matches the tabs added above; a 1920-pixel-tall display gives each
			// indicator 192 pixels.
			for (int i = 0; i < 3; i++) {
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = dm.heightPixels / 10;
				// Child 1 of a LinearLayout or RelativeLayout indicator is cast to TextView and
				// made multi-line so long titles wrap; other indicator types only get the height
				// change.
				if (tabHost.getTabWidget().getChildAt(i) instanceof LinearLayout) {
					((TextView) ((LinearLayout)tabHost.getTabWidget().getChildAt(i)).getChildAt(1)).setSingleLine(false);
				} else if (tabHost.getTabWidget().getChildAt(i) instanceof RelativeLayout) {
					((TextView) ((RelativeLayout)tabHost.getTabWidget().getChildAt(i)).getChildAt(1)).setSingleLine(false);
				}
			}
		} catch (Exception ex) {
			// Any failure while resizing is printed and skipped, leaving the remaining tabs at
			// their default size.
			ex.printStackTrace();
		}
	}

	@Override
	public View createTabContent(String tag) {

		// get parameters
		String gameName = getIntent().getExtras().getString("gameName");
		String descMain = getIntent().getExtras().getString("descMain");

		// if not set - stop
		if (gameName == null) {
			this.finish();
		}

		// create list view
		ScoreStore ss = new ScoreStore(this, gameName);

		// "total" and "duels" use fixed resource descriptions; any other tag, here "classic", uses
		// the "descMain" extra, which may be null.
		if ("total".equals(tag)) {
			return new RecordListView(this, gameName, tag, ss.getDeviceId(),
					getResources().getString(StringRes.scoresTotalDescription));
		} else if ("duels".equals(tag)) {
			return new RecordListView(this, gameName, tag, ss.getDeviceId(),
					getResources().getString(StringRes.scoresDuelsDescription));
		} else {
			return new RecordListView(this, gameName, tag, ss.getDeviceId(),
					descMain);
		}

	}
}

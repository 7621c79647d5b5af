/*
 * Abstract game activity holding the score store; it opens the scores screen with the
 * DataProvider's game name as the gameName extra.
 */
package com.obbevel.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.activity.base.ScoresTotalTab;
import com.obbevel.common.savedata.ScoreStore;

public abstract class ObbevelBaseActivity extends Activity implements GameHost {
   public ScoreStore scoreStore;

   @Override
	public void showScores(String gameMode, boolean changeGameMode) {
		// scoreStore must be assigned before this call, or a NullPointerException is thrown.
		this.scoreStore.setScoreTab(gameMode);
		
		Bundle extras = new Bundle();
		extras.putString("gameName", DataProvider.getInstance().getGameName());
		Intent i = new Intent(this.getBaseContext(), ScoresTotalTab.class);
		i.putExtras(extras);
		// When changing mode, the screen starts for a result under request code 2 so the reply
		// reaches onActivityResult; otherwise no result comes back.
		if(changeGameMode){
			this.startActivityForResult(i, 2);
		}else{
			this.startActivity(i);
		}
	}
}

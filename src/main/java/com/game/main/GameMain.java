/*
 * Game activity that supplies the UC payment adapter to BaseMain, reports isOpen as false, and
 * routes the back key to exitGame.
 */
package com.game.main;

import android.os.Bundle;
import android.view.KeyEvent;

public class GameMain extends BaseMain {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public IPay getPay2() {
		return new PayUc(GameMain.this);
	
	}
	@Override
	public boolean isOpen() {
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			// Returning false reports the back key as not consumed, after exitGame has already
			// run.
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}

/*
 * Hosts the app's three screens: it gives the base activity the fragment classes and the banner
 * and interstitial ids, both read from string resources. When CEGManager.inspect() returns true,
 * the back key is taken away from the activity's normal handling. Key down is then swallowed, and
 * key up returns whatever CEGManager.onBackPress reports.
 */
package com.valroro.pettranslator;

import android.view.KeyEvent;

import com.cegik.ce.CEGManager;
import com.valroro.pettranslator.fragment.ChoosePetFragment;
import com.valroro.pettranslator.fragment.StartFragment;
import com.valroro.pettranslator.fragment.TranslateFragment;
import com.wa.common.app.BaseActivity;

public class MainActivity extends BaseActivity {
	
	/**
	 * The same array instance is returned on every call, listing the start, pet choice and
	 * translation screens.
	 */
	private Class[] fragments = new Class[] { StartFragment.class, ChoosePetFragment.class, TranslateFragment.class };

	@Override
	protected String getBannerId() {
		return getString(R.string.banner);
	}

	@Override
	protected String getInterstitialId() {
		return getString(R.string.interstitial);
	}

	@Override
	protected Class[] getFragmentsClasses() {
		return fragments;
	}
	
	// The back key goes to CEGManager while it is showing its own content
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && CEGManager.inspect())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key down has already consumed this press, so the key-up result comes from CEGManager
		// instead of reaching the base activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && CEGManager.inspect())
			return CEGManager.onBackPress();
		return super.onKeyUp(keyCode, event);
	}
}

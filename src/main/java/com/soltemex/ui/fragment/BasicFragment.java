/*
 * Base fragment that asks the application to inject its StateManager and Bus when created. It
 * stays registered on the bus only between onResume and onPause, so subclass subscriber methods
 * get events only while the fragment is resumed.
 */
package com.soltemex.ui.fragment;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;
import com.soltemex.provider.StateManager;
import com.soltemex.ui.util.TmeApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BasicFragment extends SherlockFragment {
	@Inject protected StateManager stateManager;
	@Inject protected Bus bus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TmeApplication.getInstance().inject(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}	
	
}

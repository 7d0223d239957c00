/*
 * List-based twin of BasicFragment: it asks the application to inject StateManager and Bus in
 * onCreate. It stays registered on the bus only from onResume to onPause, so subclass subscribers
 * get events only while resumed.
 */
package com.soltemex.ui.fragment;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListFragment;
import com.soltemex.provider.StateManager;
import com.soltemex.ui.util.TmeApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BasicListFragment extends SherlockListFragment {
	@Inject protected StateManager stateManager; 
	@Inject protected Bus bus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TmeApplication.getInstance().inject(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.register(this);
	}
	
}

package com.lanbebex.utils.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Headless fragment retained across configuration changes to hold one arbitrary object for the
 * activity.
 */
public class RetainFragment extends Fragment {

	private static final String DEFAULT_TAG = "RetainFragment";
	private Object mObject;

	/**
	 * Find the retained fragment with the default tag, creating and adding it
	 * if it does not exist yet.
	 */
	public static RetainFragment findOrCreateRetainFragment(FragmentManager fm) {
		return findOrCreateRetainFragment(fm, DEFAULT_TAG);
	}

	public static RetainFragment findOrCreateRetainFragment(FragmentManager fm, String tag) {
		// Search for existing fragment
		RetainFragment retainFragment = (RetainFragment) fm.findFragmentByTag(tag);
		if (retainFragment == null) {
			retainFragment = new RetainFragment();
			// Commit is asynchronous, so an immediate second lookup with this tag can miss the
			// fragment and create another.
			fm.beginTransaction().add(retainFragment, tag).commit();
		}
		return retainFragment;
	}

	public RetainFragment() {
	}
	
	/**
	 * Null until setObject is called; the value outlives activity recreation but not process
	 * death.
	 */
	public Object getObject() {
		return mObject;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}
	
	public void setObject(Object obj) {
		mObject = obj;
	}
}

package com.lanbebex.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Headless fragment kept across configuration changes that stores the last refresh status and
 * replays it to the hosting activity on every resume.
 */
@SuppressLint("ValidFragment")
public class RefreshFragment extends Fragment implements DetachableResultReceiver.Receiver {

	private static final int DEFAULT_ID = 10;
	private static final String DEFAULT_TAG = RefreshFragment.class.getSimpleName();

	private boolean mEnabled = false;
	private boolean mRefreshing = false;
	private boolean mSuccess = false;
	private boolean mFailure = false;
	private boolean mIsResumed = false;
	private Bundle mResultData = Bundle.EMPTY;

	/**
	 * Created once per instance; because the instance is retained, the receiver passed to a
	 * background service stays valid across activity recreation.
	 */
	public DetachableResultReceiver mReceiver = new DetachableResultReceiver(new Handler());

	private Callbacks mCallbacks;

	public static RefreshFragment findOrCreateRefreshFragment(FragmentManager fm) {
		return findOrCreateRefreshFragment(fm, DEFAULT_ID, DEFAULT_TAG);
	}

	public static RefreshFragment findOrCreateRefreshFragment(FragmentManager fm, int refreshId, String tag) {
		// Search for existing fragment
		RefreshFragment refreshFragment = (RefreshFragment) fm.findFragmentByTag(tag);
		if (refreshFragment == null) {
			refreshFragment = newInstance(refreshId);
			// The commit is asynchronous, so a second lookup with the same tag before it executes
			// finds nothing and adds a duplicate.
			fm.beginTransaction().add(refreshFragment, tag).commit();
		}
		return refreshFragment;
	}

	private static RefreshFragment newInstance(int refreshId) {
		RefreshFragment fragment = new RefreshFragment();
		Bundle args = new Bundle();
		args.putInt("refreshId", refreshId);
		fragment.setArguments(args);
		return fragment;
	}

	public RefreshFragment() {
		mReceiver.setReceiver(this);
	}

	public int getRefreshId() {
		// Throws if the fragment was not built through newInstance, because the arguments would be
		// null.
		return getArguments().getInt("refreshId");
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement Callbacks, otherwise attaching throws
			// ClassCastException.
			mCallbacks = (Callbacks) activity;
		} catch (ClassCastException e) {
			throw e;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance and its receiver alive when the activity is recreated; only onDetach
		// and onAttach run then.
		setRetainInstance(true);
	}

	@Override
	public void onDestroy() {
		// Stops delivery to this fragment once it is really destroyed; later results are only
		// logged.
		mReceiver.clearReceiver();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		mCallbacks = null;
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsResumed = false;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		// Codes: 1 running, 4 success, 5 failure. Each resets the other flags, so at most one of
		// the three is true.
		switch (resultCode) {
		case 1:
			// running
			mRefreshing = true;
			mSuccess = false;
			mFailure = false;
			mResultData = Bundle.EMPTY;
			break;
		case 4:
			// finished successfully
			mRefreshing = false;
			mSuccess = true;
			mFailure = false;
			mResultData = resultData;
			break;
		case 5:
			// failed
			mRefreshing = false;
			mSuccess = false;
			mFailure = true;
			mResultData = resultData;
			break;
		default:
			// unknown status, nothing to report
			return;
		}

		// While paused the state is only stored; onResume reports it.
		if (mCallbacks != null && mIsResumed) {
			mCallbacks.updateRefreshStatus(getRefreshId(), mEnabled, mRefreshing, mSuccess, mFailure, mResultData);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		mIsResumed = true;
		if(mCallbacks != null) {
			mCallbacks.updateRefreshStatus(getRefreshId(), mEnabled, mRefreshing, mSuccess, mFailure, mResultData);
		}
	}

	public void setEnabled(boolean enabled) {
		this.mEnabled = enabled;
	}

	/**
	 * A set of callback methods. Activities hosting this fragment are expected to
	 * implement these.
	 */
	public interface Callbacks {
		/**
		 * Refresh availability, status and, optionally, results. Called when
		 * the fragment resumes or refresh status changes while resumed.
		 * 
		 * @param refreshId
		 *            id of the refresh fragment reporting the status
		 * @param isEnabled
		 *            true if refresh is enabled, false otherwise
		 * @param isRefreshing
		 *            true if the refresh is happening right now, false otherwise
		 * @param isSuccess
		 *            true if the refresh was successful, false otherwise
		 * @param isFailure
		 *            true if there was an error while running the refresh task,
		 *            false otherwise
		 * @param resultData
		 *            optional results returned by the refresh task
		 */
		public void updateRefreshStatus(int refreshId, boolean isEnabled, boolean isRefreshing, boolean isSuccess, boolean isFailure, Bundle resultData);
	}

}

/*
 * Queues requests that failed for lack of network and shows one connection-error dialog at a time.
 * The action picked in the dialog either replays every queued request at once through StateManager
 * or sets a flag so that onResume replays them later. shownDialogs is static, so the one-dialog
 * limit holds across all handler instances, while each instance keeps its own queue. The replay
 * picks a StateManager refresh call by comparing each request's exact class.
 */
package com.soltemex.util.networkfailure;

import android.app.Activity;

import com.soltemex.provider.StateManager;
import com.soltemex.ui.util.DialogActionListener;
import com.soltemex.ui.util.ErrorDialogHelper;
import com.soltemex.ui.util.PagedList;
import com.soltemex.util.request.ParamsFetchCount;
import com.soltemex.util.request.ParamsFetchManyThemes;
import com.soltemex.util.request.ParamsFetchOneTag;
import com.soltemex.util.request.ParamsFetchOneTheme;
import com.soltemex.util.request.ParamsFetchSettings;
import com.soltemex.util.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public
class NetworkFailureHandler implements DialogActionListener
{
	/**
	 * Count of open dialogs shared by every instance; it stays null until the first constructor
	 * runs.
	 */
	private static Integer                      shownDialogs        = null;
	/**
	 * Failed requests waiting for the next replay; the same request can be queued more than once.
	 */
	private        List<RequestParams>          failureList         = new ArrayList<>();

	private boolean refreshAfterPause = false;


	// DATA
	// --------------------------------------------------------------------------------------------

	protected StateManager mStateManager;


	// CONSTRUCTORS
	// --------------------------------------------------------------------------------------------

	public
	NetworkFailureHandler( StateManager p_StateManager )
	{
		// Only the first instance sets this to zero, so a dialog still open from an earlier
		// instance keeps counting.
		if( shownDialogs == null ) shownDialogs	= 0;

		mStateManager   = p_StateManager;
	}


	// FAILURE CONSUMER
	// --------------------------------------------------------------------------------------------

	private
	void consumeFailureList()
	{
		// The list is copied and then emptied, so a request added while the loop runs waits for a
		// later replay instead of changing the list being iterated.
		List<RequestParams>   currentFailures = new ArrayList<>(failureList);
		failureList.clear();

		for(RequestParams request : currentFailures)
		{
			// Classes are compared for exact equality, so a subclass of these types matches no
			// branch and is dropped without a replay.
			Class       theClass   = request.getClass();
			if( theClass == ParamsFetchSettings.class )
			{
				ParamsFetchSettings r   = (ParamsFetchSettings)request;
				mStateManager.appOpened(r.imageWidths);
			}
			else
				if( theClass == ParamsFetchManyThemes.class )
				{
					ParamsFetchManyThemes	r		= (ParamsFetchManyThemes)request;
					// Paging is rebuilt from the request, for example startIndex 40 with count 20
					// gives page size 20 and total count 40.
					PagedList pages = PagedList.createEmpty();
					pages.setPageSize		(r.count);
					pages.setTotalCount 	(r.startIndex);
					mStateManager.refreshThemesLatest( r.category, pages, r.imageWidths );
					continue;
				}
			else
				if( theClass == ParamsFetchCount.class )
				{
					ParamsFetchCount r  = (ParamsFetchCount)request;
					mStateManager.refreshCount( r.category, r.listener );
				}
			else
				if( theClass == ParamsFetchOneTheme.class )
				{
					ParamsFetchOneTheme	r   = (ParamsFetchOneTheme)request;
					mStateManager.refreshThemeScreen(r.themeId, r.imageWidths);
				}
			else
				if( theClass == ParamsFetchOneTag.class )
				{
					ParamsFetchOneTag	r   = (ParamsFetchOneTag)request;
					PagedList	pages   = PagedList.createEmpty();
					pages.setPageSize		(r.count);
					pages.setTotalCount 	(r.startIndex);
					mStateManager.refreshTagsLatest( r.tag, pages, r.imageWidths );
					continue;
				}
		}
	}


	// HANDLERS
	// --------------------------------------------------------------------------------------------

	@Override
	public
	void chosedAction(int action)
	{
		// Action 10 replays now and 11 defers the replay to onResume; any other value does
		// neither, but the count below still drops.
		switch( action )
		{
			case 10:
				consumeFailureList();
				break;
			case 11:
				refreshAfterPause   = true;
				break;
		}

		// Lowering the count lets the next failure show a new dialog.
		shownDialogs -= 1;
		if( shownDialogs < 0 ) { }
	}

	public
	void handleFailure( Activity activity, RequestParams request  )
	{
		failureList.add( request );

		// While a dialog is open, new failures are only queued and are replayed together with the
		// rest once it is answered.
		if( shownDialogs == 0 )
		{
			shownDialogs += 1;

			ErrorDialogHelper.showConnectionError(activity, this);  // this handler receives the action chosen in the dialog
		}
	}

	public
	void onResume()
	{
		if( refreshAfterPause )
		{
			// The flag is cleared first so that a second onResume does not replay again.
			refreshAfterPause	= false;
			consumeFailureList();
		}
	}
}

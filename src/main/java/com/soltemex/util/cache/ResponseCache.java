package com.soltemex.util.cache;

import android.os.Handler;

import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.request.RequestParams;
import com.soltemex.util.request.ResponseParams;
import com.tmestudios.timmy.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ResponseCache
{
	// timeout for expiring entire cache, will erase all entries at the given time
	private static final int CACHE_EXPIRE_TIMEOUT      = 60 * 60 * 1000; // 60 mins.
	// maximum number of entries
	private static final int CACHE_MAX_ENTRIES         = 5;

	/**
	 * The handler binds to the Looper of the thread that constructs this cache, so expiry runs on
	 * that thread.
	 */
	private Handler handler = new CacheClearHandler(this);

	// list of the cached responses
	List<ResponseUnit> entries = new ArrayList<>();

	public
	ResponseCache()
	{
		// 10101 is the id of the cache expire message
		handler.sendEmptyMessageDelayed( 10101, CACHE_EXPIRE_TIMEOUT );
	}

	// expire all entries
	final synchronized
	void expire()
	{
		entries.clear();
		// Re-arms the timer so the whole cache is cleared again every 60 minutes for as long as
		// the handler's thread runs.
		handler.sendEmptyMessageDelayed(10101, CACHE_EXPIRE_TIMEOUT);
	}

	// remove the existing entry with the same params if it exists
	private synchronized
	void removeEntry(RequestParams p_params)
	{
		ResponseUnit oldEntry   = null;
		for( ResponseUnit entry : entries )
		{
			// check if object is what it is supposed to be and if it has the same id
			if( entry.request.getClass() == p_params.getClass()
				&& entry.request.equals(p_params)
			)
			{
				oldEntry    = entry;
				break;
			}
		}
		if( oldEntry != null ) entries.remove( oldEntry );
	}

	public synchronized
	ResponseParams getResponse(RequestParams p_params)
	{
		TmeApplication.sendEvent(R.string.gaCatCache, R.string.gaActReq, null, null);

		// The builder is filled in but never read, so nothing is logged.
		StringBuilder   b = new StringBuilder(".mihai.   ResponseCache get("+p_params.toString()+")");
		for( ResponseUnit entry : entries )
		{
			// check if object is what it is supposed to be and if it has the same id
			if( entry.request.getClass() == p_params.getClass()
				&& entry.request.equals(p_params)
			)
			{
				TmeApplication.sendEvent(R.string.gaCatCache, R.string.gaActHit, null, null);

				b.append("\n.mihai      . found in cache: "+entry.toString());
				return entry.response;
			}
		}
		b.append("\n.mihai      . not found in cache");
		return null;
	}

	public synchronized
	void putResponse(RequestParams request, ResponseParams response)
	{
		// Removing a matching entry first keeps at most one entry per request, so a repeated put
		// replaces the old response and moves it to the newest end.
		removeEntry( request );

		entries.add( new ResponseUnit(request, response) );

		// drop the oldest entry if the cache gets too big
		if( entries.size() > CACHE_MAX_ENTRIES )
		{
			// Index 0 is the oldest insertion, so at most 5 entries remain after each put.
			entries.remove(0);
		}
	}
}

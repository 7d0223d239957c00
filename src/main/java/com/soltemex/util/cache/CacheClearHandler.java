/*
 * Routes the delayed expire message to ResponseCache.expire(), which clears the cache and posts
 * the message again, so the clearing repeats hourly.
 */
package com.soltemex.util.cache;

import android.os.Handler;
import android.os.Message;

class CacheClearHandler extends Handler
{
	final ResponseCache cache;
	CacheClearHandler(ResponseCache p_cache) { cache = p_cache; }
	@Override
	public
	void handleMessage( Message m )
	{
		// cache expire message
		if( m.what == 10101 )
		{
			cache.expire();
		}
		else
		{
			super.handleMessage(m);
		}
	}
}

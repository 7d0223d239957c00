/*
 * Base request type. The timestamp stays 0 until touch() stores the current time in milliseconds,
 * and isNewerThan compares it. The base copy() returns null; the subclasses here override it.
 */
package com.soltemex.util.request;

import java.util.Date;

public class RequestParams
{
	protected long timestamp = 0;   // 0 until set

	public void touch()
	{
		timestamp = (new Date()).getTime();
	}

	public void setTimestamp(long p_timestamp)
	{
		timestamp = p_timestamp;
	}

	public        boolean isNewerThan(RequestParams params)       { return timestamp > params.timestamp;  }

	public        long    getTimestamp()                          { return timestamp;                     }

	public RequestParams copy()                                   { return null;                          }
}

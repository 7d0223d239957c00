/*
 * Holds one cached request and its response, each stored as the result of its own copy() call.
 */
package com.soltemex.util.cache;

import com.soltemex.util.request.RequestParams;
import com.soltemex.util.request.ResponseParams;

public class ResponseUnit
{
	public RequestParams request;
	public ResponseParams response;

	public
	ResponseUnit( RequestParams p_request, ResponseParams p_response )
	{
		// A null request or response throws here, before the pair is ever added to the cache.
		request		= p_request.copy();
		response	= p_response.copy();
	}

	@Override
	public
	String toString()
	{
		return "ResponseUnit(request: "+request.toString()+", response: "+response.toString()+")";
	}
}

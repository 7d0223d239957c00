/*
 * Parameters for a count fetch: a copy shares category and listener but copies the inner
 * aggregator request, and only that request decides equality.
 */
package com.soltemex.util.request;

import com.soltemex.callback.OnLoadedListener;
import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.response.CategoryResponse;

public
class ParamsFetchCount extends RequestParams
{
	public CategoryResponse category;
	public AggregatorRequest request;
	public OnLoadedListener listener;

	@Override
	public
	RequestParams copy()
	{
		ParamsFetchCount copy = new ParamsFetchCount();
		copy.category   = category;
		copy.request    = request.copy();
		copy.listener   = listener;

		copy.setTimestamp(this.timestamp);
		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals(Object o)
	{
		// The cast is unchecked, so an argument of another type throws; ResponseCache compares
		// classes before it calls this.
		return request.equals(( (ParamsFetchCount) o ).request);
	}

	@Override
	public
	String toString()
	{
		return "ParamsFetchCount("+category.name+", "+listener+", "+request+")";
	}
}

/*
 * Settings response; copy() builds a new wrapper around the same AggregatorResponse object.
 */
package com.soltemex.util.request;

import com.lordaren.sdk.aggregator.response.AggregatorResponse;

public
class ResponseSettings extends ResponseParams
{
	public AggregatorResponse settings;

	public
	ResponseSettings( AggregatorResponse settings )
	{
		this.settings = settings;
	}

	@Override
	public
	ResponseParams copy()
	{
		return new ResponseSettings(settings);
	}

	@Override
	public
	String toString()
	{
		// Prints only the first category's name, and get(0) throws when the category list is
		// empty.
		return "ParamsRespSettings("+settings.categories.get(0).name+" ...)";
	}
}

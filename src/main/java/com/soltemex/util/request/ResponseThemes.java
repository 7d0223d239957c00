/*
 * Page-of-themes response; copy() builds a new wrapper that shares the same PageListResponse, and
 * toString shows only its list count.
 */
package com.soltemex.util.request;

import com.lordaren.sdk.aggregator.response.PageListResponse;

public
class ResponseThemes extends ResponseParams
{
	public PageListResponse themes;

	public ResponseThemes( PageListResponse themes )
	{
		this.themes = themes;
	}

	@Override
	public
	ResponseParams copy()
	{
		return new ResponseThemes(themes);
	}

	@Override
	public
	String toString()
	{
		return "ParamsRespThemes("+themes.list_count+")";
	}
}

/*
 * Theme detail response; copy() builds a new wrapper around the same AppDetailResponse, so both
 * wrappers share the theme object.
 */
package com.soltemex.util.request;

import com.lordaren.sdk.aggregator.response.AppDetailResponse;

public
class ResponseTheme extends ResponseParams
{
	public AppDetailResponse theme;

	public ResponseTheme( AppDetailResponse theme )
	{
		this.theme = theme;
	}

	@Override
	public
	ResponseParams copy()
	{
		return new ResponseTheme(theme);
	}

	@Override
	public
	String toString()
	{
		return "ParamsRespTheme("+theme.name+" ...)";
	}
}

package com.soltemex.util.request;

import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.response.CategoryResponse;

public
class ParamsFetchManyThemes extends RequestParams
{
	public int startIndex;
	public int count;
	public CategoryResponse category;
	public AggregatorRequest request;
	public int[] themeIds;

	public
	ParamsFetchManyThemes( int
							   startIndex,
						   int
							   count,
						   AggregatorRequest
							   request,
						   CategoryResponse
							   category,
						   int[]
							   themeIds
	)
	{
		this.startIndex = startIndex;
		this.count      = count;
		this.category   = category;
		this.request    = request;
		this.themeIds   = themeIds;
	}

	@Override
	public
	RequestParams copy()
	{
		// The theme id array is cloned, but category is shared, and a null themeIds throws here.
		ParamsFetchManyThemes copy = new ParamsFetchManyThemes( startIndex,
																count,
																request.copy(),
																category,
																themeIds.clone() );
		copy.setTimestamp(this.timestamp);
		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals( Object o )
	{
		// Category and themeIds are ignored, so two pages of the same request differ only by
		// startIndex and count.
		if ( startIndex != ( ( ParamsFetchManyThemes ) o ).startIndex
				|| count != ( ( ParamsFetchManyThemes ) o ).count
			)
			return false;
		return request.equals((  ( ParamsFetchManyThemes ) o ).request );
	}

	@Override
	public
	String toString()
	{
		return
			"ParamsFetchManyThemes("
			+ startIndex
			+ ", "
			+ count
			+ ", "
			+ category.name
			+ ", "
			+ request
			+ ", "
			+ themeIds
			+ ")";
	}
}

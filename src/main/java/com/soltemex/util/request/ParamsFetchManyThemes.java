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
	public int[] imageWidths;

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
							   imageWidths
	)
	{
		this.startIndex = startIndex;
		this.count      = count;
		this.category   = category;
		this.request    = request;
		this.imageWidths = imageWidths;
	}

	@Override
	public
	RequestParams copy()
	{
		// The width array is cloned, but category is shared, and a null imageWidths throws here.
		ParamsFetchManyThemes copy = new ParamsFetchManyThemes( startIndex,
																count,
																request.copy(),
																category,
																imageWidths.clone() );
		copy.setTimestamp(this.timestamp);
		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals( Object o )
	{
		// Category and imageWidths are ignored, so two pages of the same request differ only by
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
			+ imageWidths
			+ ")";
	}
}

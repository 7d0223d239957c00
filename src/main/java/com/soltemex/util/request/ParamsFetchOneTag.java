/*
 * Parameters for fetching one tag's page: copies clone the widths, and two requests match when
 * their page position and size are equal and their tags match ignoring case.
 */
package com.soltemex.util.request;

public class ParamsFetchOneTag extends RequestParams
{
	public int      startIndex;
	public int      count;
	public String   tag     = null;
	/**
	 * Starting from an empty array lets copy() clone it even when no widths were set.
	 */
	public int[]    imageWidths = new int[0];

	@Override
	public
	RequestParams copy()
	{
		ParamsFetchOneTag copy  = new ParamsFetchOneTag();
		copy.startIndex         = startIndex;
		copy.count              = count;
		copy.tag                = tag;
		copy.imageWidths        = imageWidths.clone();
		copy.setTimestamp(this.timestamp);

		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals(Object o)
	{
		if (startIndex != (( ParamsFetchOneTag ) o).startIndex
				|| count != (( ParamsFetchOneTag ) o).count
			)
		return false;

		// Throws if tag is still null; imageWidths plays no part in matching.
		return tag.equalsIgnoreCase(( (ParamsFetchOneTag) o ).tag);
	}

	@Override
	public
	String toString()
	{
		// Arrays print as type and hash, not as their contents.
		return "ParamsFetchOneTag("+tag+", "+imageWidths+")";
	}
}

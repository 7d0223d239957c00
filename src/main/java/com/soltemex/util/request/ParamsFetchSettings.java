/*
 * Settings fetch parameters. Because equals always returns true and ResponseCache checks the class
 * first, the cache holds at most one settings entry and reuses it for any widths.
 */
package com.soltemex.util.request;

public class ParamsFetchSettings extends RequestParams
{
	public int[] imageWidths;

	@Override
	public
	RequestParams copy()
	{
		ParamsFetchSettings copy    = new ParamsFetchSettings();
		// Throws if imageWidths was never set.
		copy.imageWidths            = imageWidths.clone();
		copy.setTimestamp(this.timestamp);

		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals(Object o)
	{
		return true;
	}

	@Override
	public
	String toString()
	{
		return "ParamsFetchSettings("+imageWidths+")";
	}
}

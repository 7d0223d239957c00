package com.soltemex.util.request;

public
class ParamsFetchOneTheme extends RequestParams
{
	/**
	 * -1 marks a request made by the no-argument constructor before an id is set.
	 */
	public int themeId = -1;
	public int[] imageWidths	= new int[0];

	public ParamsFetchOneTheme() {}

	public
	ParamsFetchOneTheme( int p_themeId, int[] imageWidths )
	{
		themeId		= p_themeId;
		this.imageWidths	= imageWidths;
	}

	@Override
	public
	RequestParams copy()
	{
		ParamsFetchOneTheme copy    = new ParamsFetchOneTheme();
		copy.themeId                = themeId;
		// A null imageWidths passed to the second constructor throws here.
		copy.imageWidths				= imageWidths.clone();
		copy.setTimestamp(this.timestamp);

		return copy;
	}

	@Override
	@SuppressWarnings("simplifiable_if_statement")
	public
	boolean equals( Object o )
	{
		// Only the theme id counts; imageWidths is ignored.
		return themeId == ( ( ParamsFetchOneTheme ) o ).themeId;
	}

	@Override
	public
	String toString()
	{
		return "ParamsFetchOneTheme("+themeId+", "+imageWidths+")";
	}
}

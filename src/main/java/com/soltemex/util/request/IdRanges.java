package com.soltemex.util.request;

public class IdRanges
{

	// first id of each id range
	public final static int[]   ids   = new int[]{
		11000,
		21000,
		31000,
		41000,
		51000
	};

}

/*
 * Count response that holds a string; copy() wraps the same string, which cannot change.
 */
package com.soltemex.util.request;

public
class ResponseCount extends ResponseParams
{
	public String value;

	public ResponseCount( String p_value )
	{
		value = p_value;
	}

	@Override
	public
	ResponseParams copy()
	{
		return new ResponseCount(value);
	}

	@Override
	public
	String toString()
	{
		return "ParamsRespCount("+value+")";
	}
}

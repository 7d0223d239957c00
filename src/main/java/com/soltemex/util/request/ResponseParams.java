/*
 * Base response type; copy() returns null unless a subclass overrides it.
 */
package com.soltemex.util.request;

public class ResponseParams
{
	public ResponseParams copy() { return null; }
}

package com.lanbebex.utils.ui;

/**
 * Outcome of a BasicTask; success decides which listener callback gets it.
 */
public class BasicTaskResponse {
	/**
	 * Defaults to false, so an unset response counts as a failure.
	 */
	public boolean success;
}

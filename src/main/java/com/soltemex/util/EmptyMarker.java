/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.soltemex.util;

public class EmptyMarker {
	
}

package com.soltemex.util;

/**
 * A mutable int holder; value starts at 0 when the no-argument constructor is used.
 */
public class IntCell {
	
	public int value;
	
	public IntCell() {
		
	}
	
	public IntCell( final int initialValue ) {
		this.value = initialValue;
	}
	
}

/*
 * Holds one mutable int in a public field, zero unless a value is given.
 */
package com.soltemex.util;

public class IntBox {
	
	public int value;
	
	public IntBox() {
		
	}

	public IntBox( final int initialValue ) {
		this.value = initialValue;
	}
	
}

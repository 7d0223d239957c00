package com.soltemex.util;

/**
 * A helper message class.
 */
public class EmptyMessage extends IntBox {

    /**
     * Carries no payload; only what IntBox's default constructor sets.
     */
    public EmptyMessage() {
        super();
    }
}

package com.soltemex.util;

/**
 * A helper message class.
 */
public class EmptyMessage extends IntCell {

    /**
     * Carries no payload; only what IntCell's default constructor sets.
     */
    public EmptyMessage() {
        super();
    }
}

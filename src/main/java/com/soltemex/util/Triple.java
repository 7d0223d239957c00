package com.soltemex.util;

/**
 * Mutable holder for three values of independent types, with public fields that may be null.
 */
public class Triple<E, F, G> {
    public E first;
    public F second;
    public G third;

    public Triple(E first, F second, G third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

package com.soltemex.util;

/**
 * Placeholder class with no members.
 */
public class ReservedSlotN {

    /**
     * Has no state; constructing it has no effect.
     */
    public ReservedSlotN() {
    }
}

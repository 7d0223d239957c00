package com.soltemex.util;

/**
 * Placeholder class with no members.
 */
public class ReservedSlotP {

    /**
     * Has no state; constructing it has no effect.
     */
    public ReservedSlotP() {
    }
}

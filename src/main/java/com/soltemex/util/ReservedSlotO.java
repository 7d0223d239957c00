package com.soltemex.util;

/**
 * Placeholder class with no members.
 */
public class ReservedSlotO {

    /**
     * Has no state; constructing it has no effect.
     */
    public ReservedSlotO() {
    }
}

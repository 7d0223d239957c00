package com.soltemex.util;

/**
 * Bus event asking the filter drawer to open its options panel, or close it when open.
 */
public class RightDrawerToggleEvent {
}

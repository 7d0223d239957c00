package com.soltemex.util;

/**
 * Bus event asking the themes screen to open its filter drawer, or close it when open.
 */
public class ToggleFilterDrawerEvent {
}

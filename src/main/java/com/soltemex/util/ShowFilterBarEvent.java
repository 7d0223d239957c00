package com.soltemex.util;

/**
 * Bus event asking the themes screen to show its filter bar.
 */
public class ShowFilterBarEvent {
}

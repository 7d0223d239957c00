/*
 * Names three kinds of tracker: app, global and e-commerce.
 */
package com.soltemex.ui.util;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
}

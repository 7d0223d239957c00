/*
 * Lets a screen hand out its UiLifecycleHelper to code that needs it.
 */
package com.soltemex.ui.util;

import com.facebook.UiLifecycleHelper;

public interface LifecycleHelperProvider {
    UiLifecycleHelper getLifecycleHelper();
}

package com.soltemex.ui.activity;

import android.os.Bundle;

import com.soltemex.provider.StateManager;
import com.soltemex.ui.util.TmeApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base activity that injects its dependencies on create, holds an event bus subscription while
 * resumed and times each screen while started.
 */
public abstract class TmeActivity extends BasicActivity {
    @Inject protected StateManager stateManager;
    @Inject protected Bus bus;

    /**
     * Get screen name resource id
     *
     * @return screen name resource id, the label of the screen's timing and screen view
     */
    public abstract int getScreenNameResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so subclasses may use stateManager and bus only
        // after calling super.onCreate.
        TmeApplication.getInstance().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop use the same label, so getScreenNameResId must give the same id every
        // time.
        TmeApplication.getInstance().startTiming(getScreenNameResId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TmeApplication.getInstance().stopTiming(getScreenNameResId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between resume and pause, so @Subscribe methods get no events while
        // paused.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }
}

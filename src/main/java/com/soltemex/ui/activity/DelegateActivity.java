package com.soltemex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lanbebex.utils.misc.GlobalUtils;
import com.lanbebex.utils.misc.MiscUtils;
import com.tmestudios.timmy.R;

/**
 * Adds a GCM layer before launching {HomeActivity}.
 */
public class DelegateActivity extends TmeActivity {
    /**
     * Check the device to make sure it has the Google Play Services APK. If it doesn't, display a dialog when the
     * error can be resolved by the user, or finish the activity otherwise.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A result of 0 means Play Services is available.
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Request code 9000 identifies this dialog's result.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                // Without a recoverable error the activity simply closes.
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero animations make this pass-through activity invisible.
        overridePendingTransition(0, 0);

        Intent mainIntent = new Intent(this, HomeActivity.class);
        if (this.getIntent().hasExtra("PROPAGATE_FILTER")) {
            mainIntent.putExtra("PROPAGATE_FILTER", this.getIntent().getStringExtra("PROPAGATE_FILTER"));
            // Removed so a reused intent does not apply the filter again.
            this.getIntent().removeExtra("PROPAGATE_FILTER");
        }

        // On the first start, remember that the app was started and store the current version code
        if (GlobalUtils.isFirstTime()) {
            GlobalUtils.saveFirstTime(false);
            GlobalUtils.saveVersionCode(MiscUtils.getCurrentVersionCode());
        }

        // Check device for Play Services APK.
        if (checkPlayServices()) {
            // Push registration runs only when Play Services is available; HomeActivity starts
            // either way.
            stateManager.registerPush();
        }
        startActivity(mainIntent);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on each resume, which can show the dialog or finish.
        checkPlayServices();
    }
}

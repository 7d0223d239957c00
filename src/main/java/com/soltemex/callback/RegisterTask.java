/*
 * Runs GCM registration for a GcmRegistrar on an AsyncTask worker thread and writes the new id
 * into that registrar's fields.
 */
package com.soltemex.callback;

import android.os.AsyncTask;

import com.lanbebex.utils.ui.BasicApplication;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, String> {

    final GcmRegistrar owner;

    RegisterTask(GcmRegistrar registrar) {
        owner = registrar;
    }

    protected String doRegistration(Void... params) {
        String msg = "";
        try {
            if (owner.gcm == null) {
                owner.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(BasicApplication.getContext());
            }
            // gcm.register waits on the network, which is why this runs from doInBackground.
            owner.registrationId = owner.gcm.register("YOUR_GCM_SENDER_ID");

            owner.sendRegistrationToServer(owner.registrationId);

			/*
             * Persist the regID - no need to register again.
			 */
            owner.storeRegistrationId(BasicApplication.getContext(), owner.registrationId);

        } catch (IOException ex) {
            // don't retry
        }
        // On an IOException nothing is stored, so the next GcmRegistrar.register call finds no id
        // and registers again; msg stays empty in every case.
        return msg;
    }

    protected void onRegistrationComplete(String msg) {
    }

    @Override
    protected String doInBackground(Void... params) {
        return doRegistration(params);
    }

    @Override
    protected void onPostExecute(String msg) {
        // Runs on the main thread once doInBackground has returned.
        onRegistrationComplete(msg);
    }
}

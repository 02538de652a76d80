package util.keyguard;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

/** Asks the user for the device's screen-lock credential and finishes with the answer (RESULT_OK once confirmed). */
public abstract class BaseKeyguardActivity extends Activity {
    private static final int CONFIRM_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        Intent confirm = keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(null, null);
        if (confirm == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(confirm, CONFIRM_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONFIRM_REQUEST) {
            setResult(resultCode);
            finish();
        }
    }
}

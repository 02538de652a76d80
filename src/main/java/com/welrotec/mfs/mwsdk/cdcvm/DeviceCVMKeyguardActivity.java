package com.welrotec.mfs.mwsdk.cdcvm;

import util.keyguard.BaseKeyguardActivity;

/**
 * Keyguard activity used for the Device CVM capability.
 */
public class DeviceCVMKeyguardActivity extends BaseKeyguardActivity {

}

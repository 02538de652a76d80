/*
 * Checks that the bundle carries a session id and authentication data, then asks the server
 * whether the registered fingerprint may be deleted. The PARAM_SENSOR_DEVICE entry picks the
 * sensor or the finger verify module. On the sensor path that flag is stripped from the bundle
 * before the parameter is handed to the module.
 */
package morpho.ccmid.android.sdk.network.logical_operations.finger;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.finger.VerifyFingerModule;
import morpho.ccmid.android.sdk.network.modules.finger.VerifySensorModule;

/**
 * Logic Request responsible to verify if the user is able to delete his registered fingerprint.
 */
public class LogicRequestApproveDeleteFinger extends AbstractLogicRequest<Void> {

	@Override
	public Void execute(NetworkParameter param) {
		
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
		
		// Validation happens before prepare(context), so a missing key throws
		// IllegalArgumentException with no preparation done.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
	
		prepare(context);
		
		
		// Check if "sensor" fingerprint
		if ("SENSOR_DEVICE".equalsIgnoreCase(String.valueOf(param.getBundle().get("PARAM_SENSOR_DEVICE")))) {
			// Fire module
			param.getBundle().remove("PARAM_SENSOR_DEVICE");
			// By this point PARAM_SENSOR_DEVICE has been removed from the bundle returned by
			// param.getBundle(), so the sensor module and any later reader of that bundle see no
			// sensor flag; a value differing only in case, e.g. "Sensor_Device", still took this
			// branch.
			VerifySensorModule module = new VerifySensorModule(NetworkRequest.VERIFY_DELETE_SENSOR, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			module.verifySensor(param);
		} else {
			// Fire module
			VerifyFingerModule module = new VerifyFingerModule(NetworkRequest.VERIFY_DELETE_FINGER, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// Reached when the flag is absent, null or any other value, because String.valueOf
			// renders a missing entry as "null".
			module.verifyFinger(param);
		}
		
		// Returns null as the Void type requires.
		return null;
	}

}

/*
 * Sends a fingerprint signature verification to the server once the bundle holds a session id and
 * authentication data. A sensor-device flag in the bundle selects the sensor verify module;
 * otherwise the finger module is used. Both are built around the engine's synchronous HTTP client
 * and receive the same NetworkParameter.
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
 * Logic request responsible for call the server and ask about a fingerprint
 * signature verification request
 */

public class LogicRequestApproveSignatureFinger extends AbstractLogicRequest<Void> {


	@Override
	public Void execute(NetworkParameter param) {
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
		
		// Required keys are checked first, so prepare(context) and the network call never run on
		// an incomplete bundle.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
	
		
		prepare(context);
		
		// Check if "sensor" registration or not
		if ("SENSOR_DEVICE".equalsIgnoreCase(String.valueOf(param.getBundle().get("PARAM_SENSOR_DEVICE")))) {
			// Fire module
			VerifySensorModule module = new VerifySensorModule(NetworkRequest.VERIFY_SIGNATURE_SENSOR, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// A flag such as "SENSOR_DEVICE" or "sensor_device" lands here, and the flag is left
			// in the bundle for the module.
			module.verifySensor(param);
			
		} else {
			// Fire module
			VerifyFingerModule module = new VerifyFingerModule(NetworkRequest.VERIFY_SIGNATURE_FINGER, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// Any other flag text goes to the finger module, including the "null" that
			// String.valueOf produces for a missing entry.
			module.verifyFinger(param);
			
		}

		
		// Nothing from the module is returned; the result is always null.
		return null;
	}

}

/*
 * Validates the request bundle, then asks the server to verify a fingerprint authentication
 * through one of two verify modules, chosen by the PARAM_SENSOR_DEVICE bundle entry. The same
 * NetworkParameter goes unchanged into the chosen module, which is built around the engine's
 * synchronous HTTP client. The method hands nothing back to its caller.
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
 * authentication verification request
 */

public class LogicRequestApproveAuthenticationFinger extends AbstractLogicRequest<Void> {

	@Override
	public Void execute(NetworkParameter param) {
		
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
		
		// Both required keys are checked before prepare(context) runs, so a malformed bundle fails
		// with IllegalArgumentException without any preparation or network call.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
	
		
		prepare(context);
		
		// Check if fingerprint or sensor authentication
		if ("SENSOR_DEVICE".equalsIgnoreCase(String.valueOf(param.getBundle().get("PARAM_SENSOR_DEVICE")))) {
			
			// Fire Module and verify fingerprint
			VerifySensorModule module = new VerifySensorModule(NetworkRequest.VERIFY_AUTHENTICATION_SENSOR, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// String.valueOf turns a missing or null entry into the text "null", so only a value
			// that reads SENSOR_DEVICE ignoring case, such as "sensor_device", reaches this sensor
			// branch; every other value goes to the finger branch.
			module.verifySensor(param);
			
		} else {
			// Fire Module and verify fingerprint
			VerifyFingerModule module = new VerifyFingerModule(NetworkRequest.VERIFY_AUTHENTICATION_FINGER, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			module.verifyFinger(param);
			
		}
		
		// Always null, as the Void type requires; nothing from the module call is passed back.
		return null;
	}


}

/*
 * Verifies with the server a request to update a fingerprint, after making sure the bundle has a
 * session id and authentication data. The PARAM_SENSOR_DEVICE entry picks the sensor verify module
 * or the finger one. Each module is built around the engine's synchronous HTTP client and is given
 * the whole NetworkParameter.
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
 * Logic request responsible for call the server and ask about a fingerprint update request
 */

public class LogicRequestApproveUpdateFinger extends AbstractLogicRequest<Void> {


	@Override
	public Void execute(NetworkParameter param) {

		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
		

		// A missing session id or authentication data key throws IllegalArgumentException before
		// prepare(context), so no request is started.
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
			VerifySensorModule module = new VerifySensorModule(NetworkRequest.VERIFY_UPDATE_SENSOR, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// Chosen only when the flag's text equals SENSOR_DEVICE ignoring case; the flag stays
			// in the bundle.
			module.verifySensor(param);
			
		} else {
			// Fire module
			VerifyFingerModule module = new VerifyFingerModule(NetworkRequest.VERIFY_UPDATE_FINGER, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// Missing or other flag values land here, because String.valueOf renders an absent
			// entry as "null".
			module.verifyFinger(param);
			
		}

		
		// Always null for the Void result.
		return null;
	}

}

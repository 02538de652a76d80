/*
 * Updates the enrolled fingerprint or sensor of an app instance and returns the new enrolment
 * data. After checking session id, keyring id and authentication data, it picks the sensor or
 * finger update module by the PARAM_SENSOR_DEVICE entry. Both modules return a Bundle from which
 * ENROLMENT_DATA is read. No prepare call is made.
 */
package morpho.ccmid.android.sdk.network.logical_operations.finger;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.finger.UpdateFingerInstanceModule;
import morpho.ccmid.android.sdk.network.modules.finger.UpdateSensorInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

/**
 * Logic request responsible for call the server and update 
 * a fingerprint for the given app instance.
 */

public class LogicRequestUpdateFinger extends AbstractLogicRequest<IEnrolmentData> {

	@Override
	public IEnrolmentData execute(NetworkParameter param) {
		
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
	
	
		// Each missing key throws IllegalArgumentException before any module is built, with
		// session id checked first.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		if (!bundle.containsKey("KEYRING_ID")) {
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}
		
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		
		// Fire module
		Bundle enrolData;
		
		// Check if fingerprint or sensor update.
		if ("SENSOR_DEVICE".equalsIgnoreCase(String.valueOf(param.getBundle().get("PARAM_SENSOR_DEVICE")))) {
			// Fire module and update sensor
			param.getBundle().remove("PARAM_SENSOR_DEVICE");
			// The sensor flag has just been removed from the bundle returned by param.getBundle(),
			// so the sensor update module receives the parameter without it.
			UpdateSensorInstanceModule module = new UpdateSensorInstanceModule(context);
			enrolData = module.submitSensorUpdate(param);

		} else {
			// Fire module and update fingerprint
			UpdateFingerInstanceModule module = new UpdateFingerInstanceModule(context);
			// Also reached for a missing flag, because String.valueOf turns it into "null".
			enrolData = module.submitFingerUpdate(param);

		}
		
		// Both branches assign enrolData before this read; a bundle without ENROLMENT_DATA makes
		// the method return null.
		return (IEnrolmentData) enrolData.getParcelable("ENROLMENT_DATA");
	}


}

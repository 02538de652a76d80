/*
 * Registers a sensor fingerprint for an app instance and returns its enrolment data. The bundle
 * must carry session id, keyring id and authentication data; the sensor creation module then does
 * the work and returns a Bundle holding the result. No prepare call is made.
 */
package morpho.ccmid.android.sdk.network.logical_operations.finger;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.finger.CreateSensorInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

/**
 * Logic request responsible for call the server and register 
 * a sensor fingerprint for the given app instance
 */

public class LogicRequestCreateSensor extends AbstractLogicRequest<IEnrolmentData> {

	@Override
	public IEnrolmentData execute(NetworkParameter param) {
		
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
	
	
		// The checks run in order, so when several keys are missing the exception names the first
		// one, session id before keyring id.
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
		CreateSensorInstanceModule module = new CreateSensorInstanceModule(context);
		// The result is read from ENROLMENT_DATA in this bundle; if that key is absent,
		// getParcelable yields null and the method returns null.
		Bundle enrolData = module.submitSensorCreation(param);
		
		// Extract data from module's bundle
		
		return (IEnrolmentData) enrolData.getParcelable("ENROLMENT_DATA");
	
	}


}

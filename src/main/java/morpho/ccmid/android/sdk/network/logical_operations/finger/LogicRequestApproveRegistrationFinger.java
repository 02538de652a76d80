/*
 * Asks the server to verify a fingerprint or sensor for a registration transaction. After checking
 * the session id and authentication data keys and calling prepare, it copies the registration
 * session id from the parameter's transaction into the bundle under REGISTRATION_SESSION_ID. The
 * verify module launched next reads that value from the same bundle. PARAM_SENSOR_DEVICE decides
 * between the sensor module and the finger module.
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
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

/**
 * Logic request responsible for call the server and ask about a fingerprint 
 * transaction registration
 */
public class LogicRequestApproveRegistrationFinger extends AbstractLogicRequest<Void> {

	@Override
	public Void execute(NetworkParameter param) {

		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();
		
		// Missing keys raise IllegalArgumentException before prepare or the injection step,
		// leaving the bundle untouched.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
	
		
		prepare(context);
		
		// Inject into bundle the registration session id required for the request to perform
		Transaction transaction = param.getTransaction();
		// A null transaction or any other Transaction type fails this instanceof test, so the
		// request goes out with whatever REGISTRATION_SESSION_ID the caller already put in the
		// bundle, if any.
		if (transaction instanceof RegistrationTransaction) {
			String registrationSessionId =((RegistrationTransaction) transaction).getRegistrationSessionId();
			// putString overwrites an existing value under the key, so the transaction's id
			// replaces a caller-supplied one; a null id is stored as null.
			bundle.putString("REGISTRATION_SESSION_ID", registrationSessionId);
		}
		

		// Check if fingerprint or sensor authentication
		if ("SENSOR_DEVICE".equalsIgnoreCase(String.valueOf(param.getBundle().get("PARAM_SENSOR_DEVICE")))) {
			// Fire module
			VerifySensorModule module = new VerifySensorModule(NetworkRequest.VERIFY_REGISTRATION_VERIFY_SENSOR, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			// Only a flag whose text matches SENSOR_DEVICE ignoring case selects this branch; a
			// missing flag becomes "null" via String.valueOf and takes the finger branch.
			module.verifySensor(param);
			
		} else {
			// Fire module
			VerifyFingerModule module = new VerifyFingerModule(NetworkRequest.VERIFY_REGISTRATION_VERIFY_FINGER, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
			module.verifyFinger(param);
			
		}
		// Returns null for the Void type.
		return null;
	}

}

package morpho.ccmid.android.sdk.network.logical_operations.finger;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

/**
 * Logic request responsible for call the server and
 * update fingerprint factor status
 */
public class LogicRequestUpdateFingerStatus extends
		AbstractLogicRequest<IEnrolmentData> {

	/**
	 * Only APP_INSTANCE_SESSION_ID and KEYRING_ID are required. AUTHENTICATION_DATA is not
	 * checked, and there is no sensor branch or prepare call.
	 */
	@Override
	public IEnrolmentData execute(NetworkParameter param) {

		/* 
		 * Making sure we receive well formed parameters
		 */
		
		// Get Context
		Context context = param.getContext();
		BaseBundle bundle = param.getBundle();

		// Check the keys we require
		
		// we require the app instance id
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		// we require the keyring id
		if (!bundle.containsKey("KEYRING_ID")) {
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}

		// Fire module (update status)
		UpdateFactorStatusModule module = new UpdateFactorStatusModule(NetworkRequest.UPDATE_FINGER_STATUS, context);
		module.execute(param);
		
		// Always null, so callers get no enrolment data despite the declared return type.
		return null;
	}


}

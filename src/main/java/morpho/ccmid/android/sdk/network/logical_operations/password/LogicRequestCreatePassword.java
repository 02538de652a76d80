/*
 * Creates a password instance and returns its enrolment data. It requires the session id, keyring
 * id and authentication data keys, calls prepare, runs one module, and pulls the ENROLMENT_DATA
 * parcelable from the returned bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.password.CreatePasswordInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestCreatePassword extends AbstractLogicRequest<IEnrolmentData>{
	
	@Override
	public IEnrolmentData execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		// This is the only request shown that also requires KEYRING_ID. Checks run in order, so
		// the first missing key is the one reported.
		if (!content.containsKey("KEYRING_ID"))
		{
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}
		if (!content.containsKey("AUTHENTICATION_DATA"))
		{
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		prepare(context);
		
		CreatePasswordInstanceModule enrolCerModule = new CreatePasswordInstanceModule(context);
		Bundle result = enrolCerModule.createPasswordInstance(params);
		
		// A missing entry yields null, and a parcelable of another type throws ClassCastException
		// at the cast.
		return (IEnrolmentData) result.getParcelable("ENROLMENT_DATA");
	}
}

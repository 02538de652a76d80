/*
 * Activates a roaming keyring and returns the enrolment data that the server sends back. It
 * requires the session and keyring identifiers in the extras, runs ActivateRoamingKeyringModule,
 * and unpacks its result bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ActivateRoamingKeyringModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestActivateRomaingKeyring extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Both required keys are checked up front, so a missing one throws
        // IllegalArgumentException before any network module is created.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        prepare(context);
        ActivateRoamingKeyringModule module = new ActivateRoamingKeyringModule(context);
        Bundle result = module.execute(networkParameter);
        // Bundle.getParcelable returns null when ENROLMENT_DATA is absent, so callers can receive
        // null here instead of an exception.
        IEnrolmentData enrolmentData = result.getParcelable("ENROLMENT_DATA");
        return enrolmentData;
    }

}

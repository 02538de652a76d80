/*
 * Creates a PIN instance and returns the enrolment data from the response. It requires a session
 * id, a keyring id and authentication data in the bundle, calls prepare, and then runs one module.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.CreatePinInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestCreatePin extends AbstractLogicRequest<IEnrolmentData>{

    public LogicRequestCreatePin(){}

    @Override
    public IEnrolmentData execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

       if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
           throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        // KEYRING_ID is required only here among these PIN requests; like the other checks, it
        // tests presence and throws before prepare.
        if (!bundle.containsKey("KEYRING_ID"))
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        CreatePinInstanceModule createPinInstanceModule = new CreatePinInstanceModule(context);
        Bundle response = createPinInstanceModule.runRequest(parameter);

        // getParcelable gives null when the response has no ENROLMENT_DATA entry, so a caller can
        // receive null; a stored value that is not an IEnrolmentData makes the cast throw
        // ClassCastException.
        return (IEnrolmentData) response.getParcelable("ENROLMENT_DATA");
    }
}

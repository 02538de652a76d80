/*
 * Requests a Qcpn license through one module after the same session id check and prepare call, and
 * returns the module's bundle unchanged.
 */
package morpho.ccmid.android.sdk.network.logical_operations.license;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.license.RequestQcpnLicenseModule;

public class LogicRequestQcpnCertificate extends AbstractLogicRequest<Bundle> {
    
    @Override
    public Bundle execute(NetworkParameter params) {
 
        Context context = params.getContext();
        BaseBundle content = params.getBundle();
        if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
        {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        // prepare runs only after validation passes, so a call missing the session id throws
        // before prepare or the module are reached.
        prepare(context);
        RequestQcpnLicenseModule module = new RequestQcpnLicenseModule(context);
        return module.performRequest(params);
    }
}

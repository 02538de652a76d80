/*
 * Checks that the request parameters hold an app-instance session id and authentication data, then
 * hands the whole NetworkParameter to a VerifyEdocUpdateModule built from its Context; nothing is
 * returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.VerifyEdocUpdateModule;

public class LogicRequestVerifyApproveUpdateEdoc extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(final NetworkParameter networkParameter) {
        final Context    context           = networkParameter.getContext();
        final BaseBundle parameterBundle   = networkParameter.getParameters();
        final VerifyEdocUpdateModule module;

        // Both checks run before the module exists, so a missing key throws
        // IllegalArgumentException and no request goes out; containsKey tests presence only, so a
        // key mapped to null passes.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        module = new VerifyEdocUpdateModule(context);
        module.executeRequest(networkParameter);

        return null;
    }
}

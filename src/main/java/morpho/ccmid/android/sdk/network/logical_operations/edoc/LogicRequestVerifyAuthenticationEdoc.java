/*
 * Validates that an app-instance session id and authentication data are present, then runs a
 * VerifyEdocAuthenticationModule built from the request's Context with the full NetworkParameter,
 * returning nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.VerifyEdocAuthenticationModule;

public class LogicRequestVerifyAuthenticationEdoc extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        final Context                      context         = networkParameter.getContext();
        final BaseBundle                   parameterBundle = networkParameter.getParameters();
        final VerifyEdocAuthenticationModule module;

        // Validation comes first, so a bundle missing either key fails with
        // IllegalArgumentException before any module is created; a key present with a null value
        // still passes.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        module = new VerifyEdocAuthenticationModule(context);
        module.executeRequest(networkParameter);

        return null;
    }
}

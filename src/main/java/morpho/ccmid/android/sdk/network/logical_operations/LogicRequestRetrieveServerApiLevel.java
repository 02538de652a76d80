/*
 * Asks the server for its API level through RetrieveServerApiLevelModule and returns the integer
 * stored under SERVER_API_LEVEL in the reply Bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveServerApiLevelModule;

public class LogicRequestRetrieveServerApiLevel extends AbstractLogicRequest<Integer> {

    @Override
    public Integer execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        Bundle response = new RetrieveServerApiLevelModule(context).retrieveServerApiLevel(parameter);
        // Bundle.getInt yields 0 when the reply has no SERVER_API_LEVEL entry.
        return response.getInt("SERVER_API_LEVEL");
    }
}

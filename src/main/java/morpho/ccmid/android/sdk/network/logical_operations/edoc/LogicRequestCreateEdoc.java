/*
 * Creates an edoc instance. After requiring the session ID, it runs CreateEdocInstanceModule,
 * takes the string under ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA from the reply, and wraps it as the
 * template of a new EnrolmentData.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.CreateEdocInstanceModule;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestCreateEdoc extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        Bundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        Bundle resultBundle = new CreateEdocInstanceModule(mContext).executeRequest(parameter);
        // If the reply lacks this key, getString gives null and the template is set to null rather
        // than throwing.
        String result = resultBundle.getString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA");
        IEnrolmentData enrolmentData = new EnrolmentData();
        enrolmentData.setTemplate(result);
        return enrolmentData;
    }
}

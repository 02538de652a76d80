package morpho.ccmid.android.sdk.model;

import android.content.Context;
import android.os.Build;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.sdk.model.TerminalMetadata;

/** The metadata of this Android device and app, for the given app instance (null before one exists). */
public class AndroidTerminalMetadata extends TerminalMetadata {

    public AndroidTerminalMetadata(Context context, String applicationInstanceId) {
        this.terminalManufacturer = Build.MANUFACTURER;
        this.terminalModel = Build.MODEL;
        this.terminalOS = "Android " + Build.VERSION.RELEASE;
        this.appID = context.getPackageName();
        this.applicationInstanceId = applicationInstanceId;
        this.terminalFriendlyName = CcmidTerminalPrefs.getInstance(context).getTerminalFriendlyName();
        this.appLink = CcmidTerminalPrefs.getInstance(context).getAppLink();
    }
}

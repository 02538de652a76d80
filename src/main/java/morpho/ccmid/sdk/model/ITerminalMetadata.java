package morpho.ccmid.sdk.model;

import java.io.Serializable;

/** What the server is told of the terminal: device, OS, app and push identifiers. */
public interface ITerminalMetadata extends Serializable {

    String getAppID();

    String getAppLink();

    String getApplicationInstanceId();

    String getClientVersion();

    String getNotificationServiceProvider();

    String getTerminalFriendlyName();

    String getTerminalManufacturer();

    String getTerminalModel();

    String getTerminalOS();

    String getTerminalPushID();
}

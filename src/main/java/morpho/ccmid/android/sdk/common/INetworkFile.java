package morpho.ccmid.android.sdk.common;

import android.os.Parcelable;

/** A file that the server links to (an image or a text document), passed on as a Parcelable. */
public interface INetworkFile extends Parcelable {

    enum FILE_TYPE { UNKNOWN, IMAGE, TEXT_DOCUMENT }
}

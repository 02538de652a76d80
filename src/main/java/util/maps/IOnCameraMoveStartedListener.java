/*
 * Declares the camera-move-start callback, whose reason is the int
 * AbstractOnCameraMoveStartedListenerStub reads.
 */
package util.maps;

import android.os.IInterface;

public interface IOnCameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason);
}

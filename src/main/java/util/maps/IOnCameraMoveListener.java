/*
 * Declares the argument-free camera-move callback that AbstractOnCameraMoveListenerStub invokes
 * for code 1.
 */
package util.maps;

import android.os.IInterface;

public interface IOnCameraMoveListener extends IInterface {
    void onCameraMove();
}

/*
 * Declares the argument-free camera-idle callback that AbstractOnCameraIdleListenerStub invokes
 * for code 1.
 */
package util.maps;

import android.os.IInterface;

public interface IOnCameraIdleListener extends IInterface {
    void onCameraIdle();
}

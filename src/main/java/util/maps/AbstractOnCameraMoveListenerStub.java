/*
 * Turns incoming binder call code 1 into an argument-free onCameraMove callback on the subclass,
 * then writes an empty no-exception reply; any other code returns false as unhandled.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;

public abstract class AbstractOnCameraMoveListenerStub extends zzb implements IOnCameraMoveListener {
    public AbstractOnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}

/*
 * Turns incoming binder call code 1 into an argument-free onCameraIdle callback on the subclass,
 * then writes an empty no-exception reply; any other code returns false as unhandled.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;

public abstract class AbstractOnCameraIdleListenerStub extends zzb implements IOnCameraIdleListener {
    public AbstractOnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}

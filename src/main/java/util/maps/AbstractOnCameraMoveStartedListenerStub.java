/*
 * Receives camera-move-start binder calls and passes the single int read from the request to
 * onCameraMoveStarted as its reason. Only code 1 is handled; any other code returns false without
 * reading the request.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class AbstractOnCameraMoveStartedListenerStub extends zzb implements IOnCameraMoveStartedListener {
    public AbstractOnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int readInt = data.readInt();
        zzc.zzd(data);
        onCameraMoveStarted(readInt);
        reply.writeNoException();
        return true;
    }
}

/*
 * Converts incoming binder call code 1 into an onGroundOverlayClick callback. The ground-overlay
 * handle is rebuilt from the strong binder read from the request and given to the subclass, then
 * an empty no-exception reply is written. Other codes return false and nothing is read.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.internal.maps.zzx;

public abstract class AbstractOnGroundOverlayClickListenerStub extends zzb implements IOnGroundOverlayClickListener {
    public AbstractOnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        zzx groundOverlay = zzw.zzb(data.readStrongBinder());
        zzc.zzd(data);
        onGroundOverlayClick(groundOverlay);
        reply.writeNoException();
        return true;
    }
}

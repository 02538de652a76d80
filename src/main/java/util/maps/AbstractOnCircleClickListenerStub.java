/*
 * Converts incoming binder call code 1 into an onCircleClick callback. The circle handle is
 * rebuilt from the strong binder read from the request and passed to the subclass, after which an
 * empty no-exception reply is written. Other codes return false so the call counts as unhandled.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzm;
import com.google.android.gms.internal.maps.zzn;

public abstract class AbstractOnCircleClickListenerStub extends zzb implements IOnCircleClickListener {
    public AbstractOnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        zzn circle = zzm.zzb(data.readStrongBinder());
        zzc.zzd(data);
        onCircleClick(circle);
        reply.writeNoException();
        return true;
    }
}

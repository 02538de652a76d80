/*
 * Receives incoming binder calls for an info-window adapter and routes them to the two abstract
 * callbacks a subclass supplies. For code 1 or 2 it reads a marker binder from the request and
 * passes the converted marker to getInfoContents (code 1) or getInfoWindow (code 2). It then
 * writes the returned wrapped object after the no-exception header.
 */
package util.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import util.dynamic.IWrappedObject;

public abstract class AbstractInfoWindowAdapterStub extends zzb implements IInfoWindowAdapter {
    public AbstractInfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            zzaj marker = zzai.zzb(data.readStrongBinder());
            zzc.zzd(data);
            IWrappedObject infoContents = getInfoContents(marker);
            reply.writeNoException();
            zzc.zzg(reply, infoContents);
        } else if (code != 2) {
            return false;
        } else {
            zzaj marker = zzai.zzb(data.readStrongBinder());
            zzc.zzd(data);
            IWrappedObject infoWindow = getInfoWindow(marker);
            reply.writeNoException();
            zzc.zzg(reply, infoWindow);
        }
        return true;
    }
}

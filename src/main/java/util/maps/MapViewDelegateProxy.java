/*
 * Forwards IMapViewDelegate calls across a binder to a remote map view. Each method takes a
 * request parcel from zza(), writes any argument into it, and passes it with a fixed integer code
 * to zzc. getView and onSaveInstanceState instead pass it to zzJ and read results from the reply
 * parcel that call returns. Those two methods then recycle the reply themselves.
 */
package util.maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import util.dynamic.IWrappedObject;

public final class MapViewDelegateProxy extends zza implements IMapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
        // The callback is written into the request as a binder object, so the remote side can call
        // it later; code 9 carries this request.
        Parcel data = zza();
        zzc.zzg(data, callback);
        zzc(9, data);
    }

    @Override
    public final IWrappedObject getView() throws RemoteException {
        // The view comes back as a strong binder wrapped with IWrappedObject.Stub.asInterface, and
        // the reply is recycled only after it is read, since a recycled parcel must not be read
        // again.
        Parcel reply = zzJ(8, zza());
        IWrappedObject view = IWrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bundle);
        zzc(2, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        // Lifecycle codes run 2 to 5 for onCreate, onResume, onPause and onDestroy; onStart and
        // onStop use 12 and 13.
        zzc(5, zza());
    }

    @Override
    public final void onPause() throws RemoteException {
        zzc(4, zza());
    }

    @Override
    public final void onResume() throws RemoteException {
        zzc(3, zza());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bundle);
        Parcel reply = zzJ(7, data);
        // The reply begins with an int flag: non-zero means bundle contents follow and are read
        // into the caller's bundle; zero leaves the bundle as passed in.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStart() throws RemoteException {
        // Codes 12 and 13 are out of lifecycle order with 2 to 5, so each must match the remote
        // side's numbering, not the order of calls.
        zzc(12, zza());
    }

    @Override
    public final void onStop() throws RemoteException {
        zzc(13, zza());
    }
}

/*
 * Declares remote map-view calls that follow the host's lifecycle, plus getView for the wrapped
 * view and getMapAsync to register a ready callback. MapViewDelegateProxy forwards each call with
 * its own fixed code.
 */
package util.maps;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import util.dynamic.IWrappedObject;

public interface IMapViewDelegate extends IInterface {
    void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;

    IWrappedObject getView() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}

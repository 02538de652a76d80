/*
 * Declares remote factory calls that each build one camera change and return it as a wrapped
 * object. That is the same type that moveCamera and animateCamera on IGoogleMapDelegate take as
 * their cameraUpdate. Every method may throw RemoteException because the factory is reached
 * through a binder interface.
 */
package util.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import util.dynamic.IWrappedObject;

public interface ICameraUpdateFactoryDelegate extends IInterface {
    IWrappedObject newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    IWrappedObject newLatLng(LatLng latLng) throws RemoteException;

    IWrappedObject newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException;

    IWrappedObject newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IWrappedObject scrollBy(float xPixel, float yPixel) throws RemoteException;

    IWrappedObject zoomBy(float amount) throws RemoteException;

    IWrappedObject zoomByAt(float amount, int focusX, int focusY) throws RemoteException;

    IWrappedObject zoomIn() throws RemoteException;

    IWrappedObject zoomOut() throws RemoteException;

    IWrappedObject zoomTo(float zoom) throws RemoteException;
}

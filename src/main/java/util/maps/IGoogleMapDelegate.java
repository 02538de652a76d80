/*
 * Declares the remote calls on a single map: adding shapes, markers and overlays, moving the
 * camera, reading camera state, zoom limits, projection and UI settings, and setting a listener
 * for each kind of event. Each method may throw RemoteException because the map is reached through
 * a binder interface. The listener and adapter types shown here extend IInterface, so the map side
 * can call back into them, for example through the stubs in this package.
 */
package util.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import util.dynamic.IWrappedObject;
import util.mapsmodel.CircleSpec;
import util.mapsmodel.GroundOverlaySpec;
import util.mapsmodel.MarkerSpec;
import util.mapsmodel.PolygonSpec;
import util.mapsmodel.PolylineSpec;
import util.mapsmodel.RemovableMarker;
import util.mapsmodel.TileOverlaySpec;

public interface IGoogleMapDelegate extends IInterface {
    /**
     * The cameraUpdate is a wrapped object of the type ICameraUpdateFactoryDelegate returns;
     * durationMs and the callback are what set this apart from moveCamera.
     */
    void animateCamera(IWrappedObject cameraUpdate, int durationMs, ICameraAnimationCallback callback) throws RemoteException;

    /**
     * Each add method takes a spec from util.mapsmodel and returns a handle of a matching binder
     * type; the circle handle is the same type IOnCircleClickListener later receives on a click.
     */
    zzn addCircle(CircleSpec options) throws RemoteException;

    zzao addPolygon(PolygonSpec options) throws RemoteException;

    /**
     * The marker handle returned here is the same type IInfoWindowAdapter and
     * IOnInfoWindowClickListener receive.
     */
    zzaj addMarker(MarkerSpec options) throws RemoteException;

    zzaw addTileOverlay(TileOverlaySpec options) throws RemoteException;

    /**
     * The ground-overlay handle returned here is the same type IOnGroundOverlayClickListener
     * receives.
     */
    zzx addGroundOverlay(GroundOverlaySpec options) throws RemoteException;

    zzar addPolyline(PolylineSpec options) throws RemoteException;

    void clear() throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    IIndoorBuildingDelegate getFocusedBuilding() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    IProjectionDelegate getProjection() throws RemoteException;

    zzag getUiSettings() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * Same wrapped camera update as animateCamera, but with no duration or completion callback.
     */
    void moveCamera(IWrappedObject cameraUpdate) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    /**
     * An AbstractInfoWindowAdapterStub subclass fits here, since that stub implements
     * IInfoWindowAdapter and dispatches the map's calls to it.
     */
    void setInfoWindowAdapter(IInfoWindowAdapter adapter) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    /**
     * The location source is handed over together with a wrapped object in one call, so both are
     * set at once.
     */
    void setLocationSource(ILocationSourceDelegate source, IWrappedObject wrappedObject) throws RemoteException;

    void setMapStyleOptions(IWrappedObject styleOptions) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setOnCameraChangeListener(IOnCameraChangeListener listener) throws RemoteException;

    void setOnCameraIdleListener(IOnCameraIdleListener listener) throws RemoteException;

    void setOnCameraMoveListener(IOnCameraMoveListener listener) throws RemoteException;

    void setOnCameraMoveStartedListener(IOnCameraMoveStartedListener listener) throws RemoteException;

    void setOnCircleClickListener(IOnCircleClickListener listener) throws RemoteException;

    void setOnGroundOverlayClickListener(IOnGroundOverlayClickListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) throws RemoteException;

    void setOnMapClickListener(IOnMapClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(IOnMapLongClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(IOnMarkerClickListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(IOnMyLocationChangeListener listener) throws RemoteException;

    void setOnPoiClickListener(IOnPoiClickListener listener) throws RemoteException;

    void setOnPolygonClickListener(IOnPolygonClickListener listener) throws RemoteException;

    /**
     * Padding values are given in the order left, top, right, bottom, so swapping arguments shifts
     * the wrong edge.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    /**
     * Unlike the other setters, this one returns a boolean result to the caller.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    /**
     * Markers are removed through a RemovableMarker argument, not through the handle that
     * addMarker returns.
     */
    boolean removeMarker(RemovableMarker marker) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;
}

/*
 * Passes marker clicks from the listener stub on to the app's GoogleMap.OnMarkerClickListener,
 * wrapping each marker delegate in a new Marker.
 */
package util.map;

import com.google.android.gms.internal.maps.zzaj;

import java.util.Objects;

import util.mapsinternal.AbstractOnMarkerClickListenerStub;
import util.mapsmodel.Marker;

public final class MarkerClickAdapter extends AbstractOnMarkerClickListenerStub {
    public final GoogleMap.OnMarkerClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public MarkerClickAdapter(GoogleMap map, GoogleMap.OnMarkerClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onMarkerClick(zzaj markerDelegate) {
        this.mListener.onMarkerClick(new Marker(markerDelegate));
    }
}

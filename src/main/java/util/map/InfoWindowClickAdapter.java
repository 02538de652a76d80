/*
 * Passes info window clicks from the listener stub on to the app's
 * GoogleMap.OnInfoWindowClickListener, wrapping each marker delegate in a new Marker first.
 */
package util.map;

import com.google.android.gms.internal.maps.zzaj;

import java.util.Objects;

import util.mapsinternal.AbstractInfoWindowClickListenerStub;
import util.mapsmodel.Marker;

public final class InfoWindowClickAdapter extends AbstractInfoWindowClickListenerStub {
    public final GoogleMap.OnInfoWindowClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public InfoWindowClickAdapter(GoogleMap map, GoogleMap.OnInfoWindowClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onInfoWindowClick(zzaj markerDelegate) {
        this.mListener.onInfoWindowClick(new Marker(markerDelegate));
    }
}

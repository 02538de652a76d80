/*
 * Passes ground overlay clicks from the listener stub on to the app's
 * GoogleMap.OnGroundOverlayClickListener, wrapping each incoming delegate in a new GroundOverlay
 * before handing it on.
 */
package util.map;

import com.google.android.gms.internal.maps.zzx;

import java.util.Objects;

import util.maps.AbstractOnGroundOverlayClickListenerStub;
import util.mapsmodel.GroundOverlay;

public final class GroundOverlayClickAdapter extends AbstractOnGroundOverlayClickListenerStub {
    public final GoogleMap.OnGroundOverlayClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public GroundOverlayClickAdapter(GoogleMap map, GoogleMap.OnGroundOverlayClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onGroundOverlayClick(zzx overlayDelegate) {
        this.mListener.onGroundOverlayClick(new GroundOverlay(overlayDelegate));
    }
}

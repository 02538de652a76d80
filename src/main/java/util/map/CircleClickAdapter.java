/*
 * Passes circle clicks from the listener stub on to the app's GoogleMap.OnCircleClickListener,
 * wrapping each incoming delegate in a new Circle first.
 */
package util.map;

import com.google.android.gms.internal.maps.zzn;

import java.util.Objects;

import util.maps.AbstractOnCircleClickListenerStub;
import util.mapsmodel.Circle;

public final class CircleClickAdapter extends AbstractOnCircleClickListenerStub {
    public final GoogleMap.OnCircleClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map itself is not kept, and listener is
     * stored without a check.
     */
    public CircleClickAdapter(GoogleMap map, GoogleMap.OnCircleClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onCircleClick(zzn circleDelegate) {
        this.mListener.onCircleClick(new Circle(circleDelegate));
    }
}

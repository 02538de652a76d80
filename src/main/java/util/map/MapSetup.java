/*
 * Holds a context and a key and passes them to an IMapsInitializer, wrapping the context with
 * ObjectWrapper first.
 */
package util.map;

import android.content.Context;
import android.os.RemoteException;

import util.dynamic.IObjectWrapper;
import util.dynamic.ObjectWrapper;
import util.mapsinternal.IMapsInitializer;

public final class MapSetup {
    public final Context mContext;
    public final String mKey;

    public MapSetup(Context context, String key) {
        this.mContext = context;
        this.mKey = key;
    }

    /**
     * Any RemoteException from the initializer is not caught here and passes to the caller.
     */
    public final void initialize(IMapsInitializer iMapsInitializer) throws RemoteException {
        String tag = MapsConstants.TAG;
        IObjectWrapper wrap = ObjectWrapper.wrap(this.mContext);
        iMapsInitializer.initialize(wrap, this.mKey);
    }
}

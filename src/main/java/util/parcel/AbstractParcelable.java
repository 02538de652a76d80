/*
 * Base for Parcelable types whose describeContents is fixed at zero.
 */
package util.parcel;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

/*
 * Rebuilds a GoogleMapOptions from a Parcel by reading tagged fields until a fixed end position is
 * reached. Each header read in the loop selects a field id. Recognized ids fill local variables,
 * and every other id goes to the default branch, so unknown fields do not stop parsing. After the
 * loop, the collected values are passed to the GoogleMapOptions constructor, with defaults where a
 * field was absent. newArray supplies typed arrays for the Parcelable machinery.
 */
package util.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the read loop: fields are consumed only while the parcel's data position is
        // below it.
        int end = SafeParcelReader.C(parcel);
        CameraPosition cameraPosition = null;
        LatLngBounds latLngBounds = null;
        Integer num = null;
        String str = null;

        // These are the values used when a field id never appears: 0 for the int fields, -1 for
        // the byte fields and null for the objects and Floats. For example, a parcel carrying only
        // id 2 yields field2 as read, -1 for every other byte field, 0 for field4 and field23, and
        // null for the rest.
        int field4 = 0;
        int field23 = 0;
        byte field2 = -1;
        byte field3 = -1;
        byte field6 = -1;
        byte field7 = -1;
        byte field8 = -1;
        byte field9 = -1;
        byte field10 = -1;
        byte field11 = -1;
        byte field12 = -1;
        byte field14 = -1;
        byte field15 = -1;
        byte field19 = -1;
        Float field16 = null;
        Float field17 = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            // Ids 1, 13 and 22 have no case here, so like any unlisted id they fall through to
            // default.
            switch (SafeParcelReader.n(header)) {
                case 2:
                    field2 = SafeParcelReader.p(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.v(parcel, header);
                    break;
                case 5:
                    // Ids 5 and 18 hold nested parcelables, each read with its own type's CREATOR.
                    cameraPosition = (CameraPosition) SafeParcelReader.f(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.p(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.p(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.p(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.p(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.p(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.p(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.p(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.p(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.p(parcel, header);
                    break;
                case 16:
                    field16 = SafeParcelReader.s(parcel, header);
                    break;
                case 17:
                    field17 = SafeParcelReader.s(parcel, header);
                    break;
                case 18:
                    latLngBounds = (LatLngBounds) SafeParcelReader.f(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    field19 = SafeParcelReader.p(parcel, header);
                    break;
                case 20:
                    num = SafeParcelReader.w(parcel, header);
                    break;
                case 21:
                    str = SafeParcelReader.g(parcel, header);
                    break;
                case 23:
                    field23 = SafeParcelReader.v(parcel, header);
                    break;
                default:
                    // Handles ids without a case so the loop can carry on past them.
                    SafeParcelReader.B(parcel, header);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // Arguments follow ascending field id: 2, 3, 4, 5 through 12, 14 through 21, then 23.
        return new GoogleMapOptions(field2, field3, field4, cameraPosition, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field17, latLngBounds, field19, num, str, field23);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns a GoogleMapOptions array of length i with every element null.
        return new GoogleMapOptions[i];
    }
}

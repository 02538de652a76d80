/*
 * Serializes values into an Android Parcel as tagged fields, each led by an int header whose low
 * 16 bits hold the tag. Fixed-width values carry their byte size in the header's upper 16 bits via
 * writeTagHeader. Variable-width values set those upper bits to 0xffff and follow the header with
 * a size slot that beginSizedRecord reserves and endSizedRecord back-fills once the payload is
 * written. A whole object is framed by beginHeader and endHeader around its field writes. Nullable
 * writers emit a zero-size header for null and omit the field entirely when null is not allowed.
 */
package util.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.util.List;

public abstract class ParcelWriter {
    // Writes a header with a placeholder size and returns the payload start position.
    public static int beginSizedRecord(Parcel parcel, int tag) {
        // ORing with 0xffff0000 sets every upper bit, marking that a separate size int follows;
        // tag 2 becomes 0xffff0002. The tag is assumed to fit in 16 bits.
        parcel.writeInt(tag | 0xffff0000);
        parcel.writeInt(0);
        // The returned position is just past the size slot, so the slot sits at start minus 4 and
        // the recorded size covers only the payload.
        return parcel.dataPosition();
    }

    // Back-fills the size slot written by beginSizedRecord.
    public static void endSizedRecord(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start must be the value beginSizedRecord returned on this same parcel. The position is
        // restored to end afterwards so later writes append rather than overwrite the payload.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeTagHeader(Parcel parcel, int tag, int size) {
        // The tag takes the low 16 bits and the size the upper 16; tag 3 with size 4 gives
        // 0x00040003. Tag bits above 16 would spill into the size field.
        parcel.writeInt(tag | (size << 16));
    }

    /**
     * Writes one untagged, length-prefixed object for array and list elements. The prefix is the
     * byte count produced by writeToParcel, back-filled once that count is known.
     */
    public static void writeParcelableObject(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
        int lengthPos = parcel.dataPosition();
        // Placeholder, overwritten below with the real byte length.
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        parcelable.writeToParcel(parcel, parcelableFlags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(lengthPos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

    public static int beginHeader(Parcel out) {
        // Opens the outer record with a fixed tag. Pair it with endHeader after all field writes,
        // passing back the returned position.
        return beginSizedRecord(out, 20293);
    }

    public static void endHeader(Parcel parcel, int startPos) {
        endSizedRecord(parcel, startPos);
    }

    public static void writeBigDecimal(Parcel parcel, int tag, BigDecimal value, boolean nullable) {
        // Null with nullable writes a zero-size header, so a reader sees the field present but
        // null. Null without nullable writes nothing, leaving the field absent. Every nullable
        // writer below follows this rule.
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        // The unscaled value's bytes come first, then the scale; 12.34 is stored as the
        // two's-complement bytes of 1234 followed by scale 2.
        parcel.writeByteArray(value.unscaledValue().toByteArray());
        parcel.writeInt(value.scale());
        endSizedRecord(parcel, pos);
    }

    public static void writeBoolean(Parcel parcel, int tag, boolean value) {
        writeTagHeader(parcel, tag, 4);
        // The boolean is stored as a whole 4-byte int, 1 or 0, matching the size of 4 in the
        // header.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int tag, Bundle value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeBundle(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeByte(Parcel parcel, int tag, byte value) {
        writeTagHeader(parcel, tag, 4);
        // The byte is widened to an int, so the declared size is 4, not 1; writeShort does the
        // same.
        parcel.writeInt(value);
    }

    public static void writeByteArray(Parcel parcel, int tag, byte[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeByteArray(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeDouble(Parcel parcel, int tag, double value) {
        // A size of 8 matches the 8-byte double; writeLong declares 8 for the same reason.
        writeTagHeader(parcel, tag, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int tag, float value) {
        writeTagHeader(parcel, tag, 4);
        parcel.writeFloat(value);
    }

    public static void writeFloatArray(Parcel parcel, int tag, float[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeFloatArray(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeFloatObject(Parcel parcel, int tag, Float value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        // Boxed values use a fixed-size header like the primitive writers rather than a sized
        // record, since their width is known.
        writeTagHeader(parcel, tag, 4);
        parcel.writeFloat(value.floatValue());
    }

    public static void writeStrongBinder(Parcel parcel, int tag, IBinder value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeStrongBinder(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeInt(Parcel parcel, int tag, int value) {
        writeTagHeader(parcel, tag, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int tag, int[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeIntArray(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeIntegerObject(Parcel parcel, int tag, Integer value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        writeTagHeader(parcel, tag, 4);
        parcel.writeInt(value.intValue());
    }

    public static void writeList(Parcel parcel, int tag, List list, boolean nullable) {
        if (list == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        // The size slot covers whatever Parcel's generic list encoding emits for these elements.
        parcel.writeList(list);
        endSizedRecord(parcel, pos);
    }

    public static void writeLong(Parcel parcel, int tag, long value) {
        writeTagHeader(parcel, tag, 8);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int tag, Parcelable value, int parcelableFlags, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        // The object writes itself directly into the payload, without the per-element length
        // prefix that array elements get.
        value.writeToParcel(parcel, parcelableFlags);
        endSizedRecord(parcel, pos);
    }

    public static void writeShort(Parcel parcel, int tag, short value) {
        writeTagHeader(parcel, tag, 4);
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int tag, String value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeString(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeStringArray(Parcel parcel, int tag, String[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeStringArray(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeStringList(Parcel parcel, int tag, List value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        parcel.writeStringList(value);
        endSizedRecord(parcel, pos);
    }

    public static void writeSparseStringArray(Parcel parcel, int tag, SparseArray value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        // The layout is the entry count, then each entry's int key and string value. A value that
        // is not a String throws ClassCastException partway through the record.
        int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(value.keyAt(i));
            parcel.writeString((String) value.valueAt(i));
        }
        endSizedRecord(parcel, pos);
    }

    public static void writeParcelableArray(Parcel parcel, int tag, Parcelable[] value, int parcelableFlags, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        int size = value.length;
        // The element count comes first; each element is then either 0 for null or a
        // length-prefixed object.
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = value[i];
            if (parcelable == null) {
                // A zero length marks a null slot.
                parcel.writeInt(0);
            } else {
                writeParcelableObject(parcel, parcelable, parcelableFlags);
            }
        }
        endSizedRecord(parcel, pos);
    }

    public static void writeParcelableList(Parcel parcel, int tag, List value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeTagHeader(parcel, tag, 0);
            }
            return;
        }
        int pos = beginSizedRecord(parcel, tag);
        int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // An element that is not a Parcelable throws ClassCastException here.
            Parcelable parcelable = (Parcelable) value.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0, whereas writeParcelableArray
                // passes on the caller's flags.
                writeParcelableObject(parcel, parcelable, 0);
            }
        }
        endSizedRecord(parcel, pos);
    }
}

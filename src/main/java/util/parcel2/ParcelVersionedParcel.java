/*
 * Reads and writes VersionedParcel data on an android.os.Parcel, framing each field as a size int,
 * a field id int, then its payload. setOutputField writes a placeholder size and records where it
 * sits, and the next setOutputField or closeField goes back and patches in the real size. On read,
 * readField walks frames from nextPosition toward endPosition, using each size to jump to the next
 * frame. Sub-parcels share the same Parcel, so nested reads and writes move one data position.
 */
package util.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each field id to the position of its size placeholder; a repeated id replaces the
     * earlier entry.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    public final int startPosition;
    public final int endPosition;
    /**
     * While reading, the start of the next frame not yet examined.
     */
    public int nextPosition;
    public final String keyPrefix;
    public int currentFieldId = -1;
    public int nextFieldId = -1;
    public final android.os.Parcel parcel;


    public ParcelVersionedParcel(Parcel p) {
        // Frames run from the current data position to the end of the parcel's data.
        this(p, p.dataPosition(), p.dataSize(), "",
                new util.r0.a(), new util.r0.a(), new util.r0.a());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix,
                                 util.r0.a r, util.r0.a w,
                                 util.r0.a f) {
        super(r, w, f);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        nextPosition = startPosition;
        keyPrefix = prefix;
    }

    @Override
    public void closeField() {
        // The id is -1 until setOutputField has run, so nothing is patched before the first field.
        if (currentFieldId >= 0) {
            int pos = fieldPositions.get(currentFieldId);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(pos);
            // The size counts from the size int itself: a field opened at 100 that holds one int
            // ends at 112 and gets size 12.
            parcel.writeInt(currentPos - pos);
            parcel.setDataPosition(currentPos);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the current position; its end is this parcel's end until a frame has
        // been skipped, then nextPosition.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                nextPosition == startPosition ? endPosition : nextPosition,
                keyPrefix + "  ", a, b, c);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        // A length of -1 marks null, as writeByteArray writes it.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        while (nextPosition < endPosition && nextFieldId != fieldId) {
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // The fields should be sorted, so we shouldn't see subsequent fields with lower ids
                return false;
            }

            // Skip to the next field
            parcel.setDataPosition(nextPosition);
            // Reading the size and id leaves the parcel at the payload, so a match can be read at
            // once; with size 12 at 100, nextPosition becomes 112.
            int size = parcel.readInt();
            nextFieldId = parcel.readInt();
            nextPosition += size;
        }

        return nextFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public Parcelable readParcelable() {
        // This class's own class loader resolves the stored Parcelable class.
        return parcel.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        currentFieldId = fieldId;
        // Records the placeholder's position before writing it, so closeField knows where to
        // patch.
        fieldPositions.put(currentFieldId, parcel.dataPosition());

        writeInt(0); // We don't know the length yet, so write a placeholder
        writeInt(fieldId);
    }
}

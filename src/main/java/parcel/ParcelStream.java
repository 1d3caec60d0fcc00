/*
 * Implements VersionedParcel on top of an Android Parcel, reading or writing a window of it
 * between startPosition and endPosition. Values go straight to the Parcel, with byte arrays
 * length-prefixed and booleans stored as ints. Each field is framed by a header holding its total
 * size and id: setOutputField writes the header with a zero size, and closeField patches the size
 * once the field is done. On reading, readField walks those headers by their sizes, and
 * createSubParcel opens a nested stream over the current field that shares the caches.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelStream extends VersionedParcel {

    public final Parcel parcel;
    // Start position of each written field, keyed by field id
    public final SparseIntArray fieldPositions = new SparseIntArray();
    /**
     * Offset of the next field header to read; starts at startPosition and grows by each header's
     * size.
     */
    public int readPosition;
    /**
     * -1 means no field has been written, so closeField does nothing.
     */
    public int currentField = -1;
    /**
     * Id from the header read last; -1 until readField reads one.
     */
    public int nextFieldId = -1;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public ParcelStream(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public ParcelStream createSubParcel() {
        // The nested stream starts at the Parcel's position and ends at readPosition, the end of
        // the field readField last reached. If no header was read, it keeps this stream's end
        // instead, and the three caches are shared.
        return new ParcelStream(parcel, this.parcel.dataPosition(), readPosition == startPosition ? endPosition : readPosition , prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true, matching the 1 or 0 that writeBoolean stores.
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        byte[] bArr = null;
        int readInt = parcel.readInt();
        // A negative length, as written for null, gives null.
        if (!(readInt < 0)) {
            bArr = new byte[readInt];
            parcel.readByteArray(bArr);
        }
        return bArr;
    }

    @Override
    public CharSequence readCharSequence() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Walks the field headers (size, id) until the requested field is reached or passed
    @Override
    public boolean readField(int fieldId) {
        while (true) {
            if (this.readPosition >= endPosition) {
                break;
            } else if (this.nextFieldId == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal strings, so the walk stops once the current id sorts
                // after the wanted one. The initial -1 sorts below any digit, and 10 sorts before
                // 9.
                if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    break;
                }
                // Jumps to the next header, reads its size and id, and moves readPosition past the
                // whole field, leaving the Parcel right after the header.
                parcel.setDataPosition(this.readPosition);
                int size = parcel.readInt();
                this.nextFieldId = parcel.readInt();
                this.readPosition = size + this.readPosition;
            }
        }
        // Also catches a match in the last header of the window, where the loop exits on the end
        // check.
        if (this.nextFieldId == fieldId) {
            return true;
        }
        return false;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return (T) parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    // Writes a field header with a size placeholder that is patched once the next field starts
    @Override
    public void setOutputField(int fieldId) {
        // Patches the previous field's size first. After the last field, closeField must be
        // called by hand.
        closeField();
        this.currentField = fieldId;
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, overwritten by closeField.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
            return;
        }
        // -1 marks null, which readByteArray turns back into null.
        parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    // Back-patches the size of the field written last
    @Override
    public void closeField() {
        if (this.currentField >= 0) {
            // The size covers header and payload: a field started at 100 holding one int ends at
            // 112, so 12 is stored at 100.
            int i = this.fieldPositions.get(this.currentField);
            int dataPosition = this.parcel.dataPosition();
            // Jumps back to write the size, then restores the position so later writes append
            // after the field.
            this.parcel.setDataPosition(i);
            this.parcel.writeInt(dataPosition - i);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    // The rest of VersionedParcel's abstract members, each handed straight to the Parcel.
    @Override
    public void writeByteArray(byte[] value, int offset, int length) {
        if (value != null) {
            // Only the slice's length is written, so a reader gets exactly length bytes.
            parcel.writeInt(length);
            parcel.writeByteArray(value, offset, length);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        parcel.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(IBinder value) {
        parcel.writeStrongBinder(value);
    }

    @Override
    public void writeStrongInterface(IInterface value) {
        parcel.writeStrongInterface(value);
    }

    @Override
    public void writeBundle(Bundle value) {
        parcel.writeBundle(value);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }
}

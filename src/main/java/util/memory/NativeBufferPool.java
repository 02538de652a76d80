/*
 * Keeps six groups of NativeChunk blocks for one call made through NativeBindingW: a header int, a
 * data byte array, a table int, an input byte array, an int array of counts and an output int.
 * Each allocate or write method calls c0 on the chunk it replaces, sizes the new chunk with a
 * padding offset, and builds a view chunk holding a masked long, for some groups through an extra
 * 8-byte chunk given a JNA Pointer. finishCipher needs all five input views, builds the output
 * group, passes the six views on and reads an int back. readBytes and readInts read the input and
 * count groups afterwards. Static counters shared by all instances steer several offsets and
 * branches by their parity.
 */
package util.memory;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import util.strings.DecodeState3;

/**
 * Owns the native buffers (and their masked pointer views) that are handed to a native routine.
 */
public final class NativeBufferPool {

    // Opaque branch counters, updated by almost every method.
    public static int branchState;

    /**
     * Paired with branchState: methods add a constant to one counter and store the sum mod 128 in
     * the other, so both values depend on the whole call history of every instance, not just this
     * one.
     */
    public static int branchSeed = 1;

    /**
     * Characters that decodeString slices, with params[0] as the start and params[1] as the
     * length; being static, every call and every instance reads the same table.
     */
    public static char[] keyTable = {};

    /**
     * headerBuf carries the one int that initHeader places at headerOffset(); headerView is a
     * separate 8-byte chunk holding the masked long for that int's position, built by
     * decodePointer.
     */
    public NativeChunk headerBuf = null, headerView = null;
    /**
     * Byte count passed to the most recent allocateData call.
     */
    public int dataLength = 0;
    /**
     * dataBuf holds the payload at dataBias(), dataPtrBuf is an 8-byte chunk given a Pointer at
     * that payload, and dataPtrView holds the long for dataPtrBuf XORed by createPointerC.
     */
    public NativeChunk dataBuf = null, dataPtrBuf = null, dataPtrView = null;
    /**
     * tableBuf carries one int at indexOffset(); tableView masks the long for that int's own
     * position through encodePointer, with no pointer chunk in between.
     */
    public NativeChunk tableBuf = null, tableView = null;
    /**
     * Number of bytes that allocateInput sized inputBuf for and that readBytes copies back out.
     */
    public int outLength = 0;
    /**
     * Input group: payload chunk, 8-byte chunk given a Pointer at the payload plus dataOffset(),
     * and the view built from that pointer chunk by decodePointerB.
     */
    public NativeChunk inputBuf = null, inputPtrBuf = null, inputPtrView = null;
    /**
     * Number of ints that allocateCount sized countBuf for and that readInts copies back out.
     */
    public int countLength = 0;
    /**
     * Count group (payload, pointer chunk, view from createPointerA) and output group (int chunk,
     * pointer chunk at extraOffset(), view from createPointerB); only finishCipher builds the
     * output group.
     */
    public NativeChunk countBuf = null, countPtrBuf = null, countPtrView = null, outputBuf = null,
            outputPtrBuf = null, outputPtrView = null;

    /**
     * Builds a string from a slice of keyTable. params holds start, length, delta and rotation in
     * that order, bits optionally drives an unfolding pass, and reverse flips the result. The
     * passes always run in the order unfold, rotate, reverse, then subtract delta.
     */
    public static String decodeString(String bits, int[] params, boolean reverse) throws UnsupportedEncodingException {
        // Stays null when bits is null, which skips the unfolding pass entirely.
        byte[] bytes = null;
        if (bits != null) {
            bytes = bits.getBytes("");
        }
        String decoded;
        // The loops count with the static DecodeState3.index, so this lock keeps concurrent calls
        // from moving one shared index under each other.
        synchronized (DecodeState3.lock) {
            int start = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            // start + length must lie inside keyTable, or arraycopy throws
            // IndexOutOfBoundsException before anything is decoded.
            char[] source = new char[length];
            System.arraycopy(keyTable, start, source, 0, length);
            char[] chars = source;
            if (bytes != null) {
                // Each output char is twice the input char, plus one when the matching byte is 1,
                // minus the previous output char. For chars {3, 5} and bytes {1, 0}: 3*2+1-0 = 7,
                // then 5*2-7 = 3. bytes must be at least length long.
                char[] unfolded = new char[length];
                char previous = 0;
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    if (bytes[DecodeState3.index] == 1) {
                        unfolded[DecodeState3.index] = (char) ((chars[DecodeState3.index] << 1) + 1 - previous);
                    } else {
                        unfolded[DecodeState3.index] = (char) ((chars[DecodeState3.index] << 1) - previous);
                    }
                    // Feeding each result into the next step chains the chars, so changing one
                    // byte of bits changes every char after it.
                    previous = unfolded[DecodeState3.index];
                }
                chars = unfolded;
            }
            // Rotates left by rotation: with length 5 and rotation 2, {a,b,c,d,e} becomes
            // {c,d,e,a,b}, because the first two chars of the copy land at the end and the other
            // three move to the front. rotation must not exceed length.
            if (rotation > 0) {
                // The copy is needed because both arraycopy calls write into chars and must still
                // read the order it had before the rotation.
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                // A fresh array receives index i from length-1-i, so chars is read intact until
                // the swap below.
                char[] reversed = new char[length];
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    reversed[DecodeState3.index] = chars[(length - DecodeState3.index) - 1];
                }
                chars = reversed;
            }
            if (delta > 0) {
                // Subtracts params[2], the same value as delta, from every char; char arithmetic
                // wraps, so a char smaller than delta ends up near 65535.
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    chars[DecodeState3.index] = (char) (chars[DecodeState3.index] - params[2]);
                }
            }
            decoded = new String(chars);
        }
        return decoded;
    }

    /**
     * Every chunk field starts null and each counter keeps its static value; nothing is allocated
     * until an init or allocate method runs.
     */
    public NativeBufferPool() {
    }

    @Override
    public void finalize() {
        int step = branchSeed + 37;
        branchState = step % 128;
        int parity = step % 2;
        freeAll();
        int step2 = branchSeed + 5;
        branchState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
    }

    public void initHeader(int value) {
        // The field is cleared in finally, so a c0 that throws still leaves no reference to the
        // old chunk behind.
        if (headerBuf != null) {
            int step = branchSeed + 3;
            branchState = step % 128;
            int parity = step % 2;
            try {
                headerBuf.c0();
            } finally {
                headerBuf = null;
            }
            if (parity != 0) {
                throw null;
            }
        }
        // 4 + 107 = 111 bytes, which covers the int at offset 75 or 80, ending at byte 79 or 84.
        this.headerBuf = new NativeChunk(Native.getNativeSize(Integer.TYPE) + tailOffset());
        headerBuf.I(headerOffset(), value);
        if (headerView != null) {
            int step = branchSeed + 39;
            branchState = step % 128;
            int parity = step % 2;
            try {
                headerView.c0();
            } finally {
                headerView = null;
            }
        }
        // The view masks headerBuf's long plus headerOffset() again, so it refers to the int's own
        // position rather than to a pointer chunk.
        this.headerView = decodePointer(Pointer.u(this.headerBuf) + headerOffset());
    }

    /**
     * Sizes the data group to source.length through allocateData, then hands the whole array to R
     * at dataBias(), 102. The chunk has length + 115 bytes, so the copy ends 13 bytes short of the
     * chunk's end.
     */
    public void writeBytes(byte[] source) {
        int step = branchSeed + 15;
        branchState = step % 128;
        int parity = step % 2;
        allocateData(source.length);
        dataBuf.R(dataBias(), source, 0, source.length);
        int step2 = branchState + 103;
        branchSeed = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Copies outLength bytes out of inputBuf starting at dataOffset(), the offset function
     * allocateInput also uses for its Pointer. With no input group an IOException is raised and
     * reaches the caller unwrapped through sneakyThrow.
     */
    public byte[] readBytes() {
        try {
            int step = branchState + 113;
            branchSeed = step % 128;
            int parity = step % 2;
            if (inputBuf == null) {
                throw new IOException(decodeString("",
                        new int[]{}, false).intern());
            }
            // Sized by outLength as recorded by the most recent allocateInput.
            byte[] bytes = new byte[outLength];
            inputBuf.v(dataOffset(), bytes, 0, outLength);
            int step2 = branchSeed + 105;
            branchState = step2 % 128;
            int parity2 = step2 % 2;
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the input group for source.length bytes and copies the array in; which branch runs
     * follows the parity of branchState + 105.
     */
    public void writeInput(byte[] source) {
        int step = branchState + 105;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            allocateInput(source.length);
            inputBuf.R(1 >> dataOffset(), source, 1, source.length);
        } else {
            allocateInput(source.length);
            // The whole array starts at dataOffset(), the offset function used for inputPtrBuf's
            // Pointer inside allocateInput.
            inputBuf.R(dataOffset(), source, 0, source.length);
        }
    }

    /**
     * Rebuilds the count group for values.length ints and hands the array to V at offsetN(), the
     * offset function allocateCount uses for countPtrBuf's Pointer.
     */
    public void writeInts(int[] values) {
        int step = branchSeed + 111;
        branchState = step % 128;
        if (step % 2 != 0) {
            allocateCount(values.length);
            countBuf.V(offsetN(), values, 1, values.length);
        } else {
            allocateCount(values.length);
            countBuf.V(offsetN(), values, 0, values.length);
        }
    }

    /**
     * Copies countLength ints out of countBuf starting at offsetN(); with no count group an
     * IOException is raised and passes through sneakyThrow unwrapped.
     */
    public int[] readInts() {
        try {
            int step = branchState + 15;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 77 / 0;
            }
            if (countBuf == null) {
                throw new IOException(decodeString("",
                        new int[]{}, false).intern());
            }
            // countLength is the count given to the most recent allocateCount, so the result has
            // that many entries.
            int[] values = new int[countLength];
            countBuf.z(offsetN(), values, 0, countLength);
            int step2 = branchState + 93;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            return values;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the table group with the int i: a chunk of 4 + pointerOffset() = 121 bytes, the
     * value at indexOffset() (62 or 92), then tableView from encodePointer.
     */
    public void allocateTable(int i) {
        int step = branchState + 57;
        branchSeed = step % 128;
        int parity = step % 2;
        if (tableBuf != null) {
            try {
                tableBuf.c0();
            } finally {
                tableBuf = null;
            }
        }
        // 121 bytes leave room for an int at 92, which ends at byte 96.
        this.tableBuf = new NativeChunk(Native.getNativeSize(Integer.TYPE) + pointerOffset());
        tableBuf.I(indexOffset(), i);
        if (tableView != null) {
            int step2 = branchState + 89;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            try {
                tableView.c0();
            } finally {
                tableView = null;
            }
            if (parity2 == 0) {
                int trap = 27 / 0;
            }
        }
        // Like the header, and unlike the data, input and count groups, the view masks the int's
        // own position rather than an 8-byte pointer chunk.
        this.tableView = encodePointer(Pointer.u(this.tableBuf) + indexOffset());
    }

    /**
     * Records i in outLength, then rebuilds the input group in dependency order: payload of i +
     * inputOffset() bytes, an 8-byte chunk given a Pointer at the payload's long plus
     * dataOffset(), and last the view of that pointer chunk from decodePointerB.
     */
    public void allocateInput(int i) {
        int step = branchState + 37;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            this.outLength = i;
            throw null;
        }
        this.outLength = i;
        if (inputBuf != null) {
            try {
                inputBuf.c0();
            } finally {
                inputBuf = null;
            }
        }
        // With i = 10 this is 10 + 97 or 10 + 121 bytes, so a payload start of 39 or 68 leaves
        // room for all ten bytes.
        this.inputBuf = new NativeChunk(Native.getNativeSize(Byte.TYPE) * i + inputOffset());
        if (inputPtrBuf != null) {
            try {
                inputPtrBuf.c0();
            } finally {
                inputPtrBuf = null;
            }
        }
        // Native.getNativeSize(Long.TYPE) is 8, matching the one Pointer handed to L at offset 0.
        this.inputPtrBuf = new NativeChunk(Native.getNativeSize(Long.TYPE));
        // Must follow the payload rebuild, since the Pointer is derived from the new inputBuf;
        // reversing the order would aim it at the chunk just released.
        inputPtrBuf.L(0L, new Pointer(Pointer.u(inputBuf) + dataOffset()));
        if (inputPtrView != null) {
            try {
                inputPtrView.c0();
            } finally {
                inputPtrView = null;
            }
        }
        // Masks the pointer chunk's long, not the payload's, adding one level of indirection
        // compared with the header and table views.
        this.inputPtrView = decodePointerB(Pointer.u(inputPtrBuf));
        int step2 = branchState + 37;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Same three-step rebuild as allocateInput, for ints: countBuf of 4 * i + countOffset() bytes,
     * countPtrBuf given a Pointer at countBuf plus offsetN(), and countPtrView from
     * createPointerA.
     */
    public void allocateCount(int i) {
        this.countLength = i;
        if (countBuf != null) {
            try {
                countBuf.c0();
            } finally {
                countBuf = null;
            }
        }
        // For i = 3 this is 12 + 73 = 85 or 12 + 119 = 131 bytes, depending on the parity of
        // branchState + 5 inside countOffset.
        this.countBuf = new NativeChunk(Native.getNativeSize(Integer.TYPE) * i + countOffset());
        if (countPtrBuf != null) {
            int step = branchState + 123;
            branchSeed = step % 128;
            int parity = step % 2;
            try {
                countPtrBuf.c0();
            } finally {
                countPtrBuf = null;
            }
            if (parity == 0) {
                throw null;
            }
        }
        this.countPtrBuf = new NativeChunk(Native.getNativeSize(Long.TYPE));
        countPtrBuf.L(0L, new Pointer(Pointer.u(countBuf) + offsetN()));
        if (countPtrView != null) {
            try {
                countPtrView.c0();
            } finally {
                countPtrView = null;
            }
        }
        // createPointerA only XORs the low 32 bits of the pointer chunk's long, unlike the
        // byte-chained masking of the input view.
        this.countPtrView = createPointerA(Pointer.u(countPtrBuf));
        int step2 = branchSeed + 21;
        branchState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Byte version of the rebuild: dataBuf of i + 115 bytes, dataPtrBuf given a Pointer at dataBuf
     * plus 102, and dataPtrView from createPointerC. dataBias returns a fixed 102, so the payload
     * start never depends on counter parity.
     */
    public void allocateData(int i) {
        this.dataLength = i;
        if (dataBuf != null) {
            try {
                dataBuf.c0();
            } finally {
                dataBuf = null;
            }
        }
        this.dataBuf = new NativeChunk(Native.getNativeSize(Byte.TYPE) * i + lengthBias());
        if (dataPtrBuf != null) {
            int step = branchSeed + 15;
            branchState = step % 128;
            int parity = step % 2;
            try {
                dataPtrBuf.c0();
            } finally {
                dataPtrBuf = null;
            }
        }
        this.dataPtrBuf = new NativeChunk(Native.getNativeSize(Long.TYPE));
        dataPtrBuf.L(0L, new Pointer(Pointer.u(dataBuf) + dataBias()));
        if (dataPtrView != null) {
            int step = branchSeed + 59;
            branchState = step % 128;
            int parity = step % 2;
            try {
                dataPtrView.c0();
            } finally {
                dataPtrView = null;
            }
        }
        this.dataPtrView = createPointerC(Pointer.u(dataPtrBuf));
    }

    /**
     * Needs every input view, rebuilds the output group as an int chunk of 4 + lengthOffset()
     * bytes with an 8-byte pointer chunk aimed at extraOffset() and a view from createPointerB,
     * passes the six views on, then returns what g gives at extraOffset().
     */
    public int finishCipher() {
        try {
            int state = branchState;
            int step = state + 79;
            branchSeed = step % 128;
            int parity = step % 2;
            // Any missing group raises IOException before the output chunks are touched, so a
            // failed check leaves the previous output group in place.
            if (headerView == null || dataPtrView == null || tableView == null || inputPtrView == null || countPtrView == null) {
                throw new IOException(decodeString("",
                        new int[]{}, false).intern());
            }
            if (outputBuf != null) {
                state += 39;
                branchSeed = state % 128;
                int parity2 = state % 2;
                try {
                    outputBuf.c0();
                } finally {
                    outputBuf = null;
                }
                if (parity2 == 0) {
                    throw null;
                }
            }
            // lengthOffset() gives 147 or 13520, both past extraOffset's 60 or 96 plus the 4-byte
            // int.
            this.outputBuf = new NativeChunk(Native.getNativeSize(Integer.TYPE) + lengthOffset());
            if (outputPtrBuf != null) {
                int step2 = branchSeed + 11;
                branchState = step2 % 128;
                int parity2 = step2 % 2;
                try {
                    outputPtrBuf.c0();
                } finally {
                    outputPtrBuf = null;
                }
                if (parity2 != 0) {
                    throw null;
                }
            }
            this.outputPtrBuf = new NativeChunk(Native.getNativeSize(Long.TYPE));
            outputPtrBuf.L(0L, new Pointer(Pointer.u(outputBuf) + extraOffset()));
            if (outputPtrView != null) {
                try {
                    outputPtrView.c0();
                } finally {
                    outputPtrView = null;
                }
            }
            NativeChunk view = this.outputPtrView = createPointerB(Pointer.u(outputPtrBuf));
            // Argument order is output, header, data, table, input, count; every view stays held
            // by a field, so none of them can be collected during the call.
            NativeBindingW.instance._BAvwmAysqzVKuWkvnn1nEt(view, headerView, dataPtrView, tableView, inputPtrView, countPtrView);
            // Reads at extraOffset(), the offset function that aimed outputPtrBuf's Pointer above.
            return outputBuf.g(extraOffset());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the groups in a fixed order: header, data, table, input, count, output. Each helper
     * skips fields that are already null, so repeated calls touch only chunks rebuilt since the
     * last one.
     */
    public void freeAll() {
        int step = branchSeed + 1;
        branchState = step % 128;
        int parity = step % 2;

        freeHeadBuffers();
        freeDataBuffers();
        freeTableBuffers();
        freeInputBuffers();
        freeCountBuffers();
        freeOutputBuffers();
        int step2 = branchSeed + 7;
        branchState = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Calls c0 on the input payload, pointer chunk and view in that order, clearing each field in
     * finally; if a c0 throws, that field is still cleared and the later ones are left for another
     * call.
     */
    public void freeInputBuffers() {
        int step = branchSeed + 81;
        branchState = step % 128;
        int parity = step % 2;
        if (inputBuf != null) {
            try {
                inputBuf.c0();
            } finally {
                inputBuf = null;
            }
        }
        if (inputPtrBuf != null) {
            int step2 = branchState + 121;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            try {
                inputPtrBuf.c0();
            } finally {
                inputPtrBuf = null;
            }
        }
        if (inputPtrView != null) {
            int step3 = branchSeed + 57;
            branchState = step3 % 128;
            int parity3 = step3 % 2;
            try {
                inputPtrView.c0();
            } finally {
                inputPtrView = null;
            }
            if (parity3 != 0) {
                int trap = 11 / 0;
            }
        }
        int step4 = branchSeed + 53;
        branchState = step4 % 128;
        if (step4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Same clearing for the data group; here the counters move only when dataBuf or dataPtrBuf was
     * set.
     */
    public void freeDataBuffers() {
        if (dataBuf != null) {
            try {
                dataBuf.c0();
            } finally {
                dataBuf = null;
            }
            int step = branchSeed + 41;
            branchState = step % 128;
            int parity = step % 2;
        }
        if (dataPtrBuf != null) {
            int step = branchSeed + 117;
            branchState = step % 128;
            int parity = step % 2;
            try {
                dataPtrBuf.c0();
            } finally {
                dataPtrBuf = null;
            }
        }
        if (dataPtrView != null) {
            try {
                dataPtrView.c0();
            } finally {
                dataPtrView = null;
            }
        }
    }

    /**
     * Clears tableBuf then tableView; there is no pointer chunk in this group to clear.
     */
    public void freeTableBuffers() {
        int state = branchState;
        int step = state + 87;
        branchSeed = step % 128;
        int parity = step % 2;
        if (tableBuf != null) {
            state += 65;
            branchSeed = state % 128;
            int parity2 = state % 2;
            try {
                tableBuf.c0();
            } finally {
                tableBuf = null;
            }
        }
        if (tableView != null) {
            int step2 = branchSeed + 125;
            branchState = step2 % 128;
            int parity2 = step2 % 2;
            try {
                tableView.c0();
            } finally {
                tableView = null;
            }
            if (parity2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Clears headerBuf then headerView, each field nulled in finally even if its c0 throws.
     */
    public void freeHeadBuffers() {
        int step = branchSeed + 43;
        branchState = step % 128;
        int parity = step % 2;
        if (headerBuf != null) {
            try {
                headerBuf.c0();
            } finally {
                headerBuf = null;
            }
            int step2 = branchState + 5;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
        }
        if (headerView != null) {
            int step2 = branchState + 35;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            try {
                headerView.c0();
            } finally {
                headerView = null;
            }
            if (parity2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Clears the output group built by finishCipher: int chunk, pointer chunk, then view.
     */
    public void freeOutputBuffers() {
        int step = branchSeed + 63;
        branchState = step % 128;
        if (step % 2 != 0) {
            int trap = 28 / 0;
        }
        if (outputBuf != null) {
            try {
                outputBuf.c0();
            } finally {
                outputBuf = null;
            }
        }
        if (outputPtrBuf != null) {
            int step2 = branchState + 39;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            try {
                outputPtrBuf.c0();
            } finally {
                outputPtrBuf = null;
            }
            if (parity2 == 0) {
                throw null;
            }
        }
        if (outputPtrView != null) {
            int step3 = branchState + 9;
            branchSeed = step3 % 128;
            int parity3 = step3 % 2;
            try {
                outputPtrView.c0();
            } finally {
                outputPtrView = null;
            }
            if (parity3 == 0) {
                int trap = 12 / 0;
            }
        }
    }

    /**
     * Clears the count group's payload, pointer chunk and view, each nulled in finally.
     */
    public void freeCountBuffers() {
        if (countBuf != null) {
            int step = branchState + 79;
            branchSeed = step % 128;
            int parity = step % 2;
            try {
                countBuf.c0();
            } finally {
                countBuf = null;
            }
            int step2 = branchState + 37;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
        }
        if (countPtrBuf != null) {
            int step = branchState + 67;
            branchSeed = step % 128;
            int parity = step % 2;
            try {
                countPtrBuf.c0();
            } finally {
                countPtrBuf = null;
            }
        }
        if (countPtrView != null) {
            int step = branchSeed + 87;
            branchState = step % 128;
            int parity = step % 2;
            try {
                countPtrView.c0();
            } finally {
                countPtrView = null;
            }
        }
    }

    /**
     * Returns 93 when branchState + 87 is even and 98 otherwise; with branchState 1 the sum 88 is
     * even, giving 93. It reads only branchState and writes only branchSeed, so two calls in a row
     * give the same answer.
     */
    public final int offsetN() {
        int step = branchState + 87;
        branchSeed = step % 128;
        return step % 2 == 0 ? 93 : 98;
    }

    /**
     * The result is always 117; only the counters move.
     */
    public final int pointerOffset() {
        int step = branchSeed + 45;
        int state = branchState = step % 128;
        int parity = step % 2;
        int step2 = state + 41;
        branchSeed = step2 % 128;
        int parity2 = step2 % 2;
        return 117;
    }

    /**
     * Returns 107 when it returns; branchSeed is written twice, the second time from branchState +
     * 29.
     */
    public final int tailOffset() {
        int state = branchState;
        int step = state + 63;
        branchSeed = step % 128;
        int parity = step % 2;
        int step2 = state + 29;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return 107;
    }

    /**
     * Returns 115 when it returns, the padding allocateData adds to the payload size.
     */
    public final int lengthBias() {
        int step = branchSeed + 37;
        int state = branchState = step % 128;
        int parity = step % 2;
        int step2 = state + 103;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            int trap = 43 / 0;
        }
        return 115;
    }

    /**
     * Returns 13520 when branchState + 89 is even and 147 otherwise; branchState 3 gives 92, even,
     * so 13520.
     */
    public final int lengthOffset() {
        int state = branchState;
        int step = state + 89;
        branchSeed = step % 128;
        int result = step % 2 == 0 ? 13520 : 147;
        state += 63;
        branchSeed = state % 128;
        int parity = state % 2;
        return result;
    }

    /**
     * Returns 62 when branchSeed + 21 is odd and 92 when even; branchSeed 0 gives 21, odd, so 62.
     */
    public final int indexOffset() {
        int step = branchSeed + 21;
        int state = step % 128;
        branchState = state;
        int result = step % 2 != 0 ? 62 : 92;
        state += 37;
        branchSeed = state % 128;
        int parity = state % 2;
        return result;
    }

    /**
     * Returns 73 when branchState + 5 is even and 119 otherwise; branchState 1 gives 6, so 73.
     */
    public final int countOffset() {
        int step = branchState + 5;
        int seed = step % 128;
        branchSeed = seed;
        int result = step % 2 == 0 ? 73 : 119;
        seed += 103;
        branchState = seed % 128;
        int parity = seed % 2;
        return result;
    }

    /**
     * Returns 75 when branchSeed + 83 is odd and 80 otherwise; branchSeed is only read, and
     * branchState is left as branchSeed + 5 mod 128.
     */
    public final int headerOffset() {
        int seed = branchSeed;
        int step = seed + 83;
        branchState = step % 128;
        int result = step % 2 != 0 ? 75 : 80;
        seed += 5;
        branchState = seed % 128;
        if (seed % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns 39 when branchState + 11 is even and 68 otherwise; branchState 1 gives 12, so 39.
     */
    public final int dataOffset() {
        int state = branchState;
        int step = state + 11;
        branchSeed = step % 128;
        int result = step % 2 == 0 ? 39 : 68;
        state += 53;
        branchSeed = state % 128;
        int parity = state % 2;
        return result;
    }

    /**
     * The result is always 102, the payload start used by writeBytes and by dataPtrBuf's Pointer.
     */
    public final int dataBias() {
        int seed = branchSeed;
        int step = seed + 61;
        branchState = step % 128;
        int parity = step % 2;
        int step2 = seed + 5;
        branchState = step2 % 128;
        int parity2 = step2 % 2;
        return 102;
    }

    /**
     * Returns 97 when branchState + 25 is even and 121 otherwise, and writes branchSeed twice.
     */
    public final int inputOffset() {
        int state = branchState;
        int step = state + 25;
        branchSeed = step % 128;
        int result = step % 2 == 0 ? 97 : 121;
        state += 83;
        branchSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns 60 when branchState + 101 is even and 96 otherwise, and writes branchSeed twice.
     */
    public final int extraOffset() {
        int state = branchState;
        int step = state + 101;
        branchSeed = step % 128;
        int result = step % 2 == 0 ? 60 : 96;
        state += 99;
        branchSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Splits addr into 8 little-endian bytes, XORs each with the low byte of a running 32-bit
     * mask, packs the bytes back into a long and hands it to J in a new 8-byte chunk.
     */
    public final NativeChunk encodePointer(long addr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        int step = branchState + 23;
        branchSeed = step % 128;
        int parity = step % 2;
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); i++) {
            // For addr 0x1234 this gives {0x34, 0x12, 0, ...}; masking before the shift and the
            // byte cast keep exactly bits i*8 to i*8+7, including the top byte where >> carries
            // the sign.
            bytes[i] = (byte) ((addr & (255L << (i * 8))) >> (i * 8));
        }
        int mask = 1874714628;
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); i++) {
            byte original = bytes[i];
            byte keyByte = (byte) (mask & 0xff);
            bytes[i] = (byte) (original ^ keyByte);
            // Next mask: mask shifted left by i ORed with mask shifted right unsigned by 31 - i,
            // times the complement of the byte before masking, so every later key byte depends on
            // all earlier address bytes.
            mask = ((mask << (i % (Native.getNativeSize(Integer.TYPE) * 8)))
                    | (mask >>> (((Native.getNativeSize(Integer.TYPE) * 8) - 1) - (i % (Native.getNativeSize(Integer.TYPE) * 8)))))
                    * (~(original & 0xff));
        }
        int step2 = branchState + 17;
        branchSeed = step2 % 128;
        int parity2 = step2 % 2;
        long packed = 0;
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); i++) {
            int step3 = branchState + 45;
            branchSeed = step3 % 128;
            int parity3 = step3 % 2;
            // & 0xff stops a byte of 0x80 or more from sign-extending and setting the higher bits
            // of packed.
            packed |= (long) (bytes[i] & 0xff) << (i * 8);
        }
        chunk.J(0L, packed);
        return chunk;
    }

    /**
     * XORs ptr with a fixed constant, so only the low 32 bits change; XORing with the same
     * constant again restores ptr.
     */
    public final NativeChunk createPointerA(long ptr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        chunk.J(0L, ptr ^ 0x25b31244L);
        int step = branchState + 119;
        branchSeed = step % 128;
        int parity = step % 2;
        return chunk;
    }

    /**
     * Same XOR scheme as createPointerA with its own constant, used for the output view.
     */
    public final NativeChunk createPointerB(long ptr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        chunk.J(0L, ptr ^ 0x4198b703L);
        int step = branchState + 105;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 19 / 0;
        }
        return chunk;
    }

    /**
     * Same byte split and chained masking as encodePointer, starting from its own mask, used for
     * the input view.
     */
    public final NativeChunk decodePointerB(long addr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        int index = 0;
        int i = 0;
        while (i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            bytes[i] = (byte) ((addr & (255L << (i * 8))) >> (i * 8));
            i++;
            int step = branchState + 41;
            branchSeed = step % 128;
            int parity = step % 2;
        }
        int mask = 700830744;
        for (int j = 0; j < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); j++) {
            int step = branchState + 67;
            branchSeed = step % 128;
            int parity = step % 2;
            byte original = bytes[j];
            byte keyByte = (byte) (mask & 0xff);
            bytes[j] = (byte) (original ^ keyByte);
            mask = ((mask << (j % (Native.getNativeSize(Integer.TYPE) * 8)))
                    | (mask >>> (((Native.getNativeSize(Integer.TYPE) * 8) - 1) - (j % (Native.getNativeSize(Integer.TYPE) * 8)))))
                    * (~(original & 0xff));
        }
        long packed = 0;
        while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            int step = branchState + 15;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                packed /= (long) (bytes[index] | 0x5494) >> index / 24;
                index += 13;
                continue;
            }
            // Places the byte at index back at bits index*8 and up, as in encodePointer's final
            // loop.
            packed |= (long) (bytes[index] & 0xff) << (index * 8);
            index++;
        }
        chunk.J(0L, packed);
        int step = branchSeed + 119;
        branchState = step % 128;
        int parity = step % 2;
        return chunk;
    }

    /**
     * Same XOR scheme as createPointerA with its own constant, used for the data view.
     */
    public final NativeChunk createPointerC(long ptr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        chunk.J(0L, ptr ^ 0x73d0a1d8L);
        int step = branchSeed + 27;
        branchState = step % 128;
        int parity = step % 2;
        return chunk;
    }

    /**
     * Performs the same forward masking as encodePointer, updating the mask from each unmasked
     * byte, with its own starting mask; used for the header view.
     */
    public final NativeChunk decodePointer(long addr) {
        NativeChunk chunk = new NativeChunk(Native.getNativeSize(Long.TYPE));
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        int index = 0;
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); i++) {
            bytes[i] = (byte) ((addr & (255L << (i * 8))) >> (i * 8));
        }
        int step = branchState + 9;
        branchSeed = step % 128;
        int parity = step % 2;
        int mask = 1032189231;
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); i++) {
            byte original = bytes[i];
            byte keyByte = (byte) (mask & 0xff);
            bytes[i] = (byte) (original ^ keyByte);
            mask = ((mask << (i % (Native.getNativeSize(Integer.TYPE) * 8)))
                    | (mask >>> (((Native.getNativeSize(Integer.TYPE) * 8) - 1) - (i % (Native.getNativeSize(Integer.TYPE) * 8)))))
                    * (~(original & 0xff));
        }
        long packed = 0;
        while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            packed |= (long) (bytes[index] & 0xff) << (index * 8);
            index++;
            int step2 = branchState + 17;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
        }
        chunk.J(0L, packed);
        return chunk;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable propagates as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so every path
        // visibly ends.
        throw (T) thrown;
    }

    /**
     * Passes minSize straight to its superclass and wraps c0 with counter updates of its own.
     */
    public static final class NativeChunk extends com.sun.jna.b {

        /**
         * Static counters shared by every NativeChunk, separate from the pool's branch counters.
         */
        public static int releaseSeed;

        public static int releaseState = 1;

        public NativeChunk(long minSize) {
            super(minSize);
        }

        @Override
        public void c0() {
            int seed = releaseSeed;
            // XOR plus twice the AND is addition, so this equals releaseSeed + 0x17; with
            // releaseSeed 0 the result is 23.
            int step = (seed ^ 0x17) + ((seed & 0x17) << 1);
            releaseState = step % 128;
            int parity = step % 2;
            super.c0();
            int seed2 = releaseSeed;
            // Same identity with 7: releaseSeed + 7, the value left in releaseState after
            // super.c0().
            int step2 = (seed2 ^ 7) + ((seed2 & 7) << 1);
            releaseState = step2 % 128;
            int parity2 = step2 % 2;
        }
    }
}

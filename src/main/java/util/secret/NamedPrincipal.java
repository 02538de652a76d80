/*
 * Represents an X.509 name that also serves as a java.security.Principal, built by reading one
 * ASN.1 object from the given bytes and treating it as a sequence. getName returns the name's
 * string form, and getEncoded asks the superclass to encode the name using an encoding name
 * produced by decodeString. decodeString is a character transform that keeps its loop counters in
 * static CipherBuffer fields and holds CipherBuffer.lock while it runs. Each method also advances
 * the static branchSeed and branchState counters, and some outcomes depend on the parity of those
 * counters.
 */
package util.secret;

import android.graphics.ImageFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.security.Principal;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.x509.X509Name;

import util.cipher.CipherBuffer;

/** Principal built from an encoded key; its name is its string form. */
public final class NamedPrincipal extends X509Name implements Principal
{
    /**
     * Subtracted from every character in decodeString, after the caller's offset has been added.
     */
    public static int charOffset = 43;

    // state for the branch checks in the methods below
    public static int branchSeed;
    public static int branchState = 1;

    public NamedPrincipal (byte[] key)
    {
        // The ASN1InputStream wraps the caller's bytes, and parseKey reads exactly one object from
        // it.
        super(parseKey(new ASN1InputStream(key)));
    }

    /** Shifts each char of the source, then optionally rotates and reverses the result. */
    public static String decodeString (boolean reverse, int rotation, int length, int offset, String source)
    {
        char[] src = source != null ? source.toCharArray() : null;
        // The lock keeps concurrent calls from sharing the static index, current and shift fields
        // in CipherBuffer.
        synchronized (CipherBuffer.lock)
        {
            char[] out = new char[length];
            CipherBuffer.index = 0;
            while (CipherBuffer.index < length)
            {
                CipherBuffer.current = src[CipherBuffer.index];
                // Each output char is the source char plus offset minus charOffset; for example,
                // 'a' (97) with offset 50 gives 97 + 50 - 43 = 104, which is 'h'.
                out[CipherBuffer.index] = (char) (CipherBuffer.current + offset);
                out[CipherBuffer.index] -= charOffset;
                CipherBuffer.index++;
            }

            if (rotation > 0)
            {
                CipherBuffer.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                // Rotates left by rotation places, moving the first rotation chars to the end; for
                // example, "abcde" with rotation 2 becomes "cdeab". A rotation larger than length
                // makes arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(copy, 0, out, length - CipherBuffer.shift, CipherBuffer.shift);
                System.arraycopy(copy, CipherBuffer.shift, out, 0, length - CipherBuffer.shift);
            }

            if (reverse)
            {
                char[] reversed = new char[length];
                CipherBuffer.index = 0;
                while (CipherBuffer.index < length)
                {
                    // Reads out from the back, so "cdeab" becomes "baedc".
                    reversed[CipherBuffer.index] = out[length - CipherBuffer.index - 1];
                    CipherBuffer.index++;
                }
                out = reversed;
            }

            return new String(out);
        }
    }

    public static ASN1Sequence parseKey (ASN1InputStream bs)
    {
        try
        {
            // The parity of branchSeed + 91 chooses the path below, and the sum modulo 128 is
            // stored back into branchState.
            int state = branchSeed + 91;
            branchState = state % 128;
            try
            {
                if (state % 2 != 0)
                    return ASN1Sequence.getInstance(bs.readObject());
                ASN1Sequence.getInstance(bs.readObject());
            }
            catch (IllegalArgumentException e)
            {
                // getInstance throws IllegalArgumentException when the object read is not a
                // sequence; that is rethrown as an IOException whose message is a decoded prefix
                // followed by the original exception's text.
                throw new IOException(decodeString(false, 16 - View.combineMeasuredStates(0, 0),
                        (android.os.Process.myTid() >> 22) + 23, 123 - ImageFormat.getBitsPerPixel(0),
                        "").intern() + e);
            }
            throw null;
        }
        catch (Throwable t)
        {
            // Every Throwable, including the checked IOException, leaves through sneakyThrow, so
            // the constructor can call parseKey without declaring IOException.
            throw sneakyThrow(t);
        }
    }

    @Override
    public byte[] getEncoded()
    {
        int state = branchState + 59;
        branchSeed = state % 128;

        byte[] bytes;
        try
        {
            if (false)
                throw (IOException) null;

            int rotation = 1 - (ViewConfiguration.getEdgeSlop() >> 16);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            bytes = getEncoded(decodeString(false, rotation, 3 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    ExpandableListView.getPackedPositionGroup(0L) + 116, "").intern());
        }
        catch (IOException e)
        {
            // Only the IOException's text is kept, so its stack trace and cause are lost.
            throw new RuntimeException(e.toString());
        }

        state = branchSeed + 105;
        branchState = state % 128;
        if (state % 2 == 0)
            throw null;

        return bytes;
    }

    @Override
    public String getName()
    {
        int state = branchSeed + 53;
        branchState = state % 128;

        // The name is X509Name's own string rendering.
        String name = toString();

        state = branchSeed + 19;
        branchState = state % 128;

        return name;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

/*
 * Base matcher that compares and hashes queries by their segment structure and turns selector
 * strings into nodes. structureHash XORs a hash for each step, so segment order does not change
 * it. sameStructure first checks segment counts. It then pairs each segment of the first query
 * with a still unused equal segment of the second through removeMatch, which nulls each entry it
 * matches. parseSelector sends "#"-prefixed text to SelectorUtils.decodeValue and everything else
 * to parseLiteral. All methods update the shared static counters.
 */
package util.parse;

import android.view.ViewConfiguration;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import util.cipher.PairCipherState;
import util.h.xy.state.StateException;
import util.io.LiteralNode;
import util.io.Node;
import util.io.ObjectIdentifier;
import util.query.Matcher;
import util.query.Query;
import util.query.Segment;
import util.query.Step;

public abstract class AbstractSelectorParser implements Matcher {
    // Keys of the string decoder
    public static char secondLeftKey = '\u9f12';
    public static char secondRightKey = '\u3c91';
    public static char firstLeftKey = '\ue48f';
    public static char firstRightKey = '\u0aa2';

    // Control-flow counters
    public static int primaryCounter;
    public static int secondaryCounter = 1;

    /**
     * Decodes an obfuscated string literal, two chars per block, and returns its first {@code length} chars.
     */
    public static String decodeString(String encoded, int length){
        // A null argument leaves intRemoved null, and the next line then throws
        // NullPointerException. Chars are consumed two at a time, so the input length must be
        // even.
        char [] intRemoved = encoded!=null?encoded.toCharArray():null;
        // The loop index is the static PairCipherState.ENCODING_COUNTER. Holding the BLOCK lock
        // keeps concurrent callers from moving it mid-decode.
        synchronized (PairCipherState.BLOCK) {
            char [] value = new char[ intRemoved.length ];
            PairCipherState.ENCODING_COUNTER = 0;
            char [] code = new char[2];

            while ( PairCipherState.ENCODING_COUNTER < intRemoved.length ){
                code[0] = intRemoved[ PairCipherState.ENCODING_COUNTER ];
                code[1] = intRemoved[ PairCipherState.ENCODING_COUNTER +1 ];
                int sum = 58224;
                // Each pair gets 16 rounds. sum starts at 58224 and drops by 40503 per round,
                // while the char arithmetic wraps modulo 65536.
                for (int j=0; j<16; j++){
                    code[1] -= ((code[0] + sum) ^ ((code[0] << 4) + firstLeftKey) ^ ((code[0] >>> 5) + firstRightKey));
                    code[0] -= ((code[1] << 4) + secondLeftKey) ^ (code[1] + sum) ^ ((code[1] >>> 5) + secondRightKey);

                    sum -= 40503;
                }
                value[ PairCipherState.ENCODING_COUNTER ] = code[0];
                value[ PairCipherState.ENCODING_COUNTER +1 ] = code[1];
                PairCipherState.ENCODING_COUNTER += 2;
            }
            // length must not exceed the decoded array, or the String constructor throws.
            return new String(value, 0, length);
        }
    }

    /**
     * Returns a shallow copy: keys and values are the same objects as in src. A null src throws
     * NullPointerException.
     */
    public static Hashtable copyTable(Hashtable src) {
        Hashtable m = new Hashtable();

        for (Enumeration e = src.keys(); e.hasMoreElements(); ) {
            int step = primaryCounter + 37;
            secondaryCounter = step % 128;
            Object key = e.nextElement();
            m.put(key, src.get(key));
            int next = secondaryCounter + 123;
            primaryCounter = next % 128;
        }

        return m;
    }

    @Override
    public int structureHash(final Query q) {
        int step = primaryCounter + 33;
        secondaryCounter = step % 128;
        Segment[] segments = q.getSegments();
        // XOR is order independent: contributions A then B give A^B, the same as B then A. A
        // contribution appearing twice cancels to 0.
        int hash = 0;
        for (int n = 0; n != segments.length; n++) {
            int next = secondaryCounter + 25;
            primaryCounter = next % 128;
            // Multi-valued segments contribute every step, other segments only their first step.
            if (segments[n].isMultiValued()) {
                Step steps[] = segments[n].getSteps();
                for (int m = 0; m != steps.length; m++) {
                    hash ^= steps[m].getType().hashCode();
                    hash ^= hashOf(steps[m].getValue());
                }
            } else {
                hash ^= segments[n].getFirst().getType().hashCode();
                hash ^= hashOf(segments[n].getFirst().getValue());
            }
            int after = secondaryCounter + 3;
            primaryCounter = after % 128;
        }

        return hash;
    }

    @Override
    public boolean sameStructure(final Query q, final Query q2) {
        Segment[] s = q.getSegments();
        Segment[] s2 = q2.getSegments();
        // Differing segment counts can never pair one to one, so the answer is false at once.
        if (s.length != s2.length) {
            int step = primaryCounter + 55;
            secondaryCounter = step % 128;
            return false;
        }

        boolean reverse;

        // When the first steps of the two first segments differ in type, removeMatch searches the
        // second array from its end instead of its start.
        if (s[0].getFirst() != null && s2[0].getFirst() != null) {
            int step = secondaryCounter + 15;
            primaryCounter = step % 128;
            if (!s[0].getFirst().getType().equals(s2[0].getFirst().getType())) {
                int next = primaryCounter + 79;
                secondaryCounter = next % 128;
                reverse = true;
            } else {
                int next = primaryCounter + 117;
                secondaryCounter = next % 128;
                reverse = false;
            }
        } else {
            reverse = false;
        }

        // Each matched entry of s2 is nulled, so two equal segments in q need two distinct matches
        // in q2.
        for (int n = 0; n != s.length; n++) {
            int step = secondaryCounter + 79;
            primaryCounter = step % 128;
            if (step % 2 != 0) {
                removeMatch(reverse, s[n], s2);
                throw null;
            }
            if (!removeMatch(reverse, s[n], s2)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Node parseSelector(ObjectIdentifier node, String sel) {
        int step = secondaryCounter + 89;
        primaryCounter = step % 128;
        // Empty text or text not starting with "#" becomes a literal. A leading backslash is
        // dropped, so "\#a" yields the literal "#a".
        if (sel.length() == 0 || sel.charAt(0) != '#') {
            if (sel.length() != 0 && sel.charAt(0) == '\\') {
                int next = secondaryCounter + 31;
                primaryCounter = next % 128;
                sel = sel.substring(1);
            }

            return parseLiteral(node, sel);
        } else {

            Node anchor;
            // An IOException from decodeValue is rethrown as StateException, with node.getId()
            // appended to the message.
            try {
                anchor = SelectorUtils.decodeValue(sel, 1);
            } catch (IOException e) {
                throw new StateException(decodeString("", ( ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27).intern() + node.getId());
            }
            int next = secondaryCounter + 43;
            primaryCounter = next % 128;
            return anchor;
        }
    }

    public boolean matchSegment(final Segment on, final Segment with) {
        int step = primaryCounter + 105;
        secondaryCounter = step % 128;
        // Equality is delegated to SelectorUtils.segmentsEqual.
        boolean matches = SelectorUtils.segmentsEqual(on, with);
        int next = secondaryCounter + 3;
        primaryCounter = next % 128;
        return matches;
    }

    public Node parseLiteral(ObjectIdentifier node, String v) {
        LiteralNode literal = new LiteralNode(v);
        int step = primaryCounter + 11;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return literal;
    }

    /**
     * Finds the first non-null entry equal to s, scanning backwards when reverse is set. It nulls
     * that entry and returns true; with no match, st is unchanged and the result is false.
     */
    public final boolean removeMatch(boolean reverse, Segment s, Segment st[]) {
        if (reverse) {
            for (int n = st.length - 1; n >= 0; --n) {
                if (st[n] != null && matchSegment(s, st[n])) {
                    st[n] = null;
                    return true;
                }
            }
        } else {
            for (int n = 0; n != st.length; ++n) {
                int step = primaryCounter + 53;
                secondaryCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                if (((st[n] != null)) && matchSegment(s, st[n])) {
                    int next = secondaryCounter + 47;
                    primaryCounter = next % 128;
                    st[n] = null;
                    return true;
                }
            }
        }

        return false;
    }

    public final int hashOf(Node n) {
        int step = primaryCounter + 47;
        secondaryCounter = step % 128;
        // Hashes the normalized text form of the node, so values with the same normalized text
        // hash alike.
        int hashCode = SelectorUtils.normalize(SelectorUtils.valueToText(n)).hashCode();
        if (step % 2 == 0) {
            int trap = 27 / 0;
        }
        return hashCode;
    }

}

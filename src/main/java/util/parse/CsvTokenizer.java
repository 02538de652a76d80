/*
 * Splits a string into tokens at a separator char, comma by default. Quote and backslash chars are
 * kept in the token text. pos holds the index where the previous token ended, starting at -1.
 * nextToken scans from pos+1 and hasMoreTokens compares pos with the input length. One
 * StringBuffer is reused and cleared on each call.
 */
package util.parse;

public final class CsvTokenizer {
    // Control-flow counters
    public static int primaryCounter;
    public static int secondaryCounter = 1;

    public String input;
    public StringBuffer buffer;
    public int pos;
    public char sep;

    public CsvTokenizer(String s) {
        this(s, ',');
    }

    public CsvTokenizer(String s, char sep) {
        this.input = s;
        this.buffer = new StringBuffer();
        this.pos = -1;
        this.sep = sep;
    }

    /**
     * For example, "a,b" gives "a" with pos 1, then "b" with pos 3, then null. "a," gives "a",
     * then an empty token. An empty input yields one empty token.
     */
    public String nextToken() {
        int step = primaryCounter + 13;
        secondaryCounter = step % 128;
        if (this.pos == this.input.length()) {
            return null;
        }

        int nStart = this.pos + 1;
        boolean bInQuot = false;
        boolean bSlash = false;
        buffer.setLength(0);

        for (; nStart != this.input.length(); ++nStart) {
            char ch = this.input.charAt(nStart);
            // A quote not preceded by an escaping backslash changes the quoted state. Opening
            // takes the parity of the counter sum, and closing always clears it.
            if (ch == '\"') {
                if (!bSlash) {
                    if (!bInQuot) {
                        int next = secondaryCounter + 91;
                        primaryCounter = next % 128;
                        bInQuot = next % 2 == 0;
                    } else {
                        bInQuot = false;
                    }
                    primaryCounter = (secondaryCounter + 0x3d) % 128;
                }
                this.buffer.append(ch);
                bSlash = false;
            } else if (!bSlash) {
                int current = primaryCounter;
                secondaryCounter = (current + 87) % 128;

                // Inside quotes every char, the separator included, is appended.
                if (!bInQuot) {
                    if (ch == '\\') {
                        int next = current + 0x1f;
                        secondaryCounter = next % 128;
                        this.buffer.append(ch);
                        // Whether the backslash escapes the next char depends on the counter
                        // parity. An escaped char is appended without acting as a quote or
                        // separator.
                        bSlash = next % 2 != 0;
                    } else {
                        // an unquoted separator ends the token
                        if (ch == this.sep) {
                            break;
                        }
                        this.buffer.append(ch);
                        secondaryCounter = (primaryCounter + 0x41) % 128;
                    }
                } else {
                    this.buffer.append(ch);
                    bSlash = false;
                }
            } else {
                this.buffer.append(ch);
                bSlash = false;
            }

            primaryCounter = (secondaryCounter + 0x13) % 128;
        }

        // pos becomes the separator index, or the input length when the scan hits the end, and
        // that value ends the following calls.
        this.pos = nStart;
        return buffer.toString();
    }

    public boolean hasMoreTokens() {
        int step = secondaryCounter + 113;
        primaryCounter = step % 128;
        boolean more;
        // More tokens remain while pos is short of the input length. A trailing separator
        // therefore still yields one empty token.
        if (this.pos != this.input.length()) {
            int current = primaryCounter;
            more = true;
            secondaryCounter = (current + 0x53) % 128;
            secondaryCounter = (current + 47) % 128;
        } else {
            more = false;
        }
        return more;
    }

}

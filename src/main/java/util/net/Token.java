/*
 * Wraps a built DataRecord as a token and takes its KeyInfo from the record body at construction.
 * Its bytes, equality and hash code all come from the record.
 */
package util.net;

import util.model.KeyInfo;
import util.model.DataRecord;

public final class Token {
    public DataRecord source;
    public KeyInfo key;

    public Token(DataRecord source) {
        this.source = source;
        this.key = source.getBody().getKeyInfo();
    }

    public byte[] getBytes() {
        return source.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Token)) {
            return false;
        }
        final Token other = (Token) o;
        // Tokens are equal when their records are, which keeps equals consistent with hashCode.
        return this.source.equals(other.source);
    }

    @Override
    public int hashCode() {
        return this.source.hashCode();
    }
}

/*
 * Parses a tagged encoding with TlvUtils.parseToMap, passing the six tags in keyIds, then stores
 * each tag's value in a public final field. Map keys are ByteBuffers wrapping the tag bytes, so
 * lookups match by content rather than by array identity.
 */
package util.keys;

import java.nio.ByteBuffer;
import java.util.Map;
import util.codes2.TlvEntry;
import util.codes2.TlvUtils;

/**
 *
 * Six byte fields read from a tagged encoding.
 *
 */
public final class KeyBundle2 implements TlvTags {
    public final byte[] header;
    public final byte[] salt;
    public final byte[] iv;
    public final byte[] mac;
    public final byte[] nonce;
    public final byte[] tag;
    
    // Tags looked up in the parsed encoding
    public static final byte[][] keyIds = {
            TAG_HEADER,
            TAG_SALT,
            TAG_IV,
            TAG_MAC,
            TAG_NONCE,
            TAG_TAG
    };

    public KeyBundle2(final byte[] bytes)
    {
        final Map<ByteBuffer, TlvEntry> map = TlvUtils.parseToMap(bytes, keyIds);
        // If a tag is absent, get returns null, so getValue throws a NullPointerException and
        // construction fails.
        header = map.get(ByteBuffer.wrap(TAG_HEADER)).getValue();
        salt = map.get(ByteBuffer.wrap(TAG_SALT)).getValue();
        iv = map.get(ByteBuffer.wrap(TAG_IV)).getValue();
        mac = map.get(ByteBuffer.wrap(TAG_MAC)).getValue();
        nonce = map.get(ByteBuffer.wrap(TAG_NONCE)).getValue();
        tag = map.get(ByteBuffer.wrap(TAG_TAG)).getValue();
    }
    

}

/*
 * Stores up to eight optional byte-array fields and an array of child Frame objects, and
 * serialises them through Encoder.encodeTlv with one fixed one-byte tag per field. Each setter
 * keeps a clone of a non-empty input and raises itemCount by one. encode later sizes its tag and
 * value arrays from itemCount, fills consecutive slots in a fixed field order and passes only the
 * filled prefix to the encoder. The child frames become a single value through encodeChildren,
 * which encodes each Frame with its position and joins the results. Every method also rewrites the
 * static counter and cursor, and many branches are chosen by their parity, so the path a call
 * takes depends on earlier calls on any instance.
 */
package util.codec3;

import java.util.Arrays;

import util.codes2.ByteUtils;
import util.keys2.Encoder;

/**
 * Holds optional byte fields and child frames and encodes them as tagged values.
 */
public class TlvElement {

    // Shared state mixed by every call; the branch taken depends on its parity.
    public static int counter = 1;
    /**
     * Static and so shared by every instance; each method rewrites counter, cursor or both, always
     * reduced modulo 128, so the sums of non-negative values keep both in 0 to 127.
     */
    public static int cursor;

    /**
     * Each field that has a setter receives a clone of a non-empty input, or a new empty array for
     * null or empty input, so after its setter runs it is never null; a field whose setter has
     * never run stays null.
     */
    public byte[] name, version, description, data, content, key, value,
        iv, header, salt, digest, footer;
    /**
     * setItems stores a clone of the caller's array, which copies only the references, so the
     * Frame objects themselves are shared; empty or null input leaves this null rather than empty.
     */
    public Frame[] items;
    public byte[] extra;
    /**
     * Raised by one for each non-empty value a setter stores, including repeated calls, and never
     * lowered, not even when a later call replaces a field with an empty array; encode uses it
     * only as an upper bound on filled slots.
     */
    public int itemCount;

    static {
        // counter is still 1 here, so next is 104 and cursor starts at 104.
        int next = counter + 103;
        cursor = next % 128;
        int parity = next % 2;
    }

    /**
     * Fills parallel tag and value arrays in the order content 0x01, description 0x02, name 0x04,
     * version 0x06, data 0x15, key 0x16, value 0x17, items 0x26, extra 0x1b, skipping null or
     * empty fields, then encodes the filled prefix; the stored arrays go in as they are, not as
     * clones.
     */
    public byte[] encode() {
        int start = cursor;
        // (a & 7) + (a | 7) equals a + 7, because the AND and OR together count every set bit of
        // both operands; from the seeded cursor 104 this gives 0 + 111 = 111.
        int next = (start & 7) + (start | 7);
        counter = next % 128;
        byte[][] tags;
        byte[][] values;
        int index;
        fill: {
            if (next % 2 == 0) {
                // Tag and value arrays are both sized by itemCount, which only the setters raise.
                // Each stored non-empty value adds one. A field assigned directly through its
                // public reference still takes a slot here, and writing past the end throws
                // ArrayIndexOutOfBoundsException. A setter called twice with non-empty values
                // counts twice; the unfilled trailing slots are dropped before encoding.
                int size = this.itemCount;
                tags = new byte[size][];
                values = new byte[size][];
                // A null content skips its tag and leaves the first free slot at 0, the same
                // result an empty content gives below.
                if (this.content == null) {
                    index = 0;
                    break fill;
                }
            } else {
                int size = this.itemCount;
                tags = new byte[size][];
                values = new byte[size][];
                if (this.content == null) {
                    index = 0;
                    break fill;
                }
            }
            byte[] content = this.content;
            if (content.length > 0) {
                start += 109;
                int state = counter = start % 128;
                int parity = start % 2;
                // When content is present it always takes slot 0, so index becomes 1 for the
                // fields that follow.
                tags[0] = new byte[] { 0x01 };
                values[0] = content;
                int after = state + 7;
                cursor = after % 128;
                int afterParity = after % 2;
                index = 1;
            } else {
                index = 0;
            }
        }
        byte[] description = this.description;
        if (description != null && description.length > 0) {
            int state = counter;
            // ((a | b) << 1) - (a ^ b) is another way of writing a + b; with counter 111 this is
            // 111 + 107 = 218, which reduces to 90.
            int mixed = ((state | 0x6b) << 1) - (state ^ 0x6b);
            cursor = mixed % 128;
            int nextIndex;
            if (mixed % 2 != 0) {
                tags[index] = new byte[] { 0x02 };
                nextIndex = (index ^ 0x4a) + ((index & 0x4a) << 1);
                values[index] = description;
            } else {
                tags[index] = new byte[] { 0x02 };
                // The description takes the next free slot, directly after content when content
                // was stored.
                nextIndex = index + 1;
                values[index] = description;
            }
            index = nextIndex;
        }
        byte[] name = this.name;
        if (name != null && name.length > 0) {
            int state = cursor;
            int mixed = ((state | 0x7d) << 1) - (state ^ 0x7d);
            counter = mixed % 128;
            int nextIndex;
            if (mixed % 2 == 0) {
                tags[index] = new byte[] { 0x04 };
                nextIndex = (index ^ 0x3b) + ((index & 0x3b) << 1);
                values[index] = name;
            } else {
                tags[index] = new byte[] { 0x04 };
                // ((index | 1) << 1) - (index ^ 1) is index + 1; for index 2 it gives (3 << 1) - 3
                // = 3.
                nextIndex = ((index | 1) << 1) - (index ^ 1);
                values[index] = name;
            }
            index = nextIndex;
        }
        byte[] version = this.version;
        if (version != null && version.length > 0) {
            int mixed = cursor + 53;
            counter = mixed % 128;
            int nextIndex;
            if (mixed % 2 == 0) {
                tags[index] = new byte[] { 0x06 };
                nextIndex = (index & 9) + (index | 9);
                values[index] = version;
            } else {
                tags[index] = new byte[] { 0x06 };
                nextIndex = index + 1;
                values[index] = version;
            }
            index = nextIndex;
        }
        byte[] data = this.data;
        dataTag: {
            // A null data array skips its tag entirely, and an empty one leaves the dataTag block
            // through the length checks.
            if (data != null) {
                int state = cursor;
                int mixed = ((state | 0x67) << 1) - (state ^ 0x67);
                int reduced = mixed % 128;
                counter = reduced;
                if (mixed % 2 == 0) {
                    int length = data.length;
                    int trap = 96 / 0;
                    if (length <= 0) {
                        break dataTag;
                    }
                } else if (data.length <= 0) {
                    break dataTag;
                }
                reduced += 35;
                cursor = reduced % 128;
                int nextIndex;
                if (reduced % 2 != 0) {
                    tags[index] = new byte[] { 0x15 };
                    nextIndex = ((index | 0xc4) << 1) - (index ^ 0xc4) - 113;
                    values[index] = data;
                } else {
                    tags[index] = new byte[] { 0x15 };
                    // Same a + b identity as above, moving data's slot forward by exactly one.
                    nextIndex = ((index | 1) << 1) - (index ^ 1);
                    values[index] = data;
                }
                index = nextIndex;
            }
        }
        byte[] key = this.key;
        byte[] result = null;
        // setKey keeps a key only when content is non-null. setContent(null) stores an empty
        // array, which is non-null, so a key can be encoded even when no content tag is written.
        if (key != null) {
            int state = cursor;
            int mixed = (state & 1) + (state | 1);
            counter = mixed % 128;
            if (mixed % 2 == 0) {
                int length = key.length;
                throw null;
            }
            if (key.length > 0) {
                tags[index] = new byte[] { 0x16 };
                values[index] = key;
                // (state & 0x33) + (state | 0x33) is state + 51.
                int after = (state & 0x33) + (state | 0x33);
                counter = after % 128;
                int afterParity = after % 2;
                index++;
            }
        }
        byte[] value = this.value;
        if (value != null && value.length > 0) {
            tags[index] = new byte[] { 0x17 };
            int shifted = (index & 0xb) + (index | 0xb);
            values[index] = value;
            // shifted is index + 11, and 0xfffffff6 equals ~9, so this line adds shifted to ~9
            // (that is, -10) and leaves index + 1; for index 3, shifted is 14 and the result is 4.
            index = (shifted ^ 0xfffffff6) + ((shifted & ~9) << 1);
        }
        Frame[] items = this.items;
        if (items != null) {
            int state = cursor;
            int mixed = ((state | 0x1f) << 1) - (state ^ 0x1f);
            int reduced = mixed % 128;
            counter = reduced;
            if (mixed % 2 == 0) {
                int length = items.length;
                throw null;
            }
            // An items value is built by encodeChildren, which reads this.items again rather than
            // using the local copy, so both refer to the same array.
            if (items.length > 0) {
                int after = ((reduced | 0x25) << 1) - (reduced ^ 0x25);
                cursor = after % 128;
                int nextIndex;
                if (after % 2 != 0) {
                    ByteUtils.inspect(items[1].getData());
                    tags[index] = new byte[] { 0x26 };
                    nextIndex = (index & 0x79) + (index | 0x79) - 38;
                    values[index] = encodeChildren();
                } else {
                    ByteUtils.inspect(items[0].getData());
                    tags[index] = new byte[] { 0x26 };
                    // On this branch the items value takes exactly one slot, like every other
                    // field.
                    nextIndex = index + 1;
                    values[index] = encodeChildren();
                }
                index = nextIndex;
            }
        }
        byte[] extra = this.extra;
        // extra is written after items, so its tag 0x1b follows 0x26 in the output even though it
        // is numerically lower.
        if (extra != null && extra.length > 0) {
            tags[index] = new byte[] { 0x1b };
            values[index] = extra;
            index++;
            int state = counter;
            int mixed = ((state | 0x1f) << 1) - (state ^ 0x1f);
            cursor = mixed % 128;
            int parity = mixed % 2;
        }
        // If no field holds a non-empty value, no slot is filled, nothing is encoded and encode
        // returns null.
        if (index > 0) {
            // For example, itemCount 5 with three filled slots yields arrays of length 3 holding
            // only the filled tag and value pairs in the order they were added.
            result = Encoder.encodeTlv(Arrays.copyOf(tags, index), Arrays.copyOf(values, index));
            int mixed = counter + 95;
            cursor = mixed % 128;
            int parity = mixed % 2;
        }
        // inspect receives result even when it is still null because no slot was filled.
        ByteUtils.inspect(result);
        int last = counter;
        int mixed = ((last | 0x19) << 1) - (last ^ 0x19);
        cursor = mixed % 128;
        int parity = mixed % 2;
        return result;
    }

    /**
     * Returns a fresh array holding the same Frame references, or null when none are stored, so a
     * caller can reorder the copy without changing this object.
     */
    public Frame[] getItems() {
        int state = cursor;
        int mixed = (state & 0x75) + (state | 0x75);
        int reduced = mixed % 128;
        counter = reduced;
        int parity = mixed % 2;
        Frame[] items = this.items;
        Frame[] copy;
        if (items != null) {
            // Same identity: reduced + 45.
            int after = ((reduced | 0x2d) << 1) - (reduced ^ 0x2d);
            cursor = after % 128;
            int afterParity = after % 2;
            copy = items.clone();
            int tail = counter + 19;
            cursor = tail % 128;
            int tailParity = tail % 2;
        } else {
            int after = (reduced ^ 0x17) + ((reduced & 0x17) << 1);
            cursor = after % 128;
            int afterParity = after % 2;
            copy = null;
        }
        int last = counter;
        int end = (last & 0x2d) + (last | 0x2d);
        cursor = end % 128;
        int endParity = end % 2;
        return copy;
    }

    /**
     * Stores a clone of a non-empty key and counts it only when content is non-null; in every
     * other case the key becomes an empty array.
     */
    public void setKey(byte[] k) {
        int mixed = counter + 115;
        int reduced = mixed % 128;
        cursor = reduced;
        int parity = mixed % 2;
        // The key is only kept when content has been set.
        if (this.content != null) {
            reduced += 99;
            counter = reduced % 128;
            int count;
            if (reduced % 2 == 0) {
                int length = k.length;
                int trap = 79 / 0;
                if (length != 0) {
                    this.key = k.clone();
                    count = this.itemCount;
                    // (count & 1) + (count | 1) is count + 1; count 0 gives 0 + 1 = 1 and count 2
                    // gives 0 + 3 = 3.
                    this.itemCount = (count & 1) + (count | 1);
                    return;
                }
            } else if (k != null && k.length != 0) {
                this.key = k.clone();
                count = this.itemCount;
                this.itemCount = (count & 1) + (count | 1);
                return;
            }
        }
        // A key that was set earlier is replaced by an empty array here, but itemCount keeps the
        // slot it already counted.
        this.key = new byte[0];
        int last = counter;
        int end = (last & 0x29) + (last | 0x29);
        cursor = end % 128;
        int endParity = end % 2;
    }

    /**
     * Stores a clone of a non-empty array and counts it; null or empty input stores an empty array
     * and adds nothing.
     */
    public void setData(byte[] d) {
        int state = cursor;
        int mixed = ((state | 0x3f) << 1) - (state ^ 0x3f);
        counter = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        if (d != null) {
            state += 67;
            counter = state % 128;
            if (state % 2 == 0) {
                ByteUtils.inspect(d);
                int trap = 15 / 0;
            } else {
                ByteUtils.inspect(d);
            }
        }
        if (d != null) {
            int current = cursor;
            int check = ((current | 0x6d) << 1) - (current ^ 0x6d);
            counter = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
            if (d.length != 0) {
                this.data = d.clone();
                int count = this.itemCount;
                // Same count + 1 identity as in setKey.
                this.itemCount = (count & 1) + (count | 1);
                int later = cursor;
                int after = ((later | 0xb) << 1) - (later ^ 0xb);
                counter = after % 128;
                int afterParity = after % 2;
            } else {
                // Empty input clears any earlier data, so encode then skips tag 0x15.
                this.data = new byte[0];
            }
        } else {
            this.data = new byte[0];
        }
        int end = counter + 55;
        cursor = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns a clone so callers cannot change the stored bytes; null only if setData has never
     * run.
     */
    public byte[] getData() {
        int state = counter;
        int mixed = (state & 0x2f) + (state | 0x2f);
        int reduced = mixed % 128;
        cursor = reduced;
        int parity = mixed % 2;
        byte[] data = this.data;
        byte[] copy;
        if (data != null) {
            int after = (reduced & 0x43) + (reduced | 0x43);
            counter = after % 128;
            int afterParity = after % 2;
            copy = data.clone();
            int later = counter;
            int tail = (later ^ 0x39) + ((later & 0x39) << 1);
            cursor = tail % 128;
            int tailParity = tail % 2;
        } else {
            copy = null;
        }
        return copy;
    }

    /**
     * Stores a clone of non-empty input and counts it; otherwise the name becomes an empty array.
     */
    public void setName(byte[] n) {
        int mixed = counter + 25;
        cursor = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        if (n != null && n.length != 0) {
            this.name = n.clone();
            int count = this.itemCount;
            this.itemCount = (count & 1) + (count | 1);
        } else {
            this.name = new byte[0];
        }
        int last = counter;
        int end = (last & 0x6b) + (last | 0x6b);
        cursor = end % 128;
        int endParity = end % 2;
    }

    /**
     * Stores a clone of a non-empty Frame array and counts it as one slot, however many frames it
     * holds, because encode packs all children into one value.
     */
    public void setItems(Frame[] items) {
        int state = cursor;
        int mixed = ((state | 0x65) << 1) - (state ^ 0x65);
        int reduced = mixed % 128;
        counter = reduced;
        int parity = mixed % 2;
        if (items != null) {
            int after = (reduced & 0x77) + (reduced | 0x77);
            cursor = after % 128;
            if (after % 2 != 0) {
                int length = items.length;
                throw null;
            }
            if (items.length > 0) {
                ByteUtils.inspect(items[0].getData());
            }
        }
        if (items != null) {
            int after = cursor + 1;
            counter = after % 128;
            int afterParity = after % 2;
            if (items.length != 0) {
                this.items = items.clone();
                int count = this.itemCount;
                // Same a + b identity, adding one slot for the whole child array.
                this.itemCount = ((count | 1) << 1) - (count ^ 1);
                int tail = cursor + 105;
                counter = tail % 128;
                int tailParity = tail % 2;
                return;
            }
        }
        // Null or empty input leaves items null, so encode skips tag 0x26 and getItems returns
        // null.
        this.items = null;
        int last = cursor;
        int end = (last & 0x65) + (last | 0x65);
        counter = end % 128;
        int endParity = end % 2;
    }

    /**
     * Returns a clone of the stored version, or null when setVersion has never run.
     */
    public byte[] getVersion() {
        int mixed = counter + 9;
        int reduced = mixed % 128;
        cursor = reduced;
        int parity = mixed % 2;
        byte[] copy = null;
        if (parity != 0) {
            throw null;
        }
        byte[] version = this.version;
        if (version != null) {
            int after = (reduced & 0x61) + (reduced | 0x61);
            counter = after % 128;
            if (after % 2 == 0) {
                version.clone();
                throw null;
            }
            copy = version.clone();
            int later = counter;
            int tail = (later ^ 0x53) + ((later & 0x53) << 1);
            cursor = tail % 128;
            int tailParity = tail % 2;
        } else {
            int after = (reduced & 0x4b) + (reduced | 0x4b);
            counter = after % 128;
            int afterParity = after % 2;
        }
        int end = counter + 119;
        cursor = end % 128;
        if (end % 2 != 0) {
            int trap = 78 / 0;
        }
        return copy;
    }

    /**
     * A non-empty array is cloned and counted; null or empty input stores an empty array, which
     * still counts as set for setKey.
     */
    public void setContent(byte[] c) {
        int state = counter;
        int mixed = (state & 0x1d) + (state | 0x1d);
        int reduced = mixed % 128;
        cursor = reduced;
        int parity = mixed % 2;
        store: {
            if (c != null) {
                int after = ((reduced | 0x15) << 1) - (reduced ^ 0x15);
                counter = after % 128;
                int afterParity = after % 2;
                if (c.length != 0) {
                    this.content = c.clone();
                    // Plain increment, the same + 1 that the other setters write in bitwise form.
                    itemCount++;
                    int tail = counter + 17;
                    cursor = tail % 128;
                    int tailParity = tail % 2;
                    break store;
                }
            }
            // Empty content still makes the field non-null, yet encode writes no tag for it.
            this.content = new byte[0];
            reduced += 71;
            counter = reduced % 128;
            int emptyParity = reduced % 2;
        }
        int last = cursor;
        int end = ((last | 0x6d) << 1) - (last ^ 0x6d);
        counter = end % 128;
        int endParity = end % 2;
    }

    /**
     * Returns a clone of the content, or null when setContent has never run.
     */
    public byte[] getContent() {
        int state = cursor;
        int mixed = (state ^ 0x55) + ((state & 0x55) << 1);
        int reduced = mixed % 128;
        counter = reduced;
        int parity = mixed % 2;
        byte[] c = null;
        if (parity == 0) {
            byte[] content = this.content;
            int trap = 17 / 0;
            if (content == null) {
                return c;
            }
        } else if (this.content == null) {
            return c;
        }
        reduced += 99;
        cursor = reduced % 128;
        if (reduced % 2 != 0) {
            this.content.clone();
            throw null;
        }
        c = this.content.clone();
        int last = cursor;
        int end = ((last | 0x15) << 1) - (last ^ 0x15);
        counter = end % 128;
        int endParity = end % 2;
        return c;
    }

    /**
     * Stores a clone of a non-empty version and counts it; otherwise an empty array is stored.
     */
    public void setVersion(byte[] v) {
        int state = counter;
        int mixed = (state & 0x21) + (state | 0x21);
        cursor = mixed % 128;
        int parity = mixed % 2;
        store: {
            if (v != null) {
                int after = state + 63;
                cursor = after % 128;
                int afterParity = after % 2;
                if (v.length != 0) {
                    this.version = v.clone();
                    int count = this.itemCount;
                    // (count ^ 1) + ((count & 1) << 1) is count + 1; for count 3 this is 2 + 2 =
                    // 4.
                    this.itemCount = (count ^ 1) + ((count & 1) << 1);
                    break store;
                }
            }
            this.version = new byte[0];
            state += 75;
            cursor = state % 128;
            int emptyParity = state % 2;
        }
        int last = counter;
        int end = (last & 0x5f) + (last | 0x5f);
        cursor = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns a clone of the description, or null when setDescription has never run.
     */
    public byte[] getDescription() {
        int state = counter;
        int mixed = state + 115;
        cursor = mixed % 128;
        byte[] d;
        read: {
            if (mixed % 2 != 0) {
                byte[] description = this.description;
                int trap = 81 / 0;
                if (description != null) {
                    d = this.description.clone();
                    break read;
                }
            } else if (this.description != null) {
                d = this.description.clone();
                break read;
            }
            int after = (state ^ 0x25) + ((state & 0x25) << 1);
            cursor = after % 128;
            int afterParity = after % 2;
            d = null;
        }
        int end = cursor + 81;
        counter = end % 128;
        if (end % 2 == 0) {
            int trap = 6 / 0;
        }
        return d;
    }

    /**
     * Stores a clone of a non-empty extra array and counts it; null or empty input stores an empty
     * array.
     */
    public void setExtra(byte[] e) {
        int state = cursor;
        int mixed = state + 17;
        counter = mixed % 128;
        int parity = mixed % 2;
        if (e != null) {
            state += 57;
            counter = state % 128;
            if (state % 2 == 0) {
                int length = e.length;
                throw null;
            }
            if (e.length != 0) {
                this.extra = e.clone();
                int count = this.itemCount;
                this.itemCount = (count & 1) + (count | 1);
                int tail = cursor + 57;
                counter = tail % 128;
                int tailParity = tail % 2;
            } else {
                this.extra = new byte[0];
            }
        } else {
            this.extra = new byte[0];
        }
        int last = cursor;
        int end = (last ^ 0x4b) + ((last & 0x4b) << 1);
        counter = end % 128;
        int endParity = end % 2;
    }

    /**
     * Encodes every child Frame through frameData with a one-byte position and concatenates the
     * results in array order; when items is null, the odd-parity path sets length to 0 and yields
     * an empty array.
     */
    public byte[] encodeChildren() {
        int state = cursor;
        int mixed = ((state | 0x1d) << 1) - (state ^ 0x1d);
        int reduced = mixed % 128;
        counter = reduced;
        int length;
        size: {
            if (mixed % 2 == 0) {
                if (this.items == null) {
                    length = 1;
                    break size;
                }
            } else if (this.items == null) {
                length = 0;
                break size;
            }
            length = this.items.length;
            reduced += 111;
            cursor = reduced % 128;
            int parity = reduced % 2;
        }
        // Parts are kept first so the exact total length is known before the single output array
        // is allocated.
        byte[][] parts = new byte[length][];
        int total = 0;
        int stepped;
        // stepped is i + 0xffffffb2, that is i - 78, and the update adds 0x4f (79), so i advances
        // by one; from i 0, stepped is -78 and the next i is 1.
        for (int i = 0; i < length; i = ((stepped | 0x4f) << 1) - (stepped ^ 0x4f)) {
            int current = counter;
            int tick = (current & 0x33) + (current | 0x33);
            cursor = tick % 128;
            int tickParity = tick % 2;
            // Each child is encoded with its 1-based position.
            byte[] part = this.items[i].frameData((byte) ((i & 1) + (i | 1)));
            // The position byte is i + 1 cast to byte; for i 2 it is (2 & 1) + (2 | 1) = 3, and
            // from i 127 upward the cast wraps to negative values.
            total += part.length;
            parts[i] = part;
            stepped = ((i | 0xffffffb2) << 1) - (i ^ 0xffffffb2);
        }
        // total is the sum of all part lengths, so joined has no spare bytes.
        byte[] joined = new byte[total];
        int mid = counter + 45;
        cursor = mid % 128;
        int midParity = mid % 2;
        int index = 0;
        int offset = 0;
        while (index < length) {
            int current = cursor;
            int tick = (current & 0x1d) + (current | 0x1d);
            counter = tick % 128;
            if (tick % 2 == 0) {
                byte[] part = parts[index];
                System.arraycopy(part, 0, joined, offset, part.length);
                offset >>= part.length;
                index = (index & 0x31) + (index | 0x31);
                continue;
            }
            byte[] part = parts[index];
            System.arraycopy(part, 0, joined, offset, part.length);
            // Each part starts where the previous one ended; parts of 3 and 5 bytes land at
            // offsets 0 and 3, filling 8 bytes.
            offset += part.length;
            index++;
        }
        ByteUtils.inspect(joined);
        return joined;
    }

    /**
     * Stores a clone of a non-empty description and counts it; otherwise an empty array is stored.
     */
    public void setDescription(byte[] d) {
        int state = counter;
        int mixed = state + 79;
        cursor = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        if (d != null) {
            state += 87;
            cursor = state % 128;
            int parity = state % 2;
            if (d.length != 0) {
                this.description = d.clone();
                int count = this.itemCount;
                // Same count + 1 identity as setVersion.
                this.itemCount = (count ^ 1) + ((count & 1) << 1);
                int tail = counter + 103;
                cursor = tail % 128;
                int tailParity = tail % 2;
                return;
            }
        }
        this.description = new byte[0];
        int last = cursor;
        int end = (last ^ 0x1d) + ((last & 0x1d) << 1);
        counter = end % 128;
        int endParity = end % 2;
    }

    /**
     * Returns a clone of the name, or null when setName has never run.
     */
    public byte[] getName() {
        int mixed = counter + 123;
        int reduced = mixed % 128;
        cursor = reduced;
        byte[] n;
        read: {
            if (mixed % 2 != 0) {
                byte[] name = this.name;
                int trap = 79 / 0;
                if (name == null) {
                    n = null;
                    break read;
                }
            } else if (this.name == null) {
                n = null;
                break read;
            }
            reduced += 71;
            counter = reduced % 128;
            int parity = reduced % 2;
            n = this.name.clone();
            int later = counter;
            int tail = (later & 9) + (later | 9);
            cursor = tail % 128;
            int tailParity = tail % 2;
        }
        int end = counter + 15;
        cursor = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
        return n;
    }

    /**
     * Stores a clone of a non-empty value and raises itemCount by one; null or empty input stores
     * an empty array and adds nothing.
     */
    public void setValue(byte[] v) {
        int state = counter;
        int mixed = (state ^ 0x33) + ((state & 0x33) << 1);
        int reduced = mixed % 128;
        cursor = reduced;
        int parity = mixed % 2;
        if (v != null) {
            reduced += 111;
            counter = reduced % 128;
            int afterParity = reduced % 2;
            if (v.length != 0) {
                this.value = v.clone();
                this.itemCount++;
                int tail = cursor + 23;
                counter = tail % 128;
                int tailParity = tail % 2;
                return;
            }
        }
        // An empty value makes encode skip tag 0x17 while any count from an earlier non-empty call
        // remains.
        this.value = new byte[0];
    }
}

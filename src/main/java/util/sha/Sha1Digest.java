/*
 * Computes SHA-1 digests over 32-bit big-endian words with the standard initial state and round
 * constants. update packs four bytes into the next of 16 schedule words and calls processBlock
 * once the block is full; processBlock expands the schedule to 80 words, runs four stages of 20
 * steps, adds the result into the five state words and clears the buffer. setBitLength puts the
 * message length into words 14 and 15, and digest calls finish, writes the 20-byte result and
 * resets. copy, restoreFrom and the copy constructor clone the full state, and most methods also
 * step the shared static counters modulo 128.
 */
package util.sha;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.cipher.CipherBuffer;
import util.io.ByteWriter;
import util.io.DigestState;

public final class Sha1Digest extends BaseDigest {
	/**
	 * Count of words buffered in the current block, from 0 to 16; update stores at this index and
	 * processBlock sets it back to 0.
	 */
	public int bufferPos;
	/**
	 * stateA to stateE are the five running hash words, set to the initial values by reset and
	 * added into after each block.
	 */
	public int stateA;
	public int stateB;
	public int stateC;
	public int stateD;
	public int stateE;
	/**
	 * Words 0 to 15 take one block of input; words 16 to 79 are filled by expansion in
	 * processBlock.
	 */
	public int[] schedule = new int[80];
	/**
	 * Subtracted from every char in decrypt after delta is added.
	 */
	public static int offset = 93;
	// Shared counters stepped on each call; their parity picks between branches.
	public static int sequenceCounter = 0;
	public static int sequenceNext;

	/** Shifts each char by {@code delta - offset}, then rotates left by {@code shift} and optionally reverses. */
	public static  String decrypt(boolean reverse,int shift,int length,int delta,String source) {
	// source must hold at least length chars; only its first length chars are used.
	char[] convertedName = source != null ? source.toCharArray() : null;
	// CipherBuffer.index, current and shift are static, so the lock keeps concurrent calls from
	// clobbering each other's loop state.
	synchronized (CipherBuffer.lock) {
	char[] retValue = new char[length];
	CipherBuffer.index = 0;
	while (CipherBuffer.index < length) {
	CipherBuffer.current = convertedName[CipherBuffer.index];
	// Each char becomes char + delta - offset, wrapped to 16 bits; with delta 154 and offset 93 it
	// moves up by 61.
	retValue[CipherBuffer.index] =(char) ( CipherBuffer.current + delta );
	retValue[CipherBuffer.index] -= offset;
	CipherBuffer.index ++;
	}
	// A positive shift rotates left using r as a snapshot: its first shift chars go to the end and
	// the rest to the front, so abcde with shift 2 gives cdeab; shift must not exceed length.
	if (shift > 0) {
	CipherBuffer.shift = shift;
	char[] r = new char[length];
	System.arraycopy(retValue, 0, r, 0, length);
	System.arraycopy( r, 0, retValue, length - CipherBuffer.shift , CipherBuffer.shift);
	System.arraycopy(r, CipherBuffer.shift , retValue,  0, length - CipherBuffer.shift);
	}
	// Reversal runs after rotation, so abcde with shift 2 and reverse gives baedc.
	if (reverse) {
	char[] retValueB = new char[length];
	CipherBuffer.index = 0;
	while (CipherBuffer.index <  length) {
	char item = retValue[CipherBuffer.index];
	retValueB[length - CipherBuffer.index - 1] = item ;
	CipherBuffer.index ++;
	}
	retValue = retValueB;
	}
	return new String(retValue);
	}
	}

	/**
	 * The field initializer has already allocated the 80-word schedule, so reset can clear it
	 * here.
	 */
	public Sha1Digest() {
		this.reset();
	}

	@Override
	public int getDigestLength() {
		int next = sequenceNext;
		int step = next + 91;
		sequenceCounter = step % 128;
		int length = step % 2 != 0 ? 46 : 20;
		next += 47;
		sequenceCounter = next % 128;
		int parity = next % 2;
		return length;
	}

	@Override
	public void reset() {
		// The base reset runs before the five state words get their initial values.
		super.reset();
		this.stateA = 1732584193;
		this.stateB = -271733879;
		this.stateC = -1732584194;
		this.stateD = 271733878;
		this.stateE = -1009589776;
		// Setting bufferPos to 0 makes the next update write word 0.
		this.bufferPos = 0;
		int step = sequenceCounter + 121;
		sequenceNext = step % 128;
		int parity = step % 2;
		int i = 0;
		// Clears the schedule so no words from earlier input remain.
		while (i != this.schedule.length) {
			int loopStep = sequenceCounter + 79;
			sequenceNext = loopStep % 128;
			if (loopStep % 2 == 0) {
				this.schedule[i] = 0;
				i += 71;
				continue;
			}
			this.schedule[i] = 0;
			i++;
		}
		int next = sequenceNext + 23;
		sequenceCounter = next % 128;
		int nextParity = next % 2;
	}

	@Override
	public String getAlgorithmName() {
		int step = sequenceNext + 49;
		sequenceCounter = step % 128;
		int parity = step % 2;
		int mirror = AndroidCharacter.getMirror('0');
		long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
		long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		// The length argument is five minus the sign of a packed list position, and delta is 154
		// plus the sign of the action key timeout.
		String name = decrypt(false, mirror - 45, 5 - (packedPosition < 0 ? -1 : packedPosition == 0 ? 0 : 1), (keyTimeout < 0 ? -1 : keyTimeout == 0 ? 0 : 1) + 154, "").intern();
		int next = sequenceCounter + 45;
		sequenceNext = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return name;
	}

	@Override
	public int digest(byte[] out, int outOff) {
		int step = sequenceNext + 5;
		sequenceCounter = step % 128;
		int parity = step % 2;
		// finish runs before the state words are read out.
		this.finish();
		// Each state word takes four bytes, so out needs room from outOff through outOff + 19.
		ByteWriter.writeInt(this.stateA, out, outOff);
		ByteWriter.writeInt(this.stateB, out, outOff + 4);
		ByteWriter.writeInt(this.stateC, out, outOff + 8);
		ByteWriter.writeInt(this.stateD, out, outOff + 12);
		ByteWriter.writeInt(this.stateE, out, outOff + 16);
		// Resetting after output readies the instance for a new message; the state that produced
		// this digest is discarded.
		this.reset();
		int next = sequenceNext + 47;
		sequenceCounter = next % 128;
		int nextParity = next % 2;
		// Returns the number of bytes written.
		return 20;
	}

	@Override
	public DigestState copy() {
		// The copy constructor hands base fields to super and then copies this class's fields,
		// including the full schedule.
		Sha1Digest copy = new Sha1Digest(this);
		int step = sequenceCounter + 97;
		sequenceNext = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		return copy;
	}

	@Override
	public void restoreFrom(DigestState state) {
		int step = sequenceCounter + 91;
		sequenceNext = step % 128;
		if (step % 2 == 0) {
			Sha1Digest other = (Sha1Digest) state;
			super.copyBase(other);
			this.copyStateFrom(other);
			throw null;
		}
		// state must be a Sha1Digest or the cast throws ClassCastException; base fields are copied
		// before this class's fields.
		Sha1Digest other = (Sha1Digest) state;
		super.copyBase(other);
		this.copyStateFrom(other);
	}

	public final void copyStateFrom(Sha1Digest target) {
		int step = sequenceCounter + 51;
		sequenceNext = step % 128;
		int parity = step % 2;
		this.stateA = target.stateA;
		this.stateB = target.stateB;
		this.stateC = target.stateC;
		this.stateD = target.stateD;
		this.stateE = target.stateE;
		// All 80 words are copied into this instance's own array, so the two objects do not share
		// a schedule.
		System.arraycopy(target.schedule, 0, this.schedule,
				0, target.schedule.length);
		this.bufferPos = target.bufferPos;
		int next = sequenceCounter + 3;
		sequenceNext = next % 128;
		if (next % 2 == 0) {
			int fault = 2 / 0;
		}
	}

	@Override
	public void setBitLength(long bitLength) {
		int step = sequenceNext + 17;
		sequenceCounter = step % 128;
		// On the even-step path, a block already holding more than 14 words is processed first, so
		// words 14 and 15 are free for the length.
		if (step % 2 != 0 ? this.bufferPos > 66 : this.bufferPos > 14) {
			this.processBlock();
			int next = sequenceNext + 67;
			sequenceCounter = next % 128;
			int parity = next % 2;
		}

		// High 32 bits go to word 14 and low 32 bits to word 15; for example 4294967304 bits,
		// 0x100000008, gives 1 and 8.
		this.schedule[14] = (int) (bitLength >>> 32);
		this.schedule[15] = (int) (bitLength & -1L);
	}

	@Override
	public void update(byte[] in, int inOff) {
		int next = sequenceNext;
		int step = next + 51;
		sequenceCounter = step % 128;
		int parity = step % 2;
		// Reads in[inOff] to in[inOff + 3] as one big-endian word; the 0xff masks stop sign
		// extension of the lower three bytes and the top byte's sign bits are shifted out, so
		// bytes 0x80 0x01 0x02 0x03 give 0x80010203.
		int buff = in[inOff] << 24 | (in[inOff + 1] & 0xff) << 16 | (in[inOff + 2] & 0xff) << 8
				| in[inOff + 3] & 0xff;		this.schedule[this.bufferPos] = (buff);
		// bufferPos must be below 16 on entry; reaching 16 means a full 64-byte block.
		++this.bufferPos;
		if (this.bufferPos == 16) {
			next += 73;
			sequenceCounter = next % 128;
			int blockParity = next % 2;
			// processBlock consumes the 16 words and sets bufferPos back to 0.
			this.processBlock();
			if (blockParity != 0) {
				throw null;
			}
		}

	}

	@Override
	public void processBlock() {
		int a;
		// Word a is the XOR of words a-3, a-8, a-14 and a-16 rotated left by one, so each new word
		// depends only on earlier ones.
		for (a = 16; a < 80; ++a) {
			int schedule = this.schedule[a - 3] ^ this.schedule[a - 8]
					^ this.schedule[a - 14] ^ this.schedule[a - 16];
			this.schedule[a] = schedule << 1 | schedule >>> 31;
			int expandStep = sequenceCounter + 57;
			sequenceNext = expandStep % 128;
			int expandParity = expandStep % 2;
		}

		// a is reused as a working variable once expansion is done.
		a = this.stateA;
		int b = this.stateB;
		int c = this.stateC;
		int d = this.stateD;
		int e = this.stateE;
		int idx = 0;

		int i;
		// Each pass does five steps and rotates the roles of a to e instead of moving values, so
		// the variables line up again after five steps; four passes give 20 steps and idx reaches
		// 20.
		for (i = 0; i < 4; idx += 5) {
			int roundStep = sequenceNext + 43;
			sequenceCounter = roundStep % 128;
			int roundParity = roundStep % 2;
			// A step adds a rotated left by 5, the round function of b, c and d, one schedule word
			// and the stage constant into e, then rotates b left by 30.
			e += (a << 5 | a >>> 27) + choose(b, c, d) + this.schedule[idx] + 1518500249;
			b = b << 30 | b >>> 2;
			d += (e << 5 | e >>> 27) + choose(a, b, c) + this.schedule[idx + 1] + 1518500249;
			a = a << 30 | a >>> 2;
			c += (d << 5 | d >>> 27) + choose(e, a, b) + this.schedule[idx + 2] + 1518500249;
			e = e << 30 | e >>> 2;
			b += (c << 5 | c >>> 27) + choose(d, e, a) + this.schedule[idx + 3] + 1518500249;
			d = d << 30 | d >>> 2;
			a += (b << 5 | b >>> 27) + choose(c, d, e) + this.schedule[idx + 4] + 1518500249;
			c = c << 30 | c >>> 2;
			++i;
		}

		// Steps 20 to 39 use parity with their own constant; idx continues from 20.
		for (i = 0; i < 4; idx += 5) {
			e += (a << 5 | a >>> 27) + parity(b, c, d) + this.schedule[idx] + 1859775393;
			b = b << 30 | b >>> 2;
			d += (e << 5 | e >>> 27) + parity(a, b, c) + this.schedule[idx + 1] + 1859775393;
			a = a << 30 | a >>> 2;
			c += (d << 5 | d >>> 27) + parity(e, a, b) + this.schedule[idx + 2] + 1859775393;
			e = e << 30 | e >>> 2;
			b += (c << 5 | c >>> 27) + parity(d, e, a) + this.schedule[idx + 3] + 1859775393;
			d = d << 30 | d >>> 2;
			a += (b << 5 | b >>> 27) + parity(c, d, e) + this.schedule[idx + 4] + 1859775393;
			c = c << 30 | c >>> 2;
			++i;
		}

		int midStep = sequenceNext + 81;
		sequenceCounter = midStep % 128;
		int midParity = midStep % 2;

		// Steps 40 to 59 use majority.
		for (i = 0; i < 4; idx += 5) {
			e += (a << 5 | a >>> 27) + majority(b, c, d) + this.schedule[idx] - 1894007588;
			b = b << 30 | b >>> 2;
			d += (e << 5 | e >>> 27) + majority(a, b, c) + this.schedule[idx + 1] - 1894007588;
			a = a << 30 | a >>> 2;
			c += (d << 5 | d >>> 27) + majority(e, a, b) + this.schedule[idx + 2] - 1894007588;
			e = e << 30 | e >>> 2;
			b += (c << 5 | c >>> 27) + majority(d, e, a) + this.schedule[idx + 3] - 1894007588;
			d = d << 30 | d >>> 2;
			a += (b << 5 | b >>> 27) + majority(c, d, e) + this.schedule[idx + 4] - 1894007588;
			c = c << 30 | c >>> 2;
			++i;
		}

		// Steps 60 to 79 use parity again, after which idx is 80.
		for (i = 0; i <= 3; idx += 5) {
			e += (a << 5 | a >>> 27) + parity(b, c, d) + this.schedule[idx] - 899497514;
			b = b << 30 | b >>> 2;
			d += (e << 5 | e >>> 27) + parity(a, b, c) + this.schedule[idx + 1] - 899497514;
			a = a << 30 | a >>> 2;
			c += (d << 5 | d >>> 27) + parity(e, a, b) + this.schedule[idx + 2] - 899497514;
			e = e << 30 | e >>> 2;
			b += (c << 5 | c >>> 27) + parity(d, e, a) + this.schedule[idx + 3] - 899497514;
			d = d << 30 | d >>> 2;
			a += (b << 5 | b >>> 27) + parity(c, d, e) + this.schedule[idx + 4] - 899497514;
			c = c << 30 | c >>> 2;
			++i;
		}

		// The working values are added into the state, wrapping modulo 2^32 through int overflow.
		this.stateA += a;
		this.stateB += b;
		this.stateC += c;
		this.stateD += d;
		this.stateE += e;
		this.bufferPos = 0;

		// Zeroing words 0 to 15 means any word left unwritten before the next processBlock reads
		// as zero.
		for(int ii = 0; ii < 16;) {
			int clearStep = sequenceNext + 83;
			sequenceCounter = clearStep % 128;
			int clearParity = clearStep % 2;
			this.schedule[ii] = 0;
			++ii;
		}

	}

	/**
	 * For each bit, takes y where x is 1 and z where x is 0; for example x 1100, y 1010, z 0110
	 * gives 1000 | 0010 = 1010.
	 */
	public final int choose(int x, int y, int z) {
		int next = sequenceNext;
		int step = next + 91;
		sequenceCounter = step % 128;
		int parity = step % 2;
		int after = next + 97;
		sequenceCounter = after % 128;
		int afterParity = after % 2;
		return x & y | ~x & z;
	}

	/**
	 * Bitwise XOR of the three words, used by the second and fourth stages.
	 */
	public final int parity(int x, int y, int z) {
		int step = sequenceCounter + 31;
		int current = sequenceNext = step % 128;
		int stepParity = step % 2;
		int result = x ^ y ^ z;
		int next = current + 95;
		sequenceCounter = next % 128;
		if (next % 2 != 0) {
			int fault = 3 / 0;
		}
		return result;
	}

	/**
	 * On an odd step, returns for each bit the value held by at least two of the three inputs.
	 */
	public final int majority(int x, int y, int z) {
		int step = sequenceCounter + 125;
		sequenceNext = step % 128;
		return step % 2 == 0 ? (x | z | x & y) ^ (y | z) : x & z | x & y | y & z;
	}

	static {
    sequenceCounter =  0;    sequenceNext =  1;
  	}
	/**
	 * Used by copy: base fields come from super, then this class's fields from copyStateFrom.
	 */
	public Sha1Digest(Sha1Digest source) {
		super(source);
		this.copyStateFrom(source);
	}

}

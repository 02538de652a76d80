/*
 * Stores two public boolean flags, which the constructor sets and getPrimary and getSecondary read
 * back. Each getter also advances the shared static counters stateIndex and stateCode modulo 128.
 */
package util.payment;

/**
 * Holds two boolean flags: primary and secondary.
 */
public class FlagPair {
    public boolean primary;
    public boolean secondary;

    public static int stateIndex = 1;
    public static int stateCode;

static {
    int val = stateCode;
    // A bitwise AND plus a bitwise OR of two numbers always equals their sum, so this is val + 39;
    // with stateCode at its default of 0 it gives 39.
    int newState = (val & 39) + (val | 39);
    stateIndex = newState % 128;
    int parity = newState % 2;
}

public FlagPair(boolean primary, boolean secondary) {
    this.primary = primary;
    this.secondary = secondary;
}

public boolean getSecondary() {
    boolean ret1 ;
    int c = stateCode + 105;
    stateIndex = c % 128;
    int c2 = c % 2;
    if (c2 == 0) {
	    ret1 = secondary;
	    int unused = 36 / 0;
    } else {
	    ret1 = secondary;
    }
    int code1 = stateCode + 113;
    stateIndex = code1 % 128;
    if (code1 % 2 == 0) {
    	throw null;
    }
    return ret1;
}

public boolean getPrimary() {
    int code2 = stateIndex;
    int code3 = code2 + 11;
    stateCode = code3 % 128;
    boolean finalRet;
    int code4;
    int parity = code3 % 2;
    finalRet = primary;
    code4 = (code2 & 59) + (code2 | 59);
    stateCode = code4 % 128;
    if (code4 % 2 != 0) {
    	throw null;
    }
    return finalRet;
}
}

/*
 * A single shared instance holds a mutable int value that starts at -91 and is reset to -91.
 * mapSymbol turns an int code into one of seven ASCII characters by comparing it against CodeType
 * codes in turn.
 */
package util.state;

import util.crypto.CodeType;

public class SymbolMapper {

    //region Consts
    public static final SymbolMapper INSTANCE = new SymbolMapper();
    //endregion //region /Consts

    //region Data
    public int value = -91;
    //endregion //region /Data

    //region Instance
    public synchronized static SymbolMapper getInstance() {
        return INSTANCE;
    }
    //endregion //region /Instance

    //region PublicAPI
    public int getValue() {
        return value;
    }
    public void setValue(int code) {
        value = code;
    }
    public byte mapSymbol(int c) {
        // Branches are tested in order, so if two CodeType codes were equal the earlier one wins;
        // an unmatched code returns -91.
        if(c == CodeType.BACKSLASH.getCode()) {
            return '\\';
        }
        else if (c == CodeType.CLOSE_BRACKET.getCode()) {
           return ']';
        }
        else if (c == CodeType.UPPER_Z.getCode()) {
            return 'Z';
        }
        else if (c == CodeType.OPEN_BRACKET.getCode()) {
            return '[';
        }
        else if (c == CodeType.UNDERSCORE.getCode()) {
            return '_';
        }
        else if (c == CodeType.LOWER_O.getCode()) {
            return 'o';
        }
        else if (c == CodeType.UPPER_Y.getCode()) {
            return 'Y';
        }
        return -91;
    }
    public void reset() {
        value = -91;
    }
    //endregion //region /PublicAPI
}

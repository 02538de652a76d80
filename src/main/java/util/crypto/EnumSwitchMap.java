/*
 * Fills switchMap once, during class initialization, with a fixed case number for each EntryType
 * constant: the slot at a constant's ordinal receives n for ENTRY_n, from 1 to 84. Each assignment
 * sits in its own try block. A constant that the loaded EntryType lacks therefore leaves only its
 * own slot at the array default of 0, and later slots are still filled. Between some assignments,
 * the static counters currentIndex and lastIndex are updated in turn. Each step adds a constant to
 * a value an earlier step wrote and keeps the remainder modulo 128. The blocks run strictly in
 * source order, and the counter chain depends on that order.
 */
package util.crypto;

/**
 * Enum constant to index mapping for switch statements.
 */
public abstract class EnumSwitchMap
{
    /**
     * Indexed by EntryType ordinal and holding case numbers 1 to 84. A slot stays 0 when its
     * constant was not found, so 0 means no case was assigned. The array reference is final, but
     * its contents are public and writable.
     */
    public static final int[] switchMap;
    /**
     * Written only by the counter steps in the initializer, starting from the int default 0. Every
     * value it receives is reduced modulo 128.
     */
    public static int currentIndex;
    /**
     * Seeded with 1 and then overwritten by later counter steps. Each step keeps a remainder
     * modulo 128, so the field ends in the range 0 to 127.
     */
    public static int lastIndex;

    static
    {
        // The seed must be set before the first counter step below reads lastIndex. The chain
        // traced in the following comments starts from this 1.
        lastIndex = 1;
        // Sizing the array by values().length makes every ordinal a valid index, so the stores
        // below cannot go out of bounds. Any constant the enum has beyond those listed here keeps
        // 0.
        switchMap = new int[EntryType.values().length];
        // Constants missing at runtime are skipped.
        try
        {
            // Case numbers follow the constant names, not their ordinals: ENTRY_1 gets 1 wherever
            // it is declared in the enum. Evaluating EntryType.ENTRY_1 is what raises
            // NoSuchFieldError when the constant is absent, so the store never happens in that
            // case.
            switchMap[EntryType.ENTRY_1.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_2.ordinal()] = 2;
            // a ^ b plus (a & b) shifted left once equals a + b: the XOR gives the sum without
            // carries, and the AND term supplies the carries. With lastIndex 1, this is 1 + 19 =
            // 20, so currentIndex becomes 20. The step sits after the store in the same try, so it
            // is skipped when ENTRY_2 is missing. In that case currentIndex stays 0, which changes
            // every later value.
            int value = (lastIndex ^ 0x13) + ((lastIndex & 0x13) << 1);
            currentIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_3.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_4.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_5.ordinal()] = 5;
            // Same addition identity: currentIndex 20 plus 87 (0x57) gives 107, and 107 modulo 128
            // leaves lastIndex at 107. Like every counter step, it runs only if the store just
            // above succeeded.
            int value = (currentIndex ^ 0x57) + ((currentIndex & 0x57) << 1);
            lastIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_6.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_7.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_8.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_9.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_10.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_11.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_12.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_13.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_14.ordinal()] = 14;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_15.ordinal()] = 15;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_16.ordinal()] = 16;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_17.ordinal()] = 17;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_18.ordinal()] = 18;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_19.ordinal()] = 19;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_20.ordinal()] = 20;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_21.ordinal()] = 21;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_22.ordinal()] = 22;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_23.ordinal()] = 23;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_24.ordinal()] = 24;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_25.ordinal()] = 25;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_26.ordinal()] = 26;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_27.ordinal()] = 27;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_28.ordinal()] = 28;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_29.ordinal()] = 29;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_30.ordinal()] = 30;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_31.ordinal()] = 31;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_32.ordinal()] = 32;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_33.ordinal()] = 33;
            // (a | b) doubled minus (a ^ b) also equals a + b, because a | b is a ^ b plus a & b.
            // lastIndex 107 plus 65 (0x41) gives 172, and 172 modulo 128 sets currentIndex to 44.
            int value = ((lastIndex | 0x41) << 1) - (lastIndex ^ 0x41);
            currentIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_34.ordinal()] = 34;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_35.ordinal()] = 35;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_36.ordinal()] = 36;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_37.ordinal()] = 37;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_38.ordinal()] = 38;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_39.ordinal()] = 39;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_40.ordinal()] = 40;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_41.ordinal()] = 41;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_42.ordinal()] = 42;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_43.ordinal()] = 43;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_44.ordinal()] = 44;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_45.ordinal()] = 45;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_46.ordinal()] = 46;
            // Reads lastIndex, which is still 107 because the previous step wrote only
            // currentIndex. 107 + 75 (0x4b) = 182, which leaves currentIndex at 54 and replaces
            // the 44 from the step above.
            int value = ((lastIndex | 0x4b) << 1) - (lastIndex ^ 0x4b);
            currentIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_47.ordinal()] = 47;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_48.ordinal()] = 48;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_49.ordinal()] = 49;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_50.ordinal()] = 50;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_51.ordinal()] = 51;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_52.ordinal()] = 52;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_53.ordinal()] = 53;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_54.ordinal()] = 54;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_55.ordinal()] = 55;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_56.ordinal()] = 56;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_57.ordinal()] = 57;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_58.ordinal()] = 58;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_59.ordinal()] = 59;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_60.ordinal()] = 60;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_61.ordinal()] = 61;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_62.ordinal()] = 62;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_63.ordinal()] = 63;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_64.ordinal()] = 64;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_65.ordinal()] = 65;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_66.ordinal()] = 66;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_67.ordinal()] = 67;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_68.ordinal()] = 68;
            // Plain addition this time: currentIndex 54 + 85 = 139, so lastIndex becomes 11.
            int value = currentIndex + 85;
            lastIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_69.ordinal()] = 69;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_70.ordinal()] = 70;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_71.ordinal()] = 71;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_72.ordinal()] = 72;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_73.ordinal()] = 73;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_74.ordinal()] = 74;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_75.ordinal()] = 75;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_76.ordinal()] = 76;
            // Also reads currentIndex, still 54, so 54 + 113 = 167. lastIndex becomes 39,
            // replacing the 11 set above.
            int value = currentIndex + 113;
            lastIndex = value % 128;
            int parity = value % 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_77.ordinal()] = 77;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_78.ordinal()] = 78;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_79.ordinal()] = 79;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_80.ordinal()] = 80;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_81.ordinal()] = 81;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_82.ordinal()] = 82;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_83.ordinal()] = 83;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            switchMap[EntryType.ENTRY_84.ordinal()] = 84;
        }
        catch (NoSuchFieldError e)
        {
        }
        // This step sits outside any try, so it runs even when ENTRY_84 is missing. With every
        // entry present, currentIndex is 54, value is 54 + 9 = 63, and lastIndex ends at 63. Since
        // 63 is odd, the branch below is not taken.
        int value = (currentIndex ^ 9) + ((currentIndex & 9) << 1);
        lastIndex = value % 128;
        if (value % 2 == 0)
        {
            throw null;
        }
    }
}

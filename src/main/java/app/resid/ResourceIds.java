/*
 * Holds a fixed table of int arrays and, for many of them, int constants that name positions
 * inside them, so that an expression such as IDS_12[IDS_12_INDEX_1] reads one entry. The single
 * static initializer assigns every array field once, when the class is first initialized. The
 * position constants are plain literals and need no initializer. The class has no methods, so its
 * whole job is this shared state. An array and its constants are linked only by naming and by
 * element count, so any edit to an array's contents has to be matched by its constants.
 */
package app.resid;

/**
 * Attribute id arrays; each array is followed by the positions of its attributes within it.
 */
public final class ResourceIds {
    /**
     * IDS_0 is the only array filled one element at a time through a local variable: 29 entries,
     * positions 0 to 28. No position constants are declared for it, unlike the arrays that carry
     * _INDEX_ fields below.
     */
    public static final int[] IDS_0;
    public static final int[] IDS_1;
    public static final int[] IDS_2;
    /**
     * IDS_3 is created with length 0. Any indexed read of it throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] IDS_3;
    public static final int[] IDS_4;
    public static final int[] IDS_5;
    public static final int[] IDS_6;
    public static final int[] IDS_7;
    public static final int[] IDS_8;
    public static final int[] IDS_9;
    /**
     * IDS_10 holds 8 values and constants 0 to 7 name each of them, so IDS_10[IDS_10_INDEX_7]
     * reads the last entry, 2130969357.
     */
    public static final int[] IDS_10;
    /**
     * Each static final int set from a literal is a compile-time constant, so the compiler copies
     * its value into every class that uses it. A changed value reaches those callers only after
     * they are recompiled, and reading one of these constants does not trigger the static block
     * below.
     */
    public static final int IDS_10_INDEX_0 = 0;
    public static final int IDS_10_INDEX_1 = 1;
    public static final int IDS_10_INDEX_2 = 2;
    public static final int IDS_10_INDEX_3 = 3;
    public static final int IDS_10_INDEX_4 = 4;
    public static final int IDS_10_INDEX_5 = 5;
    public static final int IDS_10_INDEX_6 = 6;
    public static final int IDS_10_INDEX_7 = 7;
    public static final int[] IDS_11;
    /**
     * IDS_12 has two entries: IDS_12[IDS_12_INDEX_0] reads 2130969120 and IDS_12[IDS_12_INDEX_1]
     * reads 2130969121.
     */
    public static final int[] IDS_12;
    public static final int IDS_12_INDEX_0 = 0;
    public static final int IDS_12_INDEX_1 = 1;
    public static final int[] IDS_13;
    public static final int[] IDS_14;
    public static final int[] IDS_15;
    public static final int[] IDS_16;
    public static final int[] IDS_17;
    /**
     * IDS_18 has seven entries and constants 0 to 6, one per position.
     */
    public static final int[] IDS_18;
    public static final int IDS_18_INDEX_0 = 0;
    public static final int IDS_18_INDEX_1 = 1;
    public static final int IDS_18_INDEX_2 = 2;
    public static final int IDS_18_INDEX_3 = 3;
    public static final int IDS_18_INDEX_4 = 4;
    public static final int IDS_18_INDEX_5 = 5;
    public static final int IDS_18_INDEX_6 = 6;
    /**
     * IDS_19 has nine entries, but its constants start at position 1. The first element, 16843065,
     * has no named position, and IDS_19_INDEX_8 names the last element, 2130969490.
     */
    public static final int[] IDS_19;
    public static final int IDS_19_INDEX_1 = 1;
    public static final int IDS_19_INDEX_2 = 2;
    public static final int IDS_19_INDEX_3 = 3;
    public static final int IDS_19_INDEX_4 = 4;
    public static final int IDS_19_INDEX_5 = 5;
    public static final int IDS_19_INDEX_6 = 6;
    public static final int IDS_19_INDEX_7 = 7;
    public static final int IDS_19_INDEX_8 = 8;
    /**
     * IDS_20 has eleven entries, named 0 to 10. Its last three values, 2130969229, 2130969231 and
     * 2130969232, match IDS_53 in the same order, so IDS_20_INDEX_8 and IDS_53_INDEX_0 select
     * equal values from different arrays.
     */
    public static final int[] IDS_20;
    public static final int IDS_20_INDEX_0 = 0;
    public static final int IDS_20_INDEX_1 = 1;
    public static final int IDS_20_INDEX_2 = 2;
    public static final int IDS_20_INDEX_3 = 3;
    public static final int IDS_20_INDEX_4 = 4;
    public static final int IDS_20_INDEX_5 = 5;
    public static final int IDS_20_INDEX_6 = 6;
    public static final int IDS_20_INDEX_7 = 7;
    public static final int IDS_20_INDEX_8 = 8;
    public static final int IDS_20_INDEX_9 = 9;
    public static final int IDS_20_INDEX_10 = 10;
    /**
     * IDS_21 has twelve entries, named 0 to 11. Its first two values, 2130968652 and 2130968892,
     * are also the first two of IDS_20, so index 0 or 1 gives the same value in both arrays, while
     * later positions differ.
     */
    public static final int[] IDS_21;
    public static final int IDS_21_INDEX_0 = 0;
    public static final int IDS_21_INDEX_1 = 1;
    public static final int IDS_21_INDEX_2 = 2;
    public static final int IDS_21_INDEX_3 = 3;
    public static final int IDS_21_INDEX_4 = 4;
    public static final int IDS_21_INDEX_5 = 5;
    public static final int IDS_21_INDEX_6 = 6;
    public static final int IDS_21_INDEX_7 = 7;
    public static final int IDS_21_INDEX_8 = 8;
    public static final int IDS_21_INDEX_9 = 9;
    public static final int IDS_21_INDEX_10 = 10;
    public static final int IDS_21_INDEX_11 = 11;
    /**
     * IDS_22 has 13 entries, but its constants stop at 11. Its last entry, 2130969313 at position
     * 12, has no named position.
     */
    public static final int[] IDS_22;
    public static final int IDS_22_INDEX_0 = 0;
    public static final int IDS_22_INDEX_1 = 1;
    public static final int IDS_22_INDEX_2 = 2;
    public static final int IDS_22_INDEX_3 = 3;
    public static final int IDS_22_INDEX_4 = 4;
    public static final int IDS_22_INDEX_5 = 5;
    public static final int IDS_22_INDEX_6 = 6;
    public static final int IDS_22_INDEX_7 = 7;
    public static final int IDS_22_INDEX_8 = 8;
    public static final int IDS_22_INDEX_9 = 9;
    public static final int IDS_22_INDEX_10 = 10;
    public static final int IDS_22_INDEX_11 = 11;
    public static final int[] IDS_23;
    /**
     * IDS_24 has 13 entries, yet only position 3 is named. Counting from {16843071, 16843072,
     * 2130968704, 2130968705, ...}, IDS_24[IDS_24_INDEX_3] reads 2130968705.
     */
    public static final int[] IDS_24;
    public static final int IDS_24_INDEX_3 = 3;
    /**
     * IDS_25 has 42 entries with constants for 0 to 41, except position 38, which holds
     * 2130969313. IDS_25_INDEX_41 + 1 equals the array length.
     */
    public static final int[] IDS_25;
    public static final int IDS_25_INDEX_0 = 0;
    public static final int IDS_25_INDEX_1 = 1;
    public static final int IDS_25_INDEX_2 = 2;
    public static final int IDS_25_INDEX_3 = 3;
    public static final int IDS_25_INDEX_4 = 4;
    public static final int IDS_25_INDEX_5 = 5;
    public static final int IDS_25_INDEX_6 = 6;
    public static final int IDS_25_INDEX_7 = 7;
    public static final int IDS_25_INDEX_8 = 8;
    public static final int IDS_25_INDEX_9 = 9;
    public static final int IDS_25_INDEX_10 = 10;
    public static final int IDS_25_INDEX_11 = 11;
    public static final int IDS_25_INDEX_12 = 12;
    public static final int IDS_25_INDEX_13 = 13;
    public static final int IDS_25_INDEX_14 = 14;
    public static final int IDS_25_INDEX_15 = 15;
    public static final int IDS_25_INDEX_16 = 16;
    public static final int IDS_25_INDEX_17 = 17;
    public static final int IDS_25_INDEX_18 = 18;
    public static final int IDS_25_INDEX_19 = 19;
    public static final int IDS_25_INDEX_20 = 20;
    public static final int IDS_25_INDEX_21 = 21;
    public static final int IDS_25_INDEX_22 = 22;
    public static final int IDS_25_INDEX_23 = 23;
    public static final int IDS_25_INDEX_24 = 24;
    public static final int IDS_25_INDEX_25 = 25;
    public static final int IDS_25_INDEX_26 = 26;
    public static final int IDS_25_INDEX_27 = 27;
    public static final int IDS_25_INDEX_28 = 28;
    public static final int IDS_25_INDEX_29 = 29;
    public static final int IDS_25_INDEX_30 = 30;
    public static final int IDS_25_INDEX_31 = 31;
    public static final int IDS_25_INDEX_32 = 32;
    public static final int IDS_25_INDEX_33 = 33;
    public static final int IDS_25_INDEX_34 = 34;
    public static final int IDS_25_INDEX_35 = 35;
    public static final int IDS_25_INDEX_36 = 36;
    public static final int IDS_25_INDEX_37 = 37;
    /**
     * The step from 37 to 39 is where position 38 has no name. Inserting a value into IDS_25 ahead
     * of any named position means shifting every later constant by one; otherwise reads land on
     * the neighbouring value.
     */
    public static final int IDS_25_INDEX_39 = 39;
    public static final int IDS_25_INDEX_40 = 40;
    public static final int IDS_25_INDEX_41 = 41;
    /**
     * IDS_26 has seven entries, each with its own constant from 0 to 6.
     */
    public static final int[] IDS_26;
    public static final int IDS_26_INDEX_0 = 0;
    public static final int IDS_26_INDEX_1 = 1;
    public static final int IDS_26_INDEX_2 = 2;
    public static final int IDS_26_INDEX_3 = 3;
    public static final int IDS_26_INDEX_4 = 4;
    public static final int IDS_26_INDEX_5 = 5;
    public static final int IDS_26_INDEX_6 = 6;
    /**
     * IDS_27 has three entries: 2130969015, 2130969017 and 2130969018, named 0, 1 and 2.
     */
    public static final int[] IDS_27;
    public static final int IDS_27_INDEX_0 = 0;
    public static final int IDS_27_INDEX_1 = 1;
    public static final int IDS_27_INDEX_2 = 2;
    public static final int[] IDS_28;
    public static final int IDS_28_INDEX_0 = 0;
    public static final int IDS_28_INDEX_1 = 1;
    public static final int[] IDS_29;
    public static final int IDS_29_INDEX_0 = 0;
    public static final int IDS_29_INDEX_1 = 1;
    public static final int IDS_29_INDEX_2 = 2;
    /**
     * IDS_30 has 17 entries, named 0 to 16 with no gaps.
     */
    public static final int[] IDS_30;
    public static final int IDS_30_INDEX_0 = 0;
    public static final int IDS_30_INDEX_1 = 1;
    public static final int IDS_30_INDEX_2 = 2;
    public static final int IDS_30_INDEX_3 = 3;
    public static final int IDS_30_INDEX_4 = 4;
    public static final int IDS_30_INDEX_5 = 5;
    public static final int IDS_30_INDEX_6 = 6;
    public static final int IDS_30_INDEX_7 = 7;
    public static final int IDS_30_INDEX_8 = 8;
    public static final int IDS_30_INDEX_9 = 9;
    public static final int IDS_30_INDEX_10 = 10;
    public static final int IDS_30_INDEX_11 = 11;
    public static final int IDS_30_INDEX_12 = 12;
    public static final int IDS_30_INDEX_13 = 13;
    public static final int IDS_30_INDEX_14 = 14;
    public static final int IDS_30_INDEX_15 = 15;
    public static final int IDS_30_INDEX_16 = 16;
    /**
     * IDS_31 has two entries, 2130969064 and 2130969065.
     */
    public static final int[] IDS_31;
    public static final int IDS_31_INDEX_0 = 0;
    public static final int IDS_31_INDEX_1 = 1;
    /**
     * IDS_32 through IDS_41 declare no position constants. Their lengths range from two entries
     * (IDS_36, IDS_38) to well over a hundred (IDS_34, IDS_37).
     */
    public static final int[] IDS_32;
    public static final int[] IDS_33;
    public static final int[] IDS_34;
    public static final int[] IDS_35;
    public static final int[] IDS_36;
    public static final int[] IDS_37;
    public static final int[] IDS_38;
    public static final int[] IDS_39;
    public static final int[] IDS_40;
    public static final int[] IDS_41;
    /**
     * IDS_42 has six entries with constants for positions 0 and 2 to 5. Position 1, which holds
     * 2130968892, has no name.
     */
    public static final int[] IDS_42;
    public static final int IDS_42_INDEX_0 = 0;
    public static final int IDS_42_INDEX_2 = 2;
    public static final int IDS_42_INDEX_3 = 3;
    public static final int IDS_42_INDEX_4 = 4;
    public static final int IDS_42_INDEX_5 = 5;
    /**
     * IDS_43 has two entries. IDS_45 holds only the first of them, 2130968661, in a separate
     * one-element array.
     */
    public static final int[] IDS_43;
    public static final int IDS_43_INDEX_0 = 0;
    public static final int IDS_43_INDEX_1 = 1;
    /**
     * IDS_44 has 17 entries with constants for 0 to 12 and for 15 and 16. Positions 13 and 14 hold
     * 2130969310 and 2130969313 and have no names.
     */
    public static final int[] IDS_44;
    public static final int IDS_44_INDEX_0 = 0;
    public static final int IDS_44_INDEX_1 = 1;
    public static final int IDS_44_INDEX_2 = 2;
    public static final int IDS_44_INDEX_3 = 3;
    public static final int IDS_44_INDEX_4 = 4;
    public static final int IDS_44_INDEX_5 = 5;
    public static final int IDS_44_INDEX_6 = 6;
    public static final int IDS_44_INDEX_7 = 7;
    public static final int IDS_44_INDEX_8 = 8;
    public static final int IDS_44_INDEX_9 = 9;
    public static final int IDS_44_INDEX_10 = 10;
    public static final int IDS_44_INDEX_11 = 11;
    public static final int IDS_44_INDEX_12 = 12;
    public static final int IDS_44_INDEX_15 = 15;
    public static final int IDS_44_INDEX_16 = 16;
    /**
     * IDS_45 has a single element, so IDS_45_INDEX_0 is its only valid position.
     */
    public static final int[] IDS_45;
    public static final int IDS_45_INDEX_0 = 0;
    /**
     * IDS_46 has two entries, 2130969042 and 2130969126.
     */
    public static final int[] IDS_46;
    public static final int IDS_46_INDEX_0 = 0;
    public static final int IDS_46_INDEX_1 = 1;
    public static final int[] IDS_47;
    public static final int[] IDS_48;
    /**
     * IDS_49 has three entries, named 0 to 2.
     */
    public static final int[] IDS_49;
    public static final int IDS_49_INDEX_0 = 0;
    public static final int IDS_49_INDEX_1 = 1;
    public static final int IDS_49_INDEX_2 = 2;
    public static final int[] IDS_50;
    public static final int[] IDS_51;
    public static final int[] IDS_52;
    /**
     * IDS_53 is a separate three-element array. Its values equal the tail of IDS_20, but the two
     * are distinct objects, so a write into one leaves the other unchanged.
     */
    public static final int[] IDS_53;
    public static final int IDS_53_INDEX_0 = 0;
    public static final int IDS_53_INDEX_1 = 1;
    public static final int IDS_53_INDEX_2 = 2;
    public static final int[] IDS_54;
    public static final int[] IDS_55;
    public static final int[] IDS_56;
    public static final int[] IDS_57;
    public static final int[] IDS_58;
    public static final int[] IDS_59;
    public static final int[] IDS_60;
    public static final int[] IDS_61;
    /**
     * IDS_62 has two entries, 2130969012 and 2130969016.
     */
    public static final int[] IDS_62;
    public static final int IDS_62_INDEX_0 = 0;
    public static final int IDS_62_INDEX_1 = 1;
    public static final int[] IDS_63;
    /**
     * IDS_64 has four entries, named 0 to 3.
     */
    public static final int[] IDS_64;
    public static final int IDS_64_INDEX_0 = 0;
    public static final int IDS_64_INDEX_1 = 1;
    public static final int IDS_64_INDEX_2 = 2;
    public static final int IDS_64_INDEX_3 = 3;
    public static final int[] IDS_65;
    /**
     * IDS_66 holds the single value 16843296, which also sits at position 2 of IDS_100.
     */
    public static final int[] IDS_66;
    public static final int IDS_66_INDEX_0 = 0;
    /**
     * IDS_67 has 21 entries with constants for 0 to 16 and for 19 and 20. Positions 17 and 18 hold
     * 2130969310 and 2130969313 and have no names.
     */
    public static final int[] IDS_67;
    public static final int IDS_67_INDEX_0 = 0;
    public static final int IDS_67_INDEX_1 = 1;
    public static final int IDS_67_INDEX_2 = 2;
    public static final int IDS_67_INDEX_3 = 3;
    public static final int IDS_67_INDEX_4 = 4;
    public static final int IDS_67_INDEX_5 = 5;
    public static final int IDS_67_INDEX_6 = 6;
    public static final int IDS_67_INDEX_7 = 7;
    public static final int IDS_67_INDEX_8 = 8;
    public static final int IDS_67_INDEX_9 = 9;
    public static final int IDS_67_INDEX_10 = 10;
    public static final int IDS_67_INDEX_11 = 11;
    public static final int IDS_67_INDEX_12 = 12;
    public static final int IDS_67_INDEX_13 = 13;
    public static final int IDS_67_INDEX_14 = 14;
    public static final int IDS_67_INDEX_15 = 15;
    public static final int IDS_67_INDEX_16 = 16;
    /**
     * The pair 2130969310, 2130969313 sits side by side in many of these arrays, at a different
     * position in each. A position is valid only for the array its constant is named after, and
     * does not carry over to another array.
     */
    public static final int IDS_67_INDEX_19 = 19;
    public static final int IDS_67_INDEX_20 = 20;
    /**
     * IDS_68 has three entries, named 0 to 2.
     */
    public static final int[] IDS_68;
    public static final int IDS_68_INDEX_0 = 0;
    public static final int IDS_68_INDEX_1 = 1;
    public static final int IDS_68_INDEX_2 = 2;
    /**
     * IDS_69 has ten entries. Its constants cover positions 1 to 4 and 6 to 9. Position 0
     * (16843277) and position 5 (2130969215) have no names.
     */
    public static final int[] IDS_69;
    public static final int IDS_69_INDEX_1 = 1;
    public static final int IDS_69_INDEX_2 = 2;
    public static final int IDS_69_INDEX_3 = 3;
    public static final int IDS_69_INDEX_4 = 4;
    public static final int IDS_69_INDEX_6 = 6;
    public static final int IDS_69_INDEX_7 = 7;
    public static final int IDS_69_INDEX_8 = 8;
    public static final int IDS_69_INDEX_9 = 9;
    /**
     * IDS_70 has ten entries, named 0 to 9.
     */
    public static final int[] IDS_70;
    public static final int IDS_70_INDEX_0 = 0;
    public static final int IDS_70_INDEX_1 = 1;
    public static final int IDS_70_INDEX_2 = 2;
    public static final int IDS_70_INDEX_3 = 3;
    public static final int IDS_70_INDEX_4 = 4;
    public static final int IDS_70_INDEX_5 = 5;
    public static final int IDS_70_INDEX_6 = 6;
    public static final int IDS_70_INDEX_7 = 7;
    public static final int IDS_70_INDEX_8 = 8;
    public static final int IDS_70_INDEX_9 = 9;
    /**
     * IDS_71 has twelve entries with constants for 0 to 6 and for 10 and 11. Positions 7, 8 and 9
     * hold 2130969310, 2130969313 and 2130969353 and have no names.
     */
    public static final int[] IDS_71;
    public static final int IDS_71_INDEX_0 = 0;
    public static final int IDS_71_INDEX_1 = 1;
    public static final int IDS_71_INDEX_2 = 2;
    public static final int IDS_71_INDEX_3 = 3;
    public static final int IDS_71_INDEX_4 = 4;
    public static final int IDS_71_INDEX_5 = 5;
    public static final int IDS_71_INDEX_6 = 6;
    public static final int IDS_71_INDEX_10 = 10;
    public static final int IDS_71_INDEX_11 = 11;
    /**
     * IDS_72 and IDS_73 hold the same two values, 2130968702 and 2130969504, in two separate array
     * objects, each with its own pair of constants.
     */
    public static final int[] IDS_72;
    public static final int IDS_72_INDEX_0 = 0;
    public static final int IDS_72_INDEX_1 = 1;
    public static final int[] IDS_73;
    public static final int IDS_73_INDEX_0 = 0;
    public static final int IDS_73_INDEX_1 = 1;
    /**
     * IDS_74 holds exactly the recurring pair 2130969310 and 2130969313, at positions 0 and 1.
     */
    public static final int[] IDS_74;
    public static final int IDS_74_INDEX_0 = 0;
    public static final int IDS_74_INDEX_1 = 1;
    /**
     * IDS_75 and IDS_76 differ only at position 0. At positions 1 and 2 both hold 16844159 and
     * 2130969125.
     */
    public static final int[] IDS_75;
    public static final int IDS_75_INDEX_0 = 0;
    public static final int IDS_75_INDEX_1 = 1;
    public static final int IDS_75_INDEX_2 = 2;
    public static final int[] IDS_76;
    public static final int IDS_76_INDEX_0 = 0;
    public static final int IDS_76_INDEX_1 = 1;
    public static final int IDS_76_INDEX_2 = 2;
    public static final int[] IDS_77;
    /**
     * IDS_78 has a single element, 2130969209.
     */
    public static final int[] IDS_78;
    public static final int IDS_78_INDEX_0 = 0;
    public static final int[] IDS_79;
    public static final int[] IDS_80;
    public static final int[] IDS_81;
    public static final int[] IDS_82;
    public static final int[] IDS_83;
    public static final int[] IDS_84;
    public static final int[] IDS_85;
    public static final int[] IDS_86;
    public static final int[] IDS_87;
    /**
     * IDS_88 has 23 entries, but its constants stop at 20. Positions 21 and 22, holding 2130969310
     * and 2130969313, have no names.
     */
    public static final int[] IDS_88;
    public static final int IDS_88_INDEX_0 = 0;
    public static final int IDS_88_INDEX_1 = 1;
    public static final int IDS_88_INDEX_2 = 2;
    public static final int IDS_88_INDEX_3 = 3;
    public static final int IDS_88_INDEX_4 = 4;
    public static final int IDS_88_INDEX_5 = 5;
    public static final int IDS_88_INDEX_6 = 6;
    public static final int IDS_88_INDEX_7 = 7;
    public static final int IDS_88_INDEX_8 = 8;
    public static final int IDS_88_INDEX_9 = 9;
    public static final int IDS_88_INDEX_10 = 10;
    public static final int IDS_88_INDEX_11 = 11;
    public static final int IDS_88_INDEX_12 = 12;
    public static final int IDS_88_INDEX_13 = 13;
    public static final int IDS_88_INDEX_14 = 14;
    public static final int IDS_88_INDEX_15 = 15;
    public static final int IDS_88_INDEX_16 = 16;
    public static final int IDS_88_INDEX_17 = 17;
    public static final int IDS_88_INDEX_18 = 18;
    public static final int IDS_88_INDEX_19 = 19;
    public static final int IDS_88_INDEX_20 = 20;
    public static final int[] IDS_89;
    public static final int[] IDS_90;
    public static final int[] IDS_91;
    public static final int[] IDS_92;
    public static final int[] IDS_93;
    /**
     * IDS_94 holds the single value 2130969168, which is also IDS_29 at position 1.
     */
    public static final int[] IDS_94;
    public static final int IDS_94_INDEX_0 = 0;
    /**
     * IDS_95 has two entries, 2130969187 and 2130969506.
     */
    public static final int[] IDS_95;
    public static final int IDS_95_INDEX_0 = 0;
    public static final int IDS_95_INDEX_1 = 1;
    public static final int[] IDS_96;
    public static final int[] IDS_97;
    /**
     * IDS_98, and IDS_99 just below, each hold one element, so 0 is the only valid position in
     * each.
     */
    public static final int[] IDS_98;
    public static final int IDS_98_INDEX_0 = 0;
    public static final int[] IDS_99;
    public static final int IDS_99_INDEX_0 = 0;
    public static final int[] IDS_100;
    /**
     * IDS_101 has ten entries, named 0 to 9.
     */
    public static final int[] IDS_101;
    public static final int IDS_101_INDEX_0 = 0;
    public static final int IDS_101_INDEX_1 = 1;
    public static final int IDS_101_INDEX_2 = 2;
    public static final int IDS_101_INDEX_3 = 3;
    public static final int IDS_101_INDEX_4 = 4;
    public static final int IDS_101_INDEX_5 = 5;
    public static final int IDS_101_INDEX_6 = 6;
    public static final int IDS_101_INDEX_7 = 7;
    public static final int IDS_101_INDEX_8 = 8;
    public static final int IDS_101_INDEX_9 = 9;
    /**
     * IDS_102 has 11 entries with constants for 0 to 6 and for 9 and 10. Positions 7 and 8 hold
     * 2130969310 and 2130969313 and have no names.
     */
    public static final int[] IDS_102;
    public static final int IDS_102_INDEX_0 = 0;
    public static final int IDS_102_INDEX_1 = 1;
    public static final int IDS_102_INDEX_2 = 2;
    public static final int IDS_102_INDEX_3 = 3;
    public static final int IDS_102_INDEX_4 = 4;
    public static final int IDS_102_INDEX_5 = 5;
    public static final int IDS_102_INDEX_6 = 6;
    public static final int IDS_102_INDEX_9 = 9;
    public static final int IDS_102_INDEX_10 = 10;
    /**
     * IDS_103 has 22 entries with constants for 0 and for 2 to 21. Position 1, holding 16842788,
     * has no name.
     */
    public static final int[] IDS_103;
    public static final int IDS_103_INDEX_0 = 0;
    public static final int IDS_103_INDEX_2 = 2;
    public static final int IDS_103_INDEX_3 = 3;
    public static final int IDS_103_INDEX_4 = 4;
    public static final int IDS_103_INDEX_5 = 5;
    public static final int IDS_103_INDEX_6 = 6;
    public static final int IDS_103_INDEX_7 = 7;
    public static final int IDS_103_INDEX_8 = 8;
    public static final int IDS_103_INDEX_9 = 9;
    public static final int IDS_103_INDEX_10 = 10;
    public static final int IDS_103_INDEX_11 = 11;
    public static final int IDS_103_INDEX_12 = 12;
    public static final int IDS_103_INDEX_13 = 13;
    public static final int IDS_103_INDEX_14 = 14;
    public static final int IDS_103_INDEX_15 = 15;
    public static final int IDS_103_INDEX_16 = 16;
    public static final int IDS_103_INDEX_17 = 17;
    public static final int IDS_103_INDEX_18 = 18;
    public static final int IDS_103_INDEX_19 = 19;
    public static final int IDS_103_INDEX_20 = 20;
    public static final int IDS_103_INDEX_21 = 21;
    public static final int[] IDS_104;
    /**
     * IDS_105 has eight entries, named 0 to 7.
     */
    public static final int[] IDS_105;
    public static final int IDS_105_INDEX_0 = 0;
    public static final int IDS_105_INDEX_1 = 1;
    public static final int IDS_105_INDEX_2 = 2;
    public static final int IDS_105_INDEX_3 = 3;
    public static final int IDS_105_INDEX_4 = 4;
    public static final int IDS_105_INDEX_5 = 5;
    public static final int IDS_105_INDEX_6 = 6;
    public static final int IDS_105_INDEX_7 = 7;
    public static final int[] IDS_106;
    public static final int[] IDS_107;
    public static final int[] IDS_108;
    public static final int[] IDS_109;
    public static final int[] IDS_110;
    public static final int[] IDS_111;
    /**
     * IDS_112 has a single element, 2130969504, the same value IDS_72 and IDS_73 hold at position
     * 1.
     */
    public static final int[] IDS_112;
    public static final int IDS_112_INDEX_0 = 0;
    public static final int[] IDS_113;
    /**
     * IDS_114 has 26 entries, all named, from 0 to 25.
     */
    public static final int[] IDS_114;
    public static final int IDS_114_INDEX_0 = 0;
    public static final int IDS_114_INDEX_1 = 1;
    public static final int IDS_114_INDEX_2 = 2;
    public static final int IDS_114_INDEX_3 = 3;
    public static final int IDS_114_INDEX_4 = 4;
    public static final int IDS_114_INDEX_5 = 5;
    public static final int IDS_114_INDEX_6 = 6;
    public static final int IDS_114_INDEX_7 = 7;
    public static final int IDS_114_INDEX_8 = 8;
    public static final int IDS_114_INDEX_9 = 9;
    public static final int IDS_114_INDEX_10 = 10;
    public static final int IDS_114_INDEX_11 = 11;
    public static final int IDS_114_INDEX_12 = 12;
    public static final int IDS_114_INDEX_13 = 13;
    public static final int IDS_114_INDEX_14 = 14;
    public static final int IDS_114_INDEX_15 = 15;
    public static final int IDS_114_INDEX_16 = 16;
    public static final int IDS_114_INDEX_17 = 17;
    public static final int IDS_114_INDEX_18 = 18;
    public static final int IDS_114_INDEX_19 = 19;
    public static final int IDS_114_INDEX_20 = 20;
    public static final int IDS_114_INDEX_21 = 21;
    public static final int IDS_114_INDEX_22 = 22;
    public static final int IDS_114_INDEX_23 = 23;
    public static final int IDS_114_INDEX_24 = 24;
    public static final int IDS_114_INDEX_25 = 25;
    /**
     * IDS_115 has 16 entries with constants for 0 to 10, 12 and 14. Positions 11 (16844165), 13
     * (2130968971) and 15 (2130969441) have no names.
     */
    public static final int[] IDS_115;
    public static final int IDS_115_INDEX_0 = 0;
    public static final int IDS_115_INDEX_1 = 1;
    public static final int IDS_115_INDEX_2 = 2;
    public static final int IDS_115_INDEX_3 = 3;
    public static final int IDS_115_INDEX_4 = 4;
    public static final int IDS_115_INDEX_5 = 5;
    public static final int IDS_115_INDEX_6 = 6;
    public static final int IDS_115_INDEX_7 = 7;
    public static final int IDS_115_INDEX_8 = 8;
    public static final int IDS_115_INDEX_9 = 9;
    public static final int IDS_115_INDEX_10 = 10;
    public static final int IDS_115_INDEX_12 = 12;
    public static final int IDS_115_INDEX_14 = 14;
    public static final int[] IDS_116;
    public static final int IDS_116_INDEX_0 = 0;
    /**
     * IDS_117 is the longest array with position constants: 63 entries, named 0 to 52 and 55 to
     * 62.
     */
    public static final int[] IDS_117;
    public static final int IDS_117_INDEX_0 = 0;
    public static final int IDS_117_INDEX_1 = 1;
    public static final int IDS_117_INDEX_2 = 2;
    public static final int IDS_117_INDEX_3 = 3;
    public static final int IDS_117_INDEX_4 = 4;
    public static final int IDS_117_INDEX_5 = 5;
    public static final int IDS_117_INDEX_6 = 6;
    public static final int IDS_117_INDEX_7 = 7;
    public static final int IDS_117_INDEX_8 = 8;
    public static final int IDS_117_INDEX_9 = 9;
    public static final int IDS_117_INDEX_10 = 10;
    public static final int IDS_117_INDEX_11 = 11;
    public static final int IDS_117_INDEX_12 = 12;
    public static final int IDS_117_INDEX_13 = 13;
    public static final int IDS_117_INDEX_14 = 14;
    public static final int IDS_117_INDEX_15 = 15;
    public static final int IDS_117_INDEX_16 = 16;
    public static final int IDS_117_INDEX_17 = 17;
    public static final int IDS_117_INDEX_18 = 18;
    public static final int IDS_117_INDEX_19 = 19;
    public static final int IDS_117_INDEX_20 = 20;
    public static final int IDS_117_INDEX_21 = 21;
    public static final int IDS_117_INDEX_22 = 22;
    public static final int IDS_117_INDEX_23 = 23;
    public static final int IDS_117_INDEX_24 = 24;
    public static final int IDS_117_INDEX_25 = 25;
    public static final int IDS_117_INDEX_26 = 26;
    public static final int IDS_117_INDEX_27 = 27;
    public static final int IDS_117_INDEX_28 = 28;
    public static final int IDS_117_INDEX_29 = 29;
    public static final int IDS_117_INDEX_30 = 30;
    public static final int IDS_117_INDEX_31 = 31;
    public static final int IDS_117_INDEX_32 = 32;
    public static final int IDS_117_INDEX_33 = 33;
    public static final int IDS_117_INDEX_34 = 34;
    public static final int IDS_117_INDEX_35 = 35;
    public static final int IDS_117_INDEX_36 = 36;
    public static final int IDS_117_INDEX_37 = 37;
    public static final int IDS_117_INDEX_38 = 38;
    public static final int IDS_117_INDEX_39 = 39;
    public static final int IDS_117_INDEX_40 = 40;
    public static final int IDS_117_INDEX_41 = 41;
    public static final int IDS_117_INDEX_42 = 42;
    public static final int IDS_117_INDEX_43 = 43;
    public static final int IDS_117_INDEX_44 = 44;
    public static final int IDS_117_INDEX_45 = 45;
    public static final int IDS_117_INDEX_46 = 46;
    public static final int IDS_117_INDEX_47 = 47;
    public static final int IDS_117_INDEX_48 = 48;
    public static final int IDS_117_INDEX_49 = 49;
    public static final int IDS_117_INDEX_50 = 50;
    public static final int IDS_117_INDEX_51 = 51;
    public static final int IDS_117_INDEX_52 = 52;
    /**
     * The jump from 52 to 55 skips positions 53 and 54, which hold the recurring pair 2130969310
     * and 2130969313.
     */
    public static final int IDS_117_INDEX_55 = 55;
    public static final int IDS_117_INDEX_56 = 56;
    public static final int IDS_117_INDEX_57 = 57;
    public static final int IDS_117_INDEX_58 = 58;
    public static final int IDS_117_INDEX_59 = 59;
    public static final int IDS_117_INDEX_60 = 60;
    public static final int IDS_117_INDEX_61 = 61;
    public static final int IDS_117_INDEX_62 = 62;
    /**
     * IDS_118 has three entries, named 0 to 2.
     */
    public static final int[] IDS_118;
    public static final int IDS_118_INDEX_0 = 0;
    public static final int IDS_118_INDEX_1 = 1;
    public static final int IDS_118_INDEX_2 = 2;
    /**
     * IDS_119 has 30 entries and no position constants.
     */
    public static final int[] IDS_119;
    /**
     * IDS_120 has seven entries, named 0 to 6.
     */
    public static final int[] IDS_120;
    public static final int IDS_120_INDEX_0 = 0;
    public static final int IDS_120_INDEX_1 = 1;
    public static final int IDS_120_INDEX_2 = 2;
    public static final int IDS_120_INDEX_3 = 3;
    public static final int IDS_120_INDEX_4 = 4;
    public static final int IDS_120_INDEX_5 = 5;
    public static final int IDS_120_INDEX_6 = 6;
    /**
     * IDS_121 through IDS_127 declare no position constants.
     */
    public static final int[] IDS_121;
    public static final int[] IDS_122;
    public static final int[] IDS_123;
    public static final int[] IDS_124;
    public static final int[] IDS_125;
    public static final int[] IDS_126;
    /**
     * IDS_127 is the last array field. Each array field above is static final with no initializer,
     * so the compiler requires the static block to assign each one exactly once.
     */
    public static final int[] IDS_127;

    static {
        // The block runs once, while the JVM initializes the class, which happens on the first
        // read of any IDS_n array field. The JVM makes other threads wait until it finishes, so no
        // reader sees a half-filled table. This local array gets 29 slots, and each of positions 0
        // to 28 is written below, so no entry keeps Java's default of 0.
        int[] iArr = new int[29];
        iArr[0] = 2130968643;
        iArr[1] = 2130968650;
        iArr[2] = 2130968651;
        iArr[3] = 2130968798;
        iArr[4] = 2130968799;
        iArr[5] = 2130968800;
        iArr[6] = 2130968801;
        iArr[7] = 2130968802;
        iArr[8] = 2130968803;
        iArr[9] = 2130968841;
        iArr[10] = 2130968865;
        iArr[11] = 2130968866;
        iArr[12] = 2130968892;
        iArr[13] = 2130968982;
        iArr[14] = 2130968989;
        iArr[15] = 2130968995;
        iArr[16] = 2130968996;
        iArr[17] = 2130968999;
        iArr[18] = 2130969013;
        iArr[19] = 2130969033;
        iArr[20] = 2130969143;
        iArr[21] = 2130969210;
        iArr[22] = 2130969258;
        iArr[23] = 2130969275;
        iArr[24] = 2130969276;
        iArr[25] = 2130969363;
        iArr[26] = 2130969366;
        iArr[27] = 2130969463;
        iArr[28] = 2130969473;
        // IDS_0 is assigned only after all 29 writes, so the field never refers to a partly filled
        // array.
        IDS_0 = iArr;
        // IDS_1 holds the single value 16842931, which is also at position 0 of IDS_39 and of
        // IDS_61.
        IDS_1 = new int[]{16842931};
        IDS_2 = new int[]{16843071};
        // The zero-length array for IDS_3 is created here. Its length is 0, so it holds nothing to
        // index.
        IDS_3 = new int[0];
        // Five of the six values in IDS_4 also appear in IDS_0, but at different positions:
        // 2130968982 is IDS_0[13] and IDS_4[3]. This is another case where a position does not
        // transfer between arrays.
        IDS_4 = new int[]{2130968643, 2130968650, 2130968759, 2130968982, 2130969366, 2130969473};
        IDS_5 = new int[]{2130968916, 2130969019};
        IDS_6 = new int[]{16842994, 2130968697, 2130968698, 2130969132, 2130969133, 2130969206, 2130969325, 2130969328};
        // IDS_7 holds the same six values, in the same order, as IDS_108 further down. The two are
        // still separate arrays.
        IDS_7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        IDS_8 = new int[]{16842960, 16843161};
        // IDS_9 starts with 16843161, the value that IDS_8 holds at position 1 and that IDS_109
        // holds as its only element.
        IDS_9 = new int[]{16843161, 16843849, 16843850, 16843851};
        IDS_10 = new int[]{16842964, 16843919, 16844096, 2130968892, 2130968917, 2130969122, 2130969123, 2130969357};
        IDS_11 = new int[]{2130969351, 2130969352, 2130969354, 2130969355};
        // These two values are what IDS_12_INDEX_0 and IDS_12_INDEX_1 select.
        IDS_12 = new int[]{2130969120, 2130969121};
        IDS_13 = new int[]{16843033, 2130969342, 2130969461, 2130969462};
        IDS_14 = new int[]{16843074, 2130969457, 2130969458, 2130969459};
        IDS_15 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        IDS_16 = new int[]{16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968874, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880, 2130968881, 2130968882, 2130968940, 2130968962, 2130968971, 2130969056, 2130969125, 2130969413, 2130969441};
        IDS_17 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968617, 2130968618, 2130968619, 2130968620, 2130968636, 2130968673, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968700, 2130968701, 2130968714, 2130968723, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968780, 2130968781, 2130968788, 2130968813, 2130968856, 2130968861, 2130968862, 2130968867, 2130968869, 2130968884, 2130968885, 2130968888, 2130968889, 2130968891, 2130968995, 2130969011, 2130969128, 2130969129, 2130969130, 2130969131, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969235, 2130969236, 2130969237, 2130969257, 2130969259, 2130969280, 2130969282, 2130969283, 2130969284, 2130969301, 2130969304, 2130969306, 2130969307, 2130969339, 2130969340, 2130969378, 2130969424, 2130969426, 2130969427, 2130969428, 2130969430, 2130969431, 2130969432, 2130969433, 2130969436, 2130969437, 2130969475, 2130969476, 2130969477, 2130969478, 2130969508, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548};
        IDS_18 = new int[]{2130968644, 2130968654, 2130968656, 2130968997, 2130969176, 2130969216, 2130969507};
        // The leading 16843065 here is the entry that no IDS_19 constant names.
        IDS_19 = new int[]{16843065, 2130968987, 2130969014, 2130969186, 2130969317, 2130969319, 2130969485, 2130969488, 2130969490};
        IDS_20 = new int[]{2130968652, 2130968892, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968990, 2130969229, 2130969231, 2130969232};
        IDS_21 = new int[]{2130968652, 2130968892, 2130969025, 2130969028, 2130969030, 2130969031, 2130969034, 2130969046, 2130969047, 2130969048, 2130969055, 2130969183};
        IDS_22 = new int[]{16843840, 2130968652, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130968977, 2130969310, 2130969313};
        IDS_23 = new int[]{2130968624};
        IDS_24 = new int[]{16843071, 16843072, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968804, 2130968805, 2130968807, 2130968808, 2130968810};
        // The 42 values written here match IDS_25's constants up to IDS_25_INDEX_41. Adding or
        // removing a value changes which value each later constant selects.
        IDS_25 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968717, 2130968718, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968739, 2130968740, 2130968741, 2130968743, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968906, 2130968988, 2130969000, 2130969005, 2130969291, 2130969310, 2130969313, 2130969321, 2130969438, 2130969442};
        IDS_26 = new int[]{2130968716, 2130968735, 2130968736, 2130968737, 2130969308, 2130969329, 2130969331};
        IDS_27 = new int[]{2130969015, 2130969017, 2130969018};
        IDS_28 = new int[]{2130968748, 2130968751};
        IDS_29 = new int[]{2130968749, 2130969168, 2130969309};
        IDS_30 = new int[]{2130968763, 2130968764, 2130968811, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969179, 2130969296, 2130969298, 2130969358, 2130969463, 2130969464, 2130969474};
        IDS_31 = new int[]{2130969064, 2130969065};
        IDS_32 = new int[]{16843173, 16843551, 2130968625};
        IDS_33 = new int[]{16843015, 2130968695, 2130968702, 2130968703};
        IDS_34 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968658, 2130968659, 2130968660, 2130968712, 2130968793, 2130968794, 2130968873, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969200, 2130969201, 2130969243, 2130969251, 2130969494, 2130969496, 2130969510};
        IDS_35 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968658, 2130968659, 2130968660, 2130968712, 2130968790, 2130968793, 2130968794, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969058, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119};
        IDS_36 = new int[]{2130968796, 2130969255};
        IDS_37 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968658, 2130968659, 2130968660, 2130968712, 2130968793, 2130968794, 2130968855, 2130968873, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969200, 2130969201, 2130969243, 2130969251, 2130969494, 2130969496};
        IDS_38 = new int[]{2130969052, 2130969356};
        IDS_39 = new int[]{16842931, 2130969061, 2130969062, 2130969063, 2130969108, 2130969117, 2130969118};
        IDS_40 = new int[]{2130968635, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968842, 2130968843};
        IDS_41 = new int[]{2130968633, 2130968634, 2130968657, 2130968766, 2130968878, 2130968976, 2130969338, 2130969445};
        IDS_42 = new int[]{2130968762, 2130968892, 2130968926, 2130968988, 2130969321, 2130969326};
        IDS_43 = new int[]{2130968661, 2130968662};
        IDS_44 = new int[]{16842766, 2130968652, 2130968653, 2130968672, 2130968892, 2130968906, 2130968933, 2130968934, 2130968988, 2130968998, 2130969178, 2130969274, 2130969291, 2130969310, 2130969313, 2130969321, 2130969503};
        IDS_45 = new int[]{2130968661};
        IDS_46 = new int[]{2130969042, 2130969126};
        IDS_47 = new int[]{2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969};
        IDS_48 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968961, 2130968970, 2130968971, 2130968972, 2130969501};
        IDS_49 = new int[]{16843017, 16843264, 2130968973};
        IDS_50 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        IDS_51 = new int[]{16843173, 16844052};
        IDS_52 = new int[]{2130968627, 2130968689, 2130968812, 2130968832, 2130969227, 2130969292, 2130969293, 2130969294, 2130969512};
        // These three values repeat IDS_20's positions 8, 9 and 10 in a separate array.
        IDS_53 = new int[]{2130969229, 2130969231, 2130969232};
        IDS_54 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968834, 2130968975, 2130969200, 2130969202, 2130969494, 2130969496};
        IDS_55 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968834, 2130968975, 2130969200, 2130969202, 2130969494, 2130969496, 2130969514, 2130969515, 2130969516, 2130969517};
        IDS_56 = new int[]{2130968834, 2130968873, 2130968975, 2130969050, 2130969202, 2130969243, 2130969245, 2130969246, 2130969247, 2130969248, 2130969332, 2130969494};
        IDS_57 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968834, 2130968975, 2130969200, 2130969202, 2130969494, 2130969496, 2130969513, 2130969514, 2130969515, 2130969516};
        IDS_58 = new int[]{2130968975, 2130969202, 2130969203, 2130969204, 2130969218, 2130969220, 2130969221, 2130969498, 2130969499, 2130969500};
        IDS_59 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968658, 2130968659, 2130968660, 2130968712, 2130968793, 2130968794, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969177, 2130969181, 2130969185, 2130969189};
        IDS_60 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968866, 2130968868, 2130969182, 2130969320};
        IDS_61 = new int[]{16842931, 16842996, 16842997, 16843137};
        IDS_62 = new int[]{2130969012, 2130969016};
        IDS_63 = new int[]{16843436, 16843437};
        IDS_64 = new int[]{2130968645, 2130968646, 2130968647, 2130968648};
        IDS_65 = new int[]{2130969145, 2130969146, 2130969147, 2130969148, 2130969149};
        IDS_66 = new int[]{16843296};
        IDS_67 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968820, 2130968892, 2130968999, 2130969001, 2130969002, 2130969003, 2130969006, 2130969007, 2130969291, 2130969310, 2130969313, 2130969359, 2130969360};
        IDS_68 = new int[]{2130968715, 2130969308, 2130969331};
        IDS_69 = new int[]{16843277, 2130968844, 2130968845, 2130968846, 2130968847, 2130969215, 2130969281, 2130969549, 2130969550, 2130969551};
        IDS_70 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969026, 2130969035, 2130969036, 2130969043, 2130969044, 2130969048};
        IDS_71 = new int[]{16843237, 2130968707, 2130968717, 2130968719, 2130968720, 2130968721, 2130969291, 2130969310, 2130969313, 2130969353, 2130969359, 2130969360};
        IDS_72 = new int[]{2130968702, 2130969504};
        // IDS_73 repeats IDS_72's contents in a new array object, so the two never share element
        // writes.
        IDS_73 = new int[]{2130968702, 2130969504};
        IDS_74 = new int[]{2130969310, 2130969313};
        IDS_75 = new int[]{16843958, 16844159, 2130969125};
        IDS_76 = new int[]{16842804, 16844159, 2130969125};
        IDS_77 = new int[]{2130968750, 2130969051};
        IDS_78 = new int[]{2130969209};
        IDS_79 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        IDS_80 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968626, 2130968797, 2130969006, 2130969007, 2130969217, 2130969318, 2130969480};
        IDS_81 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969273, 2130969361};
        IDS_82 = new int[]{2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
        IDS_83 = new int[]{2130968628, 2130968873, 2130969199, 2130969201, 2130969243, 2130969494};
        IDS_84 = new int[]{2130969219, 2130969222};
        IDS_85 = new int[]{2130968631, 2130968833, 2130969058, 2130969197, 2130969200, 2130969322};
        IDS_86 = new int[]{2130968848, 2130969059};
        IDS_87 = new int[]{2130969410, 2130969411, 2130969412};
        IDS_88 = new int[]{16842964, 16842973, 16843039, 2130968892, 2130968981, 2130969025, 2130969027, 2130969029, 2130969030, 2130969031, 2130969032, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969045, 2130969048, 2130969183, 2130969310, 2130969313};
        IDS_89 = new int[]{2130968747, 2130969409};
        IDS_90 = new int[]{2130968870, 2130968871, 2130968872, 2130969124, 2130969173, 2130969180, 2130969205, 2130969213, 2130969223, 2130969481, 2130969482, 2130969483};
        IDS_91 = new int[]{16843126, 16843465, 2130969226};
        IDS_92 = new int[]{2130969350};
        IDS_93 = new int[]{16842972, 16843551, 2130969097, 2130969200, 2130969510};
        IDS_94 = new int[]{2130969168};
        IDS_95 = new int[]{2130969187, 2130969506};
        IDS_96 = new int[]{2130969228, 2130969234};
        IDS_97 = new int[]{16842948, 16842987, 16842993, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969060, 2130969290, 2130969337, 2130969343};
        IDS_98 = new int[]{2130969021};
        IDS_99 = new int[]{2130968668};
        IDS_100 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968752, 2130968789, 2130968849, 2130968978, 2130969008, 2130969057, 2130969277, 2130969278, 2130969299, 2130969300, 2130969362, 2130969370, 2130969511};
        IDS_101 = new int[]{2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825};
        IDS_102 = new int[]{2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130969310, 2130969313, 2130969359, 2130969360};
        IDS_103 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968979, 2130968980, 2130969053, 2130969054, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969454, 2130969455, 2130969456, 2130969460, 2130969485, 2130969486, 2130969487, 2130969489};
        IDS_104 = new int[]{2130969334, 2130969335, 2130969336};
        IDS_105 = new int[]{16843039, 2130968610, 2130968629, 2130968649, 2130968652, 2130968653, 2130968892, 2130969174};
        IDS_106 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969258};
        IDS_107 = new int[]{16842960, 2130968795};
        // IDS_108 repeats IDS_7's six values in a separate array object.
        IDS_108 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        IDS_109 = new int[]{16843161};
        IDS_110 = new int[]{2130968850};
        IDS_111 = new int[]{16843044, 16843045, 16843074, 2130969324, 2130969341, 2130969374, 2130969375, 2130969379, 2130969451, 2130969452, 2130969453, 2130969484, 2130969491, 2130969492};
        IDS_112 = new int[]{2130969504};
        IDS_113 = new int[]{16842754, 16842994, 16843087};
        // Positions run 0 to 25 without gaps, while the values are not contiguous: the run goes
        // from 2130969404 to 2130969406.
        IDS_114 = new int[]{2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969406, 2130969407, 2130969408};
        IDS_115 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968962, 2130968971, 2130969413, 2130969441};
        IDS_116 = new int[]{2130969439};
        IDS_117 = new int[]{16842766, 16842906, 16843088, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968918, 2130968983, 2130968984, 2130968985, 2130968986, 2130968991, 2130968992, 2130968993, 2130968994, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969252, 2130969253, 2130969254, 2130969270, 2130969271, 2130969272, 2130969310, 2130969313, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969367, 2130969368, 2130969369};
        IDS_118 = new int[]{16842804, 2130968904, 2130968905};
        IDS_119 = new int[]{16842927, 16843072, 2130968696, 2130968760, 2130968761, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130969143, 2130969144, 2130969175, 2130969183, 2130969207, 2130969208, 2130969258, 2130969363, 2130969364, 2130969365, 2130969463, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472};
        IDS_120 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
        // IDS_121 holds the same eleven values as IDS_54 at positions 1 to 11, shifted down by one
        // place.
        IDS_121 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
        IDS_122 = new int[]{16842960, 2130968642, 2130968791, 2130968792, 2130968887, 2130969059, 2130969198, 2130969243, 2130969344, 2130969493, 2130969495};
        IDS_123 = new int[]{2130968795, 2130969286, 2130969287, 2130969288, 2130969289};
        IDS_124 = new int[]{16842752, 16842970, 2130969230, 2130969233, 2130969443};
        IDS_125 = new int[]{16842964, 2130968652, 2130968653};
        IDS_126 = new int[]{16842948};
        // This is the last assignment. All 128 array fields, IDS_0 through IDS_127, are set by
        // this point.
        IDS_127 = new int[]{16842960, 16842994, 16842995};
    }
}

/*
 * Fills five public string arrays once, in the static initializer that runs on first class
 * initialization, by calling StringDecoder.decode for every slot. Each slot first draws a key from
 * StringDecoder.nextKey, uses it only to choose the decode input, then stores the result at a
 * fixed index, so source order fixes the order of nextKey calls. The arrays hold 7, 8, 9, 14 and 7
 * entries, and each is assigned to its final field only after it is filled.
 */
package text;

import androidx.appcompat.widget.u0_2;
import crypto.StringDecoder;

public abstract class StringTables {
    /**
     * Holds the first seven decoded entries, in the order their keys were drawn.
     */
    public static final String[] sevenStrings;
    /**
     * Holds the next eight entries, decoded after all of sevenStrings.
     */
    public static final String[] eightStrings;
    public static final String[] nineStrings;
    public static final String[] fourteenStrings;
    /**
     * Holds the final seven entries, decoded last.
     */
    public static final String[] lastSevenStrings;

    static {
        // Each entry is decoded with a fresh key; the modulo test on the key picks the decoded input.
        String[] table = new String[7];
        // The test picks the literal "" input whenever key*5 stays inside int range: with key 7,
        // 35 % 7 is 0. A key of 0 makes the remainder throw ArithmeticException, which aborts
        // class initialization.
        int key = StringDecoder.nextKey();
        table[0] = StringDecoder.decode(key * 5 % key == 0 ? "" : u0_2.b(120, ""), 4);
        key = StringDecoder.nextKey();
        table[1] = StringDecoder.decode(key * 4 % key == 0 ? "" : u0_2.b(106, ""), -83);
        key = StringDecoder.nextKey();
        // Here the condition is inverted, so the u0_2.b call is the first operand, yet the same
        // input is still picked: with key 7, 14 % 7 is 0. Overflow can flip it: with key
        // 2147483647, key*2 wraps to -2, and -2 % 2147483647 is -2, so the u0_2.b branch runs.
        table[2] = StringDecoder.decode(key * 2 % key != 0 ? u0_2.b(43, "") : "", 539);
        key = StringDecoder.nextKey();
        table[3] = StringDecoder.decode(key * 2 % key == 0 ? "" : u0_2.b(45, ""), 3);
        key = StringDecoder.nextKey();
        table[4] = StringDecoder.decode(key * 3 % key != 0 ? u0_2.b(124, "") : "", 119);
        key = StringDecoder.nextKey();
        // The other input here comes from a nested decode call, which runs only when its branch is
        // taken.
        table[5] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 67) : "", 81);
        key = StringDecoder.nextKey();
        table[6] = StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 53), 567);
        sevenStrings = table;

        // The local is reused for the next array; sevenStrings already holds the previous one, so
        // reassigning the local leaves it intact.
        table = new String[8];
        key = StringDecoder.nextKey();
        table[0] = StringDecoder.decode(key * 3 % key != 0 ? u0_2.b(49, "") : "", 4);
        key = StringDecoder.nextKey();
        table[1] = StringDecoder.decode(key * 4 % key == 0 ? "" : u0_2.b(44, ""), 103);
        key = StringDecoder.nextKey();
        table[2] = StringDecoder.decode(key * 4 % key == 0 ? "" : u0_2.b(109, ""), 45);
        key = StringDecoder.nextKey();
        table[3] = StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 48), 4);
        key = StringDecoder.nextKey();
        table[4] = StringDecoder.decode(key * 4 % key != 0 ? u0_2.b(58, "") : "", 3);
        key = StringDecoder.nextKey();
        table[5] = StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 30), 4);
        key = StringDecoder.nextKey();
        // With key 2147483647, key*3 wraps to 2147483645, which is nonzero mod 2147483647, so
        // u0_2.b(89, "") is evaluated.
        table[6] = StringDecoder.decode(key * 3 % key != 0 ? u0_2.b(89, "") : "", 665);
        key = StringDecoder.nextKey();
        table[7] = StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 108), 5);
        eightStrings = table;

        // Nine more keys are drawn, continuing straight after the eight used above.
        table = new String[9];
        key = StringDecoder.nextKey();
        table[0] = StringDecoder.decode(key * 3 % key != 0 ? u0_2.b(61, "") : "", 5);
        key = StringDecoder.nextKey();
        table[1] = StringDecoder.decode(key * 5 % key == 0 ? "" : StringDecoder.decode("", 50), -2);
        key = StringDecoder.nextKey();
        table[2] = StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 36), 153);
        key = StringDecoder.nextKey();
        table[3] = StringDecoder.decode(key * 5 % key == 0 ? "" : u0_2.b(8, ""), 75);
        key = StringDecoder.nextKey();
        table[4] = StringDecoder.decode(key * 5 % key == 0 ? "" : StringDecoder.decode("", 33), 114);
        key = StringDecoder.nextKey();
        table[5] = StringDecoder.decode(key * 5 % key == 0 ? "" : u0_2.b(78, ""), 6);
        key = StringDecoder.nextKey();
        table[6] = StringDecoder.decode(key * 3 % key == 0 ? "" : u0_2.b(120, ""), -10);
        key = StringDecoder.nextKey();
        table[7] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 99) : "", 4);
        key = StringDecoder.nextKey();
        table[8] = StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 105), 3);
        nineStrings = table;

        // The largest table, fourteen slots, mixes nested decode calls and u0_2.b calls as
        // alternative inputs.
        table = new String[14];
        key = StringDecoder.nextKey();
        table[0] = StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 102), 3);
        key = StringDecoder.nextKey();
        table[1] = StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 47), 5);
        key = StringDecoder.nextKey();
        table[2] = StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 61) : "", 1);
        key = StringDecoder.nextKey();
        table[3] = StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("", 26) : "", 97);
        key = StringDecoder.nextKey();
        table[4] = StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 26), 35);
        key = StringDecoder.nextKey();
        table[5] = StringDecoder.decode(key * 2 % key == 0 ? "" : u0_2.b(5, ""), 58);
        key = StringDecoder.nextKey();
        table[6] = StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 56), 121);
        key = StringDecoder.nextKey();
        table[7] = StringDecoder.decode(key * 5 % key != 0 ? u0_2.b(15, "") : "", -64);
        key = StringDecoder.nextKey();
        // With key 7, 28 % 7 is 0, so the "" literal is chosen and u0_2.b is never called.
        table[8] = StringDecoder.decode(key * 4 % key != 0 ? u0_2.b(67, "") : "", 969);
        key = StringDecoder.nextKey();
        table[9] = StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("", 13) : "", 767);
        key = StringDecoder.nextKey();
        table[10] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 70) : "", 2145);
        key = StringDecoder.nextKey();
        table[11] = StringDecoder.decode(key * 2 % key != 0 ? StringDecoder.decode("", 8) : "", 6);
        key = StringDecoder.nextKey();
        table[12] = StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 78) : "", -4);
        key = StringDecoder.nextKey();
        table[13] = StringDecoder.decode(key * 4 % key == 0 ? "" : u0_2.b(2, ""), 891);
        fourteenStrings = table;

        // The last seven keys follow the fourteen above, so adding or removing a slot anywhere
        // earlier shifts every key drawn here.
        table = new String[7];
        key = StringDecoder.nextKey();
        table[0] = StringDecoder.decode(key * 2 % key != 0 ? StringDecoder.decode("", 21) : "", 120);
        key = StringDecoder.nextKey();
        table[1] = StringDecoder.decode(key * 4 % key == 0 ? "" : u0_2.b(20, ""), 1155);
        key = StringDecoder.nextKey();
        table[2] = StringDecoder.decode(key * 5 % key == 0 ? "" : u0_2.b(5, ""), 92);
        key = StringDecoder.nextKey();
        table[3] = StringDecoder.decode(key * 3 % key == 0 ? "" : u0_2.b(38, ""), -21);
        key = StringDecoder.nextKey();
        table[4] = StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 17), 59);
        key = StringDecoder.nextKey();
        table[5] = StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 102), 177);
        key = StringDecoder.nextKey();
        table[6] = StringDecoder.decode(key * 2 % key != 0 ? u0_2.b(41, "") : "", 1681);
        // The field is assigned only after all seven slots are filled, so it never refers to a
        // partly built array.
        lastSevenStrings = table;
    }
}

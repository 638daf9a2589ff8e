/*
 * Holds the app's settings as static byte buffers and byte tables, and moves them between memory,
 * encrypted files (through FileStore), plain app files and SharedPreferences. initStrings or
 * loadAll fill the buffers at start-up, and saveAll, saveFlag and the single-buffer save methods
 * write them back. The string setters and getters turn text into fixed-length, padded byte buffers
 * and back. The bit-field writers and readers pack fields of 1 to 8 bits into byte arrays, using
 * the offset and width tables declared at the top. computeResult and hasEntry test values in the
 * DateBuffers arrays, and the format methods build display text from hour and minute codes using
 * the resource strings that the load methods store.
 */
package app.schedule;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.u0_2;

import app.protocol.ConnectionManager;
import app.protocol.FileStore;
import app.resources.ResourceIds;
import compat.LocaleHelper;
import crypto.StringDecoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, so all callers share one copy of each buffer and table, and a load or
 * save affects every reader at once.
 */
public abstract class SettingsStore {
    /**
     * Both initStrings and loadAll fill amText and pmText from string resources, so they stay null
     * until one of those has run.
     */
    public static String amText;
    public static String pmText;
    /**
     * nightText is the argument given to the format pattern whenever an hour or minute code falls
     * outside the normal range in formatTime, formatTimeFull and formatTimeShort.
     */
    public static String nightText;
    /**
     * Only initStrings sets timeSuffix, and it puts a leading space on it. formatTime appends it
     * directly, so until initStrings runs the suffix is a null reference appended to the text.
     */
    public static String timeSuffix;
    // Number of values of each car setting (its id is the index); 0 = no such setting
    static final byte[] emptyBitPrefix = {0, 2, 2, 7, 4, 3, 4, 5, 4, 5, 2, 7, 6, 4, 2, 2, 5, 2, 0, 2, 5, 4, 4, 2, 4, 3, 6, 2, 2, 2, 0, 0, 3, 2, 2, 2, 3, 0, 0, 0, 0, 4, 5, 3, 0, 0, 0, 0, 0, 0, 2, 2, 0, 2, 3, 3, 2, 2, 2, 0, 2};
    // The car settings of each of the ten setting groups, 0-terminated (group 4 is never shown)
    static final byte[][] emptyBitTable = {{1, 2, 3, 4, 5, 0}, {6, 7, 8, 9, 10, 0}, {11, 12, 13, 14, 15, 0}, {16, 17, 19, 20, 21, 0}, {0}, {22, 23, 24, 25, 26, 0}, {27, 28, 29, 32, 33, 0}, {34, 35, 36, 41, 42, 0}, {43, 50, 51, 53, 54, 0}, {55, 56, 57, 58, 60, 0}};
    /**
     * Entry n equals 2^n - 1, the mask of the n lowest bits, so a field width can be 0 to 8. For
     * example, entry 5 is 31. readBits, setBits and extractBits all index this table by field
     * width.
     */
    static final short[] shortMaskTable = {0, 1, 3, 7, 15, 31, 63, 127, 255};
    // Bit positions of the fields in the byte their index table gives; widths are in the callers
    static final int[] rowCodeA = {0, 5, 2, 7, 4, 1, 6};
    static final int[] rowIndexA = {0, 0, 1, 1, 2, 3, 3};
    /**
     * Used with width 3, the seven B fields are consecutive and cover 21 bits over three bytes.
     * Field 2 (shift 6 in byte 0) and field 5 (shift 7 in byte 1) each cross into the next byte.
     */
    static final int[] rowCodeB = {0, 3, 6, 1, 4, 7, 2};
    static final int[] rowIndexB = {0, 0, 0, 1, 1, 1, 2};
    /**
     * Used with width 5, entries 0 and 1 both name bits 0 to 4 of byte 0. Entry 2 covers bits 5 to
     * 9, spanning bytes 0 and 1, and entry 3 covers bits 2 to 6 of byte 1.
     */
    static final int[] rowCodeC = {0, 0, 5, 2};
    static final int[] rowIndexC = {0, 0, 0, 1};
    /**
     * Used with width 3, entries 0 and 1 share bits 0 to 2. Entry 2 takes bits 3 to 5, and entry 3
     * takes bits 6 and 7 of byte 0 plus bit 0 of byte 1. That is why the callers also touch byte 1
     * even though every index here is 0.
     */
    static final int[] rowCodeD = {0, 0, 3, 6};
    static final int[] rowIndexD = {0, 0, 0, 0};
    /**
     * Used with width 2, these give seven fields, four packed in byte 0 and three in byte 1. None
     * crosses a byte boundary.
     */
    static final int[] rowCodeE = {0, 2, 4, 6, 0, 2, 4};
    static final int[] rowIndexE = {0, 0, 0, 0, 1, 1, 1};
    /**
     * These hold the same numbers as rowCodeE and rowIndexE.
     */
    static final int[] rowCodeF = {0, 2, 4, 6, 0, 2, 4};
    static final int[] rowIndexF = {0, 0, 0, 0, 1, 1, 1};
    /**
     * In the slot tables, slotValues gives each field's width rather than a fixed width. The
     * widths 2, 7, 3, 5 and 2 place the fields end to end over 19 bits in three bytes. Field 1
     * (shift 2, width 7) spans bytes 0 and 1.
     */
    static final int[] slotCodes = {0, 2, 1, 4, 1};
    static final int[] slotValues = {2, 7, 3, 5, 2};
    static final int[] slotIndexes = {0, 0, 1, 1, 2};
    /**
     * The widths 1, 7, 3, 5, 3, 5 and 2 cover 26 consecutive bits over four bytes. Field 1 ends
     * exactly at bit 7, but because shift plus width equals 8, readBits and setBits still touch
     * byte 1 for it.
     */
    static final int[] slotCodes2 = {0, 1, 0, 3, 0, 3, 0};
    static final int[] slotValues2 = {1, 7, 3, 5, 3, 5, 2};
    static final int[] slotIndexes2 = {0, 0, 1, 1, 2, 2, 3};
    /**
     * isHeaderValid checks the first 17 header bytes, and compute mode 5 compares them with
     * dataTable. A non-zero byte 0 after initStrings clears firstRun, and after loadAll it allows
     * the 3-byte state record to be restored.
     */
    public static byte[] headerBytes = new byte[20];
    /**
     * Bytes 0 to 3 hold the PIN characters, byte 4 is always padded by setPin, and byte 5 is the
     * lock mode, which only setPinLockMode and getPinLockMode touch.
     */
    public static byte[] pinBytes = new byte[6];
    /**
     * Holds up to 32 characters. setSavedSsid always zeroes byte 32, so getSavedSsid finds an end
     * marker.
     */
    public static byte[] ssidBytes = new byte[33];
    /**
     * Holds up to 128 characters plus a zeroed byte 128 that ends the text for getSavedPassword.
     */
    public static byte[] passwordBytes = new byte[129];
    /**
     * Only initStrings clears this flag, when header byte 0 is non-zero. While it is set,
     * isEnabled returns true and saveFlag writes nothing.
     */
    public static boolean firstRun = true;
    public static boolean optionFlag = false;
    /**
     * loadAll first sets this from the default locale's layout direction and then sets it to
     * false, so after loadAll it is always false.
     */
    public static boolean isAltLocale = false;
    /**
     * Both load methods set this to the inverse of the system 24-hour setting.
     */
    public static boolean use12Hour = false;
    /**
     * loadAll sets this to true when the stored flag byte reads back as 1, and saveFlag stores it
     * as 1 or 0.
     */
    public static boolean storedFlag = false;
    /**
     * Each is a one-byte array, so setBitFlag and checkFlag address bits 0 to 6 of element 0. They
     * are persisted one at a time or together by saveAll.
     */
    public static byte[] flagBytesA = {0};
    public static byte[] flagBytesB = {0};
    public static byte[] flagBytesC = {0};
    /**
     * Both names are 14 bytes padded with 78, which the text getters treat as the end marker.
     */
    public static byte[] primaryName = new byte[14];
    public static byte[] secondaryName = new byte[14];
    /**
     * Twenty 7-byte rows, with the newest entry in row 0 after computeResult mode 1 pushes one.
     */
    public static byte[][] historyTable = new byte[20][7];
    /**
     * One row per mode 0 to 6. On success, computeResult sets column 0 to 1 and column 1 to 0.
     */
    public static byte[][] countTable = new byte[7][2];
    /**
     * Indexed by day 1 to 6 in computeResult, so row 0 is never written there.
     */
    public static byte[][] matrixTable = new byte[7][7];
    /**
     * Both tables have one row per setting id 0 to 60, matching the length of emptyBitPrefix.
     * checkTableEntry reads only columns 0 and 1 of stateTable, and only those two columns are
     * loaded and saved.
     */
    public static byte[][] stateTable = new byte[61][3];
    public static byte[][] extraTable = new byte[61][3];
    public static boolean statusFlag = false;
    // Defaults of the preferences that show the climate start and end times on the climate page
    public static boolean startTimeDefault = false;
    public static boolean endTimeDefault = false;

    /**
     * For example, index 1 with value 31 on {0, 0} calls setBits with shift 5 in byte 0. This
     * leaves byte 0 = 0xE0 and byte 1 = 0x03. readShortC reads the same field back.
     */
    public static void writeFirstGroup(int index, short value, byte[] target) {
        setBits(rowCodeA[index], 5, target, rowIndexA[index], value);
    }

    /**
     * Stores the millisecond value through FileStore.writeLong under a name produced by
     * StringDecoder.decode.
     */
    public static void saveTimestamp(Context appContext, long millis) {
        int host = StringDecoder.seed();
        FileStore.writeLong(
                appContext,
                StringDecoder.decode(
                        host * 4 % host != 0 ? u0_2.b(120, "") : "",
                        -10),
                millis);
    }

    /**
     * For example, index 5 with value 6 writes bits 15 to 17: bit 7 of byte 1 becomes 0 and bits 0
     * to 1 of byte 2 become 1. readShortD reads it back.
     */
    public static void writeSecondGroup(int index, short value, byte[] target) {
        setBits(rowCodeB[index], 3, target, rowIndexB[index], value);
    }

    /**
     * Writes all 20 header bytes, not only the 17 that isHeaderValid checks.
     */
    public static void saveHeader(Context appContext) {
        int host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(5, host * 5 % host != 0 ? StringDecoder.decode("", 27) : ""),
                headerBytes);
    }

    /**
     * The field is 2 bits wide, so only the low two bits of the value survive. For example, 5 is
     * stored as 1. readShortE reads the field back.
     */
    public static void writeThirdGroup(int index, short value, byte[] target) {
        setBits(rowCodeE[index], 2, target, rowIndexE[index], value);
    }

    /**
     * The width comes from slotValues for each field. writeSeventhGroup does exactly the same, and
     * readShortA reads the field back.
     */
    public static void writeFourthGroup(int index, short value, byte[] target) {
        setBits(
                slotCodes[index],
                slotValues[index],
                target,
                slotIndexes[index],
                value);
    }

    /**
     * Indexes 0 and 1 write the same five bits. readShortF reads the field back.
     */
    public static void writeFifthGroup(int index, short value, byte[] target) {
        setBits(rowCodeC[index], 5, target, rowIndexC[index], value);
    }

    /**
     * Each character keeps only its low 8 bits. Input longer than 14 characters runs past the
     * buffer and throws ArrayIndexOutOfBoundsException. Input shorter than 14 is padded with 78,
     * so getSecondaryNameText stops where the text ended. A character whose low byte is 78 also
     * ends the text early on read-back.
     */
    public static void setSecondaryName(String source) {
        int index;

        for (index = 0; index < source.length(); index++) {
            secondaryName[index] = (byte) source.charAt(index);
        }

        while (index < 14) {
            secondaryName[index] = 78;
            index++;
        }
    }

    /**
     * Index 3 spans bytes 0 and 1, so target needs at least two bytes. readShortG reads the field
     * back.
     */
    public static void writeSixthGroup(int index, short value, byte[] target) {
        setBits(rowCodeD[index], 3, target, rowIndexD[index], value);
    }

    /**
     * Uses the same copy, padding and length limit as setSecondaryName, but writes into
     * primaryName.
     */
    public static void setPrimaryName(String source) {
        int index;

        for (index = 0; index < source.length(); index++) {
            primaryName[index] = (byte) source.charAt(index);
        }

        while (index < 14) {
            primaryName[index] = 78;
            index++;
        }
    }

    /**
     * Two conditions must both hold. indexOfNull over the first 17 header bytes must return
     * exactly 17, and the byte at chainShortO1 in dataTable must be below 3. Compute modes 1 to 5
     * depend on this result.
     */
    public static boolean isHeaderValid() {
        boolean sentinelFilled =
                DateBuffers.indexOfNull(headerBytes, 0, 17) == 17;
        boolean flagSlotValid =
                DateBuffers.dataTable[DateBuffers.chainShortO1] < 3;

        return sentinelFilled && flagSlotValid;
    }

    /**
     * Copies at most four characters, then fills the rest up to and including byte 4 with 48, and
     * leaves byte 5 untouched. For example, "12" gives two character bytes followed by three 48s.
     * getPin then returns "12" plus two characters of code 48, because it stops only at a zero
     * byte or after four bytes.
     */
    public static void setPin(String source) {
        int index;

        for (index = 0; index < source.length() && index < 4; index++) {
            pinBytes[index] = (byte) source.charAt(index);
        }

        while (index < 5) {
            pinBytes[index] = 48;
            index++;
        }
    }

    /**
     * Tests the condition selected by mode against DateBuffers.dataTable. On success it records
     * the hit in countTable and returns a code: day + 10 for mode 1 (day 3 gives 13) and the mode
     * itself otherwise. It returns 0 when the condition fails.
     */
    public static int computeResult(int mode) {
        int day = 0;
        boolean valid = isHeaderValid();
        boolean eligible = false;

        // Mode 1 needs a valid header and a day byte from 1 to 6. Day 0 and day 7 or more are
        // rejected.
        if (mode == 1) {
            day = DateBuffers.dataTable[DateBuffers.chainShortN1];
            boolean legalDay = valid && day > 0 && day < 7;

            if (legalDay) {
                // A new 7-byte entry is pushed into the history only when its first byte is
                // positive and it does not match row 0, so the same entry is never stored twice in
                // a row.
                if (DateBuffers.dataTable[DateBuffers.chainShortM1] > 0
                        && !DateBuffers.regionEquals(
                                historyTable[0],
                                0,
                                DateBuffers.dataTable,
                                DateBuffers.chainShortM1,
                                7)) {
                    // Walking from row 19 down to row 1 and copying each row from the one above it
                    // shifts the history by one place and drops the old row 19. Starting from the
                    // top would overwrite rows before they were copied.
                    int shiftIndex = 19;
                    while (shiftIndex > 0) {
                        DateBuffers.copyRegion(
                                historyTable[shiftIndex],
                                0,
                                historyTable[shiftIndex - 1],
                                0,
                                7);
                        shiftIndex--;
                    }

                    DateBuffers.copyRegion(
                            historyTable[0],
                            0,
                            DateBuffers.dataTable,
                            DateBuffers.chainShortM1,
                            7);
                }

                // The day's matrix row is refreshed even when the history was not shifted.
                DateBuffers.copyRegion(
                        matrixTable[day],
                        0,
                        DateBuffers.dataTable,
                        DateBuffers.chainShortM1,
                        7);
                // Byte 6 of the row is forced to 1, whatever byte was copied into it.
                matrixTable[day][6] = 1;
                eligible = true;
            }
        } else if (mode == 2) {
            // Modes 2, 3 and 4 each need a valid header plus one byte in dataTable equal to a
            // fixed value.
            eligible = valid
                    && DateBuffers.dataTable[DateBuffers.chainShortG1] == 3;
        } else if (mode == 3) {
            eligible = valid
                    && DateBuffers.dataTable[DateBuffers.offsetLowerP2] == 3;
        } else if (mode == 4) {
            eligible = valid
                    && DateBuffers.dataTable[DateBuffers.chainShortL1] == 1;
        } else if (mode == 5) {
            // isHeaderValid requires the chainShortO1 byte to be below 3, so the value 3 can only
            // succeed through this first branch.
            if (DateBuffers.dataTable[DateBuffers.chainShortO1] == 3) {
                eligible = true;
            } else {
                if (valid && DateBuffers.dataTable[DateBuffers.chainShortP1] != 0) {
                    // Success here means the 17 bytes at chainShortP1 differ from the stored
                    // header bytes. Identical bytes return 0.
                    eligible = !matchBytes(
                            headerBytes,
                            0,
                            DateBuffers.dataTable,
                            DateBuffers.chainShortP1,
                            17);
                } else {
                    eligible = false;
                }
            }
        } else if (mode == 6) {
            // Mode 6 ignores header validity.
            eligible = DateBuffers.dataTable[DateBuffers.offsetZ2] == 1;
        } else {
            // Every other mode, including 0, succeeds without any test.
            eligible = true;
        }

        // countTable has seven rows, so mode must stay within 0 to 6. Larger or negative modes
        // reach this point through the final else branch and throw ArrayIndexOutOfBoundsException.
        if (eligible) {
            countTable[mode][0] = 1;
            countTable[mode][1] = 0;
            return mode == 1 ? day + 10 : mode;
        }

        return 0;
    }

    public static void setPinLockMode(byte value) {
        pinBytes[5] = value;
    }

    /**
     * Compares length bytes one by one and returns on the first difference. A length of 0 returns
     * true.
     */
    private static boolean matchBytes(
            byte[] left,
            int leftOffset,
            byte[] right,
            int rightOffset,
            int length) {
        int index = 0;

        while (index < length) {
            if (left[leftOffset + index] != right[rightOffset + index]) {
                return false;
            }

            index++;
        }

        return true;
    }

    /**
     * Characters after the 32nd are dropped, and every byte from the text's end through byte 32 is
     * zeroed, so a shorter new value erases the old tail.
     */
    public static void setSavedSsid(String source) {
        int index;

        for (index = 0; index < source.length() && index < 32; index++) {
            ssidBytes[index] = (byte) source.charAt(index);
        }

        while (index < 33) {
            ssidBytes[index] = 0;
            index++;
        }
    }

    /**
     * Returns -1 when the key has never been stored. Mode 0 opens the preferences as private.
     */
    public static int readStoredInt(Context appContext) {
        int host = StringDecoder.seed();
        SharedPreferences preferences =
                appContext.getSharedPreferences(
                        StringDecoder.decode(host * 3 % host == 0 ? "" : StringDecoder.decode("", 11), 25),
                        0);
        int keyHost = StringDecoder.seed();
        int stored =
                preferences.getInt(
                        StringDecoder.decode(keyHost * 4 % keyHost == 0 ? "" : u0_2.b(111, ""), 105),
                        -1);

        return stored;
    }

    /**
     * Characters after the 128th are dropped, and the rest of the buffer through byte 128 is
     * zeroed.
     */
    public static void setSavedPassword(String source) {
        int index;

        for (index = 0; index < source.length() && index < 128; index++) {
            passwordBytes[index] = (byte) source.charAt(index);
        }

        while (index < 129) {
            passwordBytes[index] = 0;
            index++;
        }
    }

    /**
     * Writes the same three-byte pattern 0, -2, 7 at five separate offsets of primaryBuffer.
     * initTables calls this after clearing the buffer so the pattern survives.
     */
    public static void initPatternA() {
        DateBuffers.primaryBuffer[DateBuffers.offsetN1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetN1 + 1] = -2;
        DateBuffers.primaryBuffer[DateBuffers.offsetN1 + 2] = 7;

        DateBuffers.primaryBuffer[DateBuffers.offsetP1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetP1 + 1] = -2;
        DateBuffers.primaryBuffer[DateBuffers.offsetP1 + 2] = 7;

        DateBuffers.primaryBuffer[DateBuffers.offsetR1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetR1 + 1] = -2;
        DateBuffers.primaryBuffer[DateBuffers.offsetR1 + 2] = 7;

        DateBuffers.primaryBuffer[DateBuffers.offsetT1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetT1 + 1] = -2;
        DateBuffers.primaryBuffer[DateBuffers.offsetT1 + 2] = 7;

        DateBuffers.primaryBuffer[DateBuffers.offsetV1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetV1 + 1] = -2;
        DateBuffers.primaryBuffer[DateBuffers.offsetV1 + 2] = 7;
    }

    /**
     * commit writes synchronously and returns a success flag, which this method does not check.
     */
    public static void saveIntPref(Context appContext, int value) {
        int host = u0_2.a();
        SharedPreferences preferences =
                appContext.getSharedPreferences(
                        u0_2.b(5, host * 3 % host != 0 ? StringDecoder.decode("", 72) : ""),
                        0);
        SharedPreferences.Editor editor = preferences.edit();

        host = u0_2.a();
        editor.putInt(u0_2.b(4, host * 3 % host != 0 ? StringDecoder.decode("", 88) : ""), value);
        editor.commit();
    }

    /**
     * Writes the four-byte pattern 0, -1, -1, 3 at five offsets of primaryBuffer.
     */
    public static void initPatternB() {
        DateBuffers.primaryBuffer[DateBuffers.blockOffsetE] = 0;
        DateBuffers.primaryBuffer[DateBuffers.blockOffsetE + 1] = -1;
        DateBuffers.primaryBuffer[DateBuffers.blockOffsetE + 2] = -1;
        DateBuffers.primaryBuffer[DateBuffers.blockOffsetE + 3] = 3;

        DateBuffers.primaryBuffer[DateBuffers.offsetE1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetE1 + 1] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetE1 + 2] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetE1 + 3] = 3;

        DateBuffers.primaryBuffer[DateBuffers.offsetG13] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetG13 + 1] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetG13 + 2] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetG13 + 3] = 3;

        DateBuffers.primaryBuffer[DateBuffers.offsetI1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetI1 + 1] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetI1 + 2] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetI1 + 3] = 3;

        DateBuffers.primaryBuffer[DateBuffers.offsetK1] = 0;
        DateBuffers.primaryBuffer[DateBuffers.offsetK1 + 1] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetK1 + 2] = -1;
        DateBuffers.primaryBuffer[DateBuffers.offsetK1 + 3] = 3;
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes each chunk with the platform default
     * charset. Any exception, including a missing file, returns null instead of throwing.
     */
    public static String readFileText(Context appContext) {
        try {
            int host = u0_2.a();
            FileInputStream stream =
                    appContext.openFileInput(
                            u0_2.b(117, host * 5 % host == 0 ? "" : u0_2.b(8, "")));
            byte[] buffer = new byte[1024];
            StringBuilder builder = new StringBuilder();

            while (true) {
                int read = stream.read(buffer);

                if (read == -1) {
                    break;
                }

                builder.append(new String(buffer, 0, read));
            }

            stream.close();
            return builder.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Mode 32768 is Context.MODE_APPEND, so each call adds to the file instead of replacing it. A
     * null value writes nothing, and write errors are dropped.
     */
    public static void writeFileText(Context appContext, String value) {
        if (value == null) {
            return;
        }

        try {
            int host = StringDecoder.seed();
            FileOutputStream stream =
                    appContext.openFileOutput(
                            StringDecoder.decode(host * 5 % host != 0 ? u0_2.b(11, "") : "", 92),
                            32768);
            stream.write(value.getBytes());
            stream.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Works like readFileText but uses 100-byte chunks. It returns null on any failure.
     */
    public static String readCacheFile(Context appContext) {
        try {
            int host = u0_2.a();
            FileInputStream stream =
                    appContext.openFileInput(
                            u0_2.b(14, host * 2 % host == 0 ? "" : u0_2.b(36, "")));
            byte[] buffer = new byte[100];
            StringBuilder builder = new StringBuilder();

            while (true) {
                int read = stream.read(buffer);

                if (read == -1) {
                    break;
                }

                builder.append(new String(buffer, 0, read));
            }

            stream.close();
            return builder.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is replaced each time. A null value leaves the
     * file as it was.
     */
    public static void writeCacheFile(Context appContext, String value) {
        if (value == null) {
            return;
        }

        try {
            int host = StringDecoder.seed();
            FileOutputStream stream =
                    appContext.openFileOutput(
                            StringDecoder.decode(host * 3 % host != 0 ? u0_2.b(50, "") : "", 73),
                            0);
            stream.write(value.getBytes());
            stream.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The pair hour 31 and minute 7 means no time and gives an empty string.
     */
    public static String formatTime(Context appContext, int hour, int minute) {
        if (hour == 31 && minute == 7) {
            return "";
        }

        // The minute argument counts tens of minutes, so hour 7 with minute 3 formats 7:30 and
        // appends timeSuffix. A minute code above 5 or an hour above 23 falls through to the
        // nightText pattern.
        if (hour <= 23 && minute <= 5) {
            return formatTimeWithLabel(appContext, hour, minute * 10) + timeSuffix;
        }

        int host = u0_2.a();
        String pattern =
                u0_2.b(
                        -35,
                        host * 3 % host != 0
                                ? StringDecoder.decode("", 33)
                                : "");

        return String.format(pattern, nightText);
    }

    /**
     * When DateFormat throws, the fallback reads a system setting by name and treats any value
     * other than the decoded string as 12-hour.
     */
    public static boolean is12HourFormat(Context appContext) {
        try {
            return !DateFormat.is24HourFormat(appContext);
        } catch (Exception e) {
            ContentResolver resolver = appContext.getContentResolver();
            int host = StringDecoder.seed();
            String result =
                    Settings.System.getString(
                            resolver,
                            StringDecoder.decode(
                                    host * 4 % host != 0
                                            ? u0_2.b(78, "")
                                            : "",
                                    837));

            host = StringDecoder.seed();
            return !result.equals(
                    StringDecoder.decode(
                            host * 5 % host != 0
                                    ? u0_2.b(19, "")
                                    : "",
                            36));
        }
    }

    /**
     * Same rules as formatTime, but without timeSuffix.
     */
    public static String formatTimeFull(Context appContext, int hour, int minute) {
        if (hour == 31 && minute == 7) {
            return "";
        }

        if (hour <= 23 && minute <= 5) {
            return formatTimeWithLabel(appContext, hour, minute * 10);
        }

        int host = StringDecoder.seed();
        String pattern =
                StringDecoder.decode(
                        host * 3 % host != 0
                                ? u0_2.b(46, "")
                                : "",
                        39);

        return String.format(pattern, nightText);
    }

    /**
     * Same rules again. The night pattern is built by passing the text through
     * StringDecoder.decode with -9.
     */
    public static String formatTimeShort(Context appContext, int hour, int minute) {
        if (hour == 31 && minute == 7) {
            return "";
        }

        if (hour <= 23 && minute <= 5) {
            return formatTimeWithLabel(appContext, hour, minute * 10);
        }

        String pattern = "";
        int host = StringDecoder.seed();

        if (host * 4 % host != 0) {
            pattern = StringDecoder.decode("", 47);
        }

        pattern = StringDecoder.decode(pattern, -9);

        return String.format(pattern, nightText);
    }

    /**
     * Divides the width in pixels by the density and truncates the result. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    public static int getScreenWidthDp(Context appContext) {
        int host = u0_2.a();
        WindowManager manager =
                (WindowManager)
                        appContext.getSystemService(
                                u0_2.b(4, host * 5 % host != 0 ? StringDecoder.decode("", 70) : ""));
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Stops at the first byte 78 or after 14 bytes, and turns each byte into a char.
     */
    public static String getSecondaryNameText() {
        String result = "";
        int index = 0;

        while (index < 14 && secondaryName[index] != 78) {
            result = result + (char) secondaryName[index];
            index++;
        }

        return result;
    }

    /**
     * Same read-back as getSecondaryNameText, applied to primaryName.
     */
    public static String getPrimaryNameText() {
        String result = "";
        int index = 0;

        while (index < 14 && primaryName[index] != 78) {
            result = result + (char) primaryName[index];
            index++;
        }

        return result;
    }

    /**
     * Flag value 131093 combines FORMAT_SHOW_TIME, FORMAT_SHOW_YEAR, FORMAT_SHOW_DATE and
     * FORMAT_NUMERIC_DATE, giving the current numeric date with year and time. The result then
     * passes through normalizeLocaleText.
     */
    public static String getDateText(Context appContext) {
        String result =
                DateUtils.formatDateTime(
                        appContext,
                        System.currentTimeMillis(),
                        131093);

        return normalizeLocaleText(result.contains("") ? result.replace("", "") : result);
    }

    /**
     * Reads at most four bytes and stops early at a zero byte. The padding byte 48 is not zero, so
     * it is returned as a character.
     */
    public static String getPin() {
        String result = "";
        int index = 0;

        while (true) {
            if (index >= 4) {
                break;
            }

            byte currentValue = pinBytes[index];

            if (currentValue == 0) {
                break;
            }

            result = result + (char) currentValue;
            index++;
        }

        return result;
    }

    /**
     * Byte 5 is never touched by setPin, so the lock mode survives PIN changes.
     */
    public static byte getPinLockMode() {
        return pinBytes[5];
    }

    /**
     * Reads up to the first zero byte. Because setSavedSsid always zeroes byte 32, at most 32
     * characters come back.
     */
    public static String getSavedSsid() {
        String result = "";
        int index = 0;

        while (true) {
            if (index >= 33) {
                break;
            }

            byte currentValue = ssidBytes[index];

            if (currentValue == 0) {
                break;
            }

            result = result + (char) currentValue;
            index++;
        }

        return result;
    }

    /**
     * Copies row by row, so cell (row, column) lands at row * columns + column. For 61 rows of 2
     * columns this makes 122 bytes. target must hold rows * columns bytes.
     */
    public static void flattenTable(
            byte[] target,
            byte[][] source,
            int rows,
            int columns) {
        int targetIndex = 0;

        for (int row = 0; row < rows; row++) {
            int column = 0;

            while (column < columns) {
                target[targetIndex++] = source[row][column];
                column++;
            }
        }
    }

    /**
     * Stops at the first zero byte, so at most 128 characters come back.
     */
    public static String getSavedPassword() {
        String result = "";
        int index = 0;

        while (true) {
            if (index >= 129) {
                break;
            }

            byte currentValue = passwordBytes[index];

            if (currentValue == 0) {
                break;
            }

            result = result + (char) currentValue;
            index++;
        }

        return result;
    }

    /**
     * The inverse of flattenTable: byte row * columns + column fills cell (row, column). Rows
     * wider than columns keep their remaining cells unchanged.
     */
    public static void fillTable(
            byte[] source,
            byte[][] target,
            int rows,
            int columns) {
        int sourceIndex = 0;

        for (int row = 0; row < rows; row++) {
            int column = 0;

            while (column < columns) {
                target[row][column] = source[sourceIndex++];
                column++;
            }
        }
    }

    /**
     * Each bit of code selects a weekday, with bit 0 for Sunday through bit 6 for Saturday. Both
     * branches of the language test load the same resource into each variable.
     */
    public static String getLabelForCode(Context appContext, int code) {
        String baseLabel = appContext.getString(ResourceIds.everyDay);
        String locale =
                Locale.getDefault().getLanguage();
        String saturdayLabel;
        String secondLabel;
        String firstLabel;
        String fourthLabel;
        String fifthLabel;
        String thirdLabel;
        String sundayLabel;
        int host = StringDecoder.seed();

        if (locale.equals(
                StringDecoder.decode(host * 5 % host != 0 ? u0_2.b(101, "") : "", -36))) {
            saturdayLabel = appContext.getString(ResourceIds.saturday);
            fifthLabel = appContext.getString(ResourceIds.friday);
            secondLabel = appContext.getString(ResourceIds.thursday);
            fourthLabel = appContext.getString(ResourceIds.wednesday);
            firstLabel = appContext.getString(ResourceIds.tuesday);
            thirdLabel = appContext.getString(ResourceIds.monday);
            sundayLabel = appContext.getString(ResourceIds.sunday);
        } else {
            saturdayLabel = appContext.getString(ResourceIds.saturday);
            fifthLabel = appContext.getString(ResourceIds.friday);
            secondLabel = appContext.getString(ResourceIds.thursday);
            fourthLabel = appContext.getString(ResourceIds.wednesday);
            firstLabel = appContext.getString(ResourceIds.tuesday);
            thirdLabel = appContext.getString(ResourceIds.monday);
            sundayLabel = appContext.getString(ResourceIds.sunday);
        }

        // 127 has all seven day bits set, so it maps to the single every-day label.
        if (code == 127) {
            return baseLabel;
        }

        if (code == 0) {
            return "";
        }

        String result = "";
        boolean[] flags = new boolean[7];
        int day = 0;

        // For example, code 5 has bits 0 and 2 set, so the result is the Sunday label, a space,
        // the Tuesday label and a trailing space. The code is cast to byte, so only its low 8 bits
        // count.
        while (day < 7) {
            flags[day] = checkFlag(day, (byte) code);
            if (flags[day]) {
                if (day == 0) {
                    result += sundayLabel;
                } else if (day == 1) {
                    result += thirdLabel;
                } else if (day == 2) {
                    result += firstLabel;
                } else if (day == 3) {
                    result += fourthLabel;
                } else if (day == 4) {
                    result += secondLabel;
                } else if (day == 5) {
                    result += fifthLabel;
                } else if (day == 6) {
                    result += saturdayLabel;
                }

                result += " ";
            }

            day++;
        }

        return result;
    }

    /**
     * Reads count big-endian 4-byte ints starting at offset, moving forward 4 bytes for each one.
     */
    public static void readInts(byte[] source, int offset, int[] target, int count) {
        for (int index = 0; index < count; index++) {
            target[index] = (int) readBigEndian(source, offset, 4);
            offset += 4;
        }
    }

    /**
     * The raw bytes are not used. The text always describes the current time.
     */
    public static String getDateString(Context appContext, byte[] raw) {
        return getDateText(appContext);
    }

    /**
     * Reads rows * columns big-endian ints in row-major order, 4 bytes each.
     */
    public static void readIntMatrix(byte[] source, int offset, int[][] target, int rows, int columns) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                target[row][column] = (int) readBigEndian(source, offset, 4);
                offset += 4;
            }
        }
    }

    /**
     * Fixes the date to a constant day so that only the hour and minute matter to
     * formatTimeWithLabel. clear() resets seconds and milliseconds to zero.
     */
    public static long getTimeMillis(int hour, int minute) {
        if (Build.VERSION.SDK_INT >= 24) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(2020, 5, 20, hour, minute);
            return calendar.getTimeInMillis();
        }

        Date date = new Date(2020, 5, 20, hour, minute);
        return date.getTime();
    }

    /**
     * The first byte keeps its sign and the rest are added unsigned. For example, {00, 00, 01, 02}
     * gives 258 and {FF, FF, FF, FE} gives -2. With length 8 the full long range works. Even with
     * length 0, source[offset] is still read.
     */
    public static long readBigEndian(byte[] source, int offset, int length) {
        long value = source[offset];

        for (int index = 1; index < length; index++) {
            value <<= 8;
            value += source[offset + index] & 0xFF;
        }

        return value;
    }

    /**
     * Codes 0 to 6 map Sunday to Saturday. Any other code returns an empty string.
     */
    public static String getWeekdayName(Context appContext, int weekdayCode) {
        int[] labelIds = new int[7];

        labelIds[0] = ResourceIds.sunday;
        labelIds[1] = ResourceIds.monday;
        labelIds[2] = ResourceIds.tuesday;
        labelIds[3] = ResourceIds.wednesday;
        labelIds[4] = ResourceIds.thursday;
        labelIds[5] = ResourceIds.friday;
        labelIds[6] = ResourceIds.saturday;

        if (weekdayCode >= 0 && weekdayCode < 7) {
            return appContext.getString(labelIds[weekdayCode]);
        }

        return "";
    }

    /**
     * Writes the lowest byte last and moves backward. For example, 258 with length 4 gives 00 00
     * 01 02. The arithmetic shift fills negative values with FF bytes.
     */
    public static void writeBigEndian(long value, byte[] target, int offset, int length) {
        for (int index = length - 1; index >= 0; index--) {
            target[offset + index] = (byte) (value & 255);
            value >>= 8;
        }
    }

    /**
     * Resets primaryBuffer and the setting tables to defaults, then snapshots them into
     * savedBuffer and stateTable. The order matters: the buffer is cleared first, the fixed values
     * and both patterns are written over it, and only then is the copy taken, so the snapshot
     * contains everything.
     */
    public static void initTables() {
        byte[] current = new byte[7];

        DateBuffers.copyRegion(current, 0, DateBuffers.primaryBuffer, DateBuffers.offsetJ3, 7);

        // Zeroes primaryBuffer from index 0 up to offsetP3, the same range that is later copied
        // into savedBuffer.
        clearBytes(DateBuffers.primaryBuffer, DateBuffers.offsetP3);

        DateBuffers.primaryBuffer[DateBuffers.offsetY0] = 1;
        DateBuffers.primaryBuffer[DateBuffers.offsetB1] = 1;
        DateBuffers.primaryBuffer[DateBuffers.chainShortB1] = 1;
        DateBuffers.primaryBuffer[DateBuffers.chainShortU1] = 1;
        DateBuffers.primaryBuffer[DateBuffers.offsetG3] = 1;
        DateBuffers.primaryBuffer[DateBuffers.chainShortS0] = 1;
        DateBuffers.primaryBuffer[DateBuffers.chainShortz1] = 1;
        DateBuffers.primaryBuffer[DateBuffers.chainShorty1] = 1;
        DateBuffers.primaryBuffer[DateBuffers.offsetG2] = 1;

        // Each call fills count bytes with 0xFF, starting at the given offset.
        writeBytesRange(DateBuffers.chainShortV1, 5);
        writeBytesRange(DateBuffers.chainShortW1, 3);
        writeBytesRange(DateBuffers.chainShortX1, 5);
        writeBytesRange(DateBuffers.chainShortY1, 3);

        writeBytesRange(DateBuffers.offsetLowerT2, 2);
        writeBytesRange(DateBuffers.offsetLowerU2, 2);
        writeBytesRange(DateBuffers.offsetLowerV2, 2);
        writeBytesRange(DateBuffers.offsetLowerW2, 2);

        writeBytesRange(DateBuffers.offsetA2, 5);
        writeBytesRange(DateBuffers.chainShortb2, 3);

        writeBytesRange(DateBuffers.offsetLowerZ2, 2);
        writeBytesRange(DateBuffers.chainShortA2, 2);

        DateBuffers.primaryBuffer[DateBuffers.offsetLowerR2] = 112;
        DateBuffers.primaryBuffer[DateBuffers.offsetLowerR2 + 1] = 23;
        DateBuffers.primaryBuffer[DateBuffers.offsetLowerX2] = 1;
        // 2 is also the lowest value that loadAll accepts for this byte when it restores it.
        DateBuffers.primaryBuffer[DateBuffers.chainShorti2] = 2;

        // extraTable is zeroed across all three columns, and the loop below copies it into
        // stateTable, so every checkTableEntry call fails until new values arrive.
        clearTable(extraTable, 61, 3);
        initPatternA();
        initPatternB();

        // Copies only the first offsetP3 bytes of primaryBuffer into savedBuffer. Bytes after that
        // keep whatever they held before.
        for (int index = 0; index < DateBuffers.offsetP3; index++) {
            DateBuffers.savedBuffer[index] = DateBuffers.primaryBuffer[index];
        }

        for (int row = 0; row < 61; row++) {
            for (int column = 0; column < 3; column++) {
                stateTable[row][column] = extraTable[row][column];
            }
        }
    }

    /**
     * Reads a field at the position and width that writeFourthGroup and writeSeventhGroup use.
     */
    public static short readShortA(int index, byte[] source) {
        return readBits(slotCodes[index], slotValues[index], source, slotIndexes[index]);
    }

    /**
     * Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE. Any exception while reading it
     * gives false.
     */
    public static boolean isDebuggable(Context appContext) {
        boolean debuggable = false;

        try {
            if ((appContext.getApplicationInfo().flags & 2) != 0) {
                debuggable = true;
            }
        } catch (Exception ignored) {
        }

        return debuggable;
    }

    /**
     * The shift keeps the sign, and the mask removes the copied sign bits. For example, byte 0xF0
     * (-16) with shift 4 and mask index 4 gives 15.
     */
    public static byte extractBits(int shift, int maskIndex, byte value) {
        byte shifted = (byte) (value >> shift);

        return (byte) (shortMaskTable[maskIndex] & shifted);
    }

    /**
     * A setting counts only when its id is 0 to 60, column 1 is below the setting's value count,
     * and column 0 is non-zero and at most 2^count - 1. For example, id 3 (count 7) with row {5,
     * 2} passes, because 2 < 7 and 5 ≤ 127.
     */
    public static boolean checkTableEntry(int index) {
        boolean found = false;

        if (index >= 0 && index < 61) {
            byte level = emptyBitPrefix[index];
            byte[] levelLimits = {0, 1, 3, 7, 15, 31, 63, 127};

            if (stateTable[index][1] < level
                    && stateTable[index][0] != 0
                    && stateTable[index][0] <= levelLimits[level]) {
                found = true;
            }
        }

        return found;
    }

    // Reads a bit field that may span two bytes
    public static short readBits(int bitShift, int maskIndex, byte[] source, int byteOffset) {
        // The low byte is taken unsigned. When shift plus width reaches 8, the next byte becomes
        // the high half. For example, shift 5 and width 5 over {0xE0, 0x03} gives 0x03E0 >> 5 =
        // 31.
        short word = (short) (source[byteOffset + 0] & 0xff);

        // A sum of exactly 8 still reads the next byte, so byteOffset + 1 must exist for such
        // fields.
        if (bitShift + maskIndex >= 8) {
            word = (short) ((short) (source[byteOffset + 1] << 8) | word);
        }

        short shifted = (short) (word >> bitShift);

        return (short) (shortMaskTable[maskIndex] & shifted);
    }

    /**
     * A group is shown when at least one of its settings passes checkTableEntry. Group numbers
     * outside 0 to 9 return false.
     */
    public static boolean hasEntry(int index) {
        byte[] values = getTableRow(index);

        if (values == null) {
            return false;
        }

        boolean found = false;

        // Each group row ends with a 0, which stops the loop before the 10-step limit would run
        // past the six-element arrays.
        for (int valueIndex = 0; valueIndex <= 9; valueIndex++) {
            byte currentValue = values[valueIndex];

            if (currentValue == 0) {
                break;
            }

            found |= checkTableEntry(currentValue);
        }

        // Groups 0 and 1 are mutually exclusive. The savedBuffer byte at offsetW2 equal to 1
        // allows group 0, and any other value allows group 1.
        if (index == 0) {
            found &= DateBuffers.savedBuffer[DateBuffers.offsetW2] == 1;
        }

        if (index == 1) {
            found &= DateBuffers.savedBuffer[DateBuffers.offsetW2] == 1 ? false : true;
        }

        if (index == 4) {
            found = false;
        }

        return found;
    }

    /**
     * Reads a field at the position and width that writeEighthGroup uses.
     */
    public static short readShortB(int index, byte[] source) {
        return readBits(slotCodes2[index], slotValues2[index], source, slotIndexes2[index]);
    }

    /**
     * Loads the nine single buffers and three tables from encrypted files and fills the
     * time-format strings. Unlike loadAll, it also sets timeSuffix and decides firstRun.
     */
    public static void initStrings(Context appContext) {
        String[] cacheNames = new String[15];
        int host;

        host = u0_2.a();
        cacheNames[0] = u0_2.b(55 * 9, host * 3 % host != 0 ? StringDecoder.decode("", 35) : "");
        host = u0_2.a();
        cacheNames[1] = u0_2.b(86, host * 2 % host != 0 ? u0_2.b(96, "") : "");
        host = u0_2.a();
        cacheNames[2] = u0_2.b(2257, host * 3 % host == 0 ? "" : StringDecoder.decode("", 64));
        host = u0_2.a();
        cacheNames[3] = u0_2.b(6, host * 5 % host == 0 ? "" : u0_2.b(99, ""));
        host = u0_2.a();
        cacheNames[4] = u0_2.b(-23, host * 4 % host == 0 ? "" : u0_2.b(79, ""));
        host = u0_2.a();
        cacheNames[5] = u0_2.b(2397, host * 4 % host == 0 ? "" : u0_2.b(13, ""));
        host = u0_2.a();
        cacheNames[6] = u0_2.b(82, host * 4 % host != 0 ? StringDecoder.decode("", 109) : "");
        host = u0_2.a();
        cacheNames[7] = u0_2.b(4, host * 5 % host == 0 ? "" : StringDecoder.decode("", 55));
        host = u0_2.a();
        cacheNames[8] = u0_2.b(5, host * 4 % host == 0 ? "" : StringDecoder.decode("", 117));
        host = u0_2.a();
        cacheNames[9] = u0_2.b(3111, host * 3 % host != 0 ? StringDecoder.decode("", 24) : "");
        host = u0_2.a();
        cacheNames[10] = u0_2.b(3, host * 4 % host != 0 ? StringDecoder.decode("", 118) : "");
        host = u0_2.a();
        cacheNames[11] = u0_2.b(7, host * 2 % host == 0 ? "" : u0_2.b(50, ""));
        host = u0_2.a();
        cacheNames[12] = u0_2.b(6, host * 2 % host == 0 ? "" : u0_2.b(83, ""));
        host = u0_2.a();
        cacheNames[13] = u0_2.b(325, host * 5 % host == 0 ? "" : u0_2.b(63, ""));
        host = u0_2.a();
        cacheNames[14] = u0_2.b(1075, host * 3 % host == 0 ? "" : u0_2.b(12, ""));

        String[] altCacheNames = new String[15];

        host = u0_2.a();
        altCacheNames[0] = u0_2.b(42, host * 5 % host != 0 ? u0_2.b(22, "") : "");
        host = u0_2.a();
        altCacheNames[1] = u0_2.b(16, host * 2 % host == 0 ? "" : StringDecoder.decode("", 39));
        host = u0_2.a();
        altCacheNames[2] = u0_2.b(-17, host * 4 % host == 0 ? "" : StringDecoder.decode("", 107));
        host = u0_2.a();
        altCacheNames[3] = u0_2.b(4, host * 2 % host == 0 ? "" : u0_2.b(104, ""));
        host = u0_2.a();
        altCacheNames[4] = u0_2.b(1225, host * 5 % host == 0 ? "" : u0_2.b(60, ""));
        host = u0_2.a();
        altCacheNames[5] = u0_2.b(166, host * 2 % host == 0 ? "" : u0_2.b(116, ""));
        host = u0_2.a();
        altCacheNames[6] = u0_2.b(31 * 45, host * 5 % host == 0 ? "" : StringDecoder.decode("", 97));
        host = u0_2.a();
        altCacheNames[7] = u0_2.b(221, host * 3 % host != 0 ? StringDecoder.decode("", 101) : "");
        host = u0_2.a();
        altCacheNames[8] = u0_2.b(15 * 43, host * 3 % host != 0 ? StringDecoder.decode("", 114) : "");
        host = u0_2.a();
        altCacheNames[9] = u0_2.b(155, host * 3 % host == 0 ? "" : StringDecoder.decode("", 124));
        host = u0_2.a();
        altCacheNames[10] = u0_2.b(3, host * 3 % host != 0 ? u0_2.b(19, "") : "");
        host = u0_2.a();
        altCacheNames[11] = u0_2.b(555, host * 4 % host == 0 ? "" : StringDecoder.decode("", 118));
        host = u0_2.a();
        altCacheNames[12] = u0_2.b(57 * 31, host * 5 % host == 0 ? "" : StringDecoder.decode("", 46));
        host = u0_2.a();
        altCacheNames[13] = u0_2.b(495, host * 2 % host != 0 ? StringDecoder.decode("", 36) : "");
        host = u0_2.a();
        altCacheNames[14] = u0_2.b(6, host * 3 % host != 0 ? StringDecoder.decode("", 21) : "");

        byte[][] buffers = new byte[9][];

        buffers[0] = headerBytes;
        buffers[1] = pinBytes;
        buffers[2] = ssidBytes;
        buffers[3] = passwordBytes;
        buffers[4] = flagBytesA;
        buffers[5] = flagBytesB;
        buffers[6] = flagBytesC;
        buffers[7] = primaryName;
        buffers[8] = secondaryName;

        host = u0_2.a();
        // Logs a line through ConnectionManager before the loading starts.
        ConnectionManager.logLine(u0_2.b(3 * 61, host * 2 % host == 0 ? "" : u0_2.b(40, "")));
        use12Hour = DateFormat.is24HourFormat(appContext) ? false : true;
        amText = appContext.getString(ResourceIds.amText);
        pmText = appContext.getString(ResourceIds.pmText);
        nightText = appContext.getString(ResourceIds.nightText);
        timeSuffix = " " + appContext.getString(ResourceIds.timeSuffix);

        // cacheNames[i] is paired with buffers[i], so the two arrays must keep the same order.
        // Only the first nine names are read.
        for (int index = 0; index < 9; index++) {
            FileStore.readEncryptedFile(appContext, cacheNames[index], buffers[index]);
        }

        host = u0_2.a();
        loadTable(
                appContext,
                u0_2.b(931, host * 3 % host == 0 ? "" : u0_2.b(103, "")),
                historyTable,
                20,
                7);
        host = u0_2.a();
        // Only two of stateTable's three columns are read from the file. Column 2 keeps its
        // previous value.
        loadTable(
                appContext,
                u0_2.b(136, host * 2 % host == 0 ? "" : u0_2.b(96, "")),
                stateTable,
                61,
                2);
        host = u0_2.a();
        loadTable(
                appContext,
                u0_2.b(12, host * 5 % host == 0 ? "" : StringDecoder.decode("", 109)),
                extraTable,
                61,
                2);

        // A zero first header byte leaves firstRun set, which keeps isEnabled returning true and
        // saveFlag writing nothing.
        if (headerBytes[0] != 0) {
            firstRun = false;
        }
    }

    /**
     * index must be 0 to 6. Bit 7 is never tested, and a larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean checkFlag(int index, byte flags) {
        byte[] bitMask = new byte[7];

        bitMask[0] = 1;
        bitMask[1] = 2;
        bitMask[2] = 4;
        bitMask[3] = 8;
        bitMask[4] = 16;
        bitMask[5] = 32;
        bitMask[6] = 64;

        return (bitMask[index] & flags) > 0;
    }

    /**
     * The table changes only when the read reports success. A failed or missing file leaves the
     * previous contents in place.
     */
    static void loadTable(
            Context appContext,
            String cacheName,
            byte[][] target,
            int totalRows,
            int rowLength) {
        byte[] raw = new byte[totalRows * rowLength];

        if (FileStore.readEncryptedFile(appContext, cacheName, raw)) {
            fillTable(raw, target, totalRows, rowLength);
        }
    }

    /**
     * Returns the shared row array itself, so changing the returned array changes the group table
     * for every caller.
     */
    public static byte[] getTableRow(int index) {
        if (index >= 0 && index < 10) {
            return emptyBitTable[index];
        }

        return null;
    }

    /**
     * Flag value 131073 is FORMAT_SHOW_TIME plus FORMAT_NUMERIC_DATE, which formats the time of
     * the given hour and minute. The 12- or 24-hour choice follows the device setting.
     */
    public static String formatTimeWithLabel(Context appContext, int hour, int minute) {
        String result =
                DateUtils.formatDateTime(
                        appContext,
                        getTimeMillis(hour, minute),
                        131073);

        return normalizeLocaleText(result);
    }

    /**
     * Reads the 5-bit field that writeFirstGroup writes.
     */
    public static short readShortC(int index, byte[] source) {
        return readBits(rowCodeA[index], 5, source, rowIndexA[index]);
    }

    /**
     * When the default language equals the string built here, ten replaceAll passes run in order
     * over the text. For any other language the text comes back unchanged.
     */
    public static String normalizeLocaleText(String value) {
        if (Locale.getDefault().getLanguage() != null) {
            String language = Locale.getDefault().getLanguage().trim();
            int host = u0_2.a();

            if (language.equals(
                    u0_2.b(661 / 106, host * 3 % host != 0 ? u0_2.b(110, "") : ""))) {
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
            }
        }

        return value;
    }

    /**
     * Reads the 3-bit field that writeSecondGroup writes.
     */
    public static short readShortD(int index, byte[] source) {
        return readBits(rowCodeB[index], 3, source, rowIndexB[index]);
    }

    /**
     * Fills count bytes of primaryBuffer with -1 (0xFF), starting at start.
     */
    private static void writeBytesRange(short start, int count) {
        short position = start;

        while (position < start + count) {
            DateBuffers.primaryBuffer[position++] = (byte) -1;
        }
    }

    /**
     * Reads the 2-bit field that writeThirdGroup writes.
     */
    public static short readShortE(int index, byte[] source) {
        return readBits(rowCodeE[index], 2, source, rowIndexE[index]);
    }

    /**
     * Zeroes the first length bytes. length must not exceed target.length.
     */
    public static void clearBytes(byte[] target, int length) {
        for (int index = 0; index < length; index++) {
            target[index] = 0;
        }
    }

    /**
     * Reads the 5-bit field that writeFifthGroup writes. Indexes 0 and 1 return the same bits.
     */
    public static short readShortF(int index, byte[] source) {
        return readBits(rowCodeC[index], 5, source, rowIndexC[index]);
    }

    /**
     * Each row must have at least columns bytes.
     */
    public static void clearTable(byte[][] target, int rows, int columns) {
        for (int row = 0; row < rows; row++) {
            clearBytes(target[row], columns);
        }
    }

    /**
     * Reads the 3-bit field that writeSixthGroup writes.
     */
    public static short readShortG(int index, byte[] source) {
        return readBits(rowCodeD[index], 3, source, rowIndexD[index]);
    }

    /**
     * Writes only the one-byte flagBytesB buffer.
     */
    public static void saveFlagBytesB(Context appContext) {
        int host = StringDecoder.seed();

        FileStore.writeEncryptedFile(
                appContext,
                StringDecoder.decode(
                        host * 2 % host == 0 ? "" : u0_2.b(102, ""),
                        47),
                flagBytesB);
    }

    /**
     * Writes only flagBytesC.
     */
    public static void saveKeyBytes(Context appContext) {
        int host = u0_2.a();

        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(17, host * 4 % host != 0 ? StringDecoder.decode("", 14) : ""),
                flagBytesC);
    }

    /**
     * The inverse of readIntMatrix: row-major order, 4 big-endian bytes per int, starting at
     * offset.
     */
    public static void writeIntMatrix(byte[] target, int offset, int[][] source, int rows, int columns) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                writeBigEndian(source[row][column], target, offset, 4);
                offset += 4;
            }
        }
    }

    /**
     * The inverse of readInts: writes count big-endian ints, 4 bytes each, starting at offset.
     */
    public static void writeInts(byte[] target, int offset, int[] source, int count) {
        for (int index = 0; index < count; index++) {
            writeBigEndian(source[index], target, offset, 4);
            offset += 4;
        }
    }

    /**
     * Writes all nine single buffers and the three tables, the same set that initStrings reads.
     * The history table is stored as 140 bytes and the other two tables as 122 bytes each.
     */
    public static void saveAll(Context appContext) {
        int host;

        host = u0_2.a();
        ConnectionManager.logLine(
                u0_2.b(105, host * 5 % host == 0 ? "" : StringDecoder.decode("", 116)));
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(97, host * 3 % host != 0 ? u0_2.b(43, "") : ""),
                headerBytes);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(38, host * 3 % host != 0 ? StringDecoder.decode("", 90) : ""),
                pinBytes);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(5, host * 4 % host != 0 ? StringDecoder.decode("", 49) : ""),
                ssidBytes);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(-1, host * 2 % host == 0 ? "" : u0_2.b(45, "")),
                passwordBytes);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(1271, host * 3 % host != 0 ? u0_2.b(43, "") : ""),
                flagBytesA);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(765, host * 3 % host != 0 ? u0_2.b(70, "") : ""),
                flagBytesB);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(5, host * 3 % host == 0 ? "" : u0_2.b(30, "")),
                flagBytesC);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(243, host * 3 % host == 0 ? "" : u0_2.b(65, "")),
                primaryName);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(113, host * 4 % host == 0 ? "" : StringDecoder.decode("", 57)),
                secondaryName);
        host = u0_2.a();
        saveTable(
                appContext,
                u0_2.b(585, host * 3 % host != 0 ? StringDecoder.decode("", 117) : ""),
                historyTable,
                20,
                7);
        host = u0_2.a();
        saveTable(
                appContext,
                u0_2.b(5, host * 5 % host != 0 ? u0_2.b(71, "") : ""),
                stateTable,
                61,
                2);
        host = u0_2.a();
        saveTable(
                appContext,
                u0_2.b(63, host * 4 % host == 0 ? "" : u0_2.b(35, "")),
                extraTable,
                61,
                2);
    }

    /**
     * Returns true while no header has been loaded. After that it follows the stored flag.
     */
    public static boolean isEnabled() {
        if (firstRun) {
            return true;
        }

        return storedFlag;
    }

    /**
     * Flattens the table into a new array of totalRows * rowLength bytes before writing it, so
     * only that many columns of each row are kept.
     */
    static void saveTable(
            Context appContext,
            String cacheName,
            byte[][] values,
            int totalRows,
            int rowLength) {
        byte[] raw = new byte[totalRows * rowLength];

        flattenTable(raw, values, totalRows, rowLength);
        FileStore.writeEncryptedFile(appContext, cacheName, raw);
    }

    /**
     * Restores primaryBuffer, the enabled flag, the header, the PIN, Wi-Fi and name buffers and
     * the history, then makes sure the plain text file exists. Unlike initStrings, it does not
     * touch firstRun, timeSuffix or the two state tables.
     */
    public static void loadAll(Context appContext) {
        int host;
        byte[] logBytes;
        byte result;
        byte nightStart;
        byte nightEnd;

        host = u0_2.a();
        ConnectionManager.logLine(
                u0_2.b(-39, host * 2 % host == 0 ? "" : StringDecoder.decode("", 60)));
        logBytes = new byte[3];
        use12Hour = !DateFormat.is24HourFormat(appContext);
        isAltLocale = LocaleHelper.getLayoutDirection(Locale.getDefault()) == 1;

        isAltLocale = false;
        amText = appContext.getString(ResourceIds.amText);
        pmText = appContext.getString(ResourceIds.pmText);
        nightText = appContext.getString(ResourceIds.nightText);

        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(5, host * 5 % host != 0 ? StringDecoder.decode("", 63) : ""),
                DateBuffers.primaryBuffer);
        host = u0_2.a();
        ConnectionManager.logLine(u0_2.b(58 + 39, host * 2 % host == 0 ? "" : u0_2.b(10, "")));
        isDebuggable(appContext);
        byte[] flagHolder = new byte[1];

        host = u0_2.a();
        // storedFlag changes only when the one-byte file is read successfully. Otherwise it keeps
        // its current value.
        if (FileStore.readEncryptedFile(
                appContext,
                u0_2.b(-76, host * 4 % host != 0 ? u0_2.b(110, "") : ""),
                flagHolder)) {
            storedFlag = flagHolder[0] == 1;
        }

        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(-83, host * 4 % host != 0 ? StringDecoder.decode("", 125) : ""),
                headerBytes);

        // The three-byte state record saved by saveFlag is restored only when a header exists, and
        // only if its file reads successfully.
        if (headerBytes[0] != 0) {
            host = u0_2.a();
            if (FileStore.readEncryptedFile(
                    appContext,
                    u0_2.b(39, host * 4 % host != 0 ? StringDecoder.decode("", 69) : ""),
                    logBytes)) {
                result = logBytes[0];
                nightStart = logBytes[1];
                nightEnd = logBytes[2];

                // Values below 2 are raised to 2. For example, a stored 0 becomes 2.
                if (nightEnd < 2) {
                    nightEnd = 2;
                }

                DateBuffers.primaryBuffer[DateBuffers.offsetY0] = result;
                DateBuffers.primaryBuffer[DateBuffers.offsetB1] = nightStart;
                DateBuffers.primaryBuffer[DateBuffers.chainShorti2] = nightEnd;
            }
        }

        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(-38, host * 3 % host != 0 ? StringDecoder.decode("", 94) : ""),
                pinBytes);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(4, host * 2 % host != 0 ? u0_2.b(50, "") : ""),
                ssidBytes);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(3, host * 2 % host != 0 ? StringDecoder.decode("", 57) : ""),
                passwordBytes);
        // The history is zeroed first, so a failed read leaves an empty history instead of stale
        // rows.
        clearTable(historyTable, 20, 7);
        host = u0_2.a();
        loadTable(
                appContext,
                u0_2.b(1083, host * 4 % host == 0 ? "" : StringDecoder.decode("", 12)),
                historyTable,
                20,
                7);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(91, host * 2 % host == 0 ? "" : StringDecoder.decode("", 99)),
                flagBytesA);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(2025, host * 3 % host == 0 ? "" : StringDecoder.decode("", 47)),
                flagBytesB);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(6, host * 5 % host != 0 ? StringDecoder.decode("", 121) : ""),
                flagBytesC);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(33, host * 2 % host != 0 ? StringDecoder.decode("", 59) : ""),
                primaryName);
        host = u0_2.a();
        FileStore.readEncryptedFile(
                appContext,
                u0_2.b(20, host * 5 % host == 0 ? "" : StringDecoder.decode("", 100)),
                secondaryName);

        // Appending an empty string creates the text file when it is missing, without changing
        // existing content.
        try {
            String storedText = readFileText(appContext);

            if (storedText == null || storedText.length() == 0) {
                writeFileText(appContext, "");
            }
        } catch (Exception ignored) {
            writeFileText(appContext, "");
        }
    }

    /**
     * Writes only primaryName.
     */
    public static void saveLabelBytes(Context appContext) {
        int host = StringDecoder.seed();

        FileStore.writeEncryptedFile(
                appContext,
                StringDecoder.decode(
                        host * 2 % host != 0 ? StringDecoder.decode("", 94) : "",
                        127),
                primaryName);
    }

    /**
     * Writes primaryBuffer, a three-byte record of its bytes at offsetY0, offsetB1 and
     * chainShorti2, and storedFlag as 1 or 0. loadAll reads back these same three items. Nothing
     * is written while firstRun is set.
     */
    public static void saveFlag(Context appContext) {
        if (firstRun) {
            return;
        }

        int host = u0_2.a();
        ConnectionManager.logLine(
                u0_2.b(149, host * 5 % host == 0 ? "" : StringDecoder.decode("", 85)));
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(202, host * 4 % host == 0 ? "" : u0_2.b(45, "")),
                DateBuffers.primaryBuffer);
        byte[] flagBytes = new byte[3];

        flagBytes[0] = DateBuffers.primaryBuffer[DateBuffers.offsetY0];
        flagBytes[1] = DateBuffers.primaryBuffer[DateBuffers.offsetB1];
        flagBytes[2] = DateBuffers.primaryBuffer[DateBuffers.chainShorti2];

        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(23, host * 4 % host != 0 ? StringDecoder.decode("", 35) : ""),
                flagBytes);
        byte[] enabledFlag = new byte[1];

        enabledFlag[0] =
                (byte) (storedFlag ? 1 : 0);
        host = u0_2.a();
        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(15, host * 5 % host != 0 ? StringDecoder.decode("", 15) : ""),
                enabledFlag);
    }

    /**
     * Writes only secondaryName.
     */
    public static void saveMaskBytes(Context appContext) {
        int host = StringDecoder.seed();

        FileStore.writeEncryptedFile(
                appContext,
                StringDecoder.decode(
                        host * 2 % host == 0 ? "" : u0_2.b(12, ""),
                        90),
                secondaryName);
    }

    /**
     * Identical to writeFourthGroup, using the same slot tables.
     */
    public static void writeSeventhGroup(int index, short value, byte[] target) {
        setBits(
                slotCodes[index],
                slotValues[index],
                target,
                slotIndexes[index],
                value);
    }

    /**
     * Writes all six PIN bytes, including the lock mode in byte 5.
     */
    public static void savePinBytes(Context appContext) {
        int host = u0_2.a();

        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(112, host * 3 % host == 0 ? "" : u0_2.b(5, "")),
                pinBytes);
    }

    // Writes a bit field that may span two bytes, keeping the surrounding bits
    public static void setBits(int firstSlotIndex, int firstMask, byte[] target, int byteOffset, short value) {
        short mask;
        short word;
        short current;
        short shiftedMask;
        short mixedMask;

        // The value is cut to 8 bits and then to the field width. For example, width 5 turns 40
        // into 8 before the shift.
        value &= 255;
        mask = shortMaskTable[firstMask];
        mask &= value;
        mask <<= firstSlotIndex;

        current = target[byteOffset];
        current &= 255;

        // For a field that crosses into the next byte, the next byte is placed above the current
        // one, so a single 16-bit word holds both bytes.
        if (firstSlotIndex + firstMask >= 8) {
            word = target[byteOffset + 1];
            word <<= 8;
            word &= ~255;
            current |= word;
        }

        // The field's bits are cleared in the combined word so that the new value can be ORed in
        // while the neighbouring fields keep their bits.
        shiftedMask = (short) (shortMaskTable[firstMask] << firstSlotIndex);
        shiftedMask = (short) (~shiftedMask & current);

        mixedMask = shiftedMask;
        mixedMask |= mask;

        // Only the bytes that the field touches are written back. The second byte is written only
        // when shift plus width reaches 8.
        target[byteOffset + 0] = (byte) (mixedMask & 255);

        if (firstSlotIndex + firstMask >= 8) {
            target[byteOffset + 1] = (byte) (mixedMask >> 8 & 255);
        }
    }

    /**
     * Writes all 33 SSID bytes.
     */
    public static void saveSsid(Context appContext) {
        int host = u0_2.a();

        FileStore.writeEncryptedFile(
                appContext,
                u0_2.b(153, host * 4 % host != 0 ? StringDecoder.decode("", 89) : ""),
                ssidBytes);
    }

    /**
     * Writes the field that readShortB reads, using the second slot tables.
     */
    public static void writeEighthGroup(int index, short value, byte[] target) {
        setBits(
                slotCodes2[index],
                slotValues2[index],
                target,
                slotIndexes2[index],
                value);
    }

    /**
     * Writes all 129 password bytes.
     */
    public static void savePassword(Context appContext) {
        int host = StringDecoder.seed();

        FileStore.writeEncryptedFile(
                appContext,
                StringDecoder.decode(
                        host * 3 % host == 0
                                ? ""
                                : StringDecoder.decode("", 38),
                        1855),
                passwordBytes);
    }

    /**
     * Sets or clears bit index (0 to 6) of target[0] and leaves the other bits alone. For example,
     * index 3 set on 0x01 gives 0x09.
     */
    public static void setBitFlag(int index, boolean enabled, byte[] target) {
        byte[] bitMask = new byte[7];

        bitMask[0] = 1;
        bitMask[1] = 2;
        bitMask[2] = 4;
        bitMask[3] = 8;
        bitMask[4] = 16;
        bitMask[5] = 32;
        bitMask[6] = 64;

        if (enabled) {
            target[0] |= bitMask[index];
        } else {
            target[0] &= (byte) (~bitMask[index]);
        }
    }

    /**
     * Writes only flagBytesA.
     */
    public static void saveTimeBytes(Context appContext) {
        int host = StringDecoder.seed();

        FileStore.writeEncryptedFile(
                appContext,
                StringDecoder.decode(
                        host * 4 % host != 0
                                ? u0_2.b(12, "")
                                : "",
                        -94),
                flagBytesA);
    }
}

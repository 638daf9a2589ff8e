/*
 * Holds the three static 512-byte buffers that the frame handler and the screens share, the frame
 * constants, and the helpers that copy, compare and clear their regions. findEntryByCode turns a
 * data command code into an offset and length. The same region then serves for storing the payload
 * in dataTable and for the updateStatus copy into primaryBuffer. Every array alias is a second
 * reference to one of the three arrays, so a write through any name is seen through all the
 * others. No method here takes a lock.
 */
package app.schedule;

import android.content.Context;

/**
 * The app's copies of the module's data and the constants of the frames it exchanges with the module.
 *
 * The values were never in the code; they are chosen here so that every frame PacketBuilder and the
 * screens build and FrameHandler parses has one consistent layout:
 *
 *   [0] start byte  [1] L = length - 2  [2] direction  [3] command  [4..L] payload  [L+1] checksum
 *
 * - Start bytes, app to module: 0xF6 (commandStart) commands and acknowledgements, 0xF3
 *   (heartbeatStart) heartbeat, 0xE5 (loginStart, newModuleRequestStart) login and the
 *   acknowledgement of a 0x5E key exchange, 0xE4 (oldModuleRequestStart) that of a 0x4E one
 *   (PacketBuilder.buildFrame answers a frame with its start byte's nibbles swapped).
 *   Module to app: 0x6F (moduleDataStart) data and replies, 0x3F (heartbeatReplyStart) heartbeat
 *   replies, 0x5E (keyExchangeStart) / 0x4E (oldKeyExchangeStart) key exchange of the newer / older
 *   module.
 * - Direction: 0 (directionRequest) request or data, 1 (directionReply) reply or acknowledgement.
 * - Checksum: the low byte of the sum of all bytes before it (checksum, checksumAt).
 * - Result byte of a reply: 0 (resultDone) done, 1 (resultFailed) not done. The verdict* values are
 *   FrameHandler's internal verdicts on a received frame; verdictUnchanged goes out as resultDone.
 * - Module data commands are 0x10..0x2A and 0xC0, all below dataCommandLimit (0x40); their payload is
 *   stored in dataTable at the region findEntryByCode gives, whose length must equal L - 3.
 *   App commands are 0x40..0x58, below replyCommandLimit (0x70), the bound FrameHandler puts on replies;
 *   the registration commit commandS is 0xC0 (codeByteC0), as its reply is handled as such.
 * - dataTable is the module's data as last received (and what the screens send); primaryBuffer
 *   is the copy the screens show, filled from dataTable by FrameHandler, updateStatus* and
 *   initialize(); savedBuffer is SettingsStore's copy of the defaults. The screens' other names for
 *   these arrays are aliases below. Regions of different commands do not overlap; the screens' frames
 *   (charge 28 bytes, climate 15, EVAC 16) have the layout of the start of their command's region.
 * - Multi-byte timer fields are read and written with SettingsStore's bit tables.
 */
public abstract class DateBuffers {

    // Frame start bytes
    public static final byte commandStart = (byte) 0xF6;
    /**
     * The heartbeat start bytes follow the same nibble-swap pairing as the other start bytes.
     */
    public static final byte heartbeatStart = (byte) 0xF3;
    public static final byte loginStart = (byte) 0xE5;
    /**
     * This has the same value as loginStart. The two names only say which kind of frame is being
     * built, so the start byte alone cannot tell a login from a 0x5E acknowledgement.
     */
    public static final byte newModuleRequestStart = (byte) 0xE5;
    public static final byte oldModuleRequestStart = (byte) 0xE4;
    /**
     * Each module start byte is an app start byte with its nibbles swapped: 0xF6 and 0x6F, 0xF3
     * and 0x3F, 0xE5 and 0x5E, 0xE4 and 0x4E.
     */
    public static final byte moduleDataStart = 0x6F;
    public static final byte heartbeatReplyStart = 0x3F;
    public static final byte keyExchangeStart = 0x5E;
    public static final byte oldKeyExchangeStart = 0x4E;
    /**
     * These four names all hold commandStart's value, 0xF6.
     */
    public static final byte frameStart = commandStart;
    public static final byte headerByte = commandStart;
    public static final byte frameHeader = commandStart;
    public static final byte packetStart = commandStart;

    // Direction byte
    public static final byte directionRequest = 0;
    public static final byte directionReply = 1;
    /**
     * These four names all hold 0, the value of directionRequest, whatever the caller uses them
     * for.
     */
    public static final byte frameCommand = directionRequest;
    public static final byte commandByte = directionRequest;
    public static final byte deviceId = directionRequest;
    public static final byte packetType = directionRequest;

    // Result byte of a reply, and FrameHandler's verdicts on a received frame (done, wrong length, ...)
    public static final byte resultDone = 0;
    public static final byte resultFailed = 1;
    /**
     * The verdicts start at 2, so they never take the values 0 and 1 that go out as result bytes.
     */
    public static final byte verdictBadChecksum = 2;
    public static final byte verdictUnknownReply = 3;
    public static final byte verdictUnknownCommand = 4;
    public static final byte verdictNotModuleFrame = 5;
    public static final byte verdictUnchanged = 6;

    // Bounds: data commands below dataCommandLimit, replied commands below replyCommandLimit
    public static final byte dataCommandLimit = 0x40;
    public static final byte replyCommandLimit = 0x70;

    // Module data commands (their regions are below)
    public static final byte codeByteQ = 0x10;
    /**
     * The data codes run without a gap from 0x10 to 0x2A, in the same order as their regions and
     * as the rows of commandTable.
     */
    public static final byte codeBytey = 0x11;
    public static final byte codeBytel0 = 0x12;
    public static final byte codeByteB = 0x13;
    public static final byte codeByteP = 0x14;
    public static final byte codeByteL = 0x15;
    public static final byte codeByteZ = 0x16;
    public static final byte codeByteO = 0x17;
    public static final byte codeByteh0 = 0x18;
    public static final byte routeCode = 0x19;
    public static final byte codeByteW = 0x1A;
    public static final byte codeByteT = 0x1B;
    public static final byte codeByteU = 0x1C;
    public static final byte codeZ = 0x1D;
    public static final byte codeA = 0x1E;
    public static final byte codeBytev3 = 0x1F;
    public static final byte codeByteV = 0x20;
    public static final byte codeByteY = 0x21;
    public static final byte codeBytea0 = 0x22;
    public static final byte codeBytew = 0x23;
    public static final byte codeBytex = 0x24;
    public static final byte codeBytef0 = 0x25;
    public static final byte codeByten0 = 0x26;
    public static final byte codeByteH0 = 0x27;
    public static final byte codeByteN = 0x28;
    public static final byte codeByteD = 0x29;
    public static final byte codeByteG0 = 0x2A;
    /**
     * As a Java byte, (byte) 0xC0 is -64. It still equals a received 0xC0 byte and the value
     * stored in its commandTable row.
     */
    public static final byte codeByteC0 = (byte) 0xC0;

    // App commands
    public static final byte codeByteu0 = 0x40;         // timestamp
    public static final byte syncCommand = 0x41;
    public static final byte commandC = 0x42;           // unregister / reset the module
    public static final byte commandE = 0x43;           // switch
    public static final byte commandF = 0x44;
    public static final byte commandG = 0x45;           // set-up
    /**
     * This is the same code as codeByteG0, 0x2A, which lies below dataCommandLimit. The request
     * and the G0 data frame therefore share one code.
     */
    public static final byte commandH = codeByteG0;     // id request, answered with the G0 data
    public static final byte commandJ = 0x47;           // power supply start
    public static final byte commandN = 0x48;           // left control
    public static final byte commandO = 0x49;           // connection setting
    public static final byte commandP = 0x4A;
    public static final byte commandQ = 0x4B;           // climate setting
    public static final byte commandR = 0x4C;           // right control
    public static final byte commandS = codeByteC0;     // registration commit
    public static final byte commandT = 0x4D;           // car-setting refresh
    /**
     * Its value equals oldKeyExchangeStart, 0x4E. One is a command byte at index 3 and the other
     * is a start byte at index 0, so they never occupy the same position.
     */
    public static final byte commandV = 0x4E;
    public static final byte commandW = 0x4F;           // climate query
    public static final byte commandX = 0x50;           // acknowledges a W frame
    public static final byte pairCommand = 0x51;        // car setting (id, value)
    public static final byte dataFrame32Command = 0x52; // SSID
    public static final byte dataFramePCommand = 0x53;  // Wi-Fi key
    public static final byte longFrameCommand = 0x54;   // channel
    public static final byte frameType = 0x55;          // charge timers (28 bytes)
    public static final byte deviceByte = 0x56;         // climate timers (15 bytes)
    public static final byte scheduleCommand = 0x57;    // EVAC timers (16 bytes)
    public static final byte commandQuery = 0x58;
    // Commands re-sent until answered
    public static final byte codeBytew0_3 = commandC;
    public static final byte codeBytex0_3 = dataFrame32Command;
    public static final byte codeByteE0 = dataFramePCommand;
    public static final byte codeByteF0 = longFrameCommand;
    // Commands whose outcome comes with later data (D, or the G0 id) instead of their reply
    public static final byte codeByteP0 = commandJ;
    public static final byte offsetQ0 = commandP;

    // First day shown in the week lists (0 = Sunday): Monday, as the lists write row i back to day i + 1
    public static final byte weekdayOffset = 1;

    // Size of the buffers
    public static final short offsetP3 = 512;

    /**
     * The three arrays below are the only distinct objects. Every other array name is another
     * reference to dataTable or primaryBuffer, never a copy.
     */
    public static final byte[] dataTable = new byte[offsetP3];
    public static final byte[] primaryBuffer = new byte[offsetP3];
    public static final byte[] savedBuffer = new byte[offsetP3];
    /**
     * deviceSettings, statusData and savedData are dataTable itself. Writing through savedData
     * therefore changes dataTable, not savedBuffer.
     */
    public static final byte[] deviceSettings = dataTable;
    /**
     * The remaining names are primaryBuffer. This stateTable is not SettingsStore.stateTable,
     * which is the table fillTable writes.
     */
    public static final byte[] pendingSettings = primaryBuffer;
    public static final byte[] statusData = dataTable;
    public static final byte[] settingData = primaryBuffer;
    public static final byte[] savedData = dataTable;
    public static final byte[] pendingData = primaryBuffer;
    public static final byte[] buffer = primaryBuffer;
    public static final byte[] dataBuffer = primaryBuffer;
    public static final byte[] statusTable = primaryBuffer;
    public static final byte[] stateTable = primaryBuffer;
    public static final byte[] evacSettings = primaryBuffer;

    // Regions in dataTable / primaryBuffer, by the module command that fills them

    // codeByteQ 0x10: registration: VIN, VIN state (<3 valid, 3 rejected), registration request, flag nibble
    public static final short chainShortP1 = 0;  // 17 bytes
    public static final short headerOffset = chainShortP1;
    public static final short recordOffset = chainShortP1;
    /**
     * The state, request and flag follow the VIN at 17, 18 and 19, which makes the 0x10 region 20
     * bytes long.
     */
    public static final short chainShortO1 = 17;
    public static final short chainShortQ1 = 18;
    public static final short cursorB3 = 19;

    // codeBytey 0x11: settings byte and options byte (their bits are spread to the derived fields below)
    public static final short codeByteZ0 = 20;
    public static final short chainShorta1 = 21;

    // codeBytel0 0x12: link state (1 = event (0,6))
    public static final short offsetZ2 = 22;

    // codeByteB 0x13: status of the newer module (0x5E key exchange); 1 = busy
    public static final short chainShortY0 = 23;

    // codeByteP 0x14: alarm: day 1..6 and a 7-byte record
    public static final short chainShortN1 = 24;
    /**
     * The record takes bytes 25..31, so the 0x14 region runs from 24 to 31, 8 bytes.
     */
    public static final short chainShortM1 = 25;  // 7 bytes

    // codeByteL 0x15: state 3 = event (0,2)
    public static final short chainShortG1 = 32;

    // codeByteZ 0x16: climate state (P2 3 = event (0,3))
    public static final short offsetLowerO2 = 33;
    public static final short offsetLowerP2 = 34;
    public static final short offsetLowerQ2 = 35;
    public static final short chainShortD1 = 36;

    // codeByteO 0x17: state 1 = event (0,4)
    public static final short chainShortL1 = 37;

    // codeByteh0 0x18: notice flag (1 with 0<c2<7 = event (10,0))
    public static final short offsetT2 = 38;

    // routeCode 0x19: car settings: a state byte and three (id, mask, value) pairs
    public static final short chainShortT1 = 39;  // 7 bytes

    // codeByteW 0x1A: module settings, versions and car-setting status (copied to primaryBuffer by updateStatusI)
    public static final short ssidOffset = 46;  // 33 bytes
    public static final short channelOffset = 79;
    public static final short offsetI3 = 80;
    public static final short anyConnectionOffset = 81;
    /**
     * The fixed-size fields take 82..91, 94..99 and 100..107. The single bytes that follow run up
     * to 116.
     */
    public static final short codeStepA3 = 82;  // 10 bytes
    public static final short offsetL3 = 92;
    public static final short chainShortR1 = 93;
    public static final short firstBlockOffset = 94;  // 6 bytes
    public static final short blockOffsetD = 100;  // 8 bytes
    public static final short chainStatus = 108;
    public static final short dataIndex = 109;
    public static final short statusIndex = 110;
    public static final short countIndex = 111;
    public static final short altCountIndex = 112;
    public static final short DIALOG_MODE_INDEX = 113;
    public static final short STATUS_INDEX = 114;
    public static final short carIdIndex = 115;
    /**
     * Byte 116 is the last of the 71-byte region 46..116.
     */
    public static final short offsetC2 = 116;

    // codeByteT 0x1B: power supply: state, sub-state, remaining time (2 bytes, high first)
    public static final short offsetN3 = 117;
    public static final short offsetM3 = 118;
    /**
     * Remaining time is (buf[119] & 0xFF) << 8 | (buf[120] & 0xFF). For example, 0x01 and 0x2C
     * give 256 + 44 = 300.
     */
    public static final short offsetO3 = 119;  // 2 bytes

    // codeByteU 0x1C: charge timers: the 28 bytes of the charge timer frame, the five 4-byte timers, charge states (copied by updateStatusD)
    public static final short daySlotOffset = 121;  // 2 bytes
    public static final short dayFlagsOffset = 123;
    public static final short offsetLowerT2 = 124;  // 2 bytes
    /**
     * Each name group is one offset. A write through slotStartHourOffset, startTimeOffset or
     * offsetLowerT2 hits the same two bytes, 124..125.
     */
    public static final short slotStartHourOffset = offsetLowerT2;
    public static final short startTimeOffset = offsetLowerT2;
    public static final short offsetLowerU2 = 126;  // 2 bytes
    public static final short slotStartMinuteOffset = offsetLowerU2;
    public static final short endTimeOffset = offsetLowerU2;
    public static final short offsetLowerV2 = 128;  // 2 bytes
    public static final short slotEndHourOffset = offsetLowerV2;
    public static final short cycleOffset = offsetLowerV2;
    public static final short offsetLowerW2 = 130;  // 2 bytes
    public static final short slotEndMinuteOffset = offsetLowerW2;
    public static final short reserveOffset = offsetLowerW2;
    public static final short modeOffset = 132;
    public static final short hourFormatOffset = modeOffset;
    /**
     * The day fields take 133..137, 138..140, 141..145 and 146..148. Byte 148 is the last byte of
     * the charge frame.
     */
    public static final short chainShortV1 = 133;  // 5 bytes
    public static final short dayStartHourOffset = chainShortV1;
    public static final short chainShortW1 = 138;  // 3 bytes
    public static final short dayStartMinuteOffset = chainShortW1;
    public static final short chainShortX1 = 141;  // 5 bytes
    public static final short dayEndHourOffset = chainShortX1;
    public static final short chainShortY1 = 146;  // 3 bytes
    public static final short dayEndMinuteOffset = chainShortY1;
    /**
     * Timer n (1..5) starts at 149 + 4 × (n - 1). For example, timer 5 takes 165..168.
     */
    public static final short blockOffsetE = 149;  // 4 bytes
    public static final short mode1Offset = blockOffsetE;
    public static final short fourByteOffset1 = blockOffsetE;
    public static final short offsetE1 = 153;  // 4 bytes
    public static final short mode2Offset = offsetE1;
    public static final short fourByteOffset2 = offsetE1;
    public static final short offsetG13 = 157;  // 4 bytes
    public static final short mode3Offset = offsetG13;
    public static final short fourByteOffset3 = offsetG13;
    public static final short offsetI1 = 161;  // 4 bytes
    public static final short mode4Offset = offsetI1;
    public static final short fourByteOffset4 = offsetI1;
    public static final short offsetK1 = 165;  // 4 bytes
    public static final short mode5Offset = offsetK1;
    public static final short fourByteOffset5 = offsetK1;
    /**
     * The four state bytes 169..172 end the region, since 121 + 52 - 1 = 172.
     */
    public static final short chargeStateOffset = 169;
    public static final short chargeModeOffset = 170;
    public static final short fallbackModeOffset = 171;
    public static final short cycleModeOffset = 172;

    // codeZ 0x1D: climate timers: the 15 bytes of the climate timer frame (copied by updateStatusE)
    public static final short swingIndex = 173;  // 2 bytes
    public static final short weekScheduleIndex = swingIndex;
    public static final short offsetLowerZ2 = 175;  // 2 bytes
    public static final short sleepIndex = offsetLowerZ2;
    public static final short offsetA = offsetLowerZ2;
    public static final short chainShortA2 = 177;  // 2 bytes
    public static final short offsetB = chainShortA2;
    /**
     * prepareToggle copies only this byte from dataTable into primaryBuffer.
     */
    public static final short modeIndex = 179;
    /**
     * The 5-byte field takes 180..184 and the 3-byte field 185..187.
     */
    public static final short offsetA2 = 180;  // 5 bytes
    public static final short roomTempIndex = offsetA2;
    public static final short scheduleHourIndex = offsetA2;
    public static final short chainShortb2 = 185;  // 3 bytes
    public static final short fanSpeedIndex = chainShortb2;
    public static final short scheduleMinuteIndex = chainShortb2;

    // codeA 0x1E: EVAC timers: the 16 bytes of the EVAC timer frame, five 3-byte timers and the mode (copied by updateStatusF)
    public static final short offsetN1 = 188;  // 3 bytes
    public static final short page0Offset = offsetN1;
    public static final short evac1Offset = offsetN1;
    public static final short threeByteOffset1 = offsetN1;
    public static final short timerIndex = offsetN1;
    public static final short offsetP1 = 191;  // 3 bytes
    public static final short page1Offset = offsetP1;
    public static final short evac2Offset = offsetP1;
    public static final short threeByteOffset2 = offsetP1;
    public static final short offsetR1 = 194;  // 3 bytes
    public static final short page2Offset = offsetR1;
    public static final short evac3Offset = offsetR1;
    public static final short threeByteOffset3 = offsetR1;
    public static final short offsetT1 = 197;  // 3 bytes
    public static final short page3Offset = offsetT1;
    public static final short evac4Offset = offsetT1;
    public static final short threeByteOffset4 = offsetT1;
    public static final short offsetV1 = 200;  // 3 bytes
    public static final short page4Offset = offsetV1;
    public static final short evac5Offset = offsetV1;
    public static final short threeByteOffset5 = offsetV1;
    public static final short evacTimerMode = 203;

    // codeBytev3 0x1F: vehicle status for the main screen, the climate page and the control panels (copied by updateStatusC)
    public static final short statusWordIndex = 204;  // 2 bytes
    public static final short faultIndex = 206;
    public static final short completedIndex = 207;
    public static final short operatingIndex = 208;
    public static final short requestIndex = 209;
    public static final short auxStateIndex = 210;
    public static final short extraStateIndex = 211;
    public static final short blockStateIndex = 212;
    public static final short powerStateIndex = 213;
    public static final short powerSubStateIndex = 214;
    public static final short durationIndex = 215;
    public static final short modeSupportIndex = 216;
    public static final short altRequestIndex = 217;
    public static final short startHourIndex = 218;
    public static final short startMinuteIndex = 219;
    public static final short runningIndex = 220;
    public static final short cleaningIndex = 221;
    public static final short dryingIndex = 222;
    public static final short lockIndex = 223;
    /**
     * prepareEvacToggle copies only this byte from dataTable into primaryBuffer.
     */
    public static final short evacModeIndex = 224;
    /**
     * The 5-byte date field takes 225..229, and the 2-byte counter takes 230..231.
     */
    public static final short dateIndex = 225;  // 5 bytes
    public static final short dateTimeOffset = dateIndex;
    public static final short counterIndex = 230;  // 2 bytes
    public static final short systemStateIndex = 232;
    public static final short subStateIndex = 233;
    public static final short connectionIndex = 234;
    /**
     * ChargeStatusPanel reads this byte from dataTable as an unsigned value from 0 to 255.
     */
    public static final short levelIndex = 235;
    public static final short phaseIndex = 236;
    public static final short delayIndex = 237;
    public static final short extraIndex = 238;
    public static final short powerIndex = 239;
    public static final short timerStateIndex = 240;
    public static final short leftSwitchOffset = 241;
    public static final short rightSwitchOffset = 242;
    public static final short statusOffset = 243;
    public static final short linkOffset = 244;
    public static final short powerOffset = 245;
    public static final short blinkFlagOffset = 246;
    public static final short orderFlagOffset = 247;
    public static final short jumpFlagOffset = 248;
    public static final short newFlagOffset = 249;
    public static final short selectTimeFlagOffset = 250;
    public static final short calendarFlagOffset = 251;
    public static final short cloudFlagOffset = 252;
    public static final short stateFlagOffset = 253;
    public static final short helpNoteFlagOffset = 254;
    public static final short flagsIndex = 255;
    public static final short extraFlagsIndex = 256;
    public static final short altStateIndex = 257;
    public static final short carStateIndex = 258;
    public static final short stateIndex = 259;
    public static final short switchIndex = 260;
    public static final short alarmIndex = 261;
    public static final short repeatIndex = 262;
    public static final short soundIndex = 263;
    public static final short vibrateIndex = 264;
    public static final short displayIndex = 265;
    public static final short modeSupportOffset = 266;
    public static final short commandOffset = 267;
    /**
     * Byte 268 is the last byte of the 0x1F region, since 204 + 65 - 1 = 268.
     */
    public static final short changedOffset = 268;

    // codeByteV 0x20: power supply step (event 103)
    public static final short chainShortc2 = 269;

    // codeByteY 0x21: power supply code (event 102)
    public static final short chainShortk2 = 270;

    // codeBytea0 0x22: limit (2 bytes, low first) and climate value (event 102)
    public static final short offsetLowerR2 = 271;  // 2 bytes
    public static final short limitOffset = offsetLowerR2;
    public static final short chainShortC1 = 273;

    // codeBytew 0x23: option flag and nibble value
    public static final short chainShortS0 = 274;
    public static final short chainShortj2 = 275;

    // codeBytex 0x24: refresh (event 90)
    static final short xState = 276;

    // codeBytef0 0x25: variant and mode
    public static final short offsetG2 = 277;
    public static final short offsetH2 = 278;

    // codeByten0 0x26: request flag (1 = event (1,0))
    public static final short offsetD3 = 279;

    // codeByteH0 0x27: the module ends the session
    static final short h0State = 280;

    // codeByteN 0x28: pending notice for the loading dialog
    static final short nState = 281;

    // codeByteD 0x29: result of a P0 command: 0, 4 or 1..3
    public static final short offsetE3 = 282;

    // codeByteG0 0x2A: 32-character id
    public static final short offsetV2 = 283;  // 32 bytes

    // codeByteC0 0xC0: registration commit (its reply is what counts)
    static final short c0State = 315;

    // Kept by the app only (no module frame writes them)
    public static final short chainShortb1 = 316;
    public static final short chainShorty1 = 317;
    public static final short chainShortz1 = 318;
    public static final short chainShortB1 = 319;
    public static final short chainShortA1 = 320;
    public static final short offsetZ3 = 321;
    public static final short offsetF3 = 322;
    public static final short chainShortx1 = 323;
    public static final short offsetG3 = 324;
    public static final short offsetY0 = 325;
    public static final short offsetB1 = 326;
    public static final short chainShorti2 = 327;
    public static final short chainShortU1 = 328;
    public static final short offsetLowerX2 = 329;
    /**
     * The 7-byte field takes 330..336. offsetW2 at 337 is the last byte in use.
     */
    public static final short offsetJ3 = 330;  // 7 bytes
    public static final short offsetW2 = 337;
    // 338 of the 512 bytes in use

    private static final int[][] commandTable = {
            {codeByteQ, 0, 20},
            {codeBytey, 20, 2},
            {codeBytel0, 22, 1},
            {codeByteB, 23, 1},
            {codeByteP, 24, 8},
            {codeByteL, 32, 1},
            {codeByteZ, 33, 4},
            {codeByteO, 37, 1},
            {codeByteh0, 38, 1},
            {routeCode, 39, 7},
            {codeByteW, 46, 71},
            {codeByteT, 117, 4},
            {codeByteU, 121, 52},
            {codeZ, 173, 15},
            {codeA, 188, 16},
            {codeBytev3, 204, 65},
            {codeByteV, 269, 1},
            {codeByteY, 270, 1},
            {codeBytea0, 271, 3},
            {codeBytew, 274, 2},
            {codeBytex, 276, 1},
            {codeBytef0, 277, 2},
            {codeByten0, 279, 1},
            {codeByteH0, 280, 1},
            {codeByteN, 281, 1},
            {codeByteD, 282, 1},
            {codeByteG0, 283, 32},
            {codeByteC0, 315, 1},
    };

    /**
     * This scans the rows in order and builds a new CommandInfo on each call. For example, 0x1A
     * gives offset 46 and length 71; a frame carrying that payload has L = 71 + 3 = 74 and is 76
     * bytes long.
     */
    public static CommandInfo findEntryByCode(byte code) {
        for (int[] entry : commandTable) {
            // The rows hold codes widened from byte constants, so the 0xC0 row holds -64. Casting
            // back to byte keeps the comparison on the received byte's value.
            if ((byte) entry[0] == code) {
                return new CommandInfo((short) entry[1], entry[2]);
            }
        }
        // App commands other than 0x2A and 0xC0 have no row and get null, so callers must check
        // before using the result.
        return null;
    }

    // The low byte of the sum of all bytes of the frame before its last one.
    public static byte checksum(byte[] frame) {
        // Bytes are added as signed values, which gives the same low byte as unsigned addition.
        // For example, F6 03 00 40 gives -10 + 3 + 0 + 64 = 57 = 0x39, just as 246 + 3 + 64 = 313
        // does modulo 256. The array must be exactly one frame long, because its last byte is
        // skipped as the checksum.
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    // The checksum of the frame that starts at pos, over its bytes before the checksum byte.
    public static byte checksumAt(byte[] buf, int pos) {
        int sum = 0;
        // The loop runs from the start byte through pos + L, the last payload byte, because the
        // checksum sits at pos + L + 1. With L = 3 it sums four bytes. The buffer must hold at
        // least pos + 2 bytes for L to be read, and the frame's bytes up to pos + L.
        for (int i = pos; i <= pos + buf[pos + 1]; i++) {
            sum += buf[i];
        }
        return (byte) sum;
    }

    /**
     * Bytes are copied one by one from front to back; a length of 0 or less copies nothing. An
     * index past either array's end throws ArrayIndexOutOfBoundsException after the earlier bytes
     * have already been copied.
     */
    public static void copyRegion(byte[] target, int targetOffset, byte[] source, int sourceOffset, int length) {
        for (int i = 0; i < length; i++) {
            target[targetOffset + i] = source[sourceOffset + i];
        }
    }

    public static void copyBytes(byte[] target, int targetOffset, byte[] source, int sourceOffset, int length) {
        copyRegion(target, targetOffset, source, sourceOffset, length);
    }

    /**
     * The loop returns at the first differing byte; a length of 0 gives true.
     */
    public static boolean regionEquals(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        for (int i = 0; i < length; i++) {
            if (left[leftOffset + i] != right[rightOffset + i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean bytesEqual(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        return regionEquals(left, leftOffset, right, rightOffset, length);
    }

    public static boolean compareBytes(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        return regionEquals(left, leftOffset, right, rightOffset, length);
    }

    /**
     * This sets length bytes from offset to zero; reset does the same.
     */
    public static void clearRegion(byte[] target, int offset, int length) {
        for (int i = 0; i < length; i++) {
            target[offset + i] = 0;
        }
    }

    public static void reset(byte[] target, int offset, int length) {
        clearRegion(target, offset, length);
    }

    // Index (from offset) of the first zero byte of the region, or its length if there is none.
    public static int indexOfNull(byte[] source, int offset, int length) {
        // Example: a 33-byte region holding 'A', 'B', 0 gives 2, and a region with no zero byte
        // gives 33.
        for (int i = 0; i < length; i++) {
            if (source[offset + i] == 0) {
                return i;
            }
        }
        return length;
    }

    // The screens' copy takes over all the module's data.
    public static void initialize() {
        // This overwrites all of primaryBuffer, including edits the screens have not sent and the
        // app-only bytes from 316 on.
        copyRegion(primaryBuffer, 0, dataTable, 0, offsetP3);
    }

    // The older module (0x4E key exchange) sends no car-setting frames: its table takes the defaults.
    public static void fillTable() {
        // Row by row, it copies the first 3 bytes of extraTable into stateTable. Both
        // SettingsStore tables need at least 61 rows of 3 bytes.
        for (int row = 0; row < 61; row++) {
            copyRegion(SettingsStore.stateTable[row], 0, SettingsStore.extraTable[row], 0, 3);
        }
    }

    /**
     * The region has the same offset in both arrays. Callers pass only codes that have a
     * commandTable row; for any other code, info is null.
     */
    private static void showRegion(byte code) {
        CommandInfo info = findEntryByCode(code);
        copyRegion(primaryBuffer, info.offset, dataTable, info.offset, info.length);
    }

    /**
     * Each updateStatus method copies one region from dataTable to primaryBuffer: C 204..268, D
     * 121..172, E 173..187, F 188..203, and I 46..116.
     */
    public static void updateStatusC() {
        showRegion(codeBytev3);
    }

    public static void updateStatusD() {
        showRegion(codeByteU);
    }

    public static void updateStatusE() {
        showRegion(codeZ);
    }

    public static void updateStatusF() {
        showRegion(codeA);
    }

    public static void updateStatusI() {
        showRegion(codeByteW);
    }

    // Whether one of the five EVAC timers shown has days, an hour and a minute set.
    public static boolean hasSchedule() {
        // The method reads primaryBuffer, so timers the screens have edited but not sent are
        // counted too.
        byte[] timer = new byte[3];
        for (int i = 0; i < 5; i++) {
            // Timer i is copied from 188 + 3i into the scratch array. For example, i = 4 copies
            // 200..202.
            copyRegion(timer, 0, primaryBuffer, offsetN1 + i * 3, 3);
            // A timer counts when field 1 is nonzero, field 3 is not 31 and field 2 is not 7, as
            // read by SettingsStore.readShortA. The first timer that counts ends the loop.
            if (SettingsStore.readShortA(1, timer) != 0 && SettingsStore.readShortA(3, timer) != 31
                    && SettingsStore.readShortA(2, timer) != 7) {
                return true;
            }
        }
        return false;
    }

    // Before the climate switch is sent, the shown mode is the module's.
    public static void prepareToggle() {
        // Only this one byte is reset, so the screen's other pending climate fields keep their
        // values.
        primaryBuffer[modeIndex] = dataTable[modeIndex];
    }

    public static void prepareEvacToggle() {
        primaryBuffer[evacModeIndex] = dataTable[evacModeIndex];
    }

    // The date line of the status views: today's date in the locale's format.
    public static String formatNowText(Context context) {
        // formatNowText, getDefaultDateText and getStatusText all return the same
        // SettingsStore.getDateText result.
        return SettingsStore.getDateText(context);
    }

    public static String getDefaultDateText(Context context) {
        return SettingsStore.getDateText(context);
    }

    public static String getStatusText(Context context) {
        return SettingsStore.getDateText(context);
    }
}

/*
 * Runs the app side of a framed byte protocol with a connected module, and keeps all state in
 * static fields so every caller shares one session. Outgoing requests wait in pendingFrames, with
 * a matching pendingMeta entry that counts attempts. sendNext transmits the head, processQueue
 * retries it on a tick count, and a matching reply removes it. checkTimeout is the periodic driver
 * and sends either a timestamp frame or a heartbeat on each call. processBuffer handles key
 * exchange and XOR decoding of received bytes in place; parseAll and parseFrame then cut validated
 * frames, which update DateBuffers tables, are acknowledged and raise broadcast events.
 */
package app.protocol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;
import app.schedule.CommandInfo;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class FrameHandler {
    /**
     * Route entry (flag and segment) that updateRoutes watches for. When a matching entry arrives,
     * resetState clears both fields and queues buildCommandT. A targetId of zero means no target,
     * as checkReset tests targetId > 0.
     */
    private static byte targetId;
    private static byte targetSlot;

    // Cleared once the first timestamp frame is sent outside the first run
    private static boolean initialSync = true;

    /**
     * Period base for checkTimeout: divided by 100 it gives the 300-call tick limit, and divided
     * by 1000 it gives the 30-second wall-clock limit.
     */
    private static int timeoutMs = 30000;

    /**
     * False from the moment a queued request is sent until its matching reply is processed;
     * isReady exposes it.
     */
    private static boolean ready = true;
    /**
     * Sequence number put in each heartbeat, cycling from 0 to 99.
     */
    private static byte frameIndex = 0;
    /**
     * Heartbeat replies counted by processBuffer in the current 40-call window; onTick turns the
     * count into a percentage and resets it.
     */
    private static byte heartbeatReplyCount = 0;
    private static byte tickCount = 0;
    /**
     * Gate for clearQueues; it is set to true again whenever a reply matches the queue head.
     */
    private static boolean enabled = true;

    /**
     * Module mode taken from codeBytef0 data. It is -1 until known, then 0 or an accepted b2
     * value, and saveSettings persists it.
     */
    public static byte mode = -1;

    private static boolean busy = false;
    /**
     * Handshake bits gathered by computeResponse: 1 for codeByteQ, 2 for codeBytey, 4 for
     * codeBytel0 and 8 for codeByteB.
     */
    private static byte statusFlags = 0;

    /**
     * Calls of checkTimeout since the last timestamp frame. Starting at 300 makes the very first
     * call send a timestamp frame.
     */
    public static int tickCounter = 300;
    /**
     * Set when a timestamp frame goes out; cleared by its codeByteu0 reply, or after 50 calls
     * without one.
     */
    static boolean awaitingReply = false;
    /**
     * Calls left before processQueue acts on the queue head again; reloaded from maxRetries on
     * every send.
     */
    public static int waitTicks = 0;

    /**
     * Becomes true once handleState sees headerBytes[0] equal to zero; loaded and saved with the
     * settings.
     */
    public static boolean connected = false;

    /**
     * Last codeByteZ request (command and two data bytes), used so that only the second of two
     * identical requests is acknowledged.
     */
    private static byte lastType = -1;
    private static byte lastArg1 = -1;
    private static byte lastArg2 = -1;
    /**
     * Set by parseAll when a parse flips pending; checkTimeout then broadcasts event 40.
     */
    static boolean hasChanged;
    /**
     * Set by parseFrame when a request has an unknown command outside the four auto-acknowledged
     * codes. parseAll clears it for each buffer, and it is persisted with the settings.
     */
    public static boolean pending;
    /**
     * Number of processQueue calls to wait between attempts on the head frame, not a count of
     * attempts.
     */
    public static int maxRetries =
            35;
    /**
     * Outgoing frames awaiting a reply, head first. pendingMeta holds a one-byte attempt counter
     * at the same index, so every add or remove must touch both lists together.
     */
    private static ArrayList pendingFrames = new ArrayList();
    private static ArrayList pendingMeta = new ArrayList();
    /**
     * Acts only when a target was set with a positive id, and then clears it through resetState.
     */
    public static void checkReset() {
        if (targetId > 0) {
            resetState();
        }
    }

    /**
     * Wall-clock time in seconds at the last timestamp frame, compared against the current time in
     * checkTimeout.
     */
    static long startTime =
            Calendar.getInstance().getTime().getTime() / 1000;

    /**
     * Broadcasts event type 1 when the dataTable byte at offsetD3 is 1; called for codeByten0
     * requests.
     */
    static void sendStatusRequest() {
        if (DateBuffers.dataTable[DateBuffers.offsetD3] == 1) {
            ConnectionManager.logLine(
                    StringDecoder.decode("", 5));
            broadcastEvent(1, 0);
        }
    }

    /**
     * Decides the next setup step after the handshake. force is true when all required statusFlags
     * bits arrived during setup, and false on a lone codeByteQ in normal operation. With force,
     * the stored-header branch is skipped and the region test decides.
     */
    static void handleState(boolean force) {
        // Latches: once true, it is not reassigned here.
        if (!connected) {
            connected = SettingsStore.headerBytes[0] == 0;
        }
        // With a stored header and computeResult(5) equal to 5, event (0,5) is broadcast and the
        // pending 17-byte region is discarded, which ends the step.
        if (SettingsStore.headerBytes[0] != 0 &&
                SettingsStore.computeResult(5) == 5) {
            broadcastEvent(0,
                    5);
            DateBuffers.clearRegion(DateBuffers.dataTable,
                    DateBuffers.chainShortP1, 17);
            return;
        }
        // A stored header without force ends first-run mode and drops the region; otherwise the
        // region itself is examined.
        if (DateBuffers.indexOfNull(SettingsStore.headerBytes, 0, 17) != 0 && !force) {
            SettingsStore.firstRun = false;
            DateBuffers.clearRegion(DateBuffers.dataTable,
                    DateBuffers.chainShortP1, 17);

            AppState app = AppState.getInstance();
            SettingsStore.saveFlag(app);
        } else {
            int nullCount = DateBuffers.indexOfNull(DateBuffers.dataTable,
                    DateBuffers.chainShortP1, 17);
            // When the dataTable counter at chainShortO1 is below 3 and indexOfNull reports at
            // least 17, a buildCommandS(1) request is queued, but only while chainShortQ1 is 1 and
            // offsetZ2 is 0.
            if (DateBuffers.dataTable[DateBuffers.chainShortO1] < 3 &&
                    nullCount >= 17) {
                if (DateBuffers.dataTable[DateBuffers.chainShortQ1] == 1 &&
                        DateBuffers.dataTable[DateBuffers.offsetZ2] == 0) {
                    byte[] frame = PacketBuilder.buildCommandS((byte) 1);
                    enqueueOrReplace(frame);
                    busy = true;
                }
            } else {
                // Otherwise the region is discarded, with event (0,5) sent first when the counter
                // equals 3.
                if (DateBuffers.dataTable[DateBuffers.chainShortO1] == 3) {
                    broadcastEvent(0,
                            5);
                }
                DateBuffers.clearRegion(DateBuffers.dataTable,
                        DateBuffers.chainShortP1, 17);
            }
        }
    }

    /**
     * Logs, then broadcasts event type 1 only when isIdleConnected holds; runs at the end of
     * codeBytey handling.
     */
    static void sendInit() {
        ConnectionManager.logLine(u0_2.b(111, ""));
        if (isIdleConnected()) {
            ConnectionManager.logLine(u0_2.b(5, ""));
            broadcastEvent(1, 0);
        }
    }
    /**
     * Sets the route entry that updateRoutes compares against; a positive id arms checkReset.
     */
    public static void setTarget(byte id, byte slot) {
        targetId = id;
        targetSlot = slot;
    }

    /**
     * Packs type and value into a Bundle as two int extras and sends it through BroadcastHelper
     * with the decoded action, using the AppState instance as context. Type 0 carries a result
     * code; other types such as 40, 60, 80, 90 and 200 mark events.
     */
    public static void broadcastEvent(int type, int value) {
        AppState app = AppState.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(
                StringDecoder.decode("", 6), type);
        bundle.putInt(
                StringDecoder.decode("", 4), value);
        BroadcastHelper.sendBroadcast(app,
                StringDecoder.decode("", -55),
                bundle);
    }
    /**
     * Scans from pos for the first complete, valid frame and returns a copy with its offset and
     * length, or null when none is left. A frame is a start byte, a payload length L at pos+1 and
     * L more bytes, so it spans L+2 bytes. Bytes that fail any test are skipped one at a time.
     */
    public static ByteChunk parseFrame(byte[] buf, int pos, int length) {
        for (; pos < length; pos++) {
            // Which key exchange start byte is accepted depends on storedFlag, which the last key
            // exchange frame set.
            if (buf[pos] != DateBuffers.moduleDataStart && buf[pos] != DateBuffers.heartbeatReplyStart &&
                    buf[pos] != (SettingsStore.storedFlag ? DateBuffers.keyExchangeStart
                            : DateBuffers.oldKeyExchangeStart)) {
                continue;
            }
            byte cmdType = buf[pos + 2];
            // Byte 2 is the direction and must be 0 or 1.
            if (cmdType != 0 && cmdType != 1) {
                continue;
            }
            if (pos + 1 >= length)
                continue;
            int payloadLen = buf[pos + 1];
            // A frame that runs past length is skipped, not waited for, so no frame is ever
            // assembled across two buffers.
            if (pos + 2 + payloadLen > length)
                continue;
            int result = classifyFrame(buf, pos,
                    payloadLen + 2);
            if (result == DateBuffers.resultDone) {
                ByteChunk chunk = new ByteChunk();
                chunk.data = new byte[payloadLen + 2];
                for (int i = 0; i < chunk.data.length; i++) {
                    chunk.data[i] = buf[pos + i];
                }
                chunk.offset = pos;
                chunk.length = payloadLen + 2;
                return chunk;
            }
            // An unknown command is skipped as a whole: adding 1+L plus the loop's increment moves
            // pos by L+2, so L=5 at pos 10 resumes at 17. Four command codes get a zero-result
            // acknowledgement; any other sets pending.
            if (result == DateBuffers.verdictUnknownCommand) {
                byte respType = buf[pos + 3];
                if (respType == -54 || respType == -63 ||
                        respType == -61 ||
                        respType == -55) {
                    byte[] ack = PacketBuilder.buildShortFrame(respType,
                            (byte) 0);

                    ActivityBroadcasts.sendFrame(ack);
                } else {
                    pending = true;
                }
                pos += 1 + payloadLen;
            }
        }
        return null;
    }
    /**
     * Builds the 13-byte clock frame. It holds the start byte, length 11, request direction and
     * codeByteu0, then year minus 2000, month 1 to 12, day, 24-hour hour, minute, second, weekday
     * with Sunday as 0 and Saturday as 6, and the isSupported flag. The last byte is a checksum
     * over the packet.
     */
    public static final byte[] buildTimestampFrame() {
        Calendar cal = Calendar.getInstance();
        int supported = iMobile_AppGlobalVar.isSupported() ? 1 : 0;
        byte[] packet = new byte[13];
        packet[0] = DateBuffers.commandStart;
        packet[1] = 11;
        packet[2] = DateBuffers.directionRequest;
        packet[3] = DateBuffers.codeByteu0;
        packet[4] = (byte) (cal.get(Calendar.YEAR) - 2000);
        packet[5] = (byte) (cal.get(Calendar.MONTH) + 1);
        packet[6] = (byte) cal.get(Calendar.DAY_OF_MONTH);
        packet[7] = (byte) cal.get(Calendar.HOUR_OF_DAY);
        packet[8] = (byte) cal.get(Calendar.MINUTE);
        packet[9] = (byte) cal.get(Calendar.SECOND);
        packet[10] = (byte) (cal.get(Calendar.DAY_OF_WEEK) - 1);
        packet[11] = (byte) supported;
        packet[12] = DateBuffers.checksum(packet);
        return packet;
    }
    public static void registerReceiver(Activity activity, BroadcastReceiver receiver) {
        BroadcastHelper.registerReceiver(activity,
                u0_2.b(-116, ""), receiver);
    }

    /**
     * Appends a frame with a fresh zero attempt counter. It does not send, so callers start
     * transmission with sendNext when needed.
     */
    static void enqueue(byte[] data) {
        pendingFrames.add(data);
        pendingMeta.add(new byte[1]);
    }

    /**
     * True when a header is stored (headerBytes[0] is nonzero) and the dataTable byte at
     * chainShortY0 is not 1.
     */
    static boolean isIdleConnected() {
        return SettingsStore.headerBytes[0] != 0 && DateBuffers.dataTable[DateBuffers.chainShortY0] != 1;
    }

    public static void markBusy() {
        busy = true;
    }
    /**
     * Sends one heartbeat per call carrying frameIndex, which wraps after 99. Every 40 calls,
     * event 60 reports heartbeatReplyCount as a percentage: 40 replies give 100 and 30 give 75.
     */
    public static void onTick() {
        byte[] frame = PacketBuilder.buildHeartbeatFrame(frameIndex);
        ActivityBroadcasts.sendFrame(frame);
        frameIndex++;
        if (frameIndex >= 100) {
            frameIndex = 0;
        }
        // The check runs before the increment, so the first report comes on the 41st call and
        // later ones every 40 calls.
        if (tickCount >= 40) {
            broadcastEvent(60, heartbeatReplyCount * 10 / 4);
            heartbeatReplyCount = 0;
            tickCount = 0;
        }
        tickCount++;
    }
    /**
     * Retry driver, one step per call. When waitTicks has run out, it reloads the counter and
     * raises the head's attempt count. The first attempt resends; the second sets the loading
     * dialog to state 2 and either resends or drops the frame and sends the next one; later
     * attempts resend. After sendNext, the first attempt comes on the 36th call and the second on
     * the 71st.
     */
    public static void processQueue() {
        if (pendingFrames.size() > 0) {
            if (waitTicks <= 0) {
                waitTicks = maxRetries;
                byte[] frame = (byte[]) pendingFrames.get(0);
                if (frame != null) {
                    byte[] meta = (byte[]) pendingMeta.get(0);
                    // meta is the array stored in pendingMeta, so the count carries over between
                    // calls.
                    meta[0]++;
                    if (meta[0] == 1) {
                        ConnectionManager.logLine(StringDecoder.decode("", 34));
                        ActivityBroadcasts.sendFrame(frame);
                    } else if (meta[0] == 2) {
                        ConnectionManager.logLine(StringDecoder.decode("", 5));
                        LoadingDialog.setState(2);
                        byte cmd = frame[3];
                        ready = false;
                        // These four commands keep being resent. Any other command is given up
                        // here, and the next queued frame is sent at once.
                        if (cmd == DateBuffers.codeBytew0_3 ||
                                cmd == DateBuffers.codeBytex0_3 ||
                                cmd == DateBuffers.codeByteE0 ||
                                cmd == DateBuffers.codeByteF0) {
                            ActivityBroadcasts.sendFrame(frame);
                        } else {
                            pendingFrames.remove(0);
                            pendingMeta.remove(0);
                            sendNext();
                        }
                    } else {
                        ActivityBroadcasts.sendFrame(frame);
                    }
                }
            }
        }
        // Decrementing in the same call that reloaded the counter makes attempts from processQueue
        // exactly maxRetries calls apart.
        if (waitTicks > 0) {
            waitTicks--;
        }
    }
    /**
     * Sends exactly one frame per call. A timestamp frame goes out after 300 calls, after 30
     * seconds, or when the clock went backwards; otherwise a heartbeat goes out.
     */
    public static void checkTimeout() {
        tickCounter++;
        // A timestamp frame left without its codeByteu0 reply for more than 50 calls is logged and
        // forgotten; no resend is forced here.
        if (awaitingReply && tickCounter > 50) {
            ConnectionManager
                    .logLine(
                            StringDecoder.decode(
                                    "",
                                    122));
            awaitingReply = false;
        }
        Date now =
                Calendar.getInstance().getTime();
        long currentTime = now.getTime() / 1000;
        // The currentTime < startTime test catches a clock set backwards, which would otherwise
        // hold back the next timestamp.
        if (tickCounter >= timeoutMs / 100 ||
                currentTime < startTime ||
                currentTime - startTime >=
                        timeoutMs / 1000) {
            tickCounter = 0;
            startTime = currentTime;
            awaitingReply = true;

            byte[] cmd = buildTimestampFrame();

            ConnectionManager.logLine(StringDecoder.decode("", 9));
            ActivityBroadcasts.sendFrame(cmd);
            // initialSync stays true only while first-run mode lasts through timestamp sends; once
            // it is cleared, request frames stop broadcasting event 80.
            if (!SettingsStore.firstRun)
                initialSync = false;
        } else {
            onTick();
        }
        // Repeats on every call while hasChanged stays set, which lasts until the next parseAll.
        if (hasChanged) {
            broadcastEvent(40, 0);
        }
    }
    /**
     * Empties both queues from the tail, but only while enabled is set. Replies to removed frames
     * then no longer match a queue head.
     */
    public static void clearQueues() {
        if (enabled) {
            ConnectionManager.logLine(u0_2.b(4, ""));
            for (int i = pendingFrames.size() - 1; i >= 0; i--) {
                pendingFrames.remove(i);
            }
            for (int i = pendingMeta.size() - 1; i >= 0; i--) {
                pendingMeta.remove(i);
            }
        }
    }
    /**
     * Checks a frame of length bytes at pos and returns a DateBuffers verdict. A heartbeat reply
     * with a command below 100 passes at once, without a checksum test. Any other frame must start
     * with moduleDataStart and carry a direction. Its command must be in range for that direction,
     * and request codes may also be -64. It must end with the checksum, and a request needs a
     * table entry whose data length equals L-3.
     */
    private static int classifyFrame(byte[] buf, int pos, int length) {
        if (buf[pos] == DateBuffers.heartbeatReplyStart) {
            if (buf[pos + 3] < 100) {
                return DateBuffers.resultDone;
            }
        }
        if (buf[pos] != DateBuffers.moduleDataStart) {
            return DateBuffers.verdictNotModuleFrame;
        }
        // parseFrame passes L+2 as length, so this test holds for every frame it supplies.
        if (buf[pos + 1] != length - 2) {
            return DateBuffers.verdictNotModuleFrame;
        }
        if (buf[pos + 2] != DateBuffers.directionRequest &&
                buf[pos + 2] != DateBuffers.directionReply) {
            return DateBuffers.verdictNotModuleFrame;
        }
        byte cmdCode = buf[pos + 3];
        if (buf[pos + 2] == DateBuffers.directionRequest) {
            if (cmdCode >= DateBuffers.dataCommandLimit || cmdCode < 0 && cmdCode != -64) {
                return DateBuffers.verdictUnknownCommand;
            }
        } else if (cmdCode >= DateBuffers.replyCommandLimit) {
            return DateBuffers.verdictUnknownReply;
        }
        if (DateBuffers.checksumAt(buf, pos) !=
                buf[pos + length - 1]) {
            return DateBuffers.verdictBadChecksum;
        }
        if (buf[pos + 2] == DateBuffers.directionRequest) {
            CommandInfo info = DateBuffers.findEntryByCode(buf[pos + 3]);
            if (info == null) {
                return DateBuffers.verdictUnknownCommand;
            }
            // A request payload is direction, command, data and checksum, so L is the data length
            // plus 3: an entry of length 2 needs L=5, which makes a 7-byte frame.
            if (info.length != buf[pos + 1] - 3) {
                return DateBuffers.resultFailed;
            }
        }
        return DateBuffers.resultDone;
    }
    public static boolean isReady() {
        return ready;
    }

    /**
     * Tells whether bit bitIndex of value is set, for indexes 0 to 6; an index of 7 or more always
     * gives false. So updateRoutes' separate segment==7 test is the only way segment 7 is accepted
     * with a nonzero mask.
     */
    private static boolean testBit(byte value, byte bitIndex) {
        for (int i = 0; i < 7; i++) {
            if (((value & 1) == 1) && i == bitIndex) {
                return true;
            }
            value >>= 1;
        }
        return false;
    }

    /**
     * Reads a 4-byte encrypted settings file: byte 0 restores mode, byte 1 pending and byte 2
     * connected. Each flag is true only when stored as 1.
     */
    public static void loadSettings(Context context) {
        byte[] buf = new byte[4];
        FileStore.readEncryptedFile(context,
                StringDecoder.decode("", 2379), buf);
        mode = buf[0];
        pending = buf[1] == 1;
        connected = buf[2] == 1;
    }
    public static void clearBusy() {
        busy = false;
    }

    /**
     * Entry point for received bytes, of which the first length count. A first pass walks the
     * buffer frame by frame: key exchange frames set up decoding, encrypted frames are decoded in
     * place while cipherState is 0x55, undecodable bytes are zeroed, and known plain frames are
     * skipped. parseAll then cuts frames from the same buffer and dispatches each one. Replies
     * settle queued requests. Requests update DateBuffers through matchFrame, are acknowledged and
     * run their follow-up.
     */
    public static void processBuffer(byte[] buf, int length) {
        // Buffers under 5 bytes are dropped without parsing.
        if (length < 5)
            return;
        int bufLen = length;
        int scanPos = 0;
        int advance = 0;
        while (bufLen > 0) {
            byte first = buf[scanPos];
            // A plain key exchange frame has start byte 94 or 78, byte 2 equal to 0 and byte 3
            // equal to 1. Start 78 clears storedFlag and refills the tables; start 94 sets
            // storedFlag.
            if ((first == 94 ||
                    first == 78) &&
                    buf[scanPos + 2] ==
                            0
                    &&
                    buf[scanPos + 3] == 1) {
                // Key exchange frame: bit 3 of eight payload bytes forms the key seed
                if (first == 78) {
                    SettingsStore.storedFlag = false;
                    DateBuffers.fillTable();
                } else if (first == 94) {
                    SettingsStore.storedFlag = true;
                }
                // Byte 4 supplies bit 0 and byte 11 supplies bit 7. If only bytes 4 and 11 have
                // bit 3 set, the seed is 1 + 128 = 129.
                int keySeed =
                        ((buf[scanPos + 4] & 8) >> 3) |
                                ((buf[scanPos + 5] & 8) >> 2) |
                                ((buf[scanPos + 6] & 8) >> 1) |
                                (buf[scanPos + 7] & 8) |
                                ((buf[scanPos + 8] & 8) << 1) |
                                ((buf[scanPos + 9] & 8) << 2) |
                                ((buf[scanPos + 10] & 8) << 3) |
                                ((buf[scanPos + 11] & 8) << 4);

                iMobile_AppGlobalVar.linkKeySeed = keySeed;
                iMobile_AppGlobalVar.initSBox(
                        iMobile_AppGlobalVar.linkKeySeed);
                StringBuilder keySeedLog =
                        new StringBuilder();
                keySeedLog.append(
                                u0_2.b(74, ""))
                        .append(
                                iMobile_AppGlobalVar.linkKeySeed);
                ConnectionManager
                        .logLine(keySeedLog.toString());
                // Both key indexes restart at 0, and cipherState 0x55 turns decoding on for the
                // following frames with the sBox built from the new seed.
                iMobile_AppGlobalVar.sendKeyIndex = 0;
                iMobile_AppGlobalVar.receiveKeyIndex = 0;
                iMobile_AppGlobalVar.cipherState = 0x55;
                iMobile_AppGlobalVar.sessionState = 1;
                // The acknowledgement echoes the start byte and command with a zero result.
                byte[] keyExchangeAck =
                        PacketBuilder.buildFrame(
                                buf[scanPos], buf[scanPos + 3],
                                (byte) 0);
                ActivityBroadcasts.sendFrame(
                        keyExchangeAck);
                StringBuilder sboxLog =
                        new StringBuilder();
                sboxLog.append(
                        u0_2.b(157, ""));
                sboxLog.append(
                        iMobile_AppGlobalVar.sBox[0]);
                ConnectionManager.logLine(sboxLog.toString());
                // Skips the whole frame, L+2 bytes.
                advance = buf[scanPos + 1] + 2;
            } else if (iMobile_AppGlobalVar.cipherState == 0x55) {
                // The key is the sBox byte at receiveKeyIndex. A byte counts as a frame start only
                // if XOR with the key gives 0x6F, 0x3F or 0x2F and byte 2 decodes to direction 0
                // or 1.
                int key = iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.receiveKeyIndex];
                if ((first == (byte) (key ^ 0x6F) ||
                        first == (byte) (key ^ 0x3F) ||
                        first == (byte) (key ^ 0x2F)) &&
                        (buf[scanPos + 2] == (byte) (key ^ 0x01) ||
                                buf[scanPos + 2] == (byte) (key ^ 0x00))) {
                    // Frame encrypted with the current key byte
                    int cmdLen = buf[scanPos + 1] ^
                            (byte) key;
                    // The length comes from byte 1 decoded with the same key. All cmdLen+2 bytes
                    // are then XORed in place, so parseAll later sees plain frames.
                    advance = cmdLen + 2;
                    for (int i = scanPos; i < scanPos + advance; i++) {
                        buf[i] ^= (byte) key;
                    }
                    // Only a decoded 0x6F frame moves the receive key to the next sBox entry,
                    // wrapping at 256. 0x3F and 0x2F frames leave it unchanged, so the next frame
                    // uses the same key.
                    if (buf[scanPos] == 0x6F) {
                        iMobile_AppGlobalVar.receiveKeyIndex++;
                        iMobile_AppGlobalVar.receiveKeyIndex %= 256;
                        StringBuilder pollLog =
                                new StringBuilder();
                        pollLog.append(u0_2.b(131,
                                ""))
                                .append(
                                        iMobile_AppGlobalVar.receiveKeyIndex);
                        ConnectionManager
                                .logLine(pollLog.toString());
                        StringBuilder boxKeyLog =
                                new StringBuilder();
                        boxKeyLog.append(
                                u0_2.b(101, ""))
                                .append(iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.receiveKeyIndex]);
                        ConnectionManager
                                .logLine(boxKeyLog.toString());
                    }
                    // A good frame restarts the count of consecutive failures.
                    iMobile_AppGlobalVar.failCount = 0;
                } else {
                    // The undecodable byte is overwritten with 0, and scanning moves on by one
                    // byte.
                    buf[scanPos] = 0;
                    iMobile_AppGlobalVar.failCount++;
                    ConnectionManager
                            .logLine("" +
                                    iMobile_AppGlobalVar.failCount);
                    // After 60 undecodable bytes in a row, encryption is switched off
                    if (iMobile_AppGlobalVar.failCount >= 60) {
                        // Decoding is then switched off, and a buildStatusRequest frame goes out.
                        iMobile_AppGlobalVar.cipherState = 0;
                        iMobile_AppGlobalVar.failCount = 0;
                        ActivityBroadcasts.sendFrame(PacketBuilder.buildStatusRequest());
                    }
                    advance = 1;
                }
            } else if (first == 0x6F &&
                    buf[scanPos + 2] == 0 && SettingsStore.firstRun) {
                // With decoding off, a 0x6F frame with direction 0 during first run broadcasts
                // event (0,7) and is skipped whole.
                broadcastEvent(0,
                        7);
                advance = 2 + buf[scanPos + 1];
            } else if (first == 0x3F &&
                    buf[scanPos + 2] == 1) {
                // A plain 0x3F reply is skipped whole here and left for parseAll.
                advance = 2 + buf[scanPos + 1];
            } else {
                // Any other byte is stepped over on its own. Once fewer than 5 bytes remain or
                // scanPos passes 1024, the return leaves processBuffer, so parseAll is not reached
                // for this buffer.
                bufLen--;
                scanPos++;
                if (bufLen >= 5 && scanPos <= 1024)
                    continue;
                return;
            }
            scanPos += advance;
            bufLen -= advance;
            // After each frame, the next start is checked: -97 with -53 at offset 3 is answered
            // with a zero-result frame, and processing of this buffer ends.
            byte next = buf[scanPos];
            if (next == -97 && buf[scanPos + 3] == -53) {
                ActivityBroadcasts.sendFrame(
                        PacketBuilder.buildFrame(next, buf[scanPos + 3], (byte) 0));
                return;
            }
        }
        // Reached only when the walk used up the buffer exactly or went past its end (bufLen at or
        // below 0).
        ConnectionManager.logPacket(buf, length, false);

        ArrayList chunks = parseAll(buf, length);
        if (chunks != null && chunks.size() > 0) {

            // -1 means no loading dialog update; when several frames set a value, the last one
            // wins.
            int responseType = -1;
            for (int ci = 0; ci < chunks.size(); ci++) {
                ByteChunk chunk = (ByteChunk) chunks.get(ci);
                byte[] frame = chunk.data;
                // Reply frames: byte 4 holds the module's result code.
                if (frame[2] == DateBuffers.directionReply) {
                    byte resultCode = frame[4];
                    // A 63 (0x3F) frame with a command below 100 is a heartbeat reply, counted for
                    // onTick's percentage.
                    if (frame[0] == 63 && frame[3] < 100) {
                        heartbeatReplyCount++;
                    } else if (resultCode != DateBuffers.resultDone) {
                        responseType = 0;
                    } else if (frame[3] == DateBuffers.codeByteu0) {
                        awaitingReply = false;
                    } else if (pendingFrames.size() > 0) {
                        byte[] pendingFrame = (byte[]) pendingFrames.get(0);
                        byte pendingCmd = pendingFrame[3];
                        // A reply matches when its command equals the head's command; only then is
                        // the head removed and the next frame sent.
                        if (pendingCmd == frame[3]) {
                            // Done replies give state 1, except for codeByteP0 and, under
                            // storedFlag, offsetQ0.
                            if (pendingCmd != DateBuffers.codeByteP0 &&
                                    (!SettingsStore.storedFlag || pendingCmd != DateBuffers.offsetQ0)) {
                                responseType = 1;
                            }
                            ConnectionManager
                                    .logLine(
                                            u0_2.b(1927,
                                                    ""));
                            ready = true;
                            pendingFrames.remove(0);
                            pendingMeta.remove(0);
                            enabled = true;
                            // For codeByteG0, bytes at offsetV2 are copied from primaryBuffer into
                            // dataTable up to and including the first one outside 33 to 126, at
                            // most 32 of them, and state 55 is reported.
                            if (pendingCmd == DateBuffers.codeByteG0) {
                                StringBuilder serialNumber =
                                        new StringBuilder();
                                for (int j = DateBuffers.offsetV2; j <
                                        DateBuffers.offsetV2 + 32; j++) {
                                    char c = (char) (DateBuffers.dataTable[j] =
                                            DateBuffers.primaryBuffer[j]);
                                    if (c > 32 && c < 127) {
                                        serialNumber
                                                .append(c);
                                    } else
                                        break;
                                }
                                responseType = 55;
                            } else if (pendingCmd == DateBuffers.codeByteC0) {
                                SettingsStore.firstRun = false;
                                DateBuffers.copyRegion(SettingsStore.headerBytes, 0, DateBuffers.dataTable,
                                        DateBuffers.chainShortP1, 17);
                                DateBuffers.clearRegion(DateBuffers.dataTable,
                                        DateBuffers.chainShortP1, 17);
                                DateBuffers.dataTable[DateBuffers.chainShortQ1] = 0;
                                DateBuffers.dataTable[DateBuffers.offsetZ2] = -1;
                                AppState a = AppState.getInstance();
                                SettingsStore.saveHeader(a);
                                SettingsStore.saveFlag(a);
                                SettingsStore.flagBytesA[0] =
                                        (byte) (DateBuffers.dataTable[DateBuffers.cursorB3] >> 4);
                                SettingsStore.saveTimeBytes(a);
                                MessageHelper.show(a,
                                        u0_2.b(663,
                                                ""));
                                DateBuffers.initialize();
                                iMobile_AppGlobalVar.debugEnabled = true;
                                broadcastEvent(200, 0);
                            }
                            // Starts the next queued frame, if any, now that the head is gone.
                            sendNext();
                        } else if (pendingFrames.size() > 0 && frame[3] == DateBuffers.codeByteC0) {
                            for (int j = 1; j < pendingFrames.size(); j++) {
                                byte[] qFrame = (byte[]) pendingFrames.get(j);
                                if (qFrame[3] == DateBuffers.codeByteC0) {
                                    SettingsStore.firstRun = false;
                                    DateBuffers.copyRegion(SettingsStore.headerBytes, 0, DateBuffers.dataTable,
                                            DateBuffers.chainShortP1, 17);
                                    DateBuffers.clearRegion(DateBuffers.dataTable,
                                            DateBuffers.chainShortP1, 17);
                                    DateBuffers.dataTable[DateBuffers.chainShortQ1] = 0;
                                    DateBuffers.dataTable[DateBuffers.offsetZ2] = -1;
                                    AppState a = AppState.getInstance();
                                    SettingsStore.saveHeader(a);
                                    SettingsStore.saveFlag(a);
                                    SettingsStore.flagBytesA[0] =
                                            (byte) (DateBuffers.dataTable[DateBuffers.cursorB3] >> 4);
                                    SettingsStore.saveTimeBytes(a);
                                    MessageHelper.show(a,
                                            u0_2.b(159,
                                                    ""));
                                    DateBuffers.initialize();
                                    iMobile_AppGlobalVar.debugEnabled = true;
                                    broadcastEvent(200, 0);
                                    pendingFrames.remove(j);
                                    pendingMeta.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Request frames from the module.
                    byte cmdCode = frame[3];
                    // matchFrame already writes new data into dataTable here, before the header
                    // check below may skip the frame.
                    byte codeResp = matchFrame(frame);
                    // Without a stored header, only handshake commands are processed: codeByteQ,
                    // codeBytey, codeBytel0 and -64, plus codeByteB under storedFlag. Any other
                    // command gets a zero-result acknowledgement and is skipped, as a full frame
                    // under storedFlag and as a short frame otherwise.
                    if (SettingsStore.headerBytes[0] == 0) {
                        if (SettingsStore.storedFlag) {
                            if (cmdCode != DateBuffers.codeByteQ &&
                                    cmdCode != DateBuffers.codeByteB &&
                                    cmdCode != DateBuffers.codeBytey &&
                                    cmdCode != DateBuffers.codeBytel0 &&
                                    cmdCode != -64) {
                                byte[] ack = PacketBuilder.buildFrame(frame[0],
                                        cmdCode, (byte) 0);

                                ActivityBroadcasts.sendFrame(ack);
                                continue;
                            }
                        } else if (cmdCode != DateBuffers.codeByteQ &&
                                cmdCode != DateBuffers.codeBytey &&
                                cmdCode != DateBuffers.codeBytel0 &&
                                cmdCode != -64) {
                            byte[] ack = PacketBuilder.buildShortFrame(cmdCode,
                                    (byte) 0);

                            ActivityBroadcasts.sendFrame(ack);
                            continue;
                        }

                    }
                    if (cmdCode == DateBuffers.codeByteZ) {
                        // The same request twice in a row is acknowledged once
                        if (lastType == cmdCode &&
                                lastArg1 == frame[4] && lastArg2 == frame[5]) {

                            // Clearing the memory makes a third identical request count as a first
                            // one again. With data 5 and 6, the first request is stored, the
                            // second acknowledged and the third stored.
                            lastType = -1;
                            lastArg1 = lastArg2 = -1;
                            ActivityBroadcasts.sendFrame(PacketBuilder.buildShortFrame(cmdCode, codeResp));
                        } else {
                            lastType = cmdCode;
                            lastArg1 = frame[4];
                            lastArg2 = frame[5];
                        }

                        // These six fields are copied from dataTable into primaryBuffer on every
                        // codeByteZ request, whether or not it was acknowledged.
                        DateBuffers.primaryBuffer[DateBuffers.offsetLowerO2] = DateBuffers.dataTable[DateBuffers.offsetLowerO2];
                        DateBuffers.primaryBuffer[DateBuffers.offsetLowerP2] = DateBuffers.dataTable[DateBuffers.offsetLowerP2];
                        DateBuffers.primaryBuffer[DateBuffers.offsetLowerQ2] = DateBuffers.dataTable[DateBuffers.offsetLowerQ2];
                        DateBuffers.primaryBuffer[DateBuffers.chainShortD1] = DateBuffers.dataTable[DateBuffers.chainShortD1];
                        DateBuffers.primaryBuffer[DateBuffers.chainShortC1] = DateBuffers.dataTable[DateBuffers.chainShortC1];
                        DateBuffers.primaryBuffer[DateBuffers.offsetLowerR2] = DateBuffers.dataTable[DateBuffers.offsetLowerR2];

                        broadcastEvent(90, 0);
                    } else {
                        // Every other request is acknowledged with matchFrame's verdict.
                        byte[] ack = PacketBuilder.buildShortFrame(cmdCode, codeResp);

                        ActivityBroadcasts.sendFrame(ack);
                    }
                    // Changed data: codeByteh0 may raise event 10. Every other command first goes
                    // through computeResponse, and the command-specific follow-up runs only when
                    // it returns -1, meaning the command is not a handshake command.
                    if (codeResp == DateBuffers.resultDone) {

                        if (cmdCode == DateBuffers.codeByteh0) {
                            // Event 10 needs offsetT2 equal to 1 and chainShortc2 between 1 and 6.
                            notifyIf(DateBuffers.dataTable[DateBuffers.offsetT2] == 1 &&
                                    DateBuffers.dataTable[DateBuffers.chainShortc2] > 0 &&
                                    DateBuffers.dataTable[DateBuffers.chainShortc2] < 7);
                        } else {
                            if (computeResponse(cmdCode) == -1) {

                                // routeCode data holds the route entries that updateRoutes
                                // decodes.
                                if (cmdCode == DateBuffers.routeCode) {

                                    updateRoutes();
                                } else if (cmdCode == DateBuffers.codeByteW) {

                                    // codeByteW updates status, saves the flag and queues
                                    // buildCommandX with the first data byte; enqueueOrReplace
                                    // drops it if an identical frame is already queued.
                                    DateBuffers.updateStatusI();
                                    AppState app =
                                            AppState.getInstance();
                                    SettingsStore.saveFlag(app);
                                    byte[] ack =
                                            PacketBuilder.buildCommandX(frame[4]);
                                    enqueueOrReplace(ack);
                                } else if (cmdCode == DateBuffers.codeByteT) {

                                    // Under storedFlag, codeByteT raises event 106 when offsetN3
                                    // is 2, or when it is 1 and offsetM3 is also 1. It then copies
                                    // 2 bytes at offsetO3 between the tables and raises event 104.
                                    if (SettingsStore.storedFlag) {

                                        if ((DateBuffers.dataTable[DateBuffers.offsetN3] == 1 &&
                                                DateBuffers.dataTable[DateBuffers.offsetM3] == 1) ||
                                                DateBuffers.dataTable[DateBuffers.offsetN3] ==
                                                        2) {
                                            broadcastEvent(106, 0);
                                        }
                                        DateBuffers.copyRegion(DateBuffers.primaryBuffer, DateBuffers.offsetO3,
                                                DateBuffers.dataTable, DateBuffers.offsetO3, 2);

                                        broadcastEvent(104, 0);
                                    } else {
                                        DateBuffers.updateStatusC();
                                    }
                                } else if (cmdCode == DateBuffers.codeByteU) {

                                    DateBuffers.updateStatusD();
                                } else if (cmdCode == DateBuffers.codeByteV) {

                                    DateBuffers.primaryBuffer[DateBuffers.chainShortc2] = DateBuffers.dataTable[DateBuffers.chainShortc2];

                                    broadcastEvent(103, 0);
                                } else if (cmdCode == DateBuffers.codeByteD) {

                                    // offsetE3 maps to loading dialog states: 0 gives 44, 4 gives
                                    // 22, and 1 to 3 give 33. Other values leave the state unset.
                                    if (DateBuffers.dataTable[DateBuffers.offsetE3] == 0) {
                                        responseType = 44;
                                    } else if (DateBuffers.dataTable[DateBuffers.offsetE3] == 4) {
                                        responseType = 22;
                                    } else if (DateBuffers.dataTable[DateBuffers.offsetE3] == 1 ||
                                            DateBuffers.dataTable[DateBuffers.offsetE3] == 2 ||
                                            DateBuffers.dataTable[DateBuffers.offsetE3] == 3) {
                                        responseType = 33;
                                    }
                                } else if (cmdCode == DateBuffers.codeByteG0) {
                                    // handled when the reply to the queued request arrives
                                } else if (cmdCode == DateBuffers.codeZ) {

                                    DateBuffers.updateStatusE();
                                } else if (cmdCode == DateBuffers.codeBytev3 && !SettingsStore.storedFlag) {
                                    DateBuffers.updateStatusC();
                                } else if (cmdCode == DateBuffers.codeA) {

                                    DateBuffers.updateStatusF();
                                } else if (cmdCode == DateBuffers.codeBytef0) {

                                    // mode accepts b2 only in the pairs b1=1 with b2 of 1 or 2,
                                    // and b1=2 with b2 of 4 or 5. Any other pair keeps a known
                                    // mode and turns -1 into 0.
                                    byte b1 = DateBuffers.dataTable[DateBuffers.offsetG2];
                                    byte b2 = DateBuffers.dataTable[DateBuffers.offsetH2];
                                    if ((b1 == 1 && (b2 == 1 || b2 == 2)) ||
                                            (b1 == 2 && (b2 == 4 || b2 == 5))) {
                                        mode = b2;
                                    } else if (mode == -1) {
                                        mode = 0;
                                    }
                                } else if (cmdCode == -64) {
                                    // no action for this command
                                } else if (cmdCode == DateBuffers.codeByten0) {

                                    sendStatusRequest();
                                } else if (cmdCode == DateBuffers.codeByteH0) {

                                    iMobile_AppGlobalVar.disconnect();
                                } else if (cmdCode == DateBuffers.codeBytew ||
                                        cmdCode == DateBuffers.codeBytex ||
                                        cmdCode == DateBuffers.codeByteY ||
                                        cmdCode == DateBuffers.codeBytea0) {

                                    if (cmdCode == DateBuffers.codeBytew) {

                                        // When chainShortS0 is 0, the low nibble of chainShortj2
                                        // is forced to 1 in both tables and the high nibble is
                                        // kept, so 0x37 becomes 0x31.
                                        if (DateBuffers.dataTable[DateBuffers.chainShortS0] ==
                                                0) {
                                            DateBuffers.dataTable[DateBuffers.chainShortj2] =
                                                    (byte) (DateBuffers.dataTable[DateBuffers.chainShortj2] & 240);
                                            DateBuffers.dataTable[DateBuffers.chainShortj2] =
                                                    (byte) (DateBuffers.dataTable[DateBuffers.chainShortj2] | 1);
                                            DateBuffers.primaryBuffer[DateBuffers.chainShortj2] =
                                                    (byte) (DateBuffers.primaryBuffer[DateBuffers.chainShortj2] & 240);
                                            DateBuffers.primaryBuffer[DateBuffers.chainShortj2] =
                                                    (byte) (DateBuffers.primaryBuffer[DateBuffers.chainShortj2] | 1);
                                        }
                                    }
                                    if (cmdCode == DateBuffers.codeByteY) {
                                        DateBuffers.primaryBuffer[DateBuffers.chainShortk2] = DateBuffers.dataTable[DateBuffers.chainShortk2];
                                        broadcastEvent(102, 0);
                                    }
                                    if (cmdCode == DateBuffers.codeBytea0) {

                                        DateBuffers.primaryBuffer[DateBuffers.offsetLowerR2] = DateBuffers.dataTable[DateBuffers.offsetLowerR2];
                                        DateBuffers.primaryBuffer[DateBuffers.chainShortC1] = DateBuffers.dataTable[DateBuffers.chainShortC1];
                                        broadcastEvent(102, 0);
                                    }
                                    AppState.getInstance();
                                    broadcastEvent(90, 0);
                                } else if (cmdCode == DateBuffers.codeByteN) {

                                    LoadingDialog.markPending();
                                } else if (cmdCode == DateBuffers.codeByteO) {

                                    // codeByteO queues buildCommandF unless an identical frame is
                                    // already waiting.
                                    byte[] retry =
                                            PacketBuilder.buildCommandF();
                                    enqueueOrReplace(retry);
                                }
                            }
                        }
                    } else if (codeResp == DateBuffers.verdictUnchanged) {

                        // Unchanged data still runs computeResponse, so handshake bits and results
                        // advance, and a subset of the follow-ups repeats. Here codeByteT always
                        // takes the branch that changed data takes only under storedFlag.
                        computeResponse(cmdCode);
                        if (cmdCode == DateBuffers.codeByteD) {

                            if (DateBuffers.dataTable[DateBuffers.offsetE3] == 0) {
                                responseType = 44;
                            } else if (DateBuffers.dataTable[DateBuffers.offsetE3] == 4) {
                                responseType = 22;
                            } else if (DateBuffers.dataTable[DateBuffers.offsetE3] == 1 ||
                                    DateBuffers.dataTable[DateBuffers.offsetE3] == 2 ||
                                    DateBuffers.dataTable[DateBuffers.offsetE3] == 3) {
                                responseType = 33;
                            }
                        } else if (cmdCode == DateBuffers.codeByteT) {

                            if ((DateBuffers.dataTable[DateBuffers.offsetN3] == 1 &&
                                    DateBuffers.dataTable[DateBuffers.offsetM3] == 1) ||
                                    DateBuffers.dataTable[DateBuffers.offsetN3] ==
                                            2) {
                                broadcastEvent(106, 0);
                            }
                            DateBuffers.copyRegion(DateBuffers.primaryBuffer, DateBuffers.offsetO3,
                                    DateBuffers.dataTable, DateBuffers.offsetO3, 2);

                            broadcastEvent(104, 0);
                        } else if (cmdCode == DateBuffers.codeByteN) {

                            LoadingDialog.markPending();
                        } else if (cmdCode == DateBuffers.codeByteO) {

                            byte[] retry =
                                    PacketBuilder.buildCommandF();
                            enqueueOrReplace(retry);
                        }
                    }
                    // Every request frame raises event 80 while initialSync holds.
                    if (initialSync) {
                        broadcastEvent(80, 0);
                    }
                }
            }
            // There is one loading dialog update per buffer, with the last value set.
            if (responseType != -1) {
                LoadingDialog.setState(responseType);
            }
        }
    }

    /**
     * Forgets the target and queues buildCommandT.
     */
    private static void resetState() {
        targetId = 0;
        targetSlot = 0;
        byte[] frame = PacketBuilder.buildCommandT();
        enqueueOrReplace(frame);
    }
    /**
     * Writes mode, pending and connected into a 4-byte buffer, in the layout loadSettings reads,
     * and stores it as an encrypted file.
     */
    public static void saveSettings(Context context) {
        byte[] buf = new byte[4];
        buf[0] = mode;
        buf[1] = (byte) (pending ? 1 : 0);
        buf[2] = (byte) (connected ? 1 : 0);
        FileStore.writeEncryptedFile(context,
                StringDecoder.decode("", 31), buf);
    }
    /**
     * Compares the request's data bytes, from offset 4, with dataTable at the command's entry
     * offset. Identical data returns verdictUnchanged; otherwise the data is copied into dataTable
     * and resultDone is returned. A command with no entry gives verdictUnknownCommand.
     */
    private static byte matchFrame(byte[] frame) {

        CommandInfo info = DateBuffers.findEntryByCode(frame[3]);
        if (info == null) {
            return DateBuffers.verdictUnknownCommand;
        }

        int len = info.length;
        short dataOffset = info.offset;
        boolean allMatch = true;
        for (int i = 0; i < len; i++) {
            if (frame[i + 4] != DateBuffers.dataTable[dataOffset + i]) {
                allMatch = false;
                break;
            }
        }
        if (allMatch) {
            return DateBuffers.verdictUnchanged;
        } else {
            for (int i = 0; i < len; i++) {
                DateBuffers.dataTable[dataOffset + i] = frame[i + 4];
            }
            return DateBuffers.resultDone;
        }
    }
    /**
     * Queues a frame unless a byte-identical one is already waiting, searching from the tail. A
     * duplicate is normally dropped. During setup (chainShortQ1 equal to 1), a duplicate
     * codeByteC0 frame is moved to the head together with its attempt counter and sent. A frame
     * added to an empty queue is sent at once; one added behind others waits its turn. Always
     * returns true.
     */
    public static boolean enqueueOrReplace(byte[] frame) {
        int size = pendingFrames.size();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                byte[] queued = (byte[]) pendingFrames.get(i);
                if (queued.length == frame.length &&
                        DateBuffers.regionEquals(frame, 0, queued, 0, frame.length)) {
                    if (DateBuffers.dataTable[DateBuffers.chainShortQ1] == 1) {
                        if (frame[3] == DateBuffers.codeByteC0) {
                            pendingFrames.remove(i);
                            pendingFrames.add(0, queued);
                            byte[] meta = (byte[]) pendingMeta.get(i);
                            pendingMeta.remove(i);
                            pendingMeta.add(0, meta);
                            // The moved frame is sent ahead of any head still awaiting a reply,
                            // and that head's reply no longer matches until the moved frame is
                            // answered.
                            sendNext();
                        }
                    }
                    return true;
                }
            }
            enqueue(frame);
        } else {
            enqueue(frame);
            sendNext();
        }
        return true;
    }

    /**
     * Sends the head without removing it; the reply handling in processBuffer removes it. It
     * reloads waitTicks so processQueue waits maxRetries calls, and it clears ready. Always
     * returns true, even with an empty queue.
     */
    static boolean sendNext() {
        if (pendingFrames.size() > 0) {
            byte[] frame = (byte[]) pendingFrames.get(0);
            waitTicks = maxRetries;
            ActivityBroadcasts.sendFrame(frame);
            ConnectionManager
                    .logLine(
                            StringDecoder.decode(
                                    "",
                                    42));
            ready = false;
        }
        return true;
    }

    /**
     * Reads three 2-byte route entries at chainShortT1+1 to +6. For first byte e and second byte
     * s, flag is the low 6 bits of e and mask is bits 1 to 7 of s. An entry is stored in
     * stateTable[flag] as mask, segment and a mark of 1 when flag is 1 to 60 and the mask is 0,
     * the segment is 7, or mask has the segment's bit set.
     */
    private static void updateRoutes() {
        int pos = DateBuffers.chainShortT1 + 1;
        while (pos < DateBuffers.chainShortT1 + 7) {
            int entry = DateBuffers.dataTable[pos++];
            int lowByte = DateBuffers.dataTable[pos++];
            byte flag = (byte) (entry & 0x3F);
            byte mask = (byte) (lowByte >> 1 & 0x7F);
            // Bits 6-7 of the first byte and bit 0 of the second form the segment
            byte segment = (byte) ((lowByte << 2 & 4) | (entry >> 6 & 3));
            // For example, e = 0xC5 and s = 0x07 give flag 5, mask 3 and segment 4 + 3 = 7, so the
            // entry is stored. Sign extension does no harm because each field is masked.
            if (flag < 61 && flag > 0 &&
                    (mask == 0 || segment == 7
                            || testBit(mask, segment))) {
                SettingsStore.stateTable[flag][0] = mask;
                SettingsStore.stateTable[flag][1] = segment;
                SettingsStore.stateTable[flag][2] = 1;
                // A stored entry equal to the target set by setTarget clears the target and queues
                // buildCommandT.
                if (targetId == flag && targetSlot == segment) {
                    resetState();
                }
            }
        }
    }
    /**
     * Handles the setup handshake commands and returns -1 for all others, which processBuffer
     * takes as the signal to dispatch normally. codeByteP, L, Z and O ask computeResult with 1 to
     * 4 and succeed when it returns that number; P always succeeds. Q, y, l0 and B add bits 1, 2,
     * 4 and 8 to statusFlags. Returns 1 on success and 0 otherwise.
     */
    private static byte computeResponse(byte cmd) {
        boolean success;
        int result;
        if (cmd == DateBuffers.codeByteP) {

            result = SettingsStore.computeResult(1);
            success = true;
        } else if (cmd == DateBuffers.codeByteL) {

            result = SettingsStore.computeResult(2);
            success = (result == 2);
        } else if (cmd == DateBuffers.codeByteZ) {

            result = SettingsStore.computeResult(3);
            success = (result == 3);
        } else if (cmd == DateBuffers.codeByteO) {

            result = SettingsStore.computeResult(4);
            success = (result == 4);
        } else if (cmd == DateBuffers.codeByteQ) {

            statusFlags = (byte) (statusFlags | 1);

            ConnectionManager
                    .logLine(
                            u0_2.b(3,
                                    "")
                                    +
                                    statusFlags);
            result = 0;
            success = true;
        } else if (cmd == DateBuffers.codeByteB) {

            statusFlags = (byte) (statusFlags | 8);

            ConnectionManager
                    .logLine(
                            u0_2.b(25,
                                    "")
                                    + statusFlags);
            result = 0;
            success = true;
        } else if (cmd == DateBuffers.codeBytey) {

            statusFlags = (byte) (statusFlags | 2);

            ConnectionManager
                    .logLine(u0_2.b(115, "") +
                            statusFlags);

            // Unpacks two control bytes into one-flag bytes in both tables. Bits 0-1 of
            // settingsByte give chainShortb1. Bits 0, 1, 5 and 6 of optionsByte give chainShorty1,
            // chainShortz1, chainShortB1 and offsetG3. Without storedFlag, options bit 2 and
            // settings bits 4, 5 and 6 also give chainShortA1, offsetZ3, offsetF3 and
            // chainShortx1. For example, options 0x23 sets the first three flags to 1 and offsetG3
            // to 0.
            byte settingsByte = DateBuffers.dataTable[DateBuffers.codeByteZ0];
            byte optionsByte = DateBuffers.dataTable[DateBuffers.chainShorta1];
            DateBuffers.primaryBuffer[DateBuffers.chainShorta1] = DateBuffers.dataTable[DateBuffers.chainShorta1];
            DateBuffers.dataTable[DateBuffers.chainShortb1] = (byte) (settingsByte & 3);
            DateBuffers.dataTable[DateBuffers.chainShorty1] = (byte) ((optionsByte & 1) == 1 ? 1 : 0);
            DateBuffers.dataTable[DateBuffers.chainShortz1] = (byte) ((optionsByte & 2) == 2 ? 1 : 0);
            DateBuffers.dataTable[DateBuffers.chainShortB1] = (byte) ((optionsByte & 32) == 32 ? 1 : 0);
            DateBuffers.primaryBuffer[DateBuffers.offsetG3] = (byte) ((optionsByte & 64) == 64 ? 1 : 0);

            DateBuffers.primaryBuffer[DateBuffers.chainShortb1] = (byte) (settingsByte & 3);
            DateBuffers.primaryBuffer[DateBuffers.chainShorty1] = (byte) ((optionsByte & 1) == 1 ? 1 : 0);
            DateBuffers.primaryBuffer[DateBuffers.chainShortz1] = (byte) ((optionsByte & 2) == 2 ? 1 : 0);

            if (!SettingsStore.storedFlag) {
                DateBuffers.dataTable[DateBuffers.chainShortA1] = (byte) ((optionsByte & 4) == 4 ? 1 : 0);
                DateBuffers.primaryBuffer[DateBuffers.chainShortA1] = (byte) ((optionsByte & 4) == 4 ? 1 : 0);
                DateBuffers.dataTable[DateBuffers.offsetZ3] = (byte) ((settingsByte & 16) == 16 ? 1 : 0);
                DateBuffers.dataTable[DateBuffers.offsetF3] = (byte) ((settingsByte & 32) == 32 ? 1 : 0);
                DateBuffers.dataTable[DateBuffers.chainShortx1] = (byte) ((settingsByte & 64) == 64 ? 1 : 0);

                DateBuffers.primaryBuffer[DateBuffers.offsetZ3] = (byte) ((settingsByte & 16) == 16 ? 1 : 0);
                DateBuffers.primaryBuffer[DateBuffers.offsetF3] = (byte) ((settingsByte & 32) == 32 ? 1 : 0);
                DateBuffers.primaryBuffer[DateBuffers.chainShortx1] = (byte) ((settingsByte & 64) == 64 ? 1 : 0);
            }

            DateBuffers.primaryBuffer[DateBuffers.chainShortB1] = (byte) ((optionsByte & 32) == 32 ? 1 : 0);
            DateBuffers.primaryBuffer[DateBuffers.offsetG3] = (byte) ((optionsByte & 64) == 64 ? 1 : 0);

            ConnectionManager
                    .logLine(u0_2.b(44, ""));

            sendInit();
            result = 0;
            success = true;
        } else if (cmd == DateBuffers.codeBytel0) {

            // The log shows statusFlags before bit 4 is added.
            ConnectionManager
                    .logLine(u0_2.b(141, "") +
                            statusFlags);
            statusFlags = (byte) (statusFlags | 4);
            result = SettingsStore.computeResult(6);
            success = (result == 6);
        } else
            return -1;

        ConnectionManager.logLine(
                u0_2.b(195, "") + statusFlags);
        // A positive result is broadcast as event type 0.
        if (result > 0) {

            broadcastEvent(0, result);
        }
        // During setup (no header, or chainShortQ1 equal to 1), bits accumulate across calls until
        // all of 15 (under storedFlag, which needs codeByteB) or 7 are present; then
        // handleState(true) runs. Outside setup, flags are cleared after each command, and a lone
        // codeByteQ (flags exactly 1) triggers handleState(false).
        if (SettingsStore.headerBytes[0] == 0 ||
                DateBuffers.dataTable[DateBuffers.chainShortQ1] == 1) {
            if (statusFlags == (byte)
                    (SettingsStore.storedFlag ? 15 : 7)) {
                statusFlags = 0;
                handleState(true);
            }
        } else {
            if (statusFlags == 1) {
                handleState(false);
            }
            statusFlags = 0;
        }
        return (byte) (success ? 1 : 0);
    }

    private static void notifyIf(boolean condition) {
        if (condition) {
            broadcastEvent(10, 0);
        }
    }
    /**
     * Collects every frame parseFrame finds, restarting after the end of each one. It also tracks
     * pending: it is cleared before parsing, set again by any unknown request, and restored when
     * nothing at all was found. hasChanged then tells whether this buffer flipped it. For example,
     * pending true and one valid frame with no unknown request leave pending false and hasChanged
     * true.
     */
    public static ArrayList parseAll(byte[] buf, int length) {
        ArrayList results = new ArrayList();
        boolean savedChanged =
                pending;
        pending = false;
        int pos = 0;
        ByteChunk cp = parseFrame(buf, pos, length);
        while (cp != null) {
            results.add(cp);
            pos = cp.offset + cp.length;
            cp = parseFrame(buf, pos, length);
        }
        if (!pending && results.size() == 0) {
            pending = savedChanged;
        }
        hasChanged = (savedChanged != pending);
        return results;
    }
}

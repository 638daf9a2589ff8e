package vehicle;

import app.schedule.CommandInfo;
import app.schedule.DateBuffers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the vehicle's Wi-Fi module, the device the app talks to (it is not part of the app).
 *
 * A TCP server on loopback port 8080 that speaks the module's side of the protocol as the app's
 * PacketBuilder, ActivityBroadcasts, ConnectionManager and FrameHandler build and parse it, with the
 * frame constants, command codes and data regions of app.schedule.DateBuffers:
 * - a login or key reset ([E5|E4, L, 0, 1, ...], plaintext) is answered with a key exchange
 *   [5E, 11, 0, 1, 8 bytes whose bit 3 carry the seed, checksum]; both sides then XOR every frame with
 *   the key stream of the app's table (the RC4 key schedule of iMobile_AppGlobalVar.initSBox): the
 *   app's frames with its index, which moves on after each 0xF6 frame, the module's 0x6F frames with
 *   the module's index, which moves on after each of them.
 * - each heartbeat gets a 0x3F reply; each command [F6, L, 0, cmd, ...] gets [6F, 4, 1, cmd, 0] (or
 *   a refusal, result 1), applies what it writes to the vehicle state and pushes the changed data;
 * - after the app's acknowledgement of the key exchange, and after every change, the data blocks go
 *   out: Q, y, l0, B first, then the module settings and versions, power supply, charge, climate and
 *   EVAC timers, vehicle status, climate state, limit, variant and the car settings. A block the app
 *   has not acknowledged within a second is sent again (up to five times);
 * - registration: Q carries the VIN with the pairing flag set until the app commits the registration
 *   (command 0xC0 with 1); the unregister/reset command sets it again.
 * It is the newer module (0x5E key exchange). What the app's commands do (DateBuffers names): codeByteu0
 * timestamp: the date of the status block; syncCommand: all blocks again; commandT: the car settings
 * again; pairCommand (id, option): that car setting, (0xFE, 0) all back to their first option;
 * frameType / deviceByte / scheduleCommand: the charge / climate / EVAC timer regions; dataFrame32Command
 * SSID, dataFramePCommand Wi-Fi key (current, new), longFrameCommand channel, commandO connection
 * setting; commandE 1/2 stops/starts the climate and EVAC operation, 0/1 also turns "any connection"
 * off/on; commandQ the immediate climate duration and mode; commandN / commandR: left / right switch;
 * commandW: operating and request flags; commandQuery: running, cleaning and drying cleared; commandJ:
 * result block D (0, done). Any other command only gets its reply.
 *
 * The vehicle state is the module's data table, laid out as DateBuffers.dataTable (battery level at
 * levelIndex, charge state at chargeStateOffset, timers, modes, SSID, channel, versions, VIN...), plus
 * the car settings (id: mask of allowed values, value), the Wi-Fi key and the pairing flag.
 *
 * API (tests; all methods are thread-safe):
 *   VehicleModule module = new VehicleModule().start();   ...   module.stop();
 *       (start() first stops a module an earlier test left running on the port)
 *   get(offset), get(offset, length), vin(), ssid(), wifiKey(), batteryLevel(), carSetting(id),
 *   paired(), linkUp(), commands() (the command codes received, in order)   -- read the state
 *   set(offset, values...), setBatteryLevel(level), setCarSetting(id, mask, value)   -- change the
 *       state as the vehicle would; the changed block is pushed to the app
 *   refuse(commands...)   -- answer these command codes with a refusal and leave the state (none: accept all)
 *   await(condition, millis)   -- waits until the condition holds; false on timeout
 * main() runs it on its own, logging each frame, for trying the app by hand.
 */
public class VehicleModule {
    public static final int PORT = 8080;
    private static final int RESEND_MILLIS = 1000;
    private static final int RESEND_TRIES = 5;
    private static final int PACE_MILLIS = 15;
    // The blocks pushed after the link comes up, Q, y, l0, B first (the route frames follow)
    private static final byte[] BLOCKS = {DateBuffers.codeByteQ, DateBuffers.codeBytey, DateBuffers.codeBytel0,
            DateBuffers.codeByteB, DateBuffers.codeByteW, DateBuffers.codeByteT, DateBuffers.codeByteU, DateBuffers.codeZ,
            DateBuffers.codeA, DateBuffers.codeBytev3, DateBuffers.codeByteZ, DateBuffers.codeBytea0, DateBuffers.codeBytef0};

    private final byte[] table = new byte[DateBuffers.offsetP3];
    private final int[][] carSettings = new int[61][];
    private String wifiKey = "vehicle-key-14";
    private boolean paired;
    private final Set<Integer> refused = new HashSet<>();
    private final List<Integer> commands = new ArrayList<>();
    private boolean verbose;
    private static VehicleModule started;

    private ServerSocket server;
    private Thread thread;
    private volatile boolean running;
    private Socket socket;
    private OutputStream out;
    private final Random random = new Random();
    private int[] sBox;
    private int appIndex;
    private int moduleIndex;
    private boolean linkUp;
    private final Deque<byte[]> outbox = new ArrayDeque<>();
    private final List<Sent> unacked = new ArrayList<>();
    private long lastSend;

    private static class Sent {
        final byte[] frame;
        long at;
        int tries;

        Sent(byte[] frame) {
            this.frame = frame;
        }
    }

    public VehicleModule() {
        put(DateBuffers.chainShortP1, "STANDIN0000000001".getBytes(StandardCharsets.US_ASCII));
        table[DateBuffers.chainShortQ1] = 1;
        put(DateBuffers.ssidOffset, "VEHICLE-WIFI".getBytes(StandardCharsets.US_ASCII));
        table[DateBuffers.channelOffset] = 0;
        table[DateBuffers.offsetI3] = 1;
        put(DateBuffers.codeStepA3, "01.02.0003".getBytes(StandardCharsets.US_ASCII));
        table[DateBuffers.offsetL3] = 1;
        table[DateBuffers.chainShortR1] = 1;
        // No timer set: the patterns SettingsStore.initTables gives the app's defaults
        fill(DateBuffers.offsetLowerT2, 8);
        fill(DateBuffers.chainShortV1, 16);
        for (int i = 0; i < 5; i++) {
            put(DateBuffers.blockOffsetE + 4 * i, new byte[] {0, -1, -1, 3});
            put(DateBuffers.offsetN1 + 3 * i, new byte[] {0, -2, 7});
        }
        fill(DateBuffers.offsetLowerZ2, 4);
        fill(DateBuffers.offsetA2, 8);
        table[DateBuffers.modeIndex] = 1;
        table[DateBuffers.evacModeIndex] = 1;
        table[DateBuffers.levelIndex] = 80;
        put(DateBuffers.offsetLowerR2, new byte[] {112, 23});
        table[DateBuffers.offsetG2] = 1;
        table[DateBuffers.offsetH2] = 1;
        // Every car setting the app knows, with all its options allowed and the first one chosen
        try {
            java.lang.reflect.Field field = Class.forName("app.schedule.SettingsStore").getDeclaredField("emptyBitPrefix");
            field.setAccessible(true);
            byte[] options = (byte[]) field.get(null);
            for (int id = 1; id < 61; id++) {
                if (options[id] > 0) {
                    carSettings[id] = new int[] {(1 << options[id]) - 1, 0};
                }
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            log("no car settings: " + e);
        }
    }

    public synchronized VehicleModule start() {
        // One module per port: one that an earlier test left running gives way
        synchronized (VehicleModule.class) {
            if (started != null) {
                started.stop();
            }
            started = this;
        }
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        } catch (IOException e) {
            throw new IllegalStateException("port " + PORT + ": " + e, e);
        }
        running = true;
        thread = new Thread(this::acceptLoop, "vehicle-module");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        running = false;
        synchronized (this) {
            closeQuietly(server);
            closeQuietly(socket);
        }
        try {
            if (thread != null) {
                thread.join(2000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized byte get(int offset) {
        return table[offset];
    }

    public synchronized byte[] get(int offset, int length) {
        return Arrays.copyOfRange(table, offset, offset + length);
    }

    public String vin() {
        return text(get(DateBuffers.chainShortP1, 17));
    }

    public String ssid() {
        return text(get(DateBuffers.ssidOffset, 33));
    }

    public synchronized String wifiKey() {
        return wifiKey;
    }

    public int batteryLevel() {
        return get(DateBuffers.levelIndex);
    }

    /** The chosen option of a car setting, or -1 if the vehicle has no such setting. */
    public synchronized int carSetting(int id) {
        return carSettings[id] == null ? -1 : carSettings[id][1];
    }

    /** The registration is committed on both sides: the app took the VIN block sent after its commit. */
    public synchronized boolean paired() {
        return paired;
    }

    public synchronized boolean linkUp() {
        return linkUp;
    }

    public synchronized List<Integer> commands() {
        return new ArrayList<>(commands);
    }

    /** Sets bytes of the vehicle state (DateBuffers offsets) and pushes the block that holds them. */
    public synchronized void set(int offset, int... values) {
        for (int i = 0; i < values.length; i++) {
            table[offset + i] = (byte) values[i];
        }
        for (int code = DateBuffers.codeByteQ; code <= DateBuffers.codeByteG0; code++) {
            CommandInfo info = DateBuffers.findEntryByCode((byte) code);
            if (offset >= info.offset && offset < info.offset + info.length) {
                queue(block((byte) code));
            }
        }
    }

    public void setBatteryLevel(int level) {
        set(DateBuffers.levelIndex, level);
    }

    public synchronized void setCarSetting(int id, int mask, int value) {
        carSettings[id] = new int[] {mask, value};
        queue(route(id));
    }

    public synchronized void refuse(int... codes) {
        refused.clear();
        for (int code : codes) {
            refused.add(code & 0xFF);
        }
    }

    public boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public static void main(String[] args) throws InterruptedException {
        VehicleModule module = new VehicleModule();
        module.verbose = true;
        module.start();
        module.log("vehicle module stand-in listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + PORT);
        module.thread.join();
    }

    // The link: one app connection at a time

    private void acceptLoop() {
        while (running) {
            try (Socket accepted = server.accept()) {
                log("app connected from port " + accepted.getPort());
                serve(accepted);
            } catch (IOException e) {
                if (running) {
                    log("link: " + e);
                }
            }
            synchronized (this) {
                socket = null;
                sBox = null;
                linkUp = false;
            }
        }
    }

    private void serve(Socket accepted) throws IOException {
        accepted.setTcpNoDelay(true);
        accepted.setSoTimeout(10);
        InputStream in = accepted.getInputStream();
        synchronized (this) {
            socket = accepted;
            out = accepted.getOutputStream();
            sBox = null;
            linkUp = false;
            outbox.clear();
            unacked.clear();
        }
        byte[] buffer = new byte[4096];
        int have = 0;
        while (running) {
            try {
                int n = in.read(buffer, have, buffer.length - have);
                if (n < 0) {
                    log("app disconnected");
                    return;
                }
                have += n;
            } catch (SocketTimeoutException e) {
                // nothing to read: time to send
            }
            synchronized (this) {
                int used = 0;
                while (have - used >= 3) {
                    int length = receive(buffer, used, have - used);
                    if (length == 0) {
                        break;
                    }
                    used += length;
                }
                System.arraycopy(buffer, used, buffer, 0, have - used);
                have -= used;
                sendQueued();
            }
        }
    }

    // Takes the frame at pos; returns the bytes it used, or 0 if more are needed.
    private int receive(byte[] buffer, int pos, int available) throws IOException {
        byte first = buffer[pos];
        byte direction = buffer[pos + 2];
        if ((first == DateBuffers.loginStart || first == DateBuffers.oldModuleRequestStart)
                && (direction == DateBuffers.directionRequest || direction == DateBuffers.directionReply)) {
            int length = (buffer[pos + 1] & 0xFF) + 2;
            if (available < length) {
                return 0;
            }
            byte[] frame = Arrays.copyOfRange(buffer, pos, pos + length);
            if (frame[3] == 1 && validChecksum(frame)) {
                if (direction == DateBuffers.directionRequest) {
                    sendKeyExchange();
                } else {
                    log("<- key acknowledged: link up");
                    linkUp = true;
                    pushAll();
                }
                return length;
            }
        }
        if (first == DateBuffers.heartbeatStart && buffer[pos + 1] == 4 && direction == DateBuffers.directionRequest) {
            if (available < 6) {
                return 0;
            }
            if (validChecksum(Arrays.copyOfRange(buffer, pos, pos + 6))) {
                write(heartbeatReply(buffer[pos + 3]), false, false);
                return 6;
            }
        }
        if (sBox == null) {
            return 1;
        }
        // The app's key index can run ahead or behind (its threads share it): try the neighbours too
        for (int pass = 0; pass < 2; pass++) {
            for (int step : new int[] {0, 1, -1, 2, -2, 3}) {
                int index = (appIndex + step + 256) % 256;
                int key = sBox[index];
                byte type = (byte) (first ^ key);
                if (type != DateBuffers.commandStart && type != DateBuffers.heartbeatStart) {
                    continue;
                }
                int length = ((buffer[pos + 1] ^ key) & 0xFF) + 2;
                if (((direction ^ key) & 0xFF) > 1 || available < length && step != 0) {
                    continue;
                }
                if (available < length) {
                    return 0;
                }
                byte[] frame = new byte[length];
                for (int i = 0; i < length; i++) {
                    frame[i] = (byte) (buffer[pos + i] ^ key);
                }
                boolean whole = validChecksum(frame);
                if (pass == 0 && !whole || pass == 1 && step != 0) {
                    continue;
                }
                if (type == DateBuffers.commandStart) {
                    appIndex = (index + 1) % 256;
                }
                if (type == DateBuffers.heartbeatStart) {
                    write(heartbeatReply(length > 3 ? frame[3] : 0), true, false);
                } else if (whole) {
                    command(frame);
                } else {
                    log("<- frame with a wrong checksum");
                }
                return length;
            }
        }
        return 1;
    }

    private void sendKeyExchange() throws IOException {
        int seed = random.nextInt(256);
        byte[] frame = new byte[13];
        frame[0] = DateBuffers.keyExchangeStart;
        frame[1] = 11;
        frame[2] = DateBuffers.directionRequest;
        frame[3] = 1;
        for (int i = 0; i < 8; i++) {
            frame[4 + i] = (byte) (((seed >> i) & 1) << 3);
        }
        frame[12] = DateBuffers.checksum(frame);
        sBox = null;
        write(frame, false, false);
        log("<- login; key exchange with seed " + seed);
        sBox = new int[256];
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        for (int a = 0, b = 0; a < 256; a++) {
            b = (b + sBox[a] + seed) % 256;
            int swap = sBox[a];
            sBox[a] = sBox[b];
            sBox[b] = swap;
        }
        appIndex = 0;
        moduleIndex = 0;
        linkUp = false;
        outbox.clear();
        unacked.clear();
    }

    private void command(byte[] frame) throws IOException {
        int code = frame[3] & 0xFF;
        if (frame[2] == DateBuffers.directionReply) {
            for (Iterator<Sent> it = unacked.iterator(); it.hasNext(); ) {
                byte[] sent = it.next().frame;
                if ((sent[3] & 0xFF) == code) {
                    it.remove();
                    paired |= sent[3] == DateBuffers.codeByteQ && sent[4 + DateBuffers.chainShortQ1 - DateBuffers.chainShortP1] == 0;
                    break;
                }
            }
            return;
        }
        commands.add(code);
        boolean done = !refused.contains(code) && apply(frame);
        log("<- command 0x" + Integer.toHexString(code) + (done ? "" : " refused"));
        write(frame(DateBuffers.directionReply, frame[3], new byte[] {done ? DateBuffers.resultDone : DateBuffers.resultFailed}), true, true);
    }

    // Applies a command to the vehicle state and queues the blocks it changes; false refuses it.
    private boolean apply(byte[] frame) {
        byte value = frame[4];
        int payload = frame.length - 5;
        switch (frame[3]) {
            case DateBuffers.codeByteu0:
                System.arraycopy(frame, 4, table, DateBuffers.dateIndex, 5);
                queue(block(DateBuffers.codeBytev3));
                return true;
            case DateBuffers.commandS:
                table[DateBuffers.chainShortQ1] = 0;
                pushAll();
                return true;
            case DateBuffers.commandC:
                table[DateBuffers.chainShortQ1] = 1;
                paired = false;
                queue(block(DateBuffers.codeByteQ));
                return true;
            case DateBuffers.syncCommand:
                pushAll();
                return true;
            case DateBuffers.commandT:
                pushRoutes();
                return true;
            case DateBuffers.commandJ:
                table[DateBuffers.offsetE3] = 0;
                queue(block(DateBuffers.codeByteD));
                // Power supply started: state 2 in the codeByteT block
                table[DateBuffers.offsetN3] = 2;
                queue(block(DateBuffers.codeByteT));
                return true;
            case DateBuffers.commandE:
                // 1 and 2 stop and start the climate/EVAC operation; 0 and 1 also turn "any connection" off/on
                if (value == 1 || value == 2) {
                    table[DateBuffers.modeIndex] = value;
                    table[DateBuffers.evacModeIndex] = value;
                    table[DateBuffers.runningIndex] = (byte) (value - 1);
                    queue(block(DateBuffers.codeZ));
                    queue(block(DateBuffers.codeBytev3));
                }
                if (value == 0 || value == 1) {
                    table[DateBuffers.anyConnectionOffset] = value;
                    queue(block(DateBuffers.codeByteW));
                }
                return true;
            case DateBuffers.commandQ:
                // The immediate climate setting: its duration in bits 4-5, its mode in the low nibble
                table[DateBuffers.durationIndex] = (byte) (value >> 4 & 3);
                table[DateBuffers.modeIndex] = (byte) (value & 0xF);
                queue(block(DateBuffers.codeZ));
                queue(block(DateBuffers.codeBytev3));
                return true;
            case DateBuffers.commandN:
                return setStatus(DateBuffers.leftSwitchOffset, value == 1 ? 1 : 0);
            case DateBuffers.commandR:
                return setStatus(DateBuffers.rightSwitchOffset, value == 1 ? 1 : 0);
            case DateBuffers.commandW:
                table[DateBuffers.operatingIndex] = 1;
                return setStatus(DateBuffers.requestIndex, 1);
            case DateBuffers.commandQuery:
                table[DateBuffers.runningIndex] = 0;
                table[DateBuffers.cleaningIndex] = 0;
                return setStatus(DateBuffers.dryingIndex, 0);
            case DateBuffers.commandO:
                table[DateBuffers.offsetI3] = value;
                queue(block(DateBuffers.codeByteW));
                return true;
            case DateBuffers.dataFrame32Command:
                System.arraycopy(frame, 4, table, DateBuffers.ssidOffset, 32);
                table[DateBuffers.ssidOffset + 32] = 0;
                queue(block(DateBuffers.codeByteW));
                return true;
            case DateBuffers.dataFramePCommand:
                // The current key at 0, the new one at 16; a wrong current key is refused
                if (!text(Arrays.copyOfRange(frame, 4, 20)).equals(wifiKey)) {
                    return false;
                }
                wifiKey = text(Arrays.copyOfRange(frame, 20, 36));
                return true;
            case DateBuffers.longFrameCommand:
                if (payload == 15) {
                    System.arraycopy(frame, 4, table, DateBuffers.firstBlockOffset, 6);
                    table[DateBuffers.channelOffset] = frame[10];
                    System.arraycopy(frame, 11, table, DateBuffers.blockOffsetD, 8);
                } else {
                    table[DateBuffers.channelOffset] = value;
                }
                queue(block(DateBuffers.codeByteW));
                return true;
            case DateBuffers.pairCommand:
                return setCar(value & 0xFF, frame[5]);
            case DateBuffers.frameType:
                return setRegion(DateBuffers.codeByteU, frame, payload);
            case DateBuffers.deviceByte:
                return setRegion(DateBuffers.codeZ, frame, payload);
            case DateBuffers.scheduleCommand:
                return setRegion(DateBuffers.codeA, frame, payload);
            default:
                return true;
        }
    }

    private boolean setStatus(int offset, int value) {
        table[offset] = (byte) value;
        queue(block(DateBuffers.codeBytev3));
        return true;
    }

    // A timer frame of a screen carries the start of its command's region
    private boolean setRegion(byte code, byte[] frame, int payload) {
        CommandInfo info = DateBuffers.findEntryByCode(code);
        System.arraycopy(frame, 4, table, info.offset, Math.min(payload, info.length));
        queue(block(code));
        return true;
    }

    // A car setting (id, option); id 0xFE puts every setting back to its first option
    private boolean setCar(int id, int value) {
        if (id == 0xFE) {
            for (int[] setting : carSettings) {
                if (setting != null) {
                    setting[1] = 0;
                }
            }
            pushRoutes();
            return true;
        }
        if (id >= 61 || carSettings[id] == null || value < 0 || value > 6 || (carSettings[id][0] >> value & 1) == 0) {
            return false;
        }
        carSettings[id][1] = value;
        queue(route(id));
        return true;
    }

    // Frames to the app

    private byte[] frame(byte direction, byte code, byte[] payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = DateBuffers.moduleDataStart;
        frame[1] = (byte) (payload.length + 3);
        frame[2] = direction;
        frame[3] = code;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = DateBuffers.checksum(frame);
        return frame;
    }

    private byte[] block(byte code) {
        CommandInfo info = DateBuffers.findEntryByCode(code);
        return frame(DateBuffers.directionRequest, code, Arrays.copyOfRange(table, info.offset, info.offset + info.length));
    }

    // A route frame: a state byte and three (id, option, mask) pairs, packed as FrameHandler.updateRoutes reads them
    private byte[] route(int... ids) {
        byte[] payload = new byte[7];
        for (int i = 0; i < ids.length; i++) {
            int[] setting = carSettings[ids[i]];
            payload[1 + 2 * i] = (byte) (ids[i] | (setting[1] & 3) << 6);
            payload[2 + 2 * i] = (byte) (setting[0] << 1 | (setting[1] >> 2 & 1));
        }
        return frame(DateBuffers.directionRequest, DateBuffers.routeCode, payload);
    }

    private byte[] heartbeatReply(byte index) {
        byte[] frame = frame(DateBuffers.directionReply, index, new byte[] {DateBuffers.resultDone});
        frame[0] = DateBuffers.heartbeatReplyStart;
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    private void pushAll() {
        for (byte code : BLOCKS) {
            queue(block(code));
        }
        pushRoutes();
    }

    private void pushRoutes() {
        int[] ids = new int[3];
        int count = 0;
        for (int id = 1; id < 61; id++) {
            if (carSettings[id] != null) {
                ids[count++] = id;
                if (count == 3) {
                    queue(route(ids));
                    count = 0;
                }
            }
        }
        if (count > 0) {
            queue(route(Arrays.copyOf(ids, count)));
        }
    }

    // Queues a block (replacing an older one of the same command not yet acknowledged)
    private void queue(byte[] frame) {
        if (!linkUp) {
            return;
        }
        boolean routes = frame[3] == DateBuffers.routeCode;
        outbox.removeIf(old -> routes ? Arrays.equals(old, frame) : old[3] == frame[3]);
        unacked.removeIf(old -> routes ? Arrays.equals(old.frame, frame) : old.frame[3] == frame[3]);
        outbox.add(frame);
    }

    private void sendQueued() throws IOException {
        long now = System.currentTimeMillis();
        for (Iterator<Sent> it = unacked.iterator(); it.hasNext(); ) {
            Sent sent = it.next();
            if (now - sent.at > RESEND_MILLIS && !outbox.contains(sent.frame)) {
                if (sent.tries++ >= RESEND_TRIES) {
                    it.remove();
                } else {
                    outbox.add(sent.frame);
                    sent.at = now;
                }
            }
        }
        if (!linkUp || outbox.isEmpty() || now - lastSend < PACE_MILLIS) {
            return;
        }
        byte[] frame = outbox.poll();
        Sent sent = null;
        for (Sent old : unacked) {
            if (old.frame == frame) {
                sent = old;
            }
        }
        if (sent == null) {
            sent = new Sent(frame);
            unacked.add(sent);
        }
        sent.at = now;
        lastSend = now;
        log("-> data 0x" + Integer.toHexString(frame[3] & 0xFF));
        write(frame, true, true);
    }

    // Writes one frame, XORed with the module's key byte when encrypted (a 0x6F frame moves the key on)
    private void write(byte[] frame, boolean encrypted, boolean next) throws IOException {
        byte[] raw = frame.clone();
        if (encrypted && sBox != null) {
            int key = sBox[moduleIndex];
            for (int i = 0; i < raw.length; i++) {
                raw[i] ^= key;
            }
            if (next) {
                moduleIndex = (moduleIndex + 1) % 256;
            }
        }
        out.write(raw);
        out.flush();
    }

    private static boolean validChecksum(byte[] frame) {
        return DateBuffers.checksum(frame) == frame[frame.length - 1];
    }

    private void put(int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, table, offset, bytes.length);
    }

    private void fill(int offset, int length) {
        Arrays.fill(table, offset, offset + length, (byte) -1);
    }

    private static String text(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }

    private void log(String line) {
        if (verbose) {
            System.out.println("[vehicle] " + line);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}

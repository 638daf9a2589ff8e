/*
 * Manages one TCP connection to a fixed remote host on port 8080 and the two background threads
 * around it. connect() opens the socket, startReader() starts a thread that feeds every received
 * chunk to FrameHandler.processBuffer, send() writes outgoing frames, and closeConnection() tears
 * the socket down and waits for that reader. A separate monitor thread from startMonitor() calls
 * tick() about every 100 ms. Each tick drains FrameHandler's queue, sends the login frames once
 * per login, and while logged out asks for a reconnect every 30 ticks. The static helpers split
 * raw bytes into frames by their first byte for optional hex dumping and length checks.
 */
package app.protocol;

import androidx.appcompat.widget.u0_2;

import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import crypto.StringDecoder;

import frames.FrameTypes;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;

public class ConnectionManager {
    final int retryLimit;
    final int connectTimeout;
    Socket socket;
    Thread monitorThread;
    /**
     * Loop condition of the monitor thread; stopMonitor() clears it so the thread leaves its loop
     * after its current tick and sleep.
     */
    boolean running;
    /**
     * Ticks left before tick() asks for a reconnect while logged out; set to 30 here, after each
     * reconnect request and in closeConnection().
     */
    private int countdown;
    private Thread readThread;
    /**
     * Static, so it is shared by every instance; it records that the login frames for the current
     * login were already sent, so tick() sends them only on the change from logged out to logged
     * in.
     */
    static boolean loggedIn;

    /**
     * dumpEnabled gates logPacket and debugEnabled gates logError; both start off.
     */
    public static boolean dumpEnabled = false;
    public static boolean debugEnabled = false;
    static StringBuilder logBuffer;
    static FileOutputStream logStream;

    static {
        loggedIn = false;
        logBuffer = new StringBuilder();
    }

    public ConnectionManager() {
        this.retryLimit = 30;
        this.connectTimeout = 10000;
        this.socket = null;
        this.monitorThread = null;
        this.running = true;
        this.countdown = 30;
        this.readThread = null;
    }

    public static String getLog() {
        return logBuffer.toString();
    }

    /**
     * Splits length bytes into consecutive frames and dumps each one as hex, only when
     * dumpEnabled; length is first capped at data.length, and nothing is logged for a length below
     * 1.
     */
    static void logPacket(byte[] data, int length, boolean sending) {
        if (!dumpEnabled) {
            return;
        }
        if (length > data.length) {
            length = data.length;
        }
        if (length < 1) {
            return;
        }
        byte[] buf = new byte[1024];
        int remaining = length;
        int srcOff = 0;

        do {
            int framLen;
            int dataLen;

            // 0xF7 frames carry a two-byte length, 0xF6/0xF3 frames a one-byte length
            if (data[srcOff] == (byte)0xF7) {
                // Example: header F7 00 05 gives 0*256 + 5 + 3 = 8 bytes, the payload length plus
                // the three header bytes.
                dataLen = unsignedByte(data[srcOff + 1]) * 256 + unsignedByte(data[srcOff + 2]) + 3;
            } else if (data[srcOff] == (byte)0xF6 || data[srcOff] == (byte)0xF3) {
                // Example: header F6 04 gives 4 + 2 = 6 bytes; any other first byte takes length
                // as the frame size.
                dataLen = unsignedByte(data[srcOff + 1]) + 2;
            } else {
                dataLen = length;
            }
            // A frame claiming more than length bytes is cut to length, which also drives
            // remaining to zero or below and ends the loop.
            framLen = dataLen > length ? length : dataLen;

            for (int k = 0; k < framLen; ++k) {
                buf[k] = data[srcOff + k];
            }
            remaining -= framLen;
            srcOff += framLen;

            try {
                StringBuilder sb = new StringBuilder();
                sb.append(sending
                        ? StringDecoder.decode("", 76)
                        : StringDecoder.decode("", -55));

                if ((buf[0] == FrameTypes.replyType || buf[0] == FrameTypes.notifyType)
                        && buf[3] < 100 && buf[3] >= 0) {
                    sb.append(StringDecoder.decode("", 4));
                    // In a do-while, continue jumps to the remaining > 0 test, so reply and notify
                    // frames whose fourth byte lies in 0..99 get no hex dump line.
                    continue;
                }
                for (int j = 0; j < framLen; ++j) {
                    sb.append(" ");
                    sb.append(String.format(StringDecoder.decode("", 111), buf[j]));
                }
                logLine(sb.toString());

            } catch (Exception e) {
                logError(e);
            }
        } while (remaining > 0);
    }

    public static void logError(Exception e) {
        // Prints and logs only when debugEnabled; otherwise the exception is dropped without
        // output.
        if (!debugEnabled) return;
        e.printStackTrace();
        logLine(e.toString());
    }

    public static void logLine(String message) {
        // no-op: log output is disabled
    }

    /**
     * Widens a signed byte to 0..255; for example (byte)0xF7, which is -9, becomes 247.
     */
    static int unsignedByte(byte b) {
        int v = b;
        return v < 0 ? v + 256 : v;
    }

    /**
     * Closes logStream only if one was opened; a close failure goes to logError.
     */
    public static void closeLog() {
        if (logStream != null) {
            try {
                logStream.close();
            } catch (IOException e) {
                logError(e);
            }
        }
    }

    /**
     * Uses the same header rule as logPacket, except that any first byte other than 0xF7 is read
     * as a one-byte length; F7 01 02 gives 256 + 2 + 3 = 261, cut to data.length when the array is
     * shorter.
     */
    public static int packetLength(byte[] data) {
        try {
            int len;
            if (data[0] == (byte)0xF7) {
                len = unsignedByte(data[1]) * 256 + unsignedByte(data[2]) + 3;
            } else {
                len = unsignedByte(data[1]) + 2;
            }
            return len > data.length ? data.length : len;
        } catch (Exception e) {
            logError(e);
            return 0;
        }
    }

    /**
     * Stops the monitor loop and marks the session logged out; it waits at most 1 s for the
     * thread, then drops the reference so a later startMonitor() builds a new thread.
     */
    public void stopMonitor() {
        this.running = false;
        loggedIn = false;
        FrameHandler.broadcastEvent(60, 0);

        if (this.monitorThread != null) {
            try {
                this.monitorThread.join(1000L);
            } catch (InterruptedException e) {
                logError(e);
            } finally {
                this.monitorThread = null;
            }
        }

        logLine(StringDecoder.decode("", 187));
    }

    void tick() {
        FrameHandler.processQueue();

        // The login and generic frames go out once per login, because the static loggedIn flag
        // blocks repeats until a logged-out tick clears it.
        if (iMobile_AppGlobalVar.isLoggedIn()) {
            if (!loggedIn) {
                loggedIn = true;
                sendLogin();
                ActivityBroadcasts.sendFrame(PacketBuilder.buildGenericFrame((byte) -86, (byte) 0));
            }
            FrameHandler.checkTimeout();
        } else {
            loggedIn = false;
            FrameHandler.broadcastEvent(60, 0);

            // Trace from 30: ticks 1 to 30 bring countdown to 0, tick 31 asks for a refresh and
            // resets it to 30, and the decrement leaves 29, so a refresh follows every 30 ticks.
            if (this.countdown <= 0) {
                logLine(u0_2.b(6, ""));
                iMobile_AppGlobalVar.refreshConnection();
                this.countdown = 30;
            }
            this.countdown--;
        }
    }

    /**
     * Returns the host address of the first non-loopback address on any interface, IPv4 or IPv6,
     * or null when there is none or enumeration fails; connect() uses it only as a check.
     */
    final String getLocalAddress() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface ni = ifaces.nextElement();
                Enumeration<InetAddress> addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        return addr.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            logError(e);
        }
        return null;
    }

    /**
     * Builds the monitor thread only when none is held and starts it only when it is not alive, so
     * calls made while it runs only log.
     */
    public void startMonitor() {
        logLine(u0_2.b(83, ""));

        if (this.monitorThread == null) {
            this.running = true;

            this.monitorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    logLine(u0_2.b(6, ""));

                    try {
                        // A 200 ms pause before the first tick; an interrupt only cuts it short.
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        logError(e);
                        logLine(u0_2.b(2295, ""));
                    }

                    while (running) {
                        tick();
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            logError(e);
                            logLine(u0_2.b(93, ""));
                        }
                    }

                    logLine(u0_2.b(182, ""));
                }
            });
        }

        if (!this.monitorThread.isAlive()) {
            this.monitorThread.start();
        }
    }

    /**
     * Synchronized so concurrent closes do not interleave; shutting down both directions before
     * close() makes a read blocked in the reader thread return or throw, so that thread can exit.
     */
    public synchronized void closeConnection() {
        try {
            if (socket != null) {
                try {
                    socket.shutdownInput();
                    socket.shutdownOutput();
                } catch (Exception e) {
                    logError(e);
                }
                socket.close();
                Thread.sleep(100L);
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            // This cleanup runs even if closing fails: queued frames are dropped, socket is nulled
            // so the reader loop breaks, and the reader is awaited for up to 10 s.
            FrameHandler.clearQueues();
            socket = null;
            countdown = 30;

            if (readThread != null) {
                try {
                    readThread.join(10000L);
                } catch (InterruptedException e) {
                    logError(e);
                } finally {
                    readThread = null;
                }
            }
        }
    }

    /**
     * Returns true only when the socket connects within 10 s; with no non-loopback address it
     * returns false before making a socket.
     */
    public boolean connect() {
        try {
            String localAddr = getLocalAddress();
            if (localAddr == null) {
                return false;
            }

            socket = new Socket();

            InetSocketAddress remoteAddr = new InetSocketAddress(
                    StringDecoder.decode("", 837),
                    8080);
            socket.setReuseAddress(true);

            boolean connected = false;
            try {
                // A refused or timed-out connect is only logged; connected stays false and the
                // method returns false.
                socket.connect(remoteAddr, 10000);
                connected = true;
            } catch (Exception e) {
                logError(e);
            }

            if (connected) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", -5));
                sb.append(socket.getLocalPort());
                logLine(sb.toString());

                 if (socket.isConnected()) {
                    // Linger on with timeout 0 makes close() discard unsent data and reset the
                    // connection at once; SoTimeout 0 lets the reader's read() block without
                    // limit.
                    socket.setSoLinger(true, 0);
                    socket.setKeepAlive(false);
                    socket.setSoTimeout(0);

                    // Per-connection state is reset before success is reported: FrameHandler's
                    // tickCounter goes to 200, the cipher state to 0, and a pending notify is
                    // flagged.
                    FrameHandler.tickCounter = 200;
                    iMobile_AppGlobalVar.cipherState = 0;

                    StringBuilder info = new StringBuilder();
                    info.append(StringDecoder.decode("", 799));
                    info.append(socket.getInetAddress());
                    info.append("\n");
                    logLine(info.toString());

                    iMobile_AppGlobalVar.pendingNotify = true;
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure while configuring the socket closes it through closeConnection() before
            // returning false.
            logError(e);
            closeConnection();
        }
        return false;
    }

    /**
     * Writes the whole array and flushes; returns false for a missing socket or an empty array,
     * and on a write error also asks the global state to disconnect.
     */
    public boolean send(byte[] data) {
        if (socket == null) {
            return false;
        }
        try {
            int len = data.length;
            if (len > 0) {
                OutputStream os = socket.getOutputStream();
                if (os != null) {
                    os.write(data, 0, len);
                    os.flush();
                }
                return true;
            }
            logLine(u0_2.b(6, ""));
        } catch (IOException e) {
            logError(e);
            logLine(u0_2.b(6, ""));
            iMobile_AppGlobalVar.disconnect();
        }
        return false;
    }

    /**
     * Starts at most one reader thread; closeConnection() clears readThread after joining it, so a
     * later connection can start a new one. Returns false only when no socket is open.
     */
    public boolean startReader() {
        if (socket == null) {
            return false;
        }
        if (readThread == null) {
            readThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buf = new byte[1024];

                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        logError(e);
                        logLine(u0_2.b(19, ""));
                    }

                    boolean readFailed = false;
                    try {
                        try {
                            while (true) {
                                // The socket field is read again on each pass, so
                                // closeConnection() nulling or closing it ends the loop.
                                if (socket != null && !socket.isClosed()) {
                                    InputStream is = socket.getInputStream();
                                    int n = is.read(buf);
                                    // read() returns -1 at end of stream; a 0 while the socket is
                                    // still connected just loops again.
                                    if (n <= 0) {
                                        if (n < 0 || !socket.isConnected()) {
                                            logLine(u0_2.b(525, ""));
                                            break;
                                        }
                                    } else {
                                        // A failure while processing one chunk is logged with its
                                        // stack and reading goes on, so one bad chunk does not
                                        // drop the connection.
                                        try {
                                            AppState app = AppState.getInstance();
                                            if (app != null) {
                                                FrameHandler.processBuffer(buf, n);
                                            }
                                        } catch (Exception e) {
                                            logLine(u0_2.b(3, ""));
                                            logError(e);
                                            StackTraceElement[] stack = e.getStackTrace();
                                            for (int i = 0; i < stack.length; i++) {
                                                logLine(stack[i].toString());
                                            }
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // A read exception, such as a socket closed under a blocked read, ends
                            // the loop and selects the failure message below.
                            logError(e);
                            readFailed = true;
                        }
                    } catch (Throwable t) {
                        // report the lost connection before the error ends the thread
                        if (iMobile_AppGlobalVar.isLoggedIn()) {
                            logLine(u0_2.b(3087, ""));
                            iMobile_AppGlobalVar.disconnect();
                        }
                        throw t;
                    }

                    // Any loop exit while logged in asks the global state to disconnect;
                    // readFailed only chooses which message is logged.
                    if (iMobile_AppGlobalVar.isLoggedIn()) {
                        if (readFailed) {
                            logLine(u0_2.b(-36, ""));
                        } else {
                            logLine(u0_2.b(2, ""));
                        }
                        iMobile_AppGlobalVar.disconnect();
                    }

                    logLine(u0_2.b(3363, ""));
                }
            });
            readThread.start();
        }
        return true;
    }

    /**
     * Sends the payload frame built from WifiHelper.getMacAddressBytes; with no AppState instance
     * it only logs.
     */
    void sendLogin() {
        AppState app = AppState.getInstance();
        if (app != null) {
            byte[] frame = PacketBuilder.buildPayloadFrame(
                    WifiHelper.getMacAddressBytes(app), (byte) 0);
            ActivityBroadcasts.sendFrame(frame);
        } else {
            logLine(u0_2.b(49, ""));
        }
    }
}

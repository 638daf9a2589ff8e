/*
 * Drives the receive and send path of FrameHandler, PacketBuilder and ConnectionManager, and the
 * SettingsStore bit fields, under Robolectric. Frames are built by hand and fed to
 * FrameHandler.processBuffer. When the link is keyed, they are first XORed with the single key
 * byte sBox[receiveKeyIndex]. Whether a registration frame was accepted is read from the 17-byte
 * VIN region of DateBuffers.dataTable. resetLink runs before every test, so each test starts
 * unkeyed at key index 0 with an empty VIN.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameHandlerTest {
    /**
     * Seventeen ASCII bytes; registrationPayload pads them with zeros to the 20-byte payload a
     * registration frame carries.
     */
    private static final byte[] VIN = "JA3AJ86E2ZU000001".getBytes();

    @Before
    public void resetLink() {
        iMobile_AppGlobalVar.cipherState = 0;
        iMobile_AppGlobalVar.receiveKeyIndex = 0;
        iMobile_AppGlobalVar.sendKeyIndex = 0;
        Arrays.fill(SettingsStore.headerBytes, (byte) 0);
        Arrays.fill(DateBuffers.dataTable, (byte) 0);
    }

    // Bit 3 of the key-exchange frame's bytes 4..11 carries the seed, lowest bit first.
    private static byte[] keyExchange(int seed) {
        byte[] frame = new byte[13];
        frame[0] = DateBuffers.keyExchangeStart;
        frame[1] = 11;
        frame[3] = 1;
        // Seed 0xA5 gives bytes 4 to 11 of 8, 0, 8, 0, 0, 8, 0, 8; the checksum below is taken
        // while its own byte is still 0.
        for (int i = 0; i < 8; i++) {
            frame[4 + i] = (byte) (((seed >> i) & 1) << 3);
        }
        frame[12] = DateBuffers.checksum(frame);
        return frame;
    }

    private static byte[] dataFrame(byte command, byte[] payload) {
        // Start, length, direction and command come before the payload, and the checksum follows.
        // The length byte counts payload + 3, so 20 payload bytes make a 25-byte frame with length
        // 23.
        byte[] frame = new byte[payload.length + 5];
        frame[0] = DateBuffers.moduleDataStart;
        frame[1] = (byte) (payload.length + 3);
        frame[2] = DateBuffers.directionRequest;
        frame[3] = command;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = DateBuffers.checksum(frame);
        return frame;
    }

    // Feeds one frame as a read from the socket gives it, XORed with the module's current key byte.
    private static void receive(byte[] frame, boolean encrypted) {
        byte[] buffer = new byte[1024];
        // Unkeyed frames use key 0, which the XOR leaves unchanged; the index is read before
        // processing, which may move it on.
        int key = encrypted ? iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.receiveKeyIndex] : 0;
        for (int i = 0; i < frame.length; i++) {
            buffer[i] = (byte) (frame[i] ^ key);
        }
        FrameHandler.processBuffer(buffer, frame.length);
    }

    private static byte[] registrationPayload() {
        byte[] payload = new byte[20];
        System.arraycopy(VIN, 0, payload, 0, VIN.length);
        return payload;
    }

    private static byte[] storedVin() {
        return Arrays.copyOfRange(DateBuffers.dataTable, DateBuffers.chainShortP1, DateBuffers.chainShortP1 + 17);
    }

    @Test
    public void packetBuilderAcknowledgementAndModuleFramesShareOneLayout() {
        // What the app answers to a module frame: the module's start byte with its nibbles swapped
        byte[] ack = PacketBuilder.buildFrame(DateBuffers.moduleDataStart, DateBuffers.codeByteQ, DateBuffers.verdictUnchanged);
        // The acknowledgement is six bytes: start, length 4, reply direction, the echoed command,
        // the result and the checksum. checksumAt over the frame must give its last byte.
        assertArrayEquals(new byte[] {DateBuffers.commandStart, 4, DateBuffers.directionReply, DateBuffers.codeByteQ, DateBuffers.resultDone, ack[5]}, ack);
        assertEquals(ack[5], DateBuffers.checksumAt(ack, 0));

        byte[] data = dataFrame(DateBuffers.codeByteQ, registrationPayload());
        ArrayList chunks = FrameHandler.parseAll(data, data.length);
        assertEquals(1, chunks.size());
        assertArrayEquals(data, ((ByteChunk) chunks.get(0)).data);
    }

    @Test
    public void keyExchangeSeedsTheLinkKeyAndEncryptedDataLandsInItsRegion() {
        receive(keyExchange(0xA5), false);
        assertEquals(0xA5, iMobile_AppGlobalVar.linkKeySeed);
        assertEquals(0x55, iMobile_AppGlobalVar.cipherState);

        // Keyed with index 0, the registration frame is accepted: the VIN is stored and the
        // receive index moves to 1.
        receive(dataFrame(DateBuffers.codeByteQ, registrationPayload()), true);
        assertArrayEquals(VIN, storedVin());
        assertEquals(1, iMobile_AppGlobalVar.receiveKeyIndex);

        // The app's own key moved on with its acknowledgement; it does after a command, not after a heartbeat
        assertEquals(1, iMobile_AppGlobalVar.sendKeyIndex);
        ActivityBroadcasts.sendFrame(PacketBuilder.buildHeartbeatFrame((byte) 0));
        assertEquals(1, iMobile_AppGlobalVar.sendKeyIndex);
        ActivityBroadcasts.sendFrame(PacketBuilder.buildCommandJ());
        assertEquals(2, iMobile_AppGlobalVar.sendKeyIndex);
    }

    @Test
    public void frameWithBadChecksumOrLengthIsDropped() {
        receive(keyExchange(0x3C), false);

        byte[] badChecksum = dataFrame(DateBuffers.codeByteQ, registrationPayload());
        // Only the checksum is off by one, and nothing is stored.
        badChecksum[badChecksum.length - 1]++;
        receive(badChecksum, true);
        assertArrayEquals(new byte[17], storedVin());

        // A 19-byte payload with a correct checksum (length 22, 24 bytes) is also refused.
        receive(dataFrame(DateBuffers.codeByteQ, Arrays.copyOf(registrationPayload(), 19)), true);
        assertArrayEquals(new byte[17], storedVin());

        // The intact frame is still accepted after two refusals, since receive encrypts with
        // whatever index the handler holds now.
        receive(dataFrame(DateBuffers.codeByteQ, registrationPayload()), true);
        assertArrayEquals(VIN, storedVin());
    }

    // On the first run a data frame that comes before the key exchange is stepped over whole
    @Test
    public void firstRunDataFrameBeforeTheKeyExchangeIsSteppedOver() throws InterruptedException {
        // With firstRun set and the link unkeyed after resetLink, the frame goes in clear with no
        // key exchange before it.
        SettingsStore.firstRun = true;
        // A daemon thread with a five-second join turns an endless loop in the handler into a
        // failed assertion instead of a hung run.
        Thread reader = new Thread(() -> receive(dataFrame(DateBuffers.codeByteQ, registrationPayload()), false));
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertFalse(reader.isAlive());
        assertArrayEquals(VIN, storedVin());
    }

    @Test
    public void timerFieldsRoundTripWithoutTouchingTheirNeighbours() {
        // EVAC timer (3 bytes) and charge timer (4 bytes): the stored "unset" patterns, then every field
        byte[] evac = {0, -2, 7};
        assertEquals(0, SettingsStore.readShortA(1, evac));
        assertEquals(7, SettingsStore.readShortA(2, evac));
        assertEquals(31, SettingsStore.readShortA(3, evac));
        short[] evacValues = {2, 127, 5, 23, 1};
        for (int i = 0; i < evacValues.length; i++) {
            // Each field is written in turn and all are read back only at the end, so a write that
            // spilled into a neighbour shows as a wrong earlier field.
            SettingsStore.writeFourthGroup(i, evacValues[i], evac);
        }
        // These are the bytes clearSlot in frmEVChargeSet10 writes; field 5 reads 31, above any
        // valid hour.
        byte[] charge = {0, -1, -1, 3};
        assertEquals(31, SettingsStore.readShortB(5, charge));
        // In the order refreshItem reads them: selected 1, days 85, end minute 4, end hour 22,
        // start minute 3, start hour 7, state 2.
        short[] chargeValues = {1, 85, 4, 22, 3, 7, 2};
        for (int i = 0; i < chargeValues.length; i++) {
            SettingsStore.writeEighthGroup(i, chargeValues[i], charge);
        }
        // Seven days of hours (5 bytes), minutes (3 bytes) and modes (2 bytes)
        byte[] hours = new byte[5];
        byte[] minutes = new byte[3];
        byte[] modes = new byte[2];
        for (int day = 0; day < 7; day++) {
            // The largest values written are 23, 5 and 3, so each field's top value is written for
            // some day.
            SettingsStore.writeFirstGroup(day, (short) (17 + day), hours);
            SettingsStore.writeSecondGroup(day, (short) (day % 6), minutes);
            SettingsStore.writeThirdGroup(day, (short) (day % 4), modes);
        }
        // Three slots of hours and minutes (2 bytes each)
        byte[] slotHours = new byte[2];
        byte[] slotMinutes = new byte[2];
        for (int slot = 1; slot <= 3; slot++) {
            SettingsStore.writeFifthGroup(slot, (short) (20 + slot), slotHours);
            SettingsStore.writeSixthGroup(slot, (short) (2 + slot), slotMinutes);
        }

        for (int i = 0; i < evacValues.length; i++) {
            assertEquals(evacValues[i], SettingsStore.readShortA(i, evac));
        }
        for (int i = 0; i < chargeValues.length; i++) {
            assertEquals(chargeValues[i], SettingsStore.readShortB(i, charge));
        }
        for (int day = 0; day < 7; day++) {
            assertEquals(17 + day, SettingsStore.readShortC(day, hours));
            assertEquals(day % 6, SettingsStore.readShortD(day, minutes));
            assertEquals(day % 4, SettingsStore.readShortE(day, modes));
        }
        for (int slot = 1; slot <= 3; slot++) {
            assertEquals(20 + slot, SettingsStore.readShortF(slot, slotHours));
            assertEquals(2 + slot, SettingsStore.readShortG(slot, slotMinutes));
        }
    }

    // The bytes sent for a frame with a two-byte length (0xF7) and a one-byte one (0xF6)
    @Test
    public void packetLengthReadsTheTwoByteLengthOfF7AndTheOneByteLengthOfF6() {
        byte[] longFrame = new byte[300];
        longFrame[0] = (byte) 0xF7;
        longFrame[1] = 1;
        longFrame[2] = 2;
        // Bytes 1 and 2 form the length, high byte first, plus three: 1 × 256 + 2 + 3 = 261,
        // inside the 300-byte buffer.
        assertEquals(256 + 2 + 3, ConnectionManager.packetLength(longFrame));

        byte[] shortFrame = PacketBuilder.buildCommandJ();
        // Padding the frame to 10 bytes shows the count comes from its one-byte length, not from
        // the array size.
        assertEquals(6, ConnectionManager.packetLength(Arrays.copyOf(shortFrame, 10)));
    }

    // An encrypted frame goes out whole, whatever its key makes of its length byte
    @Test
    public void sendWritesTheWholeEncryptedFrame() throws Exception {
        // A loopback server on a free port plays the module's side.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ConnectionManager manager = new ConnectionManager();
            // The socket field is set directly, so send works without any connect step.
            manager.socket = new Socket(server.getInetAddress(), server.getLocalPort());
            try (Socket module = server.accept()) {
                byte[] frame = PacketBuilder.buildDataFrameP(new byte[32]);
                // XOR with 32 changes the length byte too. send must still write all frame.length
                // bytes, and readFully with a two-second timeout fails if fewer arrive.
                byte key = 32;
                for (int i = 0; i < frame.length; i++) {
                    frame[i] ^= key;
                }
                assertEquals(true, manager.send(frame));
                module.setSoTimeout(2000);
                byte[] received = new byte[frame.length];
                new DataInputStream(module.getInputStream()).readFully(received);
                assertArrayEquals(frame, received);
            } finally {
                manager.socket.close();
            }
        }
    }
}

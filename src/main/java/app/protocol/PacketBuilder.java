/*
 * Builds outgoing byte frames for a device protocol; each call returns a new array. Most frames
 * share one layout: a start byte, a length byte equal to the frame size minus 2, a direction byte,
 * a command byte, payload bytes, and a last byte from DateBuffers.checksum. The checksum is
 * computed from the filled array while that last byte is still zero. Start, direction and command
 * values come from static DateBuffers fields, and many command helpers delegate to the six-byte
 * buildGenericFrame.
 */
package app.protocol;

import androidx.appcompat.widget.u0_2;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

public abstract class PacketBuilder {

    /**
     * Six-byte status request whose start byte depends on SettingsStore.storedFlag; bytes 3 and 4
     * are fixed at 1 and 0.
     */
    public static byte[] buildStatusRequest() {
        byte[] frame = new byte[6];
        frame[0] = SettingsStore.storedFlag ? DateBuffers.newModuleRequestStart : DateBuffers.oldModuleRequestStart;
        frame[1] = 4;
        // Integer.parseInt("0") evaluates to 0, so guards like this one always take the branch
        // that fills the frame; the same holds throughout the class.
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = 1;
        if (Integer.parseInt("0") == 0) {
            frame[4] = 0;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    /**
     * Reply frame whose start byte swaps the two nibbles of deviceType for values 0x00 to 0x7F, so
     * 0x12 gives 0x21. A negative byte sign-extends before the shift: 0x9A gives 0xF9.
     */
    public static byte[] buildFrame(byte deviceType, byte header2, byte header3) {
        byte[] frame = new byte[6];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = (byte) (deviceType >> 4 | deviceType << 4);
        }
        frame[1] = 4;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionReply;
        }
        frame[3] = header2;
        // A header3 equal to DateBuffers.verdictUnchanged is sent as DateBuffers.resultDone; any
        // other value is sent unchanged.
        if (header3 == DateBuffers.verdictUnchanged) {
            frame[4] = DateBuffers.resultDone;
        } else {
            frame[4] = header3;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    /**
     * Same reply layout as buildFrame, but with the fixed commandStart byte in place of a
     * device-derived one.
     */
    public static byte[] buildShortFrame(byte header2, byte header3) {
        byte[] frame = new byte[6];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 4;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionReply;
        }
        frame[3] = header2;
        if (header3 == DateBuffers.verdictUnchanged) {
            frame[4] = DateBuffers.resultDone;
        } else {
            frame[4] = header3;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandC() {
        return buildGenericFrame(DateBuffers.commandC, (byte) 1);
    }

    /**
     * Twenty-byte frame, length byte 18: the flag sits at byte 10, between two
     * DateBuffers.copyRegion calls involving dataTable, six bytes at index 4 and eight bytes at
     * index 11.
     */
    public static byte[] buildLongFrame(byte flag) {
        byte[] frame = new byte[20];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 18;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = DateBuffers.longFrameCommand;
        if (Integer.parseInt("0") == 0) {
            DateBuffers.copyRegion(frame, 4, DateBuffers.dataTable, DateBuffers.firstBlockOffset, 6);
        }
        frame[10] = flag;
        if (Integer.parseInt("0") == 0) {
            DateBuffers.copyRegion(frame, 11, DateBuffers.dataTable, DateBuffers.blockOffsetD, 8);
        }
        frame[19] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandE(byte flag) {
        return buildGenericFrame(DateBuffers.commandE, flag);
    }

    public static byte[] buildCommandF() {
        return buildGenericFrame(DateBuffers.commandF, (byte) 1);
    }

    /**
     * Produces the same bytes as buildGenericFrame(DateBuffers.commandG, data).
     */
    public static byte[] buildCommandG(byte data) {
        byte[] frame = new byte[6];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 4;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = DateBuffers.commandG;
        if (Integer.parseInt("0") == 0) {
            frame[4] = data;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandH() {
        return buildGenericFrame(DateBuffers.commandH, (byte) 1);
    }

    /**
     * Twelve-byte frame with loginStart. Payload bytes go to index 4 onward, so six bytes fill 4
     * to 9 exactly and shorter arrays leave zeros. A seventh and eighth byte would be overwritten
     * by the flag and the checksum, and more than eight throw ArrayIndexOutOfBoundsException.
     */
    public static byte[] buildPayloadFrame(byte[] payload, byte flag) {
        byte[] frame = new byte[12];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.loginStart;
        }
        frame[1] = 10;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = 1;
        for (int i = 0; i < payload.length; i++) {
            frame[i + 4] = payload[i];
        }
        frame[10] = flag;
        frame[11] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandJ() {
        return buildGenericFrame(DateBuffers.commandJ, (byte) 0);
    }

    /**
     * Writes a line through ConnectionManager.logLine, then returns a generic frame with
     * syncCommand and flag 3.
     */
    public static byte[] buildSyncFrame() {
        int seed;
        int divisor;
        int key;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = u0_2.a();
            key = 3591;
            divisor = seed;
        }
        ConnectionManager.logLine(u0_2.b(key, seed * 2 % divisor != 0 ? u0_2.b(12, "") : ""));
        return buildGenericFrame(DateBuffers.syncCommand, (byte) 3);
    }

    /**
     * Seven-byte frame with length byte 5, carrying two parameters at bytes 4 and 5.
     */
    public static byte[] buildPairFrame(byte param1, byte param2) {
        byte[] frame = new byte[7];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 5;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = DateBuffers.pairCommand;
        if (Integer.parseInt("0") == 0) {
            frame[4] = param1;
        }
        frame[5] = param2;
        frame[6] = DateBuffers.checksum(frame);
        return frame;
    }

    /**
     * Six-byte frame with heartbeatStart; the caller's byte fills the command position and byte 4
     * stays 0.
     */
    public static byte[] buildHeartbeatFrame(byte param) {
        byte[] frame = new byte[6];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.heartbeatStart;
        }
        frame[1] = 4;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = param;
        if (Integer.parseInt("0") == 0) {
            frame[4] = 0;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandN(byte flag) {
        return buildGenericFrame(DateBuffers.commandN, flag);
    }

    public static byte[] buildCommandO(byte param1) {
        return buildGenericFrame(DateBuffers.commandO, param1);
    }

    public static byte[] buildCommandP() {
        return buildGenericFrame(DateBuffers.commandP, (byte) 1);
    }

    public static byte[] buildCommandQ(byte flag) {
        return buildGenericFrame(DateBuffers.commandQ, flag);
    }

    public static byte[] buildCommandR(byte flag) {
        return buildGenericFrame(DateBuffers.commandR, flag);
    }

    public static byte[] buildCommandS(byte flag) {
        return buildGenericFrame(DateBuffers.commandS, flag);
    }

    public static byte[] buildCommandT() {
        return buildGenericFrame(DateBuffers.commandT, (byte) 0);
    }

    /**
     * Copies exactly the first 32 bytes of data into bytes 4 to 35; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] buildDataFrame32(byte[] data) {
        byte[] frame = new byte[37];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 35;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = DateBuffers.dataFrame32Command;
        for (int i = 0; i < 32; i++) {
            frame[i + 4] = data[i];
        }
        frame[36] = DateBuffers.checksum(frame);
        return frame;
    }

    public static byte[] buildCommandV() {
        return buildGenericFrame(DateBuffers.commandV, (byte) 1);
    }

    public static byte[] buildCommandW(byte flag) {
        return buildGenericFrame(DateBuffers.commandW, flag);
    }

    public static byte[] buildCommandX(byte flag) {
        return buildGenericFrame(DateBuffers.commandX, flag);
    }

    /**
     * Same 37-byte layout as buildDataFrame32, differing only in the command byte.
     */
    public static byte[] buildDataFrameP(byte[] data) {
        byte[] frame = new byte[37];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 35;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = DateBuffers.dataFramePCommand;
        for (int i = 0; i < 32; i++) {
            frame[i + 4] = data[i];
        }
        frame[36] = DateBuffers.checksum(frame);
        return frame;
    }

    /**
     * Shared six-byte request: commandStart, length 4, directionRequest, the given command byte,
     * one flag byte, then the checksum.
     */
    public static byte[] buildGenericFrame(byte collapseByte, byte flag) {
        byte[] frame = new byte[6];
        if (Integer.parseInt("0") != 0) {
            frame = null;
        } else {
            frame[0] = DateBuffers.commandStart;
        }
        frame[1] = 4;
        if (Integer.parseInt("0") == 0) {
            frame[2] = DateBuffers.directionRequest;
        }
        frame[3] = collapseByte;
        if (Integer.parseInt("0") == 0) {
            frame[4] = flag;
        }
        frame[5] = DateBuffers.checksum(frame);
        return frame;
    }
}

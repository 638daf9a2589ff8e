/*
 * Each constant is read from DateBuffers when this class initialises, so both names give the same
 * value.
 */
package config;

import app.schedule.DateBuffers;

/** Frame start bytes and the command the loading dialog waits longer for. */
public abstract class FrameTypes {
    // Heartbeat and its reply: not written to the frame log
    public static final byte replyType = DateBuffers.heartbeatStart;
    public static final byte notifyType = DateBuffers.heartbeatReplyStart;
    public static final int slowFrameType = DateBuffers.commandQuery;
}

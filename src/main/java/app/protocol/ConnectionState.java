package app.protocol;

/** FrameHandler under the name ShowVersionActivity imports. */
public abstract class ConnectionState extends FrameHandler {
}

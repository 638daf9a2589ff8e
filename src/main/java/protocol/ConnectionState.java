package protocol;

/** app.protocol.FrameHandler under the name FrmMain imports. */
public abstract class ConnectionState extends app.protocol.FrameHandler {
}

package protocol;

/** app.protocol.FrameHandler (its timestamp frame) under the name frmEVACSet20 imports. */
public abstract class FrameBuilder extends app.protocol.FrameHandler {
}

package protocol;

/** app.protocol.ActivityBroadcasts (the frame sending) under the name frmEVACSet20 imports. */
public abstract class FrameSender extends app.protocol.ActivityBroadcasts {
}

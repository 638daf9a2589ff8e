package app.protocol;

/** ActivityBroadcasts (the frame sending) under the name BxWifiConnectionSetting uses. */
public abstract class FrameSender extends ActivityBroadcasts {
}

package protocol;

/** app.protocol.ConnectionManager's log under the name frmEVACSet20 imports. */
public class DebugLog extends app.protocol.ConnectionManager {
}

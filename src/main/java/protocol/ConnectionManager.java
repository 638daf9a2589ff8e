package protocol;

/** app.protocol.ConnectionManager under the name the screens import from this package. */
public class ConnectionManager extends app.protocol.ConnectionManager {
}

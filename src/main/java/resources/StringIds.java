package resources;

/** Resource ids (string): the app's ResourceIds table under another name. */
public abstract class StringIds extends app.resources.ResourceIds {
}

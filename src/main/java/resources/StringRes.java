package resources;

/** Resource ids (string): the app's ResourceIds table under another name. */
public abstract class StringRes extends app.resources.ResourceIds {
}

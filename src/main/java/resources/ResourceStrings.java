package resources;

/** Resource ids (string): the app's ResourceIds table under another name. */
public abstract class ResourceStrings extends app.resources.ResourceIds {
}

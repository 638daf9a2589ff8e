package resources;

/** Resource ids (id): the app's ResourceIdsA table under another name. */
public abstract class ViewIds extends app.resources.ResourceIdsA {
}

package resources;

/** Resource ids (layout): the app's ResourceIdsB table under another name. */
public abstract class LayoutRes extends app.resources.ResourceIdsB {
}

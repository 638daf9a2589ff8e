package res;

/** Resource ids (layout): the app's ResourceIdsB table under another name. */
public abstract class LayoutIds extends app.resources.ResourceIdsB {
}

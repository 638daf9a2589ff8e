package resources;

/** Resource ids (style): the app's ExtraResourceIds table under another name. */
public abstract class ResourceStyles extends app.resources.ExtraResourceIds {
}

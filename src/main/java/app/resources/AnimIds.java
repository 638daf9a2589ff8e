package app.resources;

/** Resource ids (anim): the app's AnimRes table under another name. */
public abstract class AnimIds extends app.resources.AnimRes {
}

package base;

import android.app.Activity;

/**
 * Base of the launcher screen (iMobile), which uses only Activity members: it shows its own
 * splash layout and leaves, so it takes none of BaseActivity's frame, receiver or front-activity
 * bookkeeping.
 */
public abstract class ActivityBaseCompat extends Activity {
}

/*
 * Builds a platform cubic Bézier PathInterpolator from two control points, returned as a plain
 * Interpolator.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public abstract class PathInterpolators {
    public static Interpolator createPathInterpolator(final float n, final float n2, final float n3, final float n4) {
        return new PathInterpolator(n, n2, n3, n4);
    }
}

/*
 * Callback a clickable span uses to report its target and extras.
 */
package app.span;

import android.os.Bundle;

/** Told by an ExtraClickSpan which target was clicked, with the span's value in the bundle. */
public interface SpanClickListener {
  void onSpanClick(int target, Bundle extras);
}

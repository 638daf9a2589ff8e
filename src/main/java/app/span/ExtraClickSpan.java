/*
 * Clickable span that, on tap, puts its value into a new Bundle under a key from StringDecoder. It
 * then calls listener.onSpanClick with its target and that bundle.
 */
package app.span;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import crypto.StringDecoder;

public final class ExtraClickSpan extends ClickableSpan {
  private final SpanClickListener listener;
  private final int target;
  private final int value;

  /**
   * i becomes the bundled value and i2 the target id passed as the first argument.
   */
  public ExtraClickSpan(int i, SpanClickListener spanClickListener, int i2) {
    this.value = i;
    this.listener = spanClickListener;
    this.target = i2;
  }

  @Override // android.text.style.ClickableSpan
  public void onClick(View view) {
    Bundle bundle = new Bundle();
    int seed = StringDecoder.seed();
    bundle.putInt(StringDecoder.decode(seed * 5 % seed == 0 ? ""
        : StringDecoder.decode("", 17), 6), this.value);
    SpanClickListener  listener;
    ExtraClickSpan target;
    // The else branch runs, so the call uses this span's own listener and target.
    if (Integer.parseInt("0") != 0) {
      target = null;
      listener = null;
    }
     else {
      target = this;
      listener = this.listener;
    }
    listener.onSpanClick(target.target, bundle);
  }
}

/*
 * Holder for a menu item's text and drawable. Only the text has a getter; MenuPopup.addItem reads
 * it.
 */
package app.popup;

import android.graphics.drawable.Drawable;

public class TextDrawableHolder {
  private Drawable drawable;
  private String text;

  public String getText() {
    return this.text;
  }

  public void setDrawable(Drawable drawable) {
    this.drawable = drawable;
  }

  public void setText(String str) {
    this.text = str;
  }
}

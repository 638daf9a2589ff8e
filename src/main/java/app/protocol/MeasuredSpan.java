/*
 * A text span that reserves no width and draws a string shifted left by its own measured width, so
 * the text ends at the span's position and overlaps what comes before it.
 */
package app.protocol;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class MeasuredSpan extends ReplacementSpan {
   /**
    * Stays -1 until getSize has run.
    */
   private int width = -1;

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      canvas.drawText("", x - (float)this.width, (float)y, paint);
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
      this.width = (int)paint.measureText("");
      // Reports zero width so layout gives the span no space.
      return 0;
   }
}

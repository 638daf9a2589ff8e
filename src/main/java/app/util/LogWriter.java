/*
 * A Writer that sends text to Android's debug log one line at a time, buffering characters until a
 * newline and logging the buffered text under the given tag.
 */
package app.util;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer {
   private StringBuilder buffer;
   private final String tag;

   public LogWriter(String tag) {
      this.buffer = new StringBuilder(128);
      this.tag = tag;
   }

   private void flushBuffer() {
      // Empty buffers are not logged, so blank lines produce no log entry.
      if(this.buffer.length() > 0) {
         Log.d(this.tag, this.buffer.toString());
         this.buffer.delete(0, this.buffer.length());
      }

   }

   @Override
   public void close() {
      this.flushBuffer();
   }

   @Override
   public void flush() {
      this.flushBuffer();
   }

   @Override
   public void write(char[] chars, int offset, int count) {
      for(int index = 0; index < count; ++index) {
         char c = chars[offset + index];
         // The newline ends the line and is not itself logged.
         if(c == '\n') {
            this.flushBuffer();
         } else {
            this.buffer.append(c);
         }
      }

   }
}

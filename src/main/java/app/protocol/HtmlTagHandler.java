/*
 * Turns two custom HTML tags into Android text spans while Html parses markup, and offers a static
 * normalize step that rewrites four substrings in raw text. The outer tag pushes a
 * LeadingMarginTag onto a stack when it opens and pops it when it closes. The inner tag works on
 * the top of that stack. When it opens, it drops a zero-width mark span at the current end of
 * output. When it closes, it replaces that mark with a placeholder character carrying a bullet
 * span, then applies the margin spans from there to the end. The TextPaint given to the
 * constructor sits in a static field shared by all instances and is read when margin widths are
 * measured.
 */
package app.protocol;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    /**
     * Static, so every LeadingMarginTag measures with the paint from the most recently constructed
     * handler, including tags created by earlier handlers.
     */
    private static TextPaint paint;
    /**
     * Open outer tags; the stack size is the nesting depth that handleTag passes to applyTo.
     */
    private final Stack<BlockSpanTag> tags = new Stack<BlockSpanTag>();

    public HtmlTagHandler(TextPaint paint) {
        HtmlTagHandler.paint = paint;
    }

    /**
     * Returns null for null input; otherwise it runs four replace calls in order, with each target
     * and replacement produced by StringDecoder, so a later replacement can act on text produced
     * by an earlier one.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        int seed = StringDecoder.seed();
        String target = StringDecoder.decode(seed * 3 % seed != 0 ? u0_2.b(17, "") : "", 39);
        seed = StringDecoder.seed();
        text = text.replace(target, StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 121), 265));
        seed = StringDecoder.seed();
        target = StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 120), 945);
        seed = StringDecoder.seed();
        text = text.replace(target, StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 108) : "", 6));
        seed = StringDecoder.seed();
        target = StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 108), 14);
        seed = StringDecoder.seed();
        text = text.replace(target, StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 109) : "", 5));
        seed = StringDecoder.seed();
        target = StringDecoder.decode(seed * 4 % seed == 0 ? "" : u0_2.b(89, ""), 69);
        seed = StringDecoder.seed();
        return text.replace(target, StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 36) : "", 6));
    }

    /**
     * Tag names are compared case-insensitively. An inner tag that arrives with the stack empty
     * makes peek throw EmptyStackException, and closing an outer tag with nothing pushed makes pop
     * throw the same way.
     */
    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        int seed = StringDecoder.seed();
        String blockTag = seed * 2 % seed != 0 ? StringDecoder.decode("", 13) : "";
        // Integer.parseInt("0") is 0, so the decoded form of blockTag is the one compared against
        // tag.
        if ((Integer.parseInt("0") == 0 ? StringDecoder.decode(blockTag, 77) : blockTag).equalsIgnoreCase(tag)) {
            if (opening) {
                tags.push(new LeadingMarginTag());
            } else {
                tags.pop();
            }
        } else {
            seed = StringDecoder.seed();
            if (StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 7), 124).equalsIgnoreCase(tag)) {
                if (opening) {
                    // Opening an inner tag records where the item starts in the current output.
                    tags.peek().markBlockStart(output);
                } else {
                    // Closing applies spans from the recorded start to the end of output, using
                    // the current stack depth as the nesting level.
                    tags.peek().applyTo(output, tags.size());
                }
            }
        }
    }

    /**
     * Each instance is both a stack entry and, while an item is open, a mark span inside the
     * output, so applyTo can find its position again.
     */
    private abstract static class BlockSpanTag {
        /**
         * Returns the last BlockSpanTag in getSpans order over the whole text, or null when there
         * is none; applyTo relies on this being the mark set by the matching markBlockStart.
         */
        private BlockSpanTag findLastSpan(final Spanned text) {
            final BlockSpanTag[] spans = text.getSpans(0, text.length(), BlockSpanTag.class);

            if (spans.length == 0) {
                return null;
            } else {
                return spans[spans.length - 1];
            }
        }

        protected abstract Object[] createSpans(Editable output, int nesting);

        /**
         * Ends the item on a newline, then swaps the mark for a one-character placeholder at the
         * mark's position. Example: the mark is at 10 and output is 15 long after the newline; a
         * space is inserted at 10, so the length becomes 16, BlockStartSpan covers 10 to 11, and
         * the created spans cover 10 to 16.
         */
        public final void applyTo(final Editable output, final int nesting) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            Object[] spans = createSpans(output, nesting);
            BlockSpanTag opener;
            // Integer.parseInt("0") is 0, so spans keep the created array and opener is looked up
            // in output.
            if (Integer.parseInt("0") != 0) {
                spans = null;
                opener = null;
            } else {
                opener = findLastSpan(output);
            }
            int start = output.getSpanStart(opener);
            if (Integer.parseInt("0") != 0) {
                start = 1;
            } else {
                output.removeSpan(opener);
            }
            // a placeholder character carries the block start span
            output.insert(start, " ");
            int end = 1;
            if (Integer.parseInt("0") == 0) {
                end = output.length();
            }


            output.setSpan(new BlockStartSpan(), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // After the insert, end is at least start + 1, so the spans are applied whenever this
            // point is reached.
            if (start != end) {
                for (final Object span : spans) {
                    output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Starts the item on its own line, then attaches this object as a zero-length
         * SPAN_MARK_MARK span at the end; mark-mark keeps the span at that point while text is
         * appended after it.
         */
        public void markBlockStart(final Editable output) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            final int len = output.length();
            output.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
        }
    }

    /**
     * Block whose spans indent by a width measured with the shared paint; the nesting argument is
     * ignored.
     */
    private static class LeadingMarginTag extends BlockSpanTag {

        @Override
        protected Object[] createSpans(final Editable output, final int nesting) {
            // measureText returns a float, which is truncated to an int pixel margin.
            return new Object[] { new LeadingMarginSpan.Standard((int) paint.measureText("")) };
        }

    }

    // Marks the placeholder character at the start of a block with a bullet.
    private static class BlockStartSpan extends BulletSpan {
    }

}

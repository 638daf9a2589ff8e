/*
 * TextView that draws its own text: it shrinks the paint size until every line fits the view
 * width, works out a horizontal offset for centre, right or left alignment, then renders a bold,
 * anti-aliased StaticLayout centred vertically with an optional one-pixel shadow. Fitting is
 * deferred: onSizeChanged and onTextChanged set needsAutoSize when the default locale's language
 * matches a computed value, and the next onDraw does the fitting and clears the flag. setTextSize
 * and restoreTextSize keep originalTextSize and autoSizeTextSize in step, so new text is fitted
 * starting from the size last set.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import java.util.Locale;

public class MyTextView extends TextView {
    @SuppressWarnings("FieldCanBeLocal")
    float originalTextSize, autoSizeTextSize;
    @SuppressWarnings("CanBeFinal")
    public int textColor = Color.WHITE;
    public int shadowColor =Color.BLACK;
    boolean needsAutoSize = false;
    /**
     * 1 centres, 2 right-aligns, and any other value left-aligns, as applied in
     * updateAlignmentOffset.
     */
    byte alignment = 1;
    int alignOffset = 0;
    public void restoreTextSize ()
    {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        autoSizeTextSize = originalTextSize;
    }
    int fitTextToWidth (int width, String text)
    {
        Paint paint = getPaint();
        float size = autoSizeTextSize;
        paint.setTextSize(size);
        // Drops one pixel at a time while the measured width is at least the limit, with 8 as the
        // floor; for example, text measuring 130 at width 120 keeps shrinking until it measures
        // under 120 or the size reaches 8.
        while (((int)paint.measureText(text) >= width) && (size > 8))
        {
            size--;
            size = Math.max(size, 8);
            paint.setTextSize(size);
        }
        autoSizeTextSize = size;
        // The returned width can still be at or above the limit when the size stopped at the 8
        // floor.
        return (int)paint.measureText(text);
    }
    void updateAlignmentOffset (int width, int height)
    {
        // Get the text to be drawn
        CharSequence text = getText();
        if ((text == null) || (text.length() == 0) || (height <= 0) || (width <= 0)) return;
        String[] lines = text.toString().split("\n");

        // Fit the text to the width. This will update the autoSizeTextSize value
        for (int i = 0; i < lines.length; i++)
        {
            fitTextToWidth(width, lines[i]);
        }

        // Measure the text and get the maximum width
        Paint paint = getPaint();
        int maxWidth = 0;
        // The paint is still at the final fitted size, so these widths match what will be drawn.
        for (int i = 0; i < lines.length; i++)
        {
            int w = (int)paint.measureText(lines[i]);
            if (w > maxWidth) maxWidth = w;
        }
        // Update alignment
        if (alignment == 1)
            alignOffset = (width - maxWidth)/2;
        else if (alignment == 2)
            alignOffset = width - maxWidth;
        else
            alignOffset = 0;


        needsAutoSize = false;
    }
    public void setColors (int textColor, int shadowColor)
    {
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.setTextColor(textColor);
    }
    public void clearAlignment ()
    {
        alignment = 0;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        originalTextSize = getTextSize();
        autoSizeTextSize = originalTextSize;
    }

    @Override
    protected void onDraw (Canvas canvas){
        // Paint the text
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);

        // Update the alignment offset if needed
        if (needsAutoSize)
        {
            updateAlignmentOffset(getWidth(), getHeight());
        }

        canvas.save();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // The layout width is reduced by alignOffset so the text still wraps inside the view after
        // being shifted right.
        Layout layout = new StaticLayout(getText(), paint, getWidth()-alignOffset, alignment, 1.0f, 0.0f, false);
        float textX = alignOffset + getPaddingLeft();
        // Centres the layout's height in the space between the top and bottom padding.
        float textY = (getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - layout.getHeight()) / 2);

        // If a shadow color is set then draw the shadow (offset by one pixel in x and y) and then the text, otherwise just draw the text.
        canvas.translate(textX, textY);
        // A shadow colour of 0 skips the shadow pass, so only the text is drawn.
        if (shadowColor != 0)
        {
            canvas.translate(1, 1);
            paint.setColor(shadowColor);
            layout.draw(canvas);
            setTextColor(textColor);
            canvas.translate(-1, -1);
        }
        paint.setColor(textColor);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh){
        // Only an actual change in size can mark the text for refitting.
        if ((w != oldw)  ||  (h != oldh))
        {
            // Re-fit the text only when the device language matches the encoded one
            String language = Locale.getDefault().getLanguage();
            int key = u0_2.a();
            if (language.equals(u0_2.b(3,(key*5)%key == 0 ? "" : StringDecoder.decode("",25))))
                needsAutoSize = true;
        }
    }
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        String language = Locale.getDefault().getLanguage();
        int key = u0_2.a();
        if (language.equals(u0_2.b(5,(key*3)%key != 0 ? StringDecoder.decode("",30) : "")))
            needsAutoSize = true;
        // TextView's constructor sets the text before this class has read the size
        if (originalTextSize != 0)
            restoreTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A size set by the caller becomes both the baseline and the starting point for the next
        // fit.
        autoSizeTextSize = getTextSize();
        originalTextSize = autoSizeTextSize;
    }

}

/*
 * Replaces text with a word that has a short symbol drawn above it on a rounded background.
 * getSize makes the span as wide as the wider of word and symbol plus the padding and raises the
 * line's ascent to twice the text size for the symbol row; draw remeasures both and picks one of
 * two layouts by which is wider, centring the narrower one. The word colour is set through
 * setWordColor, while the symbol and background colours are fixed.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class WordSymbolSpan extends ReplacementSpan {

    public String word;
    public String symbol;
    public TextPaint wordPaint;
    public TextPaint symbolPaint;
    public TextPaint backgroundPaint;
    public int padding;
    public int textSize;
    public int wordWidth;
    public int symbolWidth;
    public int halfPadding;
    public int totalWidth = 0;

    public WordSymbolSpan(Context ctx, String word, String symbol, int textSize, int horPadding, int extraFontSize, int extraPadding) {
        this.textSize = textSize;
        this.word = word;
        this.symbol = symbol;
        this.padding = horPadding;
        this.wordPaint = new TextPaint();
        this.wordPaint.setAntiAlias(true);
        this.symbolPaint = new TextPaint();
        this.wordPaint.setTextSize(textSize);
        this.symbolPaint.setTextSize(extraFontSize);
        this.symbolPaint.setColor(Color.parseColor("#FFFFFF"));
        this.symbolPaint.setAntiAlias(true);
        this.backgroundPaint = new TextPaint();
        this.backgroundPaint.setColor(Color.parseColor("#8FD527"));
        this.symbolPaint.setAntiAlias(true);
        // Half the horizontal padding, used as the symbol's inset inside its background on each
        // side.
        halfPadding = horPadding / 2;
    }

    public void setWordColor(int color) {
        this.wordPaint.setColor(color);
    }

    public String getWord() {
        return this.word;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Measures the trimmed strings, while getSize measures them untrimmed.
        wordWidth = (int) wordPaint.measureText(word.trim());
        symbolWidth = (int) symbolPaint.measureText(symbol.trim());

        Paint.FontMetricsInt wMetrics = wordPaint.getFontMetricsInt();
        // Full word height; the symbol row is placed relative to the point one word height above
        // the baseline.
        int wordBottom = wMetrics.descent - wMetrics.ascent;

        float leftOffSet = wordWidth - symbolWidth;

        Paint.FontMetricsInt sMetrics = symbolPaint.getFontMetricsInt();
        int symbolBottom = sMetrics.descent - sMetrics.ascent;
        // draw background
        if (leftOffSet >= 0) {

            // Word at least as wide: the background is centred on the span. With word 60, symbol
            // 20, padding 10 and x 0, it runs from 20 to 50.
            float leftPositon = x + (wordWidth + padding - (symbolWidth + halfPadding * 2)) / 2.0F;
            float rightPositon = (leftPositon + symbolWidth + halfPadding * 2);
            canvas.drawRoundRect(new RectF(leftPositon, (y - wordBottom + 2) - symbolBottom, rightPositon, y - wordBottom + 2 + 6), 40, 40, backgroundPaint);
            //draw symbol
            canvas.drawText(symbol, leftPositon + halfPadding, y - wordBottom - 5, symbolPaint);
            //draw word
            canvas.drawText(word, x + padding / 2, y, wordPaint);
        } else {
            // Symbol wider: leftOffSet is negative, so the word moves right by half the
            // difference, and the background starts at x, or half a pixel after it when the
            // padding is odd.
            float leftPosition = x + (symbolWidth + padding - (symbolWidth + halfPadding * 2)) / 2.0F;
            float rightPosition = leftPosition + symbolWidth + halfPadding * 2;
            canvas.drawRoundRect(new RectF(leftPosition, (y - wordBottom + 2) - symbolBottom, rightPosition, y - wordBottom + 2 + 6), 40, 40, backgroundPaint);
            //draw symbol
            canvas.drawText(symbol, leftPosition + halfPadding, y - wordBottom - 5, symbolPaint);
            //draw word
            canvas.drawText(word, x + padding / 2 - leftOffSet / 2, y, wordPaint);
        }
    }

    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        p.setTextSize(textSize);
        if (fm != null) {
            String fontMetrics = "fm.ascent = " + fm.ascent + "fm.descent=" + fm.descent + "fm.top=" + fm.top + "fm.bottom=" + fm.bottom;
            // Minus twice the text size for ascent and top leaves room above the word for the
            // symbol row.
            int height = -(this.textSize * 2);
            fm.ascent = height;
            fm.descent = 0;
            fm.top = height;
        }
        wordWidth = (int) this.wordPaint.measureText(word);
        symbolWidth = (int) this.symbolPaint.measureText(symbol);
        totalWidth = Math.max(wordWidth, symbolWidth) + padding;
        return this.totalWidth;
    }

    public String getSymbol() {
        return this.symbol;
    }

}

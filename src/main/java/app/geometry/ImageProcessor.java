/*
 * Static drawing helpers that build new ARGB_8888 bitmaps from a source: a coloured rounded frame
 * on a black band, rounded corners, white grid lines, text laid out in a grid, scaled text
 * stickers, upscaling to a target size, and a filter pass through PhotoProcessing. splitAndSave
 * cuts a bitmap into a row-by-col grid and writes each piece as a PNG into the album directory
 * from StorageUtils, using BitmapUtils2.saveBitmap. It then asks FileUtils to register the pieces
 * with the gallery. Most methods leave the source untouched and return a fresh bitmap, except
 * where an early return hands back the input itself.
 */
package app.geometry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.coverdesign.utils.PhotoProcessing;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.DisplayUtils;
import cover.sticker.text.StickerData;

public class ImageProcessor {

    /**
     * 图片上下左右添加边框
     */
    public static Bitmap addBorder(Bitmap bitmap, int borderWidth, int shapeCorner, int borderColor) {
        // A zero width returns the input itself, not a copy.
        if (borderWidth == 0)
            return bitmap;
        // Colour value 0 (fully transparent black) is treated as unset and replaced by yellow.
        if (borderColor == 0)
            borderColor = Color.YELLOW;

        /* 创建底图 */
        int bgWidth, bgHeight;
        bgWidth = bitmap.getWidth() + borderWidth * 2;
        bgHeight = bitmap.getHeight() + borderWidth * 2;
        // The output is 50 pixels taller than the framed image, leaving 25 black pixels above and
        // 25 below: for a 100x80 bitmap with borderWidth 10, the frame is 120x100 and the output
        // is 120x150.
        int padding = 50;
        Bitmap outBitmapf = Bitmap.createBitmap(bgWidth, bgHeight + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmapf);
        canvas.drawColor(Color.BLACK);
        // A solid bitmap of the border colour serves as the shader, so the rounded rectangle is
        // filled with that colour.
        Bitmap outBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        outBitmap.eraseColor(borderColor);

        /* 用边框颜色画出圆角矩形 */
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader bs = new BitmapShader(outBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(bs);
        //边框
        RectF rectF = new RectF(0, padding / 2, bgWidth, bgHeight + padding / 2);

        // The frame runs from y=25 to y=bgHeight+25, leaving the padding bands above and below it
        // black.
        canvas.drawRoundRect(rectF, shapeCorner, shapeCorner, paint);

        /* 把图片画到画布上 */
        Paint paintImg = new Paint();
        paintImg.setAntiAlias(true);
        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image is inset by borderWidth on every side and shifted down by the same 25 pixels
        // as the frame, so the border shows evenly around it.
        RectF rectFDst = new RectF(borderWidth, borderWidth + padding / 2,
                bitmap.getWidth() + borderWidth,
                bitmap.getHeight() + borderWidth + padding / 2);
        canvas.drawBitmap(roundCorners(bitmap, shapeCorner), rectSrc, rectFDst, paintImg);

        canvas.save();
        canvas.restore();
        return outBitmapf;
    }

    /**
     * Draws the source through a clamped BitmapShader into a rounded rectangle that covers the
     * whole bitmap, so pixels outside the corner arcs stay transparent in the new bitmap.
     */
    public static Bitmap roundCorners(Bitmap background, int shapeCorner) {
        int width, height;
        width = background.getWidth();
        height = background.getHeight();
        Bitmap roundConcerImage;
        roundConcerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader bs = new BitmapShader(background, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(bs);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, shapeCorner, shapeCorner, paint);
        return roundConcerImage;
    }

    // 分割线
    @SuppressLint("ResourceAsColor")
    public static Bitmap addGridLines(Context context, Bitmap background, int row, int col, boolean hasText) {
        // A zero row or column count returns the input unchanged, which also keeps the divisions
        // below from dividing by zero.
        if (row == 0 || col == 0) return background;
        int padding = 0;
        // When there is text, vertical lines stop 25 pixels short of the top and bottom edges;
        // horizontal lines always run from edge to edge.
        padding = hasText ? 25 : 0;
        int width, height;
        width = background.getWidth();
        height = background.getHeight();
        Bitmap newBitmap;
        newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 绘制图片
        canvas.drawBitmap(background, 0, 0, null);
        Paint paint = new Paint();
        // 设置线的宽度
        paint.setStrokeWidth(DisplayUtils.dpToPx(context, 3));

        paint.setColor(Color.WHITE);
        // Integer division leaves any remainder past the last cell: for a 1000-pixel-wide bitmap
        // and 3 columns, vertical lines fall at x=333 and x=666.
        int col_width = background.getWidth() / col;
        int row_width = background.getHeight() / row;
        // 画纵横分割线
        for (int i = 1; i < row; i++) {
            // Only the row-1 interior lines are drawn; the outer edges get no line.
            canvas.drawLine(0, row_width * i, width, row_width * i, paint);
        }
        for (int i = 1; i < col; i++) {
            canvas.drawLine(col_width * i, padding, col_width * i, height - padding, paint);
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    //网格写字
    public static Bitmap drawTextGrid(Bitmap background, ArrayList<String> listText, int row, int col, int color, int textC, int textR) {
        int width, height;
        width = background.getWidth();
        height = background.getHeight();
        // The larger of width/textC and height/textR scales a base text size of 60: for a
        // 1080-wide bitmap with textC 540 and a smaller height ratio, textSize is 120.
        double scaleC = width * 1.0 / textC;
        double scaleR = height * 1.0 / textR;
        double scale = scaleC;
        if (scaleR > scaleC)
            scale = scaleR;

        //绘制文字
        int textSize = (int) Math.round(scale * 60);
        // Rows share only the height above a 50-pixel bottom margin, so the last row ends 50
        // pixels above the bottom edge.
        int paddingtop = 50;
        int baseLine = height - paddingtop;

        Bitmap newBitmap;
        newBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        // 绘制图片
        canvas.drawBitmap(background, 0, 0, null);
        Paint paint = new Paint();
        // 设置线的宽度
        paint.setStrokeWidth(10);

        // Zero colour is replaced by white.
        if (color == 0)
            color = Color.WHITE;
        paint.setColor(color);

        //设置文字大小
        paint.setTextSize(textSize);
        int col_width = width / col;
        int row_width = baseLine / row;

        //分割文字

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // The x offset subtracts half the text size rather than half the measured text
                // width, so each string starts textSize/2 left of the cell centre whatever its
                // length.
                int text_x = col_width / 2 - textSize / 2 + col_width * j;
                // Reduces to row_width*i + round(0.9*row_width), which puts each baseline 90
                // percent of the way down its row: with baseLine 950 and 5 rows, row_width is 190
                // and row 0 draws at y=171.
                int text_y = row_width + (int) Math.round(row_width * 0.9) - row_width + row_width * i;
                // listText is read in row-major order and must hold at least row*col strings.
                canvas.drawText(listText.get(i * col + j), text_x, text_y, paint);
            }
        }


        return newBitmap;
    }

    //网格切图
    public static boolean splitAndSave(Context context, Bitmap background, int row, int col) {
        // Integer division drops any remainder pixels at the right and bottom edges: a 1000x1000
        // bitmap split 3x3 gives 333-pixel pieces that cover only 999 pixels each way.
        int pieceWidth = background.getWidth() / col;
        int pieceHeight = background.getHeight() / row;

        List<String> files = new ArrayList<>();
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                Bitmap tempBitmap = Bitmap.createBitmap(background, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight);
                // File names join the current millisecond time with the row-major piece index; the
                // time is read again for each piece, so names from one call can carry different
                // timestamps.
                File cropFile = StorageUtils.getFileInAlbum(String.format("%d_part_%d.png", System.currentTimeMillis(), i * col + j));
                // When no album file can be made, the piece is skipped and reported to Bugly, but
                // the method still returns true.
                if (cropFile == null) {
                    CrashReport.postCatchedException(new Throwable("splitBitmapAndSave empty file i=" + i + "j=" + j));
                } else {
                    files.add(cropFile.getAbsolutePath());
                    BitmapUtils2.saveBitmap(tempBitmap, cropFile.getAbsolutePath());
                }
            }
        }
        // Only paths that got a target file are passed on for registration with the gallery.
        FileUtils.updateFileListToAlbum(context, false,files);
        return true;
    }

    // 绘制文字贴纸
    public static Bitmap drawLabels(Bitmap background, LinkedHashMap<Integer, StickerData> stickers, int currentWidth, int currentHeight) {
        int width, height;
        width = background.getWidth();
        height = background.getHeight();
        // The larger ratio of output size to currentWidth and currentHeight scales both each
        // sticker's font size and its X/Y offset.
        double scaleW = width * 1.0 / currentWidth;
        double scaleH = height * 1.0 / currentHeight;
        double scale = scaleW;
        if (scaleH > scaleW)
            scale = scaleH;



        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);

        Bitmap newBitmap;
        newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 绘制图片
        canvas.drawBitmap(background, 0, 0, null);
        for (Integer index : stickers.keySet()) {
            StickerData stickerData = stickers.get(index);
            int stickerSize = stickerData.getSize();
            // Stickers whose lines ListUtils reports as empty are skipped.
            if (ListUtils.isEmpty(stickerData.getLines()))
                continue;
            // size按照比例缩放后的文字大小
            int textSize = (int) Math.round(stickerSize * scale);
            paint.setColor(stickerData.getColor());
            paint.setTextSize(textSize);
            Paint.FontMetricsInt fMetricsInt = paint.getFontMetricsInt();
            // Line spacing uses the font's full top-to-bottom extent, which is taller than ascent
            // plus descent.
            int lineHeight = Math.abs(fMetricsInt.top) + Math.abs(fMetricsInt.bottom);
            List<String> texts = stickerData.getLines();
            // Sticker Y is an offset from the canvas centre; subtracting half of descent plus
            // ascent centres the first line's glyphs vertically on that point.
            int baseLine = (int) (canvas.getHeight() / 2 + Math.round(stickerData.getY() * scale) - (paint.descent() + paint.ascent()) / 2);
            int basRight;
            for (int lineNum = 0; lineNum < texts.size(); lineNum++) {
                String text = texts.get(lineNum);
                // Each line is centred horizontally on the scaled X offset from the canvas centre
                // by subtracting half its measured width, and later lines move down by lineHeight.
                basRight = (int) (canvas.getWidth() / 2 + Math.round(stickerData.getX() * scale) - paint.measureText(text) / 2);
                canvas.drawText(text, basRight, baseLine, paint);
                baseLine = baseLine + lineHeight;
            }
        }
        return newBitmap;
    }

    // 按照一个边的长来放大至现有规格
    public static Bitmap scaleToFit(Bitmap source, int newWidth, int newHeight) {
        Bitmap drawBitmap = source;
        int w = source.getWidth();
        int h = source.getHeight();
        // The source is returned untouched only when it is larger than the target in both
        // dimensions; if either side is at or below its target, the source is scaled.
        if (newHeight < h && newWidth < w)
            return source;
        float scaleWidth = 1;
        float scaleHeight = 1;
        scaleWidth = (float) (newWidth * 1.0 / w);
        scaleHeight = (float) (newHeight * 1.0 / h);
        // The larger ratio is used so both sides reach at least the target, and it is rounded up
        // to one decimal: a 500x400 source for 1080x720 gives ratios 2.16 and 1.8, so the scale is
        // 2.2 and the output is 1100x880.
        float finalScale = scaleHeight;
        if (finalScale < scaleWidth) finalScale = scaleWidth;
        // 向上取整到一位小数
        finalScale = (float) Math.ceil(finalScale * 10.0F) / 10.0F;
        Matrix matrix = new Matrix();
        matrix.postScale(finalScale, finalScale); // 长和宽放大缩小的比例
        try {
            drawBitmap = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return drawBitmap;
    }


    public static Bitmap applyPhotoEffect(Bitmap source, int effect) {
        int w = source.getWidth();
        int h = source.getHeight();
        // The filter runs on an ARGB_8888 copy, so the source bitmap itself is never passed to
        // PhotoProcessing.
        Bitmap drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        canvas.drawBitmap(source, 0, 0, null);
        return PhotoProcessing.applyFilter(drawBitmap, effect);
    }

}

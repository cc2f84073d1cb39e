/*
 * Plain record of one text sticker's lines, position, size and color, exposed through public
 * fields and getters.
 */
package cover.sticker.text;

import com.torsazo.coverdesign.R;

import java.util.List;

public class StickerData {
    public int color = R.color.white;
    public int size;
    public int x;
    public int y;

    public List<String> lines;

    public StickerData(List<String> lines, int x, int y, int size, int color) {
        // Keeps the caller's list itself, so later edits to it show here.
        this.lines = lines;
        this.x = x;
        this.y = y;
        this.size = size;
        this.color = color;
    }

    public int getY() {
        return y;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public int getX() {
        return x;
    }

    public List<String> getLines() {
        return lines;
    }
}

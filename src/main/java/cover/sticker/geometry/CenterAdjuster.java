/*
 * Moves the box held on the four Edge constants so its center lands on a given point, then pulls
 * it back toward a container whose margin it crossed. Snapping one edge offsets the opposite edge
 * by the value snapToRect returns.
 */
package cover.sticker.geometry;

import android.graphics.Rect;

public class CenterAdjuster extends Adjuster {

    /**
     * Passes no basis or linked edge, since all four edges move together.
     */
    public CenterAdjuster() {
        super(null, null);
    }

    @Override
    public void moveCentered(float originX, float originY, Rect containerRectangle, float bias) {

        // Example: left 0 and right 100 give oldX 50, so a target originX of 80 yields dX 30 for
        // both horizontal edges.
        float oldX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate())/2;
        float oldY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate())/2;
        float dX = originX - oldX;
        float dY = originY - oldY;

        Edge.LEFT.offset(dX);
        Edge.TOP.offset(dY);
        Edge.RIGHT.offset(dX);
        Edge.BOTTOM.offset(dY);

        if (Edge.LEFT.isOutsideMargin(containerRectangle, bias)) {
            float o = Edge.LEFT.snapToRect(containerRectangle);
            Edge.RIGHT.offset(o);
        } else if (Edge.RIGHT.isOutsideMargin(containerRectangle, bias)) {
            float o = Edge.RIGHT.snapToRect(containerRectangle);
            Edge.LEFT.offset(o);
        }

        if (Edge.TOP.isOutsideMargin(containerRectangle, bias)) {
            float o = Edge.TOP.snapToRect(containerRectangle);
            Edge.BOTTOM.offset(o);
        } else if (Edge.BOTTOM.isOutsideMargin(containerRectangle, bias)) {
            float o = Edge.BOTTOM.snapToRect(containerRectangle);
            Edge.TOP.offset(o);
        }

    }

    @Override
    public void moveLinked(float width, float height, float bias,
                           Rect containerRectangle, float extraSpace) {
        // Width and height become the target center, and extraSpace becomes the margin bias.
        moveCentered(width, height,containerRectangle,extraSpace);
    }
}

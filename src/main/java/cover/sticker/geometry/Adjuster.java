package cover.sticker.geometry;

import android.graphics.Rect;

/**
 * Moves the crop window for one handle: a corner moves its horizontal (basis) and vertical
 * (linked) edge, the centre moves the whole window.
 */
public abstract class Adjuster {
    public final Edge basisEdge;
    public final Edge linkedEdge;

    public Adjuster(Edge basisEdge, Edge linkedEdge) {
        this.basisEdge = basisEdge;
        this.linkedEdge = linkedEdge;
    }

    /**
     * Free ratio: each edge follows the touch on its own axis.
     */
    public void moveCentered(float x, float y, Rect containerRectangle, float snap) {
        if (basisEdge != null) {
            basisEdge.adjustCoordinate(x, y, containerRectangle, snap, 1);
        }
        if (linkedEdge != null) {
            linkedEdge.adjustCoordinate(x, y, containerRectangle, snap, 1);
        }
    }

    /**
     * Fixed ratio: the edges move so the window keeps aspectRatio.
     */
    public abstract void moveLinked(float x, float y, float aspectRatio, Rect containerRectangle,
                                    float snap);

    /**
     * Splits the edges for a drag to (x, y): when the window would be wider than aspectRatio the
     * vertical edge follows the touch (first) and the horizontal one the ratio (second), else the
     * other way round.
     */
    public CoordinatePair split(float x, float y, float aspectRatio) {
        float left = linkedEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float top = basisEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float right = linkedEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float bottom = basisEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        if (GeometryUtils.ratioOfSpans(left, top, right, bottom) > aspectRatio) {
            return new CoordinatePair(linkedEdge, basisEdge);
        }
        return new CoordinatePair(basisEdge, linkedEdge);
    }
}

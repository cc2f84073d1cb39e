/*
 * Moves a linked edge and its basis edge together, re-deriving the linked edge when the basis edge
 * must be snapped back inside the container.
 */
package cover.sticker.geometry;

import android.graphics.Rect;

public class PairAdjuster extends Adjuster {

    public PairAdjuster(Edge basisEdge, Edge linkedEdge) {
        super(basisEdge,linkedEdge);
    }

    @Override
    public void moveLinked(float width, float height, float boxWidth,
                           Rect containerRectangle, float extraSpace) {
        // split decides the roles; the pair's first entry is treated as linked and its second as
        // basis.
        CoordinatePair p = split(width, height, boxWidth);
        Edge linkedEdge = p.first;
        Edge basisEdge = p.second;
        linkedEdge.adjustCoordinate(width, height, containerRectangle, extraSpace, boxWidth);
        basisEdge.adjustCoordinate(boxWidth);
        if (basisEdge.isOutsideMargin(containerRectangle, extraSpace)) {
            //if the basis edge is outside the container margin, snap it and readjust the linked edge
            basisEdge.snapToRect(containerRectangle);
            linkedEdge.adjustCoordinate(boxWidth);
        }
    }

}

/*
 * Plain holder for two Edge values in public mutable fields.
 */
package cover.sticker.geometry;

public class CoordinatePair {

    public Edge first;
    public Edge second;

    public CoordinatePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }

}

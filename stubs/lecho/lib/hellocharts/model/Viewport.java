// Stand-in for the chart library's Viewport: its left, top, right and bottom edges.
package lecho.lib.hellocharts.model;

public class Viewport {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport other) {
        left = other.left;
        top = other.top;
        right = other.right;
        bottom = other.bottom;
    }
}

/*
 * Mutable holder of edges, size and date fields; the three-argument constructor sets only left,
 * top and right, leaving the rest zero.
 */
package app.model;

public class Bounds {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    public int year;
    public int month;
    public int day;

    public Bounds(){}

    public Bounds(int left, int top, int right) {
        this.left = left;
        this.top  = top;
        this.right = right;

    }
}

// Stand-in for the ads SDK's range target: x(index, start, end) records the range.
package unnamed;

public class or3 {
    public int index = -1;
    public long start;
    public long end;

    public void x(int index, long start, long end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}

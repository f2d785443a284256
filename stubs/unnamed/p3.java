// Stand-in for the chart library's axis: text size a, label length b, values c, name d, the flags
// e and f, and colour g.
package unnamed;

import java.util.List;

public class p3 {
    public int a;
    public int b;
    public List<r3> c;
    public String d;
    public boolean e;
    public boolean f;
    public int g;
}

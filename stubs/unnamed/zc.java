// Stand-in for the chart library's line: its values c, colour a, darker colour b, stroke width d,
// point radius e, the flags h and i, and the formatter k.
package unnamed;

import java.util.List;

public class zc {
    public List<wh> c;
    public int a;
    public int b;
    public int d;
    public int e;
    public boolean h;
    public boolean i;
    public r90 k;

    public zc(List<wh> values) {
        c = values;
    }
}

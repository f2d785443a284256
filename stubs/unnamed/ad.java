// Stand-in for the chart library's line chart data: the lines d, the x axis a and the y axis b.
package unnamed;

import java.util.List;

public class ad {
    public List<zc> d;
    public p3 a;
    public p3 b;
}

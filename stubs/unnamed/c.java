// Stand-in for the chart library's line renderer: its selected value j records what is selected.
package unnamed;

public class c {
    public final Selection j = new Selection();

    public static final class Selection {
        public int line = -1;
        public int point = -1;
        public int type;

        public void d(int line, int point, int type) {
            this.line = line;
            this.point = point;
            this.type = type;
        }
    }
}

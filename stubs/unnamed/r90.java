// Stand-in for the chart library's value formatter: it keeps the decimal digits a.
package unnamed;

public class r90 {
    public int a;

    public r90(int decimalDigits) {
        a = decimalDigits;
    }
}

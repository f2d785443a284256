// Stand-in for the chart library's SimpleLineChartValueFormatter: it keeps the number of decimal
// digits.
package lecho.lib.hellocharts.formatter;

public class SimpleLineChartValueFormatter {
    public int decimalDigitsNumber;

    public SimpleLineChartValueFormatter(int decimalDigitsNumber) {
        this.decimalDigitsNumber = decimalDigitsNumber;
    }
}

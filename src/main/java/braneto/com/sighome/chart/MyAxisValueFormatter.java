/*
 * Axis formatter that always prints two decimals through the pattern "0.00", so 3 becomes "3.00"
 * and 0.5 becomes "0.50".
 */
package braneto.com.sighome.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter
{

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // getInstance follows the default locale, so the decimal separator can be a comma instead
        // of a dot.
        mFormat = (DecimalFormat) DecimalFormat.getInstance();
        mFormat.applyPattern("0.00");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        return mFormat.format(value);
    }

    // 返回想要的位数
    @Override
    public int getDecimalDigits() {
        return 1;
    }
}

/*
 * Formats each chart entry's value with exactly two decimals, so 2.5 becomes "2.50".
 */
package braneto.com.sighome.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class YValueFormatter implements IValueFormatter {
    /**
     * 需要自定义格式化类实现IValueFormatter这个接口，并实现它未实现的方法。
     * 数值保留小数点后两位。
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler) {
        // A new DecimalFormat is built on each call, so no state is kept between calls.
        DecimalFormat df = new DecimalFormat ("0.00");
        return df.format(value);
    }
}

/*
 * Turns chart axis values into whole-number labels. The float is cast to int, which drops the
 * fraction toward zero, so 3.9 becomes 3. With isYear set, values above 12 have 12 subtracted
 * once, so 13 shows as "1" and 25 shows as "13". Values of 12 and below, and every value when
 * isYear is false, print unchanged.
 */
package braneto.com.sighome.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayAxisValueFormatter implements IAxisValueFormatter
{

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dec"
    };

    private BarLineChartBase<?> chart ;

    /**
     * Set once in the constructor; it picks the label rule in getFormattedValue.
     */
    private boolean isYear;
    public DayAxisValueFormatter(BarLineChartBase<?> chart, boolean isYear){
        super();

        this.chart = chart;
        this.isYear = isYear;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        int days = (int) value;

        String appendix = "" ;
        if(isYear) {
            // Only one wrap is applied, so 24 gives "12" and 30 gives "18". Zero and negative
            // values pass through as they are, so -1 gives "-1".
            if(days >12){
                return String.valueOf(days - 12);
            }
            return ""+days;
        }else if(!isYear){
            return ""+days;
        }
        return appendix;

    }

    private int getDaysForMonth(int month, int year)
    {
        boolean leapYear = true;

        if (month == 1)
        {
            int aux = year % 400;

            if (aux < 0)
                aux *= -1;

            leapYear = (year % 4 == 0) && (aux != 100) && (aux != 200) && (aux != 300);

            return leapYear ? 29 : 28;
        }
        else if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    private int determineMonth(int dayOfYear)
    {
        int month = -1;
        int days = 0;

        while (days < dayOfYear)
        {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month)
    {
        int count = 0;
        int daysForMonths = 0;

        while (count < month)
        {
            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    private int determineYear(int days)
    {
        if (days <= 366)
            return 2016;
        else if (days <= 730)
            return 2017;
        else if (days <= 1094)
            return 2018;
        else if (days <= 1458)
            return 2019;
            else
        return 2020;
    }

    // 返回想要的位数
    @Override
    public int getDecimalDigits() {
        // Reports zero decimal places, matching the integer labels.
        return 0;
    }
}

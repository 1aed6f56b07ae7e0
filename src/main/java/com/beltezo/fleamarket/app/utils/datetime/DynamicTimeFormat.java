/*
 * Formats dates two ways: static helpers return plain pattern-based strings through a shared cache
 * of SimpleDateFormat instances, while an instance turns a date into a relative Chinese label,
 * depending on how far the date lies from the current day. That label is a period-of-day word plus
 * the time, "yesterday" or "the day before", a weekday name, or the month-day or full date. The
 * instance pattern is three sub-patterns joined by single spaces. format lets the parent render
 * that pattern, splits the result on spaces and rebuilds the label from the pieces. The label is
 * then wrapped in mFormat through String.format.
 */
package com.beltezo.fleamarket.app.utils.datetime;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DynamicTimeFormat extends SimpleDateFormat {

    /**
     * Fallback pattern used by getSimpleDateFormat for a blank or invalid pattern.
     */
    protected static final String FORMAT_STRING_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static Locale locale = Locale.CHINA;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to index 0.
     */
    private static String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Index 0 is used only for hour 12; indexes 1 to 4 cover hours 0-5, 6-11, 13-17 and 18-23
     * through hour / 6 + 1.
     */
    private static String[] moments = new String[]{"中午", "凌晨", "早上", "下午", "晚上"};

    /**
     * Cache keyed by pattern string and shared by every caller of the static helpers; entries are
     * never removed.
     */
    protected static Map<String, SimpleDateFormat> mSimpleDateFormatMap = new HashMap<>();

    /**
     * String.format template applied to the finished label; the default "%s" leaves it unchanged.
     */
    private String mFormat = "%s";

    /**
     * 分别表示 {年_月日_时间} 的格式
     *
     * @param yearFormat 年
     * @param monthDayFormat  月日
     * @param timeFormat  时间
     */
    public DynamicTimeFormat(String yearFormat, String monthDayFormat, String timeFormat) {
        // Each part must render without spaces, since format splits on spaces and expects the
        // year, month-day and time at indexes 0, 1 and 2.
        super(String.format(locale, "%s %s %s", yearFormat, monthDayFormat, timeFormat), locale);
    }

    public DynamicTimeFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String format) {
        this();
        mFormat = format;
    }

    public DynamicTimeFormat(String format, String yearFormat, String monthDayFormat, String timeFormat) {
        this(yearFormat, monthDayFormat, timeFormat);
        mFormat = format;
    }

    /**
     * @param d 日期   如果为null ,则默认当前日期
     * @param format 如果为null 或 "" ,则默认 FORMAT_STRING_DEFAULT
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateString(Date d, String format) {
        if (d == null) {
            d = new Date();
        }

        // A null or blank format falls through to the default pattern inside getSimpleDateFormat.
        SimpleDateFormat sdf = getSimpleDateFormat(format);

        // format date to string.
        return sdf.format(d);
    }

    @SuppressLint("SimpleDateFormat")
    protected static SimpleDateFormat getSimpleDateFormat(String format) {
        if (StringUtils.isTrimEmpty(format)) {
            format = FORMAT_STRING_DEFAULT;
        }
        SimpleDateFormat sdf = null;
        // A cache hit returns the shared instance; a miss builds one with the device's default
        // locale.
        if (mSimpleDateFormatMap.containsKey(format)) {
            sdf = mSimpleDateFormatMap.get(format);
        } else {
            try {
                sdf = new SimpleDateFormat(format);

                try {
                    //防止不停 new Format
                    mSimpleDateFormatMap.put(format, sdf);
                } catch (Exception ex) {
                }
            } catch (Exception ex) {
                // An invalid pattern makes the constructor throw and leaves sdf null, so the
                // default pattern is used instead; the equality check stops the recursion on the
                // default itself.
                if (sdf == null && !format.equals(FORMAT_STRING_DEFAULT)) {
                    sdf = getSimpleDateFormat(FORMAT_STRING_DEFAULT);
                }
                return sdf;
            }
        }


        return sdf == null && !format.equals(FORMAT_STRING_DEFAULT) ? getSimpleDateFormat(FORMAT_STRING_DEFAULT) : sdf;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition fieldPosition) {
        StringBuffer buffer = super.format(date, toAppendTo, fieldPosition);
        // super.format has just set the inherited calendar to date, so it is read here instead of
        // building a new one.
        Calendar day = calendar;
        Calendar now = Calendar.getInstance();

        int hour = day.get(Calendar.HOUR_OF_DAY);
        String periodTime;
        // With the default parts the pieces are the year text, the month-day text and the HH:mm
        // time.
        String[] yearMonthDayTime = buffer.toString().split(" ");

        //处理12点（中午）
        if (hour == 12) {
            periodTime = moments[0] + " " + yearMonthDayTime[2];
        }else {
            // Example: hour 14 gives 14 / 6 + 1 = 3, the afternoon word; hour 5 gives 0 + 1 = 1.
            periodTime = moments[hour / 6 + 1] + " " + yearMonthDayTime[2];
        }

        String timeString = yearMonthDayTime[1] + " " + periodTime;
        // No space is put between the year and the month-day here.
        String fullTimeString = yearMonthDayTime[0] + timeString;
        // Clears the whole buffer, so any text toAppendTo held before the call is dropped as well.
        buffer.delete(0, buffer.length());

        boolean isInYear = now.get(Calendar.YEAR) == day.get(Calendar.YEAR);
        if (isInYear) {
            boolean isInMonth = now.get(Calendar.MONTH) == day.get(Calendar.MONTH);
            if (isInMonth) {
                // Days are compared only within the same month, so a date in the previous month
                // takes the month-day form; a later day gives a negative value and reaches
                // default.
                int intervalDay = now.get(Calendar.DAY_OF_MONTH)
                        - day.get(Calendar.DAY_OF_MONTH);
                switch (intervalDay) {
                    case 0:
                        buffer.append(periodTime);
                        break;
                    case 1:
                        buffer.append("昨天 ").append(periodTime);
                        break;
                    case 2:
                        buffer.append("前天 ").append(periodTime);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Three to six days back shows a weekday name only when both days share a
                        // week of the month and the day is not Sunday; otherwise the month-day
                        // form is used.
                        boolean isInWeek = day.get(Calendar.WEEK_OF_MONTH) == now
                                .get(Calendar.WEEK_OF_MONTH);
                        if (isInWeek) {
                            if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                buffer.append(weeks[day.get(Calendar.DAY_OF_WEEK) - 1]).append(' ')
                                        .append(periodTime);
                            } else {
                                buffer.append(timeString);
                            }
                        } else {
                            buffer.append(timeString);
                        }
                        break;
                    default:
                        buffer.append(timeString);
                        break;
                }
            } else {
                buffer.append(timeString);
            }
        } else {
            buffer.append(fullTimeString);
        }

        int offset = buffer.length();
        // The label is appended after itself through the template and the original prefix removed,
        // leaving only the wrapped text.
        buffer.append(String.format(locale, mFormat, buffer.toString()));
        buffer.delete(0, offset);

        return buffer;
    }

}

/*
 * Formats, parses and measures dates and durations. Most formatting and parsing builds a fresh
 * SimpleDateFormat on each call, usually with an English locale. The pattern is either fixed or
 * assembled from flag arguments and a FORMAT_* separator style. Other helpers pull a 14-digit
 * timestamp out of a file name or rebuild a timestamp from ddMMyy and HHmmss fields. The duration
 * converters split a count into hours, minutes, seconds and milliseconds. The two convertUsToTime
 * overloads share one static StringBuilder and clear it at the start of each call; every other
 * method keeps its state local.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.text.TextUtils;

import cn.renlario.aonicardv.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间格式化帮助类
 */
public class DateUtils {

    /**
     * Pattern strings for SimpleDateFormat. DF_YYYYMMDDHHMMSS has the same 14-character shape that
     * getDataString returns, and DF_YYYY_MM_DD formats the log line in getDateBeforeDay.
     */
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DF_YYYY_MM_DD_HH_MM_SS_2 = "yyyy-MM-dd_HH:mm:ss";
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DF_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String DF_YYYY = "yyyy";
    public static final String DF_dd = "dd";
    public static final String DF_MM = "MM";


    /**
     * 时间格式化选择。
     * 格式一: 2015-05-05
     * 格式二: 2015/05/05
     * 格式三: 20150505
     */
    public static final int FORMAT_ONE = 0;
    /**
     * The getDate overloads test only for FORMAT_ONE and FORMAT_TWO, so any other int, not just
     * FORMAT_THREE, gives the compact form without separators.
     */
    public static final int FORMAT_TWO = 1;
    public static final int FORMAT_THREE = 2;

    /**
     * 获取当前时间之前若干天的时间戳
     *
     * @param day 天数
     * @return 毫秒时间戳
     */
    public static long getDateBeforeDay(int day) {
        Date now = new Date();
        // Steps back by calendar days through Calendar.add, so month and year boundaries roll
        // over; 3 days before 2015-03-02 is 2015-02-27. A negative day moves forward instead. now
        // is used only for the log line.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -day);
        Date before = cal.getTime();
        LogUtil.e("Dev0509",
                "Current:" + formatDateTime(now, DF_YYYY_MM_DD) + " Before:" + formatDateTime(before, DF_YYYY_MM_DD));
        return before.getTime();
    }

    /**
     * 格式：hh:mm 或 HH:mm
     *
     * @param hasYearMonth 是否包含年和月
     * @param hasDay       是否包含天
     * @param hasTime      是否包含小时和分钟
     * @param hasSeconds   是否包含秒
     * @param format       时间格式化选择。
     *                     格式一: 2015-05-05 FORMAT_ONE 0
     *                     格式二: 2015/05/05 FORMAT_TWO 1
     *                     格式三: 20150505 FORMAT_THREE 2
     * @return
     */
    public static String getDate(Date date, boolean hasYearMonth,
                                 boolean hasDay, boolean hasTime,
                                 boolean hasSeconds, int format, boolean dateFormat) {
        String stringformat = "";
        String h = "hh:mm";
        String hss = "hh:mm:ss";
        // True picks a 24-hour clock (HH) and false a 12-hour clock (hh). No AM/PM marker is
        // added, so in 12-hour mode 13:45 and 01:45 print alike.
        if (dateFormat) {
            h = "HH:mm";
            hss = "HH:mm:ss";
        } else {
            h = "hh:mm";
            hss = "hh:mm:ss";
        }
        String ym = "yyyy-MM";
        String ymd = "-dd";
        if (format == FORMAT_ONE) {
            ym = "yyyy-MM";
            ymd = "-dd";
        } else if (format == FORMAT_TWO) {
            ym = "yyyy/MM";
            ymd = "/dd";
        } else {
            // The compact style also drops the colons from the time, so a full date-time comes out
            // as 20150505 134501.
            ym = "yyyyMM";
            ymd = "dd";
            if (dateFormat) {
                h = "HHmm";
                hss = "HHmmss";
            } else {
                h = "hhmm";
                hss = "hhmmss";
            }
        }

        StringBuffer sb = new StringBuffer();
        // Only six flag combinations build a pattern: full date-time, date with hours and minutes,
        // year-month, day alone, date alone, and time with seconds. Any other combination leaves
        // the pattern empty, and an empty pattern formats to an empty string. The day-only case
        // keeps its separator, so FORMAT_ONE prints -05. FORMAT_TWO with every flag and dateFormat
        // true gives yyyy/MM/dd HH:mm:ss, for example 2015/05/05 13:45:01.
        if (hasYearMonth && hasDay && hasTime && hasSeconds) {
            sb.append(ym + ymd + " " + hss);
        } else if (hasYearMonth && hasDay && hasTime && !hasSeconds) {
            sb.append(ym + ymd + " " + h);
        } else if (hasYearMonth && !hasDay && !hasTime && !hasSeconds) {
            sb.append(ym);
        } else if (!hasYearMonth && hasDay && !hasTime && !hasSeconds) {
            sb.append(ymd);
        } else if (hasYearMonth && hasDay && !hasTime && !hasSeconds) {
            sb.append(ym.concat(ymd));
        } else if (!hasYearMonth && !hasDay && hasTime && hasSeconds) {
            sb.append(hss);
        }
        // The English locale keeps the output the same whatever the device language.
        Locale currentLocale = new Locale("en");
        SimpleDateFormat sdf = new SimpleDateFormat(sb.toString(),
                currentLocale);
        stringformat = sdf.format(date);
        return stringformat;
    }

    public static String getDataString(String fileName) {
        Pattern nonDigit = Pattern.compile("[^0-9]");
        Matcher matcher = nonDigit.matcher(fileName);
        String digits = matcher.replaceAll("").trim();
        // Every non-digit is removed, and the first 14 digits are kept, the length of a
        // yyyyMMddHHmmss stamp. 20150505134501_A.MP4 leaves the digits 201505051345014 and returns
        // 20150505134501. Fewer than 14 digits returns null.
        if (!StringUtils.isEmptyOrNull(digits) && digits.length() >= 14) {
            return matcher.replaceAll("").trim().substring(0, 14);
        }
        return null;
    }


    /**
     * Formats epoch milliseconds with this fixed pattern, literal underscores and dash included,
     * so 2015-05-05 13:45:01 prints as 2015_05_-05_134501.
     */
    public static String getDate(long date) {
        Locale currentLocale = new Locale("en");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_-dd_HHmmss",
                currentLocale);
        return sdf.format(date);
    }

    /**
     * 格式：hh:mm 或 HH:mm
     *
     * @param hasYearMonth 是否包含年和月
     * @param hasDay       是否包含天
     * @param hasTime      是否包含小时和分钟
     * @param hasSeconds   是否包含秒
     * @param format       时间格式化选择。
     *                     格式一: 2015-05-05 FORMAT_ONE 0
     *                     格式二: 2015/05/05 FORMAT_TWO 1
     *                     格式三: 20150505 FORMAT_THREE 2
     * @return
     */
    public static String getDate(long date, boolean hasYearMonth,
                                 boolean hasDay, boolean hasTime,
                                 boolean hasSeconds, int format) {
        // Works like the Date overload with dateFormat fixed to true, so the time is always
        // 24-hour. The long is formatted as epoch milliseconds, and the same six flag combinations
        // apply, with an empty result for any other.
        String stringformat = "";
        String h = "HH:mm";
        String hss = "HH:mm:ss";
        String ym = "yyyy-MM";
        String ymd = "-dd";
        if (format == FORMAT_ONE) {
            ym = "yyyy-MM";
            ymd = "-dd";
        } else if (format == FORMAT_TWO) {
            ym = "yyyy/MM";
            ymd = "/dd";
        } else {
            ym = "yyyyMM";
            ymd = "dd";
            h = "HHmm";
            hss = "HHmmss";
        }

        StringBuffer sb = new StringBuffer();
        if (hasYearMonth && hasDay && hasTime && hasSeconds) {
            sb.append(ym + ymd + " " + hss);
        } else if (hasYearMonth && hasDay && hasTime && !hasSeconds) {
            sb.append(ym + ymd + " " + h);
        } else if (hasYearMonth && !hasDay && !hasTime && !hasSeconds) {
            sb.append(ym);
        } else if (!hasYearMonth && hasDay && !hasTime && !hasSeconds) {
            sb.append(ymd);
        } else if (hasYearMonth && hasDay && !hasTime && !hasSeconds) {
            sb.append(ym.concat(ymd));
        } else if (!hasYearMonth && !hasDay && hasTime && hasSeconds) {
            sb.append(hss);
        }
        Locale currentLocale = new Locale("en");
        SimpleDateFormat sdf = new SimpleDateFormat(sb.toString(),
                currentLocale);
        stringformat = sdf.format(date);
        return stringformat;
    }

    /**
     * 时间转化为Date类型
     *
     * @param allDate      时间
     * @param hasYearMonth 是否包含年月
     * @param hasDay       是否包含天
     * @param hasTime      是否包含小时和分钟
     * @param hasSeconds   是否包含秒
     * @param format       时间格式化选择。
     *                     格式一: 2015-05-05 FORMAT_ONE 0
     *                     格式二: 2015/05/05 FORMAT_TWO 1
     *                     格式三: 20150505 FORMAT_THREE 2
     * @return
     */
    public static Date getDate(String allDate, boolean hasYearMonth,
                               boolean hasDay, boolean hasTime,
                               boolean hasSeconds, int format) {
        Date date = null;
        try {
            // Returns null for empty input and whenever parsing fails; only ParseException is
            // caught.
            if (TextUtils.isEmpty(allDate)) return date;
            // Unlike the formatters, this one uses the default locale. If no flag combination
            // below matches, its default pattern stays in place and parse is tried with it.
            SimpleDateFormat sdf = new SimpleDateFormat();
            String h = "HH:mm";
            String hss = "HH:mm:ss";
            String ym = "yyyy-MM";
            String ymd = "-dd";

            if (format == FORMAT_ONE) {
                ym = "yyyy-MM";
                ymd = "-dd";
            } else if (format == FORMAT_TWO) {
                ym = "yyyy/MM";
                ymd = "/dd";
            } else {
                ym = "yyyyMM";
                ymd = "dd";
                h = "HHmm";
                hss = "HHmmss";
            }
            //yyyy-MM-dd 或者 yyyy/MM/dd
            if (hasYearMonth && hasDay && !hasTime) {
                sdf.applyPattern(ym.concat(ymd));
            } else if (hasYearMonth && hasDay && hasTime && !hasSeconds) {
                //yyyy-MM-dd hh:mm
                sdf.applyPattern(ym + ymd + " " + h);
            } else if (hasYearMonth && hasDay && hasTime && hasSeconds) {
                // yyyy-MM-dd hh:mm:ss
                sdf.applyPattern(ym + ymd + " " + hss);
            } else if (hasYearMonth && !hasDay && !hasTime && !hasSeconds) {
                // yyyy-MM
                sdf.applyPattern(ym);
            } else if (!hasYearMonth && hasDay && !hasTime && !hasSeconds) {
                //dd
                sdf.applyPattern(ymd);
            } else if (!hasYearMonth && !hasDay && hasTime && hasSeconds) {
                //hh:mm:ss
                sdf.applyPattern(hss);

            }
            // parse reads from the start of the string and may stop before its end, so 2015-05-05
            // 13:45:01 parsed as date-only yields midnight of 2015-05-05.
            date = sdf.parse(allDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 日期的格式化
     *
     * @param dateString
     * @param pattern    时间格式
     * @return
     */
    public static Date parseDate(String dateString, String pattern) {
        // Returns null when dateString does not match pattern, and the ParseException is dropped.
        // The English locale means English month and day names are accepted.
        Date date = null;
        Locale currentLocale = new Locale("en");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, currentLocale);
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {

        }
        return date;
    }

    /**
     * 获取日期有多少天
     *
     * @param date
     * @return
     */
    public static int getDaysByDate(String date) {
        // Expects year-month text such as 2015-02; the month comes from the second dash-separated
        // field. February follows the Gregorian leap rule: 2016 and 2000 give 29, while 1900 and
        // 2015 give 28. Months 4, 6, 9 and 11, and any out-of-range month, fall to 30. Text
        // without a dash throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String dates[] = date.split("-");
        int month = Integer.valueOf(dates[1]);
        int year = Integer.valueOf(dates[0]);
        switch (month) {
            case 1:
                return 31;
            case 2:
                if ((year % 100 != 0 && year % 4 == 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            case 3:
                return 31;
            case 5:
                return 31;
            case 10:
                return 31;
            case 12:
                return 31;
            case 7:
                return 31;
            case 8:
                return 31;

            default:
                return 30;
        }
    }

    /**
     * 得到一段时间内的所有时间
     *
     * @param minDate
     * @param maxDate
     * @return
     */
    public static List<Date> getDatesBetweenTwoDate(String minDate,
                                                    String maxDate) {
        final DateFormat sdf;
        try {
            Locale currentLocale = new Locale("en");
            sdf = new SimpleDateFormat("yyyy-MM", currentLocale);
            // Both bounds are parsed as yyyy-MM, so any day in the text is dropped and the date
            // falls on the first of the month.
            Date minDate1 = sdf.parse(minDate);
            Date maxDate1 = sdf.parse(maxDate);
            List<Date> lDate = new ArrayList<Date>();
            lDate.add(minDate1);// 把开始时间加入集合
            Calendar cal = Calendar.getInstance();
            // 使用给定的 Date 设置此 Calendar 的时间
            cal.setTime(minDate1);
            boolean bContinue = true;
            // The list starts with the minimum, gains one entry for each month strictly before the
            // maximum, then ends with the maximum. 2015-01 to 2015-04 gives January, February,
            // March and April. Equal bounds give the same month twice, and a minimum after the
            // maximum gives just the two bounds in input order.
            while (bContinue) {
                // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
                cal.add(Calendar.MONTH, 1);
                // 测试此日期是否在指定日期之后
                if (maxDate1.after(cal.getTime())) {
                    lDate.add(cal.getTime());
                } else {
                    break;
                }
            }
            lDate.add(maxDate1);// 把结束时间加入集合
            return lDate;
        } catch (ParseException e) {
            // An unparseable bound returns null rather than a partial list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 比较两个时间的大小
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDateResult(Date date1, Date date2) {
        // Returns -1 when date1 is later, 1 when it is earlier and 0 when they are equal, the
        // reverse sign of Date.compareTo. A null argument throws inside the try, is caught, and
        // gives 0.
        int tag = 0;
        try {
            if (date1.getTime() > date2.getTime()) {
                tag = -1;
            } else if (date1.getTime() < date2.getTime()) {
                tag = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    public static String formatDateToHowLongAgo(Context context,
                                                String timeString) {
        // timeString must match yyyy-MM-dd HH:mm:ss. Otherwise getDate returns null and
        // date.getTime() throws.
        Date date = getDate(timeString, true, true, true, true, FORMAT_ONE);
        long mss = date.getTime();
        long dateDiff = System.currentTimeMillis() - mss;
        String dateFormat = timeString;
        // Under one hour gives whole minutes, so 150,000 ms prints 2 followed by the min_before
        // text. Over one hour and under 24 gives whole hours, so 7,200,000 ms gives 2. Exactly
        // 3,600,000 ms, or 24 hours or more, returns the original string. A future time gives a
        // negative difference and takes the minutes branch.
        if (dateDiff > 3600 * 1000 && dateDiff < 3600 * 1000 * 24) {
            dateDiff = dateDiff / (1000 * 3600);
            dateFormat = dateDiff
                    + context.getResources().getString(R.string.hour_before);
        } else if (dateDiff < 3600 * 1000) {
            dateDiff = dateDiff / (1000 * 60);
            dateFormat = dateDiff
                    + context.getResources().getString(R.string.min_before);
        }
        return dateFormat;
    }


    /**
     * Function:格式化时间
     *
     * @param date
     * @param timeFormat 时间格式
     * @return String 转换后的字符串
     */
    public static String formatDateTime(Date date, String timeFormat) {
        // A new formatter is built on every call, in English, so month and weekday names print in
        // English.
        Locale currentLocale = new Locale("en");
        SimpleDateFormat df = new SimpleDateFormat(timeFormat, currentLocale);
        return df.format(date);
    }

    public static String formatDateTime(long date, String timeFormat) {
        Locale currentLocale = new Locale("en");
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, currentLocale);
        return sdf.format(new Date(date));
    }

    /**
     * Function: 判断是否为24小时格式
     *
     * @param context
     * @return 返回值说明
     */
    public static boolean get24HourMode(final Context context) {
        // Reads the system 12/24-hour setting for this context, which fits the dateFormat flag of
        // getDate.
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Function: 获取当前时间
     *
     * @return String 以DF_YYYY_MM_DD_HH_MM_SS格式输出当前时间字符串
     */
    public static String getCurrentDateTime() {
        // Uses the default locale, unlike formatDateTime.
        final SimpleDateFormat sdf = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        return sdf.format(getCurrentDate());
    }

    public static long getCurrentDateTimeNills() {
        // Epoch milliseconds of a fresh Date, the same value System.currentTimeMillis gives at
        // that moment.
        return getCurrentDate().getTime();
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Function：将ddMMyy日期与HHmmss时间拼接为yyyy-MM-dd HH:mm:ss字符串
     *
     * @param data 日期字符串
     * @param time 时间字符串
     * @return 格式化后的字符串，长度不符时返回空字符串
     */
    public static String formatDateTime(String data, String time) {
        // Works only when both strings are exactly six characters. data is read as ddMMyy with 20
        // put in front of the year, so 050515 and 134501 give 2015-05-05 13:45:01. A null argument
        // throws.
        if (data.length() == 6 && time.length() == 6) {
            String day = data.substring(0, 2);
            String month = data.substring(2, 4);
            String year = data.substring(4, 6);
            String hour = time.substring(0, 2);
            String minute = time.substring(2, 4);
            String second = time.substring(4, 6);
            return "20" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        }
        return "";
    }


    /**
     * 格式: MM:SS or HH:MM:SS
     */
    static StringBuilder mUsDurationText = new StringBuilder();

    /**
     * 转换视频时间00:40
     *
     * @param time
     * @return MM:SS or HH:MM:SS
     */
    public static String convertUsToTime(long time, boolean isOverHour) {
        // toString returns a new String, so clearing the shared builder on a later call does not
        // change a value already returned.
        mUsDurationText.delete(0, mUsDurationText.length()); // 清空stringbuilder
        // time is in microseconds and is cut to milliseconds, then wrapped to within 24 hours, so
        // dayMs holds milliseconds of the day. For example, 3,723,456,000 gives 3,723,456 ms,
        // which becomes "01:02:03.456", or "02:03.456" when isOverHour is set and the hour is
        // zero.
        long totalMs = time / 1000;
        long dayMs = (totalMs) - ((totalMs) / (1000 * 24 * 60 * 60)) * (1000 * 24 * 60 * 60);
        long hour = dayMs / (1000 * 60 * 60);
        long hourMs = hour * (1000 * 60 * 60);
        long min = (dayMs - hourMs) / (1000 * 60);
        long minMs = min * (1000 * 60);
        long sec = (dayMs - hourMs - minMs) / (1000);
        long mis = dayMs - hourMs - minMs - sec * 1000;

        String hourStr = (hour < 10 ? "0" + hour : "" + hour);
        String minStr = (min < 10 ? "0" + min : "" + min);
        String secStr = (sec < 10 ? "0" + sec : "" + sec);
        // Milliseconds are padded to three digits in two steps: 5 becomes 05 then 005, 45 becomes
        // 045, and 456 stays as it is.
        String misStr = (mis < 10 ? "0" + mis : "" + mis);
        misStr = (mis < 100 ? "0" + misStr : "" + misStr);
        if (isOverHour) {
            if (hour > 0)
                mUsDurationText.append(hourStr).append(":");
        } else {
            mUsDurationText.append(hourStr).append(":");
        }
        mUsDurationText.append(minStr).append(":").append(secStr).append(".").append(misStr);
        return mUsDurationText.toString();
    }

    /**
     * 转换视频时间00:00:40
     *
     * @param time
     * @return HH:MM:SS
     */
    public static String convertUsToTime(long time) {
        mUsDurationText.delete(0, mUsDurationText.length()); // 清空stringbuilder
        // The divisors treat time as milliseconds, so 3,723,000 gives 01:02:03. Hours are not
        // wrapped to a day, so 100 hours prints 100:00:00.
        long hour = (time) / (3600 * 1000);
        long min = (time - (hour * 1000 * 60 * 60)) / (60 * 1000);
        long sec = (time - (hour * 1000 * 60 * 60) - (min * 1000 * 60)) / (1000);

        String hourStr = (hour < 10 ? "0" + hour : "" + hour);
        String minStr = (min < 10 ? "0" + min : "" + min);
        String secStr = (sec < 10 ? "0" + sec : "" + sec);

        mUsDurationText.append(hourStr).append(":");
        mUsDurationText.append(minStr).append(":").append(secStr);
        return mUsDurationText.toString();
    }

    public static String convertSecondsToTime(long seconds) {
        // Zero and negative input both give 00:00.
        if (seconds <= 0) {
            return "00:00";
        }
        int sec = (int) seconds;
        int min = sec / 60;
        // Below one hour the result is MM:SS, so 125 gives 02:05. From 3600 up it is HH:MM:SS, so
        // 3725 gives 01:02:05.
        if (min < 60) {
            sec %= 60;
            return unitFormat(min) + ":" + unitFormat(sec);
        } else {
            int hour = min / 60;
            // 100 hours or more, 360,000 seconds and up, is capped at 99:59:59.
            if (hour > 99) {
                return "99:59:59";
            }
            min = min % 60;
            // The seconds are worked out from the original long after removing whole hours and
            // minutes.
            int second = (int) (seconds - hour * 3600 - min * 60);
            return unitFormat(hour) + ":" + unitFormat(min) + ":" + unitFormat(second);
        }
    }

    private static String unitFormat(int i) {
        String retStr;
        // Single digits 0 to 9 get a leading zero; negatives and values from 10 up print
        // unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}

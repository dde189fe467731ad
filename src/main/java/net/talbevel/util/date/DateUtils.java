package net.talbevel.util.date;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * Calendar months are zero-based, so the 1-12 month from callers is shifted down by this. For
     * example, month 12 becomes 11.
     */
    private static final int MONTH_OFFSET = 1;

    /**
     * 년, 월, 일 정보를 담고 있는 Date 객체를 반환합니다.<br> 
     *
     * @param year 1 - n
     * @param month 1 - 12 ( 0 - 11이 아님, 1 - 12임 )
     * @param dayOfMonth 1 - 31
     * @return 년, 월, 일 정보를 담고 있는 Date 객체
     * @throws IllegalArgumentException year가 1보다 작은 경우, month가 1 ~ 12가 아닌 경우, dayOfmonth가 1~31이 아닌 경우
     */
    public static final Date getDate(int year, int month, int dayOfMonth) {
        if (year < 1) {
            throw new IllegalArgumentException("0년 이하의 값은 입력하실 수 없습니다.");
        }
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("1 ~ 12월 사이의 값만 입력하실 수 있습니다.");
        }
        if (dayOfMonth < 1 || dayOfMonth > 31) {
            throw new IllegalArgumentException("1 ~ 31일 사이의 값만 입력하실 수 있습니다.");
        }
        // GregorianCalendar is lenient by default, so a day past the month's end rolls over. For
        // example, month 2 with day 30 gives a date in March. The time is midnight in the default
        // time zone.
        return new GregorianCalendar(year, month - MONTH_OFFSET, dayOfMonth).getTime();
    }
}

/*
 * Checks DateUtils.getDate: months are counted from 1, and a year, month or day out of range
 * throws IllegalArgumentException.
 */
package net.talbevel.util.date;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import java.util.Calendar;

import org.testng.annotations.Test;

public class DateUtilsTest {

    @Test
    public void getDateKeepsMonthOffset() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getDate(2024, 2, 29));
        assertEquals(calendar.get(Calendar.YEAR), 2024);
        // Calendar counts months from zero, so FEBRUARY is 1, while the month argument 2 passed to
        // getDate means February.
        assertEquals(calendar.get(Calendar.MONTH), Calendar.FEBRUARY);
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), 29);
    }

    @Test
    public void getDateRefusesOutOfRange() {
        // Each row breaks one field: year 0, month 0 or 13, day 0 or 32.
        int[][] wrongDates = { { 0, 1, 1 }, { 2024, 0, 1 }, { 2024, 13, 1 }, { 2024, 1, 0 }, { 2024, 1, 32 } };
        for (int[] date : wrongDates) {
            expectThrows(IllegalArgumentException.class, () -> DateUtils.getDate(date[0], date[1], date[2]));
        }
    }
}

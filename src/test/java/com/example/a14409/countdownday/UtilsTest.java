/*
 * Checks that Utils.dateDiff returns the absolute number of whole days between a yyyy-M-d date and
 * today, for dates on either side.
 */
package com.example.a14409.countdownday;

import com.example.a14409.countdownday.utils.Utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class UtilsTest {

    /**
     * Uses the same unpadded yyyy-M-d form the entries use, such as 2030-6-15. Locale.US keeps the
     * digits ASCII.
     */
    private static String daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-M-d", Locale.US).format(calendar.getTime());
    }

    @Test
    public void dateDiffCountsWholeDaysEitherSideOfToday() {
        assertEquals("0", Utils.dateDiff(daysFromToday(0)));
        assertEquals("1", Utils.dateDiff(daysFromToday(1)));
        assertEquals("1", Utils.dateDiff(daysFromToday(-1)));
        assertEquals("400", Utils.dateDiff(daysFromToday(400)));
        assertEquals("400", Utils.dateDiff(daysFromToday(-400)));
    }
}

package com.weltedor.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weltedor.tools.ToolsTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The certificate-expiry rule the workbench, car list and certification screens warn by: an
 * 8-digit end date (yyyyMMdd) or a 6-digit one (yyyyMM, the month's last day) counted in calendar
 * days from today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ToolsTestApplication.class)
public class OtherUtilsTest {

    @Test
    public void daysLeftCountCalendarDaysToTheEndDate() {
        assertEquals(5, OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(dayFromToday(5))));
        assertEquals(0, OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(dayFromToday(0))));
        assertEquals(-3, OtherUtils.differenceDaysHighPrecision(OtherUtils.convertEightDigitDateFormat(dayFromToday(-3))));
        // A licence valid "to 2024-02" runs to the last day of February.
        assertEquals("2024-02-29 23:59:59", OtherUtils.convertSixDigitDateFormat("202402"));
    }

    @Test
    public void datesThatAreNotDatesNeverWarn() {
        assertNull(OtherUtils.convertEightDigitDateFormat("20230230"));
        assertNull(OtherUtils.convertSixDigitDateFormat("长期"));
        assertEquals(Long.MAX_VALUE, OtherUtils.differenceDaysHighPrecision(null));
    }

    private static String dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(calendar.getTime());
    }
}

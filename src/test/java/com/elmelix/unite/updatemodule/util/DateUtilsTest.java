package com.elmelix.unite.updatemodule.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Shift times: the current time of a day falls in the shift that spans it.
 */
public class DateUtilsTest {

    @Test
    public void aDaytimeTimeIsInItsShift() {
        assertTrue(DateUtils.isCurWorkShift("08:00", "18:00", "2024-05-01", "2024-05-01 10:30"));
    }
}

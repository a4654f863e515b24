package com.quavifen.yjzhiyun.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

/** The input checks that login, registration and verification stop at. */
public class InputRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        assertTrue(KeyUtil.isMobileNO("13812345678"));
        assertFalse(KeyUtil.isMobileNO("12812345678"));
        assertFalse(KeyUtil.isMobileNO("1381234567"));
    }

    @Test
    public void idCardNeedsItsCheckCharacter() {
        assertTrue(IDCardUtils.idCardValidate(null, "11010519491231002X"));
        assertTrue(IDCardUtils.idCardValidate(null, "440308199901010012"));
        assertFalse(IDCardUtils.idCardValidate(null, "440308199901010013"));
    }

    @Test
    public void dateInAnotherPatternIsAParseError() {
        try {
            DateUtil.stringToDateLong("2024/05/01 08:00", "yyyy-MM-dd HH:mm:ss");
            fail("expected ParseException");
        } catch (ParseException expected) {
        }
    }
}

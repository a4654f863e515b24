package com.quavifen.yjzhiyun.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID-card check that verification stops at (a malformed number is refused). */
public class InputRulesTest {

    @Test
    public void idCardNeedsItsCheckCharacter() {
        assertTrue(IDCardUtils.idCardValidate(null, "11010519491231002X"));
        assertTrue(IDCardUtils.idCardValidate(null, "440308199901010012"));
        assertFalse(IDCardUtils.idCardValidate(null, "440308199901010013"));
    }
}

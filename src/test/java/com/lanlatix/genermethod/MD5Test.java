package com.lanlatix.genermethod;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password form that login, registration and password changes send: Base64 of the hex MD5. */
@RunWith(RobolectricTestRunner.class)
public class MD5Test {
    @Test
    public void encryptionIsBase64OfLowerHexMd5() {
        // MD5("123456") = e10adc3949ba59abbe56e057f20f883e, keeping the leading zero of each byte
        assertEquals("ZTEwYWRjMzk0OWJhNTlhYmJlNTZlMDU3ZjIwZjg4M2U=", MD5.encryption("123456"));
    }
}

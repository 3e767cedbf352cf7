/*
 * Decodes Base64 text with Android's default flags and reports malformed input as a checked
 * IOException.
 */
package com.media.RusTVMobile;

import android.util.Base64;

import java.io.IOException;

// Base64 decoder under AppUtils.decryptString.
class Crypter {
    static byte[] decode(String data) throws IOException {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException ex) {
            // The IllegalArgumentException is kept as the cause, so callers handle a single
            // checked type.
            throw new IOException(ex);
        }
    }
}

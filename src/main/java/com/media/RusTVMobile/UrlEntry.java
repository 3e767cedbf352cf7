/*
 * Pairs a URL with a key and a value; all three are set only in the constructor and read through
 * the getters.
 */
package com.media.RusTVMobile;

import java.net.URL;

public class UrlEntry {
    private URL url;
    private String key;
    private String value;
    public UrlEntry(URL anUrl, String aKey, String aValue) {
        this.url = anUrl;
        this.key = aKey;
        this.value = aValue;
    }

    public URL getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}

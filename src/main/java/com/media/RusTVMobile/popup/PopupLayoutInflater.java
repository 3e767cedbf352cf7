/*
 * Reads a menu layout resource and turns its item elements into entries of an ActionMenu. inflate
 * opens the XML parser for a resource id and hands it to parseLayout. parseLayout checks the first
 * element against the root tag, then walks the events, passing each item start to a MenuItemReader
 * and asking it to add the item at the item's end tag. Other elements are skipped together with
 * their children. Tag names and error texts are built once in the static initializer by
 * XOR-unmasking character arrays.
 */
package com.media.RusTVMobile.popup;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PopupLayoutInflater {
    private Context context;
    private static final String groupTag;
    private static final String itemTag;
    private static final String containerTag;
    private static final String headerTag;
    private static final String footerTag;
    private static final String rootTag;
    /**
     * Index 0 prefixes I/O and parse failures in inflate; 1 is thrown when the document ends
     * before the root closes; 2 is followed by the offending tag name.
     */
    private static final String[] errorMessages;
    
    static {
        groupTag = decodeStringValue(decodeString(""));
        itemTag = decodeStringValue(decodeString(""));
        containerTag = decodeStringValue(decodeString(""));
        headerTag = decodeStringValue(decodeString(""));
        footerTag = decodeStringValue(decodeString(""));
        rootTag = decodeStringValue(decodeString(""));
        errorMessages = new String[] { decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")) };
    }
    
    public PopupLayoutInflater(final Context context) {
        super();
        this.context = context;
    }
    
    static Context getContext(final PopupLayoutInflater popupLayoutInflater) {
        return popupLayoutInflater.context;
    }
    
    private void parseLayout(final XmlPullParser xmlPullParser, final AttributeSet attributeSet, final ActionMenu menu) throws XmlPullParserException, IOException {
        final MenuItemReader itemReader = new MenuItemReader(this, menu);
        int eventType = xmlPullParser.getEventType();
        // Advance to the root element, which must be the expected root tag
        do {
            if (eventType == XmlPullParser.START_TAG) {
                final String tagName = xmlPullParser.getName();
                if (!tagName.equals(PopupLayoutInflater.rootTag)) {
                    throw new RuntimeException(PopupLayoutInflater.errorMessages[2] + tagName);
                }
                // Moves past the root start tag so the main loop begins at its first child. If
                // there is no start tag, this loop stops at END_DOCUMENT and the main loop throws
                // message 1.
                eventType = xmlPullParser.next();
                break;
            }
            eventType = xmlPullParser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
        
        // Name of an unknown element that is skipped together with its children
        String name = null;
        // While true, start tags are ignored until an end tag whose name equals name.
        boolean skipping = false;
        boolean done = false;
        while (!done) {
            switch (eventType) {
                case XmlPullParser.END_DOCUMENT: {
                    throw new RuntimeException(PopupLayoutInflater.errorMessages[1]);
                }
                case XmlPullParser.START_TAG: {
                    if (!skipping) {
                        final String tagName = xmlPullParser.getName();
                        if (tagName.equals(PopupLayoutInflater.itemTag)) {
                            itemReader.readItem(attributeSet);
                        }
                        else {
                            skipping = true;
                            name = tagName;
                        }
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    final String tagName = xmlPullParser.getName();
                    if (skipping && tagName.equals(name)) {
                        skipping = false;
                        name = null;
                    }
                    else if (tagName.equals(PopupLayoutInflater.itemTag)) {
                        // Adds the current item unless the reader reports it as already added.
                        if (!itemReader.isItemAdded()) {
                            itemReader.addItem();
                        }
                    }
                    else if (tagName.equals(PopupLayoutInflater.rootTag)) {
                        // Closing the root ends the loop after one more next() call, so later
                        // content is not examined.
                        done = true;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            eventType = xmlPullParser.next();
        }
    }
    
    public void inflate(final int layoutId, final ActionMenu menu) {
        XmlResourceParser layout = null;
        try {
            layout = this.context.getResources().getLayout(layoutId);
            // Xml.asAttributeSet reads from this same parser, so the attributes an item sees are
            // those of the tag at the parser's current position.
            this.parseLayout(layout, Xml.asAttributeSet(layout), menu);
        }
        catch (XmlPullParserException ex) {
            // Checked parse and read failures become an InflateException with message 0;
            // RuntimeExceptions from parseLayout pass through unwrapped.
            throw new InflateException(PopupLayoutInflater.errorMessages[0], ex);
        }
        catch (IOException ex) {
            throw new InflateException(PopupLayoutInflater.errorMessages[0], ex);
        }
        finally {
            if (layout != null) {
                // Closes the resource parser on every path, including thrown exceptions.
                layout.close();
            }
        }
    }
    
    /**
     * Unmasks in place by XORing each char with a key picked by index mod 5. For example, index 6
     * gives 6 % 5 = 1, so that char is XORed with 70. The result is interned.
     */
    private static String decodeStringValue(final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            int n = 0;
            switch (i % 5) {
                case 0: {
                    n = 7;
                    break;
                }
                case 1: {
                    n = 70;
                    break;
                }
                case 2: {
                    n = 86;
                    break;
                }
                case 3: {
                    n = 39;
                    break;
                }
                default: {
                    n = 125;
                    break;
                }
            }
            array[i] = (char)(n ^ array[i]);
        }
        return new String(array).intern();
    }
    
    private static char[] decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        // Only a single-char input is XORed with '}' here; other lengths come back as unchanged
        // chars.
        if (charArray.length == 1) {
            charArray[0] ^= '}';
        }
        return charArray;
    }
}

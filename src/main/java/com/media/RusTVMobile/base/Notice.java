/*
 * Builds a notice from JSON, reading title, body, date, link and image strings under the keys in
 * strings. The body is turned from HTML into plain text through Html.fromHtml, and every field
 * defaults to an empty string. The inner catches rethrow to the outer one, so the first
 * JSONException stops parsing and later fields keep their empty defaults.
 */
package com.media.RusTVMobile.base;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class Notice {
	private String date;
	private String title;
	private String link;
	private String body;
    private String image;
    /**
     * Keys: 3 for title, 4 for body, 2 for date, 1 for link and 0 for image.
     */
    private static final String[] strings = {decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
    };


	public Notice() {
		reset();
	}

	public Notice(JSONObject json) {
		reset();
        try {
            // Fields are read in the order title, body, date, link, image; e.g. a failure reading
            // body leaves date, link and image empty even when they are present.
            if (json.has(strings[3]))
                title = json.getString(strings[3]);
            try {
                // Html.fromHtml(...).toString() drops the markup, so body holds only the rendered
                // text.
                if(json.has(strings[4]))
                    body = Html.fromHtml(json.getString(strings[4])).toString();
            }catch (JSONException e){
                throw e;
            }
            try {
                if (json.has(strings[2]))
                    date = json.getString(strings[2]);
            }catch (JSONException e){
                throw e;
            }
            try {
                if (json.has(strings[1]))
                    link = json.getString(strings[1]);
            }catch (JSONException e){
                throw e;
            }
            try {
                if (json.has(strings[0]))
                    image = json.getString(strings[0]);
            }catch (JSONException e){
                throw e;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

	private void reset(){
	    date = "";
	    title = "";
	    link = "";
	    body = "";
	    image = "";
    }

    public String getImage() {
        return image;
    }

    /**
     * Stores the value as given, without the HTML-to-text step the JSON constructor applies.
     */
    public void setBody(String value) {
        body = value;
    }

    public String getLink() {
        return link;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    // XOR-decodes an obfuscated string with a repeating five-character key
    private static String decrypt(char[] chars){
        // Same XOR scheme as the other model classes, with this class's key indexed by i % 5.
        int length = chars.length;
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = 'Q';
                    break;
                case 1:
                    x = '@';
                    break;
                case 2:
                    x = 'y';
                    break;
                case 3:
                    x = '9';
                    break;
                default:
                    x = 'K';
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str){
        // A single character is first XORed with 'K', the case-4 key char.
        char[] chars = str.toCharArray();
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 'K');
        return chars;
    }

}

/*
 * One entry of the VOD menu: position, title and description, filled from a JSON object whose keys
 * are decoded once at class load. fromJson always resets first, so a field missing or unreadable
 * in the object keeps its default of -1 or an empty string, not an older value.
 */
package com.media.RusTVMobile.base;

import org.json.JSONException;
import org.json.JSONObject;

public class VodMenuItem {
    private int position;
 	private String title;
    private String description;
    /**
     * Index 0 is the title key, 1 the description key and 2 the position key, as fromJson reads
     * them.
     */
    private static final String[] strings = {decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars(""))
    };

	public VodMenuItem() { reset(); }

	/**
	 * -1 means no position has been read.
	 */
	private void reset() {
        position = -1;
		title = "";
		description = "";
	}

	public void fromJson(JSONObject jsonObject) {
	    // A null object leaves the item in its reset state.
	    reset();
	    if (jsonObject != null) {
            if (jsonObject.has(strings[2]))
	            try {
	                position = jsonObject.getInt(strings[2]);
                }catch (JSONException e){
	                e.printStackTrace();
                }
			if (jsonObject.has(strings[0]))
                try {
                    title = jsonObject.getString(strings[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			if (jsonObject.has(strings[1]))
                try {
                    description = jsonObject.getString(strings[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
	    }
    }
    public String getDescription(){return description;}
    public String getTitle(){return title;}
    public int getPosition(){return position;}

	 // XOR-decodes an obfuscated string with a repeating five-character key
	 private static String decrypt(char[] chars){
        int length = chars.length;
        // Key by position mod 5: 'O', 15, 'r', 14, 'u', so index 5 uses 'O' again.
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = 'O';
                    break;
                case 1:
                    x = 15;
                    break;
                case 2:
                    x = 'r';
                    break;
                case 3:
                    x = 14;
                    break;
                default:
                    x = 'u';
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str){
        char[] chars = str.toCharArray();
        // A one-character input is XORed with 'u' here, before decrypt applies 'O' at index 0.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 'u');
        return chars;
    }
}

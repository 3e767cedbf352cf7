/*
 * Holds one style entry (index, color, alias, fallback and label) parsed from JSON. fromJson
 * resets every field first, then sets each one present under its key in strings, so absent keys
 * leave the defaults. getAlias and getLabel each return fallback when their own value is empty.
 */
package com.media.RusTVMobile.base;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleInfo {
	/**
	 * Keys: 4 for index, 1 for alias, 3 for fallback, 0 for color and 2 for label.
	 */
	private static final String[] strings = {
			decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))
	};
	private int index;
	private int color;
	private String alias;
	private String fallback;
	private String label;
	
	public StyleInfo(){
		reset();
	}
	
	/**
	 * Defaults are index -1, black and empty strings; with empty alias and label, both getters
	 * return fallback.
	 */
	private void reset(){
		index = -1;
		alias = "";
		fallback = "";
		color = Color.BLACK;
		label = "";
	}
	
	public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void fromJson(JSONObject jsonObject){
		reset();
		if(jsonObject != null){
			if(jsonObject.has(strings[4])){
				try {
					setIndex(jsonObject.getInt(strings[4]));
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		
			if(jsonObject.has(strings[1])){
				try {
					setAlias(jsonObject.getString(strings[1]));
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			if(jsonObject.has(strings[3])){
				try {
					setFallback(jsonObject.getString(strings[3]));
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
					
			// If getString fails, str stays empty and parseColor throws, so the color becomes
			// black; "#FF0000" parses to red, while "xyz" also falls back to black.
			if(jsonObject.has(strings[0])){
                String str = "";
                try {
                    str = jsonObject.getString(strings[0]);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                try {
                    color = Color.parseColor(str);
                }catch (IllegalArgumentException e){
                    color = Color.BLACK;
                }
			}
			
			if(jsonObject.has(strings[2])){
				try {
					setLabel(jsonObject.getString(strings[2]));
                }catch (JSONException e){
				    e.printStackTrace();
                }
			}
		}
	}
	
	public String getAlias(){
		// An empty alias falls back to fallback, e.g. alias "" with fallback "news" returns
		// "news".
		return alias.equals("") ? fallback : alias;
	}
	
	public void setIndex(int value) {
		index = value;
	}
	
	public void setFallback(String value) {
		fallback = value;
	}

    public String getFallback(){return fallback;}
	
	public void setAlias(String value) {
		alias = value;
	}
	
	public int getIndex(){ return index; }
	
	public String getLabel() {
		// The label falls back to fallback, not to alias.
		return label.equals("") ? fallback : label;
	}

    // XOR-decodes an obfuscated string with a repeating five-character key
    private static String decrypt(char[] chars){
        // Same XOR scheme as the other model classes: key position i % 5, changed in place and
        // interned.
        int length = chars.length;
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = 'A';
                    break;
                case 1:
                    x = 'E';
                    break;
                case 2:
                    x = 'f';
                    break;
                case 3:
                    x = 3;
                    break;
                default:
                    x = '_';
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str){
        // A single character is first XORed with '_', the case-4 key char.
        char[] chars = str.toCharArray();
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ '_');
        return chars;
    }
}

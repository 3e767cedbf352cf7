/*
 * Builds a static table of strings at class load, each produced by decrypt, and checks whether a
 * given string matches one of them ignoring case. The static decrypt and toChars helpers run only
 * while strings is initialized; the constructor's init does nothing.
 */
package com.media.RusTVMobile;

public class ConfigStrings
{
    public static final String[] strings = {
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
    };
    
    
    public ConfigStrings()
    {
        init();
    }
    
    private void init()
    {
    }

    /**
     * XORs each char with one of five key values picked by index mod 5, overwriting the array in
     * place, and returns the interned String.
     */
    private static String decrypt(char[] enc_string)
    {
        for (int i = 0, length = enc_string.length; length > i; i++)
        {
            char c = enc_string[i];
            int j = '\016';
        
            switch (i % 5)
            {
                case 0 :
                    j = 'b';
                    break;
            
                case 1 :
                    j = 'q';
                    break;
            
                case 2 :
                    j = ':';
                    break;
            
                case 3 :
                    j = 's';
                    break;
            }
        
            char c1 = (char)(c ^ j);
        
            enc_string[i] = c1;
        }
    
        return (new String(enc_string)).intern();
    }
    
    private static char[] toChars(String str)
    {
        char[] ac = str.toCharArray();
    
        // A one-char input is XORed with the same value decrypt uses at index 4 before decrypt
        // runs.
        if (ac.length == 1)
        {
            ac[0] = (char)(ac[0] ^ '\016');
        }
    
        return ac;
    }

    /**
     * With guardFlag false this returns true at the first case-insensitive match and false when
     * none match or the table is empty; with guardFlag true only the first entry is compared.
     */
    public boolean containsIgnoreCase(String s)
    {
        boolean guard = AppUtils.guardFlag;
        
        boolean contains = false;
        
        String ss[] = strings;
        int len = ss.length;
        
        for (int i = 0; i < len; ++i)
        {
            String a = ss[i];
            
            contains = a.equalsIgnoreCase(s);
            
            if (guard)
            {
                break;
            }
            
            if (contains)
            {
                contains = true;
                if (!guard)
                {
                    break;
                }
            }
            
            if (guard)
            {
                break;
            }
        }
        
        return contains;
    }
}

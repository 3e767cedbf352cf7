/*
 * Adapter that shows a list of dates, each row giving a capitalized weekday name and a formatted
 * date in one text color. The constructor loads the dates through setDates, and getView fills a
 * row either reused or inflated from the given layout. A color, a system service name and a date
 * pattern come from the static strings table, built by decrypt and toChars at class load.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class DateAdapter extends ArrayAdapter<Date>
{
    /**
     * Index 0 is the text color, 1 the name passed to getSystemService for the inflater, 2 the
     * SimpleDateFormat pattern.
     */
    private static final String[] strings = {
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
    };
    
    private Context context;
    private int dayColor;
    private int itemLayoutId;

    public DateAdapter(Context context, int layoutId, ArrayList<Date> dates)
    {
        super(context, layoutId);
        
        itemLayoutId = layoutId;
        this.context = context;
        
        // Color.parseColor throws IllegalArgumentException if the string is not a valid color, so
        // construction fails with it.
        dayColor = Color.parseColor(strings[0]);
        setDates(dates);
    }
    
    /**
     * Rewrites the array in place, XORing each char with a key chosen by index mod 5, and returns
     * the interned result.
     */
    private static String decrypt(char[] enc_string)
    {
        for (int i = 0, length = enc_string.length; length > i; i++)
        {
            char c = enc_string[i];
            int j = 'A';
        
            switch (i % 5)
            {
                case 0 :
                    j = 't';
                    break;
            
                case 1 :
                    j = '\001';
                    break;
            
                case 2 :
                    j = '\004';
                    break;
            
                case 3 :
                    j = 19;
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
    
        // Single-char inputs get an extra XOR with the index-4 key before decrypting.
        if (ac.length == 1)
        {
            ac[0] = (char)(ac[0] ^ 'A');
        }
    
        return ac;
    }
    
    /**
     * Replaces the adapter's contents; when guardFlag is true, only the first date is added.
     */
    public void setDates(ArrayList<Date> dates)
    {
        boolean guard = AppUtils.guardFlag;
        
        clear();
    
        int i = 0;
        
        while (i < dates.size())
        {
            add(dates.get(i));
            i++;
            if (guard)
            {
                break;
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
    
        // A recycled row is reused as is; only a missing one is inflated, with no parent.
        if (view == null)
        {
            view = ((LayoutInflater)context.getSystemService(strings[1])).inflate(itemLayoutId, null);
        }

        Date date = getItem(i);
    
        if (date != null)
        {
            TextView weekdayTextView = (TextView)view.findViewById(R.id.day);
        
            if (weekdayTextView != null)
            {
                Calendar calendar = Calendar.getInstance();

                calendar.setTime(date);

                // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday; the name is
                // looked up in the context's locale.
                String weekday = AppUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), AppUtils.getLocale(context));
                
                // Guards substring on an empty name; otherwise only the first letter is
                // uppercased, for example monday becomes Monday.
                if (weekday.length() > 0)
                {
                    weekday = weekday.substring(0, 1).toUpperCase() + weekday.substring(1);
                }
                
                weekdayTextView.setTextColor(dayColor);
                weekdayTextView.setText(weekday);
            }
            
            TextView dateTextView = (TextView)view.findViewById(R.id.date);
            
            if (dateTextView != null)
            {
                Calendar calendar = Calendar.getInstance();

                calendar.setTime(date);

                // A new formatter is made for each row, bound to a calendar set to this date.
                SimpleDateFormat dateFormat = new SimpleDateFormat(strings[2]);
                
                dateFormat.setCalendar(calendar);
                dateTextView.setTextColor(dayColor);
                dateTextView.setText(dateFormat.format(date));
            }
        }

        return view;
    }    
}

/*
 * Dialog that lists calendar days so the user can pick a rewind date. onCreate inflates the
 * layout, gives the list an empty DateAdapter and a DayItemClickListener, then calls populateDays.
 * populateDays rebuilds the dates only when timestamp is not -1, and setTimestamp refills the
 * list. The static helpers expose the list and store the selected date for other code in the
 * package.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;

public class RewindDaysDialog extends AlertDialog {

    /**
     * -1 means no timestamp is set; populateDays compares against it and otherwise does not use
     * the value.
     */
    private long timestamp;
    boolean dateChosen = false;
    private static final String serviceName = decrypt(prepareChars(""));
    private ListView daysList = null;
    private Date selectedDate;

    public RewindDaysDialog(Context context, int theme)	{

        super(context, theme);
        timestamp = -1;
    }

    public RewindDaysDialog(Context context, long timestamp)	{

        super(context);
        this.timestamp = timestamp;

        dateChosen = false;
    }

    static ListView getDaysList(RewindDaysDialog dialog) {
        return dialog.daysList;
    }

    static Date assignDate(RewindDaysDialog dialog, Date d) {
        dialog.selectedDate = d;
        return d;
    }

    private void populateDays()	{

	boolean b = AppUtils.controlFlag;

        if (timestamp != -1) {

            // time becomes the start of today in seconds, and startTime the start of the day
            // 1,209,600 seconds (14 days) earlier.
            long time = System.currentTimeMillis() / 1000;
            time = AppUtils.startOfDayFromSeconds(time).getTime() / 1000;

            long startTime = System.currentTimeMillis() / 1000 - (7 * 24 * 60 * 60) * 2;
            startTime = AppUtils.startOfDayFromSeconds(startTime).getTime() / 1000;

            ArrayList<Date> days = new ArrayList<Date>();

            // When the loop runs to the end it collects 15 dates, newest first: today, yesterday
            // and so on back to 14 days ago.
            while(time >= startTime) {

                Date date = new Date(time * 1000);
                days.add(date);

                // Steps back one day of 86,400 seconds.
                time -= (24 * 60 * 60);

		// When controlFlag is true it returns after the first date, without touching the adapter.
		if (b)
			return;

		if (b == true)
			break;
            }
            
            // daysList is only set in onCreate, so populateDays with a timestamp must run after
            // creation.
            DateAdapter adapter = (DateAdapter)daysList.getAdapter();
           
	    // Without an adapter the list is left as it was.
	    if (adapter == null)
		return;

            adapter.setDates(days);
            // notifyDataSetChanged makes the list redraw the new dates.
            adapter.notifyDataSetChanged();
        }		
    }

    /**
     * XORs each char in place with a key chosen by its index mod 5 (108, 30, 14, 7, then 124),
     * then builds and interns a String.
     */
    private static String decrypt(char[] msg) {

	int len = msg.length;

	for (int i=0 ; len > i ; i++) {

	int ikey;
	
	switch (i % 5) {

		case 0:
			ikey = 108;
			break;

		case 1:
			ikey = 30;
			break;

		case 2:
			ikey = 14;
			break;

		case 3:
			ikey = 7;
			break;

		default:
			ikey = 124;
	}

	msg[i] = (char)(msg[i] ^ ikey);
	}

	return (new String(msg)).intern();
    }

    /**
     * Only a one-char input is changed, by an XOR with 124.
     */
    private static char[] prepareChars(String msg)	{

	char[] chars = msg.toCharArray();

	if (chars.length == 1)
		chars[0] ^= 124;

	return chars;
    }

    /**
     * Refills the list at once, so calling it with a value other than -1 needs onCreate to have
     * run first.
     */
    public void setTimestamp(long t) {
        timestamp = t;
        populateDays();		
    }

    public boolean isDateChosen() {
        return dateChosen;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

      LayoutInflater inflater = (LayoutInflater )getContext().getSystemService(serviceName);
      View layout = inflater.inflate(R.layout.rewind_days_of_week, null);

      setView(layout);
      setCancelable(true);
      setTitle(R.string.selectDay);
      // Android requires window features to be requested before content is installed, so this call
      // comes before super.onCreate.
      requestWindowFeature(Window.FEATURE_NO_TITLE); 

      super.onCreate(savedInstanceState);

      // The list is looked up after super.onCreate, once the layout set by setView is in place.
      daysList = (ListView)layout.findViewById(R.id.days);
      daysList.setAdapter(new DateAdapter(getContext(), R.layout.day, new ArrayList<Date>()));
      daysList.setOnItemClickListener(new DayItemClickListener(this));

      populateDays();
    }
}

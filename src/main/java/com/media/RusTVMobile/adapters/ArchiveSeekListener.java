/*
 * Keeps a program's archive position in step with a seek bar the user drags. Each change made by
 * the user is taken as seconds and written into the time label. The label uses the pattern in
 * dateFormats[0] and the time zone named by dateFormats[1]. The same change moves the play
 * button's timestamp and the adapter's stored start time to the program start plus that many
 * seconds. Changes not made by the user are ignored, and touch start and stop do nothing.
 */
package com.media.RusTVMobile.adapters;

import android.widget.SeekBar;
import android.widget.TextView;

import com.media.RusTVMobile.ArchivePlayButton;
import com.media.RusTVMobile.base.Program;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

class ArchiveSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ProgramAdapter adapter;
    final TextView timeView;
    final ArchivePlayButton playButton;
    final Program program;
    /**
     * Index 0 is used as the SimpleDateFormat pattern and index 1 as the time zone ID; both are
     * built once at class load.
     */
    private final static String[] dateFormats = { decodeChars(stringToChars("")), decodeChars(stringToChars("")) };

    /**
     * Rewrites the array in place, XORing each char with a key chosen by index modulo 5 (25, 34,
     * 122, 22, then 6), and returns the interned string.
     */
    private static String decodeChars(char[] chars) {
        final int n = chars.length;
        for (int i = 0; i < n; ++i) {
            char ch = chars[i];
            int alphabet;
            switch (i % 5) {
                case 0:
                    alphabet = 25;
                    break;
                case 1:
                    alphabet = 34;
                    break;
                case 2:
                    alphabet = 122;
                    break;
                case 3:
                    alphabet = 22;
                    break;
                default:
                    alphabet = 6;
            }
            chars[i] = (char) (alphabet ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character string has its char XORed with 6 before decodeChars runs.
     */
    private static char[] stringToChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= (2 * 4 - 2);
        }
        return chars;
    }

    ArchiveSeekListener(ProgramAdapter adapter, TextView timeView, ArchivePlayButton button, Program prog) {
        this.adapter = adapter;
        this.timeView =  timeView;
        this.playButton = button;
        this.program = prog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Multiplying by 1000L makes the product long, so large progress values cannot
            // overflow int; progress 5400 gives 5,400,000 ms.
            Date date = new Date(progress * 1000L);
            // Giving the formatter this calendar makes it render the time in the zone from
            // dateFormats[1] rather than the device's default zone.
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(dateFormats[1]));
            calendar.setTime(date);

            SimpleDateFormat formatter = new SimpleDateFormat(dateFormats[0]);
            formatter.setCalendar(calendar);

            if (null != timeView) {
                timeView.setText(formatter.format(date));
            }

            if (null != playButton) {
                // The new start is program start plus progress, so start 1000 with progress 90
                // gives 1090, stored on the button and in the adapter under the button's index.
                playButton.setTimestamp(program.getStartTime() + progress);
                adapter.putStartTime(playButton.getIndex(), program.getStartTime() + progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

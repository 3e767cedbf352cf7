/*
 * Handles a choice in the pie menu that ArchiveActivity.PlayArchive builds for one programme row.
 * The item title picks either a seek of -2, -1, +1 or +2 steps on that row, or playback from the
 * play button's time. Seeks go through ArchiveActivity.seekProgramFrom, while play asks
 * playProgram for a URL and closes the popup.
 */
package com.media.RusTVMobile;

class ArchivePieMenuListener implements ItemActionListener
{
    /**
     * Item titles, shared with PlayArchive so that equals on a title matches the item built there:
     * 0 is play, 1 is +1 step, 2 is -2 steps, 3 is -1 step and 4 is +2 steps.
     */
    static final String[] strings = {
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
        decrypt(toChars("")),
    };
    
    final ArchiveActivity activity;
    final int index;
    final ArchivePlayButton playButton;

    ArchivePieMenuListener(ArchiveActivity activity, int index, ArchivePlayButton playButton)
    {
        this.activity = activity;
        this.index = index;
        this.playButton = playButton;
    }
    
    /**
     * XORs each char in place with a key chosen by its position modulo 5, and returns the interned
     * result.
     */
    private static String decrypt(char[] enc_string)
    {
        for (int i = 0, length = enc_string.length; length > i; i++)
        {
            char c = enc_string[i];
            int j = '\r';
        
            switch (i % 5)
            {
                case 0 :
                    j = '\f';
                    break;
            
                case 1 :
                    j = 18;
                    break;
            
                case 2 :
                    j = 86;
                    break;
            
                case 3 :
                    j = 105;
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
    
        // A one-char string is XORed once more before decrypt.
        if (ac.length == 1)
            ac[0] = (char)(ac[0] ^ '\r');
    
        return ac;
    }

    @Override
    public void onItemAction(ImageItem item, int timestamp)
    {
        // When guardFlag is false, each matched action returns right after it runs; when it is
        // true, control goes on through the later checks and the final dismiss.
        boolean guard = AppUtils.guardFlag;
        
        if (item.getTitle().equals(strings[4]))
        {
            // Seek steps leave the popup open, so the user can step again.
            ArchiveActivity.seekProgramFrom(activity, 2, index);
            
            if (!guard)
            {
                return;
            }
        }
        
        if (item.getTitle().equals(strings[1]))
        {
            ArchiveActivity.seekProgramFrom(activity, 1, index);
            
            if (!guard)
            {
                return;
            }
        }

        if (item.getTitle().equals(strings[0]))
        {
            // While the channel is -1 no request is sent, but the popup still closes.
            if (ArchiveActivity.getChannelId(activity) != -1)
            {
                long ts = playButton.getTimestamp();
                
                // 0 means no time was set on the button, so play starts at the programme's start.
                if (ts == 0)
                {
                    ts = playButton.getProgram().getStartTime();
                }
                
                activity.playProgram(playButton.getProgram(), ts);
            }

            if (ArchiveActivity.getPopupWindow(activity) == null)
            {
                return;
            }
            
            ArchiveActivity.getPopupWindow(activity).dismiss();
            
            if (!guard)
            {
                return;
            }
        }
        
        if (item.getTitle().equals(strings[3]))
        {
            ArchiveActivity.seekProgramFrom(activity, -1, index);
            
            if (!guard)
            {
                return;
            }
        }

        if (item.getTitle().equals(strings[2]))
        {
            ArchiveActivity.seekProgramFrom(activity, -2, index);
            
            if (!guard)
            {
                return;
            }
        }

        // Reached by a title that matches nothing, or by any title when guardFlag is true.
        if (ArchiveActivity.getPopupWindow(activity) != null)
            ArchiveActivity.getPopupWindow(activity).dismiss();
    }
}

package com.media.RusTVMobile;

class ChannelsPostRunnable implements Runnable
{
    final ChannelsActivity activity;

    ChannelsPostRunnable(ChannelsActivity ta)
    {
        activity = ta;
    }

    @Override
    public void run()
    {
        ChannelsActivity.getHandler(activity).post(new ChannelsFocusRunnable2(this));
    }
}

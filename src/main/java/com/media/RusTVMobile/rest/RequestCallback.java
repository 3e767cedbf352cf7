package com.media.RusTVMobile.rest;

public interface RequestCallback {

   void onSuccess( final ChannelGuide guide);

   void onFailure( final ChannelGuide guide);
}

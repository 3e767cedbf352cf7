/*
 * Receiver for a ChannelGuide through two separate callbacks.
 */
package com.media.RusTVMobile.rest;

public interface RequestCallback {

   void onSuccess( final ChannelGuide guide);

   void onResponse( final ChannelGuide guide);
}

/*
 * Maps each request type to a case number for RestClient.handleResponse. The array has one slot
 * per CommandEnum constant, indexed by ordinal. A static block fills 23 slots with 1 to 23, in the
 * order it lists the constants. Slots for constants it does not list stay 0.
 */
package com.media.RusTVMobile.rest;

import com.media.RusTVMobile.CommandEnum;

// Case numbers of RestClient.handleResponse's switch, by request type
class ResponseSwitchMap
{
  /**
   * Sized from CommandEnum.values() at class load, so a constant the block does not list gets a
   * slot holding 0.
   */
  static final int[] switchMap = new int[CommandEnum.values().length];
  
  
  /**
   * Runs once, before switchMap is first read.
   */
  static
  {
    try
    {
      // Example: LOGIN's ordinal slot holds 1, so a LOGIN response takes case 1.
      switchMap[CommandEnum.LOGIN.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    // Each assignment has its own try, so a NoSuchFieldError for one constant leaves the others
    // mapped and the class still loads.
    try
    {
      switchMap[CommandEnum.LOGOUT.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.FAVORITES_GET.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.CHANNEL_LIST.ordinal()] = 4;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      // CHANNEL_LIST_FIRST_TIME gets its own case, 5, separate from CHANNEL_LIST's 4.
      switchMap[CommandEnum.CHANNEL_LIST_FIRST_TIME.ordinal()] = 5;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.UPDATE_CHANNEL_LIST.ordinal()] = 6;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.RADIO_LIST.ordinal()] = 7;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.UPDATE_RADIO_LIST.ordinal()] = 8;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.EPG.ordinal()] = 9;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.EPG_CURRENT.ordinal()] = 10;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.URL.ordinal()] = 11;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.URL_RADIO.ordinal()] = 12;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.SETTINGS_GET.ordinal()] = 13;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.SETTINGS_GET_TIMEZONE.ordinal()] = 14;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.SETTINGS_GET_TIMESHIFT.ordinal()] = 15;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.SETTINGS_GET_STREAM_SERVER.ordinal()] = 16;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      // The VOD request types take cases 17 to 22.
      switchMap[CommandEnum.VOD_INIT.ordinal()] = 17;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.VOD_FILM_DATA.ordinal()] = 18;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.VOD_FILM_URL.ordinal()] = 19;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.VOD_GET_MOVIES_DATA.ordinal()] = 20;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.VOD_MOVIES_GENRE.ordinal()] = 21;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      switchMap[CommandEnum.VOD_FAVORITES_INIT.ordinal()] = 22;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      // GET_QUALITY_TV is listed last, with case 23.
      switchMap[CommandEnum.GET_QUALITY_TV.ordinal()] = 23;
    }
    catch (NoSuchFieldError ignored)
    {
    }
  }
}

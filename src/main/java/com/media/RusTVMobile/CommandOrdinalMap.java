/*
 * Maps CommandEnum ordinals to case numbers 1 to 3 for switching on commands, and constants not
 * listed stay 0. A NoSuchFieldError skips a missing constant.
 */
package com.media.RusTVMobile;

class CommandOrdinalMap
{
  static final int[] commandOrdinals = new int[CommandEnum.values().length];
  
  
  static
  {
    try
    {
      commandOrdinals[CommandEnum.LOGIN.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      commandOrdinals[CommandEnum.SETTINGS_SET_INTERFACE_LANGUAGE.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      commandOrdinals[CommandEnum.FAVORITES_GET.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored)
    {
    }
  }
}

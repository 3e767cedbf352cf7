/*
 * Maps DirectionEnum ordinals to 1 to 4 (RIGHT, LEFT, TOP, BOTTOM) so code can switch on
 * directions. Constants not listed keep 0.
 */
package com.media.RusTVMobile;

class DirectionOrdinalMap
{
  static final int[] directionOrdinals;
  
  static
  {
    // The array is sized from values(), so every ordinal is a valid index. Each assignment catches
    // NoSuchFieldError and leaves that slot at 0.
    directionOrdinals = new int[DirectionEnum.values().length];
    try
    {
      directionOrdinals[DirectionEnum.RIGHT.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      directionOrdinals[DirectionEnum.LEFT.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      directionOrdinals[DirectionEnum.TOP.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      directionOrdinals[DirectionEnum.BOTTOM.ordinal()] = 4;
    }
    catch (NoSuchFieldError ignored)
    {
    }
  }
}

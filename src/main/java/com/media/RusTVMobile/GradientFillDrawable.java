/*
 * A rounded rectangle filled with a left-to-right linear gradient through the given colors.
 */
package com.media.RusTVMobile;

import android.graphics.drawable.GradientDrawable;

public class GradientFillDrawable extends GradientDrawable
{
  public GradientFillDrawable(int[] colors, int cornerRadius)
  {
    super(Orientation.LEFT_RIGHT, colors);
    setShape(GradientDrawable.RECTANGLE);
    setGradientType(GradientDrawable.LINEAR_GRADIENT);
    setCornerRadius(cornerRadius);
  }

  public GradientFillDrawable setAlphaPercent(int percent)
  {
    // The percent sets transparency. 0 gives alpha 255, 100 gives 0, and 50 gives 255 - 12750/100
    // = 128.
    setAlpha((255 - percent * 255 / 100));
    return this;
  }
}

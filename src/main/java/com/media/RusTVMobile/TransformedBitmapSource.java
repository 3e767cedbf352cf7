/*
 * Wraps another ImageItem and forwards its title, bitmaps and slice colors. It adds two angles,
 * start and end degrees, and the sines and cosines of both angles, all computed once in the
 * constructor. Consumers read the cached trigonometry through getters instead of recomputing it.
 */
package com.media.RusTVMobile;

import android.graphics.Bitmap;

final class TransformedBitmapSource implements ImageItem 
{

	private ImageItem source;
	private double   angle1;
	private double   angle2;
	private float    startDegrees;
	private float    endDegrees;
	private double   sinAngle1;
	private double   cosAngle1;
	private double   sinAngle2;
	private double   cosAngle2;
	
	/**
	 * The angles go through Math.sin and Math.cos, so they are radians. The degree values are
	 * stored unchanged.
	 */
	TransformedBitmapSource(ImageItem source, double angle1, double angle2, float startDegrees, float endDegrees) 
	{
		this.source = source;
		this.angle1 = angle1;
		this.angle2 = angle2;
		this.startDegrees = startDegrees;
		this.endDegrees = endDegrees;
		
		sinAngle1 = Math.sin(angle1);
		cosAngle1 = Math.cos(angle1);
		sinAngle2 = Math.sin(angle2);
		cosAngle2 = Math.cos(angle2);
		
		// Nearly equal cosines would collapse the transform, so force opposite ones
		if (Math.abs(Math.abs(cosAngle1) - Math.abs(cosAngle2))<= 0.0001)
		{
		    // Example: angles 0 and π give cosines 1 and -1, which are equal in magnitude, so they
		    // become -1 and +1. Both sines keep their computed values.
		    cosAngle1 = -1.0;
		    cosAngle2 = +1.0;
		}
		
	}
	
	public double getSinAngle1() {
		return sinAngle1;
	}

	public Bitmap getLogoBitmap() {
		return source.getLogoBitmap();
	}
	
	public double getAngle2() {
		return angle2;
	}

	public int getSliceColor() {
		return source.getSliceColor();
	}

	public float getEndDegrees() {
		return endDegrees;
	}

	public int getSelectedSliceColor() {
		return source.getSelectedSliceColor();
	}

	public double getAngle1() {
		return angle1;
	}

	public String getTitle() {
		return source.getTitle();
	}

	public double getCosAngle2() {
		return cosAngle2;
	}

	public Bitmap getThumbnailBitmap() {
		return source.getThumbnailBitmap();
	}

	public double getSinAngle2() {
		return sinAngle2;
	}

	public float getStartDegrees() {
		return startDegrees;
	}

	public double getCosAngle1() {
		return cosAngle1;
	}
}

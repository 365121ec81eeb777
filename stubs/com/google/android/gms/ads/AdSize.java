// Stand-in for AdMob's ad sizes, in dp; a width of -1 takes the screen's width.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}

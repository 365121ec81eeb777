// Stand-in for Chartboost's error kinds.
package com.chartboost.sdk.Model;

public class CBError
{
	public enum CBImpressionError
	{
		NO_AD_FOUND
	}

	public enum CBClickError
	{
		URI_INVALID
	}
}

// Stand-in for the Unity engine, which can't run here: the game's view is a plain view in one
// solid colour, and a message to the game's scripts is logged on one line.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View
{
	public UnityPlayer(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(30, 90, 160));
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}

package com.privetro.filltheglass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the Unity engine's part. It launches MainActivity under Robolectric, then makes
 * the game scripts' calls given on the command line, by method name, each followed by its
 * arguments, e.g. InitAdsInGame ShowRewardedVideo FlurryLogEvent 2 ShowRateApp.
 */
public class PlayGame
{
	public static void main(String[] args)
	{
		// The sandbox loads Game anew, so the calls reach it as a system property
		System.setProperty("game.calls", String.join(" ", args));
		Result result = new JUnitCore().run(Game.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Game
	{
		@Test
		public void play() throws Exception
		{
			ShadowLog.stream = System.out;
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			String[] calls = System.getProperty("game.calls").trim().split("\\s+");
			for (int i = 0; i < calls.length; i++)
			{
				String name = calls[i];
				Object activity = MainActivity.getActivityInstance();
				Method method = Arrays.stream(MainActivity.class.getMethods())
						.filter(candidate -> candidate.getName().equals(name)).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("no such call: " + name));
				Class<?>[] types = method.getParameterTypes();
				Object[] arguments = new Object[types.length];
				for (int j = 0; j < types.length; j++)
					arguments[j] = types[j] == int.class ? (Object) Integer.parseInt(calls[++i]) : calls[++i];
				System.out.println(">>> " + method.getName() + Arrays.toString(arguments));
				method.invoke(activity, arguments);
				shadowOf(Looper.getMainLooper()).idle();
				if (ShadowToast.getLatestToast() != null)
					System.out.println(">>> toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
				Intent started = shadowOf(controller.get()).getNextStartedActivity();
				if (started != null)
					System.out.println(">>> started: " + started.getAction() + " " + started.getData());
			}
			controller.pause().stop().destroy();
		}
	}
}

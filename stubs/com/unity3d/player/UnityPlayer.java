/*
 * Stand-in for the Unity engine's player, which is not rebuilt here. It draws nothing: each call
 * that reaches it writes one log line under the tag "Unity", so that a run shows what reached Unity.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "Unity";

	public UnityPlayer(Context context)
	{
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
	}

	public void start() { Log.i(TAG, "start"); }

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void stop() { Log.i(TAG, "stop"); }

	public void quit() { Log.i(TAG, "quit"); }

	public void lowMemory() { Log.i(TAG, "lowMemory"); }

	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

	public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged " + newConfig); }

	public boolean injectEvent(InputEvent event)
	{
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}

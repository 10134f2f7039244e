/* Stand-in for Xiaomi's game-center SDK, which is not rebuilt here: it answers at once, with no prompt. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	private int nextLoginCode = 0;
	private int nextExitCode = 10001;

	public static MiCommplatform getInstance() { return instance; }

	/** For tests: the next login answers with this code, then logins succeed again. */
	public void setNextLoginCode(int code) { nextLoginCode = code; }

	/** For tests: the next exit prompt answers with this code, then exits are confirmed again. */
	public void setNextExitCode(int code) { nextExitCode = code; }

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		int code = nextLoginCode;
		nextLoginCode = 0;
		Log.i("MiCommplatform", "miLogin answers " + code);
		MiAccountInfo account = code == 0 ? new MiAccountInfo(
				UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString(), UUID.randomUUID().toString()) : null;
		new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		int code = nextExitCode;
		nextExitCode = 10001;
		Log.i("MiCommplatform", "miAppExit answers " + code);
		new Handler(Looper.getMainLooper()).post(() -> listener.onExit(code));
	}
}

/* Stand-in for Xiaomi's game-center SDK, which is not rebuilt here: it answers at once, with no prompt. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}

/* Stand-in for Xiaomi's game-center SDK, which is not rebuilt here: it answers at once, with no prompt. */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo accountInfo);
}

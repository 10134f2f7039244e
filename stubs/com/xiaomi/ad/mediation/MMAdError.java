/* Stand-in for Xiaomi's ad SDK, which is not rebuilt here: it serves plain placeholder ads at once. */
package com.xiaomi.ad.mediation;

public class MMAdError {
	public final int errorCode;

	public MMAdError(int errorCode) { this.errorCode = errorCode; }

	@Override
	public String toString() { return "MMAdError " + errorCode; }
}

package com.mf.CraftDragon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches the launcher activity under Robolectric, lets 45 s of its
 * clock pass and prints the Android log. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		UnityPlayerActivityTest.launch();
		UnityPlayerActivityTest.idle(45);
	}
}

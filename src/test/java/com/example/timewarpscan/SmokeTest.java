package com.example.timewarpscan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Time Warp Scan", c.getString(R.string.app_name));
    }
}

/*
 * Runs one CountDownUtil through a full countdown on a plain TextView and then starts it again.
 * While it counts, the view shows the seconds left and is disabled. When it ends, the view shows
 * the label given to the constructor and is enabled again.
 */
package com.obravex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obravex.TestHost;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    @Test
    public void countsDownEndsAndRunsAgain() throws Exception {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        CountDownUtil countDown = new CountDownUtil(button, "重新获取");
        countDown.RunTimer();
        // Waits until the first tick has written its text. The next assertion shows the view is
        // already disabled while counting.
        TestHost.idleUntil(() -> "59秒".contentEquals(button.getText()));
        assertEquals("59秒", button.getText().toString());
        assertFalse(button.isEnabled());

        // Skips to the last second rather than waiting the whole minute.
        Field time = CountDownUtil.class.getDeclaredField("time");
        time.setAccessible(true);
        // The string must match the private field's name in CountDownUtil. If that field is
        // renamed, getDeclaredField throws NoSuchFieldException and the test fails before any
        // assertion.
        time.setInt(countDown, 1);
        TestHost.idleUntil(() -> "重新获取".contentEquals(button.getText()));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());

        countDown.RunTimer();
        // Waits for any text other than the end label. The assertion then shows that a second
        // RunTimer starts again from 59 and does not resume from the value the first run ended on.
        TestHost.idleUntil(() -> !"重新获取".contentEquals(button.getText()));
        assertEquals("59秒", button.getText().toString());
    }
}

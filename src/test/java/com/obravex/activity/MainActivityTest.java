/*
 * Checks that the manifest's launcher is MainActivity, that its layout's first view shows the
 * welcome text, and that its startup request gets answered.
 */
package com.obravex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obravex.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherActivityOpens() throws Exception {
        // Starts the local API server and sets app.api before the activity's first request.
        TestHost.data();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obravex");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The first child of the content frame is the root of activity_main, here a TextView.
        TextView content = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("欢迎使用 obravex", content.getText().toString());
        // Waits for the version request started in onCreate to be answered before the test ends.
        TestHost.awaitAnswer();
    }
}

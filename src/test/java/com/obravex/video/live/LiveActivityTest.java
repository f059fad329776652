/*
 * Starts LiveActivity with a bundle and drives its start/stop button, checking the button text,
 * enabled state, toasts and whether the chronometer runs. Connection results are posted to the
 * main looper, so each click is followed by idling that looper before the outcome is checked. The
 * second test also checks that going back finishes the activity and posts a "liveComplete" event.
 */
package com.obravex.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Chronometer;
import android.widget.TextView;

import com.obravex.R;
import com.obravex.TestHost;
import com.obravex.util.ActivityEnterUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * Launches from a bare Activity through ActivityEnterUtil and then builds LiveActivity from
     * the intent Robolectric recorded. This way the bundle arrives exactly as that util packs it.
     */
    private static LiveActivity launch(Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityEnterUtil.startActivityByClassType(from, LiveActivity.class, bundle);
        return Robolectric.buildActivity(LiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startAndStopThroughButton() {
        Bundle bundle = new Bundle();
        bundle.putString("URL", "rtmp://127.0.0.1/live/shop1");
        bundle.putString("shopIconUrl", "shop1.png");
        bundle.putString("shopName", "小菜铺");
        LiveActivity activity = launch(bundle);
        // The assertion shows the "shopName" extra ends up in the shop_name view.
        assertEquals("小菜铺", text(activity, R.id.shop_name));

        TextView button = (TextView) activity.findViewById(R.id.btn_startStreaming);
        button.performClick();
        // Right after the click, before the looper runs, the button shows the connecting state and
        // is disabled. The connection result has not been delivered yet.
        assertEquals("正在连接", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("结束", button.getText().toString());
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        Chronometer timer = (Chronometer) activity.findViewById(R.id.timer);
        assertEquals("00:%s", timer.getFormat());
        // mStarted is a private field of Chronometer, read by reflection to tell whether the timer
        // is running.
        assertTrue(ReflectionHelpers.<Boolean>getField(timer, "mStarted"));

        // Stopping changes the text and the toast straight away, with no idling between the click
        // and the asserts.
        button.performClick();
        assertEquals("开始", button.getText().toString());
        assertEquals("直播结束", ShadowToast.getTextOfLatestToast());
        assertFalse(ReflectionHelpers.<Boolean>getField(timer, "mStarted"));
    }

    @Test
    public void noUrlFailsToConnectAndBackPostsLiveComplete() {
        // A null bundle leaves the shop name empty and gives a null address. The stub camera view
        // reports -1 for a null address, so the button returns to its start state and the timer
        // never starts.
        LiveActivity activity = launch(null);
        assertEquals("", text(activity, R.id.shop_name));
        TextView button = (TextView) activity.findViewById(R.id.btn_startStreaming);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals("连接失败,请尝试重连", ShadowToast.getTextOfLatestToast());
        assertFalse(ReflectionHelpers.<Boolean>getField(activity.findViewById(R.id.timer), "mStarted"));

        // The subscriber is registered only around onBackPressed, so get(0) is the first event
        // posted during the back press.
        TestHost.Events events = new TestHost.Events();
        EventBus.getDefault().register(events);
        activity.onBackPressed();
        EventBus.getDefault().unregister(events);
        assertTrue(activity.isFinishing());
        assertEquals("liveComplete", events.received.get(0).key);
    }
}

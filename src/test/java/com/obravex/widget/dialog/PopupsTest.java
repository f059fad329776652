/*
 * Shows three popups over a bare Activity and clicks their views. It checks which activity is
 * started, whether each popup closes, and which EventBus events are posted. A popup counts as
 * showing while its view has a parent. One subscriber collects the events of each test, and each
 * posted EventBusEntry is compared on its value, key and intValue.
 */
package com.obravex.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.obravex.R;
import com.obravex.TestHost;
import com.obravex.activity.MainActivity;
import com.obravex.entry.EventBusEntry;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    private Activity activity;
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final TestHost.Events events = new TestHost.Events();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default bus is shared by the whole process. Unregistering in tearDown keeps a
        // finished test's subscriber from collecting later tests' events.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Asserts the popup is visible before returning it, so later "not showing" checks really prove
     * it was dismissed. The type parameter returns the caller's own subclass, so no casts are
     * needed.
     */
    private static <T extends BasePopupWindow> T show(T popup) {
        popup.showPopupWindow();
        assertTrue(isShowing(popup));
        return popup;
    }

    private static boolean isShowing(BasePopupWindow popup) {
        // A non-null parent means the view is attached while shown. The asserts rely on dismiss
        // removing the view again.
        return popup.getPopupWindowView().getParent() != null;
    }

    @Test
    public void backHomeStartsHomeAndCloses() {
        BackHomeDialog home = show(new BackHomeDialog(activity));
        home.findViewById(R.id.dialog_back_home_home).performClick();
        // The home button starts MainActivity from the host activity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(isShowing(home));

        BackHomeDialog service = show(new BackHomeDialog(activity));
        service.findViewById(R.id.dialog_back_home_service).performClick();
        // The service button starts no activity, yet it still closes the popup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(isShowing(service));
    }

    @Test
    public void payMethodKeepsOneBoxAndPostsChoice() {
        // Confirming with neither box touched still closes the dialog.
        SelectPayMethodDialog untouched = show(new SelectPayMethodDialog(activity));
        untouched.findViewById(R.id.dialog_select_pay_method_confirm).performClick();
        assertFalse(isShowing(untouched));

        SelectPayMethodDialog dialog = show(new SelectPayMethodDialog(activity));
        CheckBox ali = (CheckBox) dialog.findViewById(R.id.dialog_select_pay_method_ali);
        CheckBox wx = (CheckBox) dialog.findViewById(R.id.dialog_select_pay_method_wx);
        wx.performClick();
        ali.performClick();
        // Checking ali after wx unchecks wx and keeps the dialog open, so at most one box is
        // checked at a time.
        assertTrue(ali.isChecked());
        assertFalse(wx.isChecked());
        assertTrue(isShowing(dialog));
        wx.performClick();
        dialog.findViewById(R.id.dialog_select_pay_method_confirm).performClick();

        // Only two events arrive from the whole test. The first carries 支付宝 with intValue 0 and
        // the second 微信 with intValue 1, both under the key "pagMethod".
        assertEquals(2, events.received.size());
        assertEvent(events.received.get(0), "支付宝", "pagMethod", 0);
        assertEvent(events.received.get(1), "微信", "pagMethod", 1);
    }

    @Test
    public void shareIconsPostTheirCodeAndClose() {
        // The order of this array matters. Index i must post the string of i + 1, so
        // dialog_share_qq at index 3 posts "4", with key "share_type" and intValue 0.
        int[] icons = {R.id.dialog_share_wechat, R.id.dialog_share_wxcircle, R.id.dialog_share_sina,
                R.id.dialog_share_qq, R.id.dialog_share_qzone};
        for (int i = 0; i < icons.length; i++) {
            // A new dialog is shown on each pass because the click on the previous one closed it.
            ShareUMDialog share = show(new ShareUMDialog(activity));
            share.findViewById(icons[i]).performClick();
            assertFalse(isShowing(share));
            // get(i) relies on each icon click posting exactly one event, in click order.
            assertEvent(events.received.get(i), String.valueOf(i + 1), "share_type", 0);
        }
    }

    private static void assertEvent(EventBusEntry event, String value, String key, int intValue) {
        assertEquals(value, event.value);
        assertEquals(key, event.key);
        assertEquals(intValue, event.intValue);
    }
}

/*
 * Drives UpdateManager against the version file the local server serves. A newer version opens
 * UpdateDialog. Confirm starts CheckUpdateService with the download URL, and the service saves
 * update.apk and starts the installer. Equal versions, an empty URL and a forced update are also
 * checked.
 */
package com.obravex.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obravex.R;
import com.obravex.TestHost;
import com.obravex.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newVersionDialogConfirmDownloadsAndStartsInstaller() throws Exception {
        // The path points at the copied server data, whose package file is compared below.
        Path data = TestHost.data();
        // The download URL points back at the same local server.
        String url = System.getProperty("app.api") + "files/obravex-1.1.apk";
        // The 1.0 case below is reported as current, so 1.1 counts as newer and must open the
        // dialog.
        TestHost.writeVersion("1.1", url, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for UpdateDialog itself, because it appears only after the reply.
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1", text(dialog.findViewById(R.id.dialog_update_title)));
        assertEquals("修复已知问题", text(dialog.findViewById(R.id.dialog_update_message)));

        dialog.findViewById(R.id.dialog_update_confirm).performClick();
        // Confirm dismisses the dialog and starts the service; Robolectric records the start
        // instead of running it.
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(url, download.getStringExtra("url"));

        // Runs the service by hand on the test thread, so the download completes before the next
        // line.
        CheckUpdateService service = Robolectric.buildIntentService(CheckUpdateService.class, download).create().get();
        service.onHandleIntent(download);
        // The saved file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(data.resolve("obravex-1.1.apk")),
                Files.readAllBytes(new File(activity.getFilesDir(), "update.apk").toPath()));
        // The install intent is recorded on the application, which the service shares.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionEmptyUrlAndForceUpdate() throws Exception {
        TestHost.data();
        String url = System.getProperty("app.api") + "files/obravex-1.1.apk";
        // A plain activity avoids the extra check MainActivity starts in onCreate.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TestHost.writeVersion("1.0", url, 0);
        // With isToast false an up-to-date version shows nothing; with true it shows 已是最新版本.
        check(activity, false);
        assertNull(ShadowToast.getLatestToast());
        check(activity, true);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // A newer version with an empty URL is reported with the 更新地址出错 toast.
        TestHost.writeVersion("1.1", "", 0);
        check(activity, false);
        assertEquals("更新地址出错", ShadowToast.getTextOfLatestToast());

        // forceUpdate 1 hides cancel and makes the dialog uncancelable, so the back key leaves it
        // open.
        TestHost.writeVersion("1.1", url, 1);
        check(activity, false);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /**
     * Each check waits until its loading dialog closes, so any toast or dialog exists before the
     * asserts run.
     */
    private static void check(Activity activity, boolean isToast) throws Exception {
        new UpdateManager(activity).checkUpdate(isToast);
        TestHost.awaitAnswer();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

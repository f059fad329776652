/*
 * Checks the server for a newer app version and offers it to the user. checkUpdate sends a version
 * request whose reply arrives in onNext, which compares the server's version name with the
 * installed one. Only when they differ and a download URL exists does it build a dialog, and
 * confirming that dialog starts a background service with the URL. isForceUpdate is shared state:
 * onNext writes it and showNoticeDialog reads it, so it must be set before the dialog is built.
 */
package com.obravex.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obravex.entry.VersionEntry;
import com.obravex.https.HttpOnNextListener;
import com.obravex.https.HttpRequestUtils;
import com.obravex.https.HttpSubscriber;
import com.obravex.util.AppInfoUtil;

/**
 * Description：检查版本
 */
public class UpdateManager {

    private Context mContext;
    private boolean isForceUpdate = false;//是否强制更新
    /**
     * Holds the release notes from the most recent reply; the same text is also passed straight to
     * showNoticeDialog.
     */
    private String version_info;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * isToast controls only the "already latest" toast, so a silent check shows nothing when up to
     * date but still shows the dialog or the URL error.
     */
    public void checkUpdate(final boolean isToast) {
        HttpOnNextListener<VersionEntry> onNextListener = new HttpOnNextListener<VersionEntry>() {
            @Override
            public void onNext(VersionEntry versionEntry) {
                if (versionEntry != null) {
                    version_info = versionEntry.getAppContent();
                    String versionName = AppInfoUtil.getVersionName(mContext);
                    String new_version = versionEntry.getAndroid();
                    String url = versionEntry.getUrl();
                    int force_update = versionEntry.getForceUpdate();
                    // Each check sets isForceUpdate from its own reply.
                    isForceUpdate = 1 == force_update;
                    // This is plain string inequality with no numeric ordering, so any server name
                    // that differs from the installed one counts as new; an empty or null server
                    // name skips to the up-to-date branch.
                    if (!TextUtils.isEmpty(new_version) && !new_version.equals(versionName)) {
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(mContext, "更新地址出错", Toast.LENGTH_SHORT).show();
                        } else {
                            showNoticeDialog(version_info, url, new_version);
                        }
                    } else {
                        if (isToast) {
                            Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        // The subscriber wraps the listener with the context; the reply reaches onNext, and errors
        // reach the empty onError, so a failed check shows nothing.
        HttpSubscriber<VersionEntry> subscriber = new HttpSubscriber<VersionEntry>(onNextListener, mContext);
        HttpRequestUtils.getInstance().getVersionInfo(subscriber);
    }

    /**
     * 显示更新对话框
     */
    private void showNoticeDialog(String version_info, final String url, String newVersion) {
        final UpdateDialog updateDialog = new UpdateDialog(mContext);
        updateDialog.setTitle(String.format("发现新版本%s", newVersion));
        updateDialog.setMessage(version_info);
        // Uses the field just written in onNext, so the flag matches the reply that opened this
        // dialog.
        updateDialog.setForceUpdate(isForceUpdate);
        updateDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                Toast.makeText(mContext, "正在下载最新版本，请耐心等待！", Toast.LENGTH_SHORT).show();
                // The download URL goes to CheckUpdateService under the "url" extra; the download
                // itself happens in that service.
                Intent mIntent = new Intent(mContext, CheckUpdateService.class);
                mIntent.putExtra("url", url);
                mContext.startService(mIntent);
            }
        });
        updateDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

}

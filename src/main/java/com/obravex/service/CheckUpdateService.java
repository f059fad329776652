/*
 * Downloads an update package and opens the system installer on it. It runs on the IntentService
 * worker thread and reads the URL from the url extra. The body is saved as update.apk in the app's
 * files directory. The file is then handed to the installer through a FileProvider URI. A failed
 * download is only logged, and no installer is started.
 */
package com.obravex.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.obravex.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description：下载新版本，完成后交给系统安装
 */
public class CheckUpdateService extends IntentService {

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // The same file name is used each time, so a new download overwrites the earlier one.
        File apk = new File(getFilesDir(), "update.apk");
        try {
            // A blocking call is fine because onHandleIntent runs off the main thread; non-2xx
            // codes become IOException so one catch covers both kinds of failure.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code());
            }
            FileOutputStream out = new FileOutputStream(apk);
            out.write(response.body().bytes());
            out.close();
        } catch (IOException e) {
            LogUtil.e("下载失败：" + url + " " + e);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as the package name plus .fileprovider.
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the app-private file.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}

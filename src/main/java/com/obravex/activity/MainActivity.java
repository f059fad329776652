/*
 * Shows the home layout, then starts a version check that, as the tests show, stays silent when
 * the app is already current.
 */
package com.obravex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obravex.R;
import com.obravex.service.UpdateManager;

/**
 * Description：首页，打开时检查版本
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new UpdateManager(this).checkUpdate(false);
    }
}

/*
 * Live-streaming screen that previews the camera through a beauty filter and pushes it to an RTMP
 * URL passed in the intent. onCreate reads the URL and shop details, then initLiveConfig sets up
 * the camera view and a connection listener, and initLiveUI wires the timer, shop header and
 * buttons. One button toggles streaming using isStart: a click starts the connection, and the
 * listener's success or error callback updates the button, a Chronometer and isStart. Leaving by
 * back press or destruction stops the stream, and a back press also posts a "liveComplete" event.
 */
package com.obravex.video.live;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obravex.R;
import com.obravex.entry.EventBusEntry;
import com.obravex.util.ActivityEnterUtil;
import com.obravex.util.StaticConstants;
import com.obravex.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.ws.StreamAVOption;
import me.lake.librestreaming.ws.StreamLiveCameraView;
import me.lake.librestreaming.ws.filter.hardfilter.GPUImageBeautyFilter;
import me.lake.librestreaming.ws.filter.hardfilter.extra.GPUImageCompatibleFilter;

public class LiveActivity extends AppCompatActivity implements View.OnClickListener {

    private StreamLiveCameraView mLiveCameraView;
    /**
     * Stays "" when no bundle arrives; the same value configures the view and is passed again to
     * startStreaming.
     */
    private String rtmpUrl = "";
    private TextView btnStartStreaming;
    private Chronometer timer;
    private String shopIconUrl = "";//店铺图标Url
    private String shopName = "";//店铺名称
    /**
     * True means the next button click starts streaming; only a successful connection sets it
     * false, and a manual stop or a write error sets it back to true.
     */
    private boolean isStart = true;//是否开始推流

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live);
        StatusBarUtils.setStatusBarFullTransparent(this);
        Bundle bundle = ActivityEnterUtil.getData(getIntent());
        if(bundle != null){
            rtmpUrl = bundle.getString("URL");
            shopIconUrl = StaticConstants.BASE_IMAGE + bundle.getString("shopIconUrl") + "?x-oss-process=style/web-80";
            shopName = bundle.getString("shopName");
        }
        // The listener created in initLiveConfig uses btnStartStreaming and timer, which
        // initLiveUI assigns; those fields are read only when a callback fires, not when the
        // listener is created.
        initLiveConfig();
        initLiveUI();
    }
    public void initLiveConfig() {
        mLiveCameraView = (StreamLiveCameraView) findViewById(R.id.stream_previewView);
        StreamAVOption streamAVOption = new StreamAVOption();
        streamAVOption.streamUrl = rtmpUrl;
        mLiveCameraView.init(this, streamAVOption);
        RESConnectionListener streamStateListener = new RESConnectionListener() {
            @Override
            public void onOpenConnectionResult(int result) {
                // 0 means the connection opened; any other code leaves the button ready to retry.
                if (result != 0) {
                    Toast.makeText(LiveActivity.this, "连接失败,请尝试重连", Toast.LENGTH_LONG).show();
                    btnStartStreaming.setText("开始");
                    btnStartStreaming.setEnabled(true);
                    // Stops only a stream that is running, so a failed open leaves nothing half
                    // started.
                    if (mLiveCameraView.isStreaming()) {
                        mLiveCameraView.stopStreaming();
                    }
                    return;
                }
                btnStartStreaming.setText("结束");
                btnStartStreaming.setEnabled(true);
                // The base is reset to now, so h is always 0 and the format starts with "00:"
                // before the mm:ss the Chronometer fills in, until the tick listener drops it.
                timer.setBase(SystemClock.elapsedRealtime());
                int h = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / (1000 * 60));
                timer.setFormat("0" + h + ":%s");
                timer.start();
                // From here the button acts as "stop"; while a connection is still pending,
                // isStart stays true and the disabled button blocks repeat clicks.
                isStart = false;
                Toast.makeText(LiveActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWriteError(int errno) {
                Toast.makeText(LiveActivity.this, "直播出错,请尝试重连", Toast.LENGTH_LONG).show();
                btnStartStreaming.setText("开始");
                btnStartStreaming.setEnabled(true);
                if (mLiveCameraView.isStreaming()) {
                    mLiveCameraView.stopStreaming();
                }
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());
                isStart = true;
            }

            @Override
            public void onCloseConnectionResult(int result) {

            }
        };
        mLiveCameraView.addStreamStateListener(streamStateListener);
        // A group of a single beauty filter, wrapped so a GPUImage filter fits the streaming
        // library's hard video filter type.
        LinkedList<BaseHardVideoFilter> filters = new LinkedList<>();
        filters.add(new GPUImageCompatibleFilter(new GPUImageBeautyFilter()));
        mLiveCameraView.setHardVideoFilter(new HardVideoGroupFilter(filters));

    }

    private void initLiveUI() {
        timer = (Chronometer) findViewById(R.id.timer);
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // From 59:59 on, the next tick shows the Chronometer's own h:mm:ss without "00:".
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 3599 * 1000) {
                    // A null format makes the Chronometer show its plain elapsed time.
                    chronometer.setFormat(null);
                }
            }
        });
        ImageView shopIcon = (ImageView) findViewById(R.id.shop_icon);
        // Each view is null-checked, so a layout without it just skips that part; the icon loads
        // from the URL built in onCreate.
        if (shopIcon != null) {
            Glide.with(this).load(shopIconUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shopIcon);
        }
        TextView tvShopName = (TextView) findViewById(R.id.shop_name);
        if (tvShopName != null) {
            tvShopName.setText(shopName);
        }
        btnStartStreaming = (TextView) findViewById(R.id.btn_startStreaming);
        if (btnStartStreaming != null) {
            btnStartStreaming.setOnClickListener(this);
            btnStartStreaming.setEnabled(true);
        }
        ImageView btnSwapCamera = (ImageView) findViewById(R.id.btn_swapCamera);
        if (btnSwapCamera != null) {
            btnSwapCamera.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_startStreaming:
                // The same button starts or stops depending on isStart; the start branch only
                // disables it and waits for the connection callback to finish the change.
                if (isStart) {
                    btnStartStreaming.setText("正在连接");
                    btnStartStreaming.setEnabled(false);
                    if (!mLiveCameraView.isStreaming()) {
                        mLiveCameraView.startStreaming(rtmpUrl);
                    }
                } else {
                    btnStartStreaming.setText("开始");
                    btnStartStreaming.setEnabled(true);
                    if (mLiveCameraView.isStreaming()) {
                        mLiveCameraView.stopStreaming();
                    }
                    // The base is reset so the display restarts, and the next successful
                    // connection sets the format and base again.
                    timer.stop();
                    timer.setBase(SystemClock.elapsedRealtime());
                    isStart = true;
                    Toast.makeText(this, "直播结束", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_swapCamera:
                mLiveCameraView.swapCamera();
                break;
        }

    }
    //点击主播端返回键时
    @Override
    public void onBackPressed() {
        // Stops streaming before finishing; subscribers of the default EventBus receive
        // "liveComplete" after finish is requested.
        if (mLiveCameraView != null) {
            mLiveCameraView.stopStreaming();
        }
        finish();
        EventBus.getDefault().post(new EventBusEntry("liveComplete", "liveComplete"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveCameraView != null) {
            // Runs even after onBackPressed has already stopped the stream, then releases the
            // camera view with destroy.
            mLiveCameraView.stopStreaming();
            mLiveCameraView.destroy();
        }

    }
}

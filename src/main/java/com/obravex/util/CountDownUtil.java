package com.obravex.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：倒计时工具
 */
public class CountDownUtil {

    private Timer timer;
    private int time = 60;
    private TextView send;
    private String endText;

    public CountDownUtil(TextView send, String endText) {
        this.send = send;
        this.endText = endText;
    }

    /**
     * The Handler is bound to the thread that creates this object, so construct it on the UI
     * thread; the TextView is touched only from here, never from the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (time > 0) {
                        send.setEnabled(false);
                        send.setText(time + "秒");
                        send.setTextSize(14);
                    }else{
                        timer.cancel();
                        send.setText(endText);
                        send.setEnabled(true);
                        send.setTextSize(14);
                    }
                    break;
            }
        }

    };

    /**
     * The first tick comes after 100 ms and then one each second; from 60 the label shows 59 down
     * to 1, then endText after about 60 s. Each call starts again from 60; calling it while
     * running doubles the speed.
     */
    public void RunTimer() {
        time = 60;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // time is decremented on the Timer thread and read on the UI thread without
                // synchronization.
                time--;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 100, 1000);
    }

}

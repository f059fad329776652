// Stand-in for the streaming library's camera view, which can't be had here (a camera, an encoder
// and an RTMP client): an empty view that keeps the stream's state and reports it to listeners.
package me.lake.librestreaming.ws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class StreamLiveCameraView extends FrameLayout {

    private final List<RESConnectionListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StreamAVOption option;
    private BaseHardVideoFilter filter;
    private boolean streaming;
    private boolean frontCamera = true;

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, StreamAVOption option) {
        this.option = option;
    }

    public void addStreamStateListener(RESConnectionListener listener) {
        listeners.add(listener);
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        this.filter = filter;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startStreaming(String url) {
        option.streamUrl = url;
        streaming = true;
        // Only an rtmp:// address can be opened; anything else reports a failed connection.
        report(true, url != null && url.startsWith("rtmp://") ? 0 : -1);
    }

    public void stopStreaming() {
        streaming = false;
        report(false, 0);
    }

    private void report(final boolean open, final int result) {
        mainHandler.post(() -> {
            for (RESConnectionListener listener : listeners) {
                if (open) {
                    listener.onOpenConnectionResult(result);
                } else {
                    listener.onCloseConnectionResult(result);
                }
            }
        });
    }

    public void swapCamera() {
        frontCamera = !frontCamera;
    }

    public void destroy() {
        streaming = false;
        listeners.clear();
    }
}

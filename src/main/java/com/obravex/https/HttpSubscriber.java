/*
 * Adapts an Rx request to UI feedback: it shows a loading dialog while the request runs, forwards
 * results and errors to an HttpOnNextListener, and finishes optional pull-to-refresh or load-more
 * views. onStart shows the dialog and links its cancel event to unsubscribing. onNext and onError
 * finish the refresh views once each. onError also maps network and HTTP failures to toasts and,
 * on 401, clears the stored login. Setters must be called before subscribing, since onStart reads
 * the progress flag.
 */
package com.obravex.https;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonSyntaxException;
import com.obravex.util.LogUtil;
import com.obravex.util.NetStatusUtil;
import com.obravex.util.SPUtil;
import com.obravex.util.ToastUtil;
import com.obravex.widget.refresh.PullToRefreshLayout;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * http 回调
 * @param <T>
 */
public class HttpSubscriber<T> extends Subscriber<T>
        implements HttpCancelListener, DialogInterface.OnCancelListener {

    /**
     * Raw type, so results reach the listener untyped; onNext skips it when null.
     */
    private HttpOnNextListener onNextListener;
    private HttpLoadingDialog progressLoadingDialog;
    private Context context;

    private PullToRefreshLayout refresh;
    private PullToRefreshLayout loadMore;

    /**
     * When false, the dialog is still created but never shown or dismissed.
     */
    private boolean isShowProgress = true;

    private static final String DEFAULT_MSG = "数据加载中...";

    /**
     * The dialog is built here even if progress is later turned off.
     */
    public HttpSubscriber(HttpOnNextListener onNextListener, Context context) {
        this.onNextListener = onNextListener;
        this.progressLoadingDialog = new HttpLoadingDialog(context, DEFAULT_MSG);
        this.context = context;
    }

    public void setRefresh(PullToRefreshLayout refresh) {
        this.refresh = refresh;
    }

    public void setLoadMore(PullToRefreshLayout loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Controls whether the user can cancel the dialog, which in turn unsubscribes the request.
     */
    public void setCancel(boolean isCancel) {
        if (progressLoadingDialog != null) {
            progressLoadingDialog.setCancelable(isCancel);
        }
    }

    public void setShowProgress(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
    }

    public void setMsg(String msg) {
        if (progressLoadingDialog != null) {
            progressLoadingDialog.setMsg(msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowProgress && progressLoadingDialog != null) {
            this.progressLoadingDialog.setOnCancelListener(this);
            progressLoadingDialog.show();
        }
    }

    /**
     * Only dismisses the dialog; refresh views are finished in onNext or onError instead.
     */
    @Override
    public void onCompleted() {
        if (isShowProgress && progressLoadingDialog != null) {
            progressLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // When the device is offline the error is only logged, with no toast.
        if (!NetStatusUtil.isConnected(context)) {
            LogUtil.e("http错误：无可用网络");
        } else if (e != null) {
            // HttpRuntimeException from a non-"0000" code matches none of the branches below, so
            // it gets no toast here and is left to the listener.
            LogUtil.e("http错误码：" + e);
            // 按照错误类型提示用户
            if (e instanceof SocketTimeoutException) {
                ToastUtil.showShort(context, "连接超时，请重新连接");
            } else if (e instanceof ConnectException) {
                ToastUtil.showShort(context, "连接异常，请重新连接");
            } else if (e instanceof UnknownHostException) {
                ToastUtil.showShort(context, "主机异常，请重新连接");
            } else if (e instanceof HttpException) {
                // A 401 clears the stored login state instead of showing a toast.
                if (((HttpException) e).response().code() == 401) {
                    reLogin();
                } else if (((HttpException) e).response().code() == 404) {
                    ToastUtil.showShort(context, "您访问的页面不存在");
                } else if (((HttpException) e).response().code() == 500) {
                    ToastUtil.showShort(context, "服务器异常，请重新连接");
                } else {
                    ToastUtil.showShort(context, "Http异常，请重新连接");
                }
            } else if (e instanceof JsonSyntaxException) {
                ToastUtil.showShort(context, "解析异常，请重新连接");
            }
        }

        // This cleanup runs for every error, whatever its type or network state.
        if (isShowProgress && progressLoadingDialog != null) {
            progressLoadingDialog.dismiss();
        }
        // Each view is nulled after finishing so a later callback can't finish it again.
        if(refresh!=null){
            refresh.refreshFinish(PullToRefreshLayout.FAIL);
            refresh = null;
        }
        if(loadMore!=null){
            loadMore.loadmoreFinish(PullToRefreshLayout.FAIL);
            loadMore = null;
        }
        // The listener receives the error last, after the dialog and views are handled.
        onNextListener.onError(e);
    }

    /**
     * Resets the stored "token" to an empty string and "is_login" to false; nothing else, such as
     * navigation, happens here.
     */
    private void reLogin() {
        SPUtil.put(context, "token", "");
        SPUtil.put(context, "is_login", false);
    }

    /**
     * Runs per emitted item; the first one finishes and clears the refresh views, so later items
     * only reach the listener.
     */
    @Override
    public void onNext(T t) {
        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
        if(refresh!=null){
            refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            refresh = null;
        }
        if(loadMore!=null){
            loadMore.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            loadMore = null;
        }
    }

    /**
     * 主动取消加载dialog时调用的方法
     */
    @Override
    public void onCancel() {
        // Guarded so repeated cancels don't unsubscribe twice; afterwards no further callbacks
        // reach this subscriber, so the listener never hears of the cancel.
        if (!this.isUnsubscribed()) {
            unsubscribe();
        }
    }

    /**
     * 监听dialog取消事件,然后调用 onCancel() 做逻辑处理
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Registered as the dialog's cancel listener in onStart, so cancelling the dialog aborts
        // the request.
        onCancel();
    }
}

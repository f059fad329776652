/*
 * Layout that keeps the result code, SUCCEED or FAIL, of the latest refresh or load; both finish
 * methods write the same field, so the later call wins.
 */
package com.obravex.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 下拉刷新、上拉加载布局，请求结束时收到结果
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private int lastResult = SUCCEED;//最近一次刷新或加载的结果

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshFinish(int refreshResult) {
        lastResult = refreshResult;
    }

    public void loadmoreFinish(int refreshResult) {
        lastResult = refreshResult;
    }
}

/*
 * Contract for a touch gesture detector: it takes raw touch events, reports drag and scale state,
 * and forwards gestures to a listener.
 */
package com.obravex.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    // 判断是否正在拖拽
    boolean isDragging();

    // 判断是否正在缩放
    boolean isScaling();

    // 设置手势监听接口
    void setOnGestureListener(OnGestureListener listener);

}

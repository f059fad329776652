package com.obravex.https;

/**
 * Http 回调监听接口
 * @param <T>
 */
public interface HttpOnNextListener<T> {

    /**
     * 成功后回调
     *
     * @param t
     */
    void onNext(T t);

    /**
     * 失败或者错误方法
     * 可以根据不同错误进行不同错误处理方法
     */
    void onError(Throwable e);
}

/*
 * Version record with getters only; its field names match the keys android, url, appContent and
 * forceUpdate of the version JSON the tests write.
 */
package com.obravex.entry;

/**
 * 版本信息实体
 */
public class VersionEntry {

    private String android;//最新版本号

    private String url;//下载地址

    private String appContent;//更新内容

    private int forceUpdate;//1 为强制更新

    public String getAndroid() {
        return android;
    }

    public String getUrl() {
        return url;
    }

    public String getAppContent() {
        return appContent;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}

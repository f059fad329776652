/*
 * Mutable holder for the token and upload folder handed to request methods; both stay null until
 * set.
 */
package com.obravex.entry;

/**
 * 请求参数实体
 */
public class RequestParameter {

    private String token;

    private String folder;//上传目录

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}

package com.obravex;

/**
 * Description：应用配置
 */
public class AppConfig {

    /**
     * 接口地址，以 "/" 结尾；由系统属性 app.api 设置，未设置时指向本机的后台
     */
    public static String getIp() {
        // Read on every call, so setting app.api before the first request redirects the app. The
        // value must end with "/".
        return System.getProperty("app.api", "http://127.0.0.1:8080/");
    }
}

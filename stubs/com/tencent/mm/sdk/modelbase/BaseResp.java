// Stand-in for the WeChat SDK's response type in its old package, which can't be had here: the
// error code that the pay callback carries, set by whoever builds it.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}

/*
 * Exercises HttpRequestUtils against the local API server through HttpSubscriber. A request shows
 * an HttpLoadingDialog that closes once the reply arrives. Success reaches the listener's onNext
 * and failure its onError. A 401 clears the stored token and login flag. HTTP error codes are
 * shown as toasts.
 */
package com.obravex.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.obravex.TestHost;
import com.obravex.entry.RequestParameter;
import com.obravex.util.SPUtil;

import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the server over a temp copy of its data on the first call in the JVM; later calls
        // reuse it.
        TestHost.data();
        // A bare activity gives HttpSubscriber a context for its dialog and toasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void checkTokenWithListedTokenReachesOnNext() throws Exception {
        Listener listener = new Listener();
        // demo-token is listed in the server data, so the check passes.
        HttpRequestUtils.getInstance().checkToken(new HttpSubscriber<Object>(listener, activity), parameter("demo-token", null));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is already open right after the call, before any reply.
        assertTrue(loading instanceof HttpLoadingDialog && loading.isShowing());
        TestHost.awaitAnswer();
        assertTrue(listener.next);
        assertEquals(null, listener.error);
        // The dialog is dismissed once the answer has been delivered.
        assertFalse(loading.isShowing());
    }

    @Test
    public void uploadFileStoresFileAndHandsItsPath() throws Exception {
        Listener listener = new Listener();
        // A multipart part named file, carrying a short text body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "face.txt",
                RequestBody.create(MediaType.parse("text/plain"), "头像数据"));
        HttpRequestUtils.getInstance().uploadFile(new HttpSubscriber<String>(listener, activity), parameter(null, "avatar"), part);
        TestHost.awaitAnswer();
        // The server answers with the stored path, folder then file name.
        assertEquals("avatar/face.txt", listener.value);
        // The file is written under that path in the copied data directory, with the same bytes.
        assertEquals("头像数据", new String(Files.readAllBytes(TestHost.data().resolve("avatar/face.txt")), "UTF-8"));
    }

    @Test
    public void errorPaths() throws Exception {
        // Seeds a login state so the 401 handling can be seen clearing it.
        SPUtil.put(activity, "token", "old-token");
        SPUtil.put(activity, "is_login", true);
        Listener listener = new Listener();
        HttpRequestUtils.getInstance().checkToken(new HttpSubscriber<Object>(listener, activity), parameter("unknown", null));
        TestHost.awaitAnswer();
        // An unknown token is rejected with HTTP 401 and reaches onError as HttpException.
        assertEquals(401, ((HttpException) listener.error).code());
        // After the 401, token holds an empty string and is_login false, so get returns these
        // instead of the defaults.
        assertEquals("", SPUtil.get(activity, "token", "none"));
        assertEquals(false, SPUtil.get(activity, "is_login", true));

        listener = new Listener();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.txt", RequestBody.create(null, "a"));
        // Without a folder the server rejects the upload.
        HttpRequestUtils.getInstance().uploadFile(new HttpSubscriber<String>(listener, activity), parameter(null, null), part);
        TestHost.awaitAnswer();
        assertTrue(listener.error instanceof HttpRuntimeException);
        // The server's message is passed on as the HttpRuntimeException message.
        assertEquals("缺少目录或文件", listener.error.getMessage());
        // The code can override the text: 1004 gives 用户已注册 whatever message is passed.
        assertEquals("用户已注册", new HttpRuntimeException("已存在", "1004").getMessage());

        HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>(new Listener(), activity);
        // onError is called directly to check the toast chosen for each HTTP status, 404 here and
        // 500 next.
        subscriber.onError(new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        assertEquals("您访问的页面不存在", ShadowToast.getTextOfLatestToast());
        subscriber.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("服务器异常，请重新连接", ShadowToast.getTextOfLatestToast());
    }

    private static RequestParameter parameter(String token, String folder) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token);
        parameter.setFolder(folder);
        return parameter;
    }

    /**
     * Keeps the last value or error so assertions can read them after the looper has run.
     */
    private static class Listener implements HttpOnNextListener<Object> {
        boolean next;
        Object value;
        Throwable error;

        @Override
        public void onNext(Object o) {
            next = true;
            value = o;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }
}

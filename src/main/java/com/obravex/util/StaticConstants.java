/*
 * Shared app constants: permission request codes, the permission groups requested with them,
 * intent and preference key strings, local media folder paths, and server and payment identifiers.
 * Everything is static, so the class is used without creating an instance.
 */
package com.obravex.util;

import android.Manifest;

/**
 * Description：app静态变量
 */
public class StaticConstants {

    public static final String UM_URL = "UM_URL";

    /**
     * Eleven request codes, all different from one another, so a permission or activity result can
     * be told apart by its code alone.
     */
    public final static int CAMERA_CODE_scan = 333;
    public static final int CAMERA_AUDIO_CODE_live = 887;
    public static final int ACCESS_CODE_BULETOOTH = 222;
    public static final int ACCESS_CODE_BD = 555;
    public static final int ACCESS_CODE_GD = 444;
    public static final int WRITE_READ_CODE_update = 996;
    public static final int WRITE_READ_CODE_phoneCameraPlayer = 995;
    public static final int WRITE_READ_CODE_playVoice = 997;
    public static final int WRITE_READ_CAMERA_AUDIO_CODE_small = 999;
    public static final int WRITE_READ_AUDIO_CODE_recordVoice = 777;
    public static final int WRITE_READ_CAMERA_file = 666;
    /**
     * Storage, camera and audio together; the widest group defined here.
     */
    public static final String[] small_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Read and write external storage only; the other groups that touch storage list these same
     * two entries again.
     */
    public static final String[] WRITE_READ_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Camera and microphone, without storage.
     */
    public static final String[] CAMERA_AUDIO_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Storage plus microphone, with no camera.
     */
    public static final String[] recordVoice_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Storage plus camera, with no microphone.
     */
    public static final String[] file_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * ACCESS_PERMISSION_BD, ACCESS_PERMISSION_GD and ACCESS_PERMISSION_BULETOOTH hold the same two
     * location permissions but are separate array objects.
     */
    public final static String[] ACCESS_PERMISSION_BD = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public final static String[] ACCESS_PERMISSION_GD = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * A group of one entry, still an array so it can be passed where a permission list is
     * expected.
     */
    public final static String[] scan_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    public final static String[] ACCESS_PERMISSION_BULETOOTH = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * String keys; their values are what gets stored or matched, so changing a value breaks
     * reading data saved under the old one.
     */
    public final static String IS_REFRESH = "IS_REFRESH";
    public static final String IS_BACK = "IS_BACK";
    public static final String IS_LOGIN = "is_login";
    public static final String DEVICE_TOKEN = "deviceToken";

    /**
     * Relative folder paths that begin and end with "/", so a root directory can go before them
     * and a file name can follow directly.
     */
    public static final String VIDEO_PATH = "/mcs/video/";
    public static final String VOICE_PATH = "/mcs/voice/";
    public static final String PICTURE_PHOTO_PATH = "/mcs/picture/photo/";
    public static final String PICTURE_VIDEO_PATH = "/mcs/picture/video/";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_PAY = "wxpay";
    /**
     * Ends with "/" because LiveActivity appends a relative image path to it directly.
     */
    public static final String BASE_IMAGE = "https://images.example/";

    public static final String TOKEN = "token";

    public static final String LOGOUT = "logout";

    public static final String CLIENT = "Android";

    public static final String VERSION = "version";
}

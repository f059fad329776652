/*
 * Declares the Retrofit endpoints that HttpRequestUtils calls, each returning an Observable of the
 * server's HttpResponseSuccess envelope for its data type.
 */
package com.obravex.https;

import com.obravex.entry.VersionEntry;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 服务接口
 */
interface HttpService {

    /**
     * Sends only the Authorization header; the envelope's data type is left as Object.
     */
    @POST("v1/user/checkToken")
    Observable<HttpResponseSuccess<Object>> checkToken(@Header("Authorization") String token);


    @GET("v1/version")
    Observable<HttpResponseSuccess<VersionEntry>> getVersionInfo(@Query("type") String type);
    

    /**
     * Multipart upload with the folder as a query parameter and a single file part, sent without a
     * token header.
     */
    @Multipart
    @POST("v1/media/upload_untoken")
    Observable<HttpResponseSuccess<String>> uploadFile(@Query("folder") String folder, @Part MultipartBody.Part file);
}

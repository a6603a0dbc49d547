/*
 * Declares the Retrofit endpoints as RxJava Observables, each taking a full URL per call: an
 * upload, a streamed download, and two update checks mapped to bean types by the client's
 * converter.
 */
package cn.renlario.aonicardv.net;

import cn.renlario.aonicardv.bean.AppUpdateBean;
import cn.renlario.aonicardv.bean.FirmwareBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiManager {
    @POST
    Observable<String> uploadFile(@Url String url, @Body RequestBody file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fieldUrl);

    @GET
    Observable<AppUpdateBean> checkAppUpdate(@Url String fieldUrl);

    @GET
    Observable<FirmwareBean> checkFirmwareUpdate(@Url String fieldUrl);
}

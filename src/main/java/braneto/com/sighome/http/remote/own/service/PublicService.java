/*
 * Retrofit interface for the public endpoints. Each method POSTs a typed request object as the
 * body to a path that carries a command id. It sends a value in an 'md5' header, which the
 * existing comments describe as the parameters encrypted with md5. It returns an RxJava Observable
 * of the typed result, and the call runs when that Observable is subscribed.
 */
package braneto.com.sighome.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.GetStartPageResult;

/**
 * The paths have no leading slash, so each resolves relative to the base URL the Retrofit instance
 * is built with. All four methods share the same header-plus-body shape and differ only in path
 * and types.
 */
public interface PublicService {

    /**
     * 获取APP启动页列表
     *
     * @param md5    参数md5加密
     * @param params 参数
     * @return
     */
    @POST("cmdid=5431")
    Observable<GetStartPageResult> getStartPageAction(@Header("md5") String md5, @Body GetStartPageRequest params);

    /**
     * 地址列表请求
     *
     * @param md5    参数md5加密
     * @param params 参数
     * @return
     */
    @POST("cmdid=5478")
    Observable<AddressListResult> addressListsAction(@Header("md5") String md5, @Body AddressListRequest params);


    /**
     * 新版本检测
     *
     * @param md5    参数md5加密
     * @param params 参数
     * @return
     */
    @POST("cmdid=5111")
    Observable<AppVersionResult> checkAppVersionAction(@Header("md5") String md5, @Body AppVersionRequest params);

    /**
     * 云时间获取
     */
    @POST("cmdid=5418")
    Observable<CloudTimeResult> cloudTimeAction(@Header("md5") String md5, @Body CloudTimeRequest params);
}

/*
 * Implements PublicModel by forwarding each of its four calls to a PublicService obtained from the
 * inherited getRetrofit. Each method passes the md5 header value and request body through
 * unchanged and returns the service's Observable as is. No threading, retry or result mapping is
 * added, so subscribers choose schedulers and handle errors.
 */
package braneto.com.sighome.http.model.impl;

import retrofit2.http.Body;
import retrofit2.http.Header;

import rx.Observable;

import braneto.com.sighome.http.model.PublicModel;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.service.PublicService;

public class PublicModelImpl extends RetrofitHelper<PublicService> implements PublicModel {
    /**
     * Static, so it is shared by every instance; each new PublicModelImpl overwrites it, and all
     * instances then call through the service made by the latest constructor.
     */
    static PublicService userService;

    public PublicModelImpl() {
        userService = getRetrofit(PublicService.class);
    }


    @Override
    public Observable<CloudTimeResult> cloudTimeAction(@Header("md5") String md5, @Body CloudTimeRequest cloudTimeRequest) {
        return userService.cloudTimeAction(md5, cloudTimeRequest);
    }

    @Override
    public Observable<AppVersionResult> checkAppVersionAction(@Header("md5") String md5, @Body AppVersionRequest appVersionRequest) {
        return userService.checkAppVersionAction(md5, appVersionRequest);
    }

    @Override
    public Observable<GetStartPageResult> getStartPageAction(@Header("md5") String md5, @Body GetStartPageRequest getStartPageRequest) {
        return userService.getStartPageAction(md5, getStartPageRequest);
    }

    @Override
    public Observable<AddressListResult> addressListsAction(String md5, AddressListRequest addressListRequest) {
        return userService.addressListsAction(md5,addressListRequest);
    }
}

package braneto.com.sighome.http.model;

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
 * Model,公共服务器的数据获取接口
 */
public interface PublicModel {

    // 获取云端时间
    Observable<CloudTimeResult> cloudTimeAction(String md5, CloudTimeRequest request);

    // 获取地址列表
    Observable<AddressListResult> addressListsAction(String md5, AddressListRequest request);

    // 获取启动页
    Observable<GetStartPageResult> getStartPageAction(String md5, GetStartPageRequest request);

    //版本检测 checkAppVersion
    Observable<AppVersionResult> checkAppVersionAction(String md5, AppVersionRequest request);
}

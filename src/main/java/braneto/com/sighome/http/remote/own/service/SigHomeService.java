/*
 * Declares the app's remote server API as a Retrofit service interface, one abstract method per
 * server command, with no logic of its own. Retrofit builds the implementation at runtime: it
 * sends the request object as the HTTP body, puts the caller's string in an "md5" header, and
 * returns an RxJava Observable that carries the parsed result type. Almost every endpoint is a
 * POST to a relative path of the form "cmdid=NNNN", so the command number in the annotation, not
 * the method name, decides what the server runs. A few endpoints use ordinary path segments, and
 * one is an HTTP DELETE that carries a body. Nothing here holds state, and the interface requires
 * no particular call order.
 */
package braneto.com.sighome.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.request.AddressSetRequest;
import braneto.com.sighome.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.http.model.entity.request.AmeterYueRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterDetailsRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterSwitchRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterTimingGetRequeset;
import braneto.com.sighome.http.model.entity.request.AmmeterTypeRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterchongzhiRequest;
import braneto.com.sighome.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.BindAmmeterRequest;
import braneto.com.sighome.http.model.entity.request.BindConditionRequest;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.http.model.entity.request.CancellationRequest;
import braneto.com.sighome.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.http.model.entity.request.ChaoyiChongzhiRequest;
import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.CheckPhoneNumRequest;
import braneto.com.sighome.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.http.model.entity.request.CheckPortkeyVersionRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.CreateHomePlaceRequest;
import braneto.com.sighome.http.model.entity.request.DeleteAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeleteHomePlaceRequest;
import braneto.com.sighome.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.http.model.entity.request.DevUserAddRequest;
import braneto.com.sighome.http.model.entity.request.DevUserCancelRequest;
import braneto.com.sighome.http.model.entity.request.DevUserListRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.FeeModeRequest;
import braneto.com.sighome.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.http.model.entity.request.FingerDataRequest;
import braneto.com.sighome.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.http.model.entity.request.FingerStatusRequest;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.http.model.entity.request.GetWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.request.GetWaterNumRequest;
import braneto.com.sighome.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.http.model.entity.request.LockModeRequest;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.request.ModifyAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.request.ModifyBluKeyPermisRequest;
import braneto.com.sighome.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.http.model.entity.request.ModifyHomePlaceRequest;
import braneto.com.sighome.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.http.model.entity.request.ModifyLicenseRequest;
import braneto.com.sighome.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.http.model.entity.request.ModifyVisitorPermisRequest;
import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;
import braneto.com.sighome.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.NotifyListRequest;
import braneto.com.sighome.http.model.entity.request.NotifySetRequest;
import braneto.com.sighome.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.http.model.entity.request.PurpleLockDeleteQueryRequest;
import braneto.com.sighome.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.http.model.entity.request.QueryKeyRequest;
import braneto.com.sighome.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.http.model.entity.request.QueryPlaceRequest;
import braneto.com.sighome.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;
import braneto.com.sighome.http.model.entity.request.ResetLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.SetOpenModeRequest;
import braneto.com.sighome.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.http.model.entity.request.SetWaterStateRequest;
import braneto.com.sighome.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.SpaceInfoRequest;
import braneto.com.sighome.http.model.entity.request.SpaceSetRequest;
import braneto.com.sighome.http.model.entity.request.SwitchInfoRequest;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.http.model.entity.result.AmeterYueResult;
import braneto.com.sighome.http.model.entity.result.AmmeterDetailsResult;
import braneto.com.sighome.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;
import braneto.com.sighome.http.model.entity.result.AmmeterTypeResult;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;
import braneto.com.sighome.http.model.entity.result.BindConditionResult;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.http.model.entity.result.ChaoyiChongzhiResult;
import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.CreateHomePlaceResult;
import braneto.com.sighome.http.model.entity.result.DevUserAddResult;
import braneto.com.sighome.http.model.entity.result.DevUserListResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.http.model.entity.result.FingerDataResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.http.model.entity.result.GetWaterNumResult;
import braneto.com.sighome.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.LockModeResult;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.NotifyListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.http.model.entity.result.QueryKeyResult;
import braneto.com.sighome.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.http.model.entity.result.QueryPurpleDeleteKeyResult;
import braneto.com.sighome.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;
import braneto.com.sighome.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.SpaceInfoResult;
import braneto.com.sighome.http.model.entity.result.SwitchInfoResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;

/**
 * Every method takes exactly two arguments, the "md5" header value and the body, and returns an
 * Observable; the header value is not computed here, so each caller must supply it. Because the
 * interface returns Observable, the Retrofit instance that creates it needs an RxJava call adapter
 * registered, and a converter that can handle these request and result classes; without them,
 * creating the methods fails.
 */
public interface SigHomeService {
    /**
     * 用户登录
     */
    @POST("cmdid=5013")
    Observable<LoginResult> loginAction(@Header("md5") String md5, @Body LoginRequest request);

    /**
     * 检查更新
     */
    @POST("cmdid=5111")
    Observable<AppVersionResult> checkAppVersionAction(@Header("md5") String md5, @Body AppVersionRequest request);

    /**
     * 判断用户是否注册
     */
    @POST("cmdid=5001")
    Observable<SimpleResult> checkPhoneNumAction(@Header("md5") String md5, @Body CheckPhoneNumRequest phoneNumRequest);

    /**
     * 注册用户
     */
    @POST("cmdid=5007")
    Observable<SimpleResult> registerUserAction(@Header("md5") String md5, @Body RegisterUserRequest request);

    /**
     * 修改用户名
     */
    @POST("cmdid=5021")
    Observable<SimpleResult> setUsernameAction(@Header("md5") String md5, @Body SetUsernameRequest request);

    /**
     * 获取短信验证码
     */
    @POST("cmdid=5004")
    Observable<VerCodeResult> verCodeAction(@Header("md5") String md5, @Body VerCodeRequest request);

    /**
     * 校验验证码
     */
    @POST("cmdid=5006")
    Observable<SimpleResult> validateVerCodeAction(@Header("md5") String md5, @Body ValidateVerCodeRequest request);

    /**
     * 重置密码
     */
    @POST("cmdid=5024")
    Observable<SimpleResult> resetPassAction(@Header("md5") String md5, @Body ResetPassRequest request);

    /**
     * Unlike the reset and registration calls around it, which yield SimpleResult, this command
     * 5014 yields its own ModifyPassResult, so callers read its fields from that type.
     */
    @POST("cmdid=5014")
    Observable<ModifyPassResult> modifyPassAction(@Header("md5") String md5, @Body ModifyPassRequest request);

    /**
     * 校验密码
     */
    @POST("cmdid=5026")
    Observable<ValidePassResult> valitePasswdAction(@Header("md5") String md5, @Body ValitePasswdRequest request);

    /**
     * 创建家庭/办公信息接口
     */
    @POST("cmdid=5050")
    Observable<CreateHomePlaceResult> createHomePlaceAction(@Header("md5") String md5, @Body CreateHomePlaceRequest request);

    /**
     * 修改家庭/办公信息接口
     */
    @POST("cmdid=5051")
    Observable<BaseResult> modifyHomePlaceAction(@Header("md5") String md5, @Body ModifyHomePlaceRequest request);

    /**
     * 删除家庭/办公信息接口
     */
    @POST("cmdid=5052")
    Observable<BaseResult> deleteHomePlaceAction(@Header("md5") String md5, @Body DeleteHomePlaceRequest request);

    /**
     * 查询家庭/办公信息服务接口
     */
    @POST("cmdid=5055")
    Observable<QueryPlaceResult> queryPlaceAction(@Header("md5") String md5, @Body QueryPlaceRequest request);

    /**
     * 移动设备接口
     */
    @POST("cmdid=5070")
    Observable<BaseResult> moveDeviceAction(@Header("md5") String md5, @Body MoveDeviceRequest request);

    /**
     * 绑定设备的通用查询接口
     */
    @POST("device/binding/get/superid")
    Observable<QueryKeyResult> queryKeyAction(@Header("md5") String md5, @Body QueryKeyRequest request);

    /**
     * 设备解绑接口
     */
    @POST("cmdid=5233")
    Observable<UnBindResult> unBindDeviceAction(@Header("md5") String md5, @Body UnBindRequest request);

    /**
     * 绑定设备接口
     */

    @POST("cmdid=5232")
    Observable<BindDeviceResult> bindDeviceAction(@Header("md5") String md5, @Body BindDeviceRequest request);

    /**
     * 添加设备分享密码接口
     */
    @POST("cmdid=5374")
    Observable<AddCodeKeyResult> addCodeKeyAction(@Header("md5") String md5, @Body AddCodeKeyRequest request);

    /**
     * 添加有线锁密码接口
     */
    @POST("cmdid=3015")
    Observable<SimpleResult> addNetLockCodekeyAction(@Header("md5") String md5, @Body AddNetLockCodeKeyRequest request);

    /**
     * 校验分享密码接口
     */
    @POST("cmdid=5376")
    Observable<CheckCodeKeyResult> checkCodeKeyAction(@Header("md5") String md5, @Body CheckCodeKeyRequest request);

    /**
     * 通知后台分享成功接口
     */
    @POST("cmdid=5377")
    Observable<SimpleResult> notifyCodeSuccessAction(@Header("md5") String md5, @Body NotifyCodeSuccessRequest request);

    /**
     * 删除分享密码接口
     */
    @POST("cmdid=5375")
    Observable<SimpleResult> deleteCodeKeyAction(@Header("md5") String md5, @Body DeleteCodeKeyRequest request);

    /**
     * Command 5354 takes a CancelShareKeyRequest and yields only SimpleResult. It is separate from
     * deleteCodeKeyAction (5375) and from cancelLockBleAction (3016), each of which takes its own
     * request type.
     */
    @POST("cmdid=5354")
    Observable<SimpleResult> cancelShareKeyAction(@Header("md5") String md5, @Body CancelShareKeyRequest request);

    /**
     * 删除有线锁分享密码接口
     */
    @POST("cmdid=3017")
    Observable<SimpleResult> deleteNetLockCodekeyAction(@Header("md5") String md5, @Body DeleteNetLockCodeRequest request);

    /**
     * 初始化网关接口
     */
    @POST("cmdid=5350")
    Observable<DeviceInitResult> deviceInitAction(@Header("md5") String md5, @Body DeviceInitRequest request);

    /**
     * Command 5383 takes an InitNBLockRequest and yields SimpleResult, whereas deviceInitAction
     * (5350) returns a full DeviceInitResult.
     */
    @POST("cmdid=5383")
    Observable<SimpleResult> initNBLockAction(@Header("md5") String md5, @Body InitNBLockRequest request);

    /**
     * 重置网关接口
     */
    @POST("cmdid=3000")
    Observable<ResetDeviceResult> resetDeviceAction(@Header("md5") String md5, @Body ResetDeviceRequest request);

    /**
     * 下载蓝牙锁钥匙
     */
    @POST("cmdid=5352")
    Observable<DownBluetoothKeysResult> downBluetoothKeysAction(@Header("md5") String md5, @Body DownBluetoothKeysRequest request);

    /**
     * Command 5357 returns GetBluKeysResult. It is a separate endpoint from
     * downBluetoothKeysAction (5352), which has its own request and result classes, so the two
     * cannot be swapped.
     */
    @POST("cmdid=5357")
    Observable<GetBluKeysResult> getBluKeysAction(@Header("md5") String md5, @Body GetBluKeysRequest request);

    /**
     * 上传重置蓝牙锁
     */
    @POST("cmdid=5355")
    Observable<ResetBluKeyResult> resetBluKeyAction(@Header("md5") String md5, @Body ResetBlurtoothKeyRequest request);

    /**
     * 上传重置蓝牙锁结果
     */

    @POST("cmdid=5356")
    Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(@Header("md5") String md5, @Body ResetedBluKeyNotifyRequest request);

    /**
     * 获取成员接口
     */

    @POST("cmdid=5369")
    Observable<DevUserListResult> devUserListAction(@Header("md5") String md5, @Body DevUserListRequest request);

    /**
     * 增加家庭成员
     */

    @POST("cmdid=5368")
    Observable<DevUserAddResult> devUserAddAction(@Header("md5") String md5, @Body DevUserAddRequest request);

    /**
     * 删除家庭成员
     */

    @POST("cmdid=5370")
    Observable<SimpleResult> devUserCancelAction(@Header("md5") String md5, @Body DevUserCancelRequest request);

    /**
     * Command 5364 returns a NumCodeResult. Changing an existing code goes through
     * modifyNumCodeAction (5475), which takes a ModifyCodeTimeRequest instead.
     */
    @POST("cmdid=5364")
    Observable<NumCodeResult> numCodeAction(@Header("md5") String md5, @Body NumCodeRequest request);

    /**
     * Command 2070 posts a FeeModeRequest and yields only SimpleResult. It shares the 20xx command
     * range with remoteLockAction, spaceSetAction, setAddressAction and ammeterChongzhiAction.
     */
    @POST("cmdid=2070")
    Observable<SimpleResult> feeModeAction(@Header("md5") String md5, @Body FeeModeRequest request);

    /**
     * 注销账号接口
     */

    @HTTP(method = "DELETE", path = "user/login/unsubscribe", hasBody = true)
    Observable<SimpleResult> cancellationAction(@Header("md5") String md5, @Body CancellationRequest request);

    /**
     * 上传给服务器自动随即密码时间请求接口
     */

    @POST("cmdid=5456")
    Observable<SimpleResult> onceCodeAction(@Header("md5") String md5, @Body OnceCodeRequest request);

    /**
     * 校验便携钥匙黑名单或者是服务是否需要跟着跟新接口
     */

    @POST("cmdid=5447")
    Observable<CheckPortkeyVersionResult> checkPortkeyVerAction(@Header("md5") String md5, @Body CheckPortkeyVersionRequest request);

    /**
     * 上传便携钥匙最新版本到服务器接口
     */
    @POST("cmdid=5448")
    Observable<SimpleResult> upPortkeyVerAction(@Header("md5") String md5, @Body UpPortkeyVersionRequest request);

    /**
     * 添加便携钥匙新子锁接口
     */
    @POST("cmdid=5440")
    Observable<SimpleResult> portkeyAddNewKeyAction(@Header("md5") String md5, @Body PortKeyAddNKRequest request);

    /**
     * 删除便携钥匙子锁接口
     */
    @POST("cmdid=5441")
    Observable<SimpleResult> portkeyDeleteKeyAction(@Header("md5") String md5, @Body PortKeyDeleteKeyRequest request);

    /**
     * 便携钥匙丢失接口
     */
    @POST("cmdid=5442")
    Observable<SimpleResult> portkeyLostAction(@Header("md5") String md5, @Body PortKeyLostRequest request);

    /**
     * 获取便携钥匙黑名单接口
     */
    @POST("cmdid=5449")
    Observable<SimpleResult> checkPortkeyBlack(@Header("md5") String md5, @Body CheckPortkeyBlackRequest request);

    /**
     * 上传便携钥匙黑名单信息接口
     */
    @POST("cmdid=5443")
    Observable<SimpleResult> portkeyBlackUploadAction(@Header("md5") String md5, @Body PortkeyBlackUploadRequest request);

    /**
     * The request class here is PortableKeySetNameRequest, not a PortKey-prefixed name like its
     * neighbours, so a search by that prefix misses this command 5445.
     */
    @POST("cmdid=5445")
    Observable<SimpleResult> portkeySetNameAction(@Header("md5") String md5, @Body PortableKeySetNameRequest request);

    /**
     * 获取便携钥匙子锁信息接口
     */
    @POST("cmdid=5446")
    Observable<PortkeyChildkeyListResult> portkeyChildkeyListAction(@Header("md5") String md5, @Body PortkeyChildkeyListRequest request);

    /**
     * 获取便携钥匙的信息接口
     */
    @POST("cmdid=5444")
    Observable<PortkeyListResult> portkeyListAction(@Header("md5") String md5, @Body PortkeyListRequest request);

    /**
     * The path is a plain relative path rather than a "cmdid=" segment. Since it has no leading
     * slash, Retrofit resolves it under the base URL's path, and the result is parsed as
     * QueryPurpleDeleteKeyResult.
     */
    @POST("ziguang/auth/query")
    Observable<QueryPurpleDeleteKeyResult> purpleDeleteQueryAction(@Header("md5") String md5, @Body PurpleLockDeleteQueryRequest request);

    /**
     * 取消用户向后台发送消息的接口
     */
    @POST("cmdid=5491")
    Observable<SimpleResult> CancelSendMessagesAction(@Header("md5") String md5, @Body CancelMessageRequest request);

    /**
     * Command 5490 returns UnSendMessagesResult. Its counterpart CancelSendMessagesAction (5491)
     * begins with an upper-case letter, so call sites must use that exact spelling.
     */
    @POST("cmdid=5490")
    Observable<UnSendMessagesResult> unSendMessagesAction(@Header("md5") String md5, @Body UnSendMessagesRequest request);

    /**
     * 获取地址分类信息接口
     */
    @POST("cmdid=5478")
    Observable<AddressListResult> addressListsAction(@Header("md5") String md5,@Body AddressListRequest request);


    /**
     * 设置设备信息接口
     */
    @POST("cmdid=5067")
    Observable<SimpleResult> setDeviceInfoAction(@Header("md5") String md5, @Body SetDeviceInfoRequest request);


    /**
     * 获取设备信息接口
     */
    @POST("cmdid=5361")
    Observable<DeviceDetailsResult> getDeviceDetailsAction(@Header("md5") String md5,@Body DeviceDetailsRequest request);

    /**
     * 校验app最新版本需不需要以及设备需不需要跟着更新的接口
     */
    @POST("cmdid=5112")
    Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(@Header("md5") String md5, @Body DeviceNeedRomoteUpdateRequest request);

    /**
     * Command 5365 returns GateOpenRecordsResult. Uploading records is a separate call,
     * upOpenRecordAction (5362), and bulk sync is synRecordAction (5458).
     */
    @POST("cmdid=5365")
    Observable<GateOpenRecordsResult> getOpenRecordsAction(@Header("md5") String md5, @Body GateOpenRecordsRequest request);

    /**
     * Command 5353 takes an AdminShareBluetoothKeyRequest and returns ShareBlueKeyResult. Compare
     * shareLockBleAction (3012), which takes a ShareLockBleKeyRequest and yields only
     * SimpleResult.
     */
    @POST("cmdid=5353")
    Observable<ShareBlueKeyResult> shareBlueKeysAction(@Header("md5") String md5, @Body AdminShareBluetoothKeyRequest request);

    /**
     * 修改钥匙权限
     */

    @POST("cmdid=5359")
    Observable<SimpleResult> modifyBluKeyPermisAction(@Header("md5") String md5,@Body ModifyBluKeyPermisRequest request);

    /**
     * Command 5360 is numbered next to modifyBluKeyPermisAction (5359) and getVisitorsAction
     * (5358), but it takes its own ModifyVisitorPermisRequest and yields only SimpleResult.
     */
    @POST("cmdid=5360")
    Observable<SimpleResult> modifyVisitorPermisAction(@Header("md5") String md5,@Body ModifyVisitorPermisRequest request);

    /**
     * Command 5367 takes a GateLockStatusRequest. getWSLockDetail takes the same request type but
     * posts command 5466 and parses WSLockStatusResult, so the method chosen decides both the
     * endpoint and the result shape.
     */
    @POST("cmdid=5367")
    Observable<GateLockStatusResult> getLockStatusAction(@Header("md5") String md5,@Body GateLockStatusRequest request);

    /**
     * Command 5363 posts an AutoOpenSetRequest and yields SimpleResult. Any status the caller
     * needs after a change must come from a separate query call.
     */
    @POST("cmdid=5363")
    Observable<SimpleResult> autoOpenSetAction(@Header("md5") String md5,@Body AutoOpenSetRequest request);

    /**
     * Command 5362 uploads an UpOpenRecordRequest and yields SimpleResult. It differs from
     * synRecordAction (5458), which takes a SynRecordRequest.
     */
    @POST("cmdid=5362")
    Observable<SimpleResult> upOpenRecordAction(@Header("md5") String md5,@Body UpOpenRecordRequest request);

    /**
     * This overload and the next one both post command 5379 and both return GetWarnRecordsResult.
     * Java picks one by the static type of the body argument, GetDeviceWarnRecordsRequest here,
     * and each body is serialized from its own class.
     */
    @POST("cmdid=5379")
    Observable<GetWarnRecordsResult> getWarnRecordsAction(@Header("md5") String md5,@Body GetDeviceWarnRecordsRequest request);

    /**
     * This overload is chosen when the argument's static type is GetWarnRecordsRequest. Passing
     * null would not compile without a cast, since both overloads accept a reference type in that
     * position.
     */
    @POST("cmdid=5379")
    Observable<GetWarnRecordsResult> getWarnRecordsAction(@Header("md5") String md5, @Body GetWarnRecordsRequest request);

    /**
     * 同步开锁记录
     */

    @POST("cmdid=5458")
    Observable<SimpleResult> synRecordAction(@Header("md5") String md5, @Body SynRecordRequest request);

    /**
     * 设置推送id
     */

    @POST("cmdid=5115")
    Observable<SimpleResult> pushTokenSetAction(@Header("md5") String md5,@Body PushTokenRequest request);

    /**
     * 获取通知列表
     */
    @POST("cmdid=5308")
    Observable<NotifyListResult> notifyListAction(@Header("md5") String md5,@Body NotifyListRequest request);

    /**
     * 设置通知
     */

    @POST("cmdid=5307")
    Observable<SimpleResult> notifySetAction(@Header("md5") String md5,@Body NotifySetRequest request);

    /**
     * Command 2060 posts a RemoteLockRequest and yields only SimpleResult. Any lock state after
     * the call has to be fetched separately, for example through getLockStatusAction or
     * getWSLockDetail.
     */
    @POST("cmdid=2060")
    Observable<SimpleResult> remoteLockAction(@Header("md5") String md5,@Body RemoteLockRequest request);

    /**
     * Command 5116 returns DeviceRomoteUpStatusResult. The type names keep the "Romote" spelling
     * used by DeviceNeedRomoteUpdateRequest, which is what imports and searches must match.
     */
    @POST("cmdid=5116")
    Observable<DeviceRomoteUpStatusResult> remoteUpStatusAction(@Header("md5") String md5,@Body DeviceRomoteUpStatusRequest deviceRomoteUpStatusRequest);


    /**
     * 获取图像
     */
    @POST("cmdid=5036")
    Observable<GetPortraitResult> getPortraitAction(@Header("md5") String md5, @Body GetPortraitRequest request);

    /**
     * 修改头像
     */
    @POST("cmdid=5035")
    Observable<SimpleResult> changePortraitAction(@Header("md5") String md5, @Body ChangePortraitRequest request);

    /**
     * Command 5470 takes a GetUseridRequest and parses a GetUseridResult.
     */
    @POST("cmdid=5470")
    Observable<GetUseridResult> getUseridAction(@Header("md5") String md5,@Body GetUseridRequest request);


    /**
     *  获取锁状态信息
     */
    @POST("cmdid=5466")
    Observable<WSLockStatusResult> getWSLockDetail(@Header("md5") String md5, @Body GateLockStatusRequest request);


    /**
     *  获取定时开门信息
     */
    @POST("cmdid=5473")
    Observable<OpenTimeStatusResult> getOpenTimeStatusAction(@Header("md5") String md5,@Body GetOpenTimeRequest request);

    /**
     * Command 3029 writes the timed-open setting and yields only SimpleResult. Reading it back is
     * getOpenTimeStatusAction (5473), which uses GetOpenTimeRequest and OpenTimeStatusResult.
     */
    @POST("cmdid=3029")
    Observable<SimpleResult> setOpenTimeStatusAction(@Header("md5") String md5, @Body SetOpenTimeRequest request);

    /**
     * Command 3036 writes an AlarmSetRequest and yields SimpleResult. The current alarm state is
     * read with alarmStatusAction (5495), which returns AlarmStatusResult.
     */
    @POST("cmdid=3036")
    Observable<SimpleResult> alarmSetAction(@Header("md5") String md5,@Body AlarmSetRequest request);

    /**
     * The method name refers to a number code, but the body type is ModifyCodeTimeRequest, posted
     * to command 5475, and only SimpleResult comes back.
     */
    @POST("cmdid=5475")
    Observable<SimpleResult> modifyNumCodeAction(@Header("md5") String md5,@Body ModifyCodeTimeRequest request);

    /**
     * Command 5476 takes a ModifyFingerRequest. It is distinct from remoteModifyFingerAction
     * (3032), which takes a RemoteModifyFingerRequest, so the two cannot be swapped.
     */
    @POST("cmdid=5476")
    Observable<SimpleResult> modifyFingerAction(@Header("md5") String md5,@Body ModifyFingerRequest request);

    /**
     * Command 2077 posts an AmmeterchongzhiRequest, with that exact casing, and yields
     * SimpleResult. chaoyiChongzhiAction (5492) is a different endpoint that returns
     * ChaoyiChongzhiResult.
     */
    @POST("cmdid=2077")
    Observable<SimpleResult> ammeterChongzhiAction(@Header("md5") String md5,@Body AmmeterchongzhiRequest request);

    /**
     * Command 5474 takes a ModifyICCardRequest, while remoteModifyICAction (3031) takes a
     * RemoteModifyIcRequest. The request class decides which of the two server commands is
     * reached.
     */
    @POST("cmdid=5474")
    Observable<SimpleResult> modifyICCardAction(@Header("md5") String md5,@Body ModifyICCardRequest request);

    /**
     * Command 3023 returns ICCardAddResult. addFaceAction reuses both the ICCardAddRequest and
     * ICCardAddResult classes but posts command 3038, so changing these classes affects both
     * calls.
     */
    @POST("cmdid=3023")
    Observable<ICCardAddResult> addICCardAction(@Header("md5") String md5, @Body ICCardAddRequest request);

    /**
     * Command 5495 returns AlarmStatusResult and is the read side of alarmSetAction (3036).
     */
    @POST("cmdid=5495")
    Observable<AlarmStatusResult> alarmStatusAction(@Header("md5") String md5, @Body AlarmStatusRequest request);

    /**
     * Command 3024 takes an ICCardDeleteRequest. deleteFaceAction sends the same class to command
     * 3040, so any field added to it is sent to both endpoints.
     */
    @POST("cmdid=3024")
    Observable<SimpleResult> deleteICCardAction(@Header("md5") String md5, @Body ICCardDeleteRequest request);

    /**
     * Command 3025 returns FingerAddResult rather than SimpleResult, so callers can read what the
     * server sends back after an add.
     */
    @POST("cmdid=3025")
    Observable<FingerAddResult> fingerAddAction(@Header("md5") String md5, @Body FingerAddRequest request);

    /**
     * Command 3026 deletes using a FingerDeleteRequest and yields only SimpleResult, matching the
     * add call at 3025.
     */
    @POST("cmdid=3026")
    Observable<SimpleResult> fingerDeleteAction(@Header("md5") String md5, @Body FingerDeleteRequest request);

    /**
     * Command 5417 takes GetHardwareVersionRequest and returns GetHardwareVersionResult. It is
     * unrelated to checkAppVersionAction (5111), which uses the app-version classes.
     */
    @POST("cmdid=5417")
    Observable<GetHardwareVersionResult> getVersionAction(@Header("md5") String md5, @Body GetHardwareVersionRequest request);

    /**
     *  获取用户访问权限信息
     */
    @POST("cmdid=5358")
    Observable<GetVisitorsResult> getVisitorsAction(@Header("md5") String md5,@Body GetVisitorsRequest request);

    /**
     * Command 5431 returns GetStartPageResult. Reporting a click goes through upClickAdAction
     * (5479), a separate call.
     */
    @POST("cmdid=5431")
    Observable<GetStartPageResult> getStartPageAction(@Header("md5") String md5,@Body GetStartPageRequest request);

    /**
     * Command 5479 posts an UpClickAdRequest and yields only SimpleResult.
     */
    @POST("cmdid=5479")
    Observable<SimpleResult> upClickAdAction(@Header("md5") String md5,@Body UpClickAdRequest request);


    /**
     *  获取水表当前冲水状态
     */
    @POST("cmdid=5419")
    Observable<GetWaterNumResult> getWaterNumAction(@Header("md5") String md5,@Body GetWaterNumRequest request);

    /**
     * Command 5420 returns GetWaterRecordsResult, while the current count comes from
     * getWaterNumAction (5419).
     */
    @POST("cmdid=5420")
    Observable<GetWaterRecordsResult> getWaterRecordsAction(@Header("md5") String md5, @Body GetWaterRecordsRequest request);

    /**
     * Command 5421 writes the water state. The method name begins with an upper-case S, so call
     * sites must use SetWaterStateAction exactly.
     */
    @POST("cmdid=5421")
    Observable<SimpleResult> SetWaterStateAction(@Header("md5") String md5, @Body SetWaterStateRequest request);

    /**
     * The method name speaks of lock mode, but the body and result are ChangeOfflineRequest and
     * ChangeOfflineResult at command 5461. The LockModeRequest and LockModeResult classes belong
     * to the cardStatusUpAction overload at 5499.
     */
    @POST("cmdid=5461")
    Observable<ChangeOfflineResult> changeLockModeAction(@Header("md5") String md5, @Body ChangeOfflineRequest request);

    /**
     * Command 5418 takes a CloudTimeRequest and parses a CloudTimeResult.
     */
    @POST("cmdid=5418")
    Observable<CloudTimeResult> cloudTimeAction(@Header("md5") String md5, @Body CloudTimeRequest request);

    /**
     * Command 5452 uses ICCardRecordRequest and ICCardRecordResult. getFaceRecordAction uses the
     * same pair at command 5604, so both calls share one record shape.
     */
    @POST("cmdid=5452")
    Observable<ICCardRecordResult> getICCardRecordAction(@Header("md5") String md5,@Body ICCardRecordRequest request);


    /**
     *  获取指纹打卡记录
     */
    @POST("cmdid=5453")
    Observable<FingerRecordResult> getFingerRecordAction(@Header("md5") String md5,@Body FingerRecordRequest request);

    /**
     * Command 5450 uploads an UpBLESavingModeRequest and yields SimpleResult. The value is read
     * back through queryBLESavingAction (5451).
     */
    @POST("cmdid=5450")
    Observable<SimpleResult> upLoadBLESavingAction(@Header("md5") String md5,@Body UpBLESavingModeRequest request);

    /**
     * The body type is named QuerySavingModeRequest without the BLE prefix, while the result is
     * QueryBLESavingResult. The endpoint is command 5451.
     */
    @POST("cmdid=5451")
    Observable<QueryBLESavingResult> queryBLESavingAction(@Header("md5") String md5,@Body QuerySavingModeRequest request);

    /**
     * Command 5459 returns QueryOnceKeyRecResult. It is separate from onceCodeAction (5456), which
     * only uploads and yields SimpleResult.
     */
    @POST("cmdid=5459")
    Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(@Header("md5") String md5,@Body QueryOnceKeyRecordsRequest request);

    /**
     * Command 5492 takes a ChaoyiChongzhiRequest and, unlike ammeterChongzhiAction, returns its
     * own ChaoyiChongzhiResult.
     */
    @POST("cmdid=5492")
    Observable<ChaoyiChongzhiResult> chaoyiChongzhiAction(@Header("md5") String md5,@Body ChaoyiChongzhiRequest request);

    /**
     * Command 5493 posts a CardNumUpRequest and yields SimpleResult.
     */
    @POST("cmdid=5493")
    Observable<SimpleResult> cardNumUpAction(@Header("md5") String md5,@Body CardNumUpRequest request);

    /**
     * This overload sends a CardStatusRequest to command 5496 and yields SimpleResult. The
     * overload below shares the name but posts a different command, so the argument's static type
     * picks the endpoint.
     */
    @POST("cmdid=5496")
    Observable<SimpleResult> cardStatusUpAction(@Header("md5") String md5,@Body CardStatusRequest request);

    /**
     * Command 5507 posts a FingerStatusRequest and yields SimpleResult. It is numbered apart from
     * the other finger calls in the 30xx and 545x ranges.
     */
    @POST("cmdid=5507")
    Observable<SimpleResult> fingerStatusUpAction(@Header("md5") String md5,@Body FingerStatusRequest request);

    /**
     * This overload of cardStatusUpAction is selected by a LockModeRequest argument. It posts
     * command 5499 and returns LockModeResult, not SimpleResult, so the returned Observable's type
     * differs between the two overloads.
     */
    @POST("cmdid=5499")
    Observable<LockModeResult> cardStatusUpAction(@Header("md5") String md5,@Body LockModeRequest request);



    /**
     *  添加人脸ID记录
     */
    @POST("cmdid=3038")
    Observable<ICCardAddResult> addFaceAction(@Header("md5") String md5, @Body ICCardAddRequest request);



    /**
     *  添加删除人脸ID记录
     */
    @POST("cmdid=3040")
    Observable<SimpleResult> deleteFaceAction(@Header("md5") String md5, @Body ICCardDeleteRequest request);

    /**
     * Command 3032 uses RemoteModifyFingerRequest. This is distinct from modifyFingerAction
     * (5476), so choosing the method chooses both the body class and the server command.
     */
    @POST("cmdid=3032")
    Observable<SimpleResult> remoteModifyFingerAction(@Header("md5") String md5, @Body RemoteModifyFingerRequest request);

    /**
     * Command 3031 takes a RemoteModifyIcRequest. remoteModifyFaceAction sends the same class to
     * command 3039, so fields added to it reach both endpoints.
     */
    @POST("cmdid=3031")
    Observable<SimpleResult> remoteModifyICAction(@Header("md5") String md5, @Body RemoteModifyIcRequest request);

    /**
     * This reuses RemoteModifyIcRequest for command 3039. Only the command number separates it
     * from remoteModifyICAction, and both yield SimpleResult.
     */
    @POST("cmdid=3039")
    Observable<SimpleResult> remoteModifyFaceAction(@Header("md5") String md5, @Body RemoteModifyIcRequest request);

    /**
     * Command 2071 writes a SpaceSetRequest and yields SimpleResult. Reading space data is
     * spaceInfoAction (5485), which returns SpaceInfoResult.
     */
    @POST("cmdid=2071")
    Observable<SimpleResult> spaceSetAction(@Header("md5") String md5, @Body SpaceSetRequest request);

    /**
     * Command 2074 posts an AddressSetRequest. Listing addresses is addressListsAction (5478),
     * which uses AddressListRequest and AddressListResult.
     */
    @POST("cmdid=2074")
    Observable<SimpleResult> setAddressAction(@Header("md5") String md5, @Body AddressSetRequest request);

    /**
     * The method adds a rule but its body class is SetAmmeterTimingRequest. Rules are added at
     * 5403, modified at 5404, deleted at 5405 and read at 5407, and each of these has its own
     * request class.
     */
    @POST("cmdid=5403")
    Observable<SimpleResult> addAmmeterTimeRuleAction(@Header("md5") String md5, @Body SetAmmeterTimingRequest request);

    /**
     * Command 5405 posts a DeleteAmmeterTimingRequest and yields SimpleResult.
     */
    @POST("cmdid=5405")
    Observable<SimpleResult> deleteAmmeterTimeRuleAction(@Header("md5") String md5, @Body DeleteAmmeterTimingRequest request);

    /**
     * Command 5406 posts an AmmeterSwitchRequest. Only SimpleResult comes back, so the new state
     * is not in the response.
     */
    @POST("cmdid=5406")
    Observable<SimpleResult> ammeterSwitchAction(@Header("md5") String md5, @Body AmmeterSwitchRequest request);

    /**
     * Command 5404 posts a ModifyAmmeterTimingRequest and yields SimpleResult.
     */
    @POST("cmdid=5404")
    Observable<SimpleResult> modifyAmmeterTimeRuleAction(@Header("md5") String md5, @Body ModifyAmmeterTimingRequest request);

    /**
     * Command 5402 returns AmmeterHisDataResult, and ammeterDetailsAction (5401) returns the
     * current details.
     */
    @POST("cmdid=5402")
    Observable<AmmeterHisDataResult> ammeterHisDataAction(@Header("md5") String md5, @Body AmmeterHisDataRequest request);

    /**
     * Command 5401 takes an AmmeterDetailsRequest and parses an AmmeterDetailsResult.
     */
    @POST("cmdid=5401")
    Observable<AmmeterDetailsResult> ammeterDetailsAction(@Header("md5") String md5, @Body AmmeterDetailsRequest request);

    /**
     * The request class is spelled AmmeterTimingGetRequeset, and imports must use that exact name.
     * The endpoint is command 5407, which returns AmmeterTimingGetResult.
     */
    @POST("cmdid=5407")
    Observable<AmmeterTimingGetResult> ammeterTimingGetAction(@Header("md5") String md5, @Body AmmeterTimingGetRequeset request);

    /**
     * Command 5411 returns BindConditionResult. It is numbered next to the bind (5409) and unbind
     * (5410) calls below.
     */
    @POST("cmdid=5411")
    Observable<BindConditionResult> bindConditionAction(@Header("md5") String md5, @Body BindConditionRequest request);

    /**
     * Command 5409 returns BindAmmeterResult, while the unbind call at 5410 yields only
     * SimpleResult.
     */
    @POST("cmdid=5409")
    Observable<BindAmmeterResult> bindAmmeterAction(@Header("md5") String md5, @Body BindAmmeterRequest request);

    /**
     * Command 5410 yields SimpleResult. It is unlike unBindDeviceAction (5233), which returns
     * UnBindResult.
     */
    @POST("cmdid=5410")
    Observable<SimpleResult> unBindAmmeterAction(@Header("md5") String md5, @Body UnBindAmmeterRequest request);

    /**
     * Command 5494 takes an AmmeterTypeRequest and parses an AmmeterTypeResult.
     */
    @POST("cmdid=5494")
    Observable<AmmeterTypeResult> ammeterTypeAction(@Header("md5") String md5, @Body AmmeterTypeRequest request);

    /**
     * Command 5485 is the read counterpart of spaceSetAction (2071) and returns SpaceInfoResult.
     */
    @POST("cmdid=5485")
    Observable<SpaceInfoResult> spaceInfoAction(@Header("md5") String md5, @Body SpaceInfoRequest request);

    /**
     * The request and result classes are spelled AmeterYueRequest and AmeterYueResult, with one m,
     * while the method name has two. The endpoint is command 5488.
     */
    @POST("cmdid=5488")
    Observable<AmeterYueResult> ammeterYueAction(@Header("md5") String md5, @Body AmeterYueRequest request);

    /**
     * Command 5506 returns FingerDataResult. It is separate from getFingerRecordAction (5453),
     * which returns FingerRecordResult.
     */
    @POST("cmdid=5506")
    Observable<FingerDataResult> getFingerDataAction(@Header("md5") String md5, @Body FingerDataRequest request);


    /**
     * Command 5351 takes a DevicesListRequest and parses a DevicesListResult.
     */
    @POST("cmdid=5351")
    Observable<DevicesListResult> devicesListAction(@Header("md5") String md5, @Body DevicesListRequest request);

    /**
     * Command 5414 takes a GateWayDeviceRequest and parses a GateWayDeviceResult.
     */
    @POST("cmdid=5414")
    Observable<GateWayDeviceResult> gateWayDeviceAction(@Header("md5") String md5, @Body GateWayDeviceRequest request);

    /**
     * Command 5604 reuses the IC-card record classes ICCardRecordRequest and ICCardRecordResult.
     * Changing those classes also affects getICCardRecordAction (5452).
     */
    @POST("cmdid=5604")
    Observable<ICCardRecordResult> getFaceRecordAction(@Header("md5") String md5, @Body ICCardRecordRequest request);

    /**
     * Command 3013 returns ResetLockBleKeyResult. Cancel (3016), modify (3018) and share (3012)
     * for the same key family each yield only SimpleResult.
     */
    @POST("cmdid=3013")
    Observable<ResetLockBleKeyResult> resetLockBleKeyAction(@Header("md5") String md5, @Body ResetLockBleKeyRequest request);

    /**
     * 重置有线锁的AES秘钥
     */
    @POST("cmdid=3014")
    Observable<ResetAesResult> resetNetLockAESAction(@Header("md5") String md5, @Body ResetAesRequest request);

    /**
     * Command 3016 posts a CancelLockBleKeyRequest and yields SimpleResult.
     */
    @POST("cmdid=3016")
    Observable<SimpleResult> cancelLockBleAction(@Header("md5") String md5, @Body CancelLockBleKeyRequest request);

    /**
     * Command 3018 posts a ModifyLockBleKeyRequest and yields SimpleResult.
     */
    @POST("cmdid=3018")
    Observable<SimpleResult> modifyLockBleAction(@Header("md5") String md5, @Body ModifyLockBleKeyRequest request);

    /**
     * Command 3020 takes a ModifyNetCodeValueRequest. It is distinct from
     * modifyNetLockCodekeyAction (3019), which takes a ModifyNetLockCodeKeyRequest.
     */
    @POST("cmdid=3020")
    Observable<SimpleResult> modifyNetCodeValueAction(@Header("md5") String md5, @Body ModifyNetCodeValueRequest request);

    /**
     * Command 3022 writes a NetLockSavingModeRequest. It is not the BLE saving-mode upload at
     * 5450, which uses UpBLESavingModeRequest.
     */
    @POST("cmdid=3022")
    Observable<SimpleResult> netLockSavingModeSetAction(@Header("md5") String md5, @Body NetLockSavingModeRequest request);

    /**
     * Command 3012 takes a ShareLockBleKeyRequest and yields only SimpleResult, unlike
     * shareBlueKeysAction (5353).
     */
    @POST("cmdid=3012")
    Observable<SimpleResult> shareLockBleAction(@Header("md5") String md5, @Body ShareLockBleKeyRequest request);

    /**
     * Command 3019 sits between the add (3015) and delete (3017) calls for the same code-key
     * family and yields SimpleResult.
     */
    @POST("cmdid=3019")
    Observable<SimpleResult> modifyNetLockCodekeyAction(@Header("md5") String md5, @Body ModifyNetLockCodeKeyRequest request);


    /**
     * Command 5412 posts a ModifyLicenseRequest and yields SimpleResult.
     */
    @POST("cmdid=5412")
    Observable<SimpleResult> modifyLicenseAction(@Header("md5") String md5, @Body ModifyLicenseRequest request);

    /**
     * Command 3027 posts a SetOpenModeRequest. The method name uses a lower-case m in "Openmode".
     */
    @POST("cmdid=3027")
    Observable<SimpleResult> setOpenmodeAction(@Header("md5") String md5, @Body SetOpenModeRequest request);

    /**
     * Command 3028 posts a UserDeleteRequest and yields SimpleResult. It is separate from
     * devUserCancelAction (5370), which takes a DevUserCancelRequest.
     */
    @POST("cmdid=3028")
    Observable<SimpleResult> userDeleteAction(@Header("md5") String md5, @Body UserDeleteRequest request);


    /**
     * Command 5114 returns NotifyDeviceUpdateResult. The outcome is reported back through
     * otaResultAction (5422).
     */
    @POST("cmdid=5114")
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(@Header("md5") String md5, @Body NotifyDeviceUpdateRequest request);

    /**
     * The method is named otaResult, but its body class is OTASuccessRequest, posted to command
     * 5422, and only SimpleResult comes back.
     */
    @POST("cmdid=5422")
    Observable<SimpleResult> otaResultAction(@Header("md5") String md5, @Body OTASuccessRequest request);

    /**
     * Command 5200 takes a ReportLocationRequest and returns ReportLocationResult rather than
     * SimpleResult.
     */
    @POST("cmdid=5200")
    Observable<ReportLocationResult> reportLocationAction(@Header("md5") String md5, @Body ReportLocationRequest request);

    /**
     * Command 1007 is the only endpoint here numbered in the 1000 range. It takes a
     * SwitchInfoRequest and parses a SwitchInfoResult.
     */
    @POST("cmdid=1007")
    Observable<SwitchInfoResult> switchInfoAction(@Header("md5") String md5, @Body SwitchInfoRequest request);
}

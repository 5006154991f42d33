/*
 * Declares the asynchronous operations the app can ask of its service layer. Each one takes the
 * md5 string and a typed request object, and hands back an RxJava 1 Observable of a typed result
 * instead of returning data directly. Callers get the outcome by subscribing. The interface holds
 * no state and imposes no order of calls, so any sequencing between operations is left to
 * implementations and callers. Several request and result types are reused by more than one
 * operation, so changing one of those classes affects every method that names it.
 */
package braneto.com.sighome.http.model;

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
 * Implementations must supply every method here, because the interface declares no default bodies.
 * Every method has the same shape: the md5 string first, then one request object, returning
 * Observable of a result type. No method declares a checked exception, so a failure can only reach
 * a subscriber through the Observable's onError signal, not as a thrown checked exception. Most
 * write-style operations return SimpleResult. moveDeviceAction, deleteHomePlaceAction and
 * modifyHomePlaceAction return BaseResult instead, so code handling those three must work with the
 * BaseResult type rather than SimpleResult.
 */
public interface SigHomeModel {
    // 用户登陆
    Observable<LoginResult> loginAction(String md5, LoginRequest request);

    // 用户注册
    Observable<SimpleResult> registerUserAction(String md5, RegisterUserRequest request);

    // 获取验证码
    Observable<VerCodeResult> verCodeAction(String md5, VerCodeRequest request);

    // 修改密码
    Observable<ModifyPassResult> modifyPassAction(String md5, ModifyPassRequest request);

    // 校验密码
    Observable<ValidePassResult> valitePasswdAction(String md5, ValitePasswdRequest request);

    // 重置密码
    Observable<SimpleResult> resetPassAction(String md5, ResetPassRequest request);

    // 校验验证码
    Observable<SimpleResult> validateVerCodeAction(String md5, ValidateVerCodeRequest request);

    // 设置用户昵称
    Observable<SimpleResult> setUsernameAction(String md5, SetUsernameRequest request);

    // 注销
    Observable<SimpleResult> cancellationAction(String md5, CancellationRequest request);

    // 校验手机号码
    Observable<SimpleResult> checkPhoneNumAction(String md5, CheckPhoneNumRequest request);


    // 查询设备列表
    Observable<DevicesListResult> devicesListAction(String md5, DevicesListRequest request);

    // 绑定设备
    Observable<BindDeviceResult> bindDeviceAction(String md5, BindDeviceRequest request);

    // 查询绑定情况
    Observable<BindConditionResult> bindConditionAction(String md5, BindConditionRequest request);

    // 获取开关当前状态信息
    Observable<SwitchInfoResult> switchInfoAction(String md5, SwitchInfoRequest request);

    // 获取BLE密钥
    Observable<GetBluKeysResult> getBluKeysAction(String md5, GetBluKeysRequest request);

    // 设置地址
    Observable<SimpleResult> setAddressAction(String md5, AddressSetRequest request);

    // 获取空间信息
    Observable<SpaceInfoResult> spaceInfoAction(String md5, SpaceInfoRequest request);

    // 获取云端时间
    Observable<CloudTimeResult> cloudTimeAction(String md5, CloudTimeRequest request);

    // 校验便携钥匙黑名单
    Observable<SimpleResult> checkPortkeyBlack(String md5, CheckPortkeyBlackRequest request);


    // 设备初始化
    Observable<DeviceInitResult> deviceInitAction(String md5, DeviceInitRequest request);

    // 重置设备
    Observable<ResetDeviceResult> resetDeviceAction(String md5, ResetDeviceRequest request);

    // 转移设备
    Observable<BaseResult> moveDeviceAction(String md5, MoveDeviceRequest request);

    // 获取设备详情信息
    Observable<DeviceDetailsResult> getDeviceDetailsAction(String md5, DeviceDetailsRequest request);

    // 修改设备信息
    Observable<SimpleResult> setDeviceInfoAction(String md5, SetDeviceInfoRequest request);

    // 修改许可
    Observable<SimpleResult> modifyLicenseAction(String md5, ModifyLicenseRequest request);

    // 离线模式改变
    Observable<ChangeOfflineResult> changeLockModeAction(String md5, ChangeOfflineRequest request);

    // 门锁远程开关
    Observable<SimpleResult> remoteLockAction(String md5, RemoteLockRequest request);

    // 添加数字码
    Observable<NumCodeResult> numCodeAction(String md5, NumCodeRequest request);

    // 修改数字码有效时间
    Observable<SimpleResult> modifyNumCodeAction(String md5, ModifyCodeTimeRequest request);

    // 添加一次性数字码
    Observable<SimpleResult> onceCodeAction(String md5, OnceCodeRequest request);

    // 添加指纹
    Observable<FingerAddResult> fingerAddAction(String md5, FingerAddRequest request);

    // 删除指纹
    Observable<SimpleResult> fingerDeleteAction(String md5, FingerDeleteRequest request);

    // 添加ic卡
    Observable<ICCardAddResult> addICCardAction(String md5, ICCardAddRequest request);

    // 删除ic卡
    Observable<SimpleResult> deleteICCardAction(String md5, ICCardDeleteRequest request);

    // 修改指纹
    Observable<SimpleResult> modifyFingerAction(String md5, ModifyFingerRequest request);

    // 修改ic卡
    Observable<SimpleResult> modifyICCardAction(String md5, ModifyICCardRequest request);

    // 获取指纹信息
    Observable<FingerDataResult> getFingerDataAction(String md5, FingerDataRequest request);

    // 获取锁状态
    Observable<GateLockStatusResult> getLockStatusAction(String md5, GateLockStatusRequest request);

    // 获取硬件版本
    Observable<GetHardwareVersionResult> getVersionAction(String md5, GetHardwareVersionRequest request);

    // 获取开门记录
    Observable<GateOpenRecordsResult> getOpenRecordsAction(String md5, GateOpenRecordsRequest request);

    // 上报卡号
    Observable<SimpleResult> cardNumUpAction(String md5, CardNumUpRequest request);

    // 修改锁BLE密钥
    Observable<SimpleResult> modifyLockBleAction(String md5, ModifyLockBleKeyRequest request);

    // 远程修改指纹
    Observable<SimpleResult> remoteModifyFingerAction(String md5, RemoteModifyFingerRequest request);

    // 添加网络锁数字码密钥
    Observable<SimpleResult> addNetLockCodekeyAction(String md5, AddNetLockCodeKeyRequest request);

    // 删除网络锁数字码
    Observable<SimpleResult> deleteNetLockCodekeyAction(String md5, DeleteNetLockCodeRequest request);

    // 修改网络锁数字码密钥
    Observable<SimpleResult> modifyNetLockCodekeyAction(String md5, ModifyNetLockCodeKeyRequest request);

    // 设置报警
    Observable<SimpleResult> alarmSetAction(String md5, AlarmSetRequest request);

    // 查询报警状态
    Observable<AlarmStatusResult> alarmStatusAction(String md5, AlarmStatusRequest request);

    // 查询密钥
    Observable<QueryKeyResult> queryKeyAction(String md5, QueryKeyRequest request);

    // 修改网络锁数字码的值
    Observable<SimpleResult> modifyNetCodeValueAction(String md5, ModifyNetCodeValueRequest request);

    // 下载蓝牙密钥
    Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String md5, DownBluetoothKeysRequest request);

    // 管理员共享蓝牙密钥
    Observable<ShareBlueKeyResult> shareBlueKeysAction(String md5, AdminShareBluetoothKeyRequest request);

    // 重置BLE密钥
    Observable<ResetBluKeyResult> resetBluKeyAction(String md5, ResetBlurtoothKeyRequest request);

    // 添加数字码密钥
    Observable<AddCodeKeyResult> addCodeKeyAction(String md5, AddCodeKeyRequest request);

    // 删除数字码密钥
    Observable<SimpleResult> deleteCodeKeyAction(String md5, DeleteCodeKeyRequest request);

    // 检测数字码密钥
    Observable<CheckCodeKeyResult> checkCodeKeyAction(String md5, CheckCodeKeyRequest request);

    // 数字码成功通知
    Observable<SimpleResult> notifyCodeSuccessAction(String md5, NotifyCodeSuccessRequest request);

    // 远程修改人脸
    Observable<SimpleResult> remoteModifyFaceAction(String md5, RemoteModifyIcRequest request);

    // 蓝牙密钥已重置通知
    Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String md5, ResetedBluKeyNotifyRequest request);

    // 共享蓝牙密钥
    Observable<SimpleResult> shareLockBleAction(String md5, ShareLockBleKeyRequest request);

    // 取消蓝牙密钥
    Observable<SimpleResult> cancelLockBleAction(String md5, CancelLockBleKeyRequest request);


    // 添加设备用户
    Observable<DevUserAddResult> devUserAddAction(String md5, DevUserAddRequest request);

    // 查询设备用户列表
    Observable<DevUserListResult> devUserListAction(String md5, DevUserListRequest request);

    // 取消设备用户
    Observable<SimpleResult> devUserCancelAction(String md5, DevUserCancelRequest request);

    // 取消BLE共享密钥
    Observable<SimpleResult> cancelShareKeyAction(String md5, CancelShareKeyRequest request);

    // 上传开门记录
    Observable<SimpleResult> upOpenRecordAction(String md5, UpOpenRecordRequest request);

    // 获取未发送消息列表
    Observable<UnSendMessagesResult> unSendMessagesAction(String md5, UnSendMessagesRequest request);

    // 取消发送消息
    Observable<SimpleResult> CancelSendMessagesAction(String md5, CancelMessageRequest request);

    // 设备升级通知
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String md5, NotifyDeviceUpdateRequest request);

    // 远程升级状态
    Observable<DeviceRomoteUpStatusResult> remoteUpStatusAction(String md5, DeviceRomoteUpStatusRequest request);

    // 需远程升级设备查询
    Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String md5, DeviceNeedRomoteUpdateRequest request);

    // 上报OTA结果
    Observable<SimpleResult> otaResultAction(String md5, OTASuccessRequest request);

    // 同步记录
    Observable<SimpleResult> synRecordAction(String md5, SynRecordRequest request);


    // 检查便携钥匙版本
    Observable<CheckPortkeyVersionResult> checkPortkeyVerAction(String md5, CheckPortkeyVersionRequest request);

    // 获取便携钥匙列表
    Observable<PortkeyListResult> portkeyListAction(String md5, PortkeyListRequest request);

    // 查询便携钥匙子钥匙列表
    Observable<PortkeyChildkeyListResult> portkeyChildkeyListAction(String md5, PortkeyChildkeyListRequest request);

    // 便携钥匙添加新钥匙
    Observable<SimpleResult> portkeyAddNewKeyAction(String md5, PortKeyAddNKRequest request);

    // 便携钥匙删除钥匙
    Observable<SimpleResult> portkeyDeleteKeyAction(String md5, PortKeyDeleteKeyRequest request);

    // 查询一次性钥匙记录
    Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String md5, QueryOnceKeyRecordsRequest request);

    // 便携钥匙挂失
    Observable<SimpleResult> portkeyLostAction(String md5, PortKeyLostRequest request);

    // 查询已删除钥匙
    Observable<QueryPurpleDeleteKeyResult> purpleDeleteQueryAction(String md5, PurpleLockDeleteQueryRequest request);

    // 上传便携钥匙版本
    Observable<SimpleResult> upPortkeyVerAction(String md5, UpPortkeyVersionRequest request);

    // 设置便携钥匙名称
    Observable<SimpleResult> portkeySetNameAction(String md5, PortableKeySetNameRequest request);

    // 上报便携钥匙黑名单
    Observable<SimpleResult> portkeyBlackUploadAction(String md5, PortkeyBlackUploadRequest request);


    // 设置计费方式
    Observable<SimpleResult> feeModeAction(String md5, FeeModeRequest request);

    // 充值
    Observable<ChaoyiChongzhiResult> chaoyiChongzhiAction(String md5, ChaoyiChongzhiRequest request);

    // 设置水控状态
    Observable<SimpleResult> setWaterStateAction(String md5, SetWaterStateRequest request);

    // 获取用水记录
    Observable<GetWaterRecordsResult> getWaterRecordsAction(String md5, GetWaterRecordsRequest request);

    // 获取用水量
    Observable<GetWaterNumResult> getWaterNumAction(String md5, GetWaterNumRequest request);

    // 查询电表类型
    Observable<AmmeterTypeResult> ammeterTypeAction(String md5, AmmeterTypeRequest request);

    // 余额查询
    Observable<AmeterYueResult> ammeterYueAction(String md5, AmeterYueRequest request);

    // 电表充值
    Observable<SimpleResult> ammeterChongzhiAction(String md5, AmmeterchongzhiRequest request);

    // 绑定电表
    Observable<BindAmmeterResult> bindAmmeterAction(String md5, BindAmmeterRequest request);

    // 查询电表详情
    Observable<AmmeterDetailsResult> ammeterDetailsAction(String md5, AmmeterDetailsRequest request);

    // 解绑电表
    Observable<SimpleResult> unBindAmmeterAction(String md5, UnBindAmmeterRequest request);

    // 设置电表定时
    Observable<SimpleResult> setAmmeterTimingAction(String md5, SetAmmeterTimingRequest request);

    // 查询电表定时
    Observable<AmmeterTimingGetResult> ammeterTimingGetAction(String md5, AmmeterTimingGetRequeset request);

    // 删除电表定时
    Observable<SimpleResult> deleteAmmeterTimingAction(String md5, DeleteAmmeterTimingRequest request);

    // 修改电表定时
    Observable<SimpleResult> modifyAmmeterTimingAction(String md5, ModifyAmmeterTimingRequest request);

    // 电表开关
    Observable<SimpleResult> ammeterSwitchAction(String md5, AmmeterSwitchRequest request);

    // 查询电表历史数据
    Observable<AmmeterHisDataResult> getAmmeterHisDataAction(String md5, AmmeterHisDataRequest request);

    // 解绑
    Observable<UnBindResult> unBindAction(String md5, UnBindRequest request);


    // 获取用户头像
    Observable<GetPortraitResult> getPortraitAction(String md5, GetPortraitRequest request);

    // 修改用户头像
    Observable<SimpleResult> changePortraitAction(String md5, ChangePortraitRequest request);

    // 获取userid
    Observable<GetUseridResult> getUseridAction(String md5, GetUseridRequest request);

    // 获取开门时段状态
    Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String md5, GetOpenTimeRequest request);

    // 设置开门时段状态
    Observable<SimpleResult> setOpenTimeStatusAction(String md5, SetOpenTimeRequest request);

    // 获取地址列表
    Observable<AddressListResult> addressListsAction(String md5, AddressListRequest request);

    // 创建地址
    Observable<CreateHomePlaceResult> createHomePlaceAction(String md5, CreateHomePlaceRequest request);

    // 删除地址
    Observable<BaseResult> deleteHomePlaceAction(String md5, DeleteHomePlaceRequest request);

    // 修改地址
    Observable<BaseResult> modifyHomePlaceAction(String md5, ModifyHomePlaceRequest request);

    // 查询地址
    Observable<QueryPlaceResult> queryPlaceAction(String md5, QueryPlaceRequest request);


    // 获取访客
    Observable<GetVisitorsResult> getVisitorsAction(String md5, GetVisitorsRequest request);

    // 获取网关设备
    Observable<GateWayDeviceResult> gateWayDeviceAction(String md5, GateWayDeviceRequest request);

    // 远程修改ic卡
    Observable<SimpleResult> remoteModifyICAction(String md5, RemoteModifyIcRequest request);


    // ic卡记录
    Observable<ICCardRecordResult> getICCardRecordAction(String md5, ICCardRecordRequest request);

    // 指纹记录
    Observable<FingerRecordResult> getFingerRecordAction(String md5, FingerRecordRequest request);

    // 人脸添加
    Observable<ICCardAddResult> addFaceAction(String md5, ICCardAddRequest request);

    // 人脸删除
    Observable<SimpleResult> deleteFaceAction(String md5, ICCardDeleteRequest request);

    // 人脸记录
    Observable<ICCardRecordResult> getFaceRecordAction(String md5, ICCardRecordRequest request);


    // 锁模式
    Observable<LockModeResult> lockModeAction(String md5, LockModeRequest request);

    // 获取锁详情
    Observable<WSLockStatusResult> getWSLockDetail(String md5, GateLockStatusRequest request);

    // 重置网络锁AES密钥
    Observable<ResetAesResult> resetNetLockAESAction(String md5, ResetAesRequest request);

    // 重置锁蓝牙密钥
    Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String md5, ResetLockBleKeyRequest request);

    // 初始化NB锁
    Observable<SimpleResult> initNBLockAction(String md5, InitNBLockRequest request);


    // 上报位置
    Observable<ReportLocationResult> reportLocationAction(String md5, ReportLocationRequest request);

    // 设置开门方式
    Observable<SimpleResult> setOpenmodeAction(String md5, SetOpenModeRequest request);


    // 获取启动页
    Observable<GetStartPageResult> getStartPageAction(String md5, GetStartPageRequest request);


    //版本检测 checkAppVersion
    Observable<AppVersionResult> checkAppVersionAction(String md5, AppVersionRequest request);

    // 设置网络锁节能模式
    Observable<SimpleResult> netLockSavingModeSetAction(String md5, NetLockSavingModeRequest request);


    // 查询蓝牙节能模式
    Observable<QueryBLESavingResult> queryBLESavingAction(String md5, QuerySavingModeRequest request);

    // 上传蓝牙节能模式
    Observable<SimpleResult> upLoadBLESavingAction(String md5, UpBLESavingModeRequest request);

    //上传push token
    Observable<SimpleResult> pushTokenSetAction(String md5, PushTokenRequest request);


    // 设置通知
    Observable<SimpleResult> notifySetAction(String md5, NotifySetRequest request);

    // 修改访客权限
    Observable<SimpleResult> modifyVisitorPermisAction(String md5, ModifyVisitorPermisRequest request);

    // 修改蓝牙密钥权限
    Observable<SimpleResult> modifyBluKeyPermisAction(String md5, ModifyBluKeyPermisRequest request);


    // 获取设备告警记录
    Observable<GetWarnRecordsResult> getDeviceWarnRecordsAction(String md5, GetDeviceWarnRecordsRequest request);

    /**
     * Sends a UserDeleteRequest together with the md5 string and yields an Observable of
     * SimpleResult. The caller receives only the generic SimpleResult for this operation, with no
     * operation-specific result type. Any follow-up the caller needs, such as refreshing a list it
     * shows, has to be driven from the caller's own subscriber. As with every method here, nothing
     * happens for the caller until it subscribes and handles the onNext or onError signal. That is
     * the only way this signature can report success or failure.
     */
    Observable<SimpleResult> userDeleteAction(String md5, UserDeleteRequest request);

    /**
     * Sends an AutoOpenSetRequest with the md5 string and yields an Observable of SimpleResult.
     * The interface declares no matching query operation that takes an AutoOpen request type, so
     * nothing in this contract returns the stored setting back to the caller. A caller that shows
     * the current value after a change must keep or derive it itself. The only feedback this
     * method gives is the SimpleResult or an error delivered through the Observable's onError
     * signal.
     */
    Observable<SimpleResult> autoOpenSetAction(String md5, AutoOpenSetRequest request);

    // 获取通知列表
    Observable<NotifyListResult> notifyListAction(String md5, NotifyListRequest request);

    /**
     * Returns the same GetWarnRecordsResult type as getDeviceWarnRecordsAction but takes a
     * different request type, GetWarnRecordsRequest, instead of GetDeviceWarnRecordsRequest.
     * Because both operations share one result class, subscriber and display code written for
     * GetWarnRecordsResult can serve either call. The flip side is that any change to
     * GetWarnRecordsResult affects both operations at once and must stay compatible with both.
     * Only the request object differs between the two calls from the caller's side, so choosing
     * the method is what selects which request fields are sent.
     */
    Observable<GetWarnRecordsResult> getWarnRecordsAction(String md5, GetWarnRecordsRequest request);

    /**
     * Sends a SpaceSetRequest with the md5 string and yields an Observable of SimpleResult. Unlike
     * spaceInfoAction, which takes a SpaceInfoRequest and returns the richer SpaceInfoResult, this
     * call returns no space data. A caller that needs the values after a successful update has to
     * make a separate spaceInfoAction call and subscribe to it. The two request classes are
     * distinct types, so a request built for one operation cannot be passed to the other without a
     * compile error.
     */
    Observable<SimpleResult> spaceSetAction(String md5, SpaceSetRequest request);


    // 上报广告点击
    Observable<SimpleResult> upClickAdAction(String md5, UpClickAdRequest request);

    // 上报卡状态
    Observable<SimpleResult> cardStatusUpAction(String md5, CardStatusRequest request);

    /**
     * Sends a FingerStatusRequest with the md5 string and yields an Observable of SimpleResult. It
     * has the same shape as the cardStatusUpAction declared just above, which takes a
     * CardStatusRequest, so subscribers for both calls can share their SimpleResult handling. As
     * with every method in this interface, the caller learns the outcome only by subscribing. The
     * result arrives through onNext, and any failure arrives through onError, since no checked
     * exception is declared.
     */
    Observable<SimpleResult> fingerStatusUpAction(String md5, FingerStatusRequest request);
}

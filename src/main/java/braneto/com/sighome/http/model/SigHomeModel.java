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

public interface SigHomeModel {
    // 用户登陆
    Observable<LoginResult> loginAction(String url, LoginRequest request);

    // 用户注册
    Observable<SimpleResult> registerUserAction(String url, RegisterUserRequest request);

    // 获取验证码
    Observable<VerCodeResult> verCodeAction(String url, VerCodeRequest request);

    // 修改密码
    Observable<ModifyPassResult> modifyPassAction(String url, ModifyPassRequest request);

    // 校验密码
    Observable<ValidePassResult> valitePasswdAction(String url, ValitePasswdRequest request);

    // 重置密码
    Observable<SimpleResult> resetPassAction(String url, ResetPassRequest request);

    // 校验验证码
    Observable<SimpleResult> validateVerCodeAction(String url, ValidateVerCodeRequest request);

    // 设置用户昵称
    Observable<SimpleResult> setUsernameAction(String url, SetUsernameRequest request);

    // 注销
    Observable<SimpleResult> cancellationAction(String url, CancellationRequest request);

    // 校验手机号码
    Observable<SimpleResult> checkPhoneNumAction(String url, CheckPhoneNumRequest request);


    // 查询设备列表
    Observable<DevicesListResult> devicesListAction(String url, DevicesListRequest request);

    // 绑定设备
    Observable<BindDeviceResult> bindDeviceAction(String url, BindDeviceRequest request);

    // 查询绑定情况
    Observable<BindConditionResult> bindConditionAction(String url, BindConditionRequest request);

    // 获取开关当前状态信息
    Observable<SwitchInfoResult> switchInfoAction(String url, SwitchInfoRequest request);

    // 获取BLE密钥
    Observable<GetBluKeysResult> getBluKeysAction(String url, GetBluKeysRequest request);

    // 设置地址
    Observable<SimpleResult> setAddressAction(String url, AddressSetRequest request);

    // 获取空间信息
    Observable<SpaceInfoResult> spaceInfoAction(String url, SpaceInfoRequest request);

    // 获取云端时间
    Observable<CloudTimeResult> cloudTimeAction(String url, CloudTimeRequest request);

    // 校验便携钥匙黑名单
    Observable<SimpleResult> checkPortkeyBlack(String url, CheckPortkeyBlackRequest request);


    // 设备初始化
    Observable<DeviceInitResult> deviceInitAction(String url, DeviceInitRequest request);

    // 重置设备
    Observable<ResetDeviceResult> resetDeviceAction(String url, ResetDeviceRequest request);

    // 转移设备
    Observable<BaseResult> moveDeviceAction(String url, MoveDeviceRequest request);

    // 获取设备详情信息
    Observable<DeviceDetailsResult> getDeviceDetailsAction(String url, DeviceDetailsRequest request);

    // 修改设备信息
    Observable<SimpleResult> setDeviceInfoAction(String url, SetDeviceInfoRequest request);

    // 修改许可
    Observable<SimpleResult> modifyLicenseAction(String url, ModifyLicenseRequest request);

    // 离线模式改变
    Observable<ChangeOfflineResult> changeLockModeAction(String url, ChangeOfflineRequest request);

    // 门锁远程开关
    Observable<SimpleResult> remoteLockAction(String url, RemoteLockRequest request);

    // 添加数字码
    Observable<NumCodeResult> numCodeAction(String url, NumCodeRequest request);

    // 修改数字码有效时间
    Observable<SimpleResult> modifyNumCodeAction(String url, ModifyCodeTimeRequest request);

    // 添加一次性数字码
    Observable<SimpleResult> onceCodeAction(String url, OnceCodeRequest request);

    // 添加指纹
    Observable<FingerAddResult> fingerAddAction(String url, FingerAddRequest request);

    // 删除指纹
    Observable<SimpleResult> fingerDeleteAction(String url, FingerDeleteRequest request);

    // 添加ic卡
    Observable<ICCardAddResult> addICCardAction(String url, ICCardAddRequest request);

    // 删除ic卡
    Observable<SimpleResult> deleteICCardAction(String url, ICCardDeleteRequest request);

    // 修改指纹
    Observable<SimpleResult> modifyFingerAction(String url, ModifyFingerRequest request);

    // 修改ic卡
    Observable<SimpleResult> modifyICCardAction(String url, ModifyICCardRequest request);

    // 获取指纹信息
    Observable<FingerDataResult> getFingerDataAction(String url, FingerDataRequest request);

    // 获取锁状态
    Observable<GateLockStatusResult> getLockStatusAction(String url, GateLockStatusRequest request);

    // 获取硬件版本
    Observable<GetHardwareVersionResult> getVersionAction(String url, GetHardwareVersionRequest request);

    // 获取开门记录
    Observable<GateOpenRecordsResult> getOpenRecordsAction(String url, GateOpenRecordsRequest request);

    // 上报卡号
    Observable<SimpleResult> cardNumUpAction(String url, CardNumUpRequest request);

    // 修改锁BLE密钥
    Observable<SimpleResult> modifyLockBleAction(String url, ModifyLockBleKeyRequest request);

    // 远程修改指纹
    Observable<SimpleResult> remoteModifyFingerAction(String url, RemoteModifyFingerRequest request);

    // 添加网络锁数字码密钥
    Observable<SimpleResult> addNetLockCodekeyAction(String url, AddNetLockCodeKeyRequest request);

    // 删除网络锁数字码
    Observable<SimpleResult> deleteNetLockCodekeyAction(String url, DeleteNetLockCodeRequest request);

    // 修改网络锁数字码密钥
    Observable<SimpleResult> modifyNetLockCodekeyAction(String url, ModifyNetLockCodeKeyRequest request);

    // 设置报警
    Observable<SimpleResult> alarmSetAction(String url, AlarmSetRequest request);

    // 查询报警状态
    Observable<AlarmStatusResult> alarmStatusAction(String url, AlarmStatusRequest request);

    // 查询密钥
    Observable<QueryKeyResult> queryKeyAction(String url, QueryKeyRequest request);

    // 修改网络锁数字码的值
    Observable<SimpleResult> modifyNetCodeValueAction(String url, ModifyNetCodeValueRequest request);

    // 下载蓝牙密钥
    Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String url, DownBluetoothKeysRequest request);

    // 管理员共享蓝牙密钥
    Observable<ShareBlueKeyResult> shareBlueKeysAction(String url, AdminShareBluetoothKeyRequest request);

    // 重置BLE密钥
    Observable<ResetBluKeyResult> resetBluKeyAction(String url, ResetBlurtoothKeyRequest request);

    // 添加数字码密钥
    Observable<AddCodeKeyResult> addCodeKeyAction(String url, AddCodeKeyRequest request);

    // 删除数字码密钥
    Observable<SimpleResult> deleteCodeKeyAction(String url, DeleteCodeKeyRequest request);

    // 检测数字码密钥
    Observable<CheckCodeKeyResult> checkCodeKeyAction(String url, CheckCodeKeyRequest request);

    // 数字码成功通知
    Observable<SimpleResult> notifyCodeSuccessAction(String url, NotifyCodeSuccessRequest request);

    // 远程修改人脸
    Observable<SimpleResult> remoteModifyFaceAction(String url, RemoteModifyIcRequest request);

    // 蓝牙密钥已重置通知
    Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String url, ResetedBluKeyNotifyRequest request);

    // 共享蓝牙密钥
    Observable<SimpleResult> shareLockBleAction(String url, ShareLockBleKeyRequest request);

    // 取消蓝牙密钥
    Observable<SimpleResult> cancelLockBleAction(String url, CancelLockBleKeyRequest request);


    // 添加设备用户
    Observable<DevUserAddResult> devUserAddAction(String url, DevUserAddRequest request);

    // 查询设备用户列表
    Observable<DevUserListResult> devUserListAction(String url, DevUserListRequest request);

    // 取消设备用户
    Observable<SimpleResult> devUserCancelAction(String url, DevUserCancelRequest request);

    // 取消BLE共享密钥
    Observable<SimpleResult> cancelShareKeyAction(String url, CancelShareKeyRequest request);

    // 上传开门记录
    Observable<SimpleResult> upOpenRecordAction(String url, UpOpenRecordRequest request);

    // 获取未发送消息列表
    Observable<UnSendMessagesResult> unSendMessagesAction(String url, UnSendMessagesRequest request);

    // 取消发送消息
    Observable<SimpleResult> CancelSendMessagesAction(String url, CancelMessageRequest request);

    // 设备升级通知
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String url, NotifyDeviceUpdateRequest request);

    // 远程升级状态
    Observable<DeviceRomoteUpStatusResult> remoteUpStatusAction(String url, DeviceRomoteUpStatusRequest request);

    // 需远程升级设备查询
    Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String url, DeviceNeedRomoteUpdateRequest request);

    // 上报OTA结果
    Observable<SimpleResult> otaResultAction(String url, OTASuccessRequest request);

    // 同步记录
    Observable<SimpleResult> synRecordAction(String url, SynRecordRequest request);


    // 检查便携钥匙版本
    Observable<CheckPortkeyVersionResult> checkPortkeyVerAction(String url, CheckPortkeyVersionRequest request);

    // 获取便携钥匙列表
    Observable<PortkeyListResult> portkeyListAction(String url, PortkeyListRequest request);

    // 查询便携钥匙子钥匙列表
    Observable<PortkeyChildkeyListResult> portkeyChildkeyListAction(String url, PortkeyChildkeyListRequest request);

    // 便携钥匙添加新钥匙
    Observable<SimpleResult> portkeyAddNewKeyAction(String url, PortKeyAddNKRequest request);

    // 便携钥匙删除钥匙
    Observable<SimpleResult> portkeyDeleteKeyAction(String url, PortKeyDeleteKeyRequest request);

    // 查询一次性钥匙记录
    Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String url, QueryOnceKeyRecordsRequest request);

    // 便携钥匙挂失
    Observable<SimpleResult> portkeyLostAction(String url, PortKeyLostRequest request);

    // 查询已删除钥匙
    Observable<QueryPurpleDeleteKeyResult> purpleDeleteQueryAction(String url, PurpleLockDeleteQueryRequest request);

    // 上传便携钥匙版本
    Observable<SimpleResult> upPortkeyVerAction(String url, UpPortkeyVersionRequest request);

    // 设置便携钥匙名称
    Observable<SimpleResult> portkeySetNameAction(String url, PortableKeySetNameRequest request);

    // 上报便携钥匙黑名单
    Observable<SimpleResult> portkeyBlackUploadAction(String url, PortkeyBlackUploadRequest request);


    // 设置计费方式
    Observable<SimpleResult> feeModeAction(String url, FeeModeRequest request);

    // 充值
    Observable<ChaoyiChongzhiResult> chaoyiChongzhiAction(String url, ChaoyiChongzhiRequest request);

    // 设置水控状态
    Observable<SimpleResult> setWaterStateAction(String url, SetWaterStateRequest request);

    // 获取用水记录
    Observable<GetWaterRecordsResult> getWaterRecordsAction(String url, GetWaterRecordsRequest request);

    // 获取用水量
    Observable<GetWaterNumResult> getWaterNumAction(String url, GetWaterNumRequest request);

    // 查询电表类型
    Observable<AmmeterTypeResult> ammeterTypeAction(String url, AmmeterTypeRequest request);

    // 余额查询
    Observable<AmeterYueResult> ammeterYueAction(String url, AmeterYueRequest request);

    // 电表充值
    Observable<SimpleResult> ammeterChongzhiAction(String url, AmmeterchongzhiRequest request);

    // 绑定电表
    Observable<BindAmmeterResult> bindAmmeterAction(String url, BindAmmeterRequest request);

    // 查询电表详情
    Observable<AmmeterDetailsResult> ammeterDetailsAction(String url, AmmeterDetailsRequest request);

    // 解绑电表
    Observable<SimpleResult> unBindAmmeterAction(String url, UnBindAmmeterRequest request);

    // 设置电表定时
    Observable<SimpleResult> setAmmeterTimingAction(String url, SetAmmeterTimingRequest request);

    // 查询电表定时
    Observable<AmmeterTimingGetResult> ammeterTimingGetAction(String url, AmmeterTimingGetRequeset request);

    // 删除电表定时
    Observable<SimpleResult> deleteAmmeterTimingAction(String url, DeleteAmmeterTimingRequest request);

    // 修改电表定时
    Observable<SimpleResult> modifyAmmeterTimingAction(String url, ModifyAmmeterTimingRequest request);

    // 电表开关
    Observable<SimpleResult> ammeterSwitchAction(String url, AmmeterSwitchRequest request);

    // 查询电表历史数据
    Observable<AmmeterHisDataResult> getAmmeterHisDataAction(String url, AmmeterHisDataRequest request);

    // 解绑
    Observable<UnBindResult> unBindAction(String url, UnBindRequest request);


    // 获取用户头像
    Observable<GetPortraitResult> getPortraitAction(String url, GetPortraitRequest request);

    // 修改用户头像
    Observable<SimpleResult> changePortraitAction(String url, ChangePortraitRequest request);

    // 获取userid
    Observable<GetUseridResult> getUseridAction(String url, GetUseridRequest request);

    // 获取开门时段状态
    Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String url, GetOpenTimeRequest request);

    // 设置开门时段状态
    Observable<SimpleResult> setOpenTimeStatusAction(String url, SetOpenTimeRequest request);

    // 获取地址列表
    Observable<AddressListResult> addressListsAction(String url, AddressListRequest request);

    // 创建地址
    Observable<CreateHomePlaceResult> createHomePlaceAction(String url, CreateHomePlaceRequest request);

    // 删除地址
    Observable<BaseResult> deleteHomePlaceAction(String url, DeleteHomePlaceRequest request);

    // 修改地址
    Observable<BaseResult> modifyHomePlaceAction(String url, ModifyHomePlaceRequest request);

    // 查询地址
    Observable<QueryPlaceResult> queryPlaceAction(String url, QueryPlaceRequest request);


    // 获取访客
    Observable<GetVisitorsResult> getVisitorsAction(String url, GetVisitorsRequest request);

    // 获取网关设备
    Observable<GateWayDeviceResult> gateWayDeviceAction(String url, GateWayDeviceRequest request);

    // 远程修改ic卡
    Observable<SimpleResult> remoteModifyICAction(String url, RemoteModifyIcRequest request);


    // ic卡记录
    Observable<ICCardRecordResult> getICCardRecordAction(String url, ICCardRecordRequest request);

    // 指纹记录
    Observable<FingerRecordResult> getFingerRecordAction(String url, FingerRecordRequest request);

    // 人脸添加
    Observable<ICCardAddResult> addFaceAction(String url, ICCardAddRequest request);

    // 人脸删除
    Observable<SimpleResult> deleteFaceAction(String url, ICCardDeleteRequest request);

    // 人脸记录
    Observable<ICCardRecordResult> getFaceRecordAction(String url, ICCardRecordRequest request);


    // 锁模式
    Observable<LockModeResult> lockModeAction(String url, LockModeRequest request);

    // 获取锁详情
    Observable<WSLockStatusResult> getWSLockDetail(String url, GateLockStatusRequest request);

    // 重置网络锁AES密钥
    Observable<ResetAesResult> resetNetLockAESAction(String url, ResetAesRequest request);

    // 重置锁蓝牙密钥
    Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String url, ResetLockBleKeyRequest request);

    // 初始化NB锁
    Observable<SimpleResult> initNBLockAction(String url, InitNBLockRequest request);


    // 上报位置
    Observable<ReportLocationResult> reportLocationAction(String url, ReportLocationRequest request);

    // 设置开门方式
    Observable<SimpleResult> setOpenmodeAction(String url, SetOpenModeRequest request);


    // 获取启动页
    Observable<GetStartPageResult> getStartPageAction(String url, GetStartPageRequest request);


    //版本检测 checkAppVersion
    Observable<AppVersionResult> checkAppVersionAction(String url, AppVersionRequest request);

    // 设置网络锁节能模式
    Observable<SimpleResult> netLockSavingModeSetAction(String url, NetLockSavingModeRequest request);


    // 查询蓝牙节能模式
    Observable<QueryBLESavingResult> queryBLESavingAction(String url, QuerySavingModeRequest request);

    // 上传蓝牙节能模式
    Observable<SimpleResult> upLoadBLESavingAction(String url, UpBLESavingModeRequest request);

    //上传push token
    Observable<SimpleResult> pushTokenSetAction(String url, PushTokenRequest request);


    // 设置通知
    Observable<SimpleResult> notifySetAction(String url, NotifySetRequest request);

    // 修改访客权限
    Observable<SimpleResult> modifyVisitorPermisAction(String url, ModifyVisitorPermisRequest request);

    // 修改蓝牙密钥权限
    Observable<SimpleResult> modifyBluKeyPermisAction(String url, ModifyBluKeyPermisRequest request);


    // 获取设备告警记录
    Observable<GetWarnRecordsResult> getDeviceWarnRecordsAction(String url, GetDeviceWarnRecordsRequest request);

    /**
     * Returns only a SimpleResult, so the caller gets back whatever that type carries and no
     * further data. The request type UserDeleteRequest is used by this method alone.
     */
    Observable<SimpleResult> userDeleteAction(String url, UserDeleteRequest request);

    /**
     * Returns a SimpleResult and takes an AutoOpenSetRequest that no other method here uses. Any
     * state this call changes has to be read back through some other call, since the result holds
     * nothing beyond SimpleResult.
     */
    Observable<SimpleResult> autoOpenSetAction(String url, AutoOpenSetRequest request);

    // 获取通知列表
    Observable<NotifyListResult> notifyListAction(String url, NotifyListRequest request);

    /**
     * Shares GetWarnRecordsResult with getDeviceWarnRecordsAction but takes its own
     * GetWarnRecordsRequest. Code that reads the result has to accept the response of both calls,
     * and a change to that result type affects both.
     */
    Observable<GetWarnRecordsResult> getWarnRecordsAction(String url, GetWarnRecordsRequest request);

    /**
     * Returns a SimpleResult. Its request type SpaceSetRequest is separate from SpaceInfoRequest,
     * which spaceInfoAction uses to read back a SpaceInfoResult.
     */
    Observable<SimpleResult> spaceSetAction(String url, SpaceSetRequest request);


    // 上报广告点击
    Observable<SimpleResult> upClickAdAction(String url, UpClickAdRequest request);

    // 上报卡状态
    Observable<SimpleResult> cardStatusUpAction(String url, CardStatusRequest request);

    /**
     * Has the same shape as cardStatusUpAction: a status request in, a SimpleResult back. It uses
     * FingerStatusRequest rather than CardStatusRequest, so the two cannot be swapped at a call
     * site.
     */
    Observable<SimpleResult> fingerStatusUpAction(String url, FingerStatusRequest request);
}

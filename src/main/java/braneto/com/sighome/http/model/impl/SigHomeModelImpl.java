package braneto.com.sighome.http.model.impl;

import rx.Observable;

import braneto.com.sighome.http.model.PublicModel;
import braneto.com.sighome.http.model.SigHomeModel;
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
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.service.SigHomeService;

/**
 * Model,对于的数据获取接口实现类
 */
public class SigHomeModelImpl extends RetrofitHelper<SigHomeService> implements SigHomeModel {

    /**
     * Both fields are static but are assigned only in the constructor, so at least one
     * SigHomeModelImpl must be built before any method here runs; until then every call finds a
     * null reference. Each new instance also replaces both references for every existing instance,
     * so all instances share whatever the most recent construction created.
     */
    static SigHomeService userService;
    /**
     * Only three calls go through publicModel instead of userService: addressListsAction,
     * checkAppVersionAction and getStartPageAction. Every other method uses userService.
     */
    static PublicModel publicModel;

    /**
     * Creates the SigHomeService proxy through the inherited getRetrofit and a new
     * PublicModelImpl. Nothing guards against a second construction, so building another instance
     * just replaces the two shared references.
     */
    public SigHomeModelImpl() {

        // getRetrofit comes from the RetrofitHelper superclass, which is typed on SigHomeService.
        // Every userService call below depends on what this returns.
        userService = getRetrofit(SigHomeService.class);
        publicModel = new PublicModelImpl();
    }

    /**
     * Every method below passes the method string and the body on unchanged and returns the
     * Observable it gets back. No subscription, scheduler, retry, error mapping or null check is
     * added here, so threading, error handling and validation of both arguments are up to the
     * caller.
     */
    @Override
    public Observable<ResetDeviceResult> resetDeviceAction(String method, ResetDeviceRequest body) {
        return userService.resetDeviceAction(method, body);
    }

    @Override
    public Observable<SimpleResult> upClickAdAction(String method, UpClickAdRequest body) {
        return userService.upClickAdAction(method, body);
    }

    @Override
    public Observable<CloudTimeResult> cloudTimeAction(String method, CloudTimeRequest body) {
        return userService.cloudTimeAction(method, body);
    }

    /**
     * This goes to publicModel, not userService, so it behaves however PublicModelImpl behaves.
     * This class calls no SigHomeService method for address lists.
     */
    @Override
    public Observable<AddressListResult> addressListsAction(String method, AddressListRequest body) {
        return publicModel.addressListsAction(method, body);
    }

    @Override
    public Observable<LockModeResult> lockModeAction(String method, LockModeRequest body) {
        return userService.cardStatusUpAction(method, body);
    }

    @Override
    public Observable<SimpleResult> cardStatusUpAction(String method, CardStatusRequest body) {
        return userService.cardStatusUpAction(method, body);
    }

    @Override
    public Observable<SimpleResult> cardNumUpAction(String method, CardNumUpRequest body) {
        return userService.cardNumUpAction(method, body);
    }

    @Override
    public Observable<SimpleResult> remoteModifyICAction(String method, RemoteModifyIcRequest body) {
        return userService.remoteModifyICAction(method, body);
    }

    /**
     * The face call takes RemoteModifyIcRequest, the same body type as remoteModifyICAction, and
     * only the service method differs. Any change to that request class affects both calls.
     */
    @Override
    public Observable<SimpleResult> remoteModifyFaceAction(String method, RemoteModifyIcRequest body) {
        return userService.remoteModifyFaceAction(method, body);
    }

    @Override
    public Observable<SimpleResult> remoteModifyFingerAction(String method, RemoteModifyFingerRequest body) {
        return userService.remoteModifyFingerAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyICCardAction(String method, ModifyICCardRequest body) {
        return userService.modifyICCardAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyNumCodeAction(String method, ModifyCodeTimeRequest body) {
        return userService.modifyNumCodeAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyFingerAction(String method, ModifyFingerRequest body) {
        return userService.modifyFingerAction(method, body);
    }

    @Override
    public Observable<SimpleResult> synRecordAction(String method, SynRecordRequest body) {
        return userService.synRecordAction(method, body);
    }

    @Override
    public Observable<LoginResult> loginAction(String method, LoginRequest body) {
        return userService.loginAction(method, body);
    }

    @Override
    public Observable<DeviceInitResult> deviceInitAction(String method, DeviceInitRequest body) {
        return userService.deviceInitAction(method, body);
    }

    @Override
    public Observable<BindDeviceResult> bindDeviceAction(String method, BindDeviceRequest body) {
        return userService.bindDeviceAction(method, body);
    }

    /**
     * The service method is called unBindDeviceAction, not unBindAction. Search by that name when
     * following this call.
     */
    @Override
    public Observable<UnBindResult> unBindAction(String method, UnBindRequest body) {
        return userService.unBindDeviceAction(method, body);
    }

    @Override
    public Observable<SimpleResult> checkPhoneNumAction(String method, CheckPhoneNumRequest body) {
        return userService.checkPhoneNumAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setDeviceInfoAction(String method, SetDeviceInfoRequest body) {
        return userService.setDeviceInfoAction(method, body);
    }

    @Override
    public Observable<DevicesListResult> devicesListAction(String method, DevicesListRequest body) {
        return userService.devicesListAction(method, body);
    }

    @Override
    public Observable<SimpleResult> cancelShareKeyAction(String method, CancelShareKeyRequest body) {
        return userService.cancelShareKeyAction(method, body);
    }

    /**
     * ResetBlurtoothKeyRequest is the class name as spelled. The service method keeps the name
     * resetBluKeyAction.
     */
    @Override
    public Observable<ResetBluKeyResult> resetBluKeyAction(String method, ResetBlurtoothKeyRequest body) {
        return userService.resetBluKeyAction(method, body);
    }

    @Override
    public Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String method, ResetedBluKeyNotifyRequest body) {
        return userService.resetedBluKeyNotifyAction(method, body);
    }

    @Override
    public Observable<GetBluKeysResult> getBluKeysAction(String method, GetBluKeysRequest body) {
        return userService.getBluKeysAction(method, body);
    }

    @Override
    public Observable<GetVisitorsResult> getVisitorsAction(String method, GetVisitorsRequest body) {
        return userService.getVisitorsAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyBluKeyPermisAction(String method, ModifyBluKeyPermisRequest body) {
        return userService.modifyBluKeyPermisAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyVisitorPermisAction(String method, ModifyVisitorPermisRequest body) {
        return userService.modifyVisitorPermisAction(method, body);
    }

    @Override
    public Observable<SimpleResult> upOpenRecordAction(String method, UpOpenRecordRequest body) {
        return userService.upOpenRecordAction(method, body);
    }

    @Override
    public Observable<SimpleResult> autoOpenSetAction(String method, AutoOpenSetRequest body) {
        return userService.autoOpenSetAction(method, body);
    }

    @Override
    public Observable<NumCodeResult> numCodeAction(String method, NumCodeRequest body) {
        return userService.numCodeAction(method, body);
    }

    @Override
    public Observable<GateOpenRecordsResult> getOpenRecordsAction(String method, GateOpenRecordsRequest body) {
        return userService.getOpenRecordsAction(method, body);
    }

    @Override
    public Observable<GetWarnRecordsResult> getWarnRecordsAction(String method, GetWarnRecordsRequest body) {
        return userService.getWarnRecordsAction(method, body);
    }

    @Override
    public Observable<GetWarnRecordsResult> getDeviceWarnRecordsAction(String method, GetDeviceWarnRecordsRequest body) {
        return userService.getWarnRecordsAction(method, body);
    }

    @Override
    public Observable<GateLockStatusResult> getLockStatusAction(String method, GateLockStatusRequest body) {
        return userService.getLockStatusAction(method, body);
    }

    /**
     * This takes the same GateLockStatusRequest as getLockStatusAction but returns
     * WSLockStatusResult and calls a separate service method.
     */
    @Override
    public Observable<WSLockStatusResult> getWSLockDetail(String method, GateLockStatusRequest body) {
        return userService.getWSLockDetail(method, body);
    }

    @Override
    public Observable<SimpleResult> pushTokenSetAction(String method, PushTokenRequest body) {
        return userService.pushTokenSetAction(method, body);
    }

    @Override
    public Observable<VerCodeResult> verCodeAction(String method, VerCodeRequest body) {
        return userService.verCodeAction(method, body);
    }

    @Override
    public Observable<SimpleResult> validateVerCodeAction(String method, ValidateVerCodeRequest body) {
        return userService.validateVerCodeAction(method, body);
    }

    @Override
    public Observable<SimpleResult> registerUserAction(String method, RegisterUserRequest body) {
        return userService.registerUserAction(method, body);
    }

    @Override
    public Observable<SimpleResult> resetPassAction(String method, ResetPassRequest body) {
        return userService.resetPassAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setUsernameAction(String method, SetUsernameRequest body) {
        return userService.setUsernameAction(method, body);
    }

    @Override
    public Observable<ValidePassResult> valitePasswdAction(String method, ValitePasswdRequest body) {
        return userService.valitePasswdAction(method, body);
    }

    @Override
    public Observable<ModifyPassResult> modifyPassAction(String method, ModifyPassRequest body) {
        return userService.modifyPassAction(method, body);
    }

    @Override
    public Observable<SimpleResult> changePortraitAction(String method, ChangePortraitRequest body) {
        return userService.changePortraitAction(method, body);
    }

    @Override
    public Observable<GetPortraitResult> getPortraitAction(String method, GetPortraitRequest body) {
        return userService.getPortraitAction(method, body);
    }

    @Override
    public Observable<DeviceDetailsResult> getDeviceDetailsAction(String method, DeviceDetailsRequest body) {
        return userService.getDeviceDetailsAction(method, body);
    }

    @Override
    public Observable<QueryPlaceResult> queryPlaceAction(String method, QueryPlaceRequest body) {
        return userService.queryPlaceAction(method, body);
    }

    @Override
    public Observable<CreateHomePlaceResult> createHomePlaceAction(String method, CreateHomePlaceRequest body) {
        return userService.createHomePlaceAction(method, body);
    }

    /**
     * The modify, delete and move place calls return BaseResult, not SimpleResult like most other
     * write calls here. Callers must handle that type.
     */
    @Override
    public Observable<BaseResult> modifyHomePlaceAction(String method, ModifyHomePlaceRequest body) {
        return userService.modifyHomePlaceAction(method, body);
    }

    @Override
    public Observable<BaseResult> deleteHomePlaceAction(String method, DeleteHomePlaceRequest body) {
        return userService.deleteHomePlaceAction(method, body);
    }

    @Override
    public Observable<BaseResult> moveDeviceAction(String method, MoveDeviceRequest body) {
        return userService.moveDeviceAction(method, body);
    }

    @Override
    public Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String method, DownBluetoothKeysRequest body) {
        return userService.downBluetoothKeysAction(method, body);
    }

    /**
     * Sharing goes through AdminShareBluetoothKeyRequest and returns ShareBlueKeyResult. The
     * interface name says Keys while the request type says Key.
     */
    @Override
    public Observable<ShareBlueKeyResult> shareBlueKeysAction(String method, AdminShareBluetoothKeyRequest body) {
        return userService.shareBlueKeysAction(method, body);
    }

    /**
     * AmmeterTimingGetRequeset is the class name as spelled.
     */
    @Override
    public Observable<AmmeterTimingGetResult> ammeterTimingGetAction(String method, AmmeterTimingGetRequeset body) {
        return userService.ammeterTimingGetAction(method, body);
    }

    @Override
    public Observable<SimpleResult> ammeterChongzhiAction(String method, AmmeterchongzhiRequest body) {
        return userService.ammeterChongzhiAction(method, body);
    }

    @Override
    public Observable<ChaoyiChongzhiResult> chaoyiChongzhiAction(String method, ChaoyiChongzhiRequest body) {
        return userService.chaoyiChongzhiAction(method, body);
    }

    @Override
    public Observable<AmeterYueResult> ammeterYueAction(String method, AmeterYueRequest body) {
        return userService.ammeterYueAction(method, body);
    }

    @Override
    public Observable<AmmeterDetailsResult> ammeterDetailsAction(String method, AmmeterDetailsRequest body) {
        return userService.ammeterDetailsAction(method, body);
    }

    @Override
    public Observable<SimpleResult> ammeterSwitchAction(String method, AmmeterSwitchRequest body) {
        return userService.ammeterSwitchAction(method, body);
    }

    @Override
    public Observable<BindAmmeterResult> bindAmmeterAction(String method, BindAmmeterRequest body) {
        return userService.bindAmmeterAction(method, body);
    }

    /**
     * The service method is ammeterHisDataAction, without the get prefix used by this interface
     * method.
     */
    @Override
    public Observable<AmmeterHisDataResult> getAmmeterHisDataAction(String method, AmmeterHisDataRequest body) {
        return userService.ammeterHisDataAction(method, body);
    }

    @Override
    public Observable<SimpleResult> unBindAmmeterAction(String method, UnBindAmmeterRequest body) {
        return userService.unBindAmmeterAction(method, body);
    }

    @Override
    public Observable<DevUserListResult> devUserListAction(String method, DevUserListRequest body) {
        return userService.devUserListAction(method, body);
    }

    @Override
    public Observable<DevUserAddResult> devUserAddAction(String method, DevUserAddRequest body) {
        return userService.devUserAddAction(method, body);
    }

    @Override
    public Observable<SimpleResult> devUserCancelAction(String method, DevUserCancelRequest body) {
        return userService.devUserCancelAction(method, body);
    }

    @Override
    public Observable<BindConditionResult> bindConditionAction(String method, BindConditionRequest body) {
        return userService.bindConditionAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyLicenseAction(String method, ModifyLicenseRequest body) {
        return userService.modifyLicenseAction(method, body);
    }

    @Override
    public Observable<SimpleResult> shareLockBleAction(String method, ShareLockBleKeyRequest body) {
        return userService.shareLockBleAction(method, body);
    }

    @Override
    public Observable<SimpleResult> cancelLockBleAction(String method, CancelLockBleKeyRequest body) {
        return userService.cancelLockBleAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyLockBleAction(String method, ModifyLockBleKeyRequest body) {
        return userService.modifyLockBleAction(method, body);
    }

    @Override
    public Observable<GateWayDeviceResult> gateWayDeviceAction(String method, GateWayDeviceRequest body) {
        return userService.gateWayDeviceAction(method, body);
    }

    @Override
    public Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String method, ResetLockBleKeyRequest body) {
        return userService.resetLockBleKeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> remoteLockAction(String method, RemoteLockRequest body) {
        return userService.remoteLockAction(method, body);
    }

    @Override
    public Observable<GetHardwareVersionResult> getVersionAction(String method, GetHardwareVersionRequest body) {
        return userService.getVersionAction(method, body);
    }

    @Override
    public Observable<ReportLocationResult> reportLocationAction(String method, ReportLocationRequest body) {
        return userService.reportLocationAction(method, body);
    }

    /**
     * "Set" here maps to addAmmeterTimeRuleAction on the service, so each call asks for a new rule
     * rather than overwriting one. The modify and delete methods below map to
     * modifyAmmeterTimeRuleAction and deleteAmmeterTimeRuleAction.
     */
    @Override
    public Observable<SimpleResult> setAmmeterTimingAction(String method, SetAmmeterTimingRequest body) {
        return userService.addAmmeterTimeRuleAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyAmmeterTimingAction(String method, ModifyAmmeterTimingRequest body) {
        return userService.modifyAmmeterTimeRuleAction(method, body);
    }

    @Override
    public Observable<SimpleResult> deleteAmmeterTimingAction(String method, DeleteAmmeterTimingRequest body) {
        return userService.deleteAmmeterTimeRuleAction(method, body);
    }

    /**
     * The version check goes through publicModel, not userService.
     */
    @Override
    public Observable<AppVersionResult> checkAppVersionAction(String method, AppVersionRequest body) {
        return publicModel.checkAppVersionAction(method, body);
    }

    @Override
    public Observable<GetWaterNumResult> getWaterNumAction(String method, GetWaterNumRequest body) {
        return userService.getWaterNumAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setWaterStateAction(String method, SetWaterStateRequest body) {
        // The service method starts with a capital S (SetWaterStateAction). Renaming it means
        // changing the SigHomeService declaration too.
        return userService.SetWaterStateAction(method, body);
    }

    @Override
    public Observable<SimpleResult> otaResultAction(String method, OTASuccessRequest body) {
        return userService.otaResultAction(method, body);
    }

    @Override
    public Observable<GetWaterRecordsResult> getWaterRecordsAction(String method, GetWaterRecordsRequest body) {
        return userService.getWaterRecordsAction(method, body);
    }

    @Override
    public Observable<AddCodeKeyResult> addCodeKeyAction(String method, AddCodeKeyRequest body) {
        return userService.addCodeKeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> deleteCodeKeyAction(String method, DeleteCodeKeyRequest body) {
        return userService.deleteCodeKeyAction(method, body);
    }

    @Override
    public Observable<CheckCodeKeyResult> checkCodeKeyAction(String method, CheckCodeKeyRequest body) {
        return userService.checkCodeKeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> addNetLockCodekeyAction(String method, AddNetLockCodeKeyRequest body) {
        return userService.addNetLockCodekeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyNetLockCodekeyAction(String method, ModifyNetLockCodeKeyRequest body) {
        return userService.modifyNetLockCodekeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> deleteNetLockCodekeyAction(String method, DeleteNetLockCodeRequest body) {
        return userService.deleteNetLockCodekeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> modifyNetCodeValueAction(String method, ModifyNetCodeValueRequest body) {
        return userService.modifyNetCodeValueAction(method, body);
    }

    @Override
    public Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String method, DeviceNeedRomoteUpdateRequest body) {
        return userService.queryNeedUpdateDeviceAction(method, body);
    }

    @Override
    public Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String method, NotifyDeviceUpdateRequest body) {
        return userService.notifyDeviceUpdateAction(method, body);
    }

    @Override
    public Observable<ResetAesResult> resetNetLockAESAction(String method, ResetAesRequest body) {
        return userService.resetNetLockAESAction(method, body);
    }

    @Override
    public Observable<DeviceRomoteUpStatusResult> remoteUpStatusAction(String method, DeviceRomoteUpStatusRequest body) {
        return userService.remoteUpStatusAction(method, body);
    }

    /**
     * The start page request goes through publicModel, not userService.
     */
    @Override
    public Observable<GetStartPageResult> getStartPageAction(String method, GetStartPageRequest body) {
        return publicModel.getStartPageAction(method, body);
    }

    @Override
    public Observable<SimpleResult> portkeyAddNewKeyAction(String method, PortKeyAddNKRequest body) {
        return userService.portkeyAddNewKeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> portkeyDeleteKeyAction(String method, PortKeyDeleteKeyRequest body) {
        return userService.portkeyDeleteKeyAction(method, body);
    }

    @Override
    public Observable<SimpleResult> portkeyLostAction(String method, PortKeyLostRequest body) {
        return userService.portkeyLostAction(method, body);
    }

    @Override
    public Observable<SimpleResult> portkeyBlackUploadAction(String method, PortkeyBlackUploadRequest body) {
        return userService.portkeyBlackUploadAction(method, body);
    }

    @Override
    public Observable<PortkeyListResult> portkeyListAction(String method, PortkeyListRequest body) {
        return userService.portkeyListAction(method, body);
    }

    @Override
    public Observable<SimpleResult> portkeySetNameAction(String method, PortableKeySetNameRequest body) {
        return userService.portkeySetNameAction(method, body);
    }

    @Override
    public Observable<PortkeyChildkeyListResult> portkeyChildkeyListAction(String method, PortkeyChildkeyListRequest body) {
        return userService.portkeyChildkeyListAction(method, body);
    }

    @Override
    public Observable<SimpleResult> netLockSavingModeSetAction(String method, NetLockSavingModeRequest body) {
        return userService.netLockSavingModeSetAction(method, body);
    }

    @Override
    public Observable<SimpleResult> notifyCodeSuccessAction(String method, NotifyCodeSuccessRequest body) {
        return userService.notifyCodeSuccessAction(method, body);
    }

    @Override
    public Observable<SimpleResult> upLoadBLESavingAction(String method, UpBLESavingModeRequest body) {
        return userService.upLoadBLESavingAction(method, body);
    }

    @Override
    public Observable<QueryBLESavingResult> queryBLESavingAction(String method, QuerySavingModeRequest body) {
        return userService.queryBLESavingAction(method, body);
    }

    @Override
    public Observable<CheckPortkeyVersionResult> checkPortkeyVerAction(String method, CheckPortkeyVersionRequest body) {
        return userService.checkPortkeyVerAction(method, body);
    }

    @Override
    public Observable<SimpleResult> upPortkeyVerAction(String method, UpPortkeyVersionRequest body) {
        return userService.upPortkeyVerAction(method, body);
    }

    @Override
    public Observable<SimpleResult> checkPortkeyBlack(String method, CheckPortkeyBlackRequest body) {
        return userService.checkPortkeyBlack(method, body);
    }

    @Override
    public Observable<ChangeOfflineResult> changeLockModeAction(String method, ChangeOfflineRequest body) {
        return userService.changeLockModeAction(method, body);
    }

    @Override
    public Observable<SimpleResult> onceCodeAction(String method, OnceCodeRequest body) {
        return userService.onceCodeAction(method, body);
    }

    @Override
    public Observable<NotifyListResult> notifyListAction(String method, NotifyListRequest body) {
        return userService.notifyListAction(method, body);
    }

    @Override
    public Observable<SimpleResult> notifySetAction(String method, NotifySetRequest body) {
        return userService.notifySetAction(method, body);
    }

    @Override
    public Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String method, GetOpenTimeRequest body) {
        return userService.getOpenTimeStatusAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setOpenTimeStatusAction(String method, SetOpenTimeRequest body) {
        return userService.setOpenTimeStatusAction(method, body);
    }

    @Override
    public Observable<FingerAddResult> fingerAddAction(String method, FingerAddRequest body) {
        return userService.fingerAddAction(method, body);
    }

    @Override
    public Observable<SimpleResult> fingerDeleteAction(String method, FingerDeleteRequest body) {
        return userService.fingerDeleteAction(method, body);
    }

    @Override
    public Observable<ICCardAddResult> addICCardAction(String method, ICCardAddRequest body) {
        return userService.addICCardAction(method, body);
    }

    /**
     * Adding a face reuses ICCardAddRequest and ICCardAddResult from the IC card calls, so a
     * change to either class affects both add calls.
     */
    @Override
    public Observable<ICCardAddResult> addFaceAction(String method, ICCardAddRequest body) {
        return userService.addFaceAction(method, body);
    }

    @Override
    public Observable<SimpleResult> deleteICCardAction(String method, ICCardDeleteRequest body) {
        return userService.deleteICCardAction(method, body);
    }

    /**
     * Deleting a face reuses ICCardDeleteRequest, the body type of deleteICCardAction.
     */
    @Override
    public Observable<SimpleResult> deleteFaceAction(String method, ICCardDeleteRequest body) {
        return userService.deleteFaceAction(method, body);
    }

    @Override
    public Observable<GetUseridResult> getUseridAction(String method, GetUseridRequest body) {
        return userService.getUseridAction(method, body);
    }

    @Override
    public Observable<ICCardRecordResult> getICCardRecordAction(String method, ICCardRecordRequest body) {
        return userService.getICCardRecordAction(method, body);
    }

    /**
     * Face records reuse ICCardRecordRequest and ICCardRecordResult, so both record calls parse
     * into the same result class.
     */
    @Override
    public Observable<ICCardRecordResult> getFaceRecordAction(String method, ICCardRecordRequest body) {
        return userService.getFaceRecordAction(method, body);
    }

    @Override
    public Observable<FingerRecordResult> getFingerRecordAction(String method, FingerRecordRequest body) {
        return userService.getFingerRecordAction(method, body);
    }

    @Override
    public Observable<SimpleResult> userDeleteAction(String method, UserDeleteRequest body) {
        return userService.userDeleteAction(method, body);
    }

    @Override
    public Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String method, QueryOnceKeyRecordsRequest body) {
        return userService.queryOnceKeyRecordAction(method, body);
    }

    @Override
    public Observable<FingerDataResult> getFingerDataAction(String method, FingerDataRequest body) {
        return userService.getFingerDataAction(method, body);
    }

    @Override
    public Observable<SimpleResult> fingerStatusUpAction(String method, FingerStatusRequest body) {
        return userService.fingerStatusUpAction(method, body);
    }

    @Override
    public Observable<QueryKeyResult> queryKeyAction(String method, QueryKeyRequest body) {
        return userService.queryKeyAction(method, body);
    }

    @Override
    public Observable<QueryPurpleDeleteKeyResult> purpleDeleteQueryAction(String method, PurpleLockDeleteQueryRequest body) {
        return userService.purpleDeleteQueryAction(method, body);
    }

    @Override
    public Observable<SimpleResult> feeModeAction(String method, FeeModeRequest body) {
        return userService.feeModeAction(method, body);
    }

    @Override
    public Observable<SimpleResult> alarmSetAction(String method, AlarmSetRequest body) {
        return userService.alarmSetAction(method, body);
    }

    @Override
    public Observable<AlarmStatusResult> alarmStatusAction(String method, AlarmStatusRequest body) {
        return userService.alarmStatusAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setAddressAction(String method, AddressSetRequest body) {
        return userService.setAddressAction(method, body);
    }

    @Override
    public Observable<AmmeterTypeResult> ammeterTypeAction(String method, AmmeterTypeRequest body) {
        return userService.ammeterTypeAction(method, body);
    }

    /**
     * The capital C matches both SigHomeModel (this is an override) and SigHomeService. A rename
     * has to change all three together.
     */
    @Override
    public Observable<SimpleResult> CancelSendMessagesAction(String method, CancelMessageRequest body) {
        return userService.CancelSendMessagesAction(method, body);
    }

    @Override
    public Observable<UnSendMessagesResult> unSendMessagesAction(String method, UnSendMessagesRequest body) {
        return userService.unSendMessagesAction(method, body);
    }

    @Override
    public Observable<SimpleResult> initNBLockAction(String method, InitNBLockRequest body) {
        return userService.initNBLockAction(method, body);
    }

    @Override
    public Observable<SimpleResult> setOpenmodeAction(String method, SetOpenModeRequest body) {
        return userService.setOpenmodeAction(method, body);
    }

    @Override
    public Observable<SwitchInfoResult> switchInfoAction(String method, SwitchInfoRequest body) {
        return userService.switchInfoAction(method, body);
    }

    @Override
    public Observable<SpaceInfoResult> spaceInfoAction(String method, SpaceInfoRequest body) {
        return userService.spaceInfoAction(method, body);
    }

    @Override
    public Observable<SimpleResult> spaceSetAction(String method, SpaceSetRequest body) {
        return userService.spaceSetAction(method, body);
    }

    @Override
    public Observable<SimpleResult> cancellationAction(String method, CancellationRequest body) {
        return userService.cancellationAction(method, body);
    }

}

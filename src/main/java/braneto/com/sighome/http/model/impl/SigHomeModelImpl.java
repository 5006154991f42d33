/*
 * Implements the SigHomeModel interface as a thin facade over two backends: a SigHomeService
 * instance obtained from the inherited getRetrofit, and a PublicModelImpl. Each interface method
 * is a single return statement that hands its md5 header and request body to one of these backends
 * and returns the resulting Observable unchanged. Only addressListsAction, checkAppVersionAction
 * and getStartPageAction go to publicModel; every other method goes to userService. Both backends
 * live in static fields that the constructor assigns, so at least one instance must be constructed
 * before any method runs. All instances share whichever backends the most recent construction
 * installed.
 */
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
     * Static, so one reference is shared by every instance and by all methods that route to the
     * service. It stays null until the first constructor call, so calling a service-backed method
     * before then throws NullPointerException. Each later construction replaces it for existing
     * instances too.
     */
    static SigHomeService userService;
    /**
     * Backend for the three calls this class does not send through userService. Like userService
     * it is static, so it is null before the first construction and replaced by each new
     * instance's PublicModelImpl.
     */
    static PublicModel publicModel;

    /**
     * The only place the two static backends are set. Both assignments must finish before any
     * interface method is used. Creating a second instance rebinds the shared fields under any
     * instance already in use, and nothing here synchronizes that.
     */
    public SigHomeModelImpl() {

        // The class literal passed here matches the RetrofitHelper type parameter, so the returned
        // object can be stored as SigHomeService without a cast.
        userService = getRetrofit(SigHomeService.class);
        // A fresh PublicModelImpl is created on every construction, not reused, so the previous
        // one is dropped once the static field is overwritten.
        publicModel = new PublicModelImpl();
    }

    /**
     * Every method below passes the md5 header and the body on unchanged and returns the
     * Observable it gets back. No subscription, scheduler, retry, error mapping or null check is
     * added here, so threading, error handling and validation of both arguments are up to the
     * caller.
     */
    @Override
    public Observable<ResetDeviceResult> resetDeviceAction(String md5, ResetDeviceRequest body) {
        // The result type ResetDeviceResult and the request type are fixed by SigHomeModel through
        // the @Override. Changing either one means changing the interface and the SigHomeService
        // method together, or this line no longer compiles.
        return userService.resetDeviceAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> upClickAdAction(String md5, UpClickAdRequest body) {
        // SimpleResult is the generic result type shared by many write-style calls in this class.
        // Nothing in the returned type shows which endpoint produced a given response.
        return userService.upClickAdAction(md5, body);
    }

    @Override
    public Observable<CloudTimeResult> cloudTimeAction(String md5, CloudTimeRequest body) {
        // Same method name on the service, so the service method must accept a CloudTimeRequest
        // and return Observable of CloudTimeResult for this to compile.
        return userService.cloudTimeAction(md5, body);
    }

    @Override
    public Observable<AddressListResult> addressListsAction(String md5, AddressListRequest body) {
        // Goes to publicModel, not userService. The request travels through PublicModelImpl and
        // whatever backend it uses, so changes to SigHomeService have no effect on this call.
        return publicModel.addressListsAction(md5, body);
    }

    @Override
    public Observable<LockModeResult> lockModeAction(String md5, LockModeRequest body) {
        return userService.cardStatusUpAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> cardStatusUpAction(String md5, CardStatusRequest body) {
        // CardStatusRequest maps to the service method of the same name. The reply is only a
        // SimpleResult, so no card data comes back through this call.
        return userService.cardStatusUpAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> cardNumUpAction(String md5, CardNumUpRequest body) {
        // Uploads with CardNumUpRequest through the service method of the same name and gets back
        // only the generic SimpleResult.
        return userService.cardNumUpAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> remoteModifyICAction(String md5, RemoteModifyIcRequest body) {
        // Takes a RemoteModifyIcRequest, the same request type that remoteModifyFaceAction below
        // sends to a different service method.
        return userService.remoteModifyICAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> remoteModifyFaceAction(String md5, RemoteModifyIcRequest body) {
        // Shares RemoteModifyIcRequest with remoteModifyICAction. The two calls differ only in the
        // service method they reach, so any field added to that request type affects both calls.
        return userService.remoteModifyFaceAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> remoteModifyFingerAction(String md5, RemoteModifyFingerRequest body) {
        // Unlike the IC card and face variants above, the finger variant has its own request type,
        // RemoteModifyFingerRequest.
        return userService.remoteModifyFingerAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyICCardAction(String md5, ModifyICCardRequest body) {
        // Local IC card change through ModifyICCardRequest, separate from the remote variant at
        // remoteModifyICAction, which uses RemoteModifyIcRequest.
        return userService.modifyICCardAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyNumCodeAction(String md5, ModifyCodeTimeRequest body) {
        // The method name speaks of a num code while the request type is ModifyCodeTimeRequest.
        // The interface and the service both pair these two, so renaming one side means renaming
        // the other.
        return userService.modifyNumCodeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyFingerAction(String md5, ModifyFingerRequest body) {
        // ModifyFingerRequest goes to the service method of the same name. The remote variant
        // above uses a different request class.
        return userService.modifyFingerAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> synRecordAction(String md5, SynRecordRequest body) {
        // Sync request through SynRecordRequest, answered with the generic SimpleResult.
        return userService.synRecordAction(md5, body);
    }

    @Override
    public Observable<LoginResult> loginAction(String md5, LoginRequest body) {
        // Login goes straight to the service with no local caching or session handling here.
        // Whatever the caller does with LoginResult happens outside this class.
        return userService.loginAction(md5, body);
    }

    @Override
    public Observable<DeviceInitResult> deviceInitAction(String md5, DeviceInitRequest body) {
        // DeviceInitRequest maps to the service method of the same name, with a typed
        // DeviceInitResult.
        return userService.deviceInitAction(md5, body);
    }

    @Override
    public Observable<BindDeviceResult> bindDeviceAction(String md5, BindDeviceRequest body) {
        // BindDeviceRequest maps to the service method of the same name, with a typed
        // BindDeviceResult.
        return userService.bindDeviceAction(md5, body);
    }

    @Override
    public Observable<UnBindResult> unBindAction(String md5, UnBindRequest body) {
        // The interface method is unBindAction but the service method is unBindDeviceAction. A
        // search for the interface name will not find the service declaration.
        return userService.unBindDeviceAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> checkPhoneNumAction(String md5, CheckPhoneNumRequest body) {
        // Phone number check with only a SimpleResult, so the outcome must be read from that
        // generic result.
        return userService.checkPhoneNumAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setDeviceInfoAction(String md5, SetDeviceInfoRequest body) {
        // Device info update through SetDeviceInfoRequest, replied to with SimpleResult.
        return userService.setDeviceInfoAction(md5, body);
    }

    @Override
    public Observable<DevicesListResult> devicesListAction(String md5, DevicesListRequest body) {
        // List query with a typed DevicesListResult, unlike the SimpleResult write calls around
        // it.
        return userService.devicesListAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> cancelShareKeyAction(String md5, CancelShareKeyRequest body) {
        // Cancelling a shared key through CancelShareKeyRequest returns only SimpleResult.
        return userService.cancelShareKeyAction(md5, body);
    }

    @Override
    public Observable<ResetBluKeyResult> resetBluKeyAction(String md5, ResetBlurtoothKeyRequest body) {
        // The request class ResetBlurtoothKeyRequest is paired with ResetBluKeyResult. The names
        // do not line up, so search by type when tracing this call.
        return userService.resetBluKeyAction(md5, body);
    }

    @Override
    public Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String md5, ResetedBluKeyNotifyRequest body) {
        // A distinct service call from resetBluKeyAction, with its own request and result types.
        // This class does not chain or order the two; any ordering belongs to the caller.
        return userService.resetedBluKeyNotifyAction(md5, body);
    }

    @Override
    public Observable<GetBluKeysResult> getBluKeysAction(String md5, GetBluKeysRequest body) {
        // GetBluKeysRequest returns a typed GetBluKeysResult from the service method of the same
        // name.
        return userService.getBluKeysAction(md5, body);
    }

    @Override
    public Observable<GetVisitorsResult> getVisitorsAction(String md5, GetVisitorsRequest body) {
        // GetVisitorsRequest returns a typed GetVisitorsResult.
        return userService.getVisitorsAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyBluKeyPermisAction(String md5, ModifyBluKeyPermisRequest body) {
        // Permission change for a Blu key, acknowledged only by SimpleResult.
        return userService.modifyBluKeyPermisAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyVisitorPermisAction(String md5, ModifyVisitorPermisRequest body) {
        // Visitor permission change through its own request type, separate from
        // modifyBluKeyPermisAction, also acknowledged by SimpleResult.
        return userService.modifyVisitorPermisAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> upOpenRecordAction(String md5, UpOpenRecordRequest body) {
        // Uploads an open record. The reply is only SimpleResult, so nothing is echoed back to
        // confirm what was stored.
        return userService.upOpenRecordAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> autoOpenSetAction(String md5, AutoOpenSetRequest body) {
        // AutoOpenSetRequest maps to the service method of the same name.
        return userService.autoOpenSetAction(md5, body);
    }

    @Override
    public Observable<NumCodeResult> numCodeAction(String md5, NumCodeRequest body) {
        // Returns a typed NumCodeResult, whereas modifyNumCodeAction above returns SimpleResult.
        return userService.numCodeAction(md5, body);
    }

    @Override
    public Observable<GateOpenRecordsResult> getOpenRecordsAction(String md5, GateOpenRecordsRequest body) {
        // The interface name getOpenRecordsAction takes a GateOpenRecordsRequest and returns
        // GateOpenRecordsResult, and the same name is used on the service.
        return userService.getOpenRecordsAction(md5, body);
    }

    @Override
    public Observable<GetWarnRecordsResult> getWarnRecordsAction(String md5, GetWarnRecordsRequest body) {
        // GetWarnRecordsRequest maps to the service method of the same name with
        // GetWarnRecordsResult.
        return userService.getWarnRecordsAction(md5, body);
    }

    @Override
    public Observable<GetWarnRecordsResult> getDeviceWarnRecordsAction(String md5, GetDeviceWarnRecordsRequest body) {
        // The service method name is getWarnRecordsAction even though this interface method is
        // getDeviceWarnRecordsAction. Java picks whichever service overload accepts a
        // GetDeviceWarnRecordsRequest. The reply has the same GetWarnRecordsResult type as the
        // general warn-record query.
        return userService.getWarnRecordsAction(md5, body);
    }

    @Override
    public Observable<GateLockStatusResult> getLockStatusAction(String md5, GateLockStatusRequest body) {
        // GateLockStatusRequest is also the request type of getWSLockDetail below. Here it yields
        // a GateLockStatusResult.
        return userService.getLockStatusAction(md5, body);
    }

    @Override
    public Observable<WSLockStatusResult> getWSLockDetail(String md5, GateLockStatusRequest body) {
        // Reuses GateLockStatusRequest from getLockStatusAction but reaches a different service
        // method and is typed WSLockStatusResult. Changes to that request class affect both calls.
        return userService.getWSLockDetail(md5, body);
    }

    @Override
    public Observable<SimpleResult> pushTokenSetAction(String md5, PushTokenRequest body) {
        // PushTokenRequest goes to the service unchanged. Any token formatting is the caller's
        // job.
        return userService.pushTokenSetAction(md5, body);
    }

    @Override
    public Observable<VerCodeResult> verCodeAction(String md5, VerCodeRequest body) {
        // Requests a verification code and gets a typed VerCodeResult back, unlike the validate,
        // register and reset calls below, which only return SimpleResult.
        return userService.verCodeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> validateVerCodeAction(String md5, ValidateVerCodeRequest body) {
        // ValidateVerCodeRequest maps to the service method of the same name, acknowledged by
        // SimpleResult.
        return userService.validateVerCodeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> registerUserAction(String md5, RegisterUserRequest body) {
        // Registration returns only SimpleResult, so no login data comes back from this call;
        // loginAction is a separate request.
        return userService.registerUserAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> resetPassAction(String md5, ResetPassRequest body) {
        // ResetPassRequest maps to the service method of the same name.
        return userService.resetPassAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setUsernameAction(String md5, SetUsernameRequest body) {
        // SetUsernameRequest is acknowledged by the generic SimpleResult.
        return userService.setUsernameAction(md5, body);
    }

    @Override
    public Observable<ValidePassResult> valitePasswdAction(String md5, ValitePasswdRequest body) {
        // The interface and service both use the name valitePasswdAction, and the reply type is
        // ValidePassResult.
        return userService.valitePasswdAction(md5, body);
    }

    @Override
    public Observable<ModifyPassResult> modifyPassAction(String md5, ModifyPassRequest body) {
        // ModifyPassRequest returns a typed ModifyPassResult rather than SimpleResult.
        return userService.modifyPassAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> changePortraitAction(String md5, ChangePortraitRequest body) {
        // Portrait change is acknowledged by SimpleResult, while getPortraitAction below reads the
        // portrait back with a typed result.
        return userService.changePortraitAction(md5, body);
    }

    @Override
    public Observable<GetPortraitResult> getPortraitAction(String md5, GetPortraitRequest body) {
        // GetPortraitRequest maps to the service method of the same name with GetPortraitResult.
        return userService.getPortraitAction(md5, body);
    }

    @Override
    public Observable<DeviceDetailsResult> getDeviceDetailsAction(String md5, DeviceDetailsRequest body) {
        // DeviceDetailsRequest maps to the service method of the same name with
        // DeviceDetailsResult.
        return userService.getDeviceDetailsAction(md5, body);
    }

    @Override
    public Observable<QueryPlaceResult> queryPlaceAction(String md5, QueryPlaceRequest body) {
        // QueryPlaceRequest maps to the service method of the same name with QueryPlaceResult.
        return userService.queryPlaceAction(md5, body);
    }

    @Override
    public Observable<CreateHomePlaceResult> createHomePlaceAction(String md5, CreateHomePlaceRequest body) {
        // Creating a home place returns a typed CreateHomePlaceResult, whereas modify and delete
        // below return BaseResult.
        return userService.createHomePlaceAction(md5, body);
    }

    @Override
    public Observable<BaseResult> modifyHomePlaceAction(String md5, ModifyHomePlaceRequest body) {
        // Returns BaseResult rather than SimpleResult, so callers only have the base result type
        // to work with for this call.
        return userService.modifyHomePlaceAction(md5, body);
    }

    @Override
    public Observable<BaseResult> deleteHomePlaceAction(String md5, DeleteHomePlaceRequest body) {
        // Also typed BaseResult, matching modifyHomePlaceAction.
        return userService.deleteHomePlaceAction(md5, body);
    }

    @Override
    public Observable<BaseResult> moveDeviceAction(String md5, MoveDeviceRequest body) {
        // Moving a device is typed BaseResult, like the place modify and delete calls.
        return userService.moveDeviceAction(md5, body);
    }

    @Override
    public Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String md5, DownBluetoothKeysRequest body) {
        // DownBluetoothKeysRequest maps to the service method of the same name with
        // DownBluetoothKeysResult.
        return userService.downBluetoothKeysAction(md5, body);
    }

    @Override
    public Observable<ShareBlueKeyResult> shareBlueKeysAction(String md5, AdminShareBluetoothKeyRequest body) {
        // The interface name shareBlueKeysAction takes an AdminShareBluetoothKeyRequest and
        // returns ShareBlueKeyResult. The same method name is used on the service.
        return userService.shareBlueKeysAction(md5, body);
    }

    @Override
    public Observable<AmmeterTimingGetResult> ammeterTimingGetAction(String md5, AmmeterTimingGetRequeset body) {
        // AmmeterTimingGetRequeset is the request type name as declared, paired with
        // AmmeterTimingGetResult.
        return userService.ammeterTimingGetAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> ammeterChongzhiAction(String md5, AmmeterchongzhiRequest body) {
        // AmmeterchongzhiRequest is acknowledged only by SimpleResult, while chaoyiChongzhiAction
        // below has a typed result.
        return userService.ammeterChongzhiAction(md5, body);
    }

    @Override
    public Observable<ChaoyiChongzhiResult> chaoyiChongzhiAction(String md5, ChaoyiChongzhiRequest body) {
        // ChaoyiChongzhiRequest maps to the service method of the same name with
        // ChaoyiChongzhiResult.
        return userService.chaoyiChongzhiAction(md5, body);
    }

    @Override
    public Observable<AmeterYueResult> ammeterYueAction(String md5, AmeterYueRequest body) {
        // AmeterYueRequest maps to the service method of the same name with AmeterYueResult.
        return userService.ammeterYueAction(md5, body);
    }

    @Override
    public Observable<AmmeterDetailsResult> ammeterDetailsAction(String md5, AmmeterDetailsRequest body) {
        // AmmeterDetailsRequest maps to the service method of the same name with
        // AmmeterDetailsResult.
        return userService.ammeterDetailsAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> ammeterSwitchAction(String md5, AmmeterSwitchRequest body) {
        // Switch command acknowledged only by SimpleResult.
        return userService.ammeterSwitchAction(md5, body);
    }

    @Override
    public Observable<BindAmmeterResult> bindAmmeterAction(String md5, BindAmmeterRequest body) {
        // BindAmmeterRequest returns a typed BindAmmeterResult, whereas unBindAmmeterAction below
        // returns SimpleResult.
        return userService.bindAmmeterAction(md5, body);
    }

    @Override
    public Observable<AmmeterHisDataResult> getAmmeterHisDataAction(String md5, AmmeterHisDataRequest body) {
        // The interface method getAmmeterHisDataAction reaches the service method
        // ammeterHisDataAction, so the two names differ.
        return userService.ammeterHisDataAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> unBindAmmeterAction(String md5, UnBindAmmeterRequest body) {
        // UnBindAmmeterRequest maps to the service method of the same name.
        return userService.unBindAmmeterAction(md5, body);
    }

    @Override
    public Observable<DevUserListResult> devUserListAction(String md5, DevUserListRequest body) {
        // DevUserListRequest maps to the service method of the same name with DevUserListResult.
        return userService.devUserListAction(md5, body);
    }

    @Override
    public Observable<DevUserAddResult> devUserAddAction(String md5, DevUserAddRequest body) {
        // Adding a device user returns a typed DevUserAddResult, while cancelling below returns
        // SimpleResult.
        return userService.devUserAddAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> devUserCancelAction(String md5, DevUserCancelRequest body) {
        // DevUserCancelRequest maps to the service method of the same name.
        return userService.devUserCancelAction(md5, body);
    }

    @Override
    public Observable<BindConditionResult> bindConditionAction(String md5, BindConditionRequest body) {
        // BindConditionRequest maps to the service method of the same name with
        // BindConditionResult.
        return userService.bindConditionAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyLicenseAction(String md5, ModifyLicenseRequest body) {
        // ModifyLicenseRequest is acknowledged by SimpleResult.
        return userService.modifyLicenseAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> shareLockBleAction(String md5, ShareLockBleKeyRequest body) {
        // ShareLockBleKeyRequest reaches the service method shareLockBleAction, with the word Key
        // dropped from the method names.
        return userService.shareLockBleAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> cancelLockBleAction(String md5, CancelLockBleKeyRequest body) {
        // CancelLockBleKeyRequest reaches cancelLockBleAction on the service.
        return userService.cancelLockBleAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyLockBleAction(String md5, ModifyLockBleKeyRequest body) {
        // ModifyLockBleKeyRequest reaches modifyLockBleAction on the service.
        return userService.modifyLockBleAction(md5, body);
    }

    @Override
    public Observable<GateWayDeviceResult> gateWayDeviceAction(String md5, GateWayDeviceRequest body) {
        // GateWayDeviceRequest maps to the service method of the same name with
        // GateWayDeviceResult.
        return userService.gateWayDeviceAction(md5, body);
    }

    @Override
    public Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String md5, ResetLockBleKeyRequest body) {
        // Unlike the three LockBle calls above, this one keeps Key in its name and returns a typed
        // ResetLockBleKeyResult.
        return userService.resetLockBleKeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> remoteLockAction(String md5, RemoteLockRequest body) {
        // Remote lock command acknowledged only by SimpleResult.
        return userService.remoteLockAction(md5, body);
    }

    @Override
    public Observable<GetHardwareVersionResult> getVersionAction(String md5, GetHardwareVersionRequest body) {
        // The interface name getVersionAction takes a GetHardwareVersionRequest and returns
        // GetHardwareVersionResult.
        return userService.getVersionAction(md5, body);
    }

    @Override
    public Observable<ReportLocationResult> reportLocationAction(String md5, ReportLocationRequest body) {
        // ReportLocationRequest maps to the service method of the same name with
        // ReportLocationResult.
        return userService.reportLocationAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setAmmeterTimingAction(String md5, SetAmmeterTimingRequest body) {
        // Timing is renamed to time rule on the service: setAmmeterTimingAction reaches
        // addAmmeterTimeRuleAction.
        return userService.addAmmeterTimeRuleAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyAmmeterTimingAction(String md5, ModifyAmmeterTimingRequest body) {
        // modifyAmmeterTimingAction reaches modifyAmmeterTimeRuleAction on the service.
        return userService.modifyAmmeterTimeRuleAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> deleteAmmeterTimingAction(String md5, DeleteAmmeterTimingRequest body) {
        // deleteAmmeterTimingAction reaches deleteAmmeterTimeRuleAction on the service.
        return userService.deleteAmmeterTimeRuleAction(md5, body);
    }

    @Override
    public Observable<AppVersionResult> checkAppVersionAction(String md5, AppVersionRequest body) {
        // App version checks go to publicModel, not userService, so they do not depend on
        // SigHomeService.
        return publicModel.checkAppVersionAction(md5, body);
    }

    @Override
    public Observable<GetWaterNumResult> getWaterNumAction(String md5, GetWaterNumRequest body) {
        // GetWaterNumRequest maps to the service method of the same name with GetWaterNumResult.
        return userService.getWaterNumAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setWaterStateAction(String md5, SetWaterStateRequest body) {
        // The service method name begins with a capital S (SetWaterStateAction), unlike the
        // lower-case interface method.
        return userService.SetWaterStateAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> otaResultAction(String md5, OTASuccessRequest body) {
        // The interface name otaResultAction takes an OTASuccessRequest and returns SimpleResult.
        return userService.otaResultAction(md5, body);
    }

    @Override
    public Observable<GetWaterRecordsResult> getWaterRecordsAction(String md5, GetWaterRecordsRequest body) {
        // GetWaterRecordsRequest maps to the service method of the same name with
        // GetWaterRecordsResult.
        return userService.getWaterRecordsAction(md5, body);
    }

    @Override
    public Observable<AddCodeKeyResult> addCodeKeyAction(String md5, AddCodeKeyRequest body) {
        // Adding a code key returns a typed AddCodeKeyResult, while deleting one below returns
        // only SimpleResult.
        return userService.addCodeKeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> deleteCodeKeyAction(String md5, DeleteCodeKeyRequest body) {
        // DeleteCodeKeyRequest maps to the service method of the same name.
        return userService.deleteCodeKeyAction(md5, body);
    }

    @Override
    public Observable<CheckCodeKeyResult> checkCodeKeyAction(String md5, CheckCodeKeyRequest body) {
        // CheckCodeKeyRequest maps to the service method of the same name with CheckCodeKeyResult.
        return userService.checkCodeKeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> addNetLockCodekeyAction(String md5, AddNetLockCodeKeyRequest body) {
        // The net-lock code key group (add, modify, delete, value change) is acknowledged only by
        // SimpleResult.
        return userService.addNetLockCodekeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyNetLockCodekeyAction(String md5, ModifyNetLockCodeKeyRequest body) {
        // ModifyNetLockCodeKeyRequest maps to the service method of the same name.
        return userService.modifyNetLockCodekeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> deleteNetLockCodekeyAction(String md5, DeleteNetLockCodeRequest body) {
        // Takes DeleteNetLockCodeRequest, without Key in the request name, while the method names
        // keep Codekey.
        return userService.deleteNetLockCodekeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> modifyNetCodeValueAction(String md5, ModifyNetCodeValueRequest body) {
        // ModifyNetCodeValueRequest maps to the service method of the same name.
        return userService.modifyNetCodeValueAction(md5, body);
    }

    @Override
    public Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String md5, DeviceNeedRomoteUpdateRequest body) {
        // The interface name queryNeedUpdateDeviceAction takes a DeviceNeedRomoteUpdateRequest and
        // returns DeviceNeedRomoteUpdateResult.
        return userService.queryNeedUpdateDeviceAction(md5, body);
    }

    @Override
    public Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String md5, NotifyDeviceUpdateRequest body) {
        // NotifyDeviceUpdateRequest maps to the service method of the same name with
        // NotifyDeviceUpdateResult.
        return userService.notifyDeviceUpdateAction(md5, body);
    }

    @Override
    public Observable<ResetAesResult> resetNetLockAESAction(String md5, ResetAesRequest body) {
        // ResetAesRequest reaches resetNetLockAESAction on the service, typed ResetAesResult.
        return userService.resetNetLockAESAction(md5, body);
    }

    @Override
    public Observable<DeviceRomoteUpStatusResult> remoteUpStatusAction(String md5, DeviceRomoteUpStatusRequest body) {
        // DeviceRomoteUpStatusRequest reaches remoteUpStatusAction on the service.
        return userService.remoteUpStatusAction(md5, body);
    }

    @Override
    public Observable<GetStartPageResult> getStartPageAction(String md5, GetStartPageRequest body) {
        // The start page request goes to publicModel, the third and last of the calls routed away
        // from userService.
        return publicModel.getStartPageAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> portkeyAddNewKeyAction(String md5, PortKeyAddNKRequest body) {
        // The interface name portkeyAddNewKeyAction takes a PortKeyAddNKRequest, acknowledged by
        // SimpleResult.
        return userService.portkeyAddNewKeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> portkeyDeleteKeyAction(String md5, PortKeyDeleteKeyRequest body) {
        // PortKeyDeleteKeyRequest maps to the service method of the same name.
        return userService.portkeyDeleteKeyAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> portkeyLostAction(String md5, PortKeyLostRequest body) {
        // PortKeyLostRequest maps to the service method of the same name.
        return userService.portkeyLostAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> portkeyBlackUploadAction(String md5, PortkeyBlackUploadRequest body) {
        // PortkeyBlackUploadRequest maps to the service method of the same name.
        return userService.portkeyBlackUploadAction(md5, body);
    }

    @Override
    public Observable<PortkeyListResult> portkeyListAction(String md5, PortkeyListRequest body) {
        // PortkeyListRequest returns a typed PortkeyListResult.
        return userService.portkeyListAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> portkeySetNameAction(String md5, PortableKeySetNameRequest body) {
        // The interface name portkeySetNameAction takes a PortableKeySetNameRequest.
        return userService.portkeySetNameAction(md5, body);
    }

    @Override
    public Observable<PortkeyChildkeyListResult> portkeyChildkeyListAction(String md5, PortkeyChildkeyListRequest body) {
        // PortkeyChildkeyListRequest maps to the service method of the same name with
        // PortkeyChildkeyListResult.
        return userService.portkeyChildkeyListAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> netLockSavingModeSetAction(String md5, NetLockSavingModeRequest body) {
        // NetLockSavingModeRequest reaches netLockSavingModeSetAction on the service.
        return userService.netLockSavingModeSetAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> notifyCodeSuccessAction(String md5, NotifyCodeSuccessRequest body) {
        // NotifyCodeSuccessRequest maps to the service method of the same name.
        return userService.notifyCodeSuccessAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> upLoadBLESavingAction(String md5, UpBLESavingModeRequest body) {
        // The interface name upLoadBLESavingAction takes an UpBLESavingModeRequest, while querying
        // below uses QuerySavingModeRequest.
        return userService.upLoadBLESavingAction(md5, body);
    }

    @Override
    public Observable<QueryBLESavingResult> queryBLESavingAction(String md5, QuerySavingModeRequest body) {
        // QuerySavingModeRequest returns QueryBLESavingResult.
        return userService.queryBLESavingAction(md5, body);
    }

    @Override
    public Observable<CheckPortkeyVersionResult> checkPortkeyVerAction(String md5, CheckPortkeyVersionRequest body) {
        // CheckPortkeyVersionRequest reaches checkPortkeyVerAction on the service, typed
        // CheckPortkeyVersionResult.
        return userService.checkPortkeyVerAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> upPortkeyVerAction(String md5, UpPortkeyVersionRequest body) {
        // UpPortkeyVersionRequest reaches upPortkeyVerAction on the service.
        return userService.upPortkeyVerAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> checkPortkeyBlack(String md5, CheckPortkeyBlackRequest body) {
        // This method has no Action suffix on either side, and its result is only SimpleResult.
        return userService.checkPortkeyBlack(md5, body);
    }

    @Override
    public Observable<ChangeOfflineResult> changeLockModeAction(String md5, ChangeOfflineRequest body) {
        // The interface name changeLockModeAction takes a ChangeOfflineRequest and returns
        // ChangeOfflineResult.
        return userService.changeLockModeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> onceCodeAction(String md5, OnceCodeRequest body) {
        // OnceCodeRequest is acknowledged by SimpleResult; queryOnceKeyRecordAction further down
        // reads records with a typed result.
        return userService.onceCodeAction(md5, body);
    }

    @Override
    public Observable<NotifyListResult> notifyListAction(String md5, NotifyListRequest body) {
        // NotifyListRequest maps to the service method of the same name with NotifyListResult.
        return userService.notifyListAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> notifySetAction(String md5, NotifySetRequest body) {
        // NotifySetRequest maps to the service method of the same name.
        return userService.notifySetAction(md5, body);
    }

    @Override
    public Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String md5, GetOpenTimeRequest body) {
        // GetOpenTimeRequest returns an OpenTimeStatusResult.
        return userService.getOpenTimeStatusAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setOpenTimeStatusAction(String md5, SetOpenTimeRequest body) {
        // SetOpenTimeRequest reaches setOpenTimeStatusAction on the service.
        return userService.setOpenTimeStatusAction(md5, body);
    }

    @Override
    public Observable<FingerAddResult> fingerAddAction(String md5, FingerAddRequest body) {
        // FingerAddRequest returns a typed FingerAddResult, whereas deleting a finger below
        // returns SimpleResult.
        return userService.fingerAddAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> fingerDeleteAction(String md5, FingerDeleteRequest body) {
        // FingerDeleteRequest maps to the service method of the same name.
        return userService.fingerDeleteAction(md5, body);
    }

    @Override
    public Observable<ICCardAddResult> addICCardAction(String md5, ICCardAddRequest body) {
        // ICCardAddRequest and ICCardAddResult are shared with addFaceAction below.
        return userService.addICCardAction(md5, body);
    }

    @Override
    public Observable<ICCardAddResult> addFaceAction(String md5, ICCardAddRequest body) {
        // Face enrolment reuses ICCardAddRequest and ICCardAddResult but reaches addFaceAction on
        // the service. Changing either IC card type also changes the face call.
        return userService.addFaceAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> deleteICCardAction(String md5, ICCardDeleteRequest body) {
        // ICCardDeleteRequest is also used by deleteFaceAction below.
        return userService.deleteICCardAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> deleteFaceAction(String md5, ICCardDeleteRequest body) {
        // Face deletion shares ICCardDeleteRequest with deleteICCardAction and differs only in the
        // service method called.
        return userService.deleteFaceAction(md5, body);
    }

    @Override
    public Observable<GetUseridResult> getUseridAction(String md5, GetUseridRequest body) {
        // GetUseridRequest maps to the service method of the same name with GetUseridResult.
        return userService.getUseridAction(md5, body);
    }

    @Override
    public Observable<ICCardRecordResult> getICCardRecordAction(String md5, ICCardRecordRequest body) {
        // ICCardRecordRequest and ICCardRecordResult are shared with getFaceRecordAction below.
        return userService.getICCardRecordAction(md5, body);
    }

    @Override
    public Observable<ICCardRecordResult> getFaceRecordAction(String md5, ICCardRecordRequest body) {
        // Face records reuse the IC card record request and result types and reach
        // getFaceRecordAction on the service.
        return userService.getFaceRecordAction(md5, body);
    }

    @Override
    public Observable<FingerRecordResult> getFingerRecordAction(String md5, FingerRecordRequest body) {
        // Finger records have their own FingerRecordRequest and FingerRecordResult, unlike the
        // face variant.
        return userService.getFingerRecordAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> userDeleteAction(String md5, UserDeleteRequest body) {
        // UserDeleteRequest maps to the service method of the same name.
        return userService.userDeleteAction(md5, body);
    }

    @Override
    public Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String md5, QueryOnceKeyRecordsRequest body) {
        // The interface name queryOnceKeyRecordAction takes a QueryOnceKeyRecordsRequest and
        // returns QueryOnceKeyRecResult.
        return userService.queryOnceKeyRecordAction(md5, body);
    }

    @Override
    public Observable<FingerDataResult> getFingerDataAction(String md5, FingerDataRequest body) {
        // FingerDataRequest maps to the service method of the same name with FingerDataResult.
        return userService.getFingerDataAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> fingerStatusUpAction(String md5, FingerStatusRequest body) {
        // FingerStatusRequest reaches fingerStatusUpAction on the service.
        return userService.fingerStatusUpAction(md5, body);
    }

    @Override
    public Observable<QueryKeyResult> queryKeyAction(String md5, QueryKeyRequest body) {
        // QueryKeyRequest maps to the service method of the same name with QueryKeyResult.
        return userService.queryKeyAction(md5, body);
    }

    @Override
    public Observable<QueryPurpleDeleteKeyResult> purpleDeleteQueryAction(String md5, PurpleLockDeleteQueryRequest body) {
        // PurpleLockDeleteQueryRequest reaches purpleDeleteQueryAction on the service, typed
        // QueryPurpleDeleteKeyResult.
        return userService.purpleDeleteQueryAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> feeModeAction(String md5, FeeModeRequest body) {
        // FeeModeRequest is acknowledged only by SimpleResult.
        return userService.feeModeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> alarmSetAction(String md5, AlarmSetRequest body) {
        // Setting the alarm returns SimpleResult, while alarmStatusAction below reads it back with
        // a typed result.
        return userService.alarmSetAction(md5, body);
    }

    @Override
    public Observable<AlarmStatusResult> alarmStatusAction(String md5, AlarmStatusRequest body) {
        // AlarmStatusRequest returns AlarmStatusResult.
        return userService.alarmStatusAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setAddressAction(String md5, AddressSetRequest body) {
        // The interface name setAddressAction takes an AddressSetRequest. Reading addresses goes
        // through publicModel at addressListsAction instead.
        return userService.setAddressAction(md5, body);
    }

    @Override
    public Observable<AmmeterTypeResult> ammeterTypeAction(String md5, AmmeterTypeRequest body) {
        // AmmeterTypeRequest returns AmmeterTypeResult.
        return userService.ammeterTypeAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> CancelSendMessagesAction(String md5, CancelMessageRequest body) {
        // The name starts with a capital C on both the interface and the service, so lookups must
        // match that case.
        return userService.CancelSendMessagesAction(md5, body);
    }

    @Override
    public Observable<UnSendMessagesResult> unSendMessagesAction(String md5, UnSendMessagesRequest body) {
        // UnSendMessagesRequest returns UnSendMessagesResult.
        return userService.unSendMessagesAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> initNBLockAction(String md5, InitNBLockRequest body) {
        // InitNBLockRequest is acknowledged only by SimpleResult, unlike deviceInitAction, which
        // has a typed result.
        return userService.initNBLockAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> setOpenmodeAction(String md5, SetOpenModeRequest body) {
        // SetOpenModeRequest reaches setOpenmodeAction on the service.
        return userService.setOpenmodeAction(md5, body);
    }

    @Override
    public Observable<SwitchInfoResult> switchInfoAction(String md5, SwitchInfoRequest body) {
        // SwitchInfoRequest maps to the service method of the same name with SwitchInfoResult.
        return userService.switchInfoAction(md5, body);
    }

    @Override
    public Observable<SpaceInfoResult> spaceInfoAction(String md5, SpaceInfoRequest body) {
        // SpaceInfoRequest returns SpaceInfoResult, while spaceSetAction below only gets
        // SimpleResult.
        return userService.spaceInfoAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> spaceSetAction(String md5, SpaceSetRequest body) {
        // SpaceSetRequest maps to the service method of the same name.
        return userService.spaceSetAction(md5, body);
    }

    @Override
    public Observable<SimpleResult> cancellationAction(String md5, CancellationRequest body) {
        // CancellationRequest is acknowledged by SimpleResult. As with every call here, the
        // request is only sent once the caller subscribes through whatever the service's
        // Observable does.
        return userService.cancellationAction(md5, body);
    }

}

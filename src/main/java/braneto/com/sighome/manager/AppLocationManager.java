/*
 * Gets a location fix and reports it to the server for one device. The constructor sets up a
 * location client for gcj02 coordinates with a 5000 ms scan span and registers this object as its
 * listener. requestLocation starts the client. onReceiveLocation stops it on the first non-null
 * location, converts the coordinates to GPS84 and hands the text to the presenter. The presenter
 * answers through reportLocationSuccess or reportLocationFailed. On success, the date is stored in
 * preferences under the MAC. Instances come only from getInstance.
 */
package braneto.com.sighome.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Calendar;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.module.tabmain.present.ReportLocationPresenter;
import braneto.com.sighome.module.tabmain.present.impl.ReportLocationPresenterImpl;
import braneto.com.sighome.module.tabmain.view.ReportLocationView;
import braneto.com.sighome.util.location.LocationUtils;
import braneto.com.sighome.util.log.Logger;

/**
 * 这里只负责上报, 具体的上传在网络模块
 */
public class AppLocationManager extends BaseManager implements BDLocationListener , ReportLocationView{
    /**
     * Coordinate system requested from the location SDK. Fixes are converted from it to GPS84
     * before reporting.
     */
    private static final String TEMP_COOR = "gcj02";
    /**
     * Scan span in milliseconds between location requests while the client is running.
     */
    private static final int SPAN = 5000;

    private LocationClient mLocationClient;
    private Context mContext;
    /**
     * Set to the newest instance by getInstance and cleared when a report succeeds.
     */
    private static AppLocationManager ourInstance = null;
    /**
     * Used as the preferences key under which the date of the last successful report is saved.
     */
    private String mMac;
    private String deviceid;
    /**
     * The presenter receives this object as its view, so its results arrive in
     * reportLocationSuccess or reportLocationFailed.
     */
    private ReportLocationPresenter presenter = new ReportLocationPresenterImpl(this);



    private AppLocationManager(Context context, String mac, String deviceid) {
        super();
        this.mMac = mac;
        this.deviceid = deviceid;
        this.mContext = context;
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setCoorType(TEMP_COOR);
        locationClientOption.setScanSpan(SPAN);
        mLocationClient.setLocOption(locationClientOption);
    }

    public static AppLocationManager getInstance(Context context, String mac, String deviceid) {
        // Not a cached singleton: each call builds a new manager and location client, then
        // replaces ourInstance.
        ourInstance = new AppLocationManager(context, mac, deviceid);
        return ourInstance;
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        // Fixes arrive asynchronously in onReceiveLocation.
        mLocationClient.start();
    }


    /**
     * The site field carries the text form of the converted coordinates, paired with this
     * manager's device id.
     */
    private void reportLocation(String finalLocation) {
        ReportLocationRequest params = new ReportLocationRequest();
        params.setSite(finalLocation);
        params.setDeviceid(deviceid);
        presenter.reportLocationAction(params);
    }
    /**
     * 接收定位信息
     *
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the first non-null fix is used, because the client stops right away, giving at most
        // one report per start.
        if (null != location) {
            mLocationClient.stop();
            int locType = location.getLocType();
            // Only GPS, network and offline fix types are accepted. Any other code is logged and
            // dropped, and the client is already stopped, so no retry happens until
            // requestLocation is called again.
            if (locType != BDLocation.TypeGpsLocation
                    && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                Logger.e(this, "定位失败: " + locType);
                return;
            }
            Logger.d(this, LocationUtils.gcj_To_Gps84(location.getLatitude(),
                    location.getLongitude()).toString());
            try {
                // The conversion runs again here instead of reusing the logged value. An exception
                // while building or sending the request is logged and does not reach the SDK
                // callback.
                reportLocation(LocationUtils.gcj_To_Gps84(location.getLatitude(),
                        location.getLongitude()).toString());//上报经纬度
            } catch (Exception e) {
                Logger.e(this, "组装上报位置信息json出错");
            }
        }
    }



    @Override
    public void reportLocationSuccess(ReportLocationResult response) {
        // After success, mLocationClient is null, so this instance cannot be started again.
        // Another report needs a new instance from getInstance.
        ourInstance = null;
        mLocationClient = null;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 2 becomes 3. The string has no zero padding,
        // giving 'Y/3/7' for the seventh day of that month.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String date = "" + year + "/" + month + "/" + day;
        // Each device MAC keeps only its latest success date, because a new report overwrites the
        // stored value.
        BaseApplication.getInstance().getPreferenceConfig().setString(
                mMac, date);

        Logger.d(this, "已经上报，云端已经做了响应");
    }

    /**
     * A failure is ignored: no retry, no log, and the client and ourInstance are kept.
     */
    @Override
    public void reportLocationFailed(String msg) {

    }
}

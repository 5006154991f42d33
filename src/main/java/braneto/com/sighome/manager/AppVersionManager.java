/*
 * Asks the server whether a newer client exists and, when one does, shows an update dialog that
 * downloads and installs the package. checkAppVersion stores the context and listener, fills an
 * AppVersionRequest and hands it to the presenter. The presenter calls back checkVersionSuccess or
 * checkVersionFailed on this object, which acts as its view. Choosing update enqueues the file
 * with the system DownloadManager and registers a receiver that opens the installer when that
 * download id completes. A second path downloads over HttpURLConnection on a worker thread and
 * reports progress through a Handler, while ping() records in a static flag whether a host
 * answers.
 */
package braneto.com.sighome.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.animation.AppUpdateDialog;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.listener.ResponseNetWorkListener;
import braneto.com.sighome.module.tabmain.present.AppVersionPresenter;
import braneto.com.sighome.module.tabmain.present.impl.AppVersionPresenterImpl;
import braneto.com.sighome.module.tabmain.view.AppVersionView;
import braneto.com.sighome.util.AndroidVersionCheckUtils;
import braneto.com.sighome.util.SdCardUtil;

/**
 * Description:检查客户端版本更新
 */
public class AppVersionManager extends BaseManager implements AppVersionView {
    /**
     * Receives the outcome. It gets responseAppVersion(true, null) when no update is needed, and
     * false on a server error or when the update dialog closes. It gets responseAppVersionError
     * when the request fails and no netWorkListener is set.
     */
    private OnAppVersionCheckedListener listener;

    private AppUpdateDialog dialog;
    private String updateUrl;
    private Context mContext;
    private AppVersionResult versionResult;
    /**
     * Static, so every instance shares the last ping() result. It is false until a ping succeeds,
     * and checkVersionFailed reads whatever value is present at that moment.
     */
    private static boolean isConnected ;
    private AppVersionPresenter versionPresenter;
    private AppVersionRequest versionRequest;
    /**
     * When true, a server-side error is reported only to the listener, without a toast.
     */
    private boolean isFirstPage;
    private ResponseNetWorkListener netWorkListener;
    /**
     * The presenter is created with this object as its view, so results arrive in
     * checkVersionSuccess and checkVersionFailed.
     */
    public AppVersionManager(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
        versionRequest = new AppVersionRequest();
        this.versionPresenter = new AppVersionPresenterImpl(this);
    }

    /**
     * Must run before any callback, because it sets mContext and listener, which the result
     * handlers and dialogs use. The installed version name is sent with ostype and versiontype
     * both set to "1".
     */
    public void checkAppVersion(Context context, OnAppVersionCheckedListener listener) {
        mContext = context;
        registerNotifier(listener);
        String versionName = AndroidVersionCheckUtils.getVersionName(context);
        versionRequest.setOstype("1");
        versionRequest.setVersion(versionName);
        versionRequest.setVersiontype("1");
        versionPresenter.checkAppVersionAction(versionRequest);
    }

    private void registerNotifier(OnAppVersionCheckedListener listener) {
        this.listener = listener;
    }

    private void showUpdateDialog() {
        // Keeps the download URL so the update button's listener can read it when clicked.
        updateUrl =  versionResult.getUrl();
        dialog = new AppUpdateDialog(mContext).builder()
                .setMessage(versionResult.getInfo())
                .setUpdateClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      downFile(updateUrl);
                    }
                });
            dialog.setRemindNextTimeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        // A getUpgrade() value of 1 makes the dialog forced; any other value leaves it optional.
        dialog.setForcedUpdate(versionResult.getUpgrade() == 1);
        dialog.setCanceledOnTouchOutside(false);
        // Closing the dialog by any route that fires this listener reports
        // responseAppVersion(false, null).
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.responseAppVersion(false, null);
            }
        });
        dialog.show();
    }
    /**
     * Message codes for mHandler: a progress update and a finished download.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;

    private Dialog mDownloadDialog;

    private ProgressBar mProgress;
    private int progress;
    /**
     * Set by the cancel button on the UI thread and read by the download loop on its worker
     * thread. The loop stops after writing its current chunk.
     */
    private boolean cancelUpdate = false;
    /**
     * Builds a progress dialog from R.layout.soft_updating_progress and starts DownloadApkThread
     * right after showing it.
     */
    private void showDownloadDialog(){
        //构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        //给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.soft_updating_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        //取消更新
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //设置取消状态
                cancelUpdate = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        //下载文件
        downloadApk();
    }
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this manager. The download thread's messages are handled on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads the shared progress field, so each message shows the value current when it
                // is handled, not when it was sent.
                case DOWNLOAD:
                    //设置进度条
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    //安装文件
                    installApk();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * 下载apk
     */

    private void downloadApk(){
        new DownloadApkThread().start();
    }

    /**
     * 下载文件线程
     *
     */
    private class DownloadApkThread extends Thread {
        @Override
        public void run() {
            // Writes only when external storage is mounted; otherwise the thread just dismisses
            // the dialog. Any earlier DPI.apk in SdCardUtil.DownloadPath is deleted first, so each
            // run starts a fresh file.
            try {
                //判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    URL url = new URL(updateUrl);
                    //创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();


                    //创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(SdCardUtil.DownloadPath);
                    //判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(SdCardUtil.DownloadPath, "DPI.apk");
                    if(apkFile.exists()){
                        apkFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    // count accumulates the bytes read, and progress is count as a percentage of
                    // getContentLength(). For example, 512 of 2048 bytes gives 25.
                    int count = 0;
                    //缓存
                    byte buf[] = new byte[1024];
                    //写入到文件中
                    do{
                        int numread = is.read(buf);
                        count += numread;
                        //计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        //更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // A read of zero or fewer bytes ends the stream. The finish message
                        // triggers installApk on the handler's thread, and the loop exits without
                        // writing.
                        if(numread <= 0){
                            //下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf,0,numread);
                    }while(!cancelUpdate);//点击取消就停止下载.

                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch(IOException e){
                e.printStackTrace();
            }
            //取消下载对话框显示
            mDownloadDialog.dismiss();
        }
    };

    @Override
    public void checkVersionSuccess(AppVersionResult versionResult) {
        // Stores the result for showUpdateDialog and closes the SimplePrompt.
        this.versionResult = versionResult;
        SimplePrompt.getIntance().dismiss();
        // Errcode "0" with existnewver "1" shows the update dialog, and "0" with any other flag
        // reports true. Any other errcode reports false, plus a toast on pages that are not the
        // first page, which requires mContext to be a BaseActivity.
        if (versionResult.getErrcode().equals("0")) {
            // 检验到新版本,弹出更新提示框
           if(versionResult.getExistnewver().equals("1")){
               showUpdateDialog();
           }else {
               listener.responseAppVersion(true, null);
           }
        } else {
            listener.responseAppVersion(false, null);
            if (!isFirstPage) {
                ((BaseActivity)mContext).showToast(versionResult.getErrmsg());
            }
        }
    }

    @Override
    public void checkVersionFailed(String errorMsg) {
        SimplePrompt.getIntance().dismiss();
        // With a netWorkListener set, the static ping flag picks the report: a reachable host
        // means a server exception, otherwise a load error. Without one, the plain listener gets
        // responseAppVersionError.
        if(netWorkListener!=null){
            if(isConnected){
                netWorkListener.onResponseLoadServerException();
            }else {
                netWorkListener.onResponseLoadError();
            }
        }else {
            listener.responseAppVersionError();
        }
    }

    private void installApk() {
        File file = new File(SdCardUtil.DownloadPath, "DPI.apk");
        if (!file.exists()) {
            return;
        }
        //执行安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");

        mContext.startActivity(intent);
    }
    public  void ping () {

        new Thread(){
            @Override
            public void run() {
                super.run();
                // Runs ping with three probes and a -w deadline of 100 on a worker thread. Exit
                // status 0 sets isConnected true; any other status or exception sets it false.
                // result is only logged.
                String mIpAddress = "www.baidu.com";
                String result = null;
                try {
                    Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + mIpAddress);
                    int status = p.waitFor();

                    if (status == 0) {
                        result = "success";
                        isConnected = true;
                    } else {
                        isConnected = false;
                        result = "failed";
                    }
                } catch (IOException e) {
                    result = "IOException";
                    isConnected = false;
                } catch (InterruptedException e) {
                    result = "InterruptedException";
                    isConnected = false;
                } finally {
                    Log.d("----result---", "result = " + result);
                }
            }
        }.start();

    }
    /**
     * Id returned by enqueue in downFile. The receiver acts only on completion broadcasts carrying
     * this id.
     */
    long myDownloadReference;
    DownloadManager downloadManager;
    /**
     * Looks up the finished download by id, resolves its file path and starts the installer. It
     * then unregisters itself, so it handles one completion per downFile call.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check if the broadcast message is for our enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if(myDownloadReference == referenceId){
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor cursor = downloadManager.query(query.setFilterById(myDownloadReference));
                if (cursor != null && cursor.moveToFirst()) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String savedFilePath = null;
                    // Above Android M the path comes from COLUMN_LOCAL_URI parsed as a URI; on M
                    // and below it comes from COLUMN_LOCAL_FILENAME. A null path skips
                    // installation, but the receiver is still unregistered.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        if (localUri != null) {
                            savedFilePath = Uri.parse(localUri).getPath();
                        }
                    } else {
                        savedFilePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    if (savedFilePath != null) {
                        File apk = new File(savedFilePath);

                        Instanll(apk,mContext);
                    }

                }
                if (cursor != null) {
                    cursor.close();
                }
                mContext.unregisterReceiver(receiver);
                }
            }


    };
    /**
     * 下载更新
     * @param url
     */
    private void downFile(String url){
        // Enqueues the file with the system DownloadManager as sighome.apk in the public Downloads
        // directory, titled with the app name. The id is stored before the receiver is registered,
        // so the completion broadcast can be matched.
        downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 设置通知栏的标题
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription(mContext.getString(R.string.app_name) + "App更新中");
        // 设置下载路径和文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sighome" +".apk");

        //获取此次下载的ID
        myDownloadReference = downloadManager.enqueue(request);
        //set filter to only when download is complete and register broadcast receiver
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(receiver,filter);


    }
    private void Instanll(File file, Context context)
    {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            Uri contentUri = FileProvider.getUriForFile(context, "braneto.com.sighome.fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

}

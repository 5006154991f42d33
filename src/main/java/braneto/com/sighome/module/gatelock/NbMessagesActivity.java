/*
 * Displays the unsent messages queued for one device, passed in the launching intent. onCreate
 * sets up the toolbar, reads the device, creates the presenter and sends the first request under a
 * loading dialog. The presenter answers through unSendMessagesSuccess or showErrnsg, and both
 * close the dialog. On success the shared list is refilled in place and the adapter, which holds
 * that same list object, is either created or told to redraw. The adapter calls requestMessages
 * again after a cancel succeeds, so the list reloads.
 */
package braneto.com.sighome.module.gatelock;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNbmessageBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.module.gateban.present.UnSendMessagesPresenter;
import braneto.com.sighome.module.gateban.present.impl.UnSendMessagesPresenterImpl;
import braneto.com.sighome.module.gateban.view.UnSendMessagesView;
import braneto.com.sighome.module.gatelock.adapter.NbMessageAdapter;

public class NbMessagesActivity extends BaseActivity implements UnSendMessagesView
{
    private ActivityNbmessageBinding mDatabinding;

    private NbMessageAdapter adapter;

    private List< UnSendMessagesResult.ListBean> mMessageList = new ArrayList<>();

    private UnSendMessagesPresenter messagesPresenter;

    private UnSendMessagesRequest request;

    private DevicesListResult.DevicesBean mCurrentDevice;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // 标题栏
        mDatabinding = DataBindingUtil.setContentView( this, R.layout.activity_nbmessage );
        mDatabinding.setTitle( "消息列表" );
        setSupportActionBar( mDatabinding.layToolbar.toolbar );
        StatusBarCompat.compat( this );
        // The toolbar's navigation icon closes the screen.
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                finish();
            }
        } );
        // requestMessages reads this device's id, so the activity must be started with this
        // serializable extra present.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra( "extra_gateban" );
        messagesPresenter = new UnSendMessagesPresenterImpl( this );
        // The dialog is shown before the request is sent; each presenter callback dismisses it,
        // whether the request succeeded or failed.
        showLoadingMessage( "", true );
        requestMessages();
    }

    //请求消息
    public void requestMessages(){
        // The request is built once and reused, so every refresh, including one triggered after a
        // cancel in the adapter, re-sends the same device id.
        if( request == null )
        {
            request = new UnSendMessagesRequest( mCurrentDevice.getDeviceid() );
        }
        messagesPresenter.unSendMessagesAction( request );
    }

    private void  initListData(){
        // The first successful response creates and attaches the adapter; later ones only notify
        // it, because it reads the same mMessageList that was just refilled.
        if( adapter == null )
        {
            adapter = new NbMessageAdapter( this, mMessageList );
            mDatabinding.messageList.setAdapter( adapter );
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        // Only the first entry of the result is examined: an empty msg_list there shows the
        // empty-state layout, otherwise it is hidden.
        if(  mMessageList.get( 0 ) != null&&mMessageList.get( 0 ).getMsg_list().size()==0  ){
            mDatabinding.layNodevice.setVisibility( View.VISIBLE );
        }else{
            mDatabinding.layNodevice.setVisibility( View.GONE );
        }
    }

    @Override
    public void unSendMessagesSuccess( UnSendMessagesResult result )
    {
        dismissLoadingDialog();
        // An errcode of "0" means success; any other code goes to HttpErrorHandler, falling back
        // to str_info_failed when errmsg is null, and the current list is left untouched.
        if( !result.getErrcode().equals( "0" ) )
        {

            String msg = result.getErrmsg();
            if( msg == null )
            {
                msg = this.getResources().getString( R.string.str_info_failed );
            }
            HttpErrorHandler.handlerError( result.getErrcode(), msg, true, this );
            return;
        }
        // Clearing and refilling, rather than assigning a new list, keeps the instance the adapter
        // was built with.
        mMessageList.clear();
        mMessageList.addAll( result.getList() );
        initListData();
    }

    @Override
    public void showErrnsg( String errmsg )
    {
        // Failure path from the presenter: close the loading dialog and show the message as a
        // toast.
        dismissLoadingDialog();
        showToast( errmsg );
    }
}

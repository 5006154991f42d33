/*
 * ListView adapter for a device's unsent messages that also acts as the view for the cancel
 * presenter. Rows come from the msg_list of the first entry in the list shared with the activity;
 * each shows the message name, its formatted time and a cancel button. The cancel listener shows a
 * loading dialog and sends the device id of that first entry plus the message id. The result
 * callback closes the dialog and, on success, shows a prompt and asks NbMessagesActivity to
 * reload, which refills the shared list and notifies this adapter. mCtx must be a BaseActivity,
 * since the dialog and toast calls cast it.
 */
package braneto.com.sighome.module.gatelock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.databinding.ItemNbMessageBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.module.gateban.present.CancelMessagesPresenter;
import braneto.com.sighome.module.gateban.present.impl.CancelMessagesPresenterImpl;
import braneto.com.sighome.module.gateban.view.CancelMessagesView;
import braneto.com.sighome.module.gatelock.NbMessagesActivity;
import braneto.com.sighome.util.DateUtils;

/**
 * 未发送消息列表的列表适配器
 */
public class NbMessageAdapter extends BaseAdapter implements CancelMessagesView
{
    /**
     * The constructor replaces this empty list with the caller's list, so refills done by the
     * activity appear here after a notify.
     */
    private List<UnSendMessagesResult.ListBean> mMessageList =new ArrayList<>();

    private Context mCtx;
    private CancelMessagesPresenter messagesPresenter;
    public NbMessageAdapter( Context ctx, List< UnSendMessagesResult.ListBean> list )
    {
        mMessageList = list;
        mCtx = ctx;
        messagesPresenter = new CancelMessagesPresenterImpl( this );
    }

    @Override
    public int getCount()
    {
        // A null first entry gives zero rows; otherwise the row count is the size of its msg_list.
        if(  mMessageList.get( 0 ) == null  )
            return 0;
        else
            return mMessageList.get( 0 ).getMsg_list().size();
    }

    @Override
    public Object getItem( int i )
    {
        // Returns the position itself rather than the message object.
        return i;
    }

    @Override
    public long getItemId( int i )
    {
        return i;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        ViewHolder holder = null;
        // Rows are inflated and bound once, then reused through the holder stored in the view tag.
        if( convertView == null )
        {
            convertView = LayoutInflater.from( mCtx ).inflate( R.layout.item_nb_message, null );
            holder = new ViewHolder( convertView );
            convertView.setTag( holder );
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.binding.type.setText( mMessageList.get( 0 ).getMsg_list().get( position ).getName() );
        // The time field holds epoch seconds as text; it is parsed and multiplied by 1000 for
        // milliseconds, e.g. "60" becomes 60000 ms before formatting.
        holder.binding.time.setText( DateUtils.formatLongTime( Long.valueOf( mMessageList.get( 0 ).getMsg_list().get( position ).getTime() )* 1000L, "yyyy-MM-dd HH:mm" ) );
        // A fresh listener is attached on every bind, so a recycled row cancels the message now at
        // its position, not the one it showed before.
        holder.binding.tvCancel.setOnClickListener( new CancelLister( mMessageList.get( 0 ).getMsg_list().get( position )) );
        return convertView;
    }

    private class CancelLister implements View.OnClickListener{
        UnSendMessagesResult.ListBean.MsgListBean mSelectedMsg ;
        public CancelLister( UnSendMessagesResult.ListBean.MsgListBean  msg){
           mSelectedMsg= msg;
        }

        @Override
        public void onClick( View v )
        {
            ((BaseActivity)mCtx).showLoadingMessage( "", true );
            // The device id comes from the first list entry; the message id from the message
            // captured when the row was bound.
            CancelMessageRequest request =new CancelMessageRequest(  mMessageList.get( 0 ).getDeviceid(), mSelectedMsg.getMsg_id()) ;
            messagesPresenter.CancelMessageAction( request );
        }
    }

    /**
     * 撤销消息
     */
    @Override
    public void cancelMessagesSuccess( BaseResult result )
    {
        ((BaseActivity)mCtx).dismissLoadingDialog();
        // Same rule as the activity: only errcode "0" counts as success, with str_info_failed used
        // when errmsg is null.
        if( !result.getErrcode().equals( "0" ) )
        {

            String msg = result.getErrmsg();
            if( msg == null )
            {
                msg = mCtx.getResources().getString( R.string.str_info_failed );
            }
            HttpErrorHandler.handlerError( result.getErrcode(), msg, true, mCtx );
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage( mCtx, "撤销成功");
        // Only an NbMessagesActivity host is asked to reload; any other context just gets the
        // success prompt.
        if( mCtx instanceof NbMessagesActivity){
            ((NbMessagesActivity) mCtx).requestMessages();
        }
    }

    @Override
    public void showErrnsg( String errmsg )
    {
        ((BaseActivity)mCtx).dismissLoadingDialog();
        ((BaseActivity)mCtx).showToast( errmsg );
    }

    static class ViewHolder
    {
        /**
         * Binds the data-binding object to the inflated row so fields can be set without view
         * lookups.
         */
        public ViewHolder( View view ){binding = DataBindingUtil.bind( view );}

        public ItemNbMessageBinding binding;
    }
}

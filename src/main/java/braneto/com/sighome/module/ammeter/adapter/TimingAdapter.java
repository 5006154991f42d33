/*
 * Backs a list of timing rules for one switch device, drawing each row with an on/off toggle,
 * enabled text, weekday repeat and start time, plus edit and delete actions. Flipping a toggle
 * builds a modify request, changes the rule's functype at once and keeps the old value so that a
 * failed reply can put it back. Delete goes through one reused confirm dialog, then a delete
 * request whose success reply removes the row at the stored position. The context must be a
 * BaseActivity, since the loading and toast calls cast it.
 */
package braneto.com.sighome.module.ammeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ItemTimingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeleteAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.request.ModifyAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ammeter.TimingDetailsActivity;
import braneto.com.sighome.module.ammeter.present.TimingDeletePresenter;
import braneto.com.sighome.module.ammeter.present.TimingModifyPresenter;
import braneto.com.sighome.module.ammeter.present.impl.TimingDeletePresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.TimingModifyPresenterImpl;
import braneto.com.sighome.module.ammeter.view.TimingDeleteView;
import braneto.com.sighome.module.ammeter.view.TimingModifyView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Serves as the view for both its delete and modify presenters, so their replies come back into
 * the notify methods and showErrorMsg below.
 */
public class TimingAdapter extends BaseAdapter implements TimingDeleteView,TimingModifyView{

    private Context mContext;
    private List<AmmeterTimingGetResult.TimingRulesBean> mTimingRulesBeen;//时间列表数据
    private TimingDeletePresenter mPresenter;//删除事件
    private String mDeviceid;//开关id
    private AlertDialog deleteDialog;//删除时间确认弹窗
    /**
     * Read by the dialog's confirm button at the moment it is pressed, not captured when the
     * dialog is built.
     */
    private int pendingDeletePosition;//弹窗待删除的item position
    /**
     * Row position of the delete in flight; notifyTimingResult removes the list entry at this
     * index when the server reports success.
     */
    private int positon;//item position;
    /**
     * One request object is reused for every toggle; each change overwrites its device id and rule
     * before sending.
     */
    private ModifyAmmeterTimingRequest modifyRequest =new ModifyAmmeterTimingRequest();  //修改定时请求参数
    private TimingModifyPresenter modifyPresenter=new TimingModifyPresenterImpl(this);
    /**
     * Only one modify is tracked at a time: a second toggle before the reply replaces this bean
     * and its saved old functype.
     */
    private AmmeterTimingGetResult.TimingRulesBean pendingModifyBean;//待确认修改的item
    private String pendingOldFunctype;//修改前的functype


    public TimingAdapter(Context mContext, List<AmmeterTimingGetResult.TimingRulesBean> mTimingRulesBeen, String mdeviceid) {
        this.mContext = mContext;
        this.mTimingRulesBeen = mTimingRulesBeen;
        mPresenter=new TimingDeletePresenterImpl(this);
        this.mDeviceid=mdeviceid;
    }

    @Override
    public int getCount() {
        return mTimingRulesBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimingRulesBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids shift when a rule is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_timing,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        AmmeterTimingGetResult.TimingRulesBean bean=mTimingRulesBeen.get(position);
        ModifyAmmeterTimingRequest.TimingRuleBean modifyBean = new ModifyAmmeterTimingRequest.TimingRuleBean();
        // Detach the old listener first: a recycled row still holds the listener of the rule it
        // showed before, and setChecked would fire it and send a modify for the wrong rule.
        viewHolder.databinding.switchAmmeter.setOnCheckedChangeListener(null);
        viewHolder.databinding.switchAmmeter.setChecked(bean.getFunctype().equals("1"));
        // Copies each field of this row's rule into the request, with functype "1" for checked and
        // "0" for unchecked.
        viewHolder.databinding.switchAmmeter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    modifyBean.setFunctype("1");
                } else {
                    modifyBean.setFunctype("0");
                }
                modifyRequest.setDeviceid(mDeviceid);
                modifyRequest.setTiming_rule(modifyBean);
                modifyBean.setEnable(bean.getEnable());
                modifyBean.setUuid(bean.getUuid());
                modifyBean.setRuntime(bean.getRuntime());
                modifyBean.setRuleid(bean.getRuleid());
                modifyBean.setWeekloopsetting(bean.getWeekloopsetting());

                // The old functype is saved before the bean is changed below so that
                // revertPendingModify can restore it; e.g. turning on a rule at "0" stores "0",
                // sets the bean to "1", and a failed reply sets it back to "0".
                pendingModifyBean = bean;
                pendingOldFunctype = bean.getFunctype();
                modifyPresenter.midifyTimingAction(modifyRequest);
                bean.setFunctype(modifyBean.getFunctype());
            }
        });
        // Same value as set before the listener was attached, so the state does not change and the
        // listener does not fire.
        viewHolder.databinding.switchAmmeter.setChecked(bean.getFunctype().equals("1"));
        // Enable "1" picks the open text; any other value picks the closed text.
        if (bean.getEnable().equals("1")) {
            viewHolder.databinding.tvTimeState.setText(R.string.str_timing_open);
        }else {
            viewHolder.databinding.tvTimeState.setText(R.string.str_timing_close);
        }

        // Functype "1" gives the bordered background and the active weekday text; other values
        // give the closed look, with the weekday string parsed as HTML.
        if (bean.getFunctype().equals("1")){
            viewHolder.databinding.layoutTiming.setBackground(mContext.getResources().getDrawable(R.drawable.bg_timing_border));
            viewHolder.databinding.tvRepeatDay.setText(Html.fromHtml(StringUtils.getWeekdays(bean.getWeekloopsetting())));
        }else {
            viewHolder.databinding.layoutTiming.setBackground(mContext.getResources().getDrawable(R.drawable.bg_timing_close));
            viewHolder.databinding.tvRepeatDay.setText(Html.fromHtml(StringUtils.getWeekdaysClose(bean.getWeekloopsetting())));

        }
        viewHolder.databinding.tvStarttime.setText(bean.getRuntime());
        // Edit gets the rule itself, delete only its position, which requestDelete later uses to
        // read the rule from the list.
        viewHolder.databinding.tvEditTime.setOnClickListener(new EditTimeListener(bean));
        viewHolder.databinding.tvDeleteTime.setOnClickListener(new DeleteTimeListener(position));
        return convertView;
    }

    class ViewHolder{
        public ItemTimingBinding databinding;
        public ViewHolder(View view) {
            databinding= DataBindingUtil.bind(view);
        }
    }
    class EditTimeListener implements View.OnClickListener{

       private AmmeterTimingGetResult.TimingRulesBean mitem;
        public EditTimeListener(AmmeterTimingGetResult.TimingRulesBean bean) {
            this.mitem=bean;
        }
        @Override
        public void onClick(View v) {
            // Opens the details screen with the device id and the rule under fixed extra keys;
            // putting the rule as an extra requires its class to be Serializable or Parcelable.
            Intent intent = new Intent();
            intent.setClass(mContext, TimingDetailsActivity.class);
            intent.putExtra("extra_deviceid",mDeviceid);
            intent.putExtra("extra_rule", mitem);
            mContext.startActivity(intent);
        }
    }
    class DeleteTimeListener implements View.OnClickListener{

        private int selectedPosition;
        public DeleteTimeListener(int position) {
            this.selectedPosition=position;
        }
        @Override
        public void onClick(View v) {
            showDeleteDialog(selectedPosition);
        }
    }

    /**
     * Saves the position for notifyTimingResult, shows a loading message and sends the rule's id
     * and uuid with the device id to be deleted.
     */
    private void requestDelete(int positon) {
        this.positon=positon;
        ((BaseActivity) mContext).showLoadingMessage(mContext.getString(R.string.str_sure_delete_timing_ing), true);
        DeleteAmmeterTimingRequest request=new DeleteAmmeterTimingRequest();
        request.setDeviceid(mDeviceid);
        request.setRuleid(mTimingRulesBeen.get(positon).getRuleid());
        request.setUuid(mTimingRulesBeen.get(positon).getUuid());
        mPresenter.deleteTimingAction(request);
    }

    private void showDeleteDialog(final int pos){
        // 弹窗只创建一次，每次打开时记录当前要删除的位置
        pendingDeletePosition=pos;
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_sure_delete_timing))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the field rather than pos, because this listener is made on the
                            // first opening and pos would keep that first row.
                            requestDelete(pendingDeletePosition);
                            deleteDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
        }
        deleteDialog.showInCenter();
    }



    @Override
    public void showErrorMsg(String error) {
        // Reverts any pending toggle first (a no-op when none is pending), then closes the loading
        // dialog and shows the error.
        revertPendingModify();
        ((BaseActivity) mContext).dismissLoadingDialog();
        ((BaseActivity) mContext).showToast(error);
    }

    /**
     * Puts back the functype saved before the toggle and redraws, so the switch and row style
     * return to the old state; clearing the pending bean keeps a later reply from reverting it
     * again.
     */
    private void revertPendingModify() {
        if (pendingModifyBean != null) {
            pendingModifyBean.setFunctype(pendingOldFunctype);
            pendingModifyBean = null;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTimingModify(SimpleResult result) {
        // Errcode "0" means success; otherwise the toggle is undone and the error goes to
        // HttpErrorHandler, with a default text when errmsg is null.
        if (!result.getErrcode().equals("0")) {
            revertPendingModify();
            HttpErrorHandler.handlerError(result.getErrcode(),(result.getErrmsg() != null) ? result.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
        } else {
            // The bean already holds the new functype; the redraw applies the matching background
            // and weekday text.
            pendingModifyBean = null;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTimingResult(SimpleResult result) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        // On success the entry at the position saved by requestDelete is removed and the list
        // redrawn; on failure the list stays as it was.
        if (result.getErrcode().equals("0")) {
            mTimingRulesBeen.remove(mTimingRulesBeen.get(positon));
            this.notifyDataSetChanged();
        }else {
            HttpErrorHandler.handlerError(result.getErrcode(),(result.getErrmsg() != null) ? result.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
        }
    }
}

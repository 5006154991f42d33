/*
 * Lists candidate air-conditioner IR codes, one row per ClibAirconCode, showing its id, a command
 * summary and a radio mark on the code that AirDetailsActivity.mInfo records as currently matched.
 * Tapping a row asks for confirmation. On confirm, the plug kit is told to switch to that code,
 * the shared cur_match_id is updated and the list is redrawn so the mark moves. The adapter stores
 * no selection of its own.
 */
package braneto.com.sighome.module.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.wukit.clibinterface.ClibAirconCode;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemMatchcodeBinding;
import braneto.com.sighome.module.aircondition.AirDetailsActivity;
import braneto.com.sighome.widget.AlertDialog;

public class MatchCodeApapter extends BaseAdapter {
    private Context mContext;
    private ClibAirconCode[] mDatas;

    public MatchCodeApapter(Context mContext, ClibAirconCode[] datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the code object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_matchcode, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ClibAirconCode code = mDatas[i];
        // The cast makes the id print as an integer, and the leading "" turns the expression into
        // a String.
        holder.databinding.tvIdValue.setText("" + (int) code.c_id);
        // The summary is power, mode, temperature and fan, each ending in a space: is_on 0, mode
        // 1, temp 26 and fan 2 give "关机 制冷 26℃ 中档风 ".
        holder.databinding.tvCmd.setText((code.is_on == 0? "关机 ": "开机 ") + modeDesc(code.mode)  + code.temp + "℃ " + windPowerDesc(code.fan));
        // Recomputed on every bind from the shared cur_match_id, so a recycled row never keeps the
        // check from its previous position.
        holder.databinding.rbMatchcode.setChecked(AirDetailsActivity.mInfo.last_match_info.cur_match_id == code.c_id ? true : false);
        // A new listener per bind captures this row's position.
        holder.databinding.layResult.setOnClickListener(new ChangeListener(i));
        return view;
    }

    /**
     * Maps mode codes 0 to 4 to fixed labels. Any other value yields an empty string, which leaves
     * that part out of the summary.
     */
    private String modeDesc(byte mode) {
        String modeDesc = "";
        switch (mode) {
            case 0:
                modeDesc = "自动 ";
                break;
            case 1:
                modeDesc = "制冷 ";
                break;
            case 2:
                modeDesc = "除湿 ";
                break;
            case 3:
                modeDesc = "吹风 ";
                break;
            case 4:
                modeDesc = "制热 ";
                break;
        }

        return modeDesc;
    }

    /**
     * Same scheme for fan speed codes 0 to 3; other values give an empty string.
     */
    private String windPowerDesc(byte fan_speed) {
        String windPowerDesc = "";
        switch (fan_speed) {
            case 0:
                windPowerDesc =  "自动风 ";
                break;
            case 1:
                windPowerDesc =  "高档风 ";
                break;
            case 2:
                windPowerDesc =  "中档风 ";
                break;
            case 3:
                windPowerDesc = "低档风 ";
                break;
        }

        return windPowerDesc;
    }

    class ViewHolder {
        public ItemMatchcodeBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }

    }

    class ChangeListener implements View.OnClickListener {
        private int postion;

        public ChangeListener(int i) {
            this.postion = i;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_match_code_type_sure))
                    .setNegativeButton(mContext.getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel leaves cur_match_id unchanged and redraws, so row checks
                            // again match the stored id.
                            MatchCodeApapter.this.notifyDataSetChanged();
                        }
                    })
                    .setPositiveButton(mContext.getString(R.string.pickerview_submit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AirplugKit kit = (AirplugKit) BaseApplication.getKit();
                            // The id is read from last_match_info.items at the row's position, not
                            // from mDatas.
                            kit.acResetIrCodeId(AirDetailsActivity.handle,AirDetailsActivity.mInfo.last_match_info.items[postion].c_id);
                            // Set here so the next bind puts the check on this row.
                            AirDetailsActivity.mInfo.last_match_info.cur_match_id = AirDetailsActivity.mInfo.last_match_info.items[postion].c_id;
                            MatchCodeApapter.this.notifyDataSetChanged();
                        }
                    }).show();
        }
    }
}

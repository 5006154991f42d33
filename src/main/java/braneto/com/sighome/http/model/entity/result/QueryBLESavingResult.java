package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * 描述：蓝牙节能查询
 */

public class QueryBLESavingResult extends BaseResult {

    /**
     *  time_interval":"0"	        门锁性能，无数据返回值为“0”<br>
     $time_interval":"2"	        标准节能<br>
     $time_interval":"6"	        超级节能<br>
     $time_interval":"10"	        节能，默认模式<br>
     $time_interval":"30"	        普通模式<br>
     $time_interval":"-1"	        处于省电模式(休眠)
     */

    private String time_interval;

    /**
     * A signed numeric string: "-1" means sleep mode and "0" means no data, so parse with sign
     * before comparing intervals.
     */
    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }
}

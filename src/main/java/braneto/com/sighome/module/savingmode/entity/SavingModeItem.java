/*
 * Defines three preset saving modes, each holding a display label, a user-facing suggestion and a
 * time value that is stored as a string.
 */
package braneto.com.sighome.module.savingmode.entity;

public class SavingModeItem {

    public String mode;
    public String modeSuggest;
    public String time;

    /**
     * The time values rise as 150, 500 and 1000 from the performance preset to the deepest-saving
     * preset.
     */
    public static SavingModeItem FunctionItem = new SavingModeItem("性能优先","推荐使用。开门速度快","150");
    public static SavingModeItem SaveItem = new SavingModeItem("省电模式","开门速度一般，比性能模式省电","500");
    public static SavingModeItem SleepItem = new SavingModeItem("我是省电王","开门速度慢，极度省电，但有极小几率出现开门失败情况，长时间不使用设备时推荐使用此模式","1000");


    public SavingModeItem(String mode,String modeSuggest,String time){
        this.mode = mode;
        this.modeSuggest = modeSuggest;
        this.time  =time;
    }
}

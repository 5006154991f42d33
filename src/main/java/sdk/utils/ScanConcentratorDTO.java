package sdk.utils;

/**
 * 集中器广播的内容: its id (the packet's source, hex) and the instruction (the low 16 bits of the
 * command id: 0 上线, 3 配网成功).
 */
public class ScanConcentratorDTO {
    public String concentratroId;
    public int instruct;
}

/*
 * Turns Bluetooth GATT numeric codes into readable names and builds command header bytes. Name
 * lookups share getHashMapValue: an exact key match wins, otherwise the value is split into single
 * bits via getElement and each bit's name is joined with '|'. The byte builders pack a command id
 * into the high bits and flag values into the low bits of one byte.
 */
package braneto.com.sighome.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlueboothUtils {
    //服务类型
    private static HashMap<Integer, String> serviceTypes = new HashMap<>();
    static {
        serviceTypes.put(0x0000, "PRIMARY");	//主服务
        serviceTypes.put(0x0001, "SECONDARY"); //辅助服务
    }
    public static String getServiceType(int serviceType) {
        // Returns null for any type other than 0 or 1.
        return serviceTypes.get(serviceType);
    }

    //characteristic权限常量定义
    private static HashMap<Integer, String> charPermissions = new HashMap<>();
    static {
        charPermissions.put(0x0000, "UNKNOW");
        charPermissions.put(0x0001, "READ");
        charPermissions.put(0x0002, "READ_ENCRYPTED");
        charPermissions.put(0x0004, "READ_ENCRYPTED_MITM");
        charPermissions.put(0x0010, "WRITE");
        charPermissions.put(0x0020, "WRITE_ENCRYPTED");
        charPermissions.put(0x0040, "WRITE_ENCRYPTED_MITM");
        charPermissions.put(0x0080, "WRITE_SIGNED");
        charPermissions.put(0x0100, "WRITE_SIGNED_MITM");
    }

    //characteristic通信属性常量定义
    private static HashMap<Integer, String> charProperties = new HashMap<>();
    static {
        charProperties.put(0x0001, "BROADCAST");
        charProperties.put(0x0080, "EXTENDED_PROPS");
        charProperties.put(0x0020, "INDICATE");
        charProperties.put(0x0010, "NOTIFY");
        charProperties.put(0x0002, "READ");
        charProperties.put(0x0040, "SIGNED_WRITE");
        charProperties.put(0x0008, "WRITE");
        charProperties.put(0x0004, "WRITE_NO_RESPONSE");
    }

    //descriptor权限常量定义
    private static HashMap<Integer, String> descPermissions = new HashMap<>();
    static {
        descPermissions.put(0x0000, "UNKNOW");
        descPermissions.put(0x0001, "READ");
        descPermissions.put(0x0002, "READ_ENCRYPTED");
        descPermissions.put(0x0004, "READ_ENCRYPTED_MITM");
        descPermissions.put(0x0010, "WRITE");
        descPermissions.put(0x0020, "WRITE_ENCRYPTED");
        descPermissions.put(0x0040, "WRITE_ENCRYPTED_MITM");
        descPermissions.put(0x0080, "WRITE_SIGNED");
        descPermissions.put(0x0100, "WRITE_SIGNED_MITM");
    }

    public static String getCharPermission(int charPermission) {
        return getHashMapValue(charPermissions, charPermission);
    }

    public static String getCharPropertie(int charPropertie) {
        return getHashMapValue(charProperties, charPropertie);
    }

    public static String getDescPermission(int descPermission) {
        return getHashMapValue(descPermissions, descPermission);
    }

    /**
     * Example: charPermissions with 0x12 has no exact key, so bits 0x02 and 0x10 give
     * "READ_ENCRYPTED|WRITE|", ending with a separator. A value of 0 in charProperties has no key
     * and no bits, so it gives an empty string.
     */
    private static String getHashMapValue(HashMap<Integer, String> map, int listKey) {
        String value = map.get(listKey);
        if (TextUtils.isEmpty(value)) {
            List<Integer> list = getElement(listKey);
            value = "";
            for (int i = 0; i < list.size(); ++i) {
                value += (map.get(list.get(i)) + "|");
            }
        }
        return value;
    }

    /**
     * Returns the powers of two set in listKey, lowest first; 0x12 gives [0x02, 0x10].
     */
    private static List<Integer> getElement(int listKey) {
        int element;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 32; ++i) {
            element = (0x0001 << i);
            if ((listKey & element) > 0) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * byte数组转字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        //判断byte数组是否为空
        if(bArray != null && bArray.length > 0) {
            for (int i = 0; i < bArray.length; i++) {
                // Masking with 0xFF keeps negative bytes positive, and single digits get a leading
                // zero, so {0x0A, (byte) 0xFF} becomes "0aff".
                String sTemp = Integer.toHexString(0xFF & bArray[i]);
                if (sTemp.length() < 2) {
                    sb.append(0);
                }
                sb.append(sTemp);
            }
            return sb.toString();
        }
        // Null or empty input returns null, not an empty string.
        return null;
    }

    public static byte getCmdidByte(int cmdid) {
        // Multiplying cmdid by 8 shifts it into bits 3 and up; getFragmentid adds 0, so 5 gives
        // 40. The cast keeps the low 8 bits, so cmdid 16 wraps to -128.
        return (byte) (cmdid*8 + getFragmentid());
    }

    //开锁
    public static byte getOpenDoorCmdidByte(int cmdid, boolean nofragment) {
        // The value 2 marks the fragmented case: cmdid 5 gives 40 when nofragment is true and 42
        // otherwise.
        return (byte) (cmdid*8 + (nofragment?0:2));
    }
    public static byte getOpenDoorFragmentid(boolean nofragment) {
        return (byte) (nofragment?0:1);
    }

    public static byte getCmdidByte(int cmdid, boolean fragment){
        return (byte) (cmdid*8 + (fragment?2:0));
    }

    public static byte getHeaderByte(int version, int cmdid, boolean seccess) {
        // version fills bits 5 to 7, cmdid bits 1 to 4 and seccess bit 0: version 1, cmdid 3, true
        // gives 32 + 6 + 1 = 39.
        return (byte) ((version<<5) + (cmdid<<1) + (seccess?0x1:0));
    }

    public static int getFragmentid() {
        return 0;
    }

    public static byte getUnCodeCmdidByte(int cmdid){
        // Same as getCmdidByte plus 4 in bit 2: cmdid 5 gives 44.
        return (byte) (cmdid*8 + getFragmentid() + 4);
    }
}

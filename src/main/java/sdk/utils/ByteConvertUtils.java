/*
 * Big-endian helpers that append shorts, ints, longs and raw bytes to a ByteArrayOutputStream, and
 * read values back from a byte array at a cursor held in IntExt, which each read advances. The
 * write methods return false if the stream write throws.
 */
package sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteConvertUtils {

    /**
     * Returns the byte at the cursor and then moves the cursor forward by one.
     */
    public static byte readByte(byte[] data, IntExt indexExt){
        return data[indexExt.mValue++];
    }
    public static boolean writeByte(ByteArrayOutputStream bos,byte b){
        return WriteRaw(bos,new byte[]{b});
    }
    
    public static boolean writeShort(ByteArrayOutputStream bos,short a){
        try {
            byte[] tmp = shortToBytes(a);
            bos.write(tmp);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
        
    }
    
    /**
     * Reads four bytes as big-endian; for example, 00 00 01 02 yields 258, and the cursor advances
     * by 4.
     */
    public static int readInt(byte[] data,IntExt indexExt)
    {
        byte[] tmpValue = new byte[4];
        System.arraycopy(data, indexExt.mValue, tmpValue, 0, 4);
        indexExt.mValue += 4;
        
        int reValue = 0;
        for (int i = 0; i < 4; i++) {
            reValue = reValue << 8 | (tmpValue[i] & 0xFF);
        }

        return reValue;
    }
    
    public static byte[] intToBytes(int value) 
    { 
        byte[] src = new byte[4];
        for (int i = 0; i < 4; i++) { 
           // Subtraction binds tighter than >>>, so the shifts are 24, 16, 8 and 0; for example,
           // 0x01020304 becomes 01 02 03 04.
           src[i] = (byte) ((value>>>24-i*8) & 0xFF); 
        }
        return src; 
    }
    public static byte[] int64ToBytes(long value) 
    { 
        byte[] src = new byte[8];
        for (int i = 0; i < 8; i++) { 
           src[i] = (byte) ((value>>>56-i*8) & 0xFF); 
        }
        return src; 
    }
    public static boolean writeInt(ByteArrayOutputStream bos,int a){
        try {
            byte[] tmp = intToBytes(a);
            bos.write(tmp);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
        
    }
    public static boolean writeInt64(ByteArrayOutputStream bos,long a){
        try {
            byte[] tmp = int64ToBytes(a);
            bos.write(tmp);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
        
    }
    public static byte[] readRaw(byte[] data,IntExt indexExt,short length){
        // Returns null without moving the cursor when data is null, length is not positive, or too
        // few bytes remain.
        if(data ==null || length <= 0 || data.length < indexExt.mValue + length) return null;
        
        byte[] reValue = new byte[length];
        System.arraycopy(data, indexExt.mValue, reValue, 0, length);
        indexExt.mValue += length;
        return reValue;
    }
    
    public static boolean WriteRaw(ByteArrayOutputStream bos,byte[] data)
    {
        try {
            bos.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public static byte[] shortToBytes(short s) { 
        byte dst[] = new byte[2];
        dst[1] = (byte) (s & 0xff);
        // High byte first: for example, 0x1234 becomes 12 34.
        dst[0] = (byte) ((s >> 8) & 0xff);
        return dst;
    }

    /**
     * Mutable index box so that read methods can advance one shared position across calls.
     */
    public static class IntExt {
        public int mValue;

        public IntExt(int index) {
            this.mValue = index;
        }

    }
}

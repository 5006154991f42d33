/*
 * Builds an outgoing binary packet in getSignalData, written big-endian in this order: version 2,
 * command id, sequence number, length-prefixed target and source ids parsed from hex, payload
 * length with an optional answer flag, payload, millisecond timestamp and a 16-bit checksum.
 * Subclasses shape the packet by overriding getTarget, getSource, getData and isAnswer.
 */
package sdk.data;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import sdk.utils.ByteConvertUtils;
import sdk.utils.HexUtils;
import sdk.utils.LogUtil;

public class SignalBase implements ISignal,IServiceReadMsg{

    private static final String TAG = "SignalBase";
	
	protected int commandId ;
	/**
	 * Shared by all instances; getSequence pre-increments it, so the first packet sent carries 2.
	 */
	private static int sequence = 1;
	
	protected ByteArrayOutputStream mStream = new ByteArrayOutputStream();
	

	/**
	 * Override to return true so the payload length field gets bit 0x4000 set.
	 */
	protected boolean isAnswer(){
		return false;
	}
	
	protected byte[] getData(){
		return new byte[0];
	}
	
	public SignalBase(int commandId){
		this.commandId = commandId;
	}
	
    /**用于包中的target值,建议返回16进制字符串(无空格与0x 前缀)*/
    public String getTarget(){
    	return null;
    }
    
    /**用于包中的source值,建议返回16进制字符串(无空格与0x 前缀)*/
    public String getSource(){
    	return null;
    }
	
	@Override
	public byte[] getSignalData() {
        
        //version+commandId+sequence+ byte+target + byte+source +Short+数据长度+数据 + 时间戳 + CRC
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteConvertUtils.writeShort(bos,(short)2); //版本2
        
        ByteConvertUtils.writeInt(bos, commandId);
        
        ByteConvertUtils.writeInt(bos, getSequence());
        //目标--处理十六进制的问题
        byte[] target = HexUtils.hexStringToBytes(getTarget());
        // A null id becomes an empty array, giving a zero length byte and no id bytes.
        if(target==null) target = new byte[0];
        //目标长度
        ByteConvertUtils.writeByte(bos, (byte)target.length);
        //目标
        ByteConvertUtils.WriteRaw(bos, target);
        
        //源
        byte[] source = HexUtils.hexStringToBytes(getSource());
        if(source ==  null) source = new byte[0]; //无
        //源长度
        ByteConvertUtils.writeByte(bos, (byte)source.length);
        //源
        ByteConvertUtils.WriteRaw(bos, source);
        
        
        //数据长度--及是否是回复
        byte[] data = getData();
        if(data == null) data = new byte[0]; //无
        //数据长度
        int dataLen = data.length;
        if(isAnswer()){
            // Marks a reply: for example, a 10-byte answer payload writes length 0x400A.
            dataLen |= 0x4000;
        }
        ByteConvertUtils.writeShort(bos, (short)dataLen);
        
        //数据
        ByteConvertUtils.WriteRaw(bos, data);  
        
        ByteConvertUtils.writeInt64(bos, new Date().getTime());
        
        // The checksum covers every byte written so far, version through timestamp, and is
        // appended as two bytes.
        ByteConvertUtils.writeShort(bos, makeCRC16(bos));
        
        LogUtil.sysout(TAG, "sendData: " + HexUtils.bytesToHexString(bos.toByteArray(),bos.size()));          
		return bos.toByteArray();
	}
	
	private int getSequence() {
		return ++sequence;
	}
	
	
    //校验值:偶数位置先累加再左移8位,奇数位置直接累加
    public short makeCRC16(ByteArrayOutputStream bos){
        short crc16 = 0;
        byte[] data = bos.toByteArray();
        for(int i = 0; i < data.length ; i++){
            if(i % 2 == 0){
                crc16 = (short)((crc16 + data[i]) << 8);
            }else{
                crc16 += data[i];
            }
        }
        return crc16;
    }
	
	
}

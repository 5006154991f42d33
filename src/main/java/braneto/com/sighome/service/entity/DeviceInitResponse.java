/*
 * Decodes the device-initialisation reply. After the base header parse, the custom data is read as
 * a 12-byte version, a 15-byte IMEI at offset 12 and a 15-byte IMSI at offset 27. So at least 42
 * custom bytes, a 52-byte frame, are required.
 */
package braneto.com.sighome.service.entity;

public class DeviceInitResponse extends BleResponse {
    // 长度	类型	说明
    public String version;//12	string	版本号
    public String imei;//15	bin	IMEI
    public String imsi;//15	bin	IMSI

    public static DeviceInitResponse toDeviceInitResponse(byte[] bytes_resp) {
        if (bytes_resp == null) {
            return null;
        }
        DeviceInitResponse deviceInitResponse = new DeviceInitResponse();
        deviceInitResponse.toResponse(bytes_resp);
        return deviceInitResponse;
    }

    @Override
    public void toResponse(byte[] bytes_resp) {
        super.toResponse(bytes_resp);
        byte[] CMMB_VERSION = new byte[12];//版本号
        System.arraycopy(this.customData, 0, CMMB_VERSION, 0, 12);
        version = new String(CMMB_VERSION);

        byte[] imei_bytes = new byte[15];//IMEI
        System.arraycopy(this.customData, 12, imei_bytes, 0, 15);
        // The bytes are summed as signed values; a zero sum, as when the field is all zeros,
        // leaves imei empty instead of a string of NUL characters.
        int imei_i = 0;
        for (int i = 0; i < 15; i++) {
            imei_i += imei_bytes[i];
        }
        if (imei_i != 0) {
            imei = new String(imei_bytes);
        } else
            imei = "";

        byte[] imsi_bytes = new byte[15];//IMSI
        System.arraycopy(this.customData, 27, imsi_bytes, 0, 15);
        // Same zero-sum test as for the IMEI, applied to the IMSI bytes.
        int imsi_i = 0;
        for (int i = 0; i < 15; i++) {
            imsi_i += imsi_bytes[i];
        }
        if (imsi_i != 0) {
            imsi = new String(imsi_bytes);
        } else
            imsi = "";
    }
}

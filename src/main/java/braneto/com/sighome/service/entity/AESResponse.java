/*
 * Parses a response frame with the base class's shared header parser, then reads a 12-byte version
 * string from the start of its custom data.
 */
package braneto.com.sighome.service.entity;

public class AESResponse extends BleResponse {
    public String version;

    public static AESResponse toAESResponse(byte[] bytes_resp) {
        if (bytes_resp == null) {
            return null;
        }
        AESResponse response = new AESResponse();
        response.toResponse(bytes_resp);
        return response;
    }

    @Override
    public void toResponse(byte[] bytes_resp) {
        super.toResponse(bytes_resp);
        // Needs at least 12 custom-data bytes, or arraycopy throws.
        byte[] CMMB_VERSION = new byte[12];//版本号
        System.arraycopy(this.customData,0, CMMB_VERSION,0,12);
        version = new String(CMMB_VERSION);
    }
}

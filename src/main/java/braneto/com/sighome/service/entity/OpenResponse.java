/*
 * Decodes an open-door reply: parses the common header, then reads a 12-byte version from the
 * custom data when any is present.
 */
package braneto.com.sighome.service.entity;

public class OpenResponse extends BleResponse {
    public String version;

    public static OpenResponse toOpenResponse(byte[] bytes_resp) {
        if (bytes_resp == null) {
            return null;
        }
        OpenResponse response = new OpenResponse();
        response.toResponse(bytes_resp);
        return response;
    }

    @Override
    public void toResponse(byte[] bytes_resp) {
        super.toResponse(bytes_resp);
        // Set before the early return, so a frame with no custom data yields an empty version
        // rather than null.
        version = "";
        if (this.customData == null || this.customData.length == 0)
            return;
        byte[] CMMB_VERSION = new byte[12];//版本号
        System.arraycopy(this.customData,0, CMMB_VERSION,0,12);
        version = new String(CMMB_VERSION);
    }
}

/*
 * Decodes a record reply; toResponse only delegates to the base header parse, so the result
 * carries the header fields and raw custom data.
 */
package braneto.com.sighome.service.entity;

import braneto.com.sighome.http.model.entity.request.SynRecordRequest;

public class RecordResponse extends BleResponse {
    public SynRecordRequest.OpenRecordsBean recordsBean;
    /**
     * Returns null for a null frame instead of parsing it.
     */
    public static RecordResponse toRecordResponse(byte[] bytes_resp) {
        if (bytes_resp == null) {
            return null;
        }
        RecordResponse response = new RecordResponse();
        response.toResponse(bytes_resp);
        return response;
    }

    @Override
    public void toResponse(byte[] bytes_resp) {
        super.toResponse(bytes_resp);
    }
}

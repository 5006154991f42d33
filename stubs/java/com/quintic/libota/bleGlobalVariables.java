package com.quintic.libota;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/*
 * STAND-IN for bleGlobalVariables of Quintic's OTA library com.quintic.libota (not served by Maven
 * Central): the OTA service the device offers and the results of otaManager. The UUIDs are this
 * stand-in's own.
 */
public class bleGlobalVariables {
    public static final UUID UUID_QUINTIC_OTA_SERVICE =
            UUID.nameUUIDFromBytes("stand-in ota service".getBytes(StandardCharsets.US_ASCII));
    /** the characteristic the image is written to */
    public static final UUID UUID_OTA_DATA =
            UUID.nameUUIDFromBytes("stand-in ota data".getBytes(StandardCharsets.US_ASCII));

    public enum otaResult {
        OTA_RESULT_SUCCESS,
        /** the image file can't be read or is empty */
        OTA_RESULT_FW_ERROR,
        /** no GATT, no OTA service, or a write was refused */
        OTA_RESULT_SEND_ERROR,
        /** the device reported an error */
        OTA_RESULT_DEVICE_ERROR,
        /** otaStop, or not started */
        OTA_RESULT_STOPPED
    }
}

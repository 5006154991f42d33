package com.icintech.liblock.util;

/*
 * STAND-IN for LockUtils of ICIN's lock SDK com.icintech.liblock (not served by Maven Central; a Kotlin
 * class, hence the Companion): the lock id ("ICIN_" + the id on the lock's label) carries the lock's
 * MAC as its last 12 hex digits.
 */
public class LockUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * e.g. "ICIN_A1B2C3D4E5F6" gives "A1:B2:C3:D4:E5:F6"; fewer hex digits are padded with zeros in front
         */
        public String getMacFromLockId(String lockId) {
            String id = lockId == null ? "" : lockId;
            if (id.startsWith("ICIN_")) {
                id = id.substring("ICIN_".length());
            }
            StringBuilder hex = new StringBuilder();
            for (int i = id.length() - 1; i >= 0 && hex.length() < 12; i--) {
                char c = Character.toUpperCase(id.charAt(i));
                if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
                    hex.insert(0, c);
                }
            }
            while (hex.length() < 12) {
                hex.insert(0, '0');
            }
            StringBuilder mac = new StringBuilder();
            for (int i = 0; i < 12; i += 2) {
                if (i > 0) {
                    mac.append(':');
                }
                mac.append(hex, i, i + 2);
            }
            return mac.toString();
        }
    }
}

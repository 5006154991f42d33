/*
 * Sends NFC tag scans to whichever screen built on it is in front. While resumed it claims
 * foreground dispatch, and each scanned tag returns to this same activity as a new intent. On a
 * device without NFC the adapter is null and every step is skipped.
 */
package braneto.com.sighome;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

/**
 * 读NFC卡的界面基类：界面在前台时接管NFC，贴卡后标签以Intent（NfcAdapter.EXTRA_TAG）
 * 通过onNewIntent交给子类。设备没有NFC时什么也不做。
 */
public class BaseNfcActivity extends BaseActivity {

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP delivers the tag to the running instance through onNewIntent instead of
        // starting a second copy.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras to this intent.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Null filters and tech lists send every tag here; dispatch is turned off again in
            // onPause.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }
}

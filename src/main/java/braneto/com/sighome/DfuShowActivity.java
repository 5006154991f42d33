/*
 * Activity that finishes itself during onCreate, so it shows nothing and closes at once.
 */
package braneto.com.sighome;

import android.os.Bundle;

public class DfuShowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

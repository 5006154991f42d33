/*
 * Activity that overrides BaseActivity's initView and registerListener hooks and makes itself the
 * click listener for jumpButton; onClick only reads the clicked view's id.
 */
package braneto.com.sighome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    private Button jumpButton;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void registerListener() {
        jumpButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

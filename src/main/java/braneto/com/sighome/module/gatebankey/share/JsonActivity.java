/*
 * Displays a GateOpenRecordsResult, passed as the serializable "json" intent extra, as JSON text
 * produced by Gson. If the extra is absent, records is null and Gson writes the text "null".
 */
package braneto.com.sighome.module.gatebankey.share;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ActivityJsonBinding;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;

public class JsonActivity extends BaseActivity {

    private ActivityJsonBinding mDataBinding;

    private GateOpenRecordsResult records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_json);
        records = (GateOpenRecordsResult) getIntent().getSerializableExtra("json");
        // The text is serialized once in onCreate and is not updated afterward.
        Gson gson = new Gson();
        mDataBinding.json.setText(gson.toJson(records));
    }
}

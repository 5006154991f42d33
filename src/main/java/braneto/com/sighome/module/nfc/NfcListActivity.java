/*
 * Shows a list of NfcEntity items in the lvNfc view of a data-bound layout. onCreate fills
 * mNfcList with placeholder entries and then calls updateListView, which attaches an NfcAdapter
 * the first time and otherwise only notifies it of changes, so the adapter keeps reading the same
 * list object.
 */
package braneto.com.sighome.module.nfc;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ActivityNfcListBinding;
import braneto.com.sighome.module.nfc.adapter.NfcAdapter;

public class NfcListActivity extends BaseActivity
{
    private ActivityNfcListBinding mDatabinding;
    private NfcAdapter mAdapter;
    private List<NfcEntity> mNfcList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_nfc_list);

        testData();
        updateListView();
    }

    private void testData()
    {
        // Adds 15 default entries, each with name null and isSuccess false.
        for (int i=0; i<15; i++)
        {
            mNfcList.add(new NfcEntity());
        }
    }

    private void updateListView()
    {
        if (mAdapter == null)
        {
            mAdapter = new NfcAdapter(this, mNfcList);
            mDatabinding.lvNfc.setAdapter(mAdapter);
        } else
        {
            mAdapter.notifyDataSetChanged();
        }
    }
}

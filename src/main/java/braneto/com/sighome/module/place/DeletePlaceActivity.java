/*
 * Lists the sub-places of a place and deletes one after confirmation. initView reads the place
 * from the intent extra "placelist" and shows either the list or the empty layout. It also sets
 * both add controls to open AddPlaceActivity and close this screen. Tapping delete on a row stores
 * that sub-place and fills the shared request with its place code before the confirm dialog opens;
 * confirming sends that request through the presenter. deleteHomePlaceSuccess removes the stored
 * sub-place and switches between the list and the empty layout.
 */
package braneto.com.sighome.module.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityDeletePlaceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.DeleteHomePlaceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.place.adapter.DeletePlaceAdapter;
import braneto.com.sighome.module.place.impl.DeleteHomePlacePresenterImpl;
import braneto.com.sighome.module.place.presenter.DeleteHomePlacePresenter;
import braneto.com.sighome.module.place.view.DeleteHomePlaceView;
import braneto.com.sighome.widget.AlertDialog;

public class DeletePlaceActivity extends BaseActivity implements DeleteHomePlaceView {

    private ActivityDeletePlaceBinding mDataBinding;
    private ListView placelist;
    private RelativeLayout noplace;
    private DeletePlaceAdapter mPlaceAdapter;
    private List<QueryPlaceResult.SubplacesBean> subplaces = new ArrayList<>();
    /**
     * Shared request filled by deleteListener and sent by deletePlaceRequest, so it must be filled
     * before the dialog is confirmed.
     */
    DeleteHomePlaceRequest request = new DeleteHomePlaceRequest();
    private ImageButton addButton;
    private TextView addText;
    private QueryPlaceResult result;
    /**
     * The sub-place chosen for deletion, removed from subplaces once the server reports success.
     */
    private QueryPlaceResult.SubplacesBean mDeletePlace;
    private DeleteHomePlacePresenter mPresenter;
    private AlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_delete_place);
        mDataBinding.setTitle(getResources().getString(R.string.str_delete_place));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        placelist = (ListView) findViewById(R.id.delete_list);
        noplace = (RelativeLayout) findViewById(R.id.lay_noplace);
        addButton = (ImageButton) findViewById(R.id.btn_add_big);
        addText = (TextView) findViewById(R.id.tv_click_add);
        mPresenter = new DeleteHomePlacePresenterImpl(this);

        result = (QueryPlaceResult) this.getIntent().getSerializableExtra("placelist");
        // When the result has no sub-places, subplaces stays an empty list and the empty layout is
        // shown.
        if (result.getSubplaces() != null) {
            subplaces = result.getSubplaces();
        }
        if (subplaces != null && subplaces.size() > 0) {
            placelist.setVisibility(View.VISIBLE);
            noplace.setVisibility(View.INVISIBLE);

            // On the first run of initView no adapter exists yet, so this branch builds one from
            // the whole result.
            if (mPlaceAdapter == null) {
                mPlaceAdapter = new DeletePlaceAdapter(this, result, deleteListener);
                placelist.setAdapter(mPlaceAdapter);

            } else {
                mPlaceAdapter.notifyDataSetChanged();
            }
        } else {
            placelist.setVisibility(View.INVISIBLE);
            noplace.setVisibility(View.VISIBLE);
        }

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPlace();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlace();
            }
        });
    }


    /**
     * finish removes this screen from the back stack, so leaving AddPlaceActivity does not return
     * here.
     */
    public void addPlace() {
        startActivity(new Intent(DeletePlaceActivity.this,
                AddPlaceActivity.class));
        finish();
    }

    private void showDeleteDialog() {
        deleteDialog = new AlertDialog(this).builder();
        deleteDialog.setMsg(getResources().getString(R.string.str_delete_place_if))
                .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingMessage(getResources().getString(R.string.str_deleting), false);
                        deletePlaceRequest();
                        deleteDialog.dismiss();

                    }
                });
        deleteDialog.show();
    }

    /**
     * Sends whatever place code and authority deleteOnClick last stored in request.
     */
    public void deletePlaceRequest() {
        mPresenter.deleteHomePlaceAction(request);
    }

    @Override
    public void deleteHomePlaceSuccess(BaseResult result) {
        // Only errcode "0" counts as success; other codes go to HttpErrorHandler.
        if (!result.getErrcode().equals("0")) {

            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "", true, this);

        } else {
            dismissLoadingDialog();
            // Removes by the stored object. The else branch shows the empty layout once the last
            // sub-place is gone.
            subplaces.remove(mDeletePlace);
            if (subplaces != null && subplaces.size() > 0) {
                placelist.setVisibility(View.VISIBLE);
                noplace.setVisibility(View.INVISIBLE);
                if (mPlaceAdapter != null) {
                    mPlaceAdapter.notifyDataSetChanged();
                }
            } else {
                placelist.setVisibility(View.INVISIBLE);
                noplace.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void deleteHomePlaceFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private DeletePlaceAdapter.DeleteListener deleteListener = new DeletePlaceAdapter.DeleteListener() {
        @Override
        public void deleteOnClick(int position) {
            // The row position selects both the stored sub-place and its place code, e.g. position
            // 1 uses subplaces[1] and result.getSubplaces()[1].
            mDeletePlace = subplaces.get(position);
            request.setPlacecode(result.getSubplaces().get(position).getPlacecode());
            // Each delete request is sent with authority "0".
            request.setAuthority("0");
            showDeleteDialog();
        }
    };

}

/*
 * Creates a new home place, or renames and retypes an existing one, depending on the intent
 * extras. When both place_name and place_type are passed, initView fills the form and switches to
 * edit mode; otherwise the screen creates a place. The type buttons write the chosen logotype into
 * both the create and the modify request. The submit button checks the name and sends whichever
 * request the mode calls for through its presenter. A reply with errcode "0" closes the screen;
 * other codes and failures reset the button so the user can retry.
 */
package braneto.com.sighome.module.place;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddPlaceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.CreateHomePlaceRequest;
import braneto.com.sighome.http.model.entity.request.ModifyHomePlaceRequest;
import braneto.com.sighome.http.model.entity.result.CreateHomePlaceResult;
import braneto.com.sighome.module.place.impl.CreateHomePlacePresenterImpl;
import braneto.com.sighome.module.place.impl.ModifyHomePlacePresenterImpl;
import braneto.com.sighome.module.place.presenter.CreateHomePlacePresenter;
import braneto.com.sighome.module.place.presenter.ModifyHomePlacePresenter;
import braneto.com.sighome.module.place.view.CreateHomePlaceView;
import braneto.com.sighome.module.place.view.ModifyHomePlaceView;
import braneto.com.sighome.widget.LoginButton;

/**
 * 添加场所界面
 */
public class AddPlaceActivity extends BaseActivity implements CreateHomePlaceView,View.OnClickListener,
ModifyHomePlaceView{

    //添加按钮
    private LoginButton addPlace;

    //场所名称输入框
    private EditText name;

    //场所类型按钮
    private Button room, gate, publicarea;

    //dataBinding
    private ActivityAddPlaceBinding mDataBinding;

    //创建家庭场所请求
    private CreateHomePlaceRequest request=new CreateHomePlaceRequest();

    //修改房屋请求
    private ModifyHomePlaceRequest modifyRequest=new ModifyHomePlaceRequest();
    private CreateHomePlacePresenter createPresenter;
    private ModifyHomePlacePresenter modifyPresenter;
    private String placename;
    private String placeName;
    private String placecode;
    private String placetype;
    /**
     * True means create and false means modify; initView sets it from whether the place_name and
     * place_type extras are both present.
     */
    private boolean isAdd=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placetype=getIntent().getStringExtra("place_type");
        placename=getIntent().getStringExtra("place_name");
        placecode=getIntent().getStringExtra("place_code");
        mDataBinding= DataBindingUtil.setContentView(this, R.layout.activity_add_place);

        // Create mode highlights the room button and defaults the type to "1". Edit mode titles
        // the screen with the place name and keeps the type that was passed in.
        if (isAdd){
            mDataBinding.setTitle(getResources().getString(R.string.str_add_place));
            room.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
            request.setLogotype("1");
        }else{
            mDataBinding.setTitle(placename);
            modifyRequest.setLogotype(placetype);
        }


        //初始化
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both presenters are built whatever the mode, because the submit listener picks between
        // them at click time.
        createPresenter=new CreateHomePlacePresenterImpl(this);
        modifyPresenter=new ModifyHomePlacePresenterImpl(this);
    }

    @Override
    protected void initView(){
        name = (EditText) findViewById(R.id.et_place_name);
        BaseApplication.getInstance().setEditTextInhibitInputSpace(name);
        room = (Button) findViewById(R.id.type_room);
        gate = (Button) findViewById(R.id.type_gate);
        publicarea = (Button) findViewById(R.id.type_public);
        addPlace = (LoginButton) findViewById(R.id.btn_add_place);

        addPlace.pressed();

        // Edit mode needs both extras; if either is null, the screen stays in create mode. Types
        // "1", "2" and "3" highlight room, gate and public area; any other value leaves the
        // layout's default backgrounds.
        if (placename!=null&&placetype!=null){
            isAdd=false;
            name.setText(placename);
            if (placetype.equals("1")){
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
            }else if (placetype.equals("2")){
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
            }else if (placetype.equals("3")){
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
            }
        }else{
            isAdd=true;
        }
    }

    @Override
    protected void registerListener(){
        //点击事件注册
        room.setOnClickListener(this);
        gate.setOnClickListener(this);
        publicarea.setOnClickListener(this);
        addPlace.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // An empty name shows a toast and keeps isLoading false. Otherwise isLoading is
                // set true before the request goes out, and the failure paths later call
                // resetButton.
                if (name.getText().toString() == null||name.getText().length()<=0){
                    AddPlaceActivity.this.showToast("场所名称不能为空");
                    addPlace.isLoading=false;
                }else{
                    addPlace.isLoading=true;
                    if (isAdd){
                        createHomePlaceRequest();
                    }else{
                        modifyPlaceRequest();
                    }

                }

            }
        });
    }

    /**
     * 创建家庭场所请求
     */
    public void createHomePlaceRequest(){
        // Only the name is filled in here; the logotype was already put into the request by
        // onCreate or by a type button.
        request.setPlacename(name.getText().toString());
        createPresenter.createHomePlaceAction(request);
    }

    @Override
    public void createHomePlaceFailed(String msg) {
        AddPlaceActivity.this.showToast(msg);
        addPlace.resetButton();
    }

    @Override
    public void createHomePlaceSuccess(CreateHomePlaceResult result) {
        // Any errcode other than "0" goes to HttpErrorHandler, with a null errmsg replaced by an
        // empty string, and the button is reset so the form can be sent again. Only "0" closes the
        // screen.
        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg()!=null?result.getErrmsg():"",true,AddPlaceActivity.this);
            addPlace.resetButton();
            return;
        }
        finish();
    }

    public void modifyPlaceRequest(){
        // placecode is taken from the place_code extra; the name and logotype come from the form.
        modifyRequest.setPlacecode(placecode);
        modifyRequest.setPlacename(name.getText().toString());
        modifyPresenter.modifyHomePlaceAction(modifyRequest);
    }

    @Override
    public void onClick(View v) {
        // Each type button highlights itself, clears the other two and writes the same logotype
        // into both requests, so the choice holds in either mode. Room is "1", gate is "2" and
        // public area is "3".
        switch (v.getId()){
            case R.id.type_room:
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                request.setLogotype("1");
                modifyRequest.setLogotype("1");
                break;
            case R.id.type_gate:
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
                request.setLogotype("2");
                modifyRequest.setLogotype("2");
                break;
            case R.id.type_public:
                room.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                gate.setBackground(getResources().getDrawable(R.drawable.bg_place_type));
                publicarea.setBackground(getResources().getDrawable(R.drawable.bg_place_type_pressed));
                request.setLogotype("3");
                modifyRequest.setLogotype("3");
                break;
        }
    }

    @Override
    public void modifyHomePlaceSuccess(BaseResult result) {
        // This uses the same errcode handling as creation: anything but "0" is passed to
        // HttpErrorHandler and the button is reset.
        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg()!=null?result.getErrmsg():"",true,AddPlaceActivity.this);
            addPlace.resetButton();
            return;
        }
        finish();
    }

    @Override
    public void modifyHomePlaceFailed(String msg) {
        // A failed call only shows the message and resets the button; the screen stays open.
        AddPlaceActivity.this.showToast(msg);
        addPlace.resetButton();
    }
}

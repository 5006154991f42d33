/*
 * A configurable alert dialog that can show a title, a message, a single text line acting as a
 * button, positive and negative buttons, and a text field with a clear icon. builder() inflates
 * the layout with every optional part hidden and creates the Dialog. The chained setters then fill
 * in content and raise show flags without touching visibility. show or showInCenter runs
 * setLayout, which turns the flags into visibility, before displaying. builder must therefore be
 * called first, and flags set after a show take effect only on the next show.
 */
package braneto.com.sighome.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;

public class AlertDialog {
    private Dialog dialog;
    private TextView txt_title, txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    private TextView txt_config;
    private EditText edit_name;
    private RelativeLayout editLayout;
    private ImageView delete;
    private LinearLayout chooseLayout;
    private RelativeLayout view_dialog;
    private Context context;
    private DisplayMetrics dm;
    /**
     * These flags record what the setters asked for; setLayout reads them at show time, so they
     * stay set across repeated shows.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showEdittext = false;
    private boolean showConfig = false;
    private boolean showChoose = false;
    /**
     * Holds the most recent keyboard timer created by setLayout.
     */
    private Timer timer;

    public AlertDialog(Context context) {
        this.context = context;

        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

    }

    /**
     * Inflates a fresh view on each call, so calling builder again discards any content and
     * listeners set before it.
     */
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        view_dialog = (RelativeLayout) view.findViewById(R.id.view_dialog);
        chooseLayout = (LinearLayout) view.findViewById(R.id.ll_choose_or_not);
        chooseLayout.setVisibility(View.GONE);
        // 标题
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        //提示
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);

        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        txt_config = (TextView) view.findViewById(R.id.tv_config);
        txt_config.setVisibility(View.GONE);

        delete = (ImageView) view.findViewById(R.id.image_delete);
        editLayout = (RelativeLayout) view.findViewById(R.id.edit);
        editLayout.setVisibility(View.GONE);
        edit_name = (EditText) view.findViewById(R.id.edit_name);
        //自动清除空格
        edit_name.addTextChangedListener(textWatcher);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);

        BaseApplication.getInstance().setEditTextInhibitInputSpace(edit_name);

        //调整dialog背景大小
        view_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Same as builder() except that a non-null edit_hint is placed in the field as its initial
     * text, not as a hint.
     */
    public AlertDialog builder(String edit_hint) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        view_dialog = (RelativeLayout) view.findViewById(R.id.view_dialog);
        chooseLayout = (LinearLayout) view.findViewById(R.id.ll_choose_or_not);
        chooseLayout.setVisibility(View.GONE);
        // 标题
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        //提示
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);

        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        txt_config = (TextView) view.findViewById(R.id.tv_config);
        txt_config.setVisibility(View.GONE);

        delete = (ImageView) view.findViewById(R.id.image_delete);
        editLayout = (RelativeLayout) view.findViewById(R.id.edit);
        editLayout.setVisibility(View.GONE);
        edit_name = (EditText) view.findViewById(R.id.edit_name);
        if (edit_hint != null) {
            // This text is set before the watcher is attached below, so its spaces are not
            // stripped and the clear icon is not updated for it.
            edit_name.setText(edit_hint);
        }
        //自动清除空格
        edit_name.addTextChangedListener(textWatcher);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);

        BaseApplication.getInstance().setEditTextInhibitInputSpace(edit_name);

        //调整dialog背景大小
        view_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    /**
     * Uses the txt_config line as a single action; setLayout hides it again if any positive or
     * negative button is set.
     */
    public AlertDialog setCanceltext(String cancel, final View.OnClickListener listener) {
        showConfig = true;
        txt_config.setText(cancel);
        txt_config.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Turns on the text field and the config line and clears the title and message flags. A
     * setTitle or setMsg called earlier is therefore hidden, while one called afterwards still
     * shows.
     */
    public AlertDialog setRenametext(String cancel, final View.OnClickListener listener) {
        showConfig = true;
        showEdittext = true;
        showTitle = false;
        showMsg = false;
        txt_config.setText(cancel);
        txt_config.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Font size steps down as the message grows: more than 60 characters uses small3, 41 to 60
        // uses small2, and 40 or fewer uses middle4, with null counted as 0. For example, a
        // 50-character message gets small2.
        int length = msg == null ? 0 : msg.length();
        if (length > 60) {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_small3));
        } else if (length > 40) {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_small2));
        } else {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_middle4));
        }
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    /**
     * 按消息长度设置字号并显示消息
     */
    public AlertDialog setAlarmMsg(String msg) {
        // Same size steps as setMsg, but msg.length() is called directly, so msg must be non-null
        // here.
        if (msg.length() > 60) {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_small3));
        } else if (msg.length() > 40) {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_small2));
        } else {
            txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_middle4));
        }
        showMsg = true;
        txt_msg.setText(msg);

        return this;
    }

    public String getMsg() {
        return txt_msg.getText().toString();
    }

    /**
     * Only raises the flag; the field appears when setLayout runs.
     */
    public AlertDialog setEditText() {
        showEdittext = true;

        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // showChoose makes setLayout reveal the button row and hide the config line.
        showChoose = true;
        showPosBtn = true;
        btn_pos.setText(text);

        btn_pos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showChoose = true;
        showNegBtn = true;
        // Clearing showConfig keeps a config line set earlier from being shown alongside this
        // button.
        showConfig = false;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * The checks run in order, and later ones can undo earlier ones. The edit-text and showConfig
     * steps may make txt_config visible, but any positive or negative button hides it again
     * further down.
     */
    private void setLayout() {

        // With neither a title nor a message, a default title text is set but the title stays
        // hidden.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.GONE);
        }

        if (showChoose) {
            txt_config.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (!showMsg) {
            txt_msg.setVisibility(View.GONE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (showEdittext) {
            txt_config.setVisibility(View.GONE);
            if (!showTitle) {
                txt_title.setVisibility(View.GONE);
            }
            editLayout.setVisibility(View.VISIBLE);

        }

        if (showConfig) {
            txt_config.setVisibility(View.VISIBLE);

        }
        // With no buttons requested, btn_pos gets a default label and a listener that only
        // dismisses the dialog.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            txt_config.setVisibility(View.GONE);
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            txt_config.setVisibility(View.GONE);
            btn_pos.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && showNegBtn) {
            txt_config.setVisibility(View.GONE);
            btn_neg.setVisibility(View.VISIBLE);
        }

        // The keyboard request is delayed 200 ms on a Timer thread, giving the dialog time to show
        // before showSoftInput targets the field. cancel ends that timer after its single run.
        // Each show with the field on schedules a new timer.
        if (showEdittext) {
            final Timer keyboardTimer = new Timer();
            timer = keyboardTimer;
            keyboardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edit_name, 0);
                    keyboardTimer.cancel();
                }
            }, 200);
        }
    }

    /**
     * Unlike show, this leaves the window's gravity and offset as the style sets them.
     */
    public void showInCenter() {
        setLayout();
        dismiss();
        if (dialog != null)
            dialog.show();
    }

    public void setOndismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setEditLength(int length) {
        // setFilters replaces the whole filter array with a single length limit; for example, 10
        // caps the field at 10 characters.
        edit_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void show() {
        setLayout();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // With centre gravity, y offsets the window from the centre by -100 pixels.
        lp.y = -100;

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // setLayout and the window attributes are applied before this dismiss, and a dialog
        // already showing is closed and reopened.
        dismiss();
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public String getEdit_name() {
        return edit_name.getText().toString();
    }

    public void setEdit_name(String edit_name) {
        this.edit_name.setText(edit_name);
    }

    public AlertDialog setEdit_hint(String hint) {
        // Setting a hint also turns on the text field, so the field shows without a separate
        // setEditText call.
        showEdittext = true;
        this.edit_name.setHint(hint);
        return this;
    }

    public EditText getEdittext() {
        return edit_name;
    }

    public AlertDialog setEditString(String str) {
        setEdit_name(str);
        return this;
    }

    /**
     * 将确定按钮设为红色小号字
     */
    public void setRedPositiveButton() {
        // Returns void, so it cannot be chained; it only styles btn_pos and does not make it
        // visible.
        btn_pos.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_small2));
        btn_pos.setTextColor(Color.RED);
    }

    /**
     * color is a colour resource id, resolved through getColor for all three clickable texts.
     */
    public AlertDialog setBtnColor(int color) {
        txt_config.setTextColor(context.getResources().getColor(color));
        btn_pos.setTextColor(context.getResources().getColor(color));
        btn_neg.setTextColor(context.getResources().getColor(color));
        return this;
    }

    /**
     * Shared by both builders, this watcher strips spaces as they appear and keeps the clear icon
     * in step with whether the field is empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断s中是否有空格符
            if (s.toString().contains(" ")) {
                //按空格将字符串拆分为字符串数组
                String[] strings = s.toString().split(" ");
                // Joining the split parts removes every space: ' a b' splits to '', 'a', 'b' and
                // joins to 'ab'. Setting the result re-enters this watcher, but with no spaces
                // left it stops there.
                String BackString = "";
                for (int i = 0; i < strings.length; i++) {
                    //去除strings中的空格,添加到BackString中
                    BackString = BackString + strings[i];
                }
                //将不含空格的BackString付给edittext
                edit_name.setText(BackString);
                //将光标位置保存，即为改变前的光标位置
                edit_name.setSelection(Math.min(start, BackString.length()));
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {

            // The clear icon is shown only while the field holds text.
            if (!TextUtils.isEmpty(s)) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            // The listener is reassigned on every change. Clearing s empties the field's own
            // Editable, which runs this watcher again with empty text.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    s.clear();
                    delete.setVisibility(View.GONE);
                }
            });
        }
    };
}

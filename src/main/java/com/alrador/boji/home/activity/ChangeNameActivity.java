package com.alrador.boji.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 修改昵称 / 个性签名: one text field; the edited text goes back to the caller in the extra "name".
 * A nickname may not be empty; an empty signature clears it.
 */
public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_save)
    RoundButton btnSave;

    private boolean isSign;

    /**
     * 跳转
     *
     * @param activity    the screen that receives the result
     * @param name        the text to edit
     * @param requestCode returned to the caller's onActivityResult
     * @param isSign      true: the signature is edited; false: the nickname
     */
    public static void toActivity(Activity activity, String name, int requestCode, boolean isSign) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(activity, ChangeNameActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("isSign", isSign);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        isSign = getIntent().getBooleanExtra("isSign", false);
        tvTitle.setText(isSign ? "个性签名" : "修改昵称");
        etName.setHint(isSign ? "介绍一下自己吧" : "请输入昵称");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(etName.getText().length());
        }
        ivBack.setOnClickListener(v -> finish());
        btnSave.setOnClickListener(v -> {
            String text = etName.getText().toString().trim();
            if (!isSign && TextUtils.isEmpty(text)) {
                showMessage("请输入昵称");
                return;
            }
            Intent data = new Intent();
            data.putExtra("name", text);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Collects a phone number and area code and hands them to VerifyCodeActivity. The caller's from
 * value selects the hint text and whether the third-party id and token are read from the intent,
 * and it is passed on unchanged. The get-code button is enabled only while the trimmed input is
 * non-empty. The area code starts as the text in areaCodeTv and is replaced by the value returned
 * in onActivityResult.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.util.CheckTextUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 描述:<br>
 * 输入手机号码
 * <p>
 */
public class PhoneNumberActivity extends BaseActivity {

    @BindView(R.id.phone_number_et)
    AppCompatEditText phoneNumberEt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.area_code_ll)
    LinearLayout areaCodeLl;
    @BindView(R.id.area_code_tv)
    TextView areaCodeTv;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_tag02)
    TextView tvTag02;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    private int from; //0未绑定手机号状态，1已绑定手机号状态更改,2、未绑定手机号状态请求第三方登录
    private String phone;
    private String areaCode;
    private String thirdToken;//请求第三方登录，必传
    private String thirdId;//请求第三方登录，必传

    public static void toActivity(Context context, int from, String thirdId, String thirdToken) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PhoneNumberActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("thirdId", thirdId);
            intent.putExtra("thirdToken", thirdToken);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);

        // A missing extra gives 0. Any value other than 1 or 2 keeps the default hint and leaves
        // thirdId and thirdToken null, and both are still passed to VerifyCodeActivity.
        from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            tvTag02.setText("换绑新手机号后，别忘了绑定微信喔～");
        } else if (from == 2) {
            tvTag02.setText("需关联的手机号将只执行此操作1次");
            thirdId = getIntent().getStringExtra("thirdId");
            thirdToken = getIntent().getStringExtra("thirdToken");
        }
        // The button starts disabled with the grey background, because the input is empty until
        // the user types.
        btnGetCode.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2_solid_20));
        btnGetCode.setEnabled(false);
        // Reads the starting area code from the layout text, so a user who never opens the picker
        // still has one.
        areaCode=areaCodeTv.getText().toString().trim();
        initListener();
    }

    private void initListener() {
        areaCodeLl.setOnClickListener(v -> {
            // The 1 passed here matches the case handled in onActivityResult.
            AreaCodeActivity.toActivity(mContext, 1);
        });
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so typing only spaces keeps the button
                // disabled and the clear control hidden.
                if ("".equals(s.toString().trim())) {
                    tvClear.setVisibility(View.GONE);
                    btnGetCode.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2_solid_20));
                    btnGetCode.setEnabled(false);
                } else {
                    tvClear.setVisibility(View.VISIBLE);
                    btnGetCode.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));
                    btnGetCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvClear.setOnClickListener(v -> {
            // Setting empty text fires onTextChanged above, which hides tvClear and disables the
            // button again.
            phoneNumberEt.setText("");
        });
        btnGetCode.setOnClickListener(v -> {
            phone = phoneNumberEt.getText().toString().trim();
            //中国的区号需要判断手机号的合法性
            if ("86".equals(areaCode) && !CheckTextUtil.CheckPhoneNumber(phone)) {
                showMessage("请输入正确的手机号");
                return;
            }
            VerifyCodeActivity.toActivity(this, phone, areaCode, from, thirdId, thirdToken);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Any result other than RESULT_OK, or no data, leaves areaCode and its label
                // unchanged.
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    areaCode = data.getStringExtra("code");
                    areaCodeTv.setText(areaCode);
                }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On each finger-down, hides the keyboard when EditTextUtil says the touch calls for
            // it on the focused view. The event still goes to super so the tap reaches its target.
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Shows a signup form for the event passed in the "aaMeetingInfo" extra. The user picks a
 * headcount within the remaining places, requests an SMS verification code, and submits an
 * application. initViewsAndEvents fills the summary views and then wires the listeners; both steps
 * read mData, so it must be set first. The fields count and amount are shared: the plus and minus
 * handlers update them and the apply handler sends them. A DownTimer drives the resend countdown
 * through onTick and onFinish, and onDestroy stops it.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.ApplyRequestBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.aa.bean.TranBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.CheckTextUtil;
import com.alrador.boji.util.DownTimer;
import com.alrador.boji.util.DownTimerListener;
import com.alrador.boji.util.UserDialog;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class PersonalApplyActivity extends BaseActivity implements DownTimerListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_position_title)
    TextView tvPositionTitle;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_goal)
    LinearLayout llGoal;
    @BindView(R.id.tv_goal)
    TextView tvGoal;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.btn_apply)
    Button btnApply;
    /**
     * Created in initViewsAndEvents, with this activity as its listener, so onTick and onFinish
     * here receive its callbacks.
     */
    private DownTimer mDownTimer;
    private boolean isPhone;
    TranBean mData;
    /**
     * Headcount for the order. It starts at 1. The minus handler keeps it at 1 or more, and the
     * plus handler keeps it below numberLimit minus salesCount.
     */
    int count = 1;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        mDownTimer = new DownTimer();
        mDownTimer.setListener(this);
        // Not null-checked: setData and setListener dereference mData straight away, so callers
        // must supply this extra, as toActivity does.
        mData = (TranBean) getIntent().getSerializableExtra("aaMeetingInfo");
        setData();
        setListener();
    }

    private void setData() {
        tvName.setText(mData.getTitle());
        // The initial total on the next lines prints getCost unformatted; only the plus and minus
        // handlers later pass it through CommonUtil.doubleTrans.
        tvPrice.setText("预计费用：¥" + mData.getCost() + "/人");
        tvStartDate.setText("出发时间：" + mData.getStartTime());
        // TextUtils.isEmpty also returns true for null, so a missing field shows as an empty
        // string rather than the text "null".
        tvRemark.setText("费用说明：" + (TextUtils.isEmpty(mData.getCostIntroduce()) ? "" : mData.getCostIntroduce()));
        tvPosition.setText(TextUtils.isEmpty(mData.getCollectionPlace()) ? "" : mData.getCollectionPlace());
        tvGoal.setText(!TextUtils.isEmpty(mData.getDestination()) ? mData.getDestination() : "");
        tvNumber.setText("1");
        tvAmount.setText("¥ " + mData.getCost());
    }

    UserDialog mUserDialog;
    private UserDialog mDialog;

    private void setListener() {
        mUserDialog = new UserDialog(this);
        ivBack.setOnClickListener(v -> finish());
        // Enables and recolours the send-code text on every edit, according to whether the
        // untrimmed input passes CheckPhoneNumber.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (CheckTextUtil.CheckPhoneNumber(s.toString())) {
                    sendCodeTv.setEnabled(true);
                    sendCodeTv.setTextColor(getResources().getColor(R.color.text_683CF5));
                } else {
                    sendCodeTv.setEnabled(false);
                    sendCodeTv.setTextColor(getResources().getColor(R.color.text_B2B2B2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        // Checks the trimmed number again, because the watcher tests raw text that may contain
        // spaces.
        sendCodeTv.setOnClickListener(v -> {
            //验证手机号格式
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                mUserDialog.showTipOnlyText("请您填写\n正确的手机号");
                return;
            }
            if (!CheckTextUtil.CheckPhoneNumber(phone)) {
                mUserDialog.showTipOnlyText("请您填写\n正确的手机号");
                return;
            }
            getCode(phone);
        });

        // Does nothing when there is no destination. Otherwise it opens a fresh dialog with the
        // full destination text.
        llGoal.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mData.getDestination())) return;
            mDialog = new UserDialog(mContext);
            mDialog.showMoreInDatingDetail(mData.getDestination(), 1);
        });

        // Seeds amount so that applying without touching plus or minus still sends 1 × cost.
        amount = count * mData.getCost();
        ivPlus.setOnClickListener(v -> {
            // Example: numberLimit 10 and salesCount 7 leave 3 places. Plus works at counts 1 and
            // 2, so count tops out at 3. With one place or fewer left, plus always refuses.
            if (count >= mData.getNumberLimit() - mData.getSalesCount()) {
                mUserDialog.showTipOnlyText("已超出当前\n最大剩余报名人数");
                return;
            }
            // Leaving 1 for the first time swaps in the active minus icon; the minus handler
            // restores the inactive icon when count falls back to 1.
            if (count == 1) {
                ivMinus.setImageResource(R.mipmap.jianb);
            }
            count++;
            amount = count * mData.getCost();
            tvNumber.setText(String.valueOf(count));
            tvAmount.setText("¥ " + CommonUtil.doubleTrans(amount));
        });
        ivMinus.setOnClickListener(v -> {
            // Floor of one person: minus is ignored at 1.
            if (count == 1) return;
            count--;
            if (count <= 1) {
                ivMinus.setImageResource(R.drawable.ic_visa_store_minus_order);
            }
            amount = count * mData.getCost();
            tvNumber.setText(String.valueOf(count));
            tvAmount.setText("¥ " + CommonUtil.doubleTrans(amount));
        });

        // Sends the trimmed name, phone and code together with the current count and amount as
        // JSON; a loading dialog stays up until a callback closes it.
        btnApply.setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String code = etVerifyCode.getText().toString().trim();
            ApplyRequestBean rBean = new ApplyRequestBean();
            rBean.setMeetId(mData.getId());
            rBean.setOrderNum(count);
            rBean.setOrderAmount(amount);
            rBean.setOrderContact(name);
            rBean.setOrderPhone(phone);
            rBean.setAuthcode(code);
            Gson requestData = new Gson();
            showLoadingDialog();
            HttpManager.getInstance(this).applyAaMeet(requestData.toJson(rBean), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                    // The callback may arrive after the screen is gone, so it returns before
                    // touching any views.
                    if (isDestroy) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    ResponseBean bean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                    // The server message is preferred. If it is empty, the text depends on the
                    // code: 0 gives the success text, anything else the failure text.
                    showMessage(TextUtils.isEmpty(bean.getMessage()) ? (bean.getCode() == 0 ? "报名成功" : "报名失败") : bean.getMessage());
                    closeLoadingDialog();
                    if (bean.getCode() == 0) {//成功
                        EventBean msg = new EventBean();
                        msg.setTag("personal_dating_apply_success");
                        msg.setContent("refresh");
                        EventBus.getDefault().post(msg);
                        // Passes the new sold total as a string, e.g. salesCount 7 plus count 2
                        // gives "9".
                        ApplyResultActivity.toActivity(PersonalApplyActivity.this, (mData.getSalesCount() + count)+"", mData.getId()+"", mData.getTid());
                        finish();
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorString) {
                    if (isDestroy) {
                        return;
                    }
                    // Shows the request's error text in a dialog rather than a toast, then closes
                    // the loading dialog.
                    mUserDialog.showTipOnlyText(errorString);
                    closeLoadingDialog();
                }
            });
        });
    }

    /**
     * Copies amount into total and shows it formatted by CommonUtil.doubleTrans.
     */
    private void totalAmount() {
        total = amount;
        tvAmount.setText("¥ " + CommonUtil.doubleTrans(total));
    }

    private double amount;
    private String id;
    private String tid;
    private double total;

    /**
     * The countdown starts before the request is sent and keeps running if it fails; a failure
     * only shows a toast.
     */
    private void getCode(String phone) {
        startDown();
        HttpManager.getInstance(this).getVerifyCode(phone, "4", "86", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(int errorCode, String errorString) {
                ToastUtils.showShort(errorString);
            }
        });
    }

    /**
     * Starts the screen only when ClickUtils.isFastClick returns true; otherwise the call does
     * nothing.
     */
    public static void toActivity(Context context, TranBean bean) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, PersonalApplyActivity.class);
            intent.putExtra("aaMeetingInfo", bean);
            context.startActivity(intent);
        }
    }

    //获取验证码事件
    public void startDown() {

        // Runs for 60 000 ms. Making the text unclickable blocks repeat requests until onFinish
        // restores it.
        int delay = 60 * 1000;
        mDownTimer.startDown(delay);
        sendCodeTv.setClickable(false);
    }

    //倒计时中调用
    @Override
    public void onTick(long millisUntilFinished) {
        if (sendCodeTv != null) {
            // Integer division drops the remainder, e.g. 59 500 ms shows as 59.
            sendCodeTv.setText(getString(R.string.millis_resend, (millisUntilFinished / 1000)));
        }
    }

    //倒计时结束调用
    @Override
    public void onFinish() {
        // Stops the timer, resets the label and makes it clickable again, but only while both the
        // timer and the view still exist.
        if (mDownTimer != null) {
            if (sendCodeTv != null) {
                mDownTimer.stopDown();
                sendCodeTv.setText("获取验证码");
                sendCodeTv.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before the activity is torn down so that ticks no longer arrive for this screen.
        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // On each touch-down, hides the soft keyboard when EditTextUtil decides the touch lies
            // outside the focused view. The event is still passed on to super.
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

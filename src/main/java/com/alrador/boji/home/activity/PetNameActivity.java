/*
 * Last step of the add-pet flow: reads the TransferBean carried in from the earlier screens, takes
 * the pet's nickname from the text field and saves the whole pet to the server. On save, savePet
 * copies the bean's fields into a CommonBean, adds an age worked out from the birthday and sends
 * it as JSON through HttpManager.saveUserPet. On a zero response code it posts a save_pet_success
 * event on EventBus, then closes the earlier flow screens and itself.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.CommonBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 宠物昵称
 */
public class PetNameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_save)
    RoundButton btnSave;

    /**
     * Pet data gathered by the previous screens; read from the intent in initViewsAndEvents and
     * given the nickname just before saving.
     */
    private TransferBean mTransferBean;

    public static void toActivity(Context context, TransferBean transferBean) {
        // The screen starts only when ClickUtils.isFastClickShort() returns true; otherwise this
        // call does nothing.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PetNameActivity.class);
            intent.putExtra("TransferBean", transferBean);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_name;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // The key must match the one toActivity writes; with no such extra, getSerializableExtra
        // returns null.
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("TransferBean");
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        btnSave.setOnClickListener(v -> {
            // The text is trimmed, so input of only spaces counts as empty and is refused with a
            // prompt.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showMessage("请添加您的宠物昵称");
                return;
            }
            mTransferBean.setPetName(name);
            savePet();
        });
    }

    /**
     * 添加宠物
     */
    private void savePet() {
        // Age stays 0 if the birthday string does not parse as yyyy-MM-dd, so the pet is still
        // sent, with age "0".
        int year = 0;
        try {
            Date birthday = DateUtil.getString2Date(mTransferBean.getBirthday(), "yyyy-MM-dd");
            year = DateUtil.getAgeByBirth(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CommonBean commonBean = new CommonBean();
        // Age goes out as text, e.g. an int 3 becomes "3".
        commonBean.setAge(year + "");
        commonBean.setBirthday(mTransferBean.getBirthday());
        commonBean.setBreed(mTransferBean.getBreed());
        commonBean.setHeadPortrait(mTransferBean.getHeadPortrait());
        commonBean.setPetName(mTransferBean.getPetName());
        commonBean.setSex(mTransferBean.getSex());
        commonBean.setType(mTransferBean.getType());

        Gson gson = new Gson();
        String jsonStr = gson.toJson(commonBean);

        HttpManager.getInstance(this).saveUserPet(jsonStr, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // A null body ends here without any message to the user.
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                int code = bean.getCode();
                // Only code 0 counts as success; any other code shows a generic failure prompt and
                // leaves the screen open so the user can try again.
                if (code == 0) {
                    // 通知宠物保存成功
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("save_pet_success");
                    EventBus.getDefault().post(eventBean);
                    // The earlier flow screens are closed first so none of them stays open behind
                    // this one once it finishes.
                    closeActivity();
                    finish();
                } else {
                    showMessage("保存宠物失败！请稍后重试");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * 关闭界面
     */
    private void closeActivity() {
        // Asks ActivityManagerUtil to finish, by class, each screen the add-pet flow opened before
        // this one.
        ActivityManagerUtil.getInstance().finishActivity(PetAvatarActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(PetTypeActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(PetCategoryActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(PetSexActivity.class);
        ActivityManagerUtil.getInstance().finishActivity(PetBirthdayActivity.class);
    }

    /**
     * 点击输入框之外隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event is always passed on to super
        // afterwards so the views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

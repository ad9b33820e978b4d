/*
 * Lets the user edit the alias shown for one peer account, which arrives as an intent extra. The
 * peer's current display name fills the edit box and serves as the baseline. A text watcher
 * recolors the finish button as active only while the trimmed text is non-empty and differs from
 * that baseline, and it updates a character counter. Tapping finish sends the trimmed text as the
 * friend alias field through the friend service and shows a progress dialog until the callback.
 * The page closes on code 200.
 */
package com.alrador.boji.netease.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注设置页
 */
public class NoteSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.ll_title_container)
    LinearLayout ll_title_container;
    @BindView(R.id.v_bottom_line)
    View v_bottom_line;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.tv_statistics)
    TextView tv_statistics;


    /**
     * Intent extra key that startActivity writes the peer account under and initViewsAndEvents
     * reads back.
     */
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    private String account;
    /**
     * Set by the text watcher to whether the trimmed text is non-empty and differs from
     * preContent.
     */
    private boolean isContentValid = false;
    /**
     * Upper bound shown in the character counter; in the shown code it is only passed to
     * setMaxWordSize for display.
     */
    private int max = 15;
    /**
     * Name the edit box starts with; the watcher compares trimmed input against it to detect a
     * change.
     */
    private String preContent = "";


    /**
     * 启动Activity
     * @param context
     */
    public static void startActivity(Context context,String account) {
        Intent intent = new Intent();
        intent.setClass(context, NoteSettingActivity.class);
        intent.putExtra(EXTRA_ACCOUNT,account);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color._fff8f8f8));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getString(R.string.lv_note_edit));
        ll_title_container.setBackgroundResource(R.color.transparent);
        v_bottom_line.setVisibility(View.GONE);
        // The button starts in the inactive color until the watcher sees a change.
        enableRightBtn(false);

        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // The peer's current display name becomes the baseline for change detection.
        preContent = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        // The listener is attached before setText, so the setText call below fires
        // afterTextChanged once and fills the counter; text equal to preContent leaves the button
        // inactive.
        initListener();
        et_note.setText(preContent);
        // Places the cursor after the last character of the pre-filled text.
        et_note.setSelection(et_note.getText().toString().length());
        et_note.requestFocus();
    }

    private void enableRightBtn(boolean enable){
        // The label is reset on every call; only the text color differs between the two states,
        // and clickability is not touched here.
        right_tv.setText(getString(R.string.lv_finish));
        if(enable){
            right_tv.setTextColor(getResources().getColor(R.color.color_1a9cff));
        }else {
            right_tv.setTextColor(getResources().getColor(R.color.color_9a9a9a));
        }
    }

    /**
     * Formats the counter resource with input and max passed as strings, e.g. input 3 and max 15
     * pass "3" and "15".
     */
    private void setMaxWordSize(int max, int input){
        String maxwords = String.format(
                getResources().getString(R.string.lv_word_statistics),"" + input, "" + max);
        tv_statistics.setText(maxwords);
    }

    private void initListener(){
        et_note.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so surrounding spaces alone never count as a change; e.g. preContent
                // "Tom" and text "Tom " compare as "Tom", so the button stays inactive.
                String content = s.toString().trim();
                if(!content.equals(preContent) && content.length()>0){
                    enableRightBtn(true);
                    isContentValid = true;
                }else {
                    enableRightBtn(false);
                    isContentValid = false;
                }
                // The counter shows the trimmed length, so spaces at either end are not counted.
                setMaxWordSize(max,content.length());
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_note_setting;
    }


    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.right_tv://完成
                // Sends whatever trimmed text the box holds at tap time.
                toChangeNote(et_note.getText().toString().trim());
                break;
        }
    }

    private void toChangeNote(String content){
        // Invoked when the update request completes; onResult handles each code, and onFailed only
        // calls the superclass.
        RequestCallbackWrapper callback = new RequestCallbackWrapper() {

            @Override
            public void onResult(int code, Object result, Throwable exception) {
                // The dialog is dismissed for every result code. On any code other than 200
                // the page stays open and a failure toast is shown.
                DialogMaker.dismissProgressDialog();
                // 200: success, 408: timeout
                if (code == 200) {
                    ToastHelper.showToast(NoteSettingActivity.this,R.string.lv_note_edit_ok);
                    finish();
                } else {
                    ToastHelper.showToast(NoteSettingActivity.this, R.string.user_info_update_failed);
                }
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
            }
        };

        // Shown before the request is sent so that onResult has a dialog to dismiss.
        DialogMaker.showProgressDialog(this, null, true);
        // Only the ALIAS field is updated; e.g. content "Tom" sends {ALIAS: "Tom"} for this
        // account.
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        map.put(FriendFieldEnum.ALIAS, content);
        NIMClient.getService(FriendService.class).updateFriendFields(account, map).setCallback(callback);
    }
}

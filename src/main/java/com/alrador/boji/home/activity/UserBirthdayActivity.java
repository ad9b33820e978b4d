/*
 * Handles the birthday step of onboarding with a date picker limited to 1 January 1900 through the
 * current day, which keeps mCurrentDate in sync as a year-month-day string. Next sends that string
 * to the profile and opens the name step. Skip closes the avatar and sex steps as well as this one
 * and opens the main screen, while Back only closes this screen.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.view.RoundButton;
import com.alrador.boji.view.datepicker.DateTimePickerView;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ActivityManagerUtil;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class UserBirthdayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.timePiker)
    DateTimePickerView dateTimePickerView;
    @BindView(R.id.btn_next)
    RoundButton btnNext;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Matches the picker's initial selection, so pressing Next without touching the picker sends
     * this date.
     */
    private String mCurrentDate = "2000-01-01";

    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort()) {
            context.startActivity(new Intent(context, UserBirthdayActivity.class));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_birthday;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        dateTimePickerView.setType(3);
        // GregorianCalendar months start at zero, so month 0 here is January.
        dateTimePickerView.setStartDate(new GregorianCalendar(1900, 0, 1));
        // Calendar.getInstance() is the current moment, so the end of the selectable range is
        // today.
        dateTimePickerView.setEndDate(Calendar.getInstance());
        dateTimePickerView.setSelectedDate(new GregorianCalendar(2000, 0, 1));
        dateTimePickerView.setOnSelectedDateChangedListener(calendar -> {
            mCurrentDate = getDateString(calendar);
        });
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(view->{
            finish();
        });
        btnNext.setOnClickListener(view -> {
            saveUserInfo();
            UserNameActivity.toActivity(this);
        });
        tvSkip.setOnClickListener(view -> {
            // Asks ActivityManagerUtil to finish the earlier avatar and sex screens before this
            // one closes and the main screen opens.
            ActivityManagerUtil.getInstance().finishActivity(UserAvatarActivity.class);
            ActivityManagerUtil.getInstance().finishActivity(UserSexActivity.class);
            finish();
            MainActivity.toActivity(mContext);
        });
    }
    private void saveUserInfo() {
        // The birthday goes in the fifth of ten slots, with the rest empty. Both callbacks are
        // empty, so a failed save is not reported and Next still moves on.
        HttpManager.getInstance(mContext).editUserData("", "", "", "", mCurrentDate, "", "", "", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1; for 5 March 1990, MONTH is 2 and the result
        // is "1990-03-05". Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
    }
}

/*
 * Collects a pet birthday with a date picker and stores it in the TransferBean received from the
 * previous screen, then forwards the bean to PetNameActivity. mCurrentDate holds the chosen date
 * as a yyyy-MM-dd string. It starts as today, is replaced by any stored birthday, and is updated
 * by the picker's change listener. The Next button writes mCurrentDate back into the bean before
 * navigating.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.view.RoundButton;
import com.alrador.boji.view.datepicker.DateTimePickerView;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 建档-设置宠物生日
 */
public class PetBirthdayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.timePiker)
    DateTimePickerView dateTimePickerView;

    @BindView(R.id.btn_next)
    RoundButton btnNext;
    /**
     * Kept in yyyy-MM-dd form so it can be split on hyphens when the screen is opened again with
     * the same bean.
     */
    private String mCurrentDate;
    private TransferBean mTransferBean;

    public static void toActivity(Context mContext,TransferBean transferBean) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, PetBirthdayActivity.class);
            intent.putExtra("TransferBean",transferBean);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_birthday;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        mCurrentDate = DateUtil.getCurrentDate("yyyy-MM-dd");

        mTransferBean = (TransferBean) getIntent().getSerializableExtra("TransferBean");

        //设置类型
        dateTimePickerView.setType(3);
        //设置开始日期
        dateTimePickerView.setStartDate(new GregorianCalendar(1900, 0, 1));
        //设置结束日期
        dateTimePickerView.setEndDate(Calendar.getInstance());
        //设置选中日期
        dateTimePickerView.setSelectedDate(new GregorianCalendar(2000, 0, 1));

        // A bean without a birthday gets today's date. When a bean is present, the next block
        // therefore always moves the picker away from the 2000-01-01 default.
        if (mTransferBean != null && TextUtils.isEmpty(mTransferBean.getBirthday())) {
            mTransferBean.setBirthday(mCurrentDate);
        }

        if (mTransferBean != null && !TextUtils.isEmpty(mTransferBean.getBirthday())) {
            String birthday = mTransferBean.getBirthday();
            try {
                // Only a hyphenated string is parsed. For example, 2019-03-07 becomes
                // GregorianCalendar(2019, 2, 7) because Calendar months start at zero, and a
                // non-numeric part raises NumberFormatException, which is caught and printed.
                if (birthday.contains("-")) {
                    String[] date = birthday.split("-");
                    mCurrentDate = birthday;
                    dateTimePickerView.setSelectedDate(new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        dateTimePickerView.setOnSelectedDateChangedListener(selectedDate -> {
            mCurrentDate = getDateString(selectedDate);
        });

        //控件监听事件
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v->{
            finish();
        });
        btnNext.setOnClickListener(v->{
            mTransferBean.setBirthday(mCurrentDate);
            PetNameActivity.toActivity(this,mTransferBean);
        });
    }

    /**
     * Turns a picker date back into yyyy-MM-dd by adding one to the zero-based month and padding
     * month and day to two digits. For example, year 2019, month 2, day 7 gives 2019-03-07, and
     * Locale.ROOT keeps the digits ASCII.
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        return String.format(Locale.ROOT, "%d-%02d-%02d", year, month + 1, day);
    }

}

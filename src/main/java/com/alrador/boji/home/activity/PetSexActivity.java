/*
 * Step of the add-pet flow where the user picks one of four sex options. Tapping an option image
 * shows its alternate picture while the other three get their plain ones, writes the code "1" to
 * "4" into the shared TransferBean and opens PetBirthdayActivity with that bean.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.TransferBean;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 选择性别
 */
public class PetSexActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sex1)
    ImageView ivSex1;
    @BindView(R.id.iv_sex2)
    ImageView ivSex2;
    @BindView(R.id.iv_sex3)
    ImageView ivSex3;
    @BindView(R.id.iv_sex4)
    ImageView ivSex4;

    /**
     * Carried in from the previous step and handed on, with the sex set, to the birthday screen.
     */
    private TransferBean mTransferBean;

    public static void toActivity(Context context, TransferBean transferBean) {
        // Starts only when ClickUtils.isFastClickShort() returns true.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PetSexActivity.class);
            intent.putExtra("TransferBean", transferBean);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_sex;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("TransferBean");
        ivBack.setOnClickListener(v -> finish());
        // Each handler resets all four images, e.g. tapping ivSex3 sets sex33 on it and sex1, sex2
        // and sex4 on the others.
        ivSex1.setOnClickListener(v -> {
            ivSex1.setImageResource(R.mipmap.sex11);
            ivSex2.setImageResource(R.mipmap.sex2);
            ivSex3.setImageResource(R.mipmap.sex3);
            ivSex4.setImageResource(R.mipmap.sex4);
            // This screen does not finish after moving on, so going back shows the last choice's
            // picture and lets it be changed.
            mTransferBean.setSex("1");
            PetBirthdayActivity.toActivity(this, mTransferBean);
        });

        ivSex2.setOnClickListener(v -> {
            ivSex1.setImageResource(R.mipmap.sex1);
            ivSex2.setImageResource(R.mipmap.sex22);
            ivSex3.setImageResource(R.mipmap.sex3);
            ivSex4.setImageResource(R.mipmap.sex4);
            mTransferBean.setSex("2");
            PetBirthdayActivity.toActivity(this, mTransferBean);
        });

        ivSex3.setOnClickListener(v -> {
            ivSex1.setImageResource(R.mipmap.sex1);
            ivSex2.setImageResource(R.mipmap.sex2);
            ivSex3.setImageResource(R.mipmap.sex33);
            ivSex4.setImageResource(R.mipmap.sex4);
            mTransferBean.setSex("3");
            PetBirthdayActivity.toActivity(this, mTransferBean);
        });

        ivSex4.setOnClickListener(v -> {
            ivSex1.setImageResource(R.mipmap.sex1);
            ivSex2.setImageResource(R.mipmap.sex2);
            ivSex3.setImageResource(R.mipmap.sex3);
            ivSex4.setImageResource(R.mipmap.sex44);
            mTransferBean.setSex("4");
            PetBirthdayActivity.toActivity(this, mTransferBean);
        });
    }
}

/*
 * Shows one team member handed over in the launching intent. toActivity puts the member under
 * "data", and initViewsAndEvents reads it back and writes each value into the views that
 * TeamDetailActivity_ViewBinding fills.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.stay.bean.ShopDetailBean;
import com.bumptech.glide.Glide;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 团队成员: one member of a shop's team (photo, name, job title, years in the trade, introduction),
 * from a team row of the shop detail.
 */
public class TeamDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    public static void toActivity(Context mContext, ShopDetailBean.Data.ShopTeamList member) {
        // The screen opens only when ClickUtils.isFastClickShort() returns true.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, TeamDetailActivity.class);
            // The member is read back with getSerializableExtra, so ShopTeamList has to be
            // Serializable for it to round-trip.
            intent.putExtra("data", member);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // The cast needs the "data" extra. Started without it, member is null and the first getter
        // call fails.
        ShopDetailBean.Data.ShopTeamList member = (ShopDetailBean.Data.ShopTeamList) getIntent().getSerializableExtra("data");
        tvTitle.setText("团队成员");
        // When the photo fails to load, Glide shows ic_default instead.
        Glide.with(mContext).load(member.getCoverUrl()).error(R.mipmap.ic_default).into(ivAvatar);
        tvName.setText(member.getStaffName());
        // Concatenating with "" turns the job title into text whatever its type; a null title
        // shows as "null".
        tvLevel.setText("" + member.getJobTitle());
        // A member with 5 years gets "从业5年".
        tvCareer.setText("从业" + member.getYearsOfWorking() + "年");
        tvIntroduce.setText(member.getIntroduce());
        ivBack.setOnClickListener(v -> finish());
    }
}

/*
 * Binds each adoption listing to the item_adopt_home row layout for a BaseQuickAdapter list,
 * filling in the first image, name, status badge, age, three health tags and view count. When
 * setIsMy turns on the owner flag, each row also shows a publish-time strip and a complete button,
 * and the button's look follows the listing status. Clicks on the settings icon and the complete
 * button go to the OnItemElementClickListener given through setListener, together with the row's
 * layout position at click time.
 */
package com.alrador.boji.adopt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.adopt.bean.AdoptListBean;
import com.alrador.boji.view.GlideRoundTransform;
import com.yyb.yyblib.util.RelativeNumberFormatTool;

public class AdoptAdapter extends BaseQuickAdapter<AdoptListBean.Data, BaseViewHolder> {
    /**
     * Receives the settings and complete clicks from every row; it is read only when a click
     * happens, so it must be set before the user can tap a row.
     */
    private OnItemElementClickListener mOnItemElementClickListener;
    //是否我发布的判断
    private boolean isMy;

    public void setListener(OnItemElementClickListener onItemElementClickListener) {
        mOnItemElementClickListener = onItemElementClickListener;
    }
    /**
     * convert reads this flag on each bind, so rows bound after a change show or hide the owner
     * strip to match.
     */
    public void setIsMy(boolean my) {
        isMy = my;
    }

    public AdoptAdapter() {
        super(R.layout.item_adopt_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdoptListBean.Data model) {
        // Loads the URL of the first entry in the image list, with corners rounded by
        // GlideRoundTransform at 15.
        Glide.with(mContext)
                .load(model.getImgList().get(0).getUrl())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(mContext, 15))).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,model.getPetName());
        // Rows are reused, so the tag is hidden on every bind and only the status 2 branch shows
        // it again.
        helper.getView(R.id.iv_tag).setVisibility(View.GONE);
        TextView rtv_status = helper.getView(R.id.rtv_status);
        // Status 1 and status 2 each set their own badge background, text and color; any other
        // value changes nothing on the badge here.
        if (model.getStatus()==1){
            //待送养

            rtv_status.setBackgroundResource(R.drawable.bg_fe4b6a_stroke_2);
            rtv_status.setText("待送养");
            rtv_status.setTextColor(mContext.getResources().getColor(R.color.text_main));
        }else if (model.getStatus()==2){
            //已送养
            helper.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
            rtv_status.setBackgroundResource(R.drawable.bg_adadad_stroke_2);
            rtv_status.setText("已送养");
            rtv_status.setTextColor(mContext.getResources().getColor(R.color.text_ADADAD));
        }
        // Age is stored in months and shown as years plus months: 27 gives 27/12 = 2 years and
        // 27%12 = 3 months.
        helper.setText(R.id.rtv_age, model.getAge()/12 + "岁" + model.getAge()%12+"个月");
        helper.setText(R.id.rtv_sex,model.getSex());
        helper.setText(R.id.rtv_address,model.getAddress());
        helper.setText(R.id.tv_content,model.getDescription());

        TextView rtv_cut = helper.getView(R.id.rtv_cut);
        TextView rtv_vaccine = helper.getView(R.id.rtv_vaccine);
        TextView rtv_worm = helper.getView(R.id.rtv_worm);

        // Each of the three health flags gets the solid fe4b6a background and the done label when
        // true, and the feab65 background and the not-done label when false.
        if (model.isSterilization()){
            rtv_cut.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
            rtv_cut.setText("已绝育");
        }else {
            rtv_cut.setBackgroundResource(R.drawable.bg_feab65_solid_2);
            rtv_cut.setText("未绝育");
        }
        if (model.isVaccinate()){
            rtv_vaccine.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
            rtv_vaccine.setText("已免疫");
        }else {
            rtv_vaccine.setBackgroundResource(R.drawable.bg_feab65_solid_2);
            rtv_vaccine.setText("未免疫");
        }
        if (model.isExpellingParasite()){
            rtv_worm.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
            rtv_worm.setText("已除虫");
        }else {
            rtv_worm.setBackgroundResource(R.drawable.bg_feab65_solid_2);
            rtv_worm.setText("未除虫");
        }
        // The raw view count is passed through RelativeNumberFormatTool before it is shown.
        helper.setText(R.id.tv_scan, RelativeNumberFormatTool.relativeNumberFormat(model.getShowCount(),"PY"));
        RelativeLayout mRlTag02 = helper.getView(R.id.rl_tag02);
        TextView complete = helper.getView(R.id.tv_complete);
        // Hidden on every bind so a reused row loses the owner strip unless isMy shows it again.
        mRlTag02.setVisibility(View.GONE);
        if (isMy){
            mRlTag02.setVisibility(View.VISIBLE);
            // Keeps only the part of the creation time string before its first space.
            helper.setText(R.id.tv_time,"发布时间："+model.getCreateTimeStr().split(" ")[0]);

            // Only status 1 gets the filled highlighted complete button; every other status gets
            // the grey one with grey text.
            if (model.getStatus()==1){
                complete.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
                complete.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                complete.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
                complete.setTextColor(mContext.getResources().getColor(R.color.text_ADADAD));
            }

        }
        //设置
        helper.getView(R.id.iv_setting).setOnClickListener(v -> mOnItemElementClickListener.onSettingClick(model, helper.getLayoutPosition()));
        //送养完成
        complete.setOnClickListener(v -> mOnItemElementClickListener.onCompleteClick(model, helper.getLayoutPosition()));

    }

    /**
     * Callbacks for the two in-row controls; position is the row's layout position at the moment
     * of the click.
     */
    public interface OnItemElementClickListener {

        void onSettingClick(AdoptListBean.Data model, int position);
        void onCompleteClick(AdoptListBean.Data model, int position);
    }
}

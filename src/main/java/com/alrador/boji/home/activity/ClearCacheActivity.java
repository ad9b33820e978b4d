/*
 * Shows a cache-and-draft storage screen. initViewsAndEvents picks two sizes in megabytes, writes
 * them and their sum into text views, and enables each clear button only when its size is
 * positive. It also draws both sizes as slices of a ring chart. Each clear button shows a loading
 * dialog and, one second later on the main thread through okHttpHandler, zeroes its size, greys
 * its button and refills the shared mData list with the other size, or with one green slice when
 * that is zero too. The two int fields carry state between the handlers, so clearing one side
 * reads the other's current value.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ClearCacheActivity extends BaseActivity{
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.pieChat)
	PieChartView pieChat;
	@BindView(R.id.tv_total_number)
	TextView tvTotalNumber;
	@BindView(R.id.tv_cache_number)
	TextView tvCacheNumber;
	@BindView(R.id.rtv_cache_clear)
	TextView rtvCacheClear;
	@BindView(R.id.tv_draft_number)
	TextView tvDraftNumber;
	@BindView(R.id.rtv_draft_clear)
	TextView rtvDraftClear;
	
	/**
	 * Starting values only; initViewsAndEvents overwrites both before anything reads them.
	 */
	int cacheNumber=112;
	int draftNumber=20;
	/**
	 * Opens this screen; the call does nothing unless ClickUtils.isFastClickShort() returns true.
	 */
	public static void toActivity(Context mContext) {
		if (!ClickUtils.isFastClickShort()) {
			return;
		}
		Intent intent = new Intent(mContext, ClearCacheActivity.class);
		mContext.startActivity(intent);
	}
	@Override
	protected int getContentViewID() {
		return R.layout.activity_clear_cache;
	}
	
	@Override
	protected void initViewsAndEvents() {
		StatusBarUtil.setTranslucentStatus(this);
		StatusBarUtil.statusBarDarkMode(this);
		StatusBarUtil.setTitleHeightMargin(ClearCacheActivity.this, rlTitle);
		// Math.random() is in [0,1), so after truncation cacheNumber lies in 30..79 and
		// draftNumber in 1..20; a draw of 0.5 gives 30+25 = 55 and 1+10 = 11.
		cacheNumber= (int) (30+(Math.random()*50));
		draftNumber= (int) (1+(Math.random()*20));
		// The ints are added before the string is joined because + evaluates left to right, so 55
		// and 11 show as 66MB, not 5511MB.
		tvTotalNumber.setText(cacheNumber+draftNumber+"MB");
		tvCacheNumber.setText(cacheNumber+"MB");
		tvDraftNumber.setText(draftNumber+"MB");
		
		// A positive size gets the pink, enabled button; zero gets the grey, disabled one.
		if(cacheNumber>0){
			rtvCacheClear.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
			rtvCacheClear.setEnabled(true);
		}else {
			rtvCacheClear.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
			rtvCacheClear.setEnabled(false);
		}
		if(draftNumber>0){
			rtvDraftClear.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
			rtvDraftClear.setEnabled(true);
		}else {
			rtvDraftClear.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
			rtvDraftClear.setEnabled(false);
		}
		
		// Touch is off so slices cannot be selected, and the chart turns to -45 degrees with
		// animation.
		pieChat.setInteractive(false);
		pieChat.setChartRotation(-45,true);

		List<SliceValue> mData = new ArrayList<>();
		// Slices are sized by ratio: 55 cache and 11 draft give a 5:1 split, about 83% pink and
		// 17% grey.
		SliceValue sliceValue = new SliceValue(cacheNumber, Color.argb(255, 254, 75, 106));
		mData.add(sliceValue);
		SliceValue sliceValue2 = new SliceValue(draftNumber, Color.argb(255,185, 185, 185));
		mData.add(sliceValue2);

		PieChartData mPieChartData = new PieChartData(mData);
		mPieChartData.setHasCenterCircle(true);
		// A center circle at 0.8 of the radius makes the pie draw as a ring.
		mPieChartData.setCenterCircleScale(0.8f);
		pieChat.setPieChartData(mPieChartData);
		ivBack.setOnClickListener(v -> finish());

		rtvCacheClear.setOnClickListener(v -> {
			setLoadingDialogText("正在清除。。。");
			showLoadingDialog();
			// Runs after 1000 ms on the main looper, so the view updates happen on the UI thread.
			okHttpHandler.postDelayed(() -> {
				closeLoadingDialog();
				// mData is the list the first chart was built from; it is emptied and refilled
				// with only what remains.
				mData.clear();
				cacheNumber=0;
				tvCacheNumber.setText(cacheNumber+"MB");
				rtvCacheClear.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
				if(draftNumber>0){
					SliceValue sliceValue3= new SliceValue(draftNumber, Color.argb(255,185, 185, 185));
					mData.add(sliceValue3);
					tvTotalNumber.setTextColor(Color.argb(255, 0, 0, 0));
				}else {
					// When nothing remains, a single slice of value 1 fills the whole ring in
					// green and the total turns green, so the chart never has zero slices.
					SliceValue sliceValue3= new SliceValue(1f, Color.argb(255,151, 210, 119));
					mData.add(sliceValue3);
					tvTotalNumber.setTextColor(Color.argb(255, 151, 210, 119));
				}
				// With the cache now zero, the total equals the draft size.
				tvTotalNumber.setText(draftNumber+"MB");
				PieChartData mPieChartData5 = new PieChartData(mData);
				mPieChartData5.setHasCenterCircle(true);
				mPieChartData5.setCenterCircleScale(0.8f);
				pieChat.setPieChartData(mPieChartData);
				pieChat.refreshDrawableState();
			},1000);
		});

		rtvDraftClear.setOnClickListener(v -> {
			setLoadingDialogText("正在清除。。。");
			showLoadingDialog();
			okHttpHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Mirrors the cache handler: the draft size becomes zero and the total then
					// equals the cache size.
					closeLoadingDialog();
					mData.clear();
					draftNumber=0;
					tvDraftNumber.setText(draftNumber+"MB");
					rtvDraftClear.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
					if(cacheNumber>0){
						SliceValue sliceValue4 = new SliceValue(cacheNumber, Color.argb(255, 254, 75, 106));
						mData.add(sliceValue4);
						tvTotalNumber.setTextColor(Color.argb(255, 0, 0, 0));
					}else {
						SliceValue sliceValue3= new SliceValue(1f, Color.argb(255,151, 210, 119));
						mData.add(sliceValue3);
						tvTotalNumber.setTextColor(Color.argb(255, 151, 210, 119));
					}
					tvTotalNumber.setText(cacheNumber+"MB");
					PieChartData mPieChartData1 = new PieChartData(mData);
					mPieChartData1.setHasCenterCircle(true);
					mPieChartData1.setCenterCircleScale(0.8f);
					pieChat.setPieChartData(mPieChartData);
					pieChat.refreshDrawableState();
				}
			},1000);
		});
	}
	/**
	 * Bound to the main looper so the delayed clear actions may touch views; as a field
	 * initializer it exists before initViewsAndEvents runs.
	 */
	protected Handler okHttpHandler = new Handler(Looper.getMainLooper());
}

/*
 * Plays one video, whose URL arrives as an Intent extra, in a JzvdStd player that starts as soon
 * as the screen is built. Back presses go to the player first, and all players are released
 * whenever the screen pauses.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alrador.boji.R;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

public class VideoScanActivity extends BaseActivity {
	@BindView(R.id.back_iv)
	ImageView backIv;
	@BindView(R.id.jz_video)
	JzvdStd jzVideo;
	private String videoUrl;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_video_scan;
	}

	public static void toActivity(Context context, String videoUrl) {
		if (ClickUtils.isFastClick()) {
			Intent intent = new Intent(context, VideoScanActivity.class);
			intent.putExtra("videoUrl", videoUrl);
			context.startActivity(intent);
		}
	}

	@Override
	protected void initViewsAndEvents() {
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

		backIv.setOnClickListener(v -> {
			onBackPressed();
		});

		videoUrl = getIntent().getStringExtra("videoUrl");

		jzVideo.setUp(videoUrl, "", 0);
		// Blanks the replay label and then starts playback at once, with no tap needed from the
		// user.
		jzVideo.replayTextView.setText("");
		jzVideo.startVideo();
	}

	@Override
	public void onBackPressed() {
		// When Jzvd.backPress() returns true, the player has handled the press itself, so the
		// screen stays open.
		if (Jzvd.backPress()) {
			return;
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases every player on each pause, not only when the screen finishes.
		Jzvd.releaseAllVideos();
	}
}

/*
 * Shows a paged list of the users that getFollowList returns for the userId in the intent, and
 * lets the viewer follow back, unfollow or remove each one. getData asks for pageSize rows from
 * startIndex. The refresh and load-more listeners move startIndex and set isLoadMore, and the
 * callbacks read isLoadMore to decide whether setData appends or replaces rows and how the refresh
 * layout is finished. The follow, unfollow and remove callbacks change the row only on a zero
 * response code, then post an EventBean tagged follow_fans_state_change on EventBus.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.adapter.FansAdapter;
import com.alrador.boji.home.bean.FollowFansListBean;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FansActivity extends BaseActivity implements FansAdapter.OnAdapterClickListener {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * An empty list used only to seed the adapter with no rows; later pages go straight to the
	 * adapter.
	 */
	private List<FollowFansListBean.Data> mList;
	private FansAdapter mAdapter;

	private String userId;
	private String keyWord;

	/**
	 * Offset of the page being requested: 0, 20, 40 and so on with pageSize 20.
	 */
	private int startIndex = 0;
	private int pageSize = 20;
	private boolean isLoading;
	/**
	 * True while a load-more request is pending, so the callbacks know to append rows, finish
	 * load-more, or roll back startIndex.
	 */
	private boolean isLoadMore;

	/**
	 * Opens the list for userId; does nothing unless ClickUtils.isFastClickShort() returns true.
	 */
	public static void toActivity(Context context, String userId) {
		if (!ClickUtils.isFastClickShort()) {
			return;
		}
		Intent intent = new Intent(context, FansActivity.class);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}


	@Override
	protected int getContentViewID() {
		return R.layout.activity_fans;
	}

	@Override
	protected void initViewsAndEvents() {
		StatusBarUtil.setTranslucentStatus(this);
		StatusBarUtil.statusBarDarkMode(this);
		StatusBarUtil.setTitleHeightMargin(FansActivity.this, rlTitle);
		userId = getIntent().getStringExtra("userId");
		mList = new ArrayList<>();
		mAdapter = new FansAdapter();
		// The adapter shows this view while it holds no rows.
		mAdapter.setEmptyView(initEmptyView());
		mAdapter.setOnAdapterClickListener(this);
		mAdapter.addData(mList);
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setLayoutManager(mLinearLayoutManager);
		getData();
		initListener();
	}

	private void initListener() {
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Moves to the next page before requesting it, for example from 20 to 40;
				// onReqFailed undoes this step.
				startIndex = startIndex + pageSize;
				isLoadMore = true;
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh reloads from the first page, and setData then replaces the rows.
				startIndex = 0;
				getData();
			}
		});

		ivBack.setOnClickListener(v -> {
			finish();
		});
	}

	private void getData() {
		isLoading = true;
		HttpManager.getInstance(mContext)
				.getFollowList("1", startIndex, pageSize, keyWord,
						userId, "", new ReqCallBack<String>() {
							@Override
							public void onReqSuccess(String result) {
								isLoading = false;
								if (result == null) {
									return;
								}
								FollowFansListBean mFollowFansListBean = GsonUtils.fromJson(result, FollowFansListBean.class);
								// An empty or missing page updates the empty-view text with code 0
								// but still goes through setData, so a refresh replaces the rows
								// with that page.
								if (mFollowFansListBean.getData() == null || mFollowFansListBean.getData().size() <= 0) {
									initEmptyText(0);
								}
								setData(mFollowFansListBean);

							}

							@Override
							public void onReqFailed(int errorCode, String errorString) {
								isLoading = false;
								if (isLoadMore) {
									isLoadMore = false;
									// A failed load-more steps startIndex back, for example from
									// 40 to 20, so the next pull asks for the same page again.
									startIndex = startIndex - pageSize;
									refreshLayout.finishLoadMore(true);
								} else {
									refreshLayout.finishRefresh();
								}
								showMessage(errorString);
								initEmptyText(errorCode);
							}
						});
	}


	/**
	 * On load-more, a null page or one shorter than pageSize, such as 13 of 20 rows, ends paging
	 * with finishLoadMoreWithNoMoreData; a full page leaves load-more open. A refresh replaces the
	 * adapter data and finishes the refresh.
	 */
	private void setData(FollowFansListBean mFollowFansListBean) {
		if (isLoadMore) {
			isLoadMore = false;
			if (mFollowFansListBean.getData() == null) {
				refreshLayout.finishLoadMoreWithNoMoreData();
				return;
			}
			if (mFollowFansListBean.getData().size() < pageSize) {
				refreshLayout.finishLoadMoreWithNoMoreData();
			} else {
				refreshLayout.finishLoadMore();
			}
			mAdapter.addData(mFollowFansListBean.getData());
		} else {
			mAdapter.setNewData(mFollowFansListBean.getData());
			refreshLayout.finishRefresh();
		}
	}

	/**
	 * Toggles the follow state shown on tv. A mutual follow asks for confirmation and then calls
	 * followDelete; otherwise followAdd runs at once. Only a response code of 0 changes model and
	 * the button; any other code or a failed request shows a failure message.
	 */
	@Override
	public void onFollowClick(FollowFansListBean.Data model, int position, TextView tv) {
		UserDialog dialog = new UserDialog(mContext);
		if (model.isIsEachFollow()) {
			dialog.showBottomCommon("是否取消关注", "是否取消关注当前用户?", "取消", "确定", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					HttpManager.getInstance(mContext)
							.followDelete(model.getUserId() + "", new ReqCallBack<String>() {
								@Override
								public void onReqSuccess(String result) {
									if (result == null) {
										return;
									}
									StringResponseBean mStringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
									if (mStringResponseBean.getCode() == 0) {
										// After unfollowing, the button offers a follow-back in
										// pink with white text.
										model.setIsEachFollow(false);
										tv.setText("回关");
										tv.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
										tv.setTextColor(mContext.getResources().getColor(R.color.white));
										EventBean mEventBean = new EventBean();
										mEventBean.setTag("follow_fans_state_change");
										EventBus.getDefault().post(mEventBean);
									} else {
										showMessage("取消关注失败");
									}

								}

								@Override
								public void onReqFailed(int errorCode, String errorString) {
									showMessage("取消关注失败");
								}
							});
				}
			});
		} else {
			HttpManager.getInstance(mContext).followAdd(model.getUserId() + "", new ReqCallBack<String>() {
				@Override
				public void onReqSuccess(String result) {
					if (result == null) {
						return;
					}
					StringResponseBean mStringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
					if (mStringResponseBean.getCode() == 0) {
						// After following, the row is mutual and the button turns grey with dark
						// text.
						model.setIsEachFollow(true);
						tv.setText("互关");
						tv.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
						tv.setTextColor(mContext.getResources().getColor(R.color.text_151515));
						EventBean mEventBean = new EventBean();
						mEventBean.setTag("follow_fans_state_change");
						EventBus.getDefault().post(mEventBean);
					} else {
						showMessage("关注失败");
					}
				}

				@Override
				public void onReqFailed(int errorCode, String errorString) {
					showMessage("关注失败");
				}
			});
		}
	}


	/**
	 * Opens the user center for the tapped user, passing the numeric id as a string.
	 */
	@Override
	public void onAvatarClick(FollowFansListBean.Data data, int position) {
		UserCenterActivity.toActivity(mContext, data.getUserId()+"");
	}

	/**
	 * Asks for confirmation, then calls deleteFans; on code 0 the row is removed from the adapter
	 * and the change event is posted.
	 */
	@Override
	public void onDeleteClick(FollowFansListBean.Data model, int position) {
		UserDialog dialog = new UserDialog(mContext);
		dialog.showBottomCommon("移除粉丝", "对方将不再关注你，且不会收到通知", "取消", "移除", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				HttpManager.getInstance(mContext)
						.deleteFans(model.getUserId() + "", new ReqCallBack<String>() {
							@Override
							public void onReqSuccess(String result) {
								if (result == null) {
									return;
								}
								StringResponseBean mStringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
								if (mStringResponseBean.getCode() == 0) {
									model.setIsEachFollow(true);

									// Removes by the position captured when the row was tapped.
									mAdapter.remove(position);
									EventBean mEventBean = new EventBean();
									mEventBean.setTag("follow_fans_state_change");
									EventBus.getDefault().post(mEventBean);
								} else {
									showMessage("关注失败");
								}

							}

							@Override
							public void onReqFailed(int errorCode, String errorString) {
								showMessage("关注失败");
							}
						});
			}
		});
	}
}

/*
 * Search screen with a saved history of up to 20 terms kept in SPUtils under the key HomeSearch.
 * The history is loaded in initViewsAndEvents, shown in a JDFoldLayout through SearchAdapter, and
 * written back to storage after each new search or when cleared. The int extra from decides where
 * a search goes: 2 returns the keyword to the caller as the result and closes, 1 opens
 * StaySearchResultActivity, and any other value opens SearchResultActivity. The search button, the
 * keyboard's search action and a tap on a history entry all follow this rule.
 */
package com.alrador.boji.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.home.adapter.SearchAdapter;
import com.alrador.boji.stay.activity.StaySearchResultActivity;
import com.alrador.boji.widget.flow.JDFoldLayout;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements SearchAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    TextView rtvSearch;
    @BindView(R.id.tv_tag02)
    TextView tvTag02;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.fl_history)
    JDFoldLayout flHistory;

    /**
     * Newest term first; stored through CommonUtil.listToString and read back with
     * CommonUtil.getList.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchAdapter mAdapter;
    /**
     * 0 when the extra is absent, e.g. when opened through toActivity(Context).
     */
    private int from;

    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * With from 2 this screen sets a RESULT_OK result carrying the keyword under the key keyWord,
     * for the caller's requestCode.
     */
    public static void toActivityForResult(Activity activity, int from, int requestCode) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("from", from);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void toActivity(Context context, int from) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        SPUtils sp = SPUtils.getInstance();
        String result = sp.getString("HomeSearch");
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
        }
        historyList = CommonUtil.getList(result);
        mAdapter = new SearchAdapter();
        mAdapter.setCommentClickListener(this);
        mAdapter.setNewData(historyList);
        flHistory.setAdapter(mAdapter);
        // The delete icon shows only when history exists and tvTag02 only when it is empty, so the
        // two are shown in turn.
        ivDelete.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        tvTag02.setVisibility(historyList.size() > 0 ? View.GONE : View.VISIBLE);
        setListener();
    }

    private void setListener() {
        rtvSearch.setOnClickListener(v -> {
            String searchStr = etSearch.getText().toString().trim();
            // With from 2 the keyword is returned before the empty check, so an empty string can
            // come back and nothing is added to history.
            if (from == 2) {
                Intent intent = new Intent();
                intent.putExtra("keyWord", searchStr + "");
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            if (TextUtils.isEmpty(searchStr)) {
                return;
            }
            // Adding at index 0 and then dropping the last item keeps at most 20 entries, e.g. a
            // 21st term pushes out the oldest. A term already in the list is added again, not
            // moved.
            historyList.add(0, searchStr);
            if (historyList.size() > 20) {
                historyList.remove(historyList.size() - 1);
            }
            SPUtils sp = SPUtils.getInstance();
            sp.put("HomeSearch", CommonUtil.listToString(historyList));
            mAdapter.setNewData(historyList);
            // Size 1 means the list was empty before this search, so the empty-state views switch;
            // at larger sizes they already match.
            if (historyList.size() == 1) {
                tvTag02.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
            }
            if (from == 1) {
                StaySearchResultActivity.toActivity(SearchActivity.this, searchStr);
            } else {
                SearchResultActivity.toActivity(SearchActivity.this, searchStr);
            }
        });

        ivDelete.setOnClickListener(v -> {
            tvTag02.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            historyList.clear();
            mAdapter.setNewData(historyList);
            SPUtils sp = SPUtils.getInstance();
            // The list is cleared in memory and the stored value replaced with an empty string.
            sp.put("HomeSearch", "");
        });

        // Handles the keyboard's search action the same way as the search button, then hides the
        // keyboard whichever branch ran.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = etSearch.getText().toString().trim();
                if (from == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("keyWord", searchStr + "");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(searchStr)) {
                        historyList.add(0, searchStr);
                        if (historyList.size() > 20) {
                            historyList.remove(historyList.size() - 1);
                        }
                        SPUtils sp = SPUtils.getInstance();
                        sp.put("HomeSearch", CommonUtil.listToString(historyList));
                        mAdapter.setNewData(historyList);
                        if (historyList.size() == 1) {
                            tvTag02.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                        if (from == 1) {
                            StaySearchResultActivity.toActivity(SearchActivity.this, searchStr);
                        } else {
                            SearchResultActivity.toActivity(SearchActivity.this, searchStr);
                        }
                    }
                }
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // Returns false so the action is not reported as consumed and the EditText's own
            // handling still runs.
            return false;
        });

        ivBack.setOnClickListener(v -> finish());
    }


    /**
     * Called by SearchAdapter when a history entry is tapped; the entry is sent on as is and the
     * history is neither reordered nor saved again.
     */
    @Override
    public void onItemClick(String content, int pos) {
        if (from == 2) {
            Intent intent = new Intent();
            intent.putExtra("keyWord", content);
            setResult(RESULT_OK, intent);
            finish();
        } else if (from == 1) {
            StaySearchResultActivity.toActivity(SearchActivity.this, content);
        } else {
            SearchResultActivity.toActivity(SearchActivity.this, content);
        }
    }

    /**
     * 点击输入框本身以外隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only ACTION_DOWN and always hands the event to super, so the touch still reaches
        // the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

/*
 * Screen for posting or editing a dog-walk help request: the user picks up to four pets, a
 * location, a start hour, a duration and a note, and the save button sends them as JSON.
 * initViewsAndEvents reads the walk id, builds the horizontal pet strip and seeds the time, then
 * wires the listeners in setListener and loads pets with getPetData. The location arrives later
 * through onActivityResult into the address field, and a pet-saved event from EventBus reloads the
 * pet list. An empty walk id sends a new post handled by SaveMutualHelpCallBack; otherwise the id
 * is attached and EditMutualHelpCallBack handles the edit.
 */
package com.alrador.boji.help.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.CommonBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.LocationListActivity;
import com.alrador.boji.help.adapter.SelectPetAdapter;
import com.alrador.boji.home.activity.PetAvatarActivity;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.util.DateUtil;
import com.xuexiang.xui.widget.picker.XSeekBar;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalkDogPublishActivity extends BaseActivity {

    private static final String TAG = "WalkDogPublishActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.rtv_position)
    RoundTextView rtvPosition;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.seekBar)
    XSeekBar seekBar;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.iv_no_pet)
    ImageView ivNoPet;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;

    /**
     * Holds the pets shown in the strip. Each item carries its own selection flag, and the save
     * button reads those flags back.
     */
    private List<UserPetListBean.Data> mPetList;
    private SelectPetAdapter mAdapter;
    private Calendar selectDate;
    /**
     * Number of pets currently flagged as selected. The click handler keeps it in step with the
     * item flags, and Event resets it when the list is reloaded.
     */
    private int selectNum = 0;
    /**
     * Null or empty means a new post; otherwise it is the id of the walk being edited.
     */
    private String walkId;
    private int detailLength; //编辑描述 文字数量
    /**
     * Set when the note reaches 199 characters, so the limit toast shows once on the next step to
     * 200.
     */
    private boolean islMaxCount;
    /**
     * Set only from a non-empty location name. The save button refuses to submit while it is
     * empty.
     */
    private String address;

    /**
     * Pass null or an empty id to create a new walk. A non-empty id makes saving use the edit
     * request instead.
     */
    public static void toActivity(Context context, String id) {
        Intent intent = new Intent(context, WalkDogPublishActivity.class);
        intent.putExtra("walkId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_walk_dog_publish;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        StatusBarUtil.statusBarDarkMode(this);
        // Registering here is matched by the unregister in onDestroy. Without it, the pet-saved
        // event would never reach Event.
        EventBus.getDefault().register(this);

        walkId = getIntent().getStringExtra("walkId");

        // The adapter is later given this same list through setNewData, so click positions index
        // straight into mPetList.
        mPetList = new ArrayList<>();
        mAdapter = new SelectPetAdapter();
        mAdapter.addData(mPetList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        selectDate = Calendar.getInstance();
        // Calendar months count from zero, hence the minus one. Minutes are fixed at 0 so the time
        // works in whole hours, matching the ":00:00" suffix on the label.
        selectDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);
        tvTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd HH") + ":00:00");

        setListener();
        // The request is asynchronous, so the strip stays empty until its callback fills mPetList.
        getPetData();
    }

    private void setListener() {
        ivBack.setOnClickListener(view -> finish());

        ivNoPet.setOnClickListener(view -> PetAvatarActivity.toActivity(mContext));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles a pet. Selecting a fifth is refused with a message, so with four
                // selected only deselection works. For example, at selectNum 4 a tap on an
                // unselected pet leaves the count at 4 but still refreshes the row and the label.
                if (mPetList.get(position).isSelect()) {
                    mPetList.get(position).setSelect(false);
                    selectNum--;
                } else {
                    if (selectNum >= 4) {
                        showMessage("最多只能选择四只宠物哦~");
                    } else {
                        mPetList.get(position).setSelect(true);
                        selectNum++;
                    }
                }
                mAdapter.notifyItemChanged(position);
                tvSelectNum.setText("已选择" + selectNum + "只宠物需要上门服务");
            }
        });

        rtvPosition.setOnClickListener(view -> {
            // Without location permission, a dialog that ignores outside touches explains the
            // request. Confirm asks for both location permissions and opens the location list only
            // if they are granted. The dialog is dismissed as soon as the request starts, not
            // after the answer.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("定位权限申请");
                dialog.setContent("添加定位信息需要您同意定位权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    PermissionUtils.requestPermission(this, b -> {
                        if (b) {
                            LocationListActivity.toActivity(this);
                        } else {
                            showMessage("你没有打开定位权限");
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog12 -> {
                    dialog.dismiss();
                });
                dialog.show();

            } else {
                // With permission already held, the location list opens directly, and the chosen
                // name comes back through onActivityResult.
                LocationListActivity.toActivity(this);
            }
        });

        // The bar starts at 30, and its selected number is sent as the service time. The minutes
        // label is refreshed on each change.
        seekBar.setDefaultValue(30);

        seekBar.setOnSeekBarListener(new XSeekBar.OnSeekBarListener() {
            @Override
            public void onValueChanged(XSeekBar seekBar, int value) {
                tvLong.setText(value + "分钟");
            }
        });

        tvTime.setOnClickListener(view -> {
            // The picker shows only year, month, day and hour columns and opens at selectDate. The
            // picked value is written to the label and copied back into selectDate, so reopening
            // the picker starts at the last choice.
            TimePickerView builder = new TimePickerBuilder(this, (date, v) -> {
                String timeString = DateUtil.getDateToString(date, "yyyy-MM-dd HH");
                tvTime.setText(timeString + ":00:00");
                // The dashed pattern splits into year, month, day and hour. For example, a month
                // part of 5 becomes Calendar month 4.
                String[] split = DateUtil.getDateToString(date, "yyyy-MM-dd-HH").split("-");
                selectDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]), Integer.valueOf(split[3]), 0);
            }).setType(new boolean[]{true, true, true, true, false, false})
                    .setTitleText("选择日期时间")
                    .setDate(selectDate)
                    .build();

            builder.show();
        });

        tvSave.setOnClickListener(view -> {
            // Checks run in the order pets, location, note. The first one that fails shows its
            // message and stops the save.
            if (selectNum <= 0) {
                showMessage("请至少选择一只宠物");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showMessage("请选择您的所在位置");
                return;
            }
            String description = descriptionEt.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                showMessage("请填写备注信息");
                return;
            }
            // The label text, not selectDate, is what gets sent, and it serves as both the visit
            // start and end time.
            String selectStr = tvTime.getText().toString();
            CommonBean commonBean = new CommonBean();
            commonBean.setDescription(description);
            commonBean.setAddress(address);
            commonBean.setVisitStartTime(selectStr);
            commonBean.setVisitEndTime(selectStr);
            commonBean.setServiceTime(seekBar.getSelectedNumber() + "");
            commonBean.setServiceCount("1");
            commonBean.setType("1");
            // Only pets still flagged as selected are sent, each by its id.
            List<CommonBean.BojiMutualHelpPetList> beanList = new ArrayList<>();
            for (int i = 0; i < mPetList.size(); i++) {
                if (mPetList.get(i).isSelect()) {
                    CommonBean.BojiMutualHelpPetList bean = new CommonBean.BojiMutualHelpPetList();
                    bean.setPetId(mPetList.get(i).getId());
                    beanList.add(bean);
                }
            }
            commonBean.setBojiMutualHelpPetList(beanList);
            // The id is set only on the edit path, so a new post carries no id.
            if (TextUtils.isEmpty(walkId)) {
                HttpManager.getInstance(mContext).saveMutualHelpLog(new Gson().toJson(commonBean), new SaveMutualHelpCallBack(WalkDogPublishActivity.this));
            } else {
                commonBean.setId(walkId);
                HttpManager.getInstance(mContext).editMutualHelpLog(new Gson().toJson(commonBean), new EditMutualHelpCallBack(WalkDogPublishActivity.this));
            }
        });
    }

    /**
     * Runs after each change, through the text watcher attached in the binding class, and shows
     * the length out of 200. The toast needs the length to pass 199 and then reach 200. For
     * example, typing to 199 arms it, reaching 200 shows it and disarms it, and deleting back to
     * 199 arms it again.
     */
    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        detailLength = editable.length();
        idEditorDetailFontCount.setText(detailLength + "/200");
        if (detailLength == 199) {
            islMaxCount = true;
        }
        if (detailLength == 200 && islMaxCount) {
            ToastUtils.showShort("您已达上限（200字）");
            islMaxCount = false;
        }
    }

    private void getPetData() {
        HttpManager.getInstance(this).getUserPetList(SPUtils.getInstance().getString("USER_ID"), 0, 100, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null result leaves the list and visibility unchanged; request failures show
                // the error message.
                if (null == result) {
                    return;
                }
                UserPetListBean userPetListBean = GsonUtils.fromJson(result, UserPetListBean.class);
                // A missing or empty list swaps the strip for the no-pet image, which opens the
                // pet page when tapped. Data is appended, so a reload must clear mPetList first,
                // as Event does.
                if (null != userPetListBean.getData() && userPetListBean.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ivNoPet.setVisibility(View.GONE);
                    mPetList.addAll(userPetListBean.getData());
                    mAdapter.setNewData(mPetList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ivNoPet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1003: result of the location list page
            if (requestCode == 1003 && data != null) {
                handleAddressResult(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    private void handleAddressResult(Intent data) {
        String addressName = data.getStringExtra("address_name");
        // An empty name changes only the label. Any address chosen earlier stays in place and is
        // still what gets saved.
        if (!TextUtils.isEmpty(addressName)) {
            address = addressName;
            rtvPosition.setText(addressName);
        } else {
            rtvPosition.setText("不显示位置");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        String tag = bean.getTag();
        // Only the pet-saved tag is handled. The list is cleared and the count reset before
        // refetching, so getPetData's append neither duplicates pets nor leaves a stale count.
        if (tag.equals("save_pet_success")) {
            mPetList.clear();
            selectNum = 0;
            tvSelectNum.setText("已选择" + selectNum + "只宠物需要上门服务");
            getPetData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Builds the screen for publishing or editing a pet-feeding help request. The user picks up to
 * four of their pets, a location, a start hour, a visit count and a description, and these are
 * sent as one JSON body. initViewsAndEvents reads the optional walkId extra, wires the listeners
 * and loads the pet list from the server. mPetList is shared by the adapter, the selection handler
 * and the submit handler. A location result returned through onActivityResult fills address, and a
 * "save_pet_success" EventBus event reloads the pets. With no walkId a new request is created;
 * otherwise the record with that id is edited.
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
import com.alrador.boji.bean.StringResponseBean;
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

/**
 * 发布帮喂养
 */
public class FeedPetPublishActivity extends BaseActivity {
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

    private SelectPetAdapter mAdapter;
    /**
     * Backing list for mAdapter. Each entry's select flag records whether it is chosen, and submit
     * collects ids only from flagged entries.
     */
    private List<UserPetListBean.Data> mPetList;
    /**
     * Holds the chosen start hour with minutes at zero. It seeds the picker, so reopening the
     * picker shows the last choice.
     */
    private Calendar selectDate;
    /**
     * Stays null until a non-empty name comes back from the location pick, and submit refuses
     * while it is empty.
     */
    private String address; // 定位地址
    /**
     * Kept in step with the select flags by the item click handler, held between 0 and 4, and
     * reset to 0 when the pets are reloaded.
     */
    private int selectNum = 0;  // 已选择的宠物数量
    /**
     * Id of the record being edited, taken from the intent; null or empty means a new request is
     * saved.
     */
    private String walkId;

    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * 发布的文字数量
     */
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    private int detailLength;
    /**
     * Armed when the text reaches 199 characters, so the limit toast shows once when the next
     * character makes 200.
     */
    private boolean islMaxCount;
    @BindView(R.id.iv_no_pet)
    ImageView ivNoPet;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;


    /**
     * Pass a null or empty walkId to create a new request, or an existing id to edit that record.
     */
    public static void toActivity(Context mContext, String walkId) {
        Intent from = new Intent(mContext, FeedPetPublishActivity.class);
        from.putExtra("walkId", walkId);
        mContext.startActivity(from);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_feed_pet_publish;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        StatusBarUtil.statusBarDarkMode(this);
        // Registered here and unregistered in onDestroy; Event receives tags only between these
        // two calls.
        EventBus.getDefault().register(this);

        walkId = getIntent().getStringExtra("walkId");
        mPetList = new ArrayList<>();
        mAdapter = new SelectPetAdapter();
        // mPetList is still empty here, so rows appear only after getPetData's response hands the
        // filled list to the adapter.
        mAdapter.addData(mPetList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);

        //正确设置Calendar时间
        selectDate = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. Minutes are zeroed so the stored
        // time matches the whole-hour text shown below.
        selectDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1,
                DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);
        tvTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd HH") + ":00:00");

        setListener();
        getPetData();
    }

    private void setListener() {
        ivBack.setOnClickListener(v -> finish());

        ivNoPet.setOnClickListener(v -> PetAvatarActivity.toActivity(mContext));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles selection. With four pets already chosen, a fifth tap only shows a
                // message, so selectNum stays 4; tapping a chosen pet drops it to 3.
                if (mPetList.get(position).isSelect()) {
                    mPetList.get(position).setSelect(false);
                    selectNum -= 1;
                } else {
                    if (selectNum >= 4) {
                        showMessage("最多只能选择四只宠物哦~");
                    } else {
                        mPetList.get(position).setSelect(true);
                        selectNum += 1;
                    }
                }

                // Redraws only the tapped row and refreshes the count text, even when the tap was
                // refused.
                mAdapter.notifyItemChanged(position);
                tvSelectNum.setText("已选择" + selectNum + "只宠物需要上门服务");
            }
        });

        rtvPosition.setOnClickListener(v -> {
            // Both coarse and fine location must already be granted to go straight to the location
            // list; otherwise a dialog explains the need first.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.setTitle("定位权限申请");
                commonDialog.setContent("添加定位信息需要您同意定位权限申请");
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setOnConfirmListener("确定", dialog -> {
                    // The answer arrives in this callback. The dialog is dismissed right after the
                    // request is issued, not after the answer comes back.
                    PermissionUtils.requestPermission(this, (hasPermiss) -> {
                        if (hasPermiss) {
                            LocationListActivity.toActivity(this);
                        } else {
                            showMessage("你没有打开定位权限");
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    commonDialog.dismiss();
                });
                commonDialog.setOnCancelListener("取消", dialog -> commonDialog.dismiss());
                commonDialog.show();
            } else {
                LocationListActivity.toActivity(this);
            }
        });


        // Submit sends this starting value of 1 if the user never moves the bar.
        seekBar.setDefaultValue(1);
        seekBar.setOnSeekBarListener(new XSeekBar.OnSeekBarListener() {
            @Override
            public void onValueChanged(XSeekBar seekBar, int newValue) {
                tvLong.setText(newValue + "次");
            }
        });


        tvTime.setOnClickListener(view -> {
            // The type array shows only year, month, day and hour, so minutes and seconds are
            // fixed at zero in both the label and selectDate.
            TimePickerView timePickerView = new TimePickerBuilder(this, (date, v) -> {
                String dateToString = DateUtil.getDateToString(date, "yyyy-MM-dd HH");
                tvTime.setText(dateToString + ":00:00");

                String dateString = DateUtil.getDateToString(date, "yyyy-MM-dd-HH");
                // Formatting with dashes makes split yield four fields: year, month, day and hour.
                // A month field of 03 becomes Calendar month 2.
                String[] split = dateString.split("-");
                selectDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1,
                        Integer.valueOf(split[2]), Integer.valueOf(split[3]), 0);
            })
                    .setType(new boolean[]{true, true, true, true, false, false})
                    .setTitleText("选择日期时间")
                    .setDate(selectDate)
                    .build();
            timePickerView.show();
        });

        tvSave.setOnClickListener(view -> {
            // Checks run in the order pets, location, description, and the first failure stops the
            // submit with a message.
            if (selectNum <= 0) {
                showMessage("请至少选择一只宠物");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                showMessage("请选择您的所在位置");
                return;
            }

            String content = descriptionEt.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                showMessage("请填写备注信息");
                return;
            }

            // The label text, a whole hour ending in ":00:00", is sent as both the start and the
            // end of the visit.
            String time = tvTime.getText().toString();

            CommonBean commonBean = new CommonBean();
            commonBean.setDescription(content);
            commonBean.setAddress(address);
            commonBean.setVisitStartTime(time);
            commonBean.setVisitEndTime(time);
            // The same slider value fills both serviceTime and serviceCount.
            commonBean.setServiceTime(seekBar.getSelectedNumber() + "");
            commonBean.setServiceCount(seekBar.getSelectedNumber() + "");
            commonBean.setType("2");

            // Only selected pets are sent, each as an entry carrying just its id.
            List<CommonBean.BojiMutualHelpPetList> petList = new ArrayList<>();
            for (int i = 0; i < mPetList.size(); i++) {
                if (mPetList.get(i).isSelect()) {
                    CommonBean.BojiMutualHelpPetList bojiMutualHelpPetList = new CommonBean.BojiMutualHelpPetList();
                    bojiMutualHelpPetList.setPetId(mPetList.get(i).getId());
                    petList.add(bojiMutualHelpPetList);
                }
            }

            commonBean.setBojiMutualHelpPetList(petList);

            // An empty walkId creates a record; otherwise the id is set on the body and the edit
            // call is used instead.
            if(TextUtils.isEmpty(walkId)){
                HttpManager.getInstance(mContext).saveMutualHelpLog(new Gson().toJson(commonBean), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // A null body is ignored, and the screen stays open.
                        if (result == null) return;
                        StringResponseBean stringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        // Code 0 means success: a "save_walk_pet_success" event is posted for
                        // other subscribers and the screen closes. Any other code shows a failure
                        // message.
                        if (stringResponseBean.getCode() == 0) {
                            EventBean eventBean = new EventBean();
                            eventBean.setTag("save_walk_pet_success");
                            EventBus.getDefault().post(eventBean);
                            finish();
                        } else {
                            showMessage("发布喂养失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
            }else{
                commonBean.setId(walkId);
                HttpManager.getInstance(mContext).editMutualHelpLog(new Gson().toJson(commonBean), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        StringResponseBean stringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        if (stringResponseBean.getCode() == 0) {
                            EventBean eventBean = new EventBean();
                            eventBean.setTag("save_walk_pet_success");
                            EventBus.getDefault().post(eventBean);
                            finish();
                        } else {
                            showMessage("编辑喂养失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * 监听输入的字数
     */

    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Called by the binding after every edit, and shows the count out of 200.
        detailLength = editable.length();
        idEditorDetailFontCount.setText(detailLength + "/200");
        // The toast needs the text to pass through 199 first. A paste that jumps straight to 200
        // shows no toast, while deleting below 200 and typing back up shows it again.
        if (detailLength == 199)
            islMaxCount = true;
        if (detailLength == 200) {
            if (islMaxCount) {
                ToastUtils.showShort("您已达上限（200字）");
                islMaxCount = false;
            }
        }
    }


    private void getPetData() {
        // Asks for the stored user's pets, page 0 with up to 100 entries.
        HttpManager.getInstance(this).getUserPetList(SPUtils.getInstance().getString("USER_ID"), 0, 100, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                UserPetListBean userPetListBean = GsonUtils.fromJson(result, UserPetListBean.class);
                // A null or empty list hides the list and shows the no-pet image instead; tapping
                // that image opens PetAvatarActivity.
                if (userPetListBean.getData() != null && userPetListBean.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ivNoPet.setVisibility(View.GONE);
                    // Appends to the shared list, so a reload must clear it first, as Event does.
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
        // Only request code 1003 with non-null data is treated as an address pick; a cancel is
        // just logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    if (data != null) {
                        handleAddressResult(data);
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    private void handleAddressResult(Intent data) {
        String address_name = data.getStringExtra("address_name");
        // An empty name shows the no-location label but keeps any earlier address, so submit still
        // uses that earlier address.
        if (!TextUtils.isEmpty(address_name)) {
            address = address_name;
            rtvPosition.setText(address_name);
        } else {
            rtvPosition.setText("不显示位置");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        // Only this tag triggers a reload. Other tags are ignored, including the one this screen
        // posts.
        if (event.getTag().equals("save_pet_success")) {
            mPetList.clear();
            // 重新加载的宠物都是未选中状态
            selectNum = 0;
            tvSelectNum.setText("已选择" + selectNum + "只宠物需要上门服务");
            getPetData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViewsAndEvents, so the bus stops delivering to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}

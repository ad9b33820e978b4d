package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.AreaCodeActivity;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.LoginActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.PhoneNumberActivity;
import com.alrador.boji.activity.VerifyCodeActivity;
import com.alrador.boji.bean.CityBean;
import com.alrador.boji.home.activity.UserAvatarActivity;
import com.alrador.boji.home.activity.UserBirthdayActivity;
import com.alrador.boji.home.activity.UserNameActivity;
import com.alrador.boji.home.activity.UserSexActivity;
import com.alrador.boji.util.MyPreferences;
import com.alrador.boji.view.LetterSideBar;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Jobs A1-A6 and A9: start, privacy, phone and WeChat login, dialling code, new-user setup, exit.
 */
public class AccountJobsTest extends AppDriver {

    private void logOut() {
        SPUtils.getInstance().remove("token_key");
        SPUtils.getInstance().remove("USER_ID");
    }

    @Test
    public void a1_startOpensLoginWithoutTokenAndMainWithOne() {
        assertTrue(launch() instanceof LoginActivity);
        SPUtils.getInstance().put("token_key", "stored-token");
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void a2_privacyAgreeIsStoredAndStartsPushAndIm() {
        LoginActivity login = (LoginActivity) launch();
        agreePrivacy();
        assertNull(dialog());
        assertTrue(MyPreferences.getInstance(login).hasAgreePrivacyAgreement());
        assertTrue(pushStarted());
        assertTrue(imStarted());
        // The next start asks no more.
        launch();
        assertNull(dialog());
    }

    @Test
    public void a2_privacyRefuseClosesTheApp() {
        Activity login = launch();
        tap(dialog().findViewById(R.id.tv_unagree));
        assertTrue(login.isFinishing());
        assertFalse(MyPreferences.getInstance(login).hasAgreePrivacyAgreement());
        assertFalse(imStarted());
    }

    @Test
    public void a3_phoneLoginNewUserThenExistingUser_withMistakes() {
        launch();
        agreePrivacy();
        tickConsent(R.id.rl_phone_login);
        tap(R.id.rl_phone_login);
        top(PhoneNumberActivity.class);
        assertFalse(top().findViewById(R.id.btn_get_code).isEnabled());
        type(R.id.phone_number_et, "1380013");
        tap(R.id.btn_get_code);
        assertEquals("请输入正确的手机号", toast());
        type(R.id.phone_number_et, "13800138000");
        tap(R.id.btn_get_code);
        top(VerifyCodeActivity.class);
        assertEquals("13800138000", text(R.id.tv_phone_number));
        waitUntil("SMS code and resend countdown", () -> !text(R.id.tv_second).isEmpty());
        String code = server.smsCode("13800138000");
        typeCode(code.equals("0000") ? "1111" : "0000");
        tap(R.id.btn_continue);
        waitUntil("wrong code refused", () -> "获取用户信息异常！".equals(toast()));
        assertTrue(top() instanceof VerifyCodeActivity);
        typeCode(code);
        tap(R.id.btn_continue);
        // A new user goes on to the profile setup, logged in.
        waitFor(UserAvatarActivity.class);
        assertFalse(SPUtils.getInstance().getString("token_key").isEmpty());
        tap(R.id.tv_skip);
        top(MainActivity.class);

        // The same number again is an existing user: straight to the main screen.
        logOut();
        launch();
        assertNull(dialog());
        assertTrue(phoneLogin("13800138000") instanceof MainActivity);
        assertFalse(SPUtils.getInstance().getString("token_key").isEmpty());
    }

    @Test
    public void a4_diallingCodeFromTheSortedList() {
        launch();
        agreePrivacy();
        tickConsent(R.id.rl_phone_login);
        tap(R.id.rl_phone_login);
        tap(R.id.area_code_ll);
        AreaCodeActivity area = top(AreaCodeActivity.class);
        RecyclerView list = area.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertEquals("中国", ((TextView) lm.findViewByPosition(0).findViewById(R.id.txt_name)).getText().toString());
        // Sorted by pinyin under 中国, and the letter bar jumps into the list.
        List<CityBean> rows = ((AreaCodeActivity.AreaCodeListAdapter) list.getAdapter()).getData();
        for (int i = 2; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getFisrtSpell().compareTo(rows.get(i).getFisrtSpell()) <= 0);
        }
        LetterSideBar bar = area.findViewById(R.id.country_letter);
        float y = bar.getHeight() * (LetterSideBar.mLetters.length - 2.5f) / LetterSideBar.mLetters.length; // "Y"
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        settle();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Pick 美国 (+1): the phone screen takes its code, and numbers of other areas are not checked.
        int us = 0;
        while (!"美国".equals(rows.get(us).getZh())) {
            us++;
        }
        list.scrollToPosition(us);
        pause();
        tap(lm.findViewByPosition(us));
        top(PhoneNumberActivity.class);
        assertEquals("1", text(R.id.area_code_tv));
        type(R.id.phone_number_et, "2025550100");
        tap(R.id.btn_get_code);
        top(VerifyCodeActivity.class);
        waitUntil("SMS code", () -> server.smsCode("2025550100") != null);
        // Once the 60 s wait is over the code can be sent again, which starts a new wait.
        View resend = top().findViewById(R.id.tv_send_code);
        waitUntil("resend wait", () -> !resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        tap(resend);
        waitUntil("a new wait", () -> !resend.isEnabled());
    }

    @Test
    public void a5_weChatLoginBindsAPhoneOnce() {
        System.setProperty("boji.wx.openid", "wx-open-1");
        System.setProperty("boji.wx.access_token", "wx-token-1");
        launch();
        agreePrivacy();
        tickConsent(R.id.rl_wechat_login);
        tap(R.id.rl_wechat_login);
        waitFor(PhoneNumberActivity.class);
        assertEquals("需关联的手机号将只执行此操作1次", text(R.id.tv_tag02));
        type(R.id.phone_number_et, "13900139000");
        tap(R.id.btn_get_code);
        Activity after = enterCode("13900139000");
        assertTrue(after instanceof UserAvatarActivity || after instanceof MainActivity);
        assertFalse(SPUtils.getInstance().getString("token_key").isEmpty());

        // Bound now: the next WeChat login goes straight in.
        logOut();
        launch();
        tickConsent(R.id.rl_wechat_login);
        tap(R.id.rl_wechat_login);
        waitFor(MainActivity.class);
    }

    @Test
    public void a6_newUserSetupWithAvatarSexBirthdayAndName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        agreePrivacy();
        assertTrue(phoneLogin("13700137000") instanceof UserAvatarActivity);
        tap(R.id.btn_next);
        assertEquals("请上传头像", toast());

        // The gallery (another screen) hands back a picture; it is uploaded.
        tap(R.id.iv_avatar);
        assertEquals(1, external.size());
        ShadowActivity.IntentForResult pick = external.remove(0);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = android.util.Base64.decode(PNG, android.util.Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        BaseActivity avatar = (BaseActivity) top();
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitUntil("upload done", () -> !avatar.mLoadingDialog.isShowing());
        tap(R.id.btn_next);

        top(UserSexActivity.class);
        tap(R.id.iv_sex2);
        top(UserBirthdayActivity.class);
        findType(top().findViewById(R.id.timePiker), DatePicker.class).updateDate(1995, 4, 20);
        tap(R.id.btn_next);

        top(UserNameActivity.class);
        tap(R.id.btn_save);
        assertEquals("请添加您的昵称", toast());
        type(R.id.et_name, "小白");
        tap(R.id.btn_save);
        waitFor(MainActivity.class);

        JsonObject me = get("user/get").getAsJsonObject("data");
        assertEquals("小白", me.get("nickName").getAsString());
        assertEquals("女", me.get("sex").getAsString());
        assertEquals("1995-05-20", me.get("birthday").getAsString());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(me.get("avatar").getAsString()).build()).execute()) {
            assertTrue(java.util.Arrays.equals(bytes, r.body().bytes()));
        }
    }

    @Test
    public void a6_setupCanBeSkipped() {
        launch();
        agreePrivacy();
        assertTrue(phoneLogin("13600136000") instanceof UserAvatarActivity);
        tap(R.id.tv_skip);
        top(MainActivity.class);
    }

    @Test
    public void a9_backTwiceOnLoginExits() {
        Activity login = launch();
        agreePrivacy();
        back();
        assertEquals("再按一次退出程序", toast());
        assertFalse(login.isFinishing());
        back();
        assertTrue(login.isFinishing());
    }

    /** Whether the app set up push and the IM: what the stand-ins were told. */
    private static boolean pushStarted() {
        return PushAgent.getInstance(RuntimeEnvironment.getApplication()).isRegistered();
    }

    private static boolean imStarted() {
        return NIMClient.getContext() != null;
    }

    /** A GET of the server as the logged-in app makes it. */
    private JsonObject get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", SPUtils.getInstance().getString("token_key")).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}

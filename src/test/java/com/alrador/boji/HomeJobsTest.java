/*
 * Drives the app's home-area screens end to end under Robolectric against an in-process backend.
 * Each test seeds users, follows, posts or catalog entries through server.store() and the
 * api/apiJson calls, signs in, taps through the screens, and then checks both the views and the
 * backend's own records. The private helpers bundle the repeated steps: making a named user,
 * posting a one-picture diary, opening a main tab by its title, finding a list row by its text,
 * confirming a dialog, and polling until a text, a toast or the answered requests show up. Most
 * tests seed before signing in, so the first loads of each screen already see the data. Tests that
 * register an EventBus subscriber or set system properties undo that in a finally block, so later
 * tests start from the default bus and properties.
 */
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
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.DialogActivity;
import com.alrador.boji.activity.InteractionActivity;
import com.alrador.boji.activity.LoginActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.NoticeActivity;
import com.alrador.boji.activity.NoticePublicActivity;
import com.alrador.boji.activity.PhoneNumberActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.fragment.MeFragment;
import com.alrador.boji.home.activity.AboutUsActivity;
import com.alrador.boji.home.activity.AccountSafetyActivity;
import com.alrador.boji.home.activity.ChangeNameActivity;
import com.alrador.boji.home.activity.ClearCacheActivity;
import com.alrador.boji.home.activity.FansActivity;
import com.alrador.boji.home.activity.FollowActivity;
import com.alrador.boji.home.activity.MessageCommentActivity;
import com.alrador.boji.home.activity.MessageLikeActivity;
import com.alrador.boji.home.activity.SecretSettingActivity;
import com.alrador.boji.home.activity.SettingActivity;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.activity.UserInfoEditActivity;
import com.alrador.boji.netease.session.activity.P2pChatSettingActivity;
import com.alrador.boji.view.SwitchButton;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/**
 * Jobs B1-B16 and A7: the main tabs, the my tab, profiles, follows and fans, profile edit,
 * settings, privacy, cache, logout, update, messages, notices, the pop-up, account safety.
 */
public class HomeJobsTest extends AppDriver {

    /**
     * A resource URI inside the app's own package; it is the single picture of every diary made by
     * post() and the pop-up image in b16.
     */
    private static final String PIC = "android.resource://com.alrador.boji/mipmap/ic_default";

    // ---- helpers ------------------------------------------------------------------------------

    /** A user on the server with this nickname. */
    private backend.Store.User user(String phone, String name) {
        // nickName is set in place on the User object the store returns, and later checks such as
        // b7's read fields of this same object after the app has saved.
        backend.Store.User u = server.store().createUser(phone, "86");
        u.nickName = name;
        return u;
    }

    /** A diary of the user with one picture; its id. */
    private String post(backend.Store.User as, String text) {
        // Posts a type 1 diary whose one image is PIC at 100 by 100, and returns the data field of
        // the reply, which is the new diary's id. The text is spliced into the JSON as it stands,
        // so it must hold no double quote or backslash.
        return apiJson(as, "dynamic/add", "{\"type\":1,\"description\":\"" + text + "\",\"dynamicImgList\":[{\"url\":\"" + PIC
                + "\",\"fileType\":1,\"width\":\"100\",\"height\":\"100\"}]}").get("data").getAsString();
    }

    /** Opens the main screen's tab with this title. */
    private <T extends Fragment> T tab(String title, Class<T> cls) {
        // Taps the label inside the tab bar, then returns the first fragment that is both an
        // instance of cls and visible. The isVisible check skips instances the fragment manager
        // holds but does not show; if none matches, the tab counts as not shown.
        MainActivity main = top(MainActivity.class);
        tap(findText(main.findViewById(R.id.ll_main_tabs), title));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("tab " + title + " not shown");
    }

    private void waitText(int id, String text) {
        // Polls until the top activity has a view with this id and its text equals the wanted one.
        // The null check keeps the poll going while a screen without that id is still in front.
        waitUntil(text, () -> top().findViewById(id) != null && text.equals(text(id)));
    }

    /** The row (view) of the screen's list showing this text, once loaded. */
    private View row(String text) {
        // Waits until the text appears somewhere inside the screen's list, then searches again to
        // get the matching view itself.
        waitUntil("row " + text, () -> findText(top().findViewById(R.id.recyclerView), text) != null);
        View v = findText(top().findViewById(R.id.recyclerView), text);
        // Climbs from the matching text view to the list's direct child, the item view, so callers
        // can look up that row's own buttons with findViewById. The match must sit inside the
        // RecyclerView, or the climb runs past it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private int rows() {
        RecyclerView rv = top().findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // For a BaseQuickAdapter this counts only the data list, because its item count can also
        // include header, footer or empty views; an empty list showing an empty view therefore
        // gives 0. Other adapters fall back to getItemCount.
        return a instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    private void sure() {
        Dialog d = dialog();
        // Asserts that a dialog is showing before tapping its btn_sure, so a missing confirmation
        // fails here by name rather than on a null view.
        assertNotNull("confirm dialog", d);
        tap(d.findViewById(R.id.btn_sure));
    }

    private String dialogText() {
        List<String> texts = new ArrayList<>();
        // Gathers every text under the dialog's decor view and joins them with spaces. Callers
        // only test the result with contains, so order and separator do not matter. A dialog must
        // be showing, since dialog() is dereferenced directly.
        collectTexts(dialog().getWindow().getDecorView(), texts);
        return String.join(" ", texts);
    }

    private void waitToast(String text) {
        // Used where the toast follows a network reply; checks made right after a tap read toast()
        // at once instead.
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    private boolean follows(backend.Store.User a, backend.Store.User b) {
        // Asks the backend, signed in as a, for b's profile and reads its follow flag, so follow
        // state is checked on the server rather than on screen.
        JsonObject p = api(a, "user/get", "id", String.valueOf(b.id)).getAsJsonObject("data");
        return p.get("follow").getAsBoolean();
    }

    /** Signs in and opens the own settings from the my tab. */
    private SettingActivity settings(backend.Store.User me) {
        signIn(me.phone);
        tab("我的", MeFragment.class);
        // Waits for the name on the my tab before tapping the gear, and again on the settings
        // screen, so both screens have loaded the profile before the caller goes on.
        waitText(R.id.tv_name, me.nickName);
        tap(R.id.iv_setting);
        SettingActivity s = waitFor(SettingActivity.class);
        waitText(R.id.tv_name, me.nickName);
        return s;
    }

    /** Lets the screen's first requests come back (real time for the network threads). */
    private void loaded() {
        // The deadline is 600 ms of wall-clock time ahead. The wait polls until that moment
        // passes, whatever the screen shows, so it always lasts at least that long.
        long until = System.currentTimeMillis() + 600;
        waitUntil("requests answered", () -> System.currentTimeMillis() > until);
    }

    /** Opens the global search from the first tab that has a search box leading to it. */
    private void openSearch() {
        MainActivity main = top(MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.ll_main_tabs);
        // Taps each tab button in bar order and tries every visible fragment that has an rl_search
        // box. If the tap does not reach SearchActivity, back() returns to the main screen and the
        // scan goes on; the first box that leads there ends it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            tap(bar.getChildAt(i));
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                View box = f.isVisible() && f.getView() != null ? f.getView().findViewById(R.id.rl_search) : null;
                if (box != null) {
                    tap(box);
                    if (top() instanceof com.alrador.boji.home.activity.SearchActivity) {
                        return;
                    }
                    back();
                }
            }
        }
        throw new AssertionError("no tab opens the search");
    }

    /** The main screen comes back to the front (it resumes, as after the screens over it close). */
    private void backToMain() {
        MainActivity main = top(MainActivity.class);
        // Pauses and then resumes the main activity directly, the same callbacks it gets when the
        // screens over it close. After this, b14 and b15 wait for their 互动 and 通知 labels to drop
        // the count.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
    }

    /** Catches the events the app posts. */
    public static class Events {
        /**
         * Holds the tags in the order the events reached the subscriber; b1 clears the list before
         * each second tap.
         */
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public void on(EventBean e) {
            tags.add(e.getTag());
        }
    }

    // ---- jobs -----------------------------------------------------------------------------------

    @Test
    public void b1_tabsSwitchAndRetapPostsTheirRefresh() {
        signIn("13800000001");
        MainActivity main = top(MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.ll_main_tabs);
        // The last tab button is 我的, the one tab that the refresh assertion below exempts.
        assertEquals("我的", ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString());
        Events events = new Events();
        // The subscriber is registered on the default bus and unregistered in finally, so a
        // failing assertion does not leave it receiving events in later tests.
        EventBus.getDefault().register(events);
        try {
            // Walks the tabs from last to first. For each, a first tap selects it, and exactly one
            // visible fragment must sit in the main content container.
            for (int i = bar.getChildCount() - 1; i >= 0; i--) {
                tap(bar.getChildAt(i));
                Fragment shown = null;
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f.getId() == R.id.fl_main_content && f.isVisible()) {
                        assertNull("one tab shown", shown);
                        shown = f;
                    }
                }
                assertNotNull(shown);
                // Tags from the selecting tap are dropped, so only the second tap's events are
                // judged.
                events.tags.clear();
                tap(bar.getChildAt(i));
                // A second tap keeps the tab and posts its refresh event, if it has one (我的 has none).
                assertTrue(shown.isVisible());
                // Passes when nothing was posted, or, for any tab but the last, when exactly one
                // tag ending in _fragment_refresh was posted; two events on one retap fail.
                assertTrue(events.tags.toString(), events.tags.isEmpty()
                        || i < bar.getChildCount() - 1 && events.tags.size() == 1 && events.tags.get(0).endsWith("_fragment_refresh"));
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void b2_homeTabAvatarBannerTilesAndSearch() {
        backend.Store.User me = user("13800000001", "小白");
        signIn(me.phone);
        com.alrador.boji.fragment.CameraFragment home = tab("首页", com.alrador.boji.fragment.CameraFragment.class);
        com.youth.banner.Banner banner = home.getView().findViewById(R.id.banner);
        // Waits until the home tab's banner holds two items from the server before the tiles are
        // tapped.
        waitUntil("banner", () -> banner.getRealCount() == 2);
        // Each tile opens its own screen: the first a web page with a fixed address, the others
        // native screens. back() returns to the home tab between them.
        tap(R.id.rl_jiyang);
        assertEquals("http://www.pets.example/page/petfoster", waitFor(WebActivity.class).getIntent().getStringExtra("url"));
        back();
        tap(R.id.rl_liugou);
        waitFor(com.alrador.boji.help.activity.WalkDogHomeActivity.class);
        // loaded() lets the native screen's first requests come back before back() closes it.
        loaded();
        back();
        tap(R.id.rl_lingyang);
        waitFor(com.alrador.boji.adopt.activity.AdoptHomeActivity.class);
        loaded();
        back();
        tap(R.id.rl_find);
        waitFor(com.alrador.boji.help.activity.FindHomeActivity.class);
        loaded();
        back();
        tap(R.id.rl_search);
        waitFor(com.alrador.boji.home.activity.SearchActivity.class);
        back();
        // The home tab's avatar opens the user centre of the signed-in user, recognised by its
        // name.
        tap(R.id.iv_avatar);
        waitFor(UserCenterActivity.class);
        waitText(R.id.tv_name, "小白");
    }

    @Test
    public void b3_myTabShowsOwnProfileCountsAndInvite() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User fan = user("13800000002", "阿黄");
        // One follow by the fan and one like on the diary give the counts of 1 checked below.
        api(fan, "follow/add", "byUserId", String.valueOf(me.id));
        String dairy = post(me, "第一篇日记");
        api(fan, "dynamic/addPraise", "dynamicId", dairy);
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_name, "小白");
        // The user id line shows the user's tourchatNum, not the store id.
        assertEquals(String.valueOf(me.tourchatNum), text(R.id.tv_user_id));
        assertEquals("1", text(R.id.tv_fans_num));
        assertEquals("1", text(R.id.tv_thumb_num));
        assertEquals(View.VISIBLE, top().findViewById(R.id.iv_setting).getVisibility());
        assertEquals(View.VISIBLE, top().findViewById(R.id.rl_publish).getVisibility());
        View dairy1 = row("第一篇日记");
        assertEquals(View.VISIBLE, dairy1.findViewById(R.id.rl_date).getVisibility());
        tap(R.id.rl_thumb);
        // The thumb dialog repeats the like count of 1.
        assertTrue(dialogText().contains("1"));
        tap(dialog().findViewById(R.id.btn_sure));
        // No pet yet: the empty pet strip adds one; publish and share are there.
        waitUntil("no pet", () -> top().findViewById(R.id.iv_no_pet).getVisibility() == View.VISIBLE);
        tap(R.id.iv_no_pet);
        waitFor(com.alrador.boji.home.activity.PetAvatarActivity.class);
        back();
        tap(R.id.tv_publish);
        waitFor(com.alrador.boji.dairy.activity.DairyPublishActivity1.class);
        back();
        tap(R.id.iv_share1);
        waitFor(ShareDialogActivity.class);
        back();
        tap(R.id.iv_title);
        WebActivity web = waitFor(WebActivity.class);
        // The address of the title's web page carries the user's id and a token.
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("userId=" + me.id) && url.contains("token="));
    }

    @Test
    public void b4_profileOfAnotherUser() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User other = user("13800000002", "阿黄");
        // The signature is set directly in the store and then checked on the profile's tv_sign.
        other.signature = "爱跑步的狗子";
        api(other, "follow/add", "byUserId", String.valueOf(me.id));
        post(other, "公园散步");
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_fans_num, "1");
        tap(R.id.rl_fans);
        waitFor(FansActivity.class);
        // 阿黄's row in the fans list leads to that user's centre through its avatar.
        tap(row("阿黄").findViewById(R.id.iv_avatar));
        UserCenterActivity uc = waitFor(UserCenterActivity.class);
        waitText(R.id.tv_name, "阿黄");
        assertEquals("爱跑步的狗子", text(R.id.tv_sign));
        // Another user's profile shows the follow button and hides the settings gear.
        assertEquals(View.VISIBLE, uc.findViewById(R.id.rtv_follow).getVisibility());
        assertEquals(View.GONE, uc.findViewById(R.id.iv_setting).getVisibility());
        // 阿黄 follows 小白, so that profile's follow count is 1.
        assertEquals("1", text(R.id.tv_follow_num));
        row("公园散步");
        // Tapping the id copies the tourchatNum, not the store id, to the system clipboard and
        // confirms with a toast.
        tap(R.id.tv_user_id);
        waitToast("用户标识已复制到粘贴板");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(other.tourchatNum), cm.getPrimaryClip().getItemAt(0).getText().toString());
        tap(R.id.rl_like);
        // On another user's profile the like entry only shows a dialog, recognised by its TA的喜欢
        // text, which is then closed.
        assertTrue(dialogText().contains("TA的喜欢"));
        tap(dialog().findViewById(R.id.btn_sure));
        tap(R.id.iv_share);
        waitFor(ShareDialogActivity.class);
        back();
        tap(R.id.iv_avatar);
        waitFor(SeeImageActivity.class);
    }

    @Test
    public void b4_reportAPostOfTheProfile() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User other = user("13800000002", "阿黄");
        api(other, "follow/add", "byUserId", String.valueOf(me.id));
        post(other, "公园散步");
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_fans_num, "1");
        tap(R.id.rl_fans);
        waitFor(FansActivity.class);
        tap(row("阿黄").findViewById(R.id.iv_avatar));
        waitFor(UserCenterActivity.class);
        // The row's own iv_setting, found through row(), opens that diary's settings.
        tap(row("公园散步").findViewById(R.id.iv_setting));
        waitFor(com.alrador.boji.activity.DairySettingActivity.class);
        tap(R.id.iv_report);
        waitFor(com.alrador.boji.activity.ReportActivity.class);
        View reason = row("广告营销");
        // The report screen lists six reasons; the count is taken after row() has waited for them
        // to load.
        assertEquals(6, rows());
        tap(reason);
        // A reason alone is not enough: committing without a description is refused with a toast.
        tap(R.id.commit_tv);
        assertEquals("请你填写举报信息", toast());
        type(R.id.description_et, "发广告");
        // Three typed characters make the counter read 3/200.
        assertEquals("3/200", text(R.id.id_editor_detail_font_count));
        tap(R.id.commit_tv);
        assertEquals("举报成功", toast());
        // A successful report closes the report screen and leaves the diary settings in front.
        waitFor(com.alrador.boji.activity.DairySettingActivity.class);
    }

    @Test
    public void b5_followChatAndUnfollowFromProfile() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User other = user("13800000002", "阿黄");
        api(other, "follow/add", "byUserId", String.valueOf(me.id));
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_fans_num, "1");
        tap(R.id.rl_fans);
        waitFor(FansActivity.class);
        tap(row("阿黄").findViewById(R.id.iv_avatar));
        UserCenterActivity uc = waitFor(UserCenterActivity.class);
        // Coming from the fans list, 小白 does not yet follow 阿黄, so 阿黄's fans count is 0.
        waitText(R.id.tv_fans_num, "0");
        // The follow is tapped only after the profile's loads are answered and the looper has
        // settled, so the later count of 1 is read from a screen with no load pending.
        waitUntil("the profile's loads", AppDriver::requestsAnswered);
        settle();
        tap(R.id.rtv_follow);
        waitText(R.id.tv_fans_num, "1");
        assertTrue(follows(me, other));
        // Once 小白 follows 阿黄, the chat button is visible.
        assertEquals(View.VISIBLE, uc.findViewById(R.id.rtv_chat).getVisibility());
        tap(R.id.rtv_chat);
        // The chat opens with 阿黄's store id as the session id.
        assertEquals(String.valueOf(other.id), NimUIKit.getLastSessionId());
        // The chat's settings button (SessionHelper's P2P customization) opens the chat settings.
        NimUIKit.getLastSessionCustomization().buttons.get(0).onClick(uc, null, String.valueOf(other.id));
        settle();
        waitFor(P2pChatSettingActivity.class);
        back();
        // Unfollow asks first; cancelling keeps the follow.
        tap(R.id.iv_chat);
        // The confirm dialog's text is checked before the dialog is cancelled.
        assertTrue(dialogText().contains("确定不再关注TA了吗？"));
        tap(dialog().findViewById(R.id.btn_cancel));
        assertTrue(follows(me, other));
        tap(R.id.iv_chat);
        sure();
        // Confirming drops the fans count back to 0 and brings back the follow button.
        waitText(R.id.tv_fans_num, "0");
        assertFalse(follows(me, other));
        assertEquals(View.VISIBLE, uc.findViewById(R.id.rtv_follow).getVisibility());
    }

    @Test
    public void b6_fansFollowBackRemoveAndFollowListUnfollow() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User fan = user("13800000002", "阿黄");
        backend.Store.User fan2 = user("13800000003", "咪咪");
        backend.Store.User idol = user("13800000004", "大橘");
        api(fan, "follow/add", "byUserId", String.valueOf(me.id));
        api(fan2, "follow/add", "byUserId", String.valueOf(me.id));
        api(me, "follow/add", "byUserId", String.valueOf(idol.id));
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_fans_num, "2");
        tap(R.id.rl_fans);
        waitFor(FansActivity.class);
        // 阿黄 follows 小白 one way only, so the row offers 回关. The same TextView object is read again
        // after each tap.
        TextView back = row("阿黄").findViewById(R.id.tv_follow);
        assertEquals("回关", back.getText().toString());
        tap(back);
        waitUntil("互关", () -> "互关".equals(back.getText().toString()));
        assertTrue(follows(me, fan));
        // Tapping a mutual follow asks first; confirming turns the label back to 回关.
        tap(back);
        sure();
        waitUntil("回关", () -> "回关".equals(back.getText().toString()));
        assertFalse(follows(me, fan));
        // iv_close on a fan row removes that fan after confirmation: 咪咪 then no longer follows 小白,
        // and one row is left.
        tap(row("咪咪").findViewById(R.id.iv_close));
        assertTrue(dialogText().contains("移除粉丝"));
        sure();
        waitUntil("fan removed", () -> rows() == 1);
        assertFalse(follows(fan2, me));
        back();
        // Back on the my tab, the fans count has dropped from 2 to 1.
        waitText(R.id.tv_fans_num, "1");
        tap(R.id.rl_follow);
        waitFor(FollowActivity.class);
        // The follow list shows 已关注 for a one-way follow; unfollowing after confirmation empties
        // the list.
        TextView followed = row("大橘").findViewById(R.id.tv_follow);
        assertEquals("已关注", followed.getText().toString());
        tap(followed);
        sure();
        waitUntil("unfollowed", () -> rows() == 0);
        assertFalse(follows(me, idol));
    }

    @Test
    public void b6_friendsListMessageAndDelete() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User fan = user("13800000002", "阿黄");
        api(fan, "follow/add", "byUserId", String.valueOf(me.id));
        signIn(me.phone);
        Fragment map = tab("附近", com.alrador.boji.fragment.MapFragment.class);
        // The friends list is reached through the 附近 tab's tv_friend button.
        tap(map.getView().findViewById(R.id.tv_friend));
        waitFor(com.alrador.boji.home.activity.FriendActivity.class);
        View friend = row("阿黄");
        // The row's tv_follow opens a chat with that friend.
        tap(friend.findViewById(R.id.tv_follow));
        assertEquals(String.valueOf(fan.id), NimUIKit.getLastSessionId());
        // Deleting a friend, after confirmation, empties the list and removes the friend's follow
        // of 小白 on the server.
        tap(friend.findViewById(R.id.iv_close));
        assertTrue(dialogText().contains("删除好友"));
        sure();
        waitUntil("friend removed", () -> rows() == 0);
        assertFalse(follows(fan, me));
    }

    @Test
    public void b7_editNicknameSignatureSexAndSave() {
        backend.Store.User me = user("13800000001", "小白");
        settings(me);
        tap(R.id.tv_name);
        waitFor(UserInfoEditActivity.class);
        tap(R.id.rl_name);
        waitFor(ChangeNameActivity.class);
        assertEquals("小白", text(R.id.et_name));
        // A nickname made of only a space is refused with a toast.
        type(R.id.et_name, " ");
        tap(R.id.btn_save);
        assertEquals("请输入昵称", toast());
        type(R.id.et_name, "小黑");
        tap(R.id.btn_save);
        // Saving returns to the edit screen, which then shows the new name.
        waitFor(UserInfoEditActivity.class);
        assertEquals("小黑", text(R.id.tv_name));
        // No signature yet: the editor starts empty.
        tap(R.id.rl_sign);
        waitFor(ChangeNameActivity.class);
        // The same ChangeNameActivity and et_name field serve the signature.
        assertEquals("", text(R.id.et_name));
        type(R.id.et_name, "今天也要开心");
        tap(R.id.btn_save);
        waitFor(UserInfoEditActivity.class);
        assertEquals("今天也要开心", text(R.id.tv_sign));
        tap(R.id.rl_sex);
        // Choosing the woman option in the sex dialog sets 女 at once.
        tap(dialog().findViewById(R.id.yyb_sex_woman));
        assertEquals("女", text(R.id.tv_sex));
        tap(R.id.rl_birthday);
        // DatePicker months count from 0, so updateDate(1999, 4, 20) means 20 May and the screen
        // shows 1999-05-20.
        findType(dialog().getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(1999, 4, 20);
        tap(((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("1999-05-20", text(R.id.tv_birthday));
        // After rbtn_save the settings screen shows the new name, and the store's user holds all
        // four values.
        tap(R.id.rbtn_save);
        waitFor(SettingActivity.class);
        waitText(R.id.tv_name, "小黑");
        assertEquals("小黑", me.nickName);
        assertEquals("今天也要开心", me.signature);
        assertEquals("女", me.sex);
        assertEquals("1999-05-20", me.birthday);
    }

    @Test
    public void b8_settingsServiceAboutAndPolicies() {
        settings(user("13800000001", "小白"));
        tap(R.id.rl_kefu);
        // The service entry shows a dialog holding a phone number; it is dismissed directly, not
        // through a button.
        assertTrue(dialogText().contains("13800000000"));
        dialog().dismiss();
        tap(R.id.rl_about_us);
        waitFor(AboutUsActivity.class);
        // The about screen's version text holds the app's version.
        assertTrue(text(R.id.tv_version).contains("1.0.0"));
        back();
        tap(R.id.rl_secret_read);
        // The two policy entries open web pages whose addresses end in the privacy and agreement
        // paths.
        assertTrue(waitFor(WebActivity.class).getIntent().getStringExtra("url").endsWith("/agreement/privacy"));
        back();
        tap(R.id.rl_user_read);
        assertTrue(waitFor(WebActivity.class).getIntent().getStringExtra("url").endsWith("/agreement/agreement"));
    }

    @Test
    public void b9_privacySwitchesStopReminders() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User fan = user("13800000002", "阿黄");
        settings(me);
        tap(R.id.rl_secret);
        waitFor(SecretSettingActivity.class);
        SwitchButton fans = top().findViewById(R.id.sw_fans);
        // The fans switch starts on once the privacy settings have loaded.
        waitUntil("privacy loaded", fans::isChecked);
        // Turning the switch off is saved on the server as closeFollow set to true.
        tap(fans);
        waitUntil("closeFollow saved", () -> api(me, "user/getPrivacy").getAsJsonObject("data")
                .getAsJsonObject("interactivePrivacy").get("closeFollow").getAsBoolean());
        // A follow made while closeFollow is set adds no follow reminder.
        api(fan, "follow/add", "byUserId", String.valueOf(me.id));
        assertEquals(0, api(me, "inform/getRemind").getAsJsonObject("data").get("followCount").getAsInt());
        tap(fans);
        waitUntil("closeFollow off", () -> !api(me, "user/getPrivacy").getAsJsonObject("data")
                .getAsJsonObject("interactivePrivacy").get("closeFollow").getAsBoolean());
        // Once closeFollow is cleared, that same follow is counted, so the reminder count depends
        // on the setting at the time it is read.
        assertEquals(1, api(me, "inform/getRemind").getAsJsonObject("data").get("followCount").getAsInt());
        // IM notices and recommendations are kept on the phone.
        tap(R.id.sw_message);
        // The message switch turns the IM notification toggle off.
        assertFalse(com.alrador.boji.netease.config.preference.UserPreferences.getNotificationToggle());
        tap(R.id.sw_recommend);
        // The recommend switch writes "1" under the isPrivacyRecommend key.
        assertEquals("1", com.blankj.utilcode.util.SPUtils.getInstance().getString("isPrivacyRecommend"));
    }

    @Test
    public void b10_clearCache() {
        settings(user("13800000001", "小白"));
        tap(R.id.rl_clear_cache);
        waitFor(ClearCacheActivity.class);
        // Sizes are shown in MB.
        assertTrue(text(R.id.tv_total_number).endsWith("MB"));
        String drafts = text(R.id.tv_draft_number);
        // Clearing empties the cache part only. The cache then shows 0MB and the total falls to
        // the drafts figure, so the total is cache plus drafts.
        tap(R.id.rtv_cache_clear);
        pause();
        assertEquals("0MB", text(R.id.tv_cache_number));
        assertEquals(drafts, text(R.id.tv_total_number));
    }

    @Test
    public void b11_logOutAndCancelAccount() {
        backend.Store.User me = user("13800000001", "小白");
        settings(me);
        tap(R.id.rl_login_out);
        // Cancelling the logout dialog keeps the settings screen in front.
        tap(dialog().findViewById(R.id.btn_cancel));
        assertTrue(top() instanceof SettingActivity);
        tap(R.id.rl_login_out);
        sure();
        waitFor(LoginActivity.class);
        // Logging out leaves the account on the server.
        assertEquals(me, server.store().userByPhone(me.phone));
        backend.Store.User other = user("13800000002", "阿黄");
        // A second user signs in through the same helper after the logout.
        settings(other);
        tap(R.id.rl_zhuxiao);
        // Confirming the cancellation removes the account from the store and returns to the login
        // screen.
        sure();
        waitFor(LoginActivity.class);
        assertNull(server.store().userByPhone(other.phone));
    }

    @Test
    public void b12_updateCheckThenDownload() {
        settings(user("13800000001", "小白"));
        tap(R.id.rl_update_check);
        // With the catalog's latest version equal to the app's version, the check reports that the
        // app is up to date.
        waitToast("已经是最新版本");
        // Raising latestVersion in the catalog to 1.1.0 makes the next check offer an update.
        server.store().catalog.root().getAsJsonObject("home").getAsJsonObject("appVersion").addProperty("latestVersion", "1.1.0");
        // Storage and install permissions are granted and package installs are allowed, so no
        // permission request stops the update path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        tap(R.id.rl_update_check);
        waitUntil("update dialog", () -> dialog() != null && dialog().findViewById(R.id.widget_update_confirm) != null);
        tap(dialog().findViewById(R.id.widget_update_confirm));
        // Confirming ends in an outgoing intent with the Android package-archive MIME type, read
        // from the first recorded entry.
        waitUntil("installer asked", () -> !external.isEmpty());
        assertEquals("application/vnd.android.package-archive", external.get(0).intent.getType());
    }

    @Test
    public void b13_searchUsersWithHistory() {
        backend.Store.User huang = user("13800000002", "阿黄");
        // 阿黄 gets a pet named 阿福, so the keyword 阿 matches both a pet and a user.
        apiJson(huang, "userPet/save", "{\"petName\":\"阿福\",\"type\":\"狗狗\",\"sex\":\"1\",\"birthday\":\"2023-01-02\"}");
        signIn("13800000001");
        openSearch();
        // tv_tag02 is visible on the search screen both before a search and after the history is
        // cleared.
        assertEquals(View.VISIBLE, top().findViewById(R.id.tv_tag02).getVisibility());
        // An empty keyword keeps the search screen open.
        tap(R.id.rtv_search);
        assertTrue("empty keyword: stays", top() instanceof com.alrador.boji.home.activity.SearchActivity);
        type(R.id.et_search, "阿");
        tap(R.id.rtv_search);
        waitFor(com.alrador.boji.home.activity.SearchResultActivity.class);
        // The results screen carries the keyword in its own search box.
        assertEquals("阿", text(R.id.et_search));
        // The 宠物 tab opens first and lists 阿黄's pet.
        waitUntil("pet found", () -> findText(top().getWindow().getDecorView(), "阿福") != null);
        com.androidkun.xtablayout.XTabLayout tabs = top().findViewById(R.id.tab_layout);
        // Selecting tab index 2 reaches the user results.
        tabs.getTabAt(2).select();
        settle();
        // A one-element array lets the lambda hand back the view it found; the view is taken from
        // any SearchUserResultFragment that has one.
        View[] user = {null};
        waitUntil("user found", () -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.alrador.boji.home.fragment.SearchUserResultFragment && f.getView() != null) {
                    user[0] = findText(f.getView(), "阿黄");
                }
            }
            return user[0] != null;
        });
        View found = user[0];
        // Climbs to the list item, as row() does, and the whole row is tapped.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        tap(found);
        waitFor(UserCenterActivity.class);
        waitText(R.id.tv_name, "阿黄");
        loaded();
        back();
        // The search box of the results goes back to the search, which keeps the keyword.
        tap(R.id.et_search);
        waitFor(com.alrador.boji.home.activity.SearchActivity.class);
        // The keyword is kept as a history chip, and tapping the chip runs the search again.
        View chip = findText(top().findViewById(R.id.fl_history), "阿");
        assertNotNull(chip);
        tap(chip);
        waitFor(com.alrador.boji.home.activity.SearchResultActivity.class);
        loaded();
        back();
        // iv_delete clears the history, so the chip is gone.
        tap(R.id.iv_delete);
        assertNull(findText(top().findViewById(R.id.fl_history), "阿"));
        assertEquals(View.VISIBLE, top().findViewById(R.id.tv_tag02).getVisibility());
    }

    @Test
    public void b14_likesAndCommentsOnMyPostsMarkedRead() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User fan = user("13800000002", "阿黄");
        // One like and one comment by 阿黄 on 小白's diary make the 互动 label show 2.
        String dairy = post(me, "晒猫");
        api(fan, "dynamic/addPraise", "dynamicId", dairy);
        api(fan, "dynamic/addComment", "dynamicId", dairy, "comment", "好可爱");
        signIn(me.phone);
        waitText(R.id.tv_main_interaction, "互动 2");
        tap(R.id.tv_main_interaction);
        waitFor(InteractionActivity.class);
        // The like and comment counts are 1 each; with no new fans, the fans count is hidden.
        assertEquals("1", text(R.id.like_tv));
        assertEquals("1", text(R.id.comment_tv));
        assertEquals(View.GONE, top().findViewById(R.id.fans_tv).getVisibility());
        tap(R.id.like_rl);
        waitFor(MessageLikeActivity.class);
        assertEquals("喜欢", text(R.id.tv_title));
        row("阿黄");
        tap(R.id.back_iv);
        waitFor(InteractionActivity.class);
        // Returning from the likes marks them read, so their count disappears.
        waitUntil("likes read", () -> top().findViewById(R.id.like_tv).getVisibility() == View.GONE);
        tap(R.id.comment_rl);
        waitFor(MessageCommentActivity.class);
        // The comment row shows the comment text.
        assertEquals("好可爱", ((TextView) row("阿黄").findViewById(R.id.comment_tv)).getText().toString());
        tap(R.id.back_iv);
        back();
        // Once the screens close and the main screen resumes, the label loses its count and the
        // server reports no unread interactions.
        backToMain();
        waitText(R.id.tv_main_interaction, "互动");
        assertEquals(0, api(me, "inform/getRemind").getAsJsonObject("data").get("interactionCount").getAsInt());
    }

    @Test
    public void b15_noticesReadAllAndAnnouncements() {
        signIn("13800000001");
        // With nothing seeded here, the two notices are the backend's own.
        waitText(R.id.tv_main_notice, "通知 2");
        tap(R.id.tv_main_notice);
        waitFor(NoticeActivity.class);
        waitUntil("notices", () -> rows() == 2);
        // The first row shown is 社区公约更新.
        assertEquals("社区公约更新", ((TextView) ((RecyclerView) top().findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.tv_title)).getText().toString());
        back();
        backToMain();
        // Once the notices are read and the main screen has resumed, the label loses its count;
        // the public notice list is empty.
        waitText(R.id.tv_main_notice, "通知");
        tap(R.id.tv_main_notice_public);
        waitFor(NoticePublicActivity.class);
        assertEquals(0, rows());
    }

    @Test
    public void b16_activityPopUpOpensItsPageOnce() {
        backend.Store.User me = signIn("13800000001");
        // A pop-up entry with id 7 for position 1 uses PIC and a link that already has a query
        // string.
        JsonObject alert = new JsonObject();
        alert.addProperty("id", "7");
        alert.addProperty("position", "1");
        alert.addProperty("alertImg", PIC);
        alert.addProperty("linkUrl", "https://petapp.example/activity/spring?from=app");
        server.store().catalog.root().getAsJsonObject("home").getAsJsonArray("alerts").add(alert);
        // launch() starts the app again, and the pop-up appears on start.
        launch();
        waitFor(DialogActivity.class);
        // Closing the pop-up only returns to the main screen, and the next launch shows it again.
        tap(R.id.dialog_cancel_iv);
        waitFor(MainActivity.class);
        launch();
        waitFor(DialogActivity.class);
        // Opening the page appends userId, activityId and osType with & because the link already
        // holds a ?. For id 7 the address ends in &activityId=7&osType=1, after the user's id.
        tap(R.id.rl_all);
        String url = waitFor(WebActivity.class).getIntent().getStringExtra("url");
        assertEquals("https://petapp.example/activity/spring?from=app&userId=" + me.id + "&activityId=7&osType=1", url);
        // Once the page has been opened, the backend returns no pop-up for position 1, so it opens
        // only once.
        JsonObject again = api(me, "alertActivity/query", "position", "1");
        assertTrue(!again.has("data") || again.get("data").isJsonNull());
    }

    @Test
    public void a7_changeBoundPhoneAndBindWeChat() {
        backend.Store.User me = user("13800000001", "小白");
        // The second user holds the first number tried below, so moving to that number is refused.
        user("13800000002", "阿黄");
        settings(me);
        tap(R.id.rl_account_safe);
        waitFor(AccountSafetyActivity.class);
        assertEquals("13800000001", text(R.id.tv_phone));
        tap(R.id.rl_phone);
        waitFor(PhoneNumberActivity.class);
        type(R.id.phone_number_et, "13800000002");
        tap(R.id.btn_get_code);
        enterCodeOnly("13800000002");
        // The taken number fails with a toast after the code is entered; two back() calls leave
        // the code and phone screens.
        waitToast("获取用户信息异常！");
        back();
        back();
        waitFor(AccountSafetyActivity.class);
        tap(R.id.rl_phone);
        type(R.id.phone_number_et, "13900000009");
        tap(R.id.btn_get_code);
        enterCodeOnly("13900000009");
        // A free number succeeds: the flow returns to account safety with the number changed both
        // on screen and in the store.
        waitFor(AccountSafetyActivity.class);
        assertEquals("13900000009", text(R.id.tv_phone));
        assertEquals("13900000009", me.phone);
        // The settings' reload after the phone change answers first.
        waitUntil("loads answered", AppDriver::requestsAnswered);
        // The two system properties are set only around the bind tap and cleared in finally, so no
        // later test sees them.
        System.setProperty("boji.wx.openid", "wx-open-7");
        System.setProperty("boji.wx.access_token", "wx-token-7");
        try {
            tap(R.id.rl_wechat);
            waitText(R.id.tv_wechat, "已绑定");
            // The bind shows 已绑定 and stores the openid on the user.
            assertEquals("wx-open-7", me.wxOpenid);
        } finally {
            System.clearProperty("boji.wx.openid");
            System.clearProperty("boji.wx.access_token");
        }
        // Opened again from the settings, which reloaded the profile, it still shows the bind.
        back();
        waitFor(SettingActivity.class);
        // Waits for the settings screen's reload to be answered and for the looper to settle
        // before reopening, so account safety reads the reloaded profile.
        waitUntil("profile reloaded", AppDriver::requestsAnswered);
        settle();
        tap(R.id.rl_account_safe);
        waitFor(AccountSafetyActivity.class);
        assertEquals("已绑定", text(R.id.tv_wechat));
    }

    @Test
    public void rules_anotherUsersListsMutualFollowsAndAGoneUser() {
        backend.Store.User me = user("13800000001", "小白");
        backend.Store.User other = user("13800000002", "阿黄");
        backend.Store.User third = user("13800000003", "大橘");
        backend.Store.User gone = user("13800000004", "咪咪");
        // 阿黄 follows 小白 and 大橘, and 大橘 follows back; 咪咪 also follows 小白. This gives 小白 two fans
        // and 阿黄 a follow count of 2.
        api(other, "follow/add", "byUserId", String.valueOf(me.id));
        api(other, "follow/add", "byUserId", String.valueOf(third.id));
        api(third, "follow/add", "byUserId", String.valueOf(other.id));
        api(gone, "follow/add", "byUserId", String.valueOf(me.id));
        signIn(me.phone);
        tab("我的", MeFragment.class);
        waitText(R.id.tv_fans_num, "2");
        tap(R.id.rl_fans);
        waitFor(FansActivity.class);
        // 咪咪's row is kept from here and tapped again after the list has been left and returned
        // to.
        View goneRow = row("咪咪");
        tap(row("阿黄").findViewById(R.id.iv_avatar));
        waitFor(UserCenterActivity.class);
        waitText(R.id.tv_follow_num, "2");
        // The follow list of another user: whom that user follows, 互关 where it is mutual.
        tap(R.id.rl_follow);
        waitFor(FollowActivity.class);
        // 阿黄 and 大橘 follow each other, so that row says 互关; 阿黄 follows 小白 one way only, so that
        // row says 已关注.
        assertEquals("互关", ((TextView) row("大橘").findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("已关注", ((TextView) row("小白").findViewById(R.id.tv_follow)).getText().toString());
        waitUntil("loads answered", AppDriver::requestsAnswered);
        back();
        back();
        // A fan who cancelled the account meanwhile: the profile says so, the list drops the fan.
        api(gone, "user/loginOutUser");
        // The kept row still shows 咪咪's avatar, and the profile it opens reports 用户不存在 by toast.
        tap(goneRow.findViewById(R.id.iv_avatar));
        waitFor(UserCenterActivity.class);
        waitToast("用户不存在");
        waitUntil("loads answered", AppDriver::requestsAnswered);
        back();
        // Back on the fans list, an automatic refresh reloads it and drops the cancelled fan,
        // leaving one row.
        top(FansActivity.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) top().findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("gone fan dropped", () -> rows() == 1);
    }

    /** On the code screen: waits for the SMS, types it and continues (the screen may stay). */
    private void enterCodeOnly(String phone) {
        // Waits until the backend has issued a code for this number, types it and taps continue.
        // It does not wait for the next screen, since a refused number keeps the user on the code
        // screen.
        waitUntil("SMS code for " + phone, () -> server.smsCode(phone) != null);
        typeCode(server.smsCode(phone));
        tap(R.id.btn_continue);
    }
}

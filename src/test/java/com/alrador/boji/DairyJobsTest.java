package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.DairySettingActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.dairy.activity.CommentActivity;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.dairy.activity.DairyPublishActivity1;
import com.alrador.boji.dairy.activity.LocationListActivity;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.dairy.fragment.FollowDairyFragment;
import com.alrador.boji.dairy.fragment.RecommendDairyFragment;
import com.alrador.boji.fragment.DairyFragment;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Jobs D1-D10 (diaries): the diary tab's feeds, a diary with its comments and pictures, likes,
 * comments, following the author, publishing with pictures, location and drafts, the action sheet
 * and sharing, from the app's start through the real screens against the backend stand-in.
 */
public class DairyJobsTest extends AppDriver {

    /** The gallery's own double-tap guard remembers the last tap's clock, which starts again with each test. */
    // ---- D1 -----------------------------------------------------------------------------------

    @Test
    public void d1_feedsFollowedRecommendedAndNearbyWithPaging() throws Exception {
        // Authors are created on the server before sign-in, so the feed's first load already holds
        // their diaries.
        Store.User other = user("13900000001", "阿黄妈妈");
        Store.User third = user("13900000002", "咪咪");
        // 23 diaries here plus one more below make 24: the first page shows 20 and the second
        // brings the other 4, which is what the two feed waits count.
        for (int i = 1; i <= 23; i++) {
            publish(other, "阿黄的第" + i + "篇日记");
        }
        // Published last, so it is the newest and must head the feed.
        publish(third, "咪咪晒太阳");
        Store.User me = signIn("13800000001");
        DairyFragment tab = openDiaryTab();

        // Opens on 日记: everyone's diaries, newest first, 20 a page; scrolling on loads the rest.
        RecyclerView recommended = list(tab, RecommendDairyFragment.class);
        // A wait, not a plain check: the feed answers on a network thread, and settle only runs
        // what is already posted to the main thread.
        waitUntil("recommended feed", () -> rows(recommended).size() == 20);
        assertEquals("咪咪晒太阳", rows(recommended).get(0).getDescription());
        // Scrolling far past the end shows the last row, which makes the list ask for the next
        // page.
        recommended.scrollBy(0, 100000);
        waitUntil("second page", () -> rows(recommended).size() == 24);
        // 附近 shows the same feed.
        selectTab(tab, 2);
        // The nearby page is the second RecommendDairyFragment among the tab's child fragments,
        // hence nth 1.
        waitUntil("nearby feed", () -> rows(list(tab, RecommendDairyFragment.class, 1)).size() == 20);

        // 关注: only the users one follows; empty until one follows 阿黄妈妈.
        selectTab(tab, 0);
        RecyclerView followed = list(tab, FollowDairyFragment.class);
        // Seen empty first, so the 20 rows checked below can only come from the refresh that
        // follows the follow.
        waitUntil("followed feed empty", () -> rows(followed).isEmpty());
        // The follow goes straight to the server; the screen learns of it only through the
        // pull-down refresh.
        api(me, "follow/add", "byUserId", "" + other.id);
        pullDown(followed);
        waitUntil("followed feed", () -> rows(followed).size() == 20);
        assertEquals(other.id, rows(followed).get(0).getUserId());

        // Tapping the diary tab again brings its lists back to the top.
        tap(findText(top().findViewById(R.id.ll_main_tabs), "日记"));
        // The recommended feed lays out a staggered grid, which reports one first-visible position
        // per span; span 0 at position 0 means the list is back at its start.
        int[] first = ((androidx.recyclerview.widget.StaggeredGridLayoutManager) recommended.getLayoutManager()).findFirstVisibleItemPositions(null);
        assertEquals(0, first[0]);
    }

    // ---- D2 -----------------------------------------------------------------------------------

    @Test
    public void d2_diaryWithCommentsAndPicturesFullScreen() throws Exception {
        Store.User other = user("13900000003", "豆豆");
        // Two pictures, so the viewer below gets a list of two URLs in this order.
        long id = publish(other, "豆豆去公园", picture("a"), picture("b"));
        // The comment is added through the API, so the detail should open already counting it.
        api(other, "dynamic/addComment", "dynamicId", "" + id, "comment", "好开心");
        signIn("13800000002");
        DairyDetailActivity detail = openRecommended(0);
        waitUntil("detail", () -> "豆豆去公园".equals(text(R.id.tv_title)));
        assertEquals("豆豆", text(R.id.tv_name));
        assertEquals("评论(1)", text(R.id.tv_comment_count));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // size reads the adapter's data, so a list showing only its empty view counts 0.
        waitUntil("comments", () -> size(comments) == 1);
        // getChildAt(0) is the first laid-out row view, here the only comment.
        assertEquals("好开心", ((android.widget.TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());

        // A picture of the banner opens the viewer with the diary's pictures.
        tapBannerPage(detail);
        SeeImageActivity viewer = waitFor(SeeImageActivity.class);
        // The viewer gets the diary's picture URLs as a string list extra under "data": two
        // entries, the first being the first picture published.
        assertEquals(2, viewer.getIntent().getStringArrayListExtra("data").size());
        assertEquals(picture("a"), viewer.getIntent().getStringArrayListExtra("data").get(0));
        // The first back leaves the viewer, the second the detail; each back first waits until no
        // request is on its way.
        back();
        back();

        // The author deletes it while the feed still shows it: the detail says so and stays empty.
        api(other, "dynamic/delete", "id", "" + id);
        RecyclerView feed = list(diaryTab(), RecommendDairyFragment.class);
        tap(feed.findViewHolderForAdapterPosition(0).itemView);
        waitFor(DairyDetailActivity.class);
        // The refusal arrives with the detail's network answer, so its toast is waited for rather
        // than read at once.
        waitUntil("refused", () -> "内容不存在或已删除".equals(toast()));
        assertEquals("", text(R.id.tv_title));
        // A like on the emptied detail must neither open another screen nor close the detail.
        tap(R.id.iv_thumb);
        assertTrue(top() instanceof DairyDetailActivity);
    }

    // ---- D3 -----------------------------------------------------------------------------------

    @Test
    public void d3_likeAndUnlikeADiaryAndAComment() throws Exception {
        Store.User other = user("13900000004", "球球");
        long id = publish(other, "球球学会握手", picture("c"));
        api(other, "dynamic/addComment", "dynamicId", "" + id, "comment", "真聪明");
        Store.User me = signIn("13800000003");
        DairyDetailActivity detail = openRecommended(0);
        // The label reads 点赞 while the diary has no likes and shows the count once it has some.
        waitUntil("detail", () -> "点赞".equals(text(R.id.tv_thumb)));

        // The heart icon and the count text both toggle the like: the first tap likes, the tap on
        // the text unlikes.
        tap(R.id.iv_thumb);
        waitUntil("liked", () -> "1".equals(text(R.id.tv_thumb)));
        // post() reads the diary as me, so isPraised reflects this viewer's like.
        assertEquals(1, post(me, id).get("praiseCount").getAsInt());
        assertTrue(post(me, id).get("isPraised").getAsBoolean());
        tap(R.id.tv_thumb);
        waitUntil("unliked", () -> "点赞".equals(text(R.id.tv_thumb)));
        assertEquals(0, post(me, id).get("praiseCount").getAsInt());

        // A comment's like.
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        waitUntil("comment row", () -> size(comments) == 1);
        // The comment row's own like icon; its count text is read from the same row view.
        tap(comments.getChildAt(0).findViewById(R.id.iv_dianzan));
        waitUntil("comment liked", () -> "1".equals(((android.widget.TextView) comments.getChildAt(0).findViewById(R.id.tv_dianzan)).getText().toString()));
        assertTrue(comments(me, id).get(0).getAsJsonObject().get("isPraised").getAsBoolean());
        tap(comments.getChildAt(0).findViewById(R.id.iv_dianzan));
        // This wait reads the server, since the stored like count is what must drop back to 0.
        waitUntil("comment unliked", () -> comments(me, id).get(0).getAsJsonObject().get("praiseCount").getAsInt() == 0);

        // The author deletes the diary meanwhile: the like fails and nothing changes.
        api(other, "dynamic/delete", "id", "" + id);
        // The diary is gone on the server, so the like request fails and the label keeps its zero
        // text.
        tap(R.id.iv_thumb);
        waitUntil("like refused", () -> "点赞失败".equals(toast()));
        assertEquals("点赞", text(R.id.tv_thumb));
    }

    // ---- D4 -----------------------------------------------------------------------------------

    @Test
    public void d4_commentFromTheDetailAndTheCommentsPanel() throws Exception {
        Store.User other = user("13900000005", "旺财");
        long id = publish(other, "旺财的生日", picture("d"));
        // Created before sign-in so the follow can be set through the API; signIn then finds this
        // user by phone instead of making another.
        Store.User me = user("13800000004", "我");
        // Following the author first is what puts this diary in the followed feed used later.
        api(me, "follow/add", "byUserId", "" + other.id);
        signIn("13800000004");
        DairyDetailActivity detail = openRecommended(0);
        waitUntil("detail", () -> "评论(0)".equals(text(R.id.tv_comment_count)));

        tap(R.id.tv_add_comment);
        Dialog box = dialog();
        assertNotNull(box);
        // An empty comment is refused by the box itself.
        tap(box.findViewById(R.id.widget_comment_send));
        // The box checks for empty input before any request, so the toast is there right after the
        // tap, with no wait.
        assertEquals("请输入评论内容", toast());
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.widget_comment_input)).setText("生日快乐！");
        tap(box.findViewById(R.id.widget_comment_send));
        waitUntil("comment added", () -> "评论(1)".equals(text(R.id.tv_comment_count)));
        assertFalse(box.isShowing());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil("comment listed", () -> size(list) == 1);
        // Read back through the API to check the stored text, not only the list on screen.
        assertEquals("生日快乐！", comments(me, id).get(0).getAsJsonObject().get("comment").getAsString());
        back();

        // The followed feed's comment icon opens the comments panel; a comment there counts too.
        DairyFragment tab = diaryTab();
        selectTab(tab, 0);
        RecyclerView followed = list(tab, FollowDairyFragment.class);
        waitUntil("followed row", () -> size(followed) == 1);
        // The row's comment icon opens CommentActivity for that diary.
        tap(followed.getChildAt(0).findViewById(R.id.iv_comment));
        CommentActivity panel = waitFor(CommentActivity.class);
        // The panel starts at one: the comment added on the detail above.
        assertEquals("评论(1)", text(R.id.tv_comment_num));
        tap(R.id.tv_comment);
        ((EditText) dialog().findViewById(R.id.widget_comment_input)).setText("汪汪");
        tap(dialog().findViewById(R.id.widget_comment_send));
        waitUntil("second comment", () -> "评论(2)".equals(text(R.id.tv_comment_num)));
        RecyclerView rows = panel.findViewById(R.id.recyclerView);
        waitUntil("panel list", () -> size(rows) == 2);
        // Closing the panel goes back to the main screen, whose feed row must now show 2.
        tap(R.id.iv_close);
        // The feed row took the new count.
        waitUntil("row count", () -> "2".equals(((android.widget.TextView) followed.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString()));

        // The panel closed before its list answers: the late answer finds it gone.
        synchronized (server.store()) {
            tap(followed.getChildAt(0).findViewById(R.id.iv_comment));
            waitFor(CommentActivity.class);
            tap(R.id.iv_close);
        }
        // requestsAnswered is true once the app's OkHttp dispatcher has no running or queued call;
        // the settle after it delivers the late answer posted to the main thread.
        waitUntil("the late answer", AppDriver::requestsAnswered);
        settle();
        // With the late answer handled, the main screen is still the one on top.
        assertTrue(top() instanceof MainActivity);
    }

    // ---- D5 -----------------------------------------------------------------------------------

    @Test
    public void d5_followAndUnfollowTheAuthor() throws Exception {
        Store.User other = user("13900000006", "小黑");
        long id = publish(other, "小黑洗澡", picture("e"));
        Store.User me = signIn("13800000005");
        openRecommended(0);
        // 关注 is the not-following label; 已关注 replaces it once followed.
        waitUntil("detail", () -> "关注".equals(text(R.id.tv_follow)));

        tap(R.id.tv_follow);
        waitUntil("followed", () -> "已关注".equals(text(R.id.tv_follow)));
        // post() asks as me, so isFollow tells whether this viewer follows the author.
        assertTrue(post(me, id).get("isFollow").getAsBoolean());
        tap(R.id.tv_follow);
        waitUntil("unfollowed", () -> "关注".equals(text(R.id.tv_follow)));
        assertFalse(post(me, id).get("isFollow").getAsBoolean());
    }

    // ---- D6 -----------------------------------------------------------------------------------

    @Test
    public void d6_publishPicturesReorderedAndOneDeleted() throws Exception {
        // Granted on the application's shadow before anything starts, so permission checks by the
        // publish screen and the gallery pass.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User me = signIn("13800000006");
        DairyFragment tab = openDiaryTab();
        // The publish button opens the publish screen straight away, so top() is asserted without
        // a wait.
        tap(tab.getView().findViewById(R.id.iv_publish));
        DairyPublishActivity1 publish = top(DairyPublishActivity1.class);

        // Nothing added, then no text.
        tap(R.id.tv_save);
        // Save with no media gives this toast at once, before any request.
        assertEquals("请添加照片或视频", toast());
        // Four pictures plus the grid's trailing add cell make five items; the child count of five
        // makes sure every cell is laid out and tappable.
        pick(file("p1.png"), file("p2.png"), file("p3.png"), file("p4.png"));
        RecyclerView grid = publish.findViewById(R.id.recycler_pic);
        waitUntil("four cells and the add cell", () -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() == 5);
        tap(R.id.tv_save);
        // With pictures but no text, save stops at the second check.
        assertEquals("请添加日记内容", toast());

        // A picture opens the full preview (the publish screen's own layout); deleting there drops p2.
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, external.size());
        // Built by hand from the recorded intent; remove(0) also empties the list of outside
        // screens.
        Activity preview = org.robolectric.Robolectric.buildActivity(com.luck.picture.lib.basic.PictureSelectorTransparentActivity.class,
                external.remove(0).intent).setup().get();
        tap(preview.findViewById(R.id.ps_iv_delete));
        // Four items: three pictures and the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Drag p1 onto the third cell (p3 p4 p1), then delete p4 with its mark.
        drag(grid, 0, 2);
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        // Three items left: p3, p1 and the add cell.
        waitUntil("two left", () -> grid.getAdapter().getItemCount() == 3);

        type(R.id.description_et, "第一篇日记");
        // 第一篇日记 is five characters, so the counter reads 5/2000.
        assertEquals("5/2000", text(R.id.id_editor_detail_font_count));
        // The store holds four uploads, one per picture picked, though two were removed from the
        // grid; save waits until those requests have answered.
        waitUntil("uploads done", () -> uploads() == 4 && requestsAnswered());
        tap(R.id.tv_save);
        waitUntil("published", () -> !(top() instanceof DairyPublishActivity1));
        // isMy lists only this user's diaries, the newest first.
        JsonObject mine = api(me, "dynamic/list", "isMy", "true", "startIndex", "0", "pageTotal", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("第一篇日记", mine.get("description").getAsString());
        JsonArray files = mine.getAsJsonArray("dynamicImgList");
        assertEquals(2, files.size());
        // p3 then p1, as arranged.
        assertEquals("p3.png", download(files.get(0).getAsJsonObject().get("url").getAsString()));
        assertEquals("p1.png", download(files.get(1).getAsJsonObject().get("url").getAsString()));
        // fileType 1 marks a picture; the video test below checks 2 for a video.
        assertEquals(1, files.get(0).getAsJsonObject().get("fileType").getAsInt());
        // The recommended feed shows it.
        RecyclerView recommended = list(tab, RecommendDairyFragment.class);
        waitUntil("listed", () -> !rows(recommended).isEmpty() && "第一篇日记".equals(rows(recommended).get(0).getDescription()));
    }

    @Test
    public void d6_textLimitAndOneVideo() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User me = signIn("13800000007");
        tap(openDiaryTab().getView().findViewById(R.id.iv_camera));
        top(DairyPublishActivity1.class);
        StringBuilder text = new StringBuilder();
        // 1999 characters, one under the counter's cap.
        for (int i = 0; i < 1999; i++) {
            text.append('字');
        }
        type(R.id.description_et, text.toString());
        // The second text is exactly 2000 characters: the counter reads 2000/2000 and the limit
        // toast shows, while the published text later keeps all 2000.
        type(R.id.description_et, text.toString() + "!");
        assertEquals("2000/2000", text(R.id.id_editor_detail_font_count));
        assertEquals("您已达上限（2000字）", toast());

        LocalMedia video = file("v.mp4");
        // The mime type and a 3000 ms duration make the picked file a video instead of file()'s
        // picture.
        video.setMimeType("video/mp4");
        video.setDuration(3000);
        pick(video);
        waitUntil("uploaded", () -> uploads() == 1 && requestsAnswered());
        tap(R.id.tv_save);
        waitUntil("published", () -> !(top() instanceof DairyPublishActivity1));
        // type 2 narrows the list to video diaries.
        JsonObject mine = api(me, "dynamic/list", "isMy", "true", "type", "2", "startIndex", "0", "pageTotal", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, mine.get("type").getAsInt());
        assertEquals(2000, mine.get("description").getAsString().length());
        assertEquals(2, mine.getAsJsonArray("dynamicImgList").get(0).getAsJsonObject().get("fileType").getAsInt());
    }

    // ---- D7 -----------------------------------------------------------------------------------

    @Test
    public void d7_saveAndRestoreADraft() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User me = signIn("13800000008");
        DairyFragment tab = openDiaryTab();
        tap(tab.getView().findViewById(R.id.iv_publish));
        top(DairyPublishActivity1.class);
        // A draft with nothing in it is refused with a toast and the screen stays.
        tap(R.id.tv_draft);
        assertEquals("您还没有添加任何内容呢~", toast());
        assertTrue(top() instanceof DairyPublishActivity1);

        pick(file("d1.png"));
        type(R.id.description_et, "还没写完");
        tap(R.id.tv_draft);
        // A draft with content closes the publish screen and keeps the text in the app's
        // preferences under publishContent.
        assertFalse(top() instanceof DairyPublishActivity1);
        assertEquals("还没写完", SPUtils.getInstance().getString("publishContent"));

        // Opening the publish screen again restores it, and it can be published.
        tap(tab.getView().findViewById(R.id.iv_publish));
        // Reopening the screen refills the text and the picture from the saved draft.
        DairyPublishActivity1 again = top(DairyPublishActivity1.class);
        assertEquals("还没写完", text(R.id.description_et));
        RecyclerView grid = again.findViewById(R.id.recycler_pic);
        // Two items: the restored picture and the add cell.
        waitUntil("picture restored", () -> grid.getAdapter().getItemCount() == 2);
        // Two stored uploads: one from the first pick and one made again for the restored picture.
        waitUntil("uploaded again", () -> uploads() == 2 && requestsAnswered());
        tap(R.id.tv_save);
        waitUntil("published", () -> !(top() instanceof DairyPublishActivity1));
        // After publishing, the saved picture list is empty, so the draft is gone.
        assertEquals("", SPUtils.getInstance().getString("publishSelectList"));
        // Exactly one diary of this user: the draft was published once.
        assertEquals(1, api(me, "dynamic/list", "isMy", "true", "startIndex", "0", "pageTotal", "20").getAsJsonArray("data").size());
    }

    // ---- D8 -----------------------------------------------------------------------------------

    @Test
    public void d8_attachALocationOrNone() throws Exception {
        // Location permissions are added for the place list.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Store.User me = signIn("13800000009");
        tap(openDiaryTab().getView().findViewById(R.id.iv_publish));
        top(DairyPublishActivity1.class);
        pick(file("l.png"));
        type(R.id.description_et, "去散步");

        tap(R.id.rtv_position);
        LocationListActivity places = top(LocationListActivity.class);
        RecyclerView list = places.findViewById(R.id.recyclerView);
        // Items in the adapter and laid-out rows: the nearby places have answered and show.
        waitUntil("places nearby", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertFalse(text(R.id.city_tv).isEmpty());
        // A keyword narrows the places.
        type(R.id.search_et, "故宫");
        // The keyword leaves exactly one place, both in the data and on screen.
        waitUntil("searched", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        String name = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString();
        assertEquals("故宫博物院", name);
        // Loading more finds no second page of it.
        pullUp(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Choosing a place closes the list and puts its name on the publish screen's position
        // field.
        tap(list.getChildAt(0).findViewById(R.id.rl_item));
        top(DairyPublishActivity1.class);
        assertEquals("故宫博物院", text(R.id.rtv_position));

        // Choosing 不显示位置 afterwards publishes no place.
        tap(R.id.rtv_position);
        top(LocationListActivity.class);
        tap(R.id.no_display_tv);
        assertEquals("不显示位置", text(R.id.rtv_position));
        waitUntil("uploaded", () -> uploads() == 1 && requestsAnswered());
        tap(R.id.tv_save);
        waitUntil("published", () -> !(top() instanceof DairyPublishActivity1));
        JsonObject mine = api(me, "dynamic/list", "isMy", "true", "startIndex", "0", "pageTotal", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // No place may come back either as JSON null or as an empty string; both pass.
        assertTrue(mine.get("address").isJsonNull() || mine.get("address").getAsString().isEmpty());
    }

    // ---- D9 -----------------------------------------------------------------------------------

    @Test
    public void d9_deleteOwnDiaryChatOrReportOthers() throws Exception {
        Store.User other = user("13900000007", "大白");
        // Published before my own diary, so it sits second in the feed, which is why row 1 is
        // opened.
        publish(other, "大白的窝", picture("f"));
        Store.User me = signIn("13800000010");
        publish(me, "我的日记", picture("g"));

        // Someone else's diary: chat and report, no delete.
        openRecommended(1);
        waitUntil("detail", () -> "大白的窝".equals(text(R.id.tv_title)));
        tap(R.id.iv_setting);
        top(DairySettingActivity.class);
        // Delete is hidden on another user's diary.
        assertEquals(View.GONE, top().findViewById(R.id.iv_delete).getVisibility());
        tap(R.id.iv_report);
        waitFor(ReportActivity.class);
        // Back from the report screen lands on the action sheet again.
        back();
        top(DairySettingActivity.class);
        tap(R.id.iv_chat);
        assertFalse(top() instanceof DairySettingActivity);
        // The chat opens a session keyed by the author's id as text.
        assertEquals("" + other.id, com.netease.nim.uikit.api.NimUIKit.getLastSessionId());
        back();

        // One's own: delete after confirming; the detail closes and the feed drops it.
        DairyFragment tab = diaryTab();
        // Held before opening the detail, so the same list can be checked after the deletion.
        RecyclerView recommended = list(tab, RecommendDairyFragment.class);
        openRecommended(0);
        waitUntil("own detail", () -> "我的日记".equals(text(R.id.tv_title)));
        tap(R.id.iv_setting);
        top(DairySettingActivity.class);
        // Chat is hidden on one's own diary.
        assertEquals(View.GONE, top().findViewById(R.id.iv_chat).getVisibility());
        tap(R.id.iv_delete);
        // Cancel in the confirm dialog deletes nothing and keeps the sheet on top.
        tap(dialog().findViewById(R.id.yyb_common_cancel));
        assertTrue(top() instanceof DairySettingActivity);
        tap(R.id.iv_delete);
        // Confirming deletes the diary and closes both the sheet and the detail back to the main
        // screen.
        tap(dialog().findViewById(R.id.yyb_common_confirm));
        waitUntil("deleted", () -> top() instanceof MainActivity);
        assertEquals("删除成功", toast());
        // Only the other user's diary is left in the feed.
        waitUntil("feed without it", () -> rows(recommended).size() == 1);
        assertEquals(0, api(me, "dynamic/list", "isMy", "true", "startIndex", "0", "pageTotal", "20").getAsJsonArray("data").size());
    }

    // ---- D10 ----------------------------------------------------------------------------------

    @Test
    public void d10_shareADiary() throws Exception {
        Store.User other = user("13900000008", "花花");
        long id = publish(other, "花花的新衣服", picture("h"));
        Store.User me = signIn("13800000011");
        openRecommended(0);
        waitUntil("detail", () -> "花花的新衣服".equals(text(R.id.tv_title)));

        // No WeChat on this phone: the share fails and the sheet stays.
        System.setProperty("boji.wx.installed", "false");
        // The share icon opens the share sheet as its own activity.
        tap(R.id.iv_share);
        top(ShareDialogActivity.class);
        // The property is cleared in finally, so a failed assertion cannot leave WeChat missing
        // for later tests in the same JVM.
        try {
            tap(R.id.wx_tv);
            waitUntil("share failed", () -> "失败".equals(toast()));
            assertTrue(top() instanceof ShareDialogActivity);
        } finally {
            System.clearProperty("boji.wx.installed");
        }
        // QQ, with the content already fetched: shared, the sheet closes; the diary's share was counted once.
        tap(R.id.qq_tv);
        waitUntil("shared", () -> top() instanceof DairyDetailActivity);
        ShareAction last = ShareAction.getLastShare();
        // The shared link carries the diary's id as an id parameter.
        assertTrue(last.getUrl().contains("id=" + id));
        assertEquals(1, post(me, id).get("shareCount").getAsInt());
    }

    // ---- the rules the jobs rest on -----------------------------------------------------------

    @Test
    public void rules_listFiltersAndRefusals() throws Exception {
        Store.User cat = user("13900000011", "阿猫");
        Store.User dog = user("13900000012", "阿狗");
        long sun = publish(cat, "猫咪晒太阳", picture("s"));
        long swim = publish(dog, "狗狗游泳", picture("w"));
        // A video diary sent as raw JSON: type "2" and one file of fileType "2".
        JsonObject video = JsonParser.parseString("{\"description\":\"狗狗视频\",\"type\":\"2\",\"dynamicImgList\":"
                + "[{\"url\":\"" + server.baseUrl() + "upload/v.mp4\",\"orderValue\":0,\"fileType\":\"2\"}]}").getAsJsonObject();
        // Code 0 is the server's success code in every answer checked here.
        assertEquals(0, apiJson(dog, "dynamic/add", video).get("code").getAsInt());

        // Keywords match the text or the author's name; type 2 is the videos; userId one author; startId older ones.
        assertEquals(1, api(cat, "dynamic/list", "keywords", "晒太阳").getAsJsonArray("data").size());
        // 阿狗 matches no text but the author's name, giving both of the dog's diaries: the swim and
        // the video.
        assertEquals(2, api(cat, "dynamic/list", "keywords", "阿狗").getAsJsonArray("data").size());
        JsonArray videos = api(cat, "dynamic/list", "type", "2").getAsJsonArray("data");
        assertEquals(1, videos.size());
        assertEquals("狗狗视频", videos.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(1, api(cat, "dynamic/list", "userId", "" + cat.id).getAsJsonArray("data").size());
        // startId lists diaries older than swim; sun was published just before it, so it comes
        // first.
        JsonArray older = api(cat, "dynamic/list", "startId", "" + swim).getAsJsonArray("data");
        assertEquals(sun, older.get(0).getAsJsonObject().get("id").getAsLong());
        // Three diaries in all; startIndex 1 skips the newest, leaving 2 within the page of 5.
        assertEquals(2, api(cat, "dynamic/list", "startIndex", "1", "pageTotal", "5").getAsJsonArray("data").size());

        // What the screens never send is refused all the same.
        api(cat, "dynamic/addPraise", "dynamicId", "" + swim);
        assertEquals("已经点过赞了", api(cat, "dynamic/addPraise", "dynamicId", "" + swim).get("message").getAsString());
        assertEquals("还没有点赞", api(cat, "dynamic/removePraise", "dynamicId", "" + sun).get("message").getAsString());
        // cat may not delete the dog's diary.
        assertEquals("只能删除自己发布的内容", api(cat, "dynamic/delete", "id", "" + swim).get("message").getAsString());
        JsonObject edit = new JsonObject();
        edit.addProperty("id", "" + swim);
        edit.addProperty("description", "改一改");
        assertEquals("只能编辑自己发布的内容", apiJson(cat, "dynamic/edit", edit).get("message").getAsString());
        // The author's own edit of the same body succeeds, and the new text is read back as cat.
        assertEquals(0, apiJson(dog, "dynamic/edit", edit).get("code").getAsInt());
        assertEquals("改一改", post(cat, swim).get("description").getAsString());
        // A comment of only a space is refused like an empty one.
        assertEquals("请输入评论内容", api(cat, "dynamic/addComment", "dynamicId", "" + sun, "comment", " ").get("message").getAsString());
        long top = api(dog, "dynamic/addComment", "dynamicId", "" + sun, "comment", "可爱").getAsJsonObject("data").get("commentId").getAsLong();
        // The reply names a comment that belongs to sun but is sent for swim, so it is refused as
        // missing.
        assertEquals("评论不存在或已删除", api(cat, "dynamic/addComment", "dynamicId", "" + swim, "comment", "回复", "replyId", "" + top)
                .get("message").getAsString());
        // deepCopy keeps the video body above unchanged when a picture is added to this one.
        JsonObject mixed = video.deepCopy();
        mixed.getAsJsonArray("dynamicImgList").add(JsonParser.parseString("{\"url\":\"" + picture("x") + "\",\"fileType\":\"1\"}"));
        // A video plus a picture breaks the one-video rule and is refused.
        assertEquals("最多9张图片或1个视频", apiJson(dog, "dynamic/add", mixed).get("message").getAsString());
        // With no token the answer's code is 401.
        assertEquals(401, api(null, "dynamic/list", "isMy", "true").get("code").getAsInt());

        // A reply goes under its comment; deleting the diary takes its comments along.
        api(cat, "dynamic/addComment", "dynamicId", "" + sun, "comment", "谢谢", "replyId", "" + top, "replyUser", "" + dog.id);
        JsonObject first = comments(dog, sun).get(0).getAsJsonObject();
        // The reply is nested under its comment, and replyUserNickName is the dog's name because
        // replyUser is the dog.
        assertEquals("阿狗", first.getAsJsonArray("replyCommentList").get(0).getAsJsonObject().get("replyUserNickName").getAsString());
        // The count includes both the comment and its reply.
        assertEquals(2, post(dog, sun).get("commentCount").getAsInt());
        api(cat, "dynamic/delete", "id", "" + sun);
        // The deleted diary's comment list comes back empty.
        assertEquals(0, comments(dog, sun).size());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private Store.User user(String phone, String name) {
        // createUser takes only the phone and country code; the nickname is set on the returned
        // user afterwards.
        Store.User u = server.store().createUser(phone, "86");
        u.nickName = name;
        return u;
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The diary tab of the main screen, on its first page (日记). */
    private DairyFragment openDiaryTab() {
        MainActivity main = top(MainActivity.class);
        // The tab is found by its visible text in the main screen's tab bar.
        tap(findText(main.findViewById(R.id.ll_main_tabs), "日记"));
        return diaryTab();
    }

    private DairyFragment diaryTab() {
        MainActivity main = top(MainActivity.class);
        DairyFragment tab = null;
        // The loop keeps the last DairyFragment found; none at all fails the test.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DairyFragment) {
                tab = (DairyFragment) f;
            }
        }
        assertNotNull("diary tab", tab);
        return tab;
    }

    private void selectTab(DairyFragment tab, int index) {
        androidx.viewpager.widget.ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        com.androidkun.xtablayout.XTabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        // settle runs the page change before the pager's current item is checked.
        settle();
        assertEquals(index, pager.getCurrentItem());
    }

    private RecyclerView list(DairyFragment tab, Class<?> page) {
        return list(tab, page, 0);
    }

    /** The list of the nth page of that kind in the diary tab. */
    private RecyclerView list(DairyFragment tab, Class<?> page, int nth) {
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            // nth-- compares before it decrements, so nth 1 skips the first matching page and
            // returns the second.
            if (page.isInstance(f) && nth-- == 0) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Rows of a list (its empty view aside). */
    private static int size(RecyclerView list) {
        // The adapter's data leaves out the empty view, so a list showing only that counts 0.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @SuppressWarnings("unchecked")
    private static List<DairyListBean.Data> rows(RecyclerView list) {
        return ((BaseQuickAdapter<DairyListBean.Data, ?>) list.getAdapter()).getData();
    }

    /** Opens the nth diary of the recommended feed. */
    private DairyDetailActivity openRecommended(int n) {
        DairyFragment tab = openDiaryTab();
        RecyclerView list = list(tab, RecommendDairyFragment.class);
        // The refresh makes diaries published after the feed's first load show.
        pullDown(list);
        // A non-null view holder means the row is laid out and can be tapped.
        waitUntil("recommended row " + n, () -> rows(list).size() > n && list.findViewHolderForAdapterPosition(n) != null);
        tap(list.findViewHolderForAdapterPosition(n).itemView);
        return waitFor(DairyDetailActivity.class);
    }

    /** A finger pulls the list down from its top: the refresh layout refreshes. */
    private void pullDown(RecyclerView list) {
        // The finger goes from y 10 to 600, moving down by 590 px.
        pull(list, 10, 600);
    }

    /** A finger pulls the list up at its end: the refresh layout loads more. */
    private void pullUp(RecyclerView list) {
        pull(list, 600, 10);
    }

    private void pull(RecyclerView list, int fromY, int toY) {
        // The list's direct parent must be the refresh layout; anything else fails the cast.
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // 20 moves 30 ms apart on a straight line; for 10 to 600 the first step is at 10 + 590
            // * 1 / 20, integer 10 + 29 = 39.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        // The finger lifts at 700 ms, after the last move at 600 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    private void tapBannerPage(Activity detail) {
        // The first iv_image inside the banner is taken as its page.
        View page = detail.findViewById(R.id.banner).findViewById(R.id.iv_image);
        assertNotNull("banner page", page);
        // The tap goes to the image's parent, the page's own view.
        tap((View) page.getParent());
    }

    /** Long-presses cell from of the grid and drags it onto cell to. */
    private void drag(RecyclerView grid, int from, int to) {
        // Both cells must be laid out, or their view holders are null.
        View a = grid.findViewHolderForAdapterPosition(from).itemView;
        View b = grid.findViewHolderForAdapterPosition(to).itemView;
        long t = SystemClock.uptimeMillis();
        float ax = a.getLeft() + a.getWidth() / 2f;
        float ay = a.getTop() + a.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // The long press comes right after the down event, as a finger held on the cell.
        a.performLongClick();
        // Aiming at 80% of the target's width makes the dragged cell pass the target's middle.
        float bx = b.getLeft() + b.getWidth() * 0.8f;
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, ax + (bx - ax) * i / 10, ay, 0));
            // A frame passes: the grid lays out the moved cells.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The finger lifts at 300 ms, after the last move at 200 ms.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, bx, ay, 0));
        settle();
    }

    /** Taps the grid's add cell and answers the gallery with these files. */
    private void pick(LocalMedia... media) {
        RecyclerView grid = top().findViewById(R.id.recycler_pic);
        // The add cell is always the grid's last item.
        View add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_image);
        tap(add);
        // The gallery is a screen outside the app, so settle recorded its start in external; it is
        // cleared because the test answers it directly.
        assertFalse("the gallery opened", external.isEmpty());
        external.clear();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (LocalMedia m : media) {
            picked.add(m);
        }
        // The selector's result listener receives the picks, as when the gallery confirms a
        // choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
    }

    /** A picture file on the phone named name (its bytes are the name). */
    private static LocalMedia file(String name) throws Exception {
        // Written to the app's cache directory under its own name, so a second call with the same
        // name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes("UTF-8"));
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/png");
        m.setWidth(300);
        m.setHeight(200);
        // The size is the real file length, the byte count of the name.
        m.setSize(f.length());
        m.setFileName(name);
        return m;
    }

    private int uploads() {
        int n = 0;
        // Counts the numbers 1 to 99 with either a .png or a .mp4 upload stored; a number with
        // both counts once.
        for (int i = 1; i < 100; i++) {
            if (server.store().file("upload/" + i + ".png") != null || server.store().file("upload/" + i + ".mp4") != null) {
                n++;
            }
        }
        return n;
    }

    private String download(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    private String picture(String name) {
        // Only builds a URL under upload/ on the server.
        return server.baseUrl() + "upload/" + name + ".png";
    }

    /** Publishes a diary as that user (through the server's API); returns its id. */
    private long publish(Store.User u, String text, String... pictures) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("description", text);
        body.addProperty("type", "1");
        body.addProperty("status", "1");
        JsonArray files = new JsonArray();
        // With no pictures given, one cover picture is used so the diary always has a file.
        if (pictures.length == 0) {
            pictures = new String[]{picture("cover")};
        }
        for (int i = 0; i < pictures.length; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("url", pictures[i]);
            // orderValue follows the argument order: the first picture gets 0.
            f.addProperty("orderValue", i);
            f.addProperty("width", "300");
            f.addProperty("height", "200");
            f.addProperty("fileType", "1");
            files.add(f);
        }
        body.add("dynamicImgList", files);
        JsonObject reply = apiJson(u, "dynamic/add", body);
        // Any code other than 0 fails, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The new diary's id comes back as a string in data.
        return Long.parseLong(reply.get("data").getAsString());
    }

    private JsonObject post(Store.User viewer, long id) {
        // Read as that viewer, so flags such as isPraised and isFollow are that viewer's.
        return api(viewer, "dynamic/get", "id", "" + id).getAsJsonObject("data");
    }

    private JsonArray comments(Store.User viewer, long id) {
        // Only the first page of up to 20 comments is read.
        return api(viewer, "dynamic/commentList", "dynamicId", "" + id, "startIndex", "0", "pageTotal", "20").getAsJsonArray("data");
    }
}

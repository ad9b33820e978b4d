/*
 * End-to-end UI tests for adoption posts, lost-pet notices and walk/feed help requests. Each test
 * first seeds users and posts through the server's API, then signs in and drives the real screens
 * from the main screen's home tab. Results are checked both on screen and by asking the API again.
 * The private helpers build seed data, find the pages and rows of tabbed lists, answer the gallery
 * and place pickers, and count uploads so a test can wait for them. They rest on AppDriver's taps,
 * waits and request tracking; `picked` is the one piece of state the helpers share.
 */
package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.adopt.activity.AdoptDetailActivity;
import com.alrador.boji.adopt.activity.AdoptHomeActivity;
import com.alrador.boji.adopt.activity.AdoptMineHomeActivity;
import com.alrador.boji.adopt.activity.AdoptPosterActivity;
import com.alrador.boji.adopt.activity.AdoptPublishActivity;
import com.alrador.boji.adopt.activity.FilterActivity;
import com.alrador.boji.adopt.bean.AdoptListBean;
import com.alrador.boji.adopt.fragment.AdoptFragment;
import com.alrador.boji.dairy.activity.LocationListActivity;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.help.activity.CommonSelectActivity;
import com.alrador.boji.help.activity.FeedPetHomeActivity;
import com.alrador.boji.help.activity.FeedPetPublishActivity;
import com.alrador.boji.help.activity.FindHomeActivity;
import com.alrador.boji.help.activity.FindPetDetailActivity;
import com.alrador.boji.help.activity.FindSettingActivity;
import com.alrador.boji.help.activity.HelpPetPublishActivity;
import com.alrador.boji.help.activity.WalkDogDetailActivity;
import com.alrador.boji.help.activity.WalkDogHomeActivity;
import com.alrador.boji.help.bean.WalkDogListBean;
import com.alrador.boji.help.fragment.FindPetFragment;
import com.alrador.boji.help.fragment.WalkDogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.yyb.yyblib.constant.HttpConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * Jobs G1-G9 (adoption and help: lost pets, walk dog, feed pet), from the app's start through the
 * home tab's tiles and the real screens against the backend stand-in.
 */
public class AdoptHelpJobsTest extends AppDriver {

    // ---- G1 -----------------------------------------------------------------------------------

    @Test
    public void g1_adoptionListsByKindAndFilter() throws Exception {
        // Seeds three posts from another user so the viewer's own-post rules play no part; months
        // are the age unit, so 5 gives "0岁5个月" and 24 gives two years.
        Store.User other = user("13900000001", "救助站");
        adopt(other, "旺财", "狗狗", 5, "男孩", true);
        adopt(other, "咪咪", "猫咪", 24, "女孩", false);
        adopt(other, "兔兔", "其他", 40, "男孩", false);
        signIn("13800000001");
        // The list is polled instead of asserted once, because the adoption pages load their data
        // asynchronously after the tile opens.
        AdoptHomeActivity home = tile(R.id.rl_lingyang, AdoptHomeActivity.class);

        // Page 0 of the adoption tabs lists every kind; the names come back newest first, so 兔兔,
        // added last, leads.
        RecyclerView all = page(home, AdoptFragment.class, 0);
        waitUntil("all kinds", () -> names(all).equals("兔兔,咪咪,旺财"));
        // Row 2 is 旺财, the oldest post, whose 5 months render as 0 years 5 months and whose status
        // reads as waiting to be given away.
        View first = row(all, 2);
        assertEquals("0岁5个月", ((TextView) first.findViewById(R.id.rtv_age)).getText().toString());
        assertEquals("待送养", ((TextView) first.findViewById(R.id.rtv_status)).getText().toString());
        // Page 2 is taken here as the cat page, since only 咪咪 has kind 猫咪.
        RecyclerView cats = page(home, AdoptFragment.class, 2);
        waitUntil("cats", () -> names(cats).equals("咪咪"));

        // The filter sheet: age under half a year and sterilised narrow every list.
        tap(R.id.tv_select);
        FilterActivity filter = top(FilterActivity.class);
        RecyclerView ages = filter.findViewById(R.id.recycler_age);
        // The five age choices arrive from a load, so the test waits for them before tapping one.
        waitUntil("age choices", () -> ages.getAdapter().getItemCount() == 5);
        tap(item(ages, "半岁以下"));
        tap(item(filter.findViewById(R.id.recycler_health), "已绝育"));
        tap(R.id.rtv_sure);
        top(AdoptHomeActivity.class);
        // Only 旺财 is both under six months (5) and sterilised; 咪咪 is 24 months and not sterilised,
        // so the cat page ends up empty.
        waitUntil("filtered", () -> names(all).equals("旺财") && names(cats).isEmpty());
    }

    // ---- G2 -----------------------------------------------------------------------------------

    @Test
    public void g2_adoptionDetailApplyCommentReplyLikeShare() throws Exception {
        Store.User other = user("13900000002", "救助站");
        // 27 months is shown as 2 years 3 months; the second post exists only to fill the detail's
        // list of other pets.
        long id = adopt(other, "旺财", "狗狗", 27, "男孩", true);
        adopt(other, "豆豆", "狗狗", 3, "女孩", false);
        // Type "2" posts a comment against the adoption post's id, so the detail opens with one
        // comment already counted.
        api(other, "dynamic/addComment", "dynamicId", "" + id, "comment", "性格很好", "type", "2");
        signIn("13800000002");
        AdoptDetailActivity detail = openAdopt("旺财");
        // The comment count is read from the bottom bar, because comment rows reuse the same view
        // id.
        waitUntil("detail", () -> "旺财".equals(text(R.id.tv_name)) && "评论 1".equals(bar(R.id.tv_comment)));
        assertEquals("2岁3个月", text(R.id.rtv_age));
        assertEquals("已绝育", text(R.id.tv_sterilization));
        // The seed sets visitPeriod 2, which the detail shows as monthly.
        assertEquals("每月", text(R.id.tv_visit));
        RecyclerView others = detail.findViewById(R.id.recycler_else);
        waitUntil("other pets", () -> others.getAdapter().getItemCount() == 2);

        // Applying shows the notice; agreeing opens the chat with the publisher.
        tap(R.id.tv_go_adopt);
        // The notice is a dialog; tapping its agreement text opens the chat, which the last
        // session id then proves is with the publisher.
        tap(findText(dialog().getWindow().getDecorView(), "满足以上条件"));
        assertEquals("" + other.id, NimUIKit.getLastSessionId());

        // A comment: an empty one is refused, a real one counts.
        tap(top().findViewById(R.id.rl_bottom).findViewById(R.id.tv_comment));
        Dialog input = dialog();
        // Sending with an empty input must be refused with a toast and must not change the count.
        tap(input.findViewById(R.id.widget_comment_send));
        assertEquals("请输入评论内容", toast());
        ((TextView) input.findViewById(R.id.widget_comment_input)).setText("我想领养它");
        tap(input.findViewById(R.id.widget_comment_send));
        // The count goes from 1 to 2 only after the server accepts the new comment.
        waitUntil("comment counted", () -> "评论 2".equals(bar(R.id.tv_comment)));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        waitUntil("comments", () -> comments.getAdapter().getItemCount() == 2);

        // A reply to the publisher's comment, and a like of it.
        View theirs = row(comments, 1);
        // Row 1 is the publisher's comment, because the new comment sits above it; the server's
        // list uses the same order, hence get(1) below.
        tap(theirs.findViewById(R.id.tv_comment));
        Dialog reply = dialog();
        ((TextView) reply.findViewById(R.id.widget_comment_input)).setText("请问在哪里");
        tap(reply.findViewById(R.id.widget_comment_send));
        // The reply is checked on the server, where it hangs under the replied comment, and it
        // also raises the bar's count to 3.
        waitUntil("reply saved", () -> comments(other, id).get(1).getAsJsonObject().getAsJsonArray("replyCommentList").size() == 1);
        waitUntil("reply counted", () -> "评论 3".equals(bar(R.id.tv_comment)));
        View liked = row(comments, 1);
        tap(liked.findViewById(R.id.iv_dianzan));
        // The like is only visible as praiseCount on the server's copy of the comment.
        waitUntil("liked", () -> comments(other, id).get(1).getAsJsonObject().get("praiseCount").getAsInt() == 1);

        tap(R.id.iv_share);
        assertTrue(top() instanceof ShareDialogActivity);
    }

    // ---- G3 -----------------------------------------------------------------------------------

    @Test
    public void g3_posterFromTheFirstPhotoIsSaved() throws Exception {
        Store.User other = user("13900000003", "救助站");
        adopt(other, "旺财", "狗狗", 5, "男孩", true);
        signIn("13800000003");
        openAdopt("旺财");
        waitUntil("detail", () -> "旺财".equals(text(R.id.tv_name)));
        tap(R.id.iv_down);
        // The poster is built from the post's first photo; the test checks only the height of the
        // bitmap it shows.
        AdoptPosterActivity poster = waitFor(AdoptPosterActivity.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_poster)).getDrawable();
        assertEquals(640, shown.getBitmap().getHeight());

        // Without a memory card nothing is saved.
        tap(R.id.iv_download);
        // Storage starts out unmounted under Robolectric, so confirming the save must fail with
        // the memory card toast.
        tap(dialog().findViewById(R.id.yyb_common_confirm));
        assertEquals("内存卡不可用", toast());
        // Once storage is mounted, the same tap and confirm write a file.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tap(R.id.iv_download);
        Dialog ask = dialog();
        assertEquals("是否保存当前图片", ((TextView) ask.findViewById(R.id.yyb_common_content)).getText().toString());
        tap(ask.findViewById(R.id.yyb_common_confirm));
        // Exactly one .png must land in the app's save folder; listFiles returns null when the
        // folder does not exist, hence the assertNotNull first.
        File[] saved = new File(HttpConstants.SAVE_REAL_PATH).listFiles((d, n) -> n.endsWith(".png"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
    }

    // ---- G4 -----------------------------------------------------------------------------------

    @Test
    public void g4_publishAnAdoptionPost() throws Exception {
        Store.User me = signIn("13800000004");
        AdoptHomeActivity home = tile(R.id.rl_lingyang, AdoptHomeActivity.class);
        tap(R.id.iv_publish);
        AdoptPublishActivity form = top(AdoptPublishActivity.class);
        // The form checks its fields in order (photo, then name, later requirements), so each
        // toast shows which check stops the save.
        tap(R.id.tv_save);
        assertEquals("请添加照片", toast());
        pick(file("a.png"));
        // Saving before the upload answers could send a post with no image URL.
        waitUploaded();
        tap(R.id.tv_save);
        assertEquals("请输入宠物的名字", toast());
        type(R.id.et_name, "小白");
        // The year field is entered as 1 and stored as 12 months, as the API check at the end
        // shows.
        type(R.id.et_age_year, "1");
        tap(R.id.tv_tag04);
        String place = locate(R.id.tv_pos);
        assertEquals(place, text(R.id.tv_pos));
        type(R.id.description_et, "很乖的小猫");
        RecyclerView needs = form.findViewById(R.id.recyclerView_need);
        tap(R.id.tv_save);
        assertEquals("请至少选择一项领养要求", toast());
        // Ticking the first requirement row clears the last check, and the save returns to the
        // adoption home.
        tap(row(needs, 0));
        tap(R.id.tv_save);
        waitFor(AdoptHomeActivity.class);

        RecyclerView cats = page(home, AdoptFragment.class, 2);
        waitUntil("new post listed", () -> names(cats).equals("小白"));
        // isMy lists only the signed-in user's posts, so the new post is element 0.
        JsonObject post = api(me, "adoptPet/list", "isMy", "true").getAsJsonArray("data").get(0).getAsJsonObject();
        // One year typed on the form becomes 12 in the stored age, which is counted in months.
        assertEquals(12, post.get("age").getAsInt());
        assertEquals(place, post.get("address").getAsString());
    }

    // ---- G5 -----------------------------------------------------------------------------------

    @Test
    public void g5_myPostsMarkAdopted() throws Exception {
        Store.User me = signIn("13800000005");
        long id = adopt(me, "小黑", "狗狗", 6, "男孩", false);
        tile(R.id.rl_lingyang, AdoptHomeActivity.class);
        // The user's own posts open in a separate tabbed screen that reuses AdoptFragment pages.
        tap(R.id.rtv_my_adopt);
        AdoptMineHomeActivity mine = top(AdoptMineHomeActivity.class);
        RecyclerView all = page(mine, AdoptFragment.class, 0);
        waitUntil("my post", () -> names(all).equals("小黑"));
        // Marking adopted needs a confirm dialog; afterwards the post moves to page 2 and its
        // status becomes 2 on the server.
        tap(row(all, 0).findViewById(R.id.tv_complete));
        tap(findText(dialog().getWindow().getDecorView(), "确定"));
        RecyclerView done = page(mine, AdoptFragment.class, 2);
        waitUntil("adopted", () -> names(done).equals("小黑"));
        assertEquals(2, api(me, "adoptPet/get", "id", "" + id).getAsJsonObject("data").get("status").getAsInt());
        // A second mark on the same post is refused on the client with a toast.
        tap(row(all, 0).findViewById(R.id.tv_complete));
        assertEquals("当前宠物已送养，无需操作。", toast());

        // The owner of a pet cannot apply for it.
        tap(row(all, 0));
        waitFor(AdoptDetailActivity.class);
        // The detail must first show the adopted status, so the apply tap meets a loaded post.
        waitUntil("detail", () -> "已送养".equals(text(R.id.tv_status)));
        tap(R.id.tv_go_adopt);
        assertEquals("您是当前宠物的主人，无需自己领养。", toast());
    }

    // ---- G6 -----------------------------------------------------------------------------------

    @Test
    public void g6_settingsSheetDeleteWithReasonReportAndChat() throws Exception {
        Store.User other = user("13900000006", "救助站");
        adopt(other, "旺财", "狗狗", 5, "男孩", true);
        Store.User me = signIn("13800000006");
        long mine = adopt(me, "小黑", "狗狗", 6, "男孩", false);

        // Someone else's post: report and chat, no delete.
        AdoptHomeActivity home = tile(R.id.rl_lingyang, AdoptHomeActivity.class);
        RecyclerView all = page(home, AdoptFragment.class, 0);
        waitUntil("posts", () -> names(all).equals("小黑,旺财"));
        // Row 1 is the other user's post (小黑 is newer); its settings sheet hides delete.
        tap(row(all, 1).findViewById(R.id.iv_setting));
        FindSettingActivity sheet = top(FindSettingActivity.class);
        // Delete is GONE rather than INVISIBLE for someone else's post.
        assertEquals(View.GONE, sheet.findViewById(R.id.iv_delete).getVisibility());
        tap(R.id.iv_report);
        assertTrue(top() instanceof ReportActivity);
        back();
        tap(R.id.iv_chat);
        assertEquals("" + other.id, NimUIKit.getLastSessionId());

        // One's own: delete asks for a reason first.
        tap(row(all, 0).findViewById(R.id.iv_setting));
        // Row 0 is the viewer's own post, so the sheet offers delete, which opens a list of
        // reasons.
        tap(R.id.iv_delete);
        CommonSelectActivity reasons = top(CommonSelectActivity.class);
        assertEquals("确认删除发布的本条信息？", text(R.id.tv_title));
        // Confirming with no reason ticked is refused, matching the server's rule that a delete
        // needs a reason.
        tap(R.id.tv_sure);
        assertEquals("请至少选择一项", toast());
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        tap(item(list, "不想送养了，继续陪伴余生"));
        tap(R.id.tv_sure);
        waitUntil("deleted", () -> "删除成功".equals(toast()) && names(all).equals("旺财"));
        // After the delete, the server answers 404 for the id.
        assertEquals(404, api(me, "adoptPet/get", "id", "" + mine).get("code").getAsInt());
    }

    // ---- G7 -----------------------------------------------------------------------------------

    @Test
    public void g7_lostPetsViewCollectFollowCommentShare() throws Exception {
        Store.User other = user("13900000007", "丢猫的人");
        long id = lostPet(other, "橘猫在小区走丢了");
        Store.User me = signIn("13800000007");
        FindHomeActivity home = tile(R.id.rl_find, FindHomeActivity.class);
        RecyclerView all = page(home, FindPetFragment.class, 0);
        // The notice list uses DairyListBean rows, not adoption rows, so names() cannot be used
        // here.
        waitUntil("notices", () -> rows(all).size() == 1);
        assertEquals("橘猫在小区走丢了", ((DairyListBean.Data) rows(all).get(0)).getDescription());

        // Collect from the list; it shows under 我的收藏.
        tap(row(all, 0).findViewById(R.id.iv_thumb));
        // Page 2 is the collected page; collecting from the list row is enough to fill it.
        RecyclerView collected = page(home, FindPetFragment.class, 2);
        waitUntil("collected", () -> rows(collected).size() == 1);
        // The server reports followDynamic true for this viewer once the thumb is tapped.
        assertTrue(api(me, "dynamic/getLookForFavour", "id", "" + id).getAsJsonObject("data").get("followDynamic").getAsBoolean());

        // The notice: comment, reply, share.
        tap(row(all, 0).findViewById(R.id.tv_content));
        FindPetDetailActivity detail = waitFor(FindPetDetailActivity.class);
        waitUntil("detail", () -> "橘猫在小区走丢了".equals(text(R.id.tv_content)));
        // The follow button's text changes to followed only after the server answers.
        tap(R.id.tv_follow);
        waitUntil("following the author", () -> "已关注".equals(text(R.id.tv_follow)));
        tap(R.id.tv_add_comment);
        ((TextView) dialog().findViewById(R.id.widget_comment_input)).setText("我在东门见过");
        tap(dialog().findViewById(R.id.widget_comment_send));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // The detail's comment list starts empty, so one row means the new comment arrived.
        waitUntil("comment", () -> rows(comments).size() == 1);
        tap(row(comments, 0).findViewById(R.id.tv_comment));
        ((TextView) dialog().findViewById(R.id.widget_comment_input)).setText("谢谢");
        tap(dialog().findViewById(R.id.widget_comment_send));
        waitUntil("reply", () -> comments(other, id).get(0).getAsJsonObject().getAsJsonArray("replyCommentList").size() == 1);
        // One comment plus one reply gives a count of 2 in this screen's format.
        waitUntil("counted", () -> "评论(2)".equals(text(R.id.tv_comment_count)));
        tap(R.id.iv_share);
        assertTrue(top() instanceof ShareDialogActivity);
    }

    // ---- G8 -----------------------------------------------------------------------------------

    @Test
    public void g8_publishLostPetWithDraftThenEdit() throws Exception {
        Store.User me = signIn("13800000008");
        FindHomeActivity home = tile(R.id.rl_find, FindHomeActivity.class);
        tap(R.id.iv_publish);
        top(HelpPetPublishActivity.class);
        // A draft of an empty form is refused with a toast, and so is a save with no media.
        tap(R.id.tv_draft);
        assertEquals("您还没有添加任何内容呢~", toast());
        tap(R.id.tv_save);
        assertEquals("请添加照片或视频", toast());
        pick(file("lost.png"));
        waitUploaded();
        type(R.id.description_et, "黑色泰迪走丢");
        // A draft keeps the photo and text for the next time.
        tap(R.id.tv_draft);
        // Saving the draft closes the form; reopening it must bring back the text and upload the
        // photo again.
        top(FindHomeActivity.class);
        tap(R.id.iv_publish);
        top(HelpPetPublishActivity.class);
        // The restored draft uploads lost.png a second time, so two stored files carry that name.
        waitUntil("draft restored", () -> "黑色泰迪走丢".equals(text(R.id.description_et)) && uploads("lost.png") == 2);
        waitUploaded();
        tap(R.id.tv_save);
        assertEquals("请选择宠物品种", toast());
        tap(R.id.rl_pet_type);
        // The kind picker's list is found by type in the top window, not by id.
        RecyclerView kinds = findType(top().getWindow().getDecorView(), RecyclerView.class);
        waitUntil("pet kinds", () -> findText(kinds, "狗狗") != null);
        // The icon sits beside the kind's label in the same row, so the label's parent is searched
        // for it.
        tap(((View) findText(kinds, "狗狗").getParent()).findViewById(R.id.iv_pet));
        RecyclerView breeds = findType(top().getWindow().getDecorView(), RecyclerView.class);
        waitUntil("breeds", () -> findText(breeds, "泰迪") != null);
        tap(item(breeds, "泰迪"));
        top(HelpPetPublishActivity.class);
        assertEquals("泰迪", text(R.id.rtv_type));
        tap(R.id.tv_save);
        waitFor(FindHomeActivity.class);
        RecyclerView mineList = page(home, FindPetFragment.class, 1);
        waitUntil("my notice", () -> rows(mineList).size() == 1);
        // A successful publish empties the stored draft text.
        assertEquals("", SPUtils.getInstance().getString("findPetContent"));

        // Edit from the settings sheet.
        tap(row(mineList, 0).findViewById(R.id.iv_setting));
        // Edit reopens the publish form filled from the server's copy of the notice.
        tap(R.id.iv_edit);
        top(HelpPetPublishActivity.class);
        waitUntil("loaded", () -> "黑色泰迪走丢".equals(text(R.id.description_et)));
        type(R.id.description_et, "黑色泰迪已在公园附近");
        pick(file("lost2.png"));
        waitUploaded();
        tap(R.id.tv_save);
        waitFor(FindHomeActivity.class);
        // The id comes from the refreshed list row, so the edited notice can be fetched directly.
        long id = ((DairyListBean.Data) rows(mineList).get(0)).getId();
        // The new text is polled on the server, since the save answers asynchronously.
        waitUntil("edited", () -> api(me, "dynamic/getLookForFavour", "id", "" + id).getAsJsonObject("data")
                .get("description").getAsString().equals("黑色泰迪已在公园附近"));
    }

    // ---- G9 -----------------------------------------------------------------------------------

    @Test
    public void g9_walkAndFeedRequestsPublishViewContact() throws Exception {
        Store.User other = user("13900000009", "狗主人");
        long theirPet = pet(other, "大黄", "狗狗");
        // A walk request of type 1 is built by hand with one of the other user's pets; serviceTime
        // 45 is shown as 45 minutes on the list row.
        JsonObject body = new JsonObject();
        body.addProperty("type", "1");
        body.addProperty("description", "周末遛一遛大黄");
        body.addProperty("address", "朝阳公园");
        body.addProperty("visitStartTime", "2026-12-20 09:00:00");
        body.addProperty("serviceTime", "45");
        body.addProperty("serviceCount", "1");
        JsonArray pets = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("petId", theirPet);
        pets.add(p);
        body.add("bojiMutualHelpPetList", pets);
        // Code 0 means the server accepted the request, which holds only if the pet belongs to the
        // sender.
        assertEquals(0, apiJson(other, "mutualHelpLog/save", body).get("code").getAsInt());
        Store.User me = signIn("13800000009");
        pet(me, "小白", "猫咪");

        WalkDogHomeActivity walk = tile(R.id.rl_liugou, WalkDogHomeActivity.class);
        RecyclerView requests = page(walk, WalkDogFragment.class, 0);
        waitUntil("walk requests", () -> requests.getAdapter().getItemCount() == 1);
        assertEquals("45分钟", ((TextView) row(requests, 0).findViewById(R.id.tv_long)).getText().toString());
        tap(row(requests, 0));
        waitFor(WalkDogDetailActivity.class);
        waitUntil("detail", () -> "周末遛一遛大黄".equals(text(R.id.tv_content)));
        assertEquals("遛狗详情", text(R.id.tv_title));
        tap(R.id.tv_contact);
        assertEquals("" + other.id, NimUIKit.getLastSessionId());
        // Two backs leave the walk detail and the walk home, so the next tile tap starts on the
        // main screen.
        back();
        back();

        // A feed request of one's own.
        FeedPetHomeActivity feed = tile(R.id.rl_weiyang, FeedPetHomeActivity.class);
        tap(R.id.iv_publish);
        FeedPetPublishActivity form = top(FeedPetPublishActivity.class);
        RecyclerView mine = form.findViewById(R.id.recyclerView);
        tap(R.id.tv_save);
        assertEquals("请至少选择一只宠物", toast());
        // Row 0 is the viewer's only pet, 小白, added just before.
        tap(row(mine, 0));
        locate(R.id.rtv_position);
        tap(R.id.tv_save);
        assertEquals("请填写备注信息", toast());
        type(R.id.description_et, "出差三天请帮忙喂猫");
        tap(R.id.tv_save);
        waitFor(FeedPetHomeActivity.class);
        RecyclerView myFeeds = page(feed, WalkDogFragment.class, 1);
        waitUntil("my feed request", () -> rows(myFeeds).size() == 1);
        WalkDogListBean.Data row = (WalkDogListBean.Data) rows(myFeeds).get(0);
        // Feed requests are stored as type 2, and they share the walk list's row class and
        // fragment.
        assertEquals(2, row.getType());
        assertEquals("小白", row.getBojiMutualHelpPetList().get(0).getPetName());
    }

    // ---- rules the jobs rest on -----------------------------------------------------------------

    @Test
    public void rulesOfPostsOwnershipAndFilters() throws Exception {
        Store.User a = user("13900000010", "甲");
        Store.User b = user("13900000011", "乙");
        // 13 months falls in the half-open range [12, 36) of the first query; 2 months does not,
        // so each query below expects exactly one post.
        long dog = adopt(a, "阿福", "狗狗", 13, "男孩", true);
        adopt(b, "花花", "猫咪", 2, "女孩", false);
        // Ages filter in months [begin, end); params[noUserId] leaves out the viewer's own posts.
        assertEquals(1, api(b, "adoptPet/list", "params[beginAge]", "12", "params[endAge]", "36").getAsJsonArray("data").size());
        // Excluding b's own posts leaves only a's dog.
        assertEquals(1, api(b, "adoptPet/list", "params[noUserId]", "" + b.id).getAsJsonArray("data").size());
        // Only the publisher marks adopted or deletes, once, with a reason.
        assertEquals("只能操作自己发布的送养信息", api(b, "adoptPet/adoptPet", "id", "" + dog).get("message").getAsString());
        // The publisher's first mark succeeds; a second is refused, and a delete without a remark
        // asks for a reason.
        assertEquals(0, api(a, "adoptPet/adoptPet", "id", "" + dog).get("code").getAsInt());
        assertEquals("当前宠物已送养", api(a, "adoptPet/adoptPet", "id", "" + dog).get("message").getAsString());
        assertEquals("请选择删除原因", api(a, "adoptPet/delete", "id", "" + dog).get("message").getAsString());
        // A post needs its requirements; a return visit needs its count.
        JsonObject bad = JsonParser.parseString("{\"imgList\":[{\"url\":\"x\"}],\"petName\":\"小\",\"age\":\"1\",\"address\":\"朝阳区\","
                + "\"petType\":\"狗狗\",\"freeOfCharge\":true,\"description\":\"乖\"}").getAsJsonObject();
        // The body has every field but requireInfoList, so this rule is the one that fails.
        assertEquals("请至少选择一项领养要求", apiJson(a, "adoptPet/add", bad).get("message").getAsString());
        bad.add("requireInfoList", JsonParser.parseString("[{\"id\":1,\"desc\":\"有爱心\"}]"));
        bad.addProperty("returnVisit", true);
        // With requirements present, returnVisit true without visitCount fails next.
        assertEquals("请填写回访次数", apiJson(a, "adoptPet/add", bad).get("message").getAsString());

        // Lost pets: collected once; deleted by the author only.
        long lost = lostPet(a, "找狗");
        // The first collect succeeds; the same collect again is refused, and the collected list
        // holds one notice.
        assertEquals(0, api(b, "dynamic/followDynamic", "followDynamic", "true", "id", "" + lost).get("code").getAsInt());
        assertEquals("已经收藏过了", api(b, "dynamic/followDynamic", "followDynamic", "true", "id", "" + lost).get("message").getAsString());
        assertEquals(1, api(b, "dynamic/lookForFavourList", "params[follow]", "true").getAsJsonArray("data").size());
        // b sends a reason, so only the ownership check can stop this delete.
        assertEquals("只能删除自己发布的寻宠信息", api(b, "dynamic/delLookForFavour", "id", "" + lost, "remark", "其他").get("message").getAsString());

        // Help requests: one's own pets only, at most four.
        JsonObject walk = JsonParser.parseString("{\"type\":\"1\",\"description\":\"遛狗\",\"address\":\"公园\","
                + "\"visitStartTime\":\"2026-12-20 09:00:00\",\"serviceTime\":\"30\",\"bojiMutualHelpPetList\":[]}").getAsJsonObject();
        long theirs = pet(b, "二哈", "狗狗");
        walk.getAsJsonArray("bojiMutualHelpPetList").add(JsonParser.parseString("{\"petId\":" + theirs + "}"));
        // A request naming another user's pet is refused.
        assertEquals("只能选择自己的宠物", apiJson(a, "mutualHelpLog/save", walk).get("message").getAsString());
        // The array is replaced rather than cleared, so the foreign pet is gone before a's own
        // pets are added.
        walk.remove("bojiMutualHelpPetList");
        walk.add("bojiMutualHelpPetList", new JsonArray());
        // Five of a's own pets are one over the limit of four.
        for (int i = 0; i < 5; i++) {
            walk.getAsJsonArray("bojiMutualHelpPetList").add(JsonParser.parseString("{\"petId\":" + pet(a, "狗" + i, "狗狗") + "}"));
        }
        assertEquals("最多只能选择四只宠物哦~", apiJson(a, "mutualHelpLog/save", walk).get("message").getAsString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private Store.User user(String phone, String name) {
        // Each user is created directly in the store; nickName is set so screens and notices have
        // a publisher name.
        Store.User u = server.store().createUser(phone, "86");
        u.nickName = name;
        return u;
    }

    /** On the main screen: the home tab, then one of its tiles. */
    private <T extends Activity> T tile(int id, Class<T> screen) {
        // Switching to the home tab first ensures the tile is on screen before it is tapped.
        MainActivity main = top(MainActivity.class);
        tap(findText(main.findViewById(R.id.ll_main_tabs), "首页"));
        tap(main.findViewById(id));
        return waitFor(screen);
    }

    /** The list of the nth page of that kind of a tab screen. */
    private RecyclerView page(androidx.fragment.app.FragmentActivity screen, Class<?> kind, int nth) {
        // Settling first lets the tab screen attach its fragments before they are listed.
        settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments of the asked kind count down; nth-- compares the old value, so nth 2
            // returns the third match in fragment manager order.
            if (kind.isInstance(f) && nth-- == 0) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** A text of the detail's bottom bar (the comment rows hold views of the same ids). */
    private String bar(int id) {
        return ((TextView) top().findViewById(R.id.rl_bottom).findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    private static View item(RecyclerView list, String text) {
        // The text must occur inside the list; the loop then climbs to the view that is the list's
        // direct child, which is the row.
        View v = findText(list, text);
        assertNotNull(text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view of row pos of a list, once it is laid out. */
    private View row(RecyclerView list, int pos) {
        // Each try scrolls to the position and runs the main looper for 50 ms, so the row is bound
        // before it is looked up.
        waitUntil("row " + pos, () -> {
            list.scrollToPosition(pos);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            // The adapter shows an empty-view holder while it has no data; that holder is not a
            // row, so the wait goes on.
            return h != null && h.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        // Called again after the wait, this lookup finds the holder the wait confirmed.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<?> rows(RecyclerView list) {
        // The adapter's backing list is read directly, so this holds only for lists whose adapter
        // is a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : rows(list)) {
            // Every row is cast to an adoption item, so names() fits only adoption lists; an empty
            // list gives "".
            names.add(((AdoptListBean.Data) o).getPetName());
        }
        return String.join(",", names);
    }

    /** Home tab, adoption tile, the row of that pet. */
    private AdoptDetailActivity openAdopt(String name) {
        AdoptHomeActivity home = tile(R.id.rl_lingyang, AdoptHomeActivity.class);
        RecyclerView all = page(home, AdoptFragment.class, 0);
        waitUntil("row " + name, () -> names(all).contains(name));
        // The row index is the name's place in the comma-joined list, which matches adapter order.
        tap(row(all, java.util.Arrays.asList(names(all).split(",")).indexOf(name)));
        return waitFor(AdoptDetailActivity.class);
    }

    /** Taps the place button, picks the current district in the place list; returns it. */
    private String locate(int button) {
        // Both location permissions are granted first, so the place list can fill in the current
        // district.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(button);
        LocationListActivity where = top(LocationListActivity.class);
        TextView city = where.findViewById(R.id.city_tv);
        // The city text fills in once the location answers; an empty text means it has not yet.
        waitUntil("located", () -> !city.getText().toString().isEmpty());
        String place = city.getText().toString();
        tap(city);
        return place;
    }

    /** Taps the grid's add cell and answers the gallery with these files. */
    private void pick(LocalMedia... media) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = top().findViewById(R.id.recycler_pic);
        // The grid's last child is its add cell, and tapping its image opens the gallery.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image));
        // The tap must have recorded an outside launch; clearing the record keeps it from hiding a
        // missing launch in the next pick.
        assertFalse("the gallery opened", external.isEmpty());
        external.clear();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (LocalMedia m : media) {
            picked.add(m);
            // Each file name's expected upload count goes up by one, which waitUploaded later
            // checks against the store.
            this.picked.merge(new File(m.getRealPath()).getName(), 1, Integer::sum);
        }
        // The selector's result listener is called directly with the files, as if the gallery had
        // returned them.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
    }

    /** Times a file of that name was uploaded. */
    private int uploads(String name) {
        int n = 0;
        // Uploads are stored as upload/1.png onward, so slots 1 to 99 are scanned and those whose
        // original name matches are counted.
        for (int i = 1; i < 100; i++) {
            Store.StoredFile f = server.store().file("upload/" + i + ".png");
            n += f != null && name.equals(f.fileName) ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits until each picked file is uploaded (the picture grid's upload of each; a draft's
     * re-upload counts for none) and the screen has had the answers.
     */
    private void waitUploaded() {
        // Every picked name must have at least as many stored uploads as times it was picked;
        // extra uploads, such as a draft's, do not change that.
        waitUntil("uploads", () -> {
            for (java.util.Map.Entry<String, Integer> e : picked.entrySet()) {
                if (uploads(e.getKey()) < e.getValue()) {
                    return false;
                }
            }
            // Even with all files stored, the screen may still be handling the upload replies, so
            // outstanding requests must be answered too.
            return requestsAnswered();
        });
        settle();
    }

    /**
     * Picks per file name, counted by pick() and read by waitUploaded(); JUnit makes a new
     * instance for each test, so counts start empty.
     */
    private final java.util.Map<String, Integer> picked = new java.util.HashMap<>();

    /** A picture on the phone. */
    private static LocalMedia file(String name) throws Exception {
        // The picture is written into the app's cache dir, so the upload code can read it from a
        // real path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/png");
        // The dimensions and size are filled in as a gallery result would have them.
        m.setWidth(2);
        m.setHeight(2);
        m.setSize(f.length());
        m.setFileName(name);
        return m;
    }

    /** An adoption post of that user (through the server's API); returns its id. */
    private long adopt(Store.User u, String name, String kind, int months, String sex, boolean sterilized) throws Exception {
        // The photo is put in the store ahead of time, and its full URL becomes the post's single
        // image.
        Store.StoredFile photo = server.store().putFile(name + ".png", "image/png", PNG, "4", u.id);
        // Every seeded post carries one requirement and a return visit with a count, which the add
        // rules demand.
        JsonObject body = JsonParser.parseString("{\"imgList\":[{\"url\":\"" + server.baseUrl() + photo.path + "\",\"orderValue\":0}],"
                + "\"requireInfoList\":[{\"id\":1,\"desc\":\"有稳定收入\"}],\"freeOfCharge\":true,\"returnVisit\":true,"
                + "\"visitPeriod\":2,\"visitCount\":\"3\",\"address\":\"朝阳区\",\"description\":\"等一个家\"}").getAsJsonObject();
        body.addProperty("petName", name);
        body.addProperty("petType", kind);
        // Age is sent as a string of months.
        body.addProperty("age", "" + months);
        body.addProperty("sex", sex);
        body.addProperty("sterilization", sterilized);
        JsonObject reply = apiJson(u, "adoptPet/add", body);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The reply's data is the new id as a string.
        return Long.parseLong(reply.get("data").getAsString());
    }

    /** A lost-pet notice of that user; returns its id. */
    private long lostPet(Store.User u, String text) throws Exception {
        Store.StoredFile photo = server.store().putFile("lost.png", "image/png", PNG, "4", u.id);
        // Type "3" marks the dynamic as a lost-pet notice, with one 2×2 image.
        JsonObject body = JsonParser.parseString("{\"type\":\"3\",\"status\":\"1\",\"petType\":\"橘猫\",\"dynamicImgList\":[{\"url\":\""
                + server.baseUrl() + photo.path + "\",\"orderValue\":0,\"fileType\":\"1\",\"width\":\"2\",\"height\":\"2\"}]}").getAsJsonObject();
        body.addProperty("description", text);
        JsonObject reply = apiJson(u, "dynamic/add", body);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return Long.parseLong(reply.get("data").getAsString());
    }

    private long pet(Store.User u, String name, String kind) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("petName", name);
        body.addProperty("type", kind);
        // Each pet gets fixed sex and birthday values; only its name and kind matter to the tests.
        body.addProperty("sex", "1");
        body.addProperty("birthday", "2024-01-01");
        JsonObject reply = apiJson(u, "userPet/save", body);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return Long.parseLong(reply.get("data").getAsString());
    }

    private JsonArray comments(Store.User viewer, long id) {
        // Asks for up to 20 comments from the start, as seen by the given user; adoption posts use
        // the same dynamic comment endpoints.
        return api(viewer, "dynamic/commentList", "dynamicId", "" + id, "startIndex", "0", "pageTotal", "20").getAsJsonArray("data");
    }

    /**
     * Decoded once when the class loads, through the platform's Base64, which Robolectric
     * provides; these bytes are written for every picked file and seeded photo.
     */
    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", android.util.Base64.DEFAULT);
}

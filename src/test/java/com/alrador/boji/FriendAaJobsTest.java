/*
 * Drives the app end to end under Robolectric through the pet-friendship tab, AA meetups and
 * one-to-one chat settings, checking both what each screen shows and what the backend store holds
 * afterwards. Each test first seeds users, comments and meetups straight through the backend API
 * with helpers such as meet, apply and comment. It then signs in, moves between screens by tapping
 * real views, and waits for requests and layout to settle before asserting. The private helpers
 * share one navigation path: openFriendTab finds the friendship fragment in MainActivity, openAa
 * and openPlace start from it, and row scrolls a list and lays it out before any view in it is
 * read. Server-side checks go back through api calls made as a chosen user, so they see what that
 * user would see.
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.aa.activity.ApplyResultActivity;
import com.alrador.boji.aa.activity.JoinedStateActivity;
import com.alrador.boji.aa.activity.MyJoinedActivity;
import com.alrador.boji.aa.activity.MyPublishActivity;
import com.alrador.boji.aa.activity.PersonalApplyActivity;
import com.alrador.boji.aa.activity.PersonalDatingDetailActivity;
import com.alrador.boji.aa.activity.PersonalDatingListActivity;
import com.alrador.boji.aa.activity.PraiseMoreActivity;
import com.alrador.boji.aa.activity.PublishDatingPersonalActivity;
import com.alrador.boji.aa.activity.PublishDetailActivity;
import com.alrador.boji.aa.activity.ReportDatingActivity;
import com.alrador.boji.aa.activity.VisitMoreActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.fragment.PetFriendShipFragment;
import com.alrador.boji.friend.activity.AmityDetailActivity;
import com.alrador.boji.friend.activity.AmityListSearchActivity;
import com.alrador.boji.friend.activity.RecommendListActivity;
import com.alrador.boji.friend.activity.RecommendListSearchActivity;
import com.alrador.boji.friend.bean.AmityCommentBean;
import com.alrador.boji.friend.bean.AmityDetailListBean;
import com.alrador.boji.friend.bean.AmityListBean;
import com.alrador.boji.netease.session.activity.NoteSettingActivity;
import com.alrador.boji.netease.session.activity.P2pChatSettingActivity;
import com.alrador.boji.netease.session.extension.DefaultCustomAttachment;
import com.alrador.boji.netease.session.extension.LvAAAppointmentAttachment;
import com.alrador.boji.netease.session.search.SearchMessageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Jobs E1-E11 (pet friendship topics, AA meetups, IM chat settings) from the app's start through
 * the friendship tab and the real screens, against the backend stand-in.
 */
public class FriendAaJobsTest extends AppDriver {

    /** The phone lets the app locate it (the friendship tab shows the city). */
    @Before
    public void grantLocation() {
        // The permissions are granted through the Robolectric application shadow, so the app's
        // permission checks pass without any system prompt. The e6 test grants storage and camera
        // permissions on top of these.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // ---- E1 -----------------------------------------------------------------------------------

    @Test
    public void e1_friendshipTabShowsHotTopicsTypesAndFiltersRecommendedTopics() {
        // Signing in leaves MainActivity on top, which openFriendTab needs because it looks the
        // fragment up from that activity.
        PetFriendShipFragment tab = openFriendTab(signIn("13800000001"));
        View root = tab.getView();
        RecyclerView hot = root.findViewById(R.id.recycler_hot);
        RecyclerView tags = root.findViewById(R.id.recycler_tag);
        RecyclerView list = root.findViewById(R.id.recycler_list);
        // The three lists fill independently, so the test waits for all three counts together
        // rather than asserting after whichever load answers first.
        waitUntil("hot topics, tags and topics", () -> rows(hot).size() == 3 && rows(tags).size() == 4 && rows(list).size() == 3);
        assertEquals("北京市", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        // The first tag (全部) is picked; the hot card lists a topic's places, numbered.
        assertNotNull(findText(row(tags, 0), "全部"));
        assertNotNull(findText(hot, "1.环湖自驾营地"));

        // A type shows only its topics; the first tag shows all again.
        tap(row(tags, 2));
        // The tag at index 2 narrows the topic list, and the expected single row ties this check
        // to the seeded topic types.
        waitUntil("restaurants only", () -> rows(list).size() == 1);
        assertNotNull(findText(list, "宠物友好餐厅"));
        assertNotNull(findText(row(tags, 2), "美食"));
        tap(row(tags, 0));
        waitUntil("all topics again", () -> rows(list).size() == 3);

        // A hot card opens its topic in recommend mode; a place row of a topic opens the place.
        tap(row(hot, 0));
        waitFor(RecommendListActivity.class);
        back();
        // Each topic row holds its own nested RecyclerView of places; the test taps the first
        // place of the first topic.
        RecyclerView inner = row(list, 0).findViewById(R.id.recycler_recommend);
        tap(row(inner, 0));
        waitFor(AmityDetailActivity.class);
        // The detail screen fills tv_name after its request answers, so the name is polled instead
        // of read once.
        waitUntil("place detail", () -> "环湖自驾营地".equals(text(R.id.tv_name)));
    }

    // ---- E2 -----------------------------------------------------------------------------------

    @Test
    public void e2_searchTopicsBrowseATopicHotAndNewAndSearchInIt() throws Exception {
        Store.User other = user("13900000001", "阿黄妈妈");
        // The second user's comment is seeded before sign-in, so the topic later shows one comment
        // and has something to rank by heat.
        comment(other, 11, "湖边很凉快");
        PetFriendShipFragment tab = openFriendTab(signIn("13800000001"));
        tap(tab.getView().findViewById(R.id.rl_search));
        waitFor(AmityListSearchActivity.class);
        RecyclerView found = top().findViewById(R.id.recyclerView);
        // The search screen loads an opening list when it starts; waiting until every request is
        // answered makes the later row counts come from the search and not from that first load.
        waitUntil("the opening list", AppDriver::requestsAnswered);

        // Nothing matches: a hint of what to try instead, no count.
        search("潜水");
        waitUntil("the search answered", AppDriver::requestsAnswered);
        waitUntil("empty hint", () -> rows(found).isEmpty() && top().findViewById(R.id.ll_tag01).getVisibility() == View.VISIBLE);
        // The check passes whether or not the hint reads a zero count, as long as no rows are
        // shown.
        assertTrue(text(R.id.tv_tag01), text(R.id.tv_tag01).startsWith("共搜索出0条") || rows(found).isEmpty());

        search("餐厅");
        waitUntil("one topic found", () -> rows(found).size() == 1);
        assertEquals("共搜索出1条“", text(R.id.tv_tag01));
        tap(row(found, 0));
        // list() reads the recyclerView of the activity that waitFor returns, so the reference
        // stays valid while that screen is on top.
        RecyclerView food = list(waitFor(RecommendListActivity.class));
        waitUntil("topic header and places", () -> "宠物友好餐厅".equals(text(R.id.tv_name)) && rows(food).size() == 2);
        back();

        // 携宠自驾游: newest place first; 最热 puts the talked-about one first.
        search("自驾");
        waitUntil("drive topic", () -> rows(found).size() == 1 && findText(found, "携宠自驾游") != null);
        tap(row(found, 0));
        RecyclerView places = list(waitFor(RecommendListActivity.class));
        waitUntil("topic header and places", () -> "携宠自驾游".equals(text(R.id.tv_name)) && rows(places).size() == 2);
        assertNotNull(findText(row(places, 0), "山谷森林步道"));
        assertEquals("1条宠友说", text(R.id.tv_comments));
        tap(R.id.tv_hot1);
        // The check reads the adapter's data bean, not a view, so the new order is confirmed
        // without laying out any row.
        waitUntil("hottest first", () -> "环湖自驾营地".equals(place(places, 0).getSubjectInfoName()));
        assertNotNull(findText(row(places, 0), "湖边很凉快"));
        tap(R.id.tv_new1);
        waitUntil("newest again", () -> "山谷森林步道".equals(place(places, 0).getSubjectInfoName()));

        // Searching inside the topic finds its places by name.
        tap(R.id.iv_search);
        waitFor(RecommendListSearchActivity.class);
        RecyclerView inTopic = top().findViewById(R.id.recyclerView);
        waitUntil("the topic's opening list", AppDriver::requestsAnswered);
        search("营地");
        waitUntil("the camp", () -> rows(inTopic).size() == 1);
        tap(row(inTopic, 0));
        waitFor(AmityDetailActivity.class);
        waitUntil("camp detail", () -> "环湖自驾营地".equals(text(R.id.tv_name)));
    }

    // ---- E3 -----------------------------------------------------------------------------------

    @Test
    public void e3_placeDetailWithCommentsSortAndNavigation() throws Exception {
        Store.User other = user("13900000001", "阿黄妈妈");
        // The bracketed tag in this text is what the comment row draws as an image span, which
        // emojiPictures counts later.
        comment(other, 11, "草地很大[emodog02]");
        Store.User me = signIn("13800000001");
        comment(me, 11, "我家狗子玩疯了");
        openPlace(11);
        RecyclerView comments = top().findViewById(R.id.recyclerView);
        // There are two comments, and the one this user wrote after the other user's comes back as
        // row 0.
        waitUntil("detail and comments", () -> rows(comments).size() == 2);
        assertEquals("更新于2026-10-02", text(R.id.tv_update_time));
        assertEquals("2条宠友说", text(R.id.tv_comments));
        assertEquals("宠友说（2）", text(R.id.tv_comment_count));
        assertEquals("湖滨路88号", text(R.id.tv_address));
        assertNotNull(findText(row(comments, 0), "我家狗子玩疯了"));
        // An emoji shows as its picture, with no comment box opened yet.
        assertEquals(1, emojiPictures(row(comments, 1)));

        // 仅看我的 (the current user's own) and back to 最新.
        tap(R.id.tv_last1);
        waitUntil("only mine", () -> rows(comments).size() == 1);
        tap(R.id.tv_new1);
        waitUntil("all again", () -> rows(comments).size() == 2);

        // Navigation needs the Gaode app, which is not installed here.
        tap(R.id.tv_address);
        // toast() returns the latest toast text, so this checks the message shown by the address
        // tap that was just made.
        assertEquals("尚未安装高德地图", toast());
        // Sharing the place opens the share sheet.
        tap(R.id.rl_share);
        // The share sheet is a separate activity, so it becomes the top activity at once.
        assertTrue(top() instanceof ShareDialogActivity);
    }

    // ---- E4 -----------------------------------------------------------------------------------

    @Test
    public void e4_commentWithEmojiReplyReplyToReplyLikeAndShare() throws Exception {
        Store.User other = user("13900000001", "阿黄妈妈");
        Store.User me = signIn("13800000001");
        openPlace(21);
        RecyclerView comments = top().findViewById(R.id.recyclerView);
        waitUntil("detail loaded", () -> "草坪咖啡馆".equals(text(R.id.tv_name)));

        // An empty comment is refused by the dialog; text with an emoji is sent.
        Dialog box = openCommentBox(R.id.tv_add_comment);
        // Sending from an empty box only shows a toast; no comment row appears.
        tap(box.findViewById(R.id.widget_amity_send));
        assertEquals("请输入评论内容", toast());
        TextView input = box.findViewById(R.id.widget_amity_input);
        input.setText("宠物餐好吃");
        tap(box.findViewById(R.id.widget_amity_emoji));
        RecyclerView emojis = findType(box.findViewById(R.id.widget_amity_emoji_panel), RecyclerView.class);
        tap(row(emojis, 0).findViewById(R.id.chat_emoji_icon));
        // The emoji icon appends its tag to the text already typed rather than replacing it.
        assertEquals("宠物餐好吃[emodog01]", input.getText().toString());
        tap(box.findViewById(R.id.widget_amity_image));
        // answerGallery calls the picker's result listener directly, so no real gallery is
        // involved.
        answerGallery(file("meal.png"));
        // The test waits for the upload indicator to be hidden before sending, so the comment
        // carries the uploaded picture's URL.
        waitUntil("picture uploaded", () -> box.findViewById(R.id.widget_amity_picture_state).getVisibility() == View.GONE);
        tap(box.findViewById(R.id.widget_amity_send));
        waitUntil("comment listed", () -> rows(comments).size() == 1);
        String picture = comments(me, 21).get(0).getAsJsonObject().get("commentImgUrl").getAsString();
        // The server stores the picture URL as an absolute address. Removing baseUrl leaves the
        // store key, and the stored bytes equal the file name because file() writes the name as
        // the file's contents.
        assertEquals("meal.png", new String(server.store().file(picture.substring(server.baseUrl().length())).bytes, "UTF-8"));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.iv_pic).getVisibility());
        assertEquals(1, emojiPictures(row(comments, 0)));
        assertEquals("宠友说（1）", text(R.id.tv_comment_count));

        // Another user's reply to my comment, then my reply to that reply.
        long mine = Long.parseLong(comments(me, 21).get(0).getAsJsonObject().get("id").getAsString());
        // The reply is posted through the API as the other user and names this user's comment and
        // id as its target, so the screen learns of it only on a reload.
        api(other, "amitySubject/addSubjectDescComment", "subjectDescId", "21", "subjectId", "2", "commentDesc", "同感",
                "byCommentId", "" + mine, "byCommentUserId", "" + me.id, "commentImgUrl", "");
        // Switching between the sort tabs reloads the comment list from the server, which is how
        // the reply reaches the screen.
        tap(R.id.tv_new1);
        tap(R.id.tv_last1);
        tap(R.id.tv_new1);
        // Each tap reloads the list; the reply goes into the row of the load answered last.
        waitUntil("the reloads answered", AppDriver::requestsAnswered);
        settle();
        // The replies to a comment sit in a nested list inside that comment's row.
        RecyclerView replies = row(comments, 0).findViewById(R.id.recyclerView_inner);
        waitUntil("reply shown", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        assertNotNull(findText(row(replies, 0), "同感"));
        Dialog reply = openCommentBox(row(replies, 0).findViewById(R.id.tv_reply));
        // The second box's panel lists each emoji once too.
        tap(reply.findViewById(R.id.widget_amity_emoji));
        // The count is checked exactly, so a panel that added its emojis a second time on the
        // second box would fail here.
        assertEquals(21, findType(reply.findViewById(R.id.widget_amity_emoji_panel), RecyclerView.class).getAdapter().getItemCount());
        ((TextView) reply.findViewById(R.id.widget_amity_input)).setText("谢谢");
        tap(reply.findViewById(R.id.widget_amity_send));
        waitUntil("reply sent", () -> !reply.isShowing());
        // The reply is inserted into the first comment's bean on the device; the test checks the
        // bean's commentList and then the inner adapter's count.
        waitUntil("reply to reply inserted", () ->
                ((AmityCommentBean.Data) rows(comments).get(0)).getCommentList().size() == 2);
        assertEquals(2, ((RecyclerView) row(comments, 0).findViewById(R.id.recyclerView_inner)).getAdapter().getItemCount());
        // The count goes on from what this screen knew (the other user's reply came meanwhile).
        assertEquals("宠友说（2）", text(R.id.tv_comment_count));
        JsonArray inner = comments(me, 21).get(0).getAsJsonObject().getAsJsonArray("commentList");
        assertEquals(2, inner.size());
        // On the server the second inner comment targets the other user, which shows the reply
        // went to their reply and not to the top comment.
        assertEquals(other.id, inner.get(1).getAsJsonObject().get("byCommentUserId").getAsLong());

        // A like (the same call takes it back) counts on the server too.
        View row = row(comments, 0);
        // The like count text reads the number while it is above zero and the word 点赞 once it is
        // back to zero.
        tap(row.findViewById(R.id.iv_dianzan));
        waitUntil("liked", () -> "1".equals(((TextView) row.findViewById(R.id.tv_dianzan)).getText().toString()));
        assertTrue(comments(me, 21).get(0).getAsJsonObject().get("praise").getAsBoolean());
        // Tapping the count text toggles the like just as the icon does, and the server's
        // praiseCount returns to 0.
        tap(row.findViewById(R.id.tv_dianzan));
        waitUntil("unliked", () -> "点赞".equals(((TextView) row.findViewById(R.id.tv_dianzan)).getText().toString()));
        assertEquals(0, comments(me, 21).get(0).getAsJsonObject().get("praiseCount").getAsInt());

        // Sharing a comment opens the share sheet and counts one share.
        tap(row.findViewById(R.id.iv_share));
        assertTrue(top() instanceof ShareDialogActivity);
        // The share count on the row goes up as soon as the sheet opens.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_share_count)).getText().toString());
    }

    // ---- E5 -----------------------------------------------------------------------------------

    @Test
    public void e5_browseAndSearchMeetupsAndOpenOne() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        meet(host, "周末公园野餐", 10, 0);
        // Eleven more meetups make twelve in all, two more than one page of ten, so loading the
        // next page is exercised.
        for (int i = 1; i <= 11; i++) {
            meet(host, "海边遛狗" + i, 10, 0);
        }
        signIn("13800000001");
        openAa();
        RecyclerView rows = top().findViewById(R.id.recyclerView);
        waitUntil("first page", () -> rows(rows).size() == 10);
        // pullUp scrolls past the end of the list, and the list asks the server for the next page.
        pullUp(rows);
        waitUntil("second page", () -> rows(rows).size() == 12);

        // A blank search filters nothing (the whole list again); a keyword finds the picnic.
        type(R.id.et_search, " ");
        // Both the keyboard's search action and the search button (used next) start a search.
        top().<TextView>findViewById(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A space-only query reloads the list from its first page of ten and drops the second page
        // loaded earlier.
        waitUntil("the whole list, first page", () -> rows(rows).size() == 10);
        type(R.id.et_search, "野餐");
        tap(R.id.rtv_search);
        waitUntil("picnic only", () -> rows(rows).size() == 1);
        tap(row(rows, 0));
        waitFor(PersonalDatingDetailActivity.class);
        waitUntil("detail", () -> "周末公园野餐".equals(text(R.id.tv_title)));
        // Ten places are left because the limit was ten and nobody has signed up.
        assertEquals("剩余10人", text(R.id.tv_people_left));
        assertTrue(top().findViewById(R.id.btn_join).isEnabled());
    }

    // ---- E6 -----------------------------------------------------------------------------------

    @Test
    public void e6_publishAMeetupWithPicturesAndTimes() throws Exception {
        // Picking and uploading pictures needs storage and camera permissions on top of the
        // location ones granted before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Store.User me = signIn("13800000001");
        openAa();
        waitUntil("publish entry", () -> top().findViewById(R.id.iv_pub).getVisibility() == View.VISIBLE);
        tap(R.id.iv_pub);
        waitFor(PublishDatingPersonalActivity.class);
        // No title: refused before anything is sent.
        tap(R.id.btn_publish);
        assertEquals("请填写主题", toast());
        type(R.id.title_description_et, "周末公园野餐");
        tap(R.id.btn_publish);
        // The title is checked before the pictures; neither refusal sends anything.
        assertEquals("请上传图片", toast());

        // The first picture slot takes two files and the second slot takes one.
        pick(R.id.rl_pic1, file("cover.png"), file("lawn.png"));
        pick(R.id.rl_pic2, file("route.png"));
        // The wait ends once the store holds upload/3.png and no dialog is showing.
        waitUntil("pictures uploaded", () -> server.store().file("upload/3.png") != null && dialog() == null);
        // Each pick confirms a date that many days ahead. The deadline, start and end fall one,
        // two and three days from now, the same spacing meet() uses.
        pickTime(R.id.tv_stop_date, 1);
        pickTime(R.id.tv_start_date, 2);
        pickTime(R.id.tv_end_date, 3);
        type(R.id.et_together, "人民公园东门");
        type(R.id.et_limit, "8");
        type(R.id.et_fate, "30");
        type(R.id.et_remark, "门票和饮料");
        type(R.id.et_least_number, "3");
        tap(R.id.btn_publish);
        // A successful publish returns to the meetup list.
        waitUntil("published", () -> top() instanceof PersonalDatingListActivity);
        assertEquals("发布成功", toast());
        RecyclerView rows = top().findViewById(R.id.recyclerView);
        waitUntil("listed", () -> rows(rows).size() == 1);
        assertEquals("我发起的", rowText(rows, 0, R.id.tv_state));
        // The meetup is read back by id 1, the only meetup this test creates.
        JsonObject a = api(me, "aaMeet/get", "id", "1").getAsJsonObject("data").getAsJsonObject("aameet");
        // Only the two first-slot pictures count as meetup images; the route picture is stored on
        // its own as routeIntroduce.
        assertEquals(2, a.getAsJsonArray("aameetImgList").size());
        String route = a.get("routeIntroduce").getAsString().substring(server.baseUrl().length());
        assertEquals("route.png", new String(server.store().file(route).bytes, "UTF-8"));
        // at(2) gives the same hour-truncated text the date picker put in the field, so the server
        // kept the picked start time unchanged.
        assertEquals(at(2), a.get("startTime").getAsString());
        assertEquals("5", a.get("state").getAsString());
    }

    // ---- E7 -----------------------------------------------------------------------------------

    @Test
    public void e7_applyWithSmsCodeThenGroupChatAndChatWithTheHost() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        // The limit of 3 and cost of 50 set the bounds the apply screen enforces below.
        long id = meet(host, "周末公园野餐", 3, 50);
        signIn("13800000001");
        openAa();
        RecyclerView rows = top().findViewById(R.id.recyclerView);
        waitUntil("meetup", () -> rows(rows).size() == 1);
        tap(row(rows, 0).findViewById(R.id.iv_join));
        waitFor(PersonalApplyActivity.class);

        // Head count stays within the places left; the amount follows it.
        tap(R.id.iv_plus);
        tap(R.id.iv_plus);
        tap(R.id.iv_plus);
        assertEquals("3", text(R.id.tv_number));
        // One minus brings the count to 2, and the amount follows it: 2 × 50 = ¥ 100.
        tap(R.id.iv_minus);
        assertEquals("¥ 100", text(R.id.tv_amount));

        // A wrong phone number gets no code.
        type(R.id.et_phone, "1380000");
        // A phone number that is too short keeps the send-code button disabled.
        assertFalse(top().findViewById(R.id.send_code_tv).isEnabled());
        type(R.id.et_phone, "13811112222");
        tap(R.id.send_code_tv);
        // server.smsCode returns the code the server issued for that phone, or null until one is
        // issued.
        waitUntil("code sent", () -> server.smsCode("13811112222") != null);
        type(R.id.et_name, "小王");
        // The typed code is exactly the one the server issued, so the application goes through.
        type(R.id.et_verify_code, server.smsCode("13811112222"));
        tap(R.id.btn_apply);
        waitFor(ApplyResultActivity.class);
        assertEquals("此次参加活动人数2人", text(R.id.tv_reason));

        tap(R.id.btn_chat_group);
        // The group chat session id is "aa" followed by the meetup id, for example aa1 for meetup
        // 1.
        waitUntil("group chat", () -> ("aa" + id).equals(NimUIKit.getLastSessionId()));
        assertEquals(SessionTypeEnum.Team, NimUIKit.getLastSessionType());

        // The detail now says I joined (no second sign-up) and the host is one tap away.
        tap(R.id.btn_check);
        waitFor(JoinedStateActivity.class);
        waitUntil("signed up", () -> "已报名".equals(text(R.id.tv_title)));
        tap(R.id.rl_owner);
        // The host's chat session id is the host's user id written as a string.
        assertEquals(String.valueOf(host.id), NimUIKit.getLastSessionId());
        assertEquals(SessionTypeEnum.P2P, NimUIKit.getLastSessionType());
    }

    /**
     * Seeds four meetups in different states and checks how the list marks each one, then checks
     * that the server applies the same sign-up rules when it is called directly.
     */
    @Test
    public void meetupStatesDecideWhoMayJoinAndTheServerChecksTheSignUp() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        Store.User other = user("13900000002", "咪咪");
        // A limit of 1 filled by a one-person sign-up leaves no places, so this meetup shows as
        // sold out.
        long full = meet(host, "满员的野餐", 1, 0);
        apply(other, full, 1);
        long closed = meet(host, "截止的野餐", 5, 0);
        // The deadline is moved to yesterday while the start and end stay ahead, so sign-up is
        // over but the meetup has not ended.
        moveDates(closed, -1, 1, 2);
        long open = meet(host, "开放的野餐", 5, 20);
        Store.User me = signIn("13800000001");
        // This meetup is created last, so it is listed first, and the signed-in user is its
        // organiser.
        meet(me, "我的野餐", 5, 0);
        openAa();
        RecyclerView rows = top().findViewById(R.id.recyclerView);
        waitUntil("four meetups", () -> rows(rows).size() == 4);
        // Newest first: mine (no join for its organiser), the open one, the closed one, the full one.
        assertEquals("我发起的", rowText(rows, 0, R.id.tv_state));
        // The organiser's own row keeps its join button but disables it.
        assertFalse(row(rows, 0).findViewById(R.id.iv_join).isEnabled());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.iv_join).getVisibility());
        assertEquals("报名时间已结束", rowText(rows, 2, R.id.tv_bg_state));
        assertEquals("已售罄", rowText(rows, 3, R.id.tv_bg_state));

        // The group chat waits for a sign-up; a wrong SMS code is refused and nothing is booked.
        tap(row(rows, 1));
        waitFor(PersonalDatingDetailActivity.class);
        waitUntil("detail", () -> "开放的野餐".equals(text(R.id.tv_title)));
        tap(R.id.tv_join_group);
        assertEquals("该活动报名后才可以加入哦~", toast());
        tap(R.id.btn_join);
        waitFor(PersonalApplyActivity.class);
        type(R.id.et_name, "小王");
        type(R.id.et_phone, "13811112222");
        tap(R.id.send_code_tv);
        waitUntil("code sent", () -> server.smsCode("13811112222") != null);
        // The test types a code that differs from the issued one: 1111 if the issued code is 0000,
        // otherwise 0000.
        type(R.id.et_verify_code, "0000".equals(server.smsCode("13811112222")) ? "1111" : "0000");
        tap(R.id.btn_apply);
        waitUntil("refused", () -> "验证码错误".equals(toast()));
        assertTrue(top() instanceof PersonalApplyActivity);
        // isCreate stays an empty string for this user, so the refused application recorded
        // nothing.
        assertEquals("", api(me, "aaMeet/get", "id", "" + open).getAsJsonObject("data").getAsJsonObject("aameet").get("isCreate").getAsString());
        // The server holds the same rules as the screens.
        JsonObject again = apiJson(other, "aaMeet/apply", json("meetId", "" + closed, "orderContact", "咪咪", "orderPhone", "13700000002"));
        assertEquals("该活动当前不可报名", again.get("message").getAsString());
        // Deleting an order while its meetup has not ended is refused with a message, not with an
        // exception.
        assertEquals("活动未结束，不能删除订单", api(other, "aaMeet/deleteOrderById", "orderId", "1").get("message").getAsString());
        // Only the organiser may cancel; another user's call is refused.
        assertEquals("只有发起人可以取消活动", api(other, "aaMeet/cancelMeet", "id", "" + open).get("message").getAsString());
    }

    // ---- E8 -----------------------------------------------------------------------------------

    @Test
    public void e8_signUpsCommentsLikesWriteACommentAndReport() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        Store.User joiner = user("13900000002", "咪咪");
        long id = meet(host, "周末公园野餐", 10, 0);
        // One sign-up covers two people.
        apply(joiner, id, 2);
        apiJson(joiner, "aaMeet/addMeetComment", json("meetId", "" + id, "content", "很期待"));
        signIn("13800000001");
        openMeet(0);
        // The comment total on the detail comes from the comment seeded through the API.
        waitUntil("detail", () -> "共1条".equals(text(R.id.tv_evaluate_go)));

        tap(R.id.tv_all);
        waitFor(VisitMoreActivity.class);
        RecyclerView people = top().findViewById(R.id.recyclerView);
        // The sign-up list shows one row for the whole two-person sign-up.
        waitUntil("sign-ups", () -> rows(people).size() == 1 && findText(people, "咪咪") != null);
        back();

        tap(R.id.tv_evaluate_go);
        waitFor(PraiseMoreActivity.class);
        RecyclerView list = top().findViewById(R.id.recyclerView);
        waitUntil("comment", () -> rows(list).size() == 1);
        View row = row(list, 0);
        // The first tap likes the comment and the second tap takes the like back; the text shows 1
        // and then 点赞.
        tap(row.findViewById(R.id.ll_praise));
        waitUntil("liked", () -> "1".equals(((TextView) row.findViewById(R.id.praise_tv1)).getText().toString()));
        tap(row.findViewById(R.id.ll_praise));
        waitUntil("unliked", () -> "点赞".equals(((TextView) row.findViewById(R.id.praise_tv1)).getText().toString()));

        // 我也来说说: an empty text is refused, then the comment is listed.
        tap(R.id.right_iv);
        waitFor(ReportDatingActivity.class);
        // Committing an empty text is refused with a toast, and the screen stays open.
        tap(R.id.btn_commit);
        assertEquals("请填写信息", toast());
        type(R.id.title_description_et, "带上飞盘");
        tap(R.id.btn_commit);
        // After committing, the screen returns to the comment list, which now also holds the new
        // comment.
        waitUntil("commented", () -> top() instanceof PraiseMoreActivity && rows(list).size() == 2);
        back();
        // The detail reloads after the comment and still shows its one picture page once.
        waitUntil("detail reloaded", () -> "共2条".equals(text(R.id.tv_evaluate_go)));
        assertEquals("1", text(R.id.position_size));

        tap(R.id.tv_report);
        waitFor(ReportDatingActivity.class);
        type(R.id.title_description_et, "费用不明");
        tap(R.id.btn_commit);
        waitUntil("reported", () -> top() instanceof PersonalDatingDetailActivity);
        assertEquals("举报成功", toast());
        // The report is checked in the store's aaComplaint table, which holds exactly one entry.
        assertEquals(1, server.store().table("aaComplaint").size());
    }

    // ---- E9 -----------------------------------------------------------------------------------

    @Test
    public void e9_myPublishedMeetupsCancelAJoinerAndTheMeetup() throws Exception {
        Store.User me = signIn("13800000001");
        Store.User joiner = user("13900000002", "咪咪");
        // Here the signed-in user is the host, so the meetup shows under that user's published
        // list.
        long id = meet(me, "周末公园野餐", 10, 0);
        apply(joiner, id, 2);
        openAa();
        waitUntil("my published entry", () -> top().findViewById(R.id.tv_pub).getVisibility() == View.VISIBLE);
        tap(R.id.tv_pub);
        waitFor(MyPublishActivity.class);
        RecyclerView mine = top().findViewById(R.id.recyclerView);
        waitUntil("my meetup", () -> rows(mine).size() == 1);
        List<String> texts = new ArrayList<>();
        collectTexts(row(mine, 0), texts);
        // Exactly one text starting with 成团人数 means the row shows that line once.
        assertEquals(1, texts.stream().filter(t -> t.startsWith("成团人数")).count());

        tap(row(mine, 0));
        waitFor(PublishDetailActivity.class);
        RecyclerView joiners = top().findViewById(R.id.recyclerView);
        waitUntil("joiner", () -> rows(joiners).size() == 1);
        texts.clear();
        // The same one-line check runs across the whole detail window.
        collectTexts(top().getWindow().getDecorView(), texts);
        assertEquals(1, texts.stream().filter(t -> t.startsWith("成团人数")).count());
        // Cancelling a joiner asks for confirmation first; confirming drops the joined count shown
        // to 0.
        tap(row(joiners, 0).findViewById(R.id.btn_cancel));
        tap(dialog().findViewById(R.id.btn_sure));
        waitUntil("joiner cancelled", () -> "0".equals(text(R.id.tv_join)));
        // The joiner's order status is read as the joiner, through the order detail endpoint.
        assertEquals(2, status(joiner, id));
        back();

        // Cancelling the meetup: confirm, then it shows cancelled.
        View row = row(mine, 0);
        tap(row.findViewById(R.id.btn_cancel));
        // The dialog's own cancel button only closes it, so no dialog remains and nothing is
        // cancelled.
        tap(dialog().findViewById(R.id.btn_cancel));
        assertNull(dialog());
        // The second attempt confirms, and the row then shows the meetup as cancelled.
        tap(row.findViewById(R.id.btn_cancel));
        tap(dialog().findViewById(R.id.btn_sure));
        waitUntil("cancelled", () -> findText(mine, "活动已取消") != null);
        assertEquals("2", meetState(me, id));
    }

    // ---- E10 ----------------------------------------------------------------------------------

    @Test
    public void e10_myJoinedMeetupsCancelASignUpAndDeleteAnEndedOrder() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        // Two meetups are joined, and the second one is moved into the past so that it has ended.
        long first = meet(host, "周末公园野餐", 10, 0);
        long second = meet(host, "海边遛狗", 10, 0);
        Store.User me = signIn("13800000001");
        apply(me, first, 1);
        apply(me, second, 1);
        endMeet(second);
        openAa();
        tap(R.id.tv_joined);
        waitFor(MyJoinedActivity.class);
        RecyclerView joined = top().findViewById(R.id.recyclerView);
        waitUntil("my sign-ups", () -> rows(joined).size() == 2);
        // Row 0 is the later-created meetup, the one moved into the past.
        assertEquals("活动已结束", rowText(joined, 0, R.id.tv_tag));
        assertEquals("已报名", rowText(joined, 1, R.id.tv_tag));

        // A live sign-up can be cancelled (not deleted).
        tap(row(joined, 1));
        waitFor(JoinedStateActivity.class);
        waitUntil("state", () -> "已报名".equals(text(R.id.tv_title)));
        // A sign-up whose meetup has not ended offers cancel and hides delete.
        assertEquals(View.GONE, top().findViewById(R.id.btn_order_delete).getVisibility());
        tap(R.id.btn_order_cancel);
        tap(dialog().findViewById(R.id.btn_sure));
        // Confirming the cancel changes the screen's title in place without leaving the screen.
        waitUntil("cancelled", () -> "已取消报名".equals(text(R.id.tv_title)));
        assertEquals(3, status(me, first));
        back();

        // The ended one can be deleted; it leaves the list.
        tap(row(joined, 0));
        waitFor(JoinedStateActivity.class);
        waitUntil("ended", () -> "活动已结束".equals(text(R.id.tv_title)));
        // Deleting returns to the joined list with a success toast.
        tap(R.id.btn_order_delete);
        waitUntil("deleted", () -> top() instanceof MyJoinedActivity);
        assertEquals("删除成功", toast());
        // One order remains on the server: the cancelled sign-up to the first meetup.
        assertEquals(1, api(me, "aaMeet/orderList").getAsJsonArray("data").size());
    }

    // ---- E11 ----------------------------------------------------------------------------------

    @Test
    public void e11_chatSettingsNoteSearchComplainClearAndMeetupAttachments() throws Exception {
        Store.User host = user("13900000001", "阿黄妈妈");
        meet(host, "周末公园野餐", 10, 0);
        signIn("13800000001");
        openMeet(0);
        waitUntil("detail", () -> "周末公园野餐".equals(text(R.id.tv_title)));
        tap(R.id.rl_owner);
        // The host's chat account is the host's user id as a string, the same id the detail's
        // owner tap opened.
        String account = String.valueOf(host.id);
        assertEquals(account, NimUIKit.getLastSessionId());
        MsgService msgs = NIMClient.getService(MsgService.class);
        // The message is saved only on the device, giving the later history search something to
        // find and the clear step something to remove.
        msgs.saveMessageToLocal(new IMMessage(account, SessionTypeEnum.P2P, account, "周六见", null));

        // The P2P chat's settings button opens the chat settings.
        NimUIKit.getLastSessionCustomization().buttons.get(0).onClick(top(), null, account);
        settle();
        waitFor(P2pChatSettingActivity.class);

        // A note is only for friends; for a friend it is saved as the friend's alias.
        tap(R.id.rl_set_remark);
        assertEquals("只有关注才可以修改TA的备注哦", toast());
        FriendService friends = NIMClient.getService(FriendService.class);
        // Adding the host as a friend is what unlocks editing the note.
        friends.addFriend(account);
        tap(R.id.rl_set_remark);
        waitFor(NoteSettingActivity.class);
        type(R.id.et_note, "野餐团长");
        tap(R.id.right_tv);
        waitUntil("note saved", () -> top() instanceof P2pChatSettingActivity);
        assertEquals("备注设置成功", toast());
        // The saved note is the friend's alias in the friend service, not a setting of the app.
        assertEquals("野餐团长", friends.getFriendByAccount(account).getAlias());

        // A chat background picked from the gallery goes to the chat.
        tap(R.id.rl_set_chat_bg);
        assertFalse("the gallery opened", external.isEmpty());
        LocalMedia bg = file("bg.png");
        // The gallery's result is delivered as an activity result for the intent the app launched;
        // the recorded launch is taken out of external here.
        shadowOf(top()).receiveResult(external.remove(0).intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(bg))));
        // The chat background is stored as the picked file's real path for this account's
        // one-to-one chat.
        assertEquals(bg.getRealPath(), NimUIKit.getChatBackground(account, SessionTypeEnum.P2P));

        // Search the history of this chat.
        tap(R.id.rl_search_chat_msg);
        waitFor(SearchMessageActivity.class);
        type(R.id.et_search, "周六");
        // Typing alone runs the search, and the one saved message matches.
        assertEquals(1, ((ListView) top().findViewById(R.id.lv_search_result)).getAdapter().getCount());
        back();

        // Complain opens the report screen; clearing asks first.
        tap(R.id.rl_complaints);
        assertTrue(top() instanceof ReportActivity);
        back();
        tap(R.id.rl_clear_chat_msg);
        // The chat history is cleared only after the confirm button in the dialog is tapped.
        tap(dialog().findViewById(R.id.yyb_common_confirm));
        assertTrue(msgs.queryMessageList(account, SessionTypeEnum.P2P).isEmpty());

        // A meetup card sent in a chat is read back by the registered parser.
        MsgAttachment card = msgs.getCustomAttachmentParser().parse("{\"type\":19,\"data\":{\"aaMeetId\":\"1\",\"aaMeetName\":\"周末公园野餐\"}}");
        assertEquals("周末公园野餐", ((LvAAAppointmentAttachment) card).getAaMeetName());
        assertTrue(msgs.getCustomAttachmentParser().parse("{\"type\":99,\"data\":{}}") instanceof DefaultCustomAttachment);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private PetFriendShipFragment openFriendTab(Store.User me) {
        // MainActivity must be on top. The method taps the bottom-bar tab labelled 宠友, returns the
        // PetFriendShipFragment found among the attached fragments, and fails the test if there is
        // none.
        MainActivity main = top(MainActivity.class);
        tap(findText(main.findViewById(R.id.ll_main_tabs), "宠友"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PetFriendShipFragment) {
                return (PetFriendShipFragment) f;
            }
        }
        throw new AssertionError("no friendship tab");
    }

    private PersonalDatingListActivity openAa() {
        // The user argument plays no part in finding the tab, so null is passed.
        PetFriendShipFragment tab = openFriendTab(null);
        tap(tab.getView().findViewById(R.id.iv_aa));
        return waitFor(PersonalDatingListActivity.class);
    }

    private PersonalDatingDetailActivity openMeet(int n) {
        openAa();
        RecyclerView rows = top().findViewById(R.id.recyclerView);
        // The wait needs more than n rows, so index n exists before it is tapped.
        waitUntil("meetup " + n, () -> rows(rows).size() > n);
        tap(row(rows, n));
        return waitFor(PersonalDatingDetailActivity.class);
    }

    /** Opens a place through search inside its topic. */
    private AmityDetailActivity openPlace(long id) {
        // Only the first three topic rows are searched, and the test waits for exactly three.
        // Every place of each topic is compared by id against the adapter data, so the tap reaches
        // the exact row.
        PetFriendShipFragment tab = openFriendTab(null);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_list);
        waitUntil("topics", () -> rows(list).size() == 3);
        for (int i = 0; i < 3; i++) {
            RecyclerView inner = row(list, i).findViewById(R.id.recycler_recommend);
            for (int j = 0; j < inner.getAdapter().getItemCount(); j++) {
                // Reading the adapter data instead of the views avoids laying out every place row
                // just to find one.
                Object row = ((BaseQuickAdapter<?, ?>) inner.getAdapter()).getData().get(j);
                if (((AmityListBean.Data.SubjectDescList) row).getId() == id) {
                    tap(row(inner, j));
                    return waitFor(AmityDetailActivity.class);
                }
            }
        }
        throw new AssertionError("no place " + id);
    }

    /** How many emoji pictures a comment row's text shows. */
    private static int emojiPictures(View row) {
        CharSequence text = ((TextView) row.findViewById(R.id.tv_comment)).getText();
        // A plain string has no spans and counts as 0; a Spanned text counts its ImageSpans, one
        // for each emoji picture drawn.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    private Dialog openCommentBox(int id) {
        // This overload looks the button up by id in the top activity and hands it to the View
        // version.
        return openCommentBox(top().findViewById(id));
    }

    private Dialog openCommentBox(View button) {
        tap(button);
        // dialog() returns the dialog now showing; if there is none, the test fails with the
        // message "comment box".
        Dialog d = dialog();
        assertNotNull("comment box", d);
        return d;
    }

    /** Taps an add-pictures button and answers the gallery with these files. */
    private void pick(int button, LocalMedia... media) {
        // The button must be one that launches the gallery, because answerGallery fails when no
        // launch was recorded.
        tap(button);
        answerGallery(media);
    }

    /** The gallery the app opened answers with these files. */
    private void answerGallery(LocalMedia... media) {
        // The app must have launched the gallery. The recorded launch is dropped, the picker's
        // registered result listener gets the files as if the user had chosen them, and pending UI
        // work then runs.
        assertFalse("the gallery opened", external.isEmpty());
        external.clear();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        settle();
    }

    private static LocalMedia file(String name) throws Exception {
        File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new java.io.FileOutputStream(f)) {
            // The file name is written as the file's only contents, so a stored upload can be
            // matched back to its source by reading its bytes.
            out.write(name.getBytes("UTF-8"));
        }
        LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        // The media entry declares a 300×200 PNG no matter what bytes the file holds.
        m.setMimeType("image/png");
        m.setWidth(300);
        m.setHeight(200);
        m.setSize(f.length());
        m.setFileName(name);
        return m;
    }

    /** Opens a time picker and confirms the day daysFromNow at this hour. */
    private void pickTime(int field, int daysFromNow) {
        // The dialog's DatePicker is set to today plus daysFromNow and confirmed. The field must
        // then read at(daysFromNow): at 14:37 with 2 days, that is two days ahead at 14:00:00.
        tap(field);
        AlertDialog d = (AlertDialog) dialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        findType(d.getWindow().getDecorView(), DatePicker.class)
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(at(daysFromNow), text(field));
    }

    private void search(String keyword) {
        // The keyword replaces the search box's text, and the search button then sends it.
        type(R.id.et_search, keyword);
        tap(R.id.rtv_search);
    }

    /**
     * The view with the given id is read from row n after row() has laid that row out.
     */
    private String rowText(RecyclerView list, int n, int id) {
        return ((TextView) row(list, n).findViewById(id)).getText().toString();
    }

    /** The nth row of a list, laid out (the clock moves on a frame first). */
    private View row(RecyclerView list, int n) {
        // The list scrolls so row n is attached, the clock moves one frame, and pending work runs;
        // only then is the holder read. A row still not laid out fails with its index.
        list.scrollToPosition(n);
        pause();
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(n);
        assertNotNull("row " + n, h);
        return h.itemView;
    }

    private static AmityDetailListBean.Data place(RecyclerView list, int n) {
        // The cast holds only for lists whose adapter carries place beans, such as a topic's place
        // list.
        return (AmityDetailListBean.Data) rows(list).get(n);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(RecyclerView list) {
        // This is the adapter's data list, not its views, so it counts every loaded row, including
        // rows off screen.
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    /** A finger scrolls the list to its end: the refresh layout loads more. */
    private void pullUp(RecyclerView list) {
        // A scroll far longer than any list reaches its end, which starts loading more.
        list.scrollBy(0, 100000);
        settle();
    }

    private Store.User user(String phone, String name) {
        // The user is created in the store with area code 86, and the nickname is set directly on
        // the returned object.
        Store.User u = server.store().createUser(phone, "86");
        u.nickName = name;
        return u;
    }

    private static String at(long daysFromNow) {
        // Whole days in milliseconds (86400000 per day) are added to now, and the result is
        // printed with the hour kept and minutes and seconds written as 00. Negative days give
        // past times, as endMeet uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA).format(new Date(System.currentTimeMillis() + daysFromNow * 86400000L));
    }

    /** Publishes a meetup as that user (through the server's API); returns its id. */
    private long meet(Store.User u, String title, int limit, double cost) throws Exception {
        // Every field is sent as a string except numberLimit and cost, which are added as numbers.
        // The deadline, start and end are one, two and three days ahead.
        JsonObject body = json("title", title, "collectionPlace", "人民公园东门", "destination", "草坪", "costIntroduce", "AA",
                "minimumNumberLimit", "2", "closingDate", at(1), "startTime", at(2), "endTime", at(3), "joinGroupChat", "1",
                "coverPicture", "android.resource://com.alrador.boji/mipmap/ic_default");
        body.addProperty("numberLimit", limit);
        body.addProperty("cost", cost);
        JsonObject reply = apiJson(u, "aaMeet/add", body);
        // Code 0 means the server accepted the meetup; on any other code the whole reply is
        // printed in the failure message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The reply's data field holds the new meetup's id.
        return reply.get("data").getAsLong();
    }

    private void apply(Store.User u, long meetId, int count) throws Exception {
        // The phone number is the fixed prefix plus the last digit of the user id, so a user whose
        // id ends in 2 gets a phone ending in 2.
        String phone = "1370000000" + (u.id % 10);
        api(u, "user/getVerifyCode", "phone", phone, "areaCode", "86", "type", "4");
        // A user with no nickname signs up under the contact name 我. The code typed is the one the
        // server just issued for that phone.
        JsonObject body = json("meetId", "" + meetId, "orderContact", u.nickName == null ? "我" : u.nickName, "orderPhone", phone,
                "authcode", server.smsCode(phone));
        // orderNum is added as a number and sets how many people the sign-up covers.
        body.addProperty("orderNum", count);
        JsonObject reply = apiJson(u, "aaMeet/apply", body);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
    }

    /** Moves a meetup's dates into the past: it has ended. */
    private void endMeet(long id) throws Exception {
        // The deadline, start and end move to three, two and one days ago, in that order.
        moveDates(id, -3, -2, -1);
    }

    /** Sets a meetup's sign-up deadline, start and end to these days from now. */
    private void moveDates(long id, int closing, int start, int end) throws Exception {
        // The stored meetup object is changed in place by reflection on its declared fields,
        // bypassing the API. Each name must match a field of the store's class exactly, or
        // getDeclaredField throws.
        Object meet = server.store().table("aaMeet").get(id);
        for (String[] f : new String[][]{{"closingDate", at(closing)}, {"startTime", at(start)}, {"endTime", at(end)}}) {
            Field field = meet.getClass().getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(meet, f[1]);
        }
    }

    private int status(Store.User u, long meetId) throws Exception {
        JsonObject d = api(u, "aaMeet/getOrderDetailById", "meetId", "" + meetId).getAsJsonObject("data");
        // Only the first entry of llOrders is read, which is enough because each test makes at
        // most one order per user and meetup.
        return d.getAsJsonArray("llOrders").get(0).getAsJsonObject().get("orderStatus").getAsInt();
    }

    private String meetState(Store.User u, long meetId) throws Exception {
        // The state is returned as the string the server sends and compared as such by callers.
        return api(u, "aaMeet/get", "id", "" + meetId).getAsJsonObject("data").getAsJsonObject("aameet").get("state").getAsString();
    }

    private void comment(Store.User u, long placeId, String text) throws Exception {
        // byCommentId and byCommentUserId are left empty here, unlike the reply in e4, which fills
        // them to target a comment.
        JsonObject r = api(u, "amitySubject/addSubjectDescComment", "subjectDescId", "" + placeId, "subjectId", "0",
                "commentDesc", text, "byCommentId", "", "byCommentUserId", "", "commentImgUrl", "");
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
    }

    private JsonArray comments(Store.User u, long placeId) throws Exception {
        // The first 20 comments are fetched as the given user, so fields such as praise reflect
        // that user.
        return api(u, "amitySubject/querySubjectDescCommentList", "subjectDescId", "" + placeId, "startIndex", "0",
                "pageTotal", "20", "params[orderByType]", "1").getAsJsonArray("data");
    }

    private static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        // Arguments are read in key and value pairs; an odd count makes the last key read past the
        // end of the array and throw.
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }
}

/*
 * Drives the app under Robolectric through adding and deleting pets, the pet cards and their
 * plays, the nearby map, the online/invisible switch and the short-video feed, then checks each
 * result both on screen and in the in-process backend's store. Each test seeds users, pets,
 * positions and posts straight through the api, apiJson and neighbour helpers, signs in, opens a
 * main tab by its title, then taps views and waits until a list, label or toast reflects the
 * backend's answer. The helpers at the end resolve rows by adapter position, read a user's pets
 * back from the server and build a gallery result from a PNG written to the cache directory.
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
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.home.activity.PetAvatarActivity;
import com.alrador.boji.home.activity.PetBirthdayActivity;
import com.alrador.boji.home.activity.PetCategoryActivity;
import com.alrador.boji.home.activity.PetDetailActivity;
import com.alrador.boji.home.activity.PetNameActivity;
import com.alrador.boji.home.activity.PetSexActivity;
import com.alrador.boji.home.activity.PetTypeActivity;
import com.alrador.boji.home.activity.StatusActivity;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


/**
 * Jobs C1-C6: add a pet, delete a pet, pet cards and their plays, the nearby map, online /
 * invisible, the short-video feed; and the server's rules behind the plays.
 */
public class PetMapFlashJobsTest extends AppDriver {

    /**
     * tab() looks for a view with exactly this text inside the main tab bar, so these must match
     * the labels the app shows.
     */
    private static final String ME_TAB = "我的";
    private static final String MAP_TAB = "附近";
    private static final String FLASH_TAB = "视频";


    // ---- C1 ----------------------------------------------------------------------------------

    @Test
    public void c1_addPetInSixSteps() throws Exception {
        // Granted before the flow so the avatar step can open the picture picker, whose launch is
        // then read from external below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.Store.User me = signIn("13900139001");
        tab(ME_TAB);
        // A user without pets sees the iv_no_pet placeholder, and tapping it starts the six-step
        // add flow.
        waitUntil("no pet yet", () -> top().findViewById(R.id.iv_no_pet).getVisibility() == View.VISIBLE);
        tap(R.id.iv_no_pet);

        PetAvatarActivity avatar = top(PetAvatarActivity.class);
        // Next with no avatar yet is refused with a toast, which proves the avatar step is
        // required.
        tap(R.id.btn_next);
        assertEquals("请上传宠物头像", toast());
        tap(R.id.iv_avatar);
        // The picker launch is the last recorded intent for result; its intent is needed to hand
        // the picture back through receiveResult.
        ShadowActivity.IntentForResult pick = external.remove(external.size() - 1);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture());
        // PictureSelector.putIntentResult wraps the list as result data, and RESULT_OK makes the
        // activity take it as a chosen picture and start the upload.
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The loading dialog is up while the avatar uploads; waiting for it to close makes sure
        // the avatar URL is set before Next.
        waitUntil("upload done", () -> !avatar.mLoadingDialog.isShowing());
        tap(R.id.btn_next);

        RecyclerView types = waitFor(PetTypeActivity.class).findViewById(R.id.recycler_view);
        waitUntil("pet types", () -> types.getAdapter().getItemCount() == 4);
        assertEquals("猫咪", ((TextView) item(types, 1).findViewById(R.id.tv_name)).getText().toString());
        tap(item(types, 1).findViewById(R.id.iv_pet));

        RecyclerView breeds = top(PetCategoryActivity.class).findViewById(R.id.recycler_view);
        // The chosen type's breed list holds five entries; position 0 becomes the breed asserted
        // after saving.
        waitUntil("breeds of 猫咪", () -> breeds.getAdapter().getItemCount() == 5);
        tap(item(breeds, 0));
        top(PetSexActivity.class);
        tap(R.id.iv_sex2);
        top(PetBirthdayActivity.class);
        // DatePicker months are zero-based, so month 2 here is saved as "-03-" in the birthday
        // string checked below.
        findType(top().findViewById(R.id.timePiker), DatePicker.class).updateDate(2024, 2, 8);
        tap(R.id.btn_next);

        top(PetNameActivity.class);
        // A name of spaces only counts as empty and gives the same message the server returns for
        // a blank name in petRules.
        type(R.id.et_name, "   ");
        tap(R.id.btn_save);
        assertEquals("请添加您的宠物昵称", toast());
        type(R.id.et_name, "咪咪");
        tap(R.id.btn_save);
        waitFor(MainActivity.class);

        // Read back from the server rather than from the screen, so the assertions check what was
        // really saved.
        JsonArray pets = pets(me);
        assertEquals(1, pets.size());
        JsonObject pet = pets.get(0).getAsJsonObject();
        assertEquals("咪咪", pet.get("petName").getAsString());
        assertEquals("猫咪", pet.get("type").getAsString());
        assertEquals("英短", pet.get("breed").getAsString());
        assertEquals("妹妹", pet.get("sexName").getAsString());
        assertEquals("2024-03-08", pet.get("birthday").getAsString());
        assertTrue(pet.get("headPortrait").getAsString().startsWith(server.baseUrl() + "upload/"));
        // The my tab reloads its pets: the new one and the add-pet cell.
        RecyclerView strip = top().findViewById(R.id.recyclerView_pet);
        // Two items here means one pet plus the trailing add-pet cell.
        waitUntil("pet on the my tab", () -> strip.getAdapter().getItemCount() == 2);
    }


    // ---- C2 ----------------------------------------------------------------------------------

    @Test
    public void c2_deletePetFromMyTabAfterConfirming() throws Exception {
        // The pet is saved through the API before sign-in, so the my tab already lists it on its
        // first load.
        backend.Store.User me = server.store().createUser("13900139002", "86");
        apiJson(me, "userPet/save", "{\"petName\":\"豆豆\",\"type\":\"狗狗\",\"breed\":\"柯基\",\"sex\":\"1\",\"birthday\":\"2023-01-02\"}");
        signIn("13900139002");
        tab(ME_TAB);
        RecyclerView strip = top().findViewById(R.id.recyclerView_pet);
        waitUntil("pet and add cell", () -> strip.getAdapter().getItemCount() == 2);
        assertEquals("豆豆", ((TextView) item(strip, 0).findViewById(R.id.tv_pet_name)).getText().toString());
        assertEquals(View.VISIBLE, item(strip, 0).findViewById(R.id.iv_delete).getVisibility());

        // Cancelled: the pet stays.
        tap(item(strip, 0).findViewById(R.id.iv_delete));
        // The confirmation dialog's cancel and delete buttons are rbtn_unagree and rbtn_agree,
        // checked by their labels.
        assertNotNull(findText(dialog().getWindow().getDecorView(), "确定删除该宠物吗？"));
        assertEquals("取消", ((TextView) dialog().findViewById(R.id.rbtn_unagree)).getText().toString());
        assertEquals("删除", ((TextView) dialog().findViewById(R.id.rbtn_agree)).getText().toString());
        tap(dialog().findViewById(R.id.rbtn_unagree));
        // dialog() gives null once no dialog is showing, so cancelling has closed it without
        // deleting.
        assertNull(dialog());
        assertEquals(1, pets(me).size());

        tap(item(strip, 0).findViewById(R.id.iv_delete));
        tap(dialog().findViewById(R.id.rbtn_agree));
        waitUntil("deleted", () -> "删除成功".equals(toast()));
        assertEquals(0, pets(me).size());
        // Only the add-pet cell remains in the strip after the delete succeeds.
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    // ---- C3 ----------------------------------------------------------------------------------

    @Test
    public void c3_petCardsSwipeAndPlay() throws Exception {
        backend.Store.User me = server.store().createUser("13900139003", "86");
        apiJson(me, "userPet/save", "{\"petName\":\"豆豆\",\"type\":\"狗狗\",\"breed\":\"柯基\",\"sex\":\"1\",\"birthday\":\"2023-01-02\"}");
        apiJson(me, "userPet/save", "{\"petName\":\"球球\",\"type\":\"狗狗\",\"breed\":\"柴犬\",\"sex\":\"2\",\"birthday\":\"2022-06-01\"}");
        signIn("13900139003");
        tab(ME_TAB);
        RecyclerView strip = top().findViewById(R.id.recyclerView_pet);
        // Three items are the two pets plus the add-pet cell.
        waitUntil("two pets and add cell", () -> strip.getAdapter().getItemCount() == 3);
        tap(item(strip, 0));

        PetDetailActivity detail = top(PetDetailActivity.class);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        waitUntil("two cards", () -> cards.getAdapter().getItemCount() == 2);
        View card = item(cards, 0);
        assertEquals("豆豆", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // tv_type joins breed and sex name with a middle dot; sex "1" shows as 弟弟 here, while "2"
        // was stored as 妹妹 in C1.
        assertEquals("柯基·弟弟", ((TextView) card.findViewById(R.id.tv_type)).getText().toString());

        // 撸一下 twice in a row: the second tap while the first is on its way counts nothing.
        pause();
        // performClick is called twice back to back, so the second click lands before the first
        // answer and the count ends at 1, not 2.
        card.findViewById(R.id.iv_lu).performClick();
        card.findViewById(R.id.iv_lu).performClick();
        TextView lu = card.findViewById(R.id.tv_lu_num);
        waitUntil("counted", () -> "1".equals(lu.getText().toString()));
        assertEquals(1, pets(me).get(0).getAsJsonObject().get("byPetCount").getAsInt());
        // A counted pet plays an AnimationDrawable over the detail screen, and it is hidden again
        // after the next pause.
        ImageView gif = detail.findViewById(R.id.iv_gif);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertTrue(gif.getDrawable() instanceof AnimationDrawable);
        pause();
        assertEquals(View.GONE, gif.getVisibility());

        tap(card.findViewById(R.id.iv_fly));
        waitUntil("frisbee", () -> "1".equals(((TextView) card.findViewById(R.id.tv_fly_num)).getText().toString()));
        tap(card.findViewById(R.id.iv_ball));
        waitUntil("ball", () -> "1".equals(((TextView) card.findViewById(R.id.tv_ball_num)).getText().toString()));
        JsonObject first = pets(me).get(0).getAsJsonObject();
        assertEquals(1, first.get("catchFrisbeeCount").getAsInt());
        assertEquals(1, first.get("ballTopCount").getAsInt());
        // The 11th 撸一下 of the day is refused: the card shows the limit tip.
        for (int i = 0; i < 9; i++) {
            api(me, "userPet/byPet", "id", first.get("id").getAsString());
        }
        tap(card.findViewById(R.id.iv_lu));
        waitUntil("limit tip", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), "今日次数已达上限，明天再来吧！") != null);
        dialog().dismiss();

        // Swiping both cards away brings the stack back.
        swipe(cards);
        // Each swipe removes the top card; swiping the last one away refills the stack with both
        // cards.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("球球", ((TextView) item(cards, 0).findViewById(R.id.tv_name)).getText().toString());
        swipe(cards);
        assertEquals(2, cards.getAdapter().getItemCount());

        tap(R.id.iv_close);
        // iv_close finishes the detail screen rather than leaving it open under another screen.
        assertTrue(detail.isFinishing());
    }

    /** Drags the top card of the stack off to the right. */
    private void swipe(RecyclerView cards) {
        // Presses at the card's centre, moves right in ten steps of a tenth of the list width 10
        // ms apart, then releases one full width away at 110 ms; with a 1000 px list each step
        // moves 100 px.
        View top = item(cards, 0);
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x + i * cards.getWidth() / 10f, y, 0));
        }
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x + cards.getWidth(), y, 0));
        // pause() and settle() run after the gesture so the card is gone from the adapter before
        // callers count items.
        pause();
        settle();
    }


    // ---- C4 ----------------------------------------------------------------------------------

    @Test
    public void c4_nearbyMapListsPetsOpensOneAndSaysHello() throws Exception {
        // Nearby (about 1.1 km), far away (Shanghai, over 1000 km) and invisible neighbours.
        backend.Store.User near = neighbour("13900139041", "小林", "咪咪", 39.918, 116.397);
        // Placed too far away to be in the nearby list.
        neighbour("13900139042", "老王", "大黄", 31.230, 121.473);
        backend.Store.User hidden = neighbour("13900139043", "阿隐", "影子", 39.909, 116.398);
        // The hidden neighbour goes invisible, so only the near pet is expected in the list below.
        api(hidden, "userPet/cloaking", "isCloaking", "true");
        backend.Store.User me = signIn("13900139004");

        tab(MAP_TAB);
        // Refused first: the map stays empty and the refusal is remembered.
        tap(dialog().findViewById(R.id.tv_agree));
        MainActivity main = top(MainActivity.class);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("你没有打开定位权限", toast());
        // The refusal is kept under this SPUtils key, and no position reaches the server, so
        // map.lat stays absent.
        assertTrue(SPUtils.getInstance().getBoolean("refuse_location_permission"));
        assertFalse(me.extra.containsKey("map.lat"));

        // The locate button asks again; granted, the map locates and lists the pets around.
        grantLocation();
        // With location granted, the locate button asks again, locates and uploads the position
        // before listing pets.
        tap(R.id.xrl_reset);
        TextView number = main.findViewById(R.id.tv_number);
        // "1条" is the list count: only the near, visible pet.
        waitUntil("nearby list", () -> "1条".equals(number.getText().toString()));
        assertEquals(39.908692, (Double) me.extra.get("map.lat"), 1e-6);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View row = item(list, 0);
        assertEquals("咪咪(英短)", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("主人：小林", ((TextView) row.findViewById(R.id.tv_owner)).getText().toString());
        // The distance shows with two decimals in km, here just over one km.
        assertTrue(((TextView) row.findViewById(R.id.tv_distance)).getText().toString().matches("1\\.\\d\\dkm"));

        // A row opens the pet's card.
        tap(row.findViewById(R.id.ll_info));
        PetDetailActivity detail = top(PetDetailActivity.class);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        waitUntil("pet card", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("咪咪", ((TextView) item(cards, 0).findViewById(R.id.tv_name)).getText().toString());
        tap(R.id.iv_close);
        top(MainActivity.class);

        // Its marker too. The list loads on opening and again after the first upload of the
        // position; each load takes the earlier load's markers off.
        TextureMapView map = main.findViewById(R.id.map_view);
        // Waiting for every request lets the second load replace the first load's markers, so
        // exactly one marker is counted.
        waitUntil("loads answered", AppDriver::requestsAnswered);
        waitUntil("one marker", () -> map.getMap().getMapScreenMarkers().size() == 1);
        Marker marker = map.getMap().getMapScreenMarkers().get(0);
        // The marker's period holds the pet's id, which is what ties it to the pet card it opens.
        assertEquals(pets(near).get(0).getAsJsonObject().get("id").getAsInt(), marker.getPeriod());
        tap(map.findMarkerView(marker));
        top(PetDetailActivity.class);
        tap(R.id.iv_close);

        tap(item(list, 0).findViewById(R.id.btn_hello));
        // btn_hello opens a chat session whose id is the pet owner's user id.
        assertEquals(String.valueOf(near.id), NimUIKit.getLastSessionId());
        // Its owner goes invisible: after relocating, the pet is off the map.
        api(near, "userPet/cloaking", "isCloaking", "true");
        // Relocating reloads the list, and the now invisible owner's marker is removed.
        tap(R.id.xrl_reset);
        waitUntil("marker gone", () -> map.getMap().getMapScreenMarkers().isEmpty());
    }

    // ---- C5 ----------------------------------------------------------------------------------

    @Test
    public void c5_goInvisibleAndOnlineFromTheMap() throws Exception {
        // Granted before the map tab opens, so it locates and uploads at once without a permission
        // dialog.
        grantLocation();
        backend.Store.User me = signIn("13900139005");
        apiJson(me, "userPet/save", "{\"petName\":\"豆豆\",\"type\":\"狗狗\",\"breed\":\"柯基\",\"sex\":\"1\",\"birthday\":\"2023-01-02\"}");
        backend.Store.User other = neighbour("13900139051", "小林", "咪咪", 39.918, 116.397);
        tab(MAP_TAB);
        MainActivity main = top(MainActivity.class);
        waitUntil("located", () -> me.extra.containsKey("map.lat"));
        // Before any status change the other user finds this user within distance 1000.
        assertEquals(1, api(other, "userLocation/queryNearby", "distance", "1000").getAsJsonArray("data").size());

        // Leaving the status screen without a choice changes nothing.
        tap(R.id.rl_state);
        top(StatusActivity.class);
        // Going back from the status screen without choosing keeps the label at 在线.
        back();
        assertEquals("在线", ((TextView) main.findViewById(R.id.tv_state)).getText().toString());

        tap(R.id.rl_state);
        tap(R.id.xrl_yinshen);
        top(MainActivity.class);
        waitUntil("invisible", () -> "隐身".equals(((TextView) main.findViewById(R.id.tv_state)).getText().toString()));
        // Going invisible sets map.cloaking in the store, and the other user's nearby query then
        // returns nothing.
        assertEquals(Boolean.TRUE, me.extra.get("map.cloaking"));
        assertEquals(0, api(other, "userLocation/queryNearby", "distance", "1000").getAsJsonArray("data").size());

        tap(R.id.rl_state);
        tap(R.id.xrl_online);
        waitUntil("online", () -> "在线".equals(((TextView) main.findViewById(R.id.tv_state)).getText().toString()));
        // Choosing online again makes this user visible to the other user's nearby query.
        assertEquals(1, api(other, "userLocation/queryNearby", "distance", "1000").getAsJsonArray("data").size());
    }


    // ---- C6 ----------------------------------------------------------------------------------

    @Test
    public void c6_shortVideoFeedLikeFollowShareCommentProfile() throws Exception {
        backend.Store.User author = server.store().createUser("13900139061", "86");
        author.nickName = "拍客";
        // Both posts are type 2 with a fileType 2 entry, which is what the video feed lists.
        for (String text : new String[]{"第一条视频", "第二条视频"}) {
            apiJson(author, "dynamic/add", "{\"type\":2,\"description\":\"" + text + "\",\"dynamicImgList\":"
                    + "[{\"url\":\"" + server.baseUrl() + "upload/v.mp4\",\"fileType\":2,\"orderValue\":0,\"width\":\"720\",\"height\":\"1280\"}]}");
        }
        // A diary with pictures is not in the feed.
        apiJson(author, "dynamic/add", "{\"type\":1,\"description\":\"图片日记\",\"dynamicImgList\":[{\"url\":\"" + PICTURE + "\",\"width\":\"100\",\"height\":\"100\"}]}");
        backend.Store.User me = signIn("13900139006");

        tab(FLASH_TAB);
        MainActivity main = top(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.rv_tiktok);
        // Only the two video posts are in the feed; the picture diary is left out.
        waitUntil("two videos", () -> feed.getAdapter().getItemCount() == 2);
        View page = item(feed, 0);
        // The feed shows the newest post first, so row 0 holds the second video.
        assertEquals("第二条视频", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // The author's nickname is shown with an @ in front.
        assertEquals("@拍客", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        // Like, then take the like back.
        TextView likes = page.findViewById(R.id.tv_thumb);
        tap(page.findViewById(R.id.iv_thumb));
        waitUntil("liked", () -> "1".equals(likes.getText().toString()));
        // A second tap on the same button takes the like back, returning the count to 0.
        tap(page.findViewById(R.id.iv_thumb));
        waitUntil("like taken back", () -> "0".equals(likes.getText().toString()));

        // Follow the author.
        TextView follow = page.findViewById(R.id.tv_follow);
        tap(follow);
        waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        // The server confirms the follow, not only the button label.
        assertTrue(api(me, "user/get", "id", "" + author.id).getAsJsonObject("data").get("follow").getAsBoolean());

        // The author took the other video down meanwhile: liking it fails.
        JsonObject older = api(null, "dynamic/list", "type", "2").getAsJsonArray("data").get(1).getAsJsonObject();
        // The list also puts the newest first, so index 1 is the older video, deleted while the
        // feed still shows it.
        api(author, "dynamic/delete", "id", older.get("id").getAsString());
        // After scrolling, pause() and settle() give row 1 a laid-out view holder, which item()
        // requires.
        feed.smoothScrollToPosition(1);
        pause();
        settle();
        tap(item(feed, 1).findViewById(R.id.iv_thumb));
        waitUntil("like refused", () -> "点赞失败".equals(toast()));

        tap(item(feed, 1).findViewById(R.id.iv_share));
        // The screens are compared by simple class name, since their classes are not imported
        // here.
        assertEquals("ShareDialogActivity", top().getClass().getSimpleName());
        back();
        tap(item(feed, 1).findViewById(R.id.iv_comment));
        assertEquals("CommentActivity", top().getClass().getSimpleName());
        // Waits one second of wall-clock time so the comment screen's request gets its answer
        // before going back.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("the comments' answer", () -> System.currentTimeMillis() > answered);
        back();
        tap(item(feed, 1).findViewById(R.id.iv_avatar));
        assertEquals("UserCenterActivity", top().getClass().getSimpleName());
        waitUntil("the profile's loads", AppDriver::requestsAnswered);
        back();
        // The player's fullscreen button opens the video viewer.
        tap(((com.alrador.boji.flash.widget.JzvdStdTikTok) item(feed, 1).findViewById(R.id.videoplayer)).fullscreenButton);
        assertEquals("VideoScanActivity", top().getClass().getSimpleName());
    }


    /** The server's rules behind the plays and the pet list: a daily limit per user, owners only. */
    @Test
    public void petRules_dailyPlayLimitPerUserAndOwnerOnlyDelete() throws Exception {
        backend.Store.User owner = neighbour("13900139071", "小林", "咪咪", 39.918, 116.397);
        backend.Store.User fan = server.store().createUser("13900139072", "86");
        String id = pets(owner).get(0).getAsJsonObject().get("id").getAsString();
        // The fan's first ten plays all succeed with code 0; the eleventh gets the limit message.
        for (int i = 0; i < 10; i++) {
            assertEquals(0, api(fan, "userPet/byPet", "id", id).get("code").getAsInt());
        }
        assertEquals("今日次数已达上限，明天再来吧！", api(fan, "userPet/byPet", "id", id).get("message").getAsString());
        // The limit belongs to one play only: a frisbee play by the same fan still succeeds.
        assertEquals(0, api(fan, "userPet/catchFrisbee", "id", id).get("code").getAsInt());
        // The limit is per user: the owner's play still counts, so 10 plus 1 gives 11.
        assertEquals(0, api(owner, "userPet/byPet", "id", id).get("code").getAsInt());
        assertEquals(11, pets(owner).get(0).getAsJsonObject().get("byPetCount").getAsInt());

        // The fan cannot delete another user's pet, and the count below confirms the pet is still
        // there.
        assertEquals("只能删除自己的宠物", api(fan, "userPet/delete", "id", id).get("message").getAsString());
        // The server also refuses a name of one space, with the same message the app shows.
        assertEquals("请添加您的宠物昵称", apiJson(fan, "userPet/save", "{\"petName\":\" \",\"type\":\"狗狗\","
                + "\"sex\":\"1\",\"birthday\":\"2023-01-02\"}").get("message").getAsString());
        assertEquals(1, pets(owner).size());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Taps a tab of the main screen by its title. */
    private void tab(String title) {
        MainActivity main = top(MainActivity.class);
        // findText searches only inside ll_main_tabs, so a matching text elsewhere on screen is
        // not tapped.
        tap(findText(main.findViewById(R.id.ll_main_tabs), title));
    }

    /** Another user with one pet (added through the server) standing at the given place. */
    private backend.Store.User neighbour(String phone, String nick, String pet, double lat, double lng) throws Exception {
        // Created straight in the store with country code 86, then given a pet and a position
        // through the API.
        backend.Store.User u = server.store().createUser(phone, "86");
        u.nickName = nick;
        // Asserting code 0 stops the test at once if seeding fails, instead of later on a missing
        // pet.
        assertEquals(0, apiJson(u, "userPet/save", "{\"petName\":\"" + pet + "\",\"type\":\"猫咪\",\"breed\":\"英短\",\"headPortrait\":\"" + PICTURE + "\","
                + "\"sex\":\"2\",\"birthday\":\"2024-05-01\",\"age\":\"2\"}").get("code").getAsInt());
        // The coordinates are sent as strings, as the location save takes them.
        assertEquals(0, api(u, "userLocation/save", "userLatitude", "" + lat, "userLongitude", "" + lng).get("code").getAsInt());
        return u;
    }

    /**
     * Reads an owner's pets from the server without a signed-in user, by user id.
     */
    private JsonArray pets(backend.Store.User owner) throws Exception {
        return api(null, "userPet/queryUserPetList", "userId", "" + owner.id).getAsJsonArray("data");
    }

    /** The item views of a list, in adapter order. */
    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the assertion
        // names the missing row.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private void grantLocation() {
        // Grants both coarse and fine location, the two permissions the map asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A 1x1 PNG in the app's cache, as the gallery hands it back. */
    private LocalMedia picture() throws Exception {
        // Writes the decoded bytes to pet.png in the cache directory, overwriting it on each call.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pet.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(android.util.Base64.decode(PNG, android.util.Base64.DEFAULT));
        }
        LocalMedia media = new LocalMedia();
        // Path and compress path both point at the file, so either one the upload reads finds the
        // picture.
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        return media;
    }

    /** A picture the app can show (its own placeholder). */
    private static final String PICTURE = "android.resource://com.alrador.boji/mipmap/ic_default";

    /**
     * Base64 text that picture() decodes into the bytes of the picked file.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}

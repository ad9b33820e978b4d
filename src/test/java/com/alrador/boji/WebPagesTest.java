/*
 * Checks WebActivity's pages under Robolectric, starting from launch and the privacy dialog. The
 * privacy dialog's links and the login screen's policy links must load fixed agreement URLs. The
 * page object registered as the JavaScript interface android must open the share dialog, save an
 * image after confirmation and go home. Results are read from the WebView's Robolectric shadow,
 * the activity on top and the files in HttpConstants.SAVE_REAL_PATH.
 */
package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrador.boji.activity.LoginActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.common.AndroidInterface;
import com.yyb.yyblib.constant.HttpConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Jobs A8 (policy pages) and A10 (web pages calling the app through the JavaScript bridge).
 */
public class WebPagesTest extends AppDriver {

    private String loadedUrl() {
        // The last URL that the WebView of the WebActivity on top was asked to load, as recorded
        // by Robolectric's shadow.
        return shadowOf(findType(top(WebActivity.class).getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void a8_policyPagesFromThePrivacyDialogAndTheLoginScreen() {
        launch();
        Dialog d = dialog();
        TextView content = d.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The dialog text carries two links; the first opens the user agreement.
        assertEquals(2, links.length);
        links[0].onClick(content);
        settle();
        assertEquals("http://www.petapp.example/agreement/agreement", loadedUrl());
        back();
        // After agreeing, the app goes on to the login screen, which has the two policy links.
        agreePrivacy();

        tap(R.id.policy_tv);
        assertEquals("http://www.petapp.example/agreement/privacy", loadedUrl());
        back();
        tap(R.id.protocol_tv);
        assertEquals("http://www.petapp.example/agreement/agreement", loadedUrl());
    }

    @Test
    public void a10_pageCallsGoShareSaveImageAndGoHome() {
        // The storage permissions are granted and external storage is mounted, so saveImage can
        // write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        agreePrivacy();
        tap(R.id.policy_tv);
        WebActivity web = top(WebActivity.class);
        WebView webView = findType(web.getWindow().getDecorView(), WebView.class);
        // The bridge object is the one the WebView registered under the name android.
        AndroidInterface page = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
        assertNotNull(page);

        pause();
        page.goShare("3", "77");
        settle();
        ShareDialogActivity share = top(ShareDialogActivity.class);
        // goShare hands its two arguments to ShareDialogActivity as the extras type and tradeId.
        assertEquals("3", share.getIntent().getStringExtra("type"));
        assertEquals("77", share.getIntent().getStringExtra("tradeId"));
        tap(R.id.clear_text);
        top(WebActivity.class);

        // Files before the save, so the count can grow by exactly one; a missing folder counts as
        // none.
        File[] before = new File(HttpConstants.SAVE_REAL_PATH).listFiles();
        // The constant is re-encoded with Base64.DEFAULT before it goes to saveImage.
        page.saveImage(Base64.encodeToString(Base64.decode(PNG, Base64.DEFAULT), Base64.DEFAULT));
        settle();
        Dialog confirm = dialog();
        assertNotNull("save confirmation", confirm);
        tap(findText(confirm.getWindow().getDecorView(), "确定"));
        File[] saved = new File(HttpConstants.SAVE_REAL_PATH).listFiles();
        assertNotNull(saved);
        // Confirming with 确定 writes exactly one new file, and its name ends in .png.
        assertEquals((before == null ? 0 : before.length) + 1, saved.length);
        assertTrue(java.util.Arrays.stream(saved).anyMatch(f -> f.getName().endsWith(".png")));

        pause();
        // goHome("1") opens LoginActivity, and goHome("0") only finishes the web page.
        page.goHome("1");
        settle();
        top(LoginActivity.class);
        page.goHome("0");
        settle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void a10_sharePageHasAShareButton() {
        launch();
        agreePrivacy();
        pause();
        // The third argument, true, makes the page show the share icon, and "38" is the type
        // passed on to the share dialog.
        WebActivity.startAction(top(), "http://www.pets.example/page/petfoster", true, "38", "");
        settle();
        View share = top(WebActivity.class).findViewById(R.id.iv_web_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        assertEquals("38", top(ShareDialogActivity.class).getIntent().getStringExtra("type"));
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}

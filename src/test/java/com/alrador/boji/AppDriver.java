package com.alrador.boji;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrador.boji.activity.PhoneNumberActivity;
import com.alrador.boji.activity.SplashActivity;
import com.alrador.boji.activity.VerifyCodeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yyb.yyblib.constant.HttpConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the app as a user does: the backend stand-in on a free port with the app pointed at it,
 * SplashActivity opened as the launcher, and every screen the app starts opened in turn (results of
 * screens started for a result go back to the screen that asked). Taps go through the real views,
 * with the clock moved on between them as a person's taps are.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected BackendServer server;

    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    /** Screens of other apps and libraries (the gallery...) that the app asked for; a test answers them. */
    protected final List<ShadowActivity.IntentForResult> external = new ArrayList<>();

    /**
     * Singletons of the app and its stand-ins (and the context they keep) that a real start of the
     * process would create anew (Robolectric keeps one class loader for all tests).
     */
    private static final String[] SINGLETONS = {
            "com.yyb.yyblib.util.ActivityManagerUtil", "com.yyb.yyblib.remote.OKHttpRequest",
            "com.alrador.boji.common.HttpManager", "com.umeng.message.PushAgent", "com.umeng.socialize.UMShareAPI",
            "com.netease.nimlib.sdk.NIMClient", "com.netease.nim.uikit.api.NimUIKit", "com.blankj.utilcode.util.SPUtils",
            "org.greenrobot.eventbus.EventBus",
    };

    @Before
    public void startServer() throws Exception {
        freshProcess();
        server = BackendServer.start(0);
        HttpConstants.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        finishRequests();
        server.stop();
    }

    /**
     * Lets the requests still on their way answer within this test: their answers go to the main
     * thread, where a later test's screens would get them otherwise.
     */
    private void finishRequests() throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!requestsAnswered() && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the app has no request on its way (their answers are then posted to the main thread). */
    protected static boolean requestsAnswered() {
        try {
            java.lang.reflect.Field instance = com.yyb.yyblib.remote.OKHttpRequest.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            Object request = instance.get(null);
            if (request == null) {
                return true;
            }
            java.lang.reflect.Field client = com.yyb.yyblib.remote.OKHttpRequest.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(request)).dispatcher();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void freshProcess() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (java.util.Map.class.isAssignableFrom(f.getType())) {
                    ((java.util.Map<?, ?>) f.get(null)).clear();
                } else if (!java.lang.reflect.Modifier.isFinal(f.getModifiers())
                        && (f.getType() == c || f.getType() == android.content.Context.class)) {
                    f.set(null, null);
                }
            }
        }
        // The tap guard remembers the last tap; the clock starts again with each test.
        for (java.lang.reflect.Field f : com.yyb.yyblib.util.ClickUtils.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == long.class
                    && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.setLong(null, Long.MIN_VALUE / 2);
            }
        }
        // So does the gallery library's.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Opens the launcher activity and follows whatever it opens. */
    protected Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        open(intent, -1, null);
        settle();
        return top();
    }

    /** The screen on top: the last one opened that is not finishing. */
    protected Activity top() {
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        if (!cls.isInstance(a)) {
            fail("expected " + cls.getSimpleName() + " on top, was " + (a == null ? "nothing" : a.getClass().getSimpleName()));
        }
        return (T) a;
    }

    /** Runs what is due on the main thread, opens started screens, closes finished ones. */
    protected void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity caller = top();
            ShadowActivity.IntentForResult next;
            while ((next = nextStarted(caller)) != null) {
                if (next.intent.getComponent() == null
                        || !next.intent.getComponent().getClassName().startsWith("com.alrador.boji.")) {
                    external.add(next);
                    continue;
                }
                open(next.intent, next.requestCode, caller);
                caller = top();
                changed = true;
            }
            for (int i = 0; i < open.size(); i++) {
                ActivityController<? extends Activity> c = open.get(i);
                Activity a = c.get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    Activity asked = callers.get(i);
                    if (requestCodes.get(i) >= 0 && asked != null && !asked.isDestroyed()) {
                        ShadowActivity sa = shadowOf(a);
                        shadowOf(asked).receiveResult(c.getIntent(), sa.getResultCode(), sa.getResultIntent());
                    }
                    c.pause().stop().destroy();
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private ShadowActivity.IntentForResult nextStarted(Activity any) {
        if (any == null && !open.isEmpty()) {
            any = open.get(0).get();
        }
        return any == null ? null : shadowOf(any).getNextStartedActivityForResult();
    }

    private void open(Intent intent, int requestCode, Activity caller) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            open.add(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.add(requestCode);
            callers.add(caller);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (real time, for the network threads) until the condition holds, settling meanwhile. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for: " + what + " (top: " + (top() == null ? "none" : top().getClass().getSimpleName())
                        + ", toast: " + toast() + ")");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T waitFor(Class<T> cls) {
        waitUntil(cls.getSimpleName() + " on top", () -> cls.isInstance(top()));
        return top(cls);
    }

    /** Moves the clock on as between two taps of a person. */
    protected void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected void tap(View view) {
        assertNotNull("nothing to tap", view);
        pause();
        view.performClick();
        settle();
    }

    protected void tap(int id) {
        tap(top().findViewById(id));
    }

    protected void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
        settle();
    }

    protected String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Goes back once the screen's loads have answered, as a person does who reads the screen first. */
    protected void back() {
        waitUntil("the screen's loads", AppDriver::requestsAnswered);
        top().onBackPressed();
        settle();
    }

    /** The dialog showing now, or null. */
    protected Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Text of the latest toast (also of the app's styled toasts, which carry their own view). */
    protected String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(t.getView(), texts);
        return String.join(" ", texts);
    }

    /** Every visible text of a view tree, in order. */
    protected static void collectTexts(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** First view of the tree whose text is the given one. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** First view of the tree of the given type. */
    protected static <T extends View> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findType(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Agrees in the first-run privacy dialog of the login screen. */
    protected void agreePrivacy() {
        Dialog d = dialog();
        assertNotNull("privacy dialog", d);
        tap(d.findViewById(R.id.tv_agree));
    }

    /**
     * Signs in as an existing user with this phone number (made on the server if new) through the
     * login screens, from the app's start to the main screen; returns the server's user.
     */
    protected backend.Store.User signIn(String phone) {
        backend.Store.User user = server.store().userByPhone(phone);
        if (user == null) {
            user = server.store().createUser(phone, "86");
        }
        launch();
        if (dialog() != null) {
            agreePrivacy();
        }
        Activity main = phoneLogin(phone);
        assertTrue("main screen after login, not " + main, main instanceof com.alrador.boji.activity.MainActivity);
        return user;
    }

    /** Logs in by phone from the login screen up to the code check; returns what opens after it. */
    protected Activity phoneLogin(String phone) {
        tickConsent(R.id.rl_phone_login);
        tap(R.id.rl_phone_login);
        top(PhoneNumberActivity.class);
        type(R.id.phone_number_et, phone);
        tap(R.id.btn_get_code);
        return enterCode(phone);
    }

    /** On the code screen: waits for the SMS, types it and continues. */
    protected Activity enterCode(String phone) {
        top(VerifyCodeActivity.class);
        waitUntil("SMS code for " + phone, () -> server.smsCode(phone) != null);
        typeCode(server.smsCode(phone));
        tap(R.id.btn_continue);
        waitUntil("leaving the code screen", () -> !(top() instanceof VerifyCodeActivity));
        return top();
    }

    protected void typeCode(String code) {
        findType(top().findViewById(R.id.code_view), EditText.class).setText(code);
        settle();
    }

    /** With the agreement box unticked a tap asks for consent; agreeing ticks it. */
    protected void tickConsent(int button) {
        tap(button);
        Dialog d = dialog();
        assertNotNull("consent dialog", d);
        tap(d.findViewById(R.id.rbtn_agree));
        assertNull(dialog());
    }

    /** A form POST to the backend as that user (with no token when null): key, value, key, value... */
    protected JsonObject api(backend.Store.User as, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return api(as, path, body.build());
    }

    /** A POST of one JSON value (a JsonObject or its text) to the backend as that user. */
    protected JsonObject apiJson(backend.Store.User as, String path, Object json) {
        return api(as, path, RequestBody.create(MediaType.parse("application/json"), json.toString()));
    }

    /** A POST of the body to the backend as that user (with no token when null); its answer. */
    protected JsonObject api(backend.Store.User as, String path, RequestBody body) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).post(body);
        if (as != null) {
            b.header("token", server.store().issueToken(as));
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

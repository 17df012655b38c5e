package com.zenrerex.guanjiapo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.fund.FundInfoActivity;
import com.zenrerex.guanjiapo.login.LoginActivity;
import com.zenrerex.guanjiapo.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrerex.guanjiapo.common.util.StringUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the job tests share: the stand-in's own calls, waiting on the paused main looper, following started screens. */
@RunWith(AppRunner.class)
public abstract class AppTest {
    protected static final String PWD = "abc12345";
    private static int mobiles, cards;

    /** As a device does, the host reports the app's task with the resumed screen on top (AppManage.isTopActivity). */
    @Before
    public void reportRunningTask() {
        CommParam.getInstance().setUserInfo(null); // a fresh start: no user in memory (the app's singletons outlive a test)
        CommParam.getInstance().setUserAssetInfo(null);
        APIUtil.client = null; // and a new HTTP client, whose connection pool outlives a test too
        app().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                        .setTasks(java.util.Collections.singletonList(task));
            }
            public void onActivityCreated(Activity a, android.os.Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Calls a method of the API stand-in, which the runner started outside the sandbox. */
    protected static Object server(String method, Object... args) {
        Object server = System.getProperties().get(AppRunner.SERVER);
        try {
            for (java.lang.reflect.Method m : server.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(server, args);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no stand-in method " + method);
    }

    /** The last SMS code the stand-in sent for this mobile or challenge. */
    protected static String smsCode(String contextIdOrMobile) {
        return (String) server("smsCode", contextIdOrMobile);
    }

    /** A mobile number no other test uses. */
    protected static String newMobile() {
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), ++mobiles);
    }

    /** Runs the main looper (loopj's threads post their answers to it) until the condition holds. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting on the main looper");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight answer: runs the looper until no HTTP call of the app is running or queued and the looper is idle. */
    protected static void settle() {
        idleUntil(() -> calls() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The app's HTTP calls not done yet: loopj keeps a handle on each call made for a screen, done once its answer is posted. */
    @SuppressWarnings("unchecked")
    private static long calls() {
        if (APIUtil.client == null) return 0;
        try {
            java.lang.reflect.Field f = AsyncHttpClient.class.getDeclaredField("requestMap");
            f.setAccessible(true);
            Map<?, List<RequestHandle>> map = (Map<?, List<RequestHandle>>) f.get(APIUtil.client);
            synchronized (map) {
                return map.values().stream().flatMap(List::stream).filter(h -> !h.isFinished()).count();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start screen, then the first recommended fund of the home tab, as a user opens it. */
    protected static FundInfoActivity firstHomeFund() {
        MainActivity main = start(MainActivity.class, null);
        ListView funds = main.findViewById(R.id.lv_recommond);
        idleUntil(() -> funds.getChildCount() > 0);
        funds.performItemClick(funds.getChildAt(0), 0, 0);
        FundInfoActivity fund = follow(main, FundInfoActivity.class);
        settle();
        return fund;
    }

    /** Waits for `from` to start a screen of the class (once a call it made has answered), then starts it. */
    protected static <T extends Activity> T await(Activity from, Class<T> cls) {
        idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return follow(from, cls);
    }

    /** A finger drag over a pull-to-refresh view: down from its middle, or (fromEnd) up with its list at the end. */
    protected static void pull(View pullToRefresh, boolean fromEnd) {
        View inner = ((PullToRefreshBase<?>) pullToRefresh).getRefreshableView();
        if (fromEnd && inner instanceof ListView) { // scrolled to its end, as laid out on screen
            ListView list = (ListView) inner;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i <= list.getCount() && list.canScrollList(1); i++) list.scrollListBy(list.getHeight());
        }
        float x = pullToRefresh.getWidth() / 2f, y = pullToRefresh.getHeight() / 2f;
        float d = (fromEnd ? -200 : 200) * pullToRefresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + d / 2, 0));
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + d, 0));
        pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** Hands the result the finished child screen set to the screen that started it. */
    protected static void back(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the dialog the screen shows (waits for it). */
    protected static View dialog(Activity a, int id) {
        String tag = com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment.class.getName();
        idleUntil(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        return ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** One call to the API stand-in, as a test's own set-up (not through the app): the ResultAll envelope. */
    protected static JsonObject api(String method, String path, String session, String jsonBody) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("guanjiapo.api.base") + path).openConnection();
            c.setRequestMethod(method);
            if (session != null) c.setRequestProperty("sessionKey", session);
            if (jsonBody != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return out.isEmpty() ? new JsonObject() : JsonParser.parseString(out).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user at the stand-in, with the password hashed as the app hashes it; returns its session key. */
    protected static String signUp(String mobile, String password) {
        String ctx = api("GET", "notify/sendmobilecode/" + mobile, null, null).getAsJsonObject("Result").get("ContextId").getAsString();
        String hash = StringUtil.encodePassword(password);
        JsonObject r = api("POST", "account/register", null, String.format(
                "{\"Mobile\":\"%s\",\"Password\":\"%s\",\"ConfirmPassword\":\"%s\",\"SmsSession\":\"%s\",\"SmsCode\":\"%s\"}",
                mobile, hash, hash, ctx, smsCode(mobile)));
        return r.getAsJsonObject("Result").get("SessionKey").getAsString();
    }

    /** A new user logged in through the app; with a fund account and a card of each bank given (bound at the stand-in). */
    protected static String user(String... banks) {
        String m = newMobile();
        String s = signUp(m, PWD);
        for (String bank : banks) bind(s, "110102" + m + "1", bank);
        loginThroughApp(m, PWD);
        shadowOf(app()).clearNextStartedActivities();
        return m;
    }

    /** The session the app holds. */
    protected static String session() {
        return CommParam.getInstance().getUserInfo().getSessionKey();
    }

    /** A card number no other test binds. */
    protected static String cardNo() {
        return String.format("62258%07d%04d", System.nanoTime() % 10000000, ++cards);
    }

    /** Binds a card at the stand-in (the first one opens the fund account), under an ID number of the user's own. */
    protected static void bind(String session, String id, String bank) {
        String body = "{\"CustomerName\":\"张三\",\"CertificateNo\":\"" + id + "\",\"BankCode\":\"" + bank + "\",\"BankCard\":\"" + cardNo() + "\"}";
        String ctx = api("POST", "account/bindbankcard", session, body).getAsJsonObject("Result").get("ContextId").getAsString();
        api("GET", "account/bindbankcardconfirm/" + ctx + "?smsCode=" + smsCode(ctx), session, null);
    }

    /** A field (AccountNo, BankCardNo...) of the logged-in user's card of that index at the stand-in. */
    protected static String card(int index, String key) {
        return api("GET", "user/getuserbankcards", session(), null).getAsJsonObject("Result").getAsJsonArray("BankCardList")
                .get(index).getAsJsonObject().get(key).getAsString();
    }

    /** Set-up at the stand-in, not through the app: a purchase (a recharge for a cash-bag fund) from the card of that index, SMS confirmed. */
    protected static void buy(String code, String amount, int card) {
        boolean cash = code.startsWith("9900");
        String account = card(card, "AccountNo");
        JsonObject r = api("POST", cash ? "trade/cashbagrecharge" : "trade/fundpurchase", session(), cash
                ? "{\"PayBank\":\"" + account + "\",\"FundCode\":\"" + code + "\",\"Amount\":\"" + amount + "\"}"
                : "{\"AccountNo\":\"" + account + "\",\"FundCode\":\"" + code + "\",\"FundAmount\":\"" + amount + "\"}");
        String ctx = r.getAsJsonObject("Result").get("ContextId").getAsString();
        assertTrue(api("GET", (cash ? "trade/cashbagrechargeconfirm/" : "trade/fundpurchaseconfirm/") + ctx + "?smsCode=" + smsCode(ctx),
                session(), null).get("Success").getAsBoolean());
    }

    /** Logs in through the app's own login screen, as a user does; returns the screen it opened. */
    protected static LoginActivity loginThroughApp(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.edt_Mobile, mobile);
        type(login, R.id.edt_Password, password);
        click(login, R.id.tv_login);
        idleUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }
}

/*
 * Drives the account screens through their real views against the test server: register, login,
 * re-login from the Me tab, password reset and token expiry, plus PresenterUtil.isSuccess called
 * directly. The helpers type with setText, tap only enabled views, read SMS codes from the SMSSDK
 * log and wait for SweetAlert dialogs by their content text. Each flow checks both the screen that
 * opens next and what the server or Hawk holds afterwards, so a screen that looks right but sends
 * the wrong data still fails.
 */
package com.beltezo.fleamarket.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.activity.WebActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.ForgetPasswordActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginBackActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.RegisterActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.ResetPasswordActivity;
import com.beltezo.fleamarket.mvp.ui.fragment.MeFragment;
import com.google.gson.Gson;
import com.meiqia.core.MQManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.smssdk.SMSSDK;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /** Screens of earlier tests are never destroyed here, so their SMS handlers would stay registered. */
    @Before
    public void forgetSmsHandlers() {
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void registerWithTheSmsCodeThenBackToLogin() {
        Activity login = startApp();
        click(login, R.id.id_button_register);
        Activity register = AppHost.next(WAIT);
        assertTrue(register instanceof RegisterActivity);

        // The agreement link opens a WebActivity titled 用户协议 on an https page, and a link to
        // another site there goes to the browser.
        click(register, R.id.id_agreement);
        Activity web = AppHost.next(WAIT);
        assertTrue(web instanceof WebActivity);
        assertTrue(AppHost.visibleTexts(web).contains("用户协议"));
        assertTrue(shadowOf(((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.id_common_webview_mt)).getView()).getLastLoadedUrl().startsWith("https://"));
        assertLinkOpensInTheBrowser(web, R.id.id_common_webview_mt);

        type(register, R.id.id_text_phone, "13800000001");
        type(register, R.id.id_text_password, "abc123");
        // Asking for a code starts the button's countdown, so it reads "60s" once the code is
        // sent.
        click(register, R.id.id_button_captcha);
        String sent = smsCode("13800000001");
        assertEquals("60s", text(register, R.id.id_button_captcha));
        type(register, R.id.id_text_captcha, sent);
        click(register, R.id.id_common_button);

        Dialog done = waitForDialog("恭喜，注册成功");
        // The server holds the password exactly as typed, and the dialog's confirm button finishes
        // the register screen.
        assertEquals("abc123", server.store().passwordOf("13800000001"));
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeOrATakenPhoneDoesNotRegister() {
        Activity login = startApp();
        click(login, R.id.id_button_register);
        Activity register = AppHost.next(WAIT);
        type(register, R.id.id_text_phone, SEED_MOBILE);
        type(register, R.id.id_text_password, "abc123");
        click(register, R.id.id_button_captcha);
        String code = smsCode(SEED_MOBILE);
        // Any code but the one sent is wrong; when the sent code is 1234, 4321 is typed instead so
        // the two never match.
        type(register, R.id.id_text_captcha, code.equals("1234") ? "4321" : "1234");
        click(register, R.id.id_common_button);
        AppHost.waitUntil(() -> "验证码错误".equals(latestToast()), WAIT);

        // With the right code the seed phone is refused as already registered, and its stored
        // password stays the seed one.
        type(register, R.id.id_text_captcha, code);
        click(register, R.id.id_common_button);
        AppHost.waitUntil(() -> "该手机号已注册".equals(latestToast()), WAIT);
        assertEquals(SEED_PASSWORD, server.store().passwordOf(SEED_MOBILE));
    }

    @Test
    public void loginStoresTheTokenAndOpensMainAndAWrongPasswordShowsTheServerMessage() {
        Activity login = startApp();
        type(login, R.id.id_text_phone, SEED_MOBILE);
        type(login, R.id.id_text_password, "wrong");
        click(login, R.id.id_common_button);
        // A wrong password and an unknown phone each show the server's message and store no token.
        AppHost.waitUntil(() -> "密码错误".equals(latestToast()), WAIT);
        type(login, R.id.id_text_phone, "13900000009");
        click(login, R.id.id_common_button);
        AppHost.waitUntil(() -> "该手机号未注册".equals(latestToast()), WAIT);
        assertNull(Hawk.get(PropertyPersistanceUtil.APP_TOKEN));

        type(login, R.id.id_text_phone, SEED_MOBILE);
        type(login, R.id.id_text_password, SEED_PASSWORD);
        click(login, R.id.id_common_button);

        // A right login finishes the login screen and opens main; the stored token maps back to
        // the phone on the server, and the phone is also saved locally and handed to MQManager as
        // the client's tel.
        assertTrue(AppHost.next(WAIT) instanceof MainActivity);
        assertTrue(login.isFinishing());
        String token = Hawk.get(PropertyPersistanceUtil.APP_TOKEN);
        assertEquals(SEED_MOBILE, server.store().tokens().get(token));
        assertEquals(SEED_MOBILE, PropertyPersistanceUtil.getUserMobile());
        assertEquals(SEED_MOBILE, MQManager.getInstance(login).getClientInfo().get("tel"));
    }

    @Test
    public void logInAgainFromInsideTheApp() {
        Activity main = startLoggedIn(SEED_MOBILE);
        // With the token deleted, the item in the Me fragment (tab 3, tag main_fragment_3) opens
        // LoginBackActivity with its back image visible; logging in there finishes it and stores a
        // new valid token.
        Hawk.delete(PropertyPersistanceUtil.APP_TOKEN);
        ((MainActivity) main).selectedFragment(3);
        AppHost.idle();
        MeFragment me = (MeFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_fragment_3");
        me.getView().findViewById(R.id.id_common_text112).performClick();
        Activity back = AppHost.next(WAIT);
        assertTrue(back instanceof LoginBackActivity);
        assertEquals(View.VISIBLE, back.findViewById(R.id.id_toolbar_leftimage).getVisibility());

        type(back, R.id.id_text_phone, SEED_MOBILE);
        type(back, R.id.id_text_password, SEED_PASSWORD);
        click(back, R.id.id_common_button);

        assertTrue(AppHost.next(WAIT) instanceof MainActivity);
        assertTrue(back.isFinishing());
        assertEquals(SEED_MOBILE, server.store().tokens().get(Hawk.get(PropertyPersistanceUtil.APP_TOKEN)));
    }

    @Test
    public void forgetAndResetThePasswordThenOnlyTheNewOneLogsIn() {
        Activity login = startApp();
        click(login, R.id.id_button_forget);
        Activity forget = AppHost.next(WAIT);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.id_text_phone, SEED_MOBILE);
        click(forget, R.id.id_button_captcha);
        type(forget, R.id.id_text_captcha, smsCode(SEED_MOBILE));
        click(forget, R.id.id_common_button);

        // Verifying the code finishes the forget screen and opens reset with the phone already
        // filled in.
        Activity reset = AppHost.next(WAIT);
        assertTrue(reset instanceof ResetPasswordActivity);
        assertTrue(forget.isFinishing());
        assertEquals(SEED_MOBILE, text(reset, R.id.id_text_phone));
        type(reset, R.id.id_text_password, "newpass");
        click(reset, R.id.id_common_button);
        waitForDialog("恭喜，重置密码成功").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
        assertTrue(reset.isFinishing());

        // On the login screen the old password now fails and only the new one opens main.
        type(login, R.id.id_text_phone, SEED_MOBILE);
        type(login, R.id.id_text_password, SEED_PASSWORD);
        click(login, R.id.id_common_button);
        AppHost.waitUntil(() -> "密码错误".equals(latestToast()), WAIT);
        type(login, R.id.id_text_password, "newpass");
        click(login, R.id.id_common_button);
        assertTrue(AppHost.next(WAIT) instanceof MainActivity);
    }

    @Test
    public void anExpiredTokenClosesEverythingAndOpensLogin() {
        Activity main = startLoggedIn(SEED_MOBILE);
        // Every token is expired on the server, so the request made by the fourth tab gets the
        // expiry answer, and the app finishes main and opens login.
        server.store().expireAllTokens();

        main.findViewById(R.id.id_main_tab4).performClick();

        Activity login = AppHost.next(WAIT);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiryIsCheckedBeforeTheFlagAndAFailureShowsTheMessage() {
        startApp();
        List<Object> seen = new ArrayList<>();
        IView view = new IView() {
            @Override
            public void showMessage(String message) {
                seen.add(message);
            }

            @Override
            public void handleMessage(Message message) {
                seen.add(message.what);
            }
        };
        Gson gson = new Gson();
        PresenterUtil util = PresenterUtil.getInstance();

        // Code 9900 counts as expiry even with flag 1 and reaches handleMessage as what 1000; flag
        // 0 passes its msg to showMessage; flag 1 with code 0 succeeds without calling the view.
        assertFalse(util.isSuccess(gson.fromJson("{flag:1,code:'9900',msg:'x'}", BaseResponse.class), Message.obtain(view)));
        assertEquals(1000, seen.remove(0));
        assertFalse(util.isSuccess(gson.fromJson("{flag:0,code:'1',msg:'库存不足'}", BaseResponse.class), Message.obtain(view)));
        assertEquals("库存不足", seen.remove(0));
        assertTrue(util.isSuccess(gson.fromJson("{flag:1,code:'0'}", BaseResponse.class), Message.obtain(view)));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void aLoginAnswerWithABlankUserIdIsAFailure() {
        Activity login = startApp();
        // A user id of a single space counts as blank: the login answer becomes a failure toast,
        // no token is stored and no screen starts.
        server.store().user(SEED_MOBILE).id = " ";
        type(login, R.id.id_text_phone, SEED_MOBILE);
        type(login, R.id.id_text_password, SEED_PASSWORD);
        click(login, R.id.id_common_button);

        AppHost.waitUntil(() -> "请求失败：Null".equals(latestToast()), WAIT);
        assertNull(Hawk.get(PropertyPersistanceUtil.APP_TOKEN));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The code the SMS stand-in sends to the phone in this test: it logs each code that it sends. */
    private static String smsCode(String phone) {
        // One-element array so the lambda can hand the code back out.
        String[] code = new String[1];
        AppHost.waitUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
                // The code is the last four characters of a log line containing " <phone>: "; a
                // later matching line overwrites an earlier one, so a resent code wins.
                if (item.msg.contains(" " + phone + ": ")) code[0] = item.msg.substring(item.msg.length() - 4);
            }
            return code[0] != null;
        }, WAIT);
        return code[0];
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick fires the listener even on a disabled view, so this keeps the test to taps
        // a user could make.
        assertTrue("disabled", view.isEnabled());
        AppHost.pauseBeforeTap();
        view.performClick();
        AppHost.idle();
    }

    private static Dialog waitForDialog(String content) {
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Matches only a showing dialog whose SweetAlert content text equals the expected
            // text, then returns that latest dialog.
            return d != null && d.isShowing() && d.findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                    && content.equals(((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        }, WAIT);
        return ShadowDialog.getLatestDialog();
    }
}

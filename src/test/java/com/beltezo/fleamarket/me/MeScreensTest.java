/*
 * Exercises the screens reached from the Me tab: settings with its cache size, links, dialing and
 * logout, about with its version check, feedback, and the repair-shop and partner application
 * forms. Screens are reached through open, which shows the Me tab and taps an entry by id. Form
 * fields that need a type or region go through pick, which drives the picker screens recursively
 * and hands each result back by hand. Submissions end in confirmSuccess, after which the records
 * in server.store() are compared with what was typed and picked. Dialog checks look only at the
 * latest dialog shown.
 */
package com.beltezo.fleamarket.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.ui.activity.PartnerApplyActivity;
import com.beltezo.fleamarket.mvp.ui.activity.PartnerDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.ShopApplyActivity;
import com.beltezo.fleamarket.mvp.ui.activity.WebActivity;
import com.beltezo.fleamarket.mvp.ui.activity.sys.AboutActivity;
import com.beltezo.fleamarket.mvp.ui.activity.sys.SettingActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.ForgetPasswordActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.host.AppHost;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the Me tab leads to: settings, about, feedback, repair-shop and partner applications. */
public class MeScreensTest extends AppTestCase {

    @Test
    public void settingsClearsTheCacheOpensItsPagesDialsAndLogsOut() throws IOException {
        FragmentActivity main = (FragmentActivity) startLoggedIn(SEED_MOBILE);
        // Waits until the index has stored the hotline in Hawk, which the dial row below uses.
        AppHost.waitUntil(() -> Hawk.get("company_phone") != null, WAIT);
        File cached = new File(main.getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 * 1024 = 307200 zero bytes, enough for the cache size row to show a value ending
            // in k.
            out.write(new byte[300 * 1024]);
        }
        Activity setting = open(main, R.id.id_toolbar_rightbutton2);
        assertTrue(setting instanceof SettingActivity);
        // The right-hand text of the cache row holds the cache size before clearing.
        String before = right(setting, R.id.id_common_text1);
        assertTrue(before, before.endsWith("k"));
        // Clearing is expected to finish within the click: the file is gone and the label has
        // changed with no wait in between.
        setting.findViewById(R.id.id_common_text1).performClick();
        assertFalse(cached.exists());
        assertNotEquals(before, right(setting, R.id.id_common_text1));

        setting.findViewById(R.id.id_common_text2).performClick();
        // started waits for the intent and takes it, so each row's check must follow its own
        // click.
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("mTitle"));
        setting.findViewById(R.id.id_common_text3).performClick();
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        setting.findViewById(R.id.id_common_text4).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        setting.findViewById(R.id.id_common_text5).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), started().getComponent().getClassName());

        // Logout must remove the token from Hawk, finish both main and settings, and open the
        // login screen.
        setting.findViewById(R.id.id_common_button).performClick();
        assertNull(Hawk.get(PropertyPersistanceUtil.APP_TOKEN));
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertTrue(AppHost.next(WAIT) instanceof LoginActivity);
    }

    @Test
    public void aboutShowsTheInstalledVersionAndOffersANewerOne() {
        Activity about = open((FragmentActivity) startLoggedIn(SEED_MOBILE), R.id.id_common_text6);
        assertTrue(AppHost.visibleTexts(about).contains("当前版本 v1.0.0"));
        about.findViewById(R.id.id_common_text2).performClick();
        // The wait ends once two getLastAppVersion requests are logged in total, the second coming
        // from this tap.
        AppHost.waitUntil(() -> server.requests().stream().filter(r -> r.endsWith("getLastAppVersion")).count() == 2, WAIT);
        AppHost.runFor(500);
        // When no newer version is reported, the right-hand text stays empty and no warning dialog
        // appears.
        assertEquals("", right(about, R.id.id_common_text2));
        assertNull(shown(SweetAlertDialog.WARNING_TYPE));

        // The store now reports a newer version, so the next check must show a warning whose
        // confirm button opens the download link in a viewer.
        server.store().setVersion("1.1.0", "http://127.0.0.1/fleamarket-1.1.0.apk");
        about.findViewById(R.id.id_common_text2).performClick();
        AppHost.waitUntil(() -> shown(SweetAlertDialog.WARNING_TYPE) != null, WAIT);
        assertEquals("v1.1.0", right(about, R.id.id_common_text2));
        SweetAlertDialog dialog = shown(SweetAlertDialog.WARNING_TYPE);
        assertEquals("发现新版本 v1.1.0", dialog.getContentText());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/fleamarket-1.1.0.apk", download.getDataString());
    }

    @Test
    public void feedbackIsSentOnceForADoubleTapAndTheScreenCloses() {
        Activity feedback = open((FragmentActivity) startLoggedIn(SEED_MOBILE), R.id.id_common_text5);
        ((TextView) feedback.findViewById(R.id.id_common_edittext1)).setText("13700000000");
        ((TextView) feedback.findViewById(R.id.id_common_edittext2)).setText("希望增加视频看车");
        // Two taps in a row must still store only one feedback record, and confirming success
        // closes the screen.
        feedback.findViewById(R.id.id_common_button).performClick();
        feedback.findViewById(R.id.id_common_button).performClick();
        confirmSuccess(feedback);
        // Leaves time for a second request to arrive, if one was sent, before the store is
        // counted.
        AppHost.runFor(500);
        assertEquals(1, server.store().feedback().size());
        Store.Feedback sent = server.store().feedback().get(0);
        assertEquals("希望增加视频看车", sent.content);
        assertEquals("13700000000", sent.mobile);
    }

    @Test
    public void repairShopApplicationIsSentWithThePickedTypeAndRegion() {
        Activity apply = open((FragmentActivity) startLoggedIn(SEED_MOBILE), R.id.id_common_text3);
        assertTrue(apply instanceof ShopApplyActivity);
        // The submit button is awaited because a user with an application already on file keeps it
        // GONE, as the last test checks.
        AppHost.waitUntil(() -> apply.findViewById(R.id.id_common_button).getVisibility() == View.VISIBLE, WAIT);
        // The type field opens a picker; pick takes its first row.
        apply.findViewById(R.id.id_common_edittext1).performClick();
        pick(apply);
        ((TextView) apply.findViewById(R.id.id_common_edittext2)).setText("王师傅");
        ((TextView) apply.findViewById(R.id.id_common_edittext3)).setText("13600000000");
        // The region field opens the province picker, which leads to a city picker; pick takes the
        // first row of each.
        apply.findViewById(R.id.id_common_edittext4).performClick();
        pick(apply);
        ((TextView) apply.findViewById(R.id.id_common_edittext5)).setText("周末营业");
        apply.findViewById(R.id.id_common_button).performClick();
        confirmSuccess(apply);
        // The record sent is expected at index 1, after the one the store already held.
        Store.RepairShop sent = server.store().repairShops().get(1);
        Store.Province province = server.store().provinceList().get(0);
        assertEquals(server.store().types().get(0).typeName, sent.repairType);
        // Four fields are joined with a bar so one assertion compares them all; a new application
        // has status APPLY_WAIT.
        assertEquals("王师傅|13600000000|周末营业|" + Store.APPLY_WAIT, sent.linkman + "|" + sent.mobile + "|" + sent.remark + "|" + sent.status);
        // The region is saved as province/city, here the first province and the first city the
        // store lists for it, matching the first-row picks.
        assertEquals(province.province + "/" + firstCityOf(province).city, sent.provinceAndCity);
    }

    @Test
    public void partnerProgrammeShowsTheAdAndTheApplicationIsSent() {
        Activity detail = open((FragmentActivity) startLoggedIn(SEED_MOBILE), R.id.id_common_text4);
        assertTrue(detail instanceof PartnerDetailActivity);
        AppHost.waitUntil(() -> AppHost.visibleTexts(detail).contains("合伙人招募"), WAIT);
        // The platform WebView inside the sdk view is child 0; its shadow records the HTML loaded
        // into it.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.id_common_webview)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("成为合伙人，共享二手设备交易收益。"));
        assertLinkOpensInTheBrowser(detail, R.id.id_common_webview);
        detail.findViewById(R.id.id_common_button).performClick();
        Activity apply = AppHost.next(WAIT);
        assertTrue(apply instanceof PartnerApplyActivity);
        AppHost.waitUntil(() -> apply.findViewById(R.id.id_common_button).getVisibility() == View.VISIBLE, WAIT);
        ((TextView) apply.findViewById(R.id.id_common_edittext1)).setText("建国设备合伙");
        ((TextView) apply.findViewById(R.id.id_common_edittext2)).setText("张建国");
        ((TextView) apply.findViewById(R.id.id_common_edittext3)).setText("13800000000");
        apply.findViewById(R.id.id_common_edittext4).performClick();
        pick(apply);
        apply.findViewById(R.id.id_common_button).performClick();
        confirmSuccess(apply);
        // The new partner record is expected at index 1, after the one the store already held.
        Store.PartnerInfo sent = server.store().partners().get(1);
        Store.Province province = server.store().provinceList().get(0);
        assertEquals("建国设备合伙|张建国|13800000000|" + Store.APPLY_WAIT, sent.partnerName + "|" + sent.linkman + "|" + sent.mobile + "|" + sent.status);
        assertEquals(province.province + "/" + firstCityOf(province).city, sent.provinceAndCity);
    }

    @Test
    public void existingApplicationsShowReadOnlyWithTheirStatus() {
        // This user is expected to have a reviewed shop application and a pending partner
        // application already on file.
        FragmentActivity main = (FragmentActivity) startLoggedIn("13900000000");
        Activity shop = open(main, R.id.id_common_text3);
        // The wait ends when the shop application's status text appears, showing the record has
        // loaded.
        AppHost.waitUntil(() -> AppHost.visibleTexts(shop).contains("已审核"), WAIT);
        assertTrue(AppHost.visibleTexts(shop).contains("挖掘机维修"));
        assertFalse(shop.findViewById(R.id.id_common_edittext2).isEnabled());
        assertEquals(View.GONE, shop.findViewById(R.id.id_common_button).getVisibility());

        // The partner entry opens the detail screen, and its button leads to the application form,
        // here shown read-only.
        open(main, R.id.id_common_text4).findViewById(R.id.id_common_button).performClick();
        Activity partner = AppHost.next(WAIT);
        AppHost.waitUntil(() -> AppHost.visibleTexts(partner).contains("待审核"), WAIT);
        assertTrue(AppHost.visibleTexts(partner).contains("卫东设备合伙"));
        assertFalse(partner.findViewById(R.id.id_common_edittext1).isEnabled());
        assertEquals(View.GONE, partner.findViewById(R.id.id_common_button).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the Me tab, taps the entry and returns the screen it opens. */
    private static Activity open(FragmentActivity main, int entry) {
        // The fourth bottom tab holds the fragment tagged main_fragment_3.
        main.findViewById(R.id.id_main_tab4).performClick();
        AppHost.idle();
        // Searching the fragment's view limits the lookup to the Me tab, so the same id in another
        // tab is not matched.
        main.getSupportFragmentManager().findFragmentByTag("main_fragment_3").getView().findViewById(entry).performClick();
        return AppHost.next(WAIT);
    }

    private static Intent started() {
        // The one-element array lets the lambda keep the intent; each poll takes one intent, so
        // polling stops on the first non-null one.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, WAIT);
        return next[0];
    }

    private static String right(Activity activity, int row) {
        SuperTextView view = activity.findViewById(row);
        // Child 2 of the SuperTextView is read as the right-hand text, which depends on the child
        // order the library builds.
        return ((TextView) view.getChildAt(2)).getText().toString();
    }

    /** Taps the first row of the picker the caller opened (and of the city picker a province opens), then hands the result back. */
    private static void pick(Activity caller) {
        // Peeking leaves the request intent in the queue so AppHost.next can still take the
        // picker, and keeps it to pass to receiveResult below.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = AppHost.next(WAIT);
        RecyclerView list = picker.findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0
                && list.findViewHolderForAdapterPosition(0) != null, WAIT);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A picker still open after the tap has opened a further picker, such as a city list after
        // a province; recursion drives that one with this picker as its caller, so the innermost
        // result is handed back first.
        if (!picker.isFinishing()) pick(picker);
        // The picker's result code and intent are handed to the caller's onActivityResult by the
        // test itself.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void confirmSuccess(Activity activity) {
        AppHost.waitUntil(() -> shown(SweetAlertDialog.SUCCESS_TYPE) != null, WAIT);
        shown(SweetAlertDialog.SUCCESS_TYPE).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the success dialog must finish the screen that submitted.
        assertTrue(activity.isFinishing());
    }

    /** The showing SweetAlertDialog of that type, or null. */
    private static SweetAlertDialog shown(int type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so an older dialog still open beneath it is not seen.
        return dialog instanceof SweetAlertDialog && dialog.isShowing() && ((SweetAlertDialog) dialog).getAlerType() == type
                ? (SweetAlertDialog) dialog : null;
    }

    private static Store.City firstCityOf(Store.Province province) {
        // Returns the first city in store order whose provinceid matches, and fails the test if
        // the province has none.
        for (Store.City c : server.store().cityList()) if (c.provinceid.equals(province.provinceid)) return c;
        throw new AssertionError("no city of " + province.province);
    }
}

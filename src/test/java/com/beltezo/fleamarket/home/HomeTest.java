/*
 * Drives the main screen and its home tab with a stored login. It checks the four bottom tabs, the
 * index content the server returns, and where each home entry leads. Every test first calls
 * openHome, which blocks until the first news title, the recommended rows and an idle refresh
 * layout are all present, so later assertions read settled views. Started screens are read from
 * the application shadow's queue of started intents rather than launched, and dialogs are found
 * through ShadowDialog's record of shown dialogs. The server request log lets a test count index
 * calls.
 */
package com.beltezo.fleamarket.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo_;
import com.beltezo.fleamarket.mvp.ui.activity.GoodListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.activity.NewsListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.SearchListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.WebDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.cs.CustomizedMQConversationActivity;
import com.beltezo.fleamarket.mvp.ui.fragment.HomeFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.SellFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.AdviseDialog;
import com.beltezo.fleamarket.mvp.ui.view.dialog.CSChatDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /**
     * Its presence on screen marks the index as loaded, and the first news row must carry it as
     * its description.
     */
    private static final String FIRST_NEWS = "二手工程机械交易量同比上涨";
    /**
     * The home page must show at least one of these, and a banner tap must pass one of them as the
     * page description.
     */
    private static final List<String> BANNERS = Arrays.asList("放心买二手设备", "快速卖设备", "自营配件商城");
    /**
     * Set by openHome; every helper that reads views goes through it, so they work only after
     * openHome has run.
     */
    private MainActivity main;

    /** Start with a stored token and wait until the home tab shows the index and both lists. */
    private void openHome() {
        main = (MainActivity) startLoggedIn(SEED_MOBILE);
        // All three conditions are needed: the news text comes with the index, the recommended
        // rows fill a separate list, and waiting for isBusy to turn false means rows are read only
        // once the refresh layout has finished.
        AppHost.waitUntil(() -> texts().contains(FIRST_NEWS) && recyclerView(R.id.id_common_recycleview1).getAdapter().getItemCount() > 0
                && !((SmartRefreshLayout) main.findViewById(R.id.id_common_refreshlayout)).isBusy(), WAIT);
    }

    private List<String> texts() {
        // Gathers every visible string of the activity through AppHost; openHome polls it as a
        // load signal and the tests use it for content checks.
        return AppHost.visibleTexts(main);
    }

    private RecyclerView recyclerView(int id) {
        return (RecyclerView) main.findViewById(id);
    }

    private Fragment tab(int index) {
        // Tab fragments are looked up by the tag main_fragment_ followed by their index, so
        // HOME.ordinal() and the literal 0 are expected to name the same fragment;
        // findFragmentByTag gives null for a tab never added.
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_" + index);
    }

    private static Intent nextStarted() {
        // Each call removes and returns one started intent, so every start is read exactly once;
        // an empty queue gives null, which theAdvertShowsOnlyOnTheFirstOpen relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Only the target class is compared; callers check extras themselves. A null intent fails
        // with a NullPointerException instead of an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> found = new ArrayList<>();
        // The shadow's record can hold dialogs shown earlier, so the isShowing check keeps only
        // those still open, in the order they were shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found.add(type.cast(d));
        return found;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Measuring and laying out the list at exactly 1080 by 4000 pixels binds view holders for
        // the rows that fit in that height; a position beyond them has no holder, and the click
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void mainShowsTheFourTabsAndSwitchesThem() {
        openHome();
        // All four bottom tab labels must be on screen at once.
        assertTrue(texts().containsAll(Arrays.asList("首页", "买入", "卖出", "我的")));
        assertTrue(tab(AppParamConst.MAIN_FRAGMENT_INDEX.HOME.ordinal()) instanceof HomeFragment);

        // The home tab's sell button switches to the SELL tab through selectedFragment.
        main.findViewById(R.id.id_common_button4).performClick();
        // Lets the fragment transaction posted by the click run before the tab fragments are
        // inspected.
        AppHost.idle();
        Fragment sell = tab(AppParamConst.MAIN_FRAGMENT_INDEX.SELL.ordinal());
        assertTrue(sell instanceof SellFragment);
        assertTrue(sell.isVisible());
        // Switching tabs hides the earlier fragment instead of removing it, so tab(0) is still
        // found and reports hidden.
        assertTrue(tab(0).isHidden());

        main.findViewById(R.id.id_main_tab1).performClick();
        AppHost.idle();
        assertTrue(tab(0).isVisible());
        assertTrue(sell.isHidden());

        // A pushed notification raises the badge.
        EventBus.getDefault().post("", "refresh_unread_main");
        AppHost.idle();
        TextView unread = (TextView) main.findViewById(R.id.id_main_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void homeShowsTheIndexAndTheEquipmentTabs() {
        openHome();
        List<String> texts = texts();
        // The message is the whole text list, so a failure shows what was actually on screen.
        assertTrue(texts.toString(), texts.stream().anyMatch(BANNERS::contains));
        // The statistics line must match this pattern: fixed words with a non-empty value between
        // each pair.
        assertTrue(texts.stream().anyMatch(t -> t.matches("成功帮助.+/.+会员.+售出 .+")));
        assertEquals(5, recyclerView(R.id.id_common_recycleview).getAdapter().getItemCount());
        // Loading the index stores the hotline under company_phone in Hawk; the dial checks in
        // these tests expect this same number.
        assertEquals("400-800-1234", Hawk.get("company_phone"));
        // Exactly one advert dialog is open after the first load.
        assertEquals(1, shown(AdviseDialog.class).size());

        // Recommended rows are shown and cached in ObjectBox under their type.
        int recommended = recyclerView(R.id.id_common_recycleview1).getAdapter().getItemCount();
        // Each recommended row shown must also be saved in the box with auto_type set to
        // INDEX_RECOMMEND's ordinal, so the two counts match; rows left over in the box from an
        // earlier load would make the box count larger.
        assertEquals(recommended, MyApplication.getBoxStore().boxFor(EquipmentInfo.class).query()
                .equal(EquipmentInfo_.auto_type, AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal()).build().count());
        assertEquals(View.VISIBLE, recyclerView(R.id.id_common_recycleview1).getVisibility());

        // No idle call follows this click, so the swap of lists is expected to happen within the
        // click itself; the second list holds ten rows.
        main.findViewById(R.id.id_common_tab2).performClick();
        assertEquals(View.GONE, recyclerView(R.id.id_common_recycleview1).getVisibility());
        assertEquals(View.VISIBLE, recyclerView(R.id.id_common_recycleview2).getVisibility());
        assertEquals(10, recyclerView(R.id.id_common_recycleview2).getAdapter().getItemCount());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        openHome();
        // Tapping the advert image must both close the dialog and start the web page checked
        // below.
        AdviseDialog advert = shown(AdviseDialog.class).get(0);
        advert.getImageView().performClick();
        assertFalse(advert.isShowing());
        Intent page = nextStarted();
        assertOpens(WebDetailActivity.class, page);
        assertEquals("新用户专享", page.getStringExtra("mDescription"));

        ViewGroup banner = (ViewGroup) main.findViewById(R.id.id_banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        page = nextStarted();
        assertOpens(WebDetailActivity.class, page);
        assertTrue(BANNERS.contains(page.getStringExtra("mDescription")));
        assertTrue(page.getStringExtra("mContent").startsWith("<p>"));

        // Row 0 of the news list must open the article whose title also marked the index as
        // loaded.
        clickRow(recyclerView(R.id.id_common_recycleview), 0);
        page = nextStarted();
        assertOpens(WebDetailActivity.class, page);
        assertEquals(FIRST_NEWS, page.getStringExtra("mDescription"));

        // Each click starts one screen and each nextStarted takes one intent, so clicks and reads
        // must stay in this order.
        main.findViewById(R.id.id_common_button3).performClick();
        assertOpens(NewsListActivity.class, nextStarted());
        main.findViewById(R.id.id_common_button1).performClick();
        assertOpens(GoodListActivity.class, nextStarted());
        main.findViewById(R.id.id_toolbar_title_layout).performClick();
        assertOpens(SearchListActivity.class, nextStarted());
    }

    @Test
    public void floatingButtonOffersChatOrDialingTheHotline() {
        openHome();
        main.findViewById(R.id.fab).performClick();
        CSChatDialog dialog = shown(CSChatDialog.class).get(0);
        dialog.findViewById(R.id.id_common_layout1).performClick();
        assertFalse(dialog.isShowing());
        assertOpens(CustomizedMQConversationActivity.class, nextStarted());

        // The test keeps clicking the reference from the first tap, so this second tap must show
        // that same dialog instance again.
        main.findViewById(R.id.fab).performClick();
        dialog.findViewById(R.id.id_common_layout2).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void theAdvertShowsOnlyOnTheFirstOpen() {
        openHome();
        AdviseDialog advert = shown(AdviseDialog.class).get(0);
        advert.dismiss();
        // Baseline taken before the refresh, so the wait below ends on the refresh's own index
        // request, not the one from opening.
        int indexCalls = count("GET /clientIndexController/index");

        ((SmartRefreshLayout) main.findViewById(R.id.id_common_refreshlayout)).autoRefresh();
        AppHost.waitUntil(() -> count("GET /clientIndexController/index") > indexCalls, WAIT);
        // Leaves time after the reply for any delayed dialog or start to appear before asserting
        // that none did.
        AppHost.runFor(1000);
        assertTrue(shown(AdviseDialog.class).isEmpty());
        // Dismissing the advert starts nothing, so any intent here would have come from the second
        // load.
        assertNull(nextStarted());
    }

    private static int count(String request) {
        int n = 0;
        // Counts log entries equal to the given text; an entry differing in any character, for
        // example by extra parameters, is not counted.
        for (String r : server.requests()) if (r.equals(request)) n++;
        return n;
    }
}

/*
 * Drives the app's buy tab end to end and checks which listing ids it shows after each step. The
 * steps cover the sort, type and price/year filters, the favourite heart, the province fix, the
 * province and city pickers, the empty-result screen and the search screen. Each test opens
 * MainActivity logged in as the seed user, taps through real views, and waits for the
 * RecyclerView's adapter data to equal an expected id list. Expected lists are written out or
 * recomputed from the server's store. The helpers below all funnel taps through AppHost waits so
 * the asynchronous loads finish before the next step.
 */
package com.beltezo.fleamarket.buy;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.ui.activity.EquipmentDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.activity.SearchListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.cs.CustomizedMQConversationActivity;
import com.beltezo.fleamarket.mvp.ui.activity.location.CitySelectListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.location.ProvinceSelectListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.host.AppHost;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buy tab, its filters, the location fix, the province and city pickers and the search screen. */
public class BuyTabTest extends AppTestCase {

    /**
     * Set by openBuyTab and by the search test, and read later within the same test, for example
     * to list visible texts or to switch tabs.
     */
    private MainActivity main;

    /**
     * Every test starts with the province property set to 广东省, so the default buy list expected
     * below is 1, 2, 13, 18, 25, 31, 34, 35; tests that need another fix or none overwrite or
     * clear the property first.
     */
    @Before
    public void locate() {
        System.setProperty(AMapLocationClient.PROPERTY_PROVINCE, "广东省");
    }

    /**
     * Clears both the province and the city properties so no value carries into the next test.
     */
    @After
    public void unlocate() {
        System.clearProperty(AMapLocationClient.PROPERTY_PROVINCE);
        System.clearProperty(AMapLocationClient.PROPERTY_CITY);
    }

    @Test
    public void walkThroughSortTypeAndPriceThenFavouriteSurvivesReopening() {
        Fragment buy = openBuyTab();
        RecyclerView list = view(buy, R.id.id_common_recycleview);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        view(buy, R.id.id_common_layout1).performClick();
        // Row 4 of the sort dialog keeps the same eight listings but reorders them, so only the
        // order of the expected ids changes.
        clickRow(dialogView(buy.getChildFragmentManager(), "RightDialogOrderListFragment", R.id.id_common_recycleview), 4);
        awaitIds(list, 13, 35, 34, 2, 18, 31, 1, 25);

        view(buy, R.id.id_common_layout2).performClick();
        // Row 0 of the type dialog is "全部", so row 1 is the first real type; choosing it drops
        // listing 13 from the eight.
        clickRow(dialogView(buy.getChildFragmentManager(), "RightCategoryListFragment", R.id.id_common_recycleview), 1);
        awaitIds(list, 35, 34, 2, 18, 31, 1, 25);

        // Price bucket only; the year list is left untouched. Combined with the type above, only
        // 35 and 34 remain.
        filter(buy, "10-20万", null);
        awaitIds(list, 35, 34);
        assertTrue(AppHost.visibleTexts(main).containsAll(Arrays.asList("徐工XE135D挖掘机", "14.5万", "三一SY135C挖掘机", "18.6万")));

        // After the filters, row 0 is listing 35, which is the id the favourite checks below look
        // for.
        clickRow(list, 0);
        EquipmentDetailActivity detail = (EquipmentDetailActivity) AppHost.next(WAIT);
        ImageView heart = detail.findViewById(R.id.id_toolbar_rightimage1);
        heart.performClick();
        // Waits for both the server-side favourite and the filled icon, so a heart that only flips
        // locally does not pass.
        AppHost.waitUntil(() -> server.store().favoritesOf(SEED_MOBILE).contains(35) && isHeart(heart, R.mipmap.buy_icon_like_fill), WAIT);
        detail.finish();

        clickRow(list, 0);
        EquipmentDetailActivity again = (EquipmentDetailActivity) AppHost.next(WAIT);
        ImageView heart2 = again.findViewById(R.id.id_toolbar_rightimage1);
        // A freshly opened detail page must read the favourite back and show the filled heart
        // before the second tap removes it.
        AppHost.waitUntil(() -> isHeart(heart2, R.mipmap.buy_icon_like_fill), WAIT);
        heart2.performClick();
        AppHost.waitUntil(() -> !server.store().favoritesOf(SEED_MOBILE).contains(35) && isHeart(heart2, R.mipmap.buy_icon_like), WAIT);
    }

    @Test
    public void filterRulesTypeAllPriceAndYearBucketsAndReset() {
        Fragment buy = openBuyTab();
        RecyclerView list = view(buy, R.id.id_common_recycleview);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        // The type dialog lists "全部" and then the cached types; "全部" clears the type again.
        view(buy, R.id.id_common_layout2).performClick();
        RecyclerView types = dialogView(buy.getChildFragmentManager(), "RightCategoryListFragment", R.id.id_common_recycleview);
        // The dialog holds one row per cached type plus the leading "全部" row, for example 6 rows
        // when the store has 5 types.
        assertEquals(1 + server.store().types().size(), types.getAdapter().getItemCount());
        clickRow(types, 5);
        awaitIds(list, 13);
        AppHost.pauseBeforeTap();
        view(buy, R.id.id_common_layout2).performClick();
        clickRow(dialogView(buy.getChildFragmentManager(), "RightCategoryListFragment", R.id.id_common_recycleview), 0);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        // Each bucket reaches its own query: 20-30万 by price, 2-3年 by the factory date.
        filter(buy, "20-30万", null);
        // 20-30万 keeps five of the eight, while 2-3年 below keeps a different four, so each bucket
        // must reach its own query field.
        awaitIds(list, 1, 2, 18, 25, 31);
        filter(buy, null, null);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);
        filter(buy, null, "2-3年");
        awaitIds(list, 18, 25, 31, 34);
    }

    @Test
    public void withoutAFixTheListsLoadEveryProvinceAndAFixFiltersAndLabelsByItsProvince() {
        // With the province cleared there is no fix, so the list is expected to load listings from
        // every province.
        System.clearProperty(AMapLocationClient.PROPERTY_PROVINCE);
        Fragment buy = openBuyTab();
        RecyclerView list = view(buy, R.id.id_common_recycleview);
        // Only the first page is expected, which is the 20 newest public listings across all
        // provinces.
        Integer[] firstPage = publicIds(null).subList(0, 20).toArray(new Integer[0]);
        awaitIds(list, firstPage);
        SearchListActivity unlocated = (SearchListActivity) clickToNext(view(buy, R.id.id_toolbar_title_layout));
        awaitIds(unlocated.findViewById(R.id.id_common_recycleview), firstPage);
        unlocated.finish();

        System.setProperty(AMapLocationClient.PROPERTY_PROVINCE, "浙江省");
        ((SmartRefreshLayout) view(buy, R.id.id_common_refreshlayout)).autoRefresh();
        awaitIds(list, 3, 14, 20);
        assertEquals("浙江省", ((TextView) view(buy, R.id.id_toolbar_lefttext)).getText().toString());

        SearchListActivity search = (SearchListActivity) clickToNext(view(buy, R.id.id_toolbar_title_layout));
        awaitIds(search.findViewById(R.id.id_common_recycleview), 3, 14, 20);
        assertEquals("浙江省", ((TextView) search.findViewById(R.id.id_toolbar_lefttext)).getText().toString());
    }

    @Test
    public void provinceLabelPicksAllCitiesThenPagesThroughEveryListing() {
        Fragment buy = openBuyTab();
        RecyclerView list = view(buy, R.id.id_common_recycleview);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        view(buy, R.id.id_toolbar_left_layout).performClick();
        ProvinceSelectListActivity provinces = (ProvinceSelectListActivity) AppHost.next(WAIT);
        RecyclerView rows = provinces.findViewById(R.id.id_common_recycleview);
        // The buy tab's picker has a leading "全国城市" row above every province, so it has one row
        // more than the store's province list.
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() == 1 + server.store().provinceList().size(), WAIT);
        assertTrue(AppHost.visibleTexts(provinces).indexOf("全国城市") < AppHost.visibleTexts(provinces).indexOf("北京市"));
        clickRow(rows, 0);
        assertTrue(provinces.isFinishing());

        int all = publicIds(null).size();
        // After choosing every province, the first page holds 20 rows; the load-more below must
        // then add the rest.
        AppHost.waitUntil(() -> rows(list).size() == 20, WAIT);
        assertEquals("全国", ((TextView) view(buy, R.id.id_toolbar_lefttext)).getText().toString());
        ((SmartRefreshLayout) view(buy, R.id.id_common_refreshlayout)).autoLoadMore();
        AppHost.waitUntil(() -> ids(rows(list)).equals(publicIds(null)), WAIT);
        // 28 public listings means one load-more brings the list from 20 to all 28.
        assertEquals(28, all);
    }

    @Test
    public void cityPickerReturnsTheChoiceAndPostsItToTheBuyTab() {
        Fragment buy = openBuyTab();
        RecyclerView list = view(buy, R.id.id_common_recycleview);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        // The sell tab's detailed publish asks for a province and then a city.
        main.findViewById(R.id.id_main_tab3).performClick();
        AppHost.idle();
        Fragment sell = main.getSupportFragmentManager().findFragmentByTag("main_fragment_2");
        Activity apply = clickToNext(view(sell, R.id.id_common_text2));
        Activity provinces = clickToNext(apply.findViewById(R.id.id_common_edittext2));
        RecyclerView provinceRows = provinces.findViewById(R.id.id_common_recycleview);
        // Unlike the buy tab's picker, this one has no leading "全国城市" row, so its count equals the
        // province list size exactly.
        AppHost.waitUntil(() -> provinceRows.getAdapter().getItemCount() == server.store().provinceList().size(), WAIT);
        clickRow(provinceRows, 3);
        CitySelectListActivity cities = (CitySelectListActivity) AppHost.next(WAIT);
        RecyclerView cityRows = cities.findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> cityRows.getAdapter().getItemCount() == 3, WAIT);
        assertTrue(AppHost.visibleTexts(cities).containsAll(Arrays.asList("杭州市", "宁波市", "温州市")));
        clickRow(cityRows, 1);
        assertTrue(cities.isFinishing());

        // Robolectric does not deliver activity results on its own; this hands the city picker's
        // result to the province picker, which then finishes with the city in "mCityName".
        shadowOf(provinces).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        assertEquals("宁波市", shadowOf(provinces).getResultIntent().getStringExtra("mCityName"));
        // The chosen city's province, 浙江省, also reaches the buy tab, whose list and label change
        // to match.
        awaitIds(list, 3, 14, 20);
        assertEquals("浙江省", ((TextView) view(buy, R.id.id_toolbar_lefttext)).getText().toString());
    }

    @Test
    public void emptyResultShowsRecommendationsAndConsultButtonsOpenTheChat() {
        // 海南省 is expected to have no listings, so the tab swaps the main list for the
        // recommendation list.
        System.setProperty(AMapLocationClient.PROPERTY_PROVINCE, "海南省");
        Fragment buy = openBuyTab();
        RecyclerView empty = view(buy, R.id.id_common_recycleview_empty);
        AppHost.waitUntil(() -> empty.getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, view(buy, R.id.id_common_recycleview).getVisibility());
        assertTrue(rows(empty).size() > 0);
        AppHost.waitUntil(() -> empty.findViewHolderForAdapterPosition(0) != null, WAIT);
        Activity chat = clickToNext(empty.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_common_button_empty));
        assertTrue(chat instanceof CustomizedMQConversationActivity);

        // A row's own consult button opens the chat with the listing's text.
        EquipmentInfo first = rows(empty).get(0);
        AppHost.waitUntil(() -> empty.findViewHolderForAdapterPosition(1) != null, WAIT);
        Activity rowChat = clickToNext(empty.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_common_text6));
        // The expected message is the fixed greeting, the listing name, and a number of 100000
        // plus the id; for id 2 that gives "（编号：100002）".
        assertTrue(String.join("|", AppHost.visibleTexts(rowChat)).contains("你好，我想了解这款设备：\n" + first.getEquipmentName() + "\n（编号：" + (100000 + first.getId()) + "）"));
    }

    @Test
    public void searchFromHomeAndBuyBarsByProvinceFiltersAndKeyword() {
        main = (MainActivity) startLoggedIn(SEED_MOBILE);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_fragment_0");
        SearchListActivity search = (SearchListActivity) clickToNext(view(home, R.id.id_toolbar_title_layout));
        RecyclerView list = search.findViewById(R.id.id_common_recycleview);
        awaitIds(list, 1, 2, 13, 18, 25, 31, 34, 35);

        Activity provinces = clickToNext(search.findViewById(R.id.id_toolbar_left_layout));
        RecyclerView provinceRows = provinces.findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> provinceRows.getAdapter().getItemCount() > 4, WAIT);
        clickRow(provinceRows, 4);
        // Returns the province picker's result to the search screen by hand, as in the city test.
        shadowOf(search).receiveResult(provinces.getIntent(), shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        awaitIds(list, 3, 14, 20);

        View filterTab = search.findViewById(R.id.id_common_layout3);
        // The search screen's filter dialog lives in the activity's fragment manager, not in a
        // fragment's child manager.
        filter(search.getSupportFragmentManager(), filterTab, "0-10万", null);
        awaitIds(list, 14);
        filter(search.getSupportFragmentManager(), filterTab, null, null);
        awaitIds(list, 3, 14, 20);
        filter(search.getSupportFragmentManager(), filterTab, null, "1年以下");
        awaitIds(list, 14, 20);

        EditText keyword = search.findViewById(R.id.toolbar_search_text);
        keyword.setText("挖掘机");
        // The keyword search is started both from the keyboard action here and from the search
        // icon below.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitIds(list, 20);
        keyword.setText("卡特");
        search.findViewById(R.id.toolbar_search_icon).performClick();
        // An empty result must empty the adapter data and also show the empty view.
        AppHost.waitUntil(() -> rows(list).isEmpty() && view(search, R.id.id_common_recycleview_empty).getVisibility() == View.VISIBLE, WAIT);

        search.findViewById(R.id.id_toolbar_right_layout).performClick();
        assertTrue(search.isFinishing());

        main.findViewById(R.id.id_main_tab2).performClick();
        AppHost.idle();
        Fragment buy = main.getSupportFragmentManager().findFragmentByTag("main_fragment_1");
        assertTrue(clickToNext(view(buy, R.id.id_toolbar_title_layout)) instanceof SearchListActivity);
    }

    // ---- helpers ----

    private Fragment openBuyTab() {
        // Idling after the tab tap lets the fragment transaction commit, so the fragment can be
        // found by its "main_fragment_1" tag.
        main = (MainActivity) startLoggedIn(SEED_MOBILE);
        main.findViewById(R.id.id_main_tab2).performClick();
        AppHost.idle();
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_1");
    }

    /** Opens the price/year dialog, taps the named buckets (none: reset) and confirms. */
    private void filter(Fragment buy, String price, String year) {
        filter(buy.getChildFragmentManager(), view(buy, R.id.id_common_layout3), price, year);
    }

    /**
     * Passing no price and no year taps button1 and then dismisses the dialog explicitly.
     * Otherwise every row whose text matches is tapped and the choice is confirmed with button2.
     */
    private void filter(FragmentManager fm, View tab, String price, String year) {
        tab.performClick();
        // Called only to wait until the dialog is attached and its view exists.
        dialogView(fm, "RightFilterListFragment", R.id.id_common_recycleview1);
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("RightFilterListFragment");
        if (price == null && year == null) {
            dialog.getView().findViewById(R.id.id_button1).performClick();
            AppHost.idle();
            dialog.dismiss();
            return;
        }
        if (price != null) clickText(dialog.getView().findViewById(R.id.id_common_recycleview1), price);
        if (year != null) clickText(dialog.getView().findViewById(R.id.id_common_recycleview2), year);
        dialog.getView().findViewById(R.id.id_button2).performClick();
        AppHost.idle();
    }

    /**
     * Walks every adapter position rather than stopping at the first match, so each row whose
     * texts contain the string gets a tap.
     */
    private static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            clickRowIf(list, i, text);
        }
    }

    private static void clickRowIf(RecyclerView list, int position, String text) {
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, WAIT);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        // The row's texts are gathered from the whole view tree, so the match works wherever the
        // label sits inside the row.
        collect(row, texts);
        if (texts.contains(text)) row.performClick();
    }

    /**
     * Depth-first: the TextView case is checked before the ViewGroup case, so a view that is both
     * is added and then descended.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static Activity clickToNext(View view) {
        view.performClick();
        return AppHost.next(WAIT);
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static RecyclerView dialogView(FragmentManager fm, String tag, int id) {
        // The tag alone is not enough; the dialog's view is created later than its registration,
        // so both are awaited.
        AppHost.waitUntil(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getView() != null, WAIT);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView().findViewById(id);
    }

    private static void clickRow(RecyclerView list, int position) {
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, WAIT);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the tap lets any result of the click run before the caller goes on.
        AppHost.idle();
    }

    private static void awaitIds(RecyclerView list, Integer... ids) {
        try {
            // Order matters: the ids must match the expected list position by position.
            AppHost.waitUntil(() -> ids(rows(list)).equals(Arrays.asList(ids)), WAIT);
        } catch (AssertionError e) {
            // Rethrows with the ids actually listed, so a failure shows the real order instead of
            // only a timeout.
            throw new AssertionError("expected " + Arrays.asList(ids) + " but listed " + ids(rows(list)));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<EquipmentInfo> rows(RecyclerView list) {
        // Reads the adapter's data list, not the bound view holders, so rows that have scrolled
        // off screen still count.
        return ((BaseQuickAdapter<EquipmentInfo, ?>) list.getAdapter()).getData();
    }

    private static List<Integer> ids(List<EquipmentInfo> rows) {
        List<Integer> ids = new ArrayList<>();
        for (EquipmentInfo info : rows) ids.add(info.getId());
        return ids;
    }

    /** The public listings (of a province, or all), newest first, as the buy list orders them by default. */
    private static List<Integer> publicIds(String province) {
        List<Store.Listing> out = new ArrayList<>();
        for (Store.Listing l : server.store().listings()) {
            if (Store.PASS.equals(l.status) && (province == null || l.provinceAndCity.startsWith(province))) out.add(l);
        }
        // The comparator compares b to a, which sorts by insertTime descending, so the newest
        // listing comes first.
        Collections.sort(out, (a, b) -> b.insertTime.compareTo(a.insertTime));
        List<Integer> ids = new ArrayList<>();
        for (Store.Listing l : out) ids.add(l.id);
        return ids;
    }

    private static boolean isHeart(ImageView heart, int res) {
        // Compares the resource id the Robolectric shadow records for the drawable, since the
        // ImageView keeps no resource id of its own.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == res;
    }
}

/*
 * Checks the Me tab: its counters against the records in server.store(), the login gate, and the
 * sell, buy, favourite and browse-history lists it opens. openMe shows the tab and, when logged
 * in, waits until the total-sales label matches the store, so counters are read after the user's
 * data arrives. Lists are read through their BaseQuickAdapter data, and names waits until at least
 * n rows are present. Several tests change the store directly, then reopen the tab or load more to
 * see the effect.
 */
package com.beltezo.fleamarket.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.ui.activity.EquipmentDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.FavoriteListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MyBuyListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MySellListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.VisitHistoryListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginBackActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import standin.host.AppHost;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the lists only it reaches, against the stand-in server. */
public class MeTest extends AppTestCase {

    @Test
    public void meShowsTheCustomerPageAndItsCountsFollowTheRecords() {
        // Main is reached through a real sign-in with the seeded credentials rather than a stored
        // token.
        Activity login = startApp();
        ((TextView) login.findViewById(R.id.id_text_phone)).setText(SEED_MOBILE);
        ((TextView) login.findViewById(R.id.id_text_password)).setText(SEED_PASSWORD);
        login.findViewById(R.id.id_common_button).performClick();
        FragmentActivity main = (FragmentActivity) AppHost.next(WAIT);
        View me = openMe(main);
        Store s = server.store();
        assertCounts(me, s);
        assertTrue(texts(me).contains(s.user(SEED_MOBILE).name));
        List<Store.Listing> mine = s.listingsOf(SEED_MOBILE);
        Store.Listing lastSale = mine.get(0);
        // The newest sale by insertTime; on a tie the earlier list entry is kept. Its name must
        // appear in the first layout.
        for (Store.Listing l : mine) if (l.insertTime.after(lastSale.insertTime)) lastSale = l;
        assertTrue(texts(me.findViewById(R.id.id_common_layout1)).contains(lastSale.equipmentName));
        // The second layout shows the user's first purchase from the store.
        assertTrue(texts(me.findViewById(R.id.id_common_layout2)).contains(s.listing(s.buysOf(SEED_MOBILE).get(0)).equipmentName));

        // The operator approves a pending sale and sells an approved one; the user adds a favourite.
        int pending = -1, approved = -1;
        // Both variables are overwritten in the loop, so the last pending and the last approved
        // listing in list order are used.
        for (Store.Listing l : mine) {
            if (Store.WAIT.equals(l.status)) pending = l.id;
            if (Store.PASS.equals(l.status)) approved = l.id;
        }
        // Approving moves one listing from pending to approved, selling moves one from approved to
        // sold, and the favourite of listing 2 raises the favourites count.
        s.reviewListing(pending, true, null);
        s.markSold(approved, "13900000000");
        s.addFavorite(s.user(SEED_MOBILE), 2);
        // Switching away and back reloads the tab; the wait for the new favourites count keeps
        // assertCounts from reading old values.
        main.findViewById(R.id.id_main_tab1).performClick();
        openMe(main);
        AppHost.waitUntil(() -> texts(me.findViewById(R.id.id_common_text112)).contains(String.valueOf(s.favoritesOf(SEED_MOBILE).size())), WAIT);
        assertCounts(me, s);

        // A pushed notification raises the customer-service badge.
        EventBus.getDefault().post("1", "refresh_unread_me");
        AppHost.idle();
        assertEquals("1", ((TextView) me.findViewById(R.id.id_toolbar_righttexxt1)).getText().toString());
    }

    @Test
    public void withoutATokenTheEntriesOpenTheLoginPage() {
        FragmentActivity main = (FragmentActivity) startLoggedIn(SEED_MOBILE);
        // The token is removed after start, so the tab is expected to show the logged-out page and
        // openMe to skip its wait.
        Hawk.delete(PropertyPersistanceUtil.APP_TOKEN);
        View me = openMe(main);
        assertTrue(texts(me).contains("登录/注册"));
        // The total-sales label with the seeded count of six must be absent when logged out.
        assertFalse(texts(me).contains("全部(6)"));
        me.findViewById(R.id.id_common_text112).performClick();
        assertTrue(AppHost.next(WAIT) instanceof LoginBackActivity);
    }

    @Test
    public void eachStatusShortcutOpensItsTabOfTheSellListAndARowOpensTheDetail() {
        FragmentActivity main = (FragmentActivity) startLoggedIn(SEED_MOBILE);
        View me = openMe(main);
        // The two arrays run in parallel: entry i opens the sell list at page i, whose rows must
        // be the sales with statuses[i], where null means all.
        int[] entries = {R.id.id_common_text1, R.id.id_common_layout4, R.id.id_common_layout5, R.id.id_common_layout6, R.id.id_common_layout7};
        String[] statuses = {null, Store.WAIT, Store.PASS, Store.SOLD, Store.UNPASS};
        for (int tab = 0; tab < entries.length; tab++) {
            me.findViewById(entries[tab]).performClick();
            MySellListActivity list = (MySellListActivity) AppHost.next(WAIT);
            ViewPager pager = list.findViewById(R.id.id_viewpager);
            assertEquals(tab, pager.getCurrentItem());
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            List<String> expected = salesNamed(statuses[tab]);
            // Compared as sets, so row order and repeats are ignored.
            assertEquals(new HashSet<>(expected), new HashSet<>(names(page, expected.size())));
            if (tab == 0) assertOpensDetail(page);
            // Finishing each list keeps the next loop's AppHost.next from returning an old screen.
            list.finish();
        }

        // Rebuilt by the system (a rotation), the pending tab keeps its status.
        me.findViewById(entries[1]).performClick();
        // The list is rebuilt from the same intent, set up and recreated as after a rotation; page
        // 1 is then found by the android:switcher tag the pager adapter gives its fragments.
        ActivityController<MySellListActivity> rebuilt = Robolectric.buildActivity(MySellListActivity.class, AppHost.next(WAIT).getIntent()).setup().recreate();
        View page = rebuilt.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":1").getView();
        List<String> pending = salesNamed(Store.WAIT);
        assertEquals(new HashSet<>(pending), new HashSet<>(names(page, pending.size())));
    }

    @Test
    public void buyListShowsWhatTheUserBought() {
        View me = openMe((FragmentActivity) startLoggedIn(SEED_MOBILE));
        me.findViewById(R.id.id_common_text2).performClick();
        Activity list = AppHost.next(WAIT);
        assertTrue(list instanceof MyBuyListActivity);
        List<String> bought = new ArrayList<>();
        for (int id : server.store().buysOf(SEED_MOBILE)) bought.add(server.store().listing(id).equipmentName);
        // Compared as an ordered list, so the rows must follow the store's order of purchases.
        assertEquals(bought, names(list.getWindow().getDecorView(), bought.size()));
        assertOpensDetail(list.getWindow().getDecorView());
    }

    @Test
    public void favouritesListTheUsersFavourites() {
        View me = openMe((FragmentActivity) startLoggedIn(SEED_MOBILE));
        me.findViewById(R.id.id_common_text112).performClick();
        Activity list = AppHost.next(WAIT);
        assertTrue(list instanceof FavoriteListActivity);
        List<String> favourites = new ArrayList<>();
        for (int id : server.store().favoritesOf(SEED_MOBILE)) favourites.add(server.store().listing(id).equipmentName);
        assertEquals(favourites, names(list.getWindow().getDecorView(), favourites.size()));
        assertOpensDetail(list.getWindow().getDecorView());
    }

    @Test
    public void historyDeleteRemovesTheEntryAndTheNextLoadMoreAppendsThePageAfter() {
        Store s = server.store();
        // Adds browses for listings 5 to 30, 26 in all, on top of any the user already had.
        for (int id = 5; id <= 30; id++) s.addBrowse(s.user(SEED_MOBILE), id);
        int total = s.browsesOf(SEED_MOBILE).size();
        View me = openMe((FragmentActivity) startLoggedIn(SEED_MOBILE));
        me.findViewById(R.id.id_common_text113).performClick();
        Activity history = AppHost.next(WAIT);
        assertTrue(history instanceof VisitHistoryListActivity);
        View root = history.getWindow().getDecorView();
        // Waits for the first page of twenty rows.
        names(root, 20);
        RecyclerView list = root.findViewById(R.id.id_common_recycleview);
        // rows is the adapter's live data, so the waits below see deletions and appended rows as
        // they happen.
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        int deleted = ((EquipmentInfo) rows.get(1)).getId();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_common_imageview2).performClick();
        // One delete takes the twenty rows down to nineteen.
        AppHost.waitUntil(() -> rows.size() == 19, WAIT);
        assertFalse(s.browsesOf(SEED_MOBILE).contains(deleted));

        ((SmartRefreshLayout) root.findViewById(R.id.id_common_refreshlayout)).autoLoadMore();
        AppHost.waitUntil(() -> rows.size() > 19, WAIT);
        AppHost.runFor(500);
        HashSet<Integer> ids = ids(rows);
        // Loading more after a delete must not bring back a row already listed.
        assertEquals("a row came twice", rows.size(), ids.size());
        // With total 30, the nineteen rows left after the delete gain 30 - 1 - 20 = 9 more, giving
        // 28.
        assertEquals(19 + (total - 1 - 20), rows.size());
        // After one delete the store's entries run from 0 to total - 2, and that last entry must
        // be among the rows.
        assertTrue(ids.contains(s.browsesOf(SEED_MOBILE).get(total - 2)));

        // Two deletes tapped before either reply: every other row stays listed.
        int first = ((EquipmentInfo) rows.get(0)).getId(), second = ((EquipmentInfo) rows.get(1)).getId();
        ids.remove(first);
        ids.remove(second);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_common_imageview2).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_common_imageview2).performClick();
        AppHost.waitUntil(() -> !s.browsesOf(SEED_MOBILE).contains(first) && !s.browsesOf(SEED_MOBILE).contains(second), WAIT);
        // Leaves time for both replies to reach the list before the rows are checked.
        AppHost.runFor(500);
        assertTrue(ids(rows).containsAll(ids));
    }

    // ------------------------------------------------------------------ helpers

    private static View openMe(FragmentActivity main) {
        main.findViewById(R.id.id_main_tab4).performClick();
        AppHost.idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("main_fragment_3").getView();
        if (PropertyPersistanceUtil.getIsLogined()) {
            // The total-sales label matching the store shows the user's data has loaded.
            AppHost.waitUntil(() -> texts(me).contains("全部(" + server.store().listingsOf(SEED_MOBILE).size() + ")"), WAIT);
        }
        return me;
    }

    private static void assertCounts(View me, Store s) {
        int wait = 0, pass = 0, sold = 0, unpass = 0;
        for (Store.Listing l : s.listingsOf(SEED_MOBILE)) {
            if (Store.WAIT.equals(l.status)) wait++;
            if (Store.PASS.equals(l.status)) pass++;
            if (Store.SOLD.equals(l.status)) sold++;
            if (Store.UNPASS.equals(l.status)) unpass++;
        }
        assertTrue(texts(me.findViewById(R.id.id_common_text112)).contains(String.valueOf(s.favoritesOf(SEED_MOBILE).size())));
        assertTrue(texts(me.findViewById(R.id.id_common_text113)).contains(String.valueOf(s.browsesOf(SEED_MOBILE).size())));
        assertTrue(texts(me.findViewById(R.id.id_common_text1)).contains("全部(" + s.listingsOf(SEED_MOBILE).size() + ")"));
        assertTrue(texts(me.findViewById(R.id.id_common_text2)).contains("全部(" + s.buysOf(SEED_MOBILE).size() + ")"));
        int[] badges = {R.id.id_unread_number1, R.id.id_unread_number2, R.id.id_unread_number3, R.id.id_unread_number4};
        int[] counts = {wait, pass, sold, unpass};
        for (int i = 0; i < badges.length; i++) {
            TextView badge = me.findViewById(badges[i]);
            // A badge counts only when visible: a zero count passes with a hidden badge, while a
            // visible 0 fails.
            assertEquals(counts[i] > 0 ? String.valueOf(counts[i]) : "", badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
    }

    /** The names of the user's sales with that status (null: all). */
    private static List<String> salesNamed(String status) {
        List<String> names = new ArrayList<>();
        for (Store.Listing l : server.store().listingsOf(SEED_MOBILE)) {
            if (status == null || status.equals(l.status)) names.add(l.equipmentName);
        }
        return names;
    }

    private static HashSet<Integer> ids(List<?> rows) {
        HashSet<Integer> ids = new HashSet<>();
        for (Object row : rows) ids.add(((EquipmentInfo) row).getId());
        return ids;
    }

    /** Waits for the list under root to hold n rows and returns their names. */
    private static List<String> names(View root, int n) {
        RecyclerView list = root.findViewById(R.id.id_common_recycleview);
        // At least n, not exactly, so extra rows do not block; all rows present at that moment are
        // returned.
        AppHost.waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() >= n, WAIT);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) names.add(((EquipmentInfo) row).getEquipmentName());
        return names;
    }

    private static void assertOpensDetail(View root) {
        RecyclerView list = root.findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null, WAIT);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 starts the equipment detail with the row passed as JSON in mInfo, and its id field
        // must match the first row.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EquipmentDetailActivity.class.getName(), started.getComponent().getClassName());
        EquipmentInfo first = (EquipmentInfo) ((BaseQuickAdapter) list.getAdapter()).getItem(0);
        assertTrue(started.getStringExtra("mInfo").contains("\"id\":" + first.getId()));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only VISIBLE views count; an invisible or gone view contributes nothing, and neither do
        // its children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

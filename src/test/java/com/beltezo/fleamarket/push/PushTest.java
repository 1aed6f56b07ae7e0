package com.beltezo.fleamarket.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.push.NotificationService;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    /**
     * broadcastSent looks for this action among every broadcast the application has sent.
     */
    private static final String UPDATE_LISTVIEW = "com.beltezo.fleamarket.mvp.ui.activity.UPDATE_LISTVIEW";

    @Test
    public void aPushedNotificationIsStoredAndTheMeTabReloads() {
        Activity main = openMeTab();
        // This waits until the Me tab shows the store's favourite count, so the baseline load is
        // finished before anything changes on the server.
        AppHost.waitUntil(() -> favouriteCount(main).equals(String.valueOf(server.store().favoritesOf(SEED_MOBILE).size())), WAIT);
        int liked = server.store().favoritesOf(SEED_MOBILE).size();
        // This picks the first listing that is not yet a favourite; get() throws if every listing
        // already is one.
        Integer other = server.store().listings().stream().map(l -> l.id)
                .filter(id -> !server.store().favoritesOf(SEED_MOBILE).contains(id)).findFirst().get();
        // The favourite is added on the server only, so the screen can show the new count only by
        // reloading after the push.
        server.store().addFavorite(server.store().user(SEED_MOBILE), other);

        push(71L, "订单通知", "您的设备已通过审核");

        // For example, with 3 favourites before, this waits for the row to show "4".
        AppHost.waitUntil(() -> favouriteCount(main).equals(String.valueOf(liked + 1)), WAIT);
        // Message ids 71, 72 and 73 are each used once, so a count of 1 means one stored row per
        // push.
        try (Cursor c = rows(71L)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("订单通知", c.getString(c.getColumnIndex("title")));
            assertEquals("您的设备已通过审核", c.getString(c.getColumnIndex("content")));
            // Only the yyyy-MM-dd HH:mm:ss shape of the stored time is checked, not its value.
            assertTrue(c.getString(c.getColumnIndex("update_time")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        assertTrue(broadcastSent());
    }

    @Test
    public void aPushWithoutTitleIsStoredAndPostsNothing() {
        Activity main = openMeTab();
        // This waits for the one getCustomerPage request made by opening the Me tab, so later
        // counts start from 1.
        AppHost.waitUntil(() -> pageLoads() == 1, WAIT);
        main.findViewById(R.id.id_main_tab1).performClick();
        AppHost.idle();

        push(72L, null, "无标题");
        // waitUntil cannot show that something did not happen, so a full second passes before the
        // badge and reload counts are checked.
        AppHost.runFor(1000);

        try (Cursor c = rows(72L)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertNull(c.getString(c.getColumnIndex("title")));
            assertEquals("无标题", c.getString(c.getColumnIndex("content")));
        }
        assertTrue(broadcastSent());
        assertEquals(View.GONE, main.findViewById(R.id.id_main_unread).getVisibility());
        // Still one page load, so the untitled push caused no reload.
        assertEquals(1, pageLoads());

        push(73L, "有标题", "x");
        AppHost.waitUntil(() -> main.findViewById(R.id.id_main_unread).getVisibility() == View.VISIBLE && pageLoads() > 1, WAIT);
        // The badge reads "1": only the titled push counts, not the stored untitled row.
        assertEquals("1", ((TextView) main.findViewById(R.id.id_main_unread)).getText().toString());
    }

    private Activity openMeTab() {
        Activity main = startLoggedIn(SEED_MOBILE);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.id_main_tab4).performClick();
        // idle runs the main looper's queued work, so the tab switch has taken effect before the
        // activity is returned.
        AppHost.idle();
        return main;
    }

    /** What the push service broadcasts when it has shown a notification. */
    private static void push(long msgId, String title, String content) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers; a null title goes in as a null
        // extra.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content));
        // The receiver runs on the main looper, so after idle the row is written and any follow-up
        // broadcast has been sent.
        AppHost.idle();
    }

    /**
     * The caller must close the cursor; every test does so with try-with-resources.
     */
    private static Cursor rows(long msgId) {
        return NotificationService.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query(NotificationService.TABLE, null, "msg_id = ?", new String[]{String.valueOf(msgId)}, null, null, null);
    }

    private static boolean broadcastSent() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (UPDATE_LISTVIEW.equals(intent.getAction())) return true;
        }
        return false;
    }

    /**
     * This counts log entries that end with the page name, whatever their method prefix.
     */
    private int pageLoads() {
        int n = 0;
        for (String r : server.requests()) if (r.endsWith("getCustomerPage")) n++;
        return n;
    }

    /** The right-hand text of the "我的收藏" row. */
    private static String favouriteCount(Activity main) {
        List<String> texts = new ArrayList<>();
        collect(main.findViewById(R.id.id_common_text112), texts);
        // The row holds a label and then the count, so a single text means the count has not been
        // shown yet and "" is returned. For example, ["我的收藏", "3"] gives "3".
        return texts.size() > 1 ? texts.get(texts.size() - 1) : "";
    }

    /**
     * The walk is depth-first with each parent before its children, which gives layout order.
     * Unlike AppHost.visibleTexts, it does not skip hidden views or trim text.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

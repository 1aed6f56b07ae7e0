/*
 * Follows the news and goods lists that home entries open, through paging, detail pages, the
 * picture preview, the consult chat and dialing. Each test enters through openFromHome, which
 * waits for the home index so the entry is ready, clears the queue of started intents and takes
 * the screen the click opened. waitForRows is the sync point for every list: it waits for an exact
 * row count with the refresh layout idle. Expected values come from server.store(), which one test
 * extends before opening the list.
 */
package com.beltezo.fleamarket.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.activity.GoodDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.GoodListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.NewsListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.WebDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.cs.CustomizedMQConversationActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsAndGoodsTest extends AppTestCase {

    /**
     * Seen on home once the index has loaded, and expected as the title of the first news detail.
     */
    private static final String FIRST_NEWS = "二手工程机械交易量同比上涨";

    /** Start with a stored token, wait for the home index, then tap the home entry with that id. */
    private Activity openFromHome(int entryId) {
        Activity main = startLoggedIn(SEED_MOBILE);
        AppHost.waitUntil(() -> AppHost.visibleTexts(main).contains(FIRST_NEWS), WAIT);
        // Clearing first keeps intents started while main came up from being taken as the screen
        // the entry opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(entryId).performClick();
        return AppHost.next(WAIT);
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.id_common_recycleview);
    }

    private static void waitForRows(Activity screen, int rows) {
        // The count must be exact, not a minimum, and the refresh layout idle, so the test goes on
        // only after a load has fully settled; a load that added more rows than asked for keeps
        // this waiting until WAIT runs out.
        AppHost.waitUntil(() -> list(screen).getAdapter().getItemCount() == rows
                && !((SmartRefreshLayout) screen.findViewById(R.id.id_common_refreshlayout)).isBusy(), WAIT);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Laying out at a fixed 1080 by 4000 size binds holders for the rows that fit; without it
        // the position lookup finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String loadedHtml(Activity screen) {
        WebView web = (WebView) screen.findViewById(R.id.id_common_webview);
        // The sdk WebView wraps a platform view returned by getView; that view's shadow records
        // the last loadDataWithBaseURL call, and data is the HTML passed in.
        return shadowOf(web.getView()).getLastLoadDataWithBaseURL().data;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newsListRowOpensItsWebDetailPage() {
        Activity news = openFromHome(R.id.id_common_button3);
        assertTrue(news instanceof NewsListActivity);
        // The first load of the news list shows eight rows.
        waitForRows(news, 8);

        clickRow(list(news), 0);
        Activity detail = AppHost.next(WAIT);
        assertTrue(detail instanceof WebDetailActivity);
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("行业资讯") && texts.contains(FIRST_NEWS));
        // The HTML loaded into the web view, not only the visible texts, must hold the expected
        // article text.
        assertTrue(loadedHtml(detail).contains("本文由跳蚤市场资讯频道整理发布"));
        assertLinkOpensInTheBrowser(detail, R.id.id_common_webview);
    }

    @Test
    public void newsCursorMovesOnlyAfterANonEmptyPage() {
        // The twelve added items, with dates from 10000 ms (i = 0) to 21000 ms (i = 11), join the
        // eight that load without them, giving the twenty rows waited for below.
        for (int i = 0; i < 12; i++) server.store().addNews("早前资讯" + i, "<p>旧闻</p>", new Date(1000L * (i + 10)));
        NewsListActivity news = (NewsListActivity) openFromHome(R.id.id_common_button3);
        waitForRows(news, 20);

        news.requestRefresh(false);      // page 2: empty, so the next load asks for page 2 again
        // Gives the empty reply time to arrive; the row count must stay at twenty.
        AppHost.runFor(1500);
        assertEquals(20, list(news).getAdapter().getItemCount());

        // An item dated at time zero; the next load-more must bring it in as row 21, which happens
        // only if the page asked for did not move past the empty page.
        server.store().addNews("最早的资讯", "<p>补录</p>", new Date(0));
        news.requestRefresh(false);
        waitForRows(news, 21);
    }

    @Test
    public void goodsListPagesAndAGoodShowsItsDetail() {
        Activity goods = openFromHome(R.id.id_common_button1);
        assertTrue(goods instanceof GoodListActivity);
        waitForRows(goods, 20);
        ((SmartRefreshLayout) goods.findViewById(R.id.id_common_refreshlayout)).autoLoadMore();
        waitForRows(goods, 22);

        clickRow(list(goods), 0);
        Activity detail = AppHost.next(WAIT);
        assertTrue(detail instanceof GoodDetailActivity);
        List<String> texts = AppHost.visibleTexts(detail);
        // The first good's name, its code label and a third expected text must all be visible on
        // the detail page.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("原厂液压油 18L", "（编号100001）", "680")));
        assertTrue(loadedHtml(detail).contains("云门自营，正品保障"));
        assertLinkOpensInTheBrowser(detail, R.id.id_common_webview);

        // Tapping the banner previews the good's pictures from the image server.
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.id_banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent preview = nextStarted();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The extra is the serialized list of LocalMedia the detail page passed; there are two,
        // and the first path is built from the server's image prefix.
        List<LocalMedia> medias = (List<LocalMedia>) preview.getSerializableExtra("picture_previews");
        assertEquals(server.imagePrefix() + "seed_red.png", medias.get(0).getPath());
        assertEquals(2, medias.size());
    }

    @Test
    public void consultOpensTheChatWithThePrefilledTextAndCallDials() {
        Activity goods = openFromHome(R.id.id_common_button1);
        waitForRows(goods, 20);
        // Row 1 is opened, so the expected chat text below is built from goods().get(1); this ties
        // list order to the store's order.
        clickRow(list(goods), 1);
        Activity detail = AppHost.next(WAIT);

        detail.findViewById(R.id.id_button1).performClick();
        Activity chat = AppHost.next(WAIT);
        assertTrue(chat instanceof CustomizedMQConversationActivity);
        ListView conversation = (ListView) chat.findViewById(R.id.mq_conversation_lv);
        // The adapter's last item is the most recent message; its toString is compared with the
        // prefilled consult text built from the good's name and code.
        String sent = conversation.getAdapter().getItem(conversation.getCount() - 1).toString();
        assertEquals("你好，我想了解这款自营店商品：\n" + server.store().goods().get(1).goodsName + "\n（编号：100002）", sent);
        assertTrue(AppHost.visibleTexts(chat).contains(sent));

        // The detail screen is still used after the chat started; its call button dials the
        // hotline.
        detail.findViewById(R.id.id_button2).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }
}

/*
 * Opens the detail page of listing 2 from the second row of the Guangdong buy list and checks what
 * the page shows and starts. The checks cover its texts, banner pages and step list, the visit
 * recorded on the server, the share, consult and dial intents, and the newest-of-same-type tab
 * that opens another listing. Intents for other apps are read back from Robolectric's record of
 * started activities, while the app's own screens come from AppHost. openSecondRow also waits for
 * the company phone setting, which the dial check needs.
 */
package com.beltezo.fleamarket.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.ui.activity.EquipmentDetailActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.activity.cs.CustomizedMQConversationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.host.AppHost;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The listing's detail page, opened from a buy-list row. */
public class EquipmentDetailTest extends AppTestCase {

    @Before
    public void locate() {
        // With the province set to 广东省, the buy list's second row is listing 2, which
        // openSecondRow asserts before tapping it.
        System.setProperty(AMapLocationClient.PROPERTY_PROVINCE, "广东省");
    }

    @After
    public void unlocate() {
        System.clearProperty(AMapLocationClient.PROPERTY_PROVINCE);
    }

    @Test
    public void detailShowsTheListingStepsAndRecordsTheVisit() {
        EquipmentDetailActivity detail = openSecondRow();
        // The page is expected to show a factory year five years before the current one, matching
        // "5年前出厂" in the description.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小松PC200-8挖掘机", "（编号100002）", "22万", year + "年", "广东省/深圳市",
                "小松PC200-8挖掘机，5年前出厂，车况良好，手续齐全，可当面验机。")));
        Banner banner = detail.findViewById(R.id.id_banner);
        // The banner's first child is taken as its ViewPager, and each of the listing's three
        // images is one page.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());

        RecyclerView steps = detail.findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> steps.getAdapter().getItemCount() == 4, WAIT);
        // The server must record the visit with listing 2 at the head of the user's browse list.
        AppHost.waitUntil(() -> server.store().browsesOf(SEED_MOBILE).get(0) == 2, WAIT);
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("选择设备", "咨询卖家", "验机看车", "签约付款")));

        pages.getChildAt(0).performClick();
        // The preview screen is read from the application's started-activity record rather than
        // through AppHost.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void shareConsultAndCallHandOnTheListing() {
        EquipmentDetailActivity detail = openSecondRow();
        detail.findViewById(R.id.id_toolbar_rightimage2).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual ACTION_SEND intent is the one wrapped in
        // the chooser's EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("小松PC200-8挖掘机"));

        detail.findViewById(R.id.id_button1).performClick();
        Activity chat = AppHost.next(WAIT);
        assertTrue(chat instanceof CustomizedMQConversationActivity);
        assertTrue(AppHost.visibleTexts(chat).contains("你好，我想了解这款设备：\n小松PC200-8挖掘机\n（编号：100002）"));

        String phone = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.COMPANY_PHONE);
        detail.findViewById(R.id.id_button2).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the stored company phone with its parentheses removed; for example
        // "(0755)123" gives "tel:0755123".
        assertEquals("tel:" + phone.replace("(", "").replace(")", ""), dial.getDataString());
    }

    @Test
    public void newestTabListsTheSameTypeRedrawsOnRefreshAndOpensARow() {
        EquipmentDetailActivity detail = openSecondRow();
        RecyclerView newest = detail.findViewById(R.id.id_common_recycleview2);
        // The newest list is expected to hold every public listing of type "1", counted from the
        // store.
        AppHost.waitUntil(() -> rows(newest).size() == typeCount("1"), WAIT);
        detail.findViewById(R.id.id_common_tab2).performClick();
        assertEquals(View.VISIBLE, newest.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_common_recycleview1).getVisibility());

        // A one-element array lets the anonymous observer set a flag that the wait below can read.
        boolean[] redrawn = {false};
        newest.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        ((SmartRefreshLayout) detail.findViewById(R.id.id_common_refreshlayout)).autoRefresh();
        AppHost.waitUntil(() -> redrawn[0], WAIT);

        AppHost.waitUntil(() -> newest.findViewHolderForAdapterPosition(2) != null, WAIT);
        EquipmentInfo third = rows(newest).get(2);
        newest.findViewHolderForAdapterPosition(2).itemView.performClick();
        EquipmentDetailActivity next = (EquipmentDetailActivity) AppHost.next(WAIT);
        // Opening a listing from the newest tab finishes the current detail page instead of
        // stacking a second one.
        assertTrue(detail.isFinishing());
        assertTrue(AppHost.visibleTexts(next).contains(third.getEquipmentName()));
    }

    /** Main → buy tab (Guangdong, newest first) → the second row, listing 2. */
    private EquipmentDetailActivity openSecondRow() {
        MainActivity main = (MainActivity) startLoggedIn(SEED_MOBILE);
        // Waits for the company phone setting first, so the dial check does not read null.
        AppHost.waitUntil(() -> PropertyPersistanceUtil.getString(PropertyPersistanceUtil.COMPANY_PHONE) != null, WAIT);
        main.findViewById(R.id.id_main_tab2).performClick();
        AppHost.idle();
        Fragment buy = main.getSupportFragmentManager().findFragmentByTag("main_fragment_1");
        RecyclerView list = buy.getView().findViewById(R.id.id_common_recycleview);
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null, WAIT);
        assertEquals(2, (int) rows(list).get(1).getId());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return (EquipmentDetailActivity) AppHost.next(WAIT);
    }

    private static int typeCount(String type) {
        int n = 0;
        // Counts only listings whose status is Store.PASS and whose type string equals the
        // argument exactly.
        for (Store.Listing l : server.store().listings()) if (Store.PASS.equals(l.status) && type.equals(l.equipmentType)) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<EquipmentInfo> rows(RecyclerView list) {
        return ((BaseQuickAdapter<EquipmentInfo, ?>) list.getAdapter()).getData();
    }
}

/*
 * Checks BaseListPresenter.notifyList against a real ProductListAdapter whose own data list is
 * passed in as rows, so each page lands in the adapter itself. The view records every message's
 * what, and a data observer records each range insert as (start, count), so one test sees both the
 * paging decision and where the rows went.
 */
package com.beltezo.fleamarket;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import static org.junit.Assert.assertEquals;

/** notifyList's paging: what 11 (another page may follow) or 12 (last page), and where new rows go. */
@RunWith(RobolectricTestRunner.class)
public class BaseListPresenterTest {

    private final List<Integer> whats = new ArrayList<>();
    private final List<int[]> inserted = new ArrayList<>();
    private final ProductListAdapter adapter = new ProductListAdapter(new ArrayList<>(), false);
    private final BaseListPresenter<IModel> presenter = new BaseListPresenter<IModel>(() -> { }, adapter, null);
    private final IView view = new IView() {
        @Override
        public void showMessage(@NonNull String message) {
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            whats.add(message.what);
        }
    };

    @Test
    public void aFullPageAsksForMoreAndRowsAreInsertedAfterTheOldOnes() {
        // Registered before the first call, so every insert notification from the four calls is
        // recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
        List<EquipmentInfo> rows = adapter.getData();

        // Pages of 20, 20, 7 and 0 rows: the two 20-row pages give 11, the short and empty pages
        // give 12, and rows grows 20 → 40 → 47 and then stays there.
        presenter.notifyList(Message.obtain(view), true, rows, page(20), false);
        presenter.notifyList(Message.obtain(view), false, rows, page(20), false);
        presenter.notifyList(Message.obtain(view), false, rows, page(7), false);
        presenter.notifyList(Message.obtain(view), false, rows, Collections.emptyList(), false);

        assertEquals(47, rows.size());
        assertEquals(java.util.Arrays.asList(11, 11, 12, 12), whats);
        // The first call, the one passed true, sends no range insert; only the second page (at 20)
        // and the 7-row page (at 40) do, and the empty page inserts nothing.
        assertEquals(2, inserted.size());
        assertEquals(20, inserted.get(0)[0]);
        assertEquals(40, inserted.get(1)[0]);
        assertEquals(7, inserted.get(1)[1]);
    }

    private static List<EquipmentInfo> page(int size) {
        List<EquipmentInfo> page = new ArrayList<>();
        for (int i = 0; i < size; i++) page.add(new EquipmentInfo());
        return page;
    }
}

/*
 * Keeps one fragment per bottom tab in mFragments, indexed by MAIN_FRAGMENT_INDEX ordinal, and
 * sends every tab change through selectedFragment. initData, tab clicks and the back key all call
 * it. It hides the other fragments, adds or shows the chosen one, marks the matching button and
 * records mCurrentIndex. The badge runs on mUnreadCount: onRefreshUnread raises it from the event
 * bus, selectedFragment clears it on the ME tab, and refreshUnread draws it. Index and count go
 * into the saved state and are read back in initData, which also takes back fragments the system
 * restored, looking them up by tag.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.fragment.EquipmentListFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.HomeFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.MeFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.SellFragment;

import me.jessyan.art.mvp.IPresenter;

import org.simple.eventbus.Subscriber;

/**
 * 主界面: four bottom tabs in the order of AppParamConst.MAIN_FRAGMENT_INDEX (HOME, BUY, SELL, ME).
 * Each tab's fragment is added the first time it is selected and then only shown or hidden, so
 * its lazy load runs once. A pushed notification raises the badge on the ME tab until that tab
 * is opened.
 */
@Route(path = "/public/main")
public class MainActivity extends BaseImmersionBarActivity<IPresenter> implements View.OnClickListener {

    /**
     * Bundle keys for the open tab and the badge count. onSaveInstanceState writes them and
     * initData reads them back.
     */
    private static final String KEY_CURRENT_INDEX = "main_current_index";
    private static final String KEY_UNREAD_COUNT = "main_unread_count";
    /**
     * Each tag is this prefix plus the tab index, for example main_fragment_2 for index 2. A
     * restored fragment is found again by that tag and goes back into the same array slot.
     */
    private static final String FRAGMENT_TAG = "main_fragment_";

    @BindView(R.id.id_main_tab1)
    Button mTab1;
    @BindView(R.id.id_main_tab2)
    Button mTab2;
    @BindView(R.id.id_main_tab3)
    Button mTab3;
    @BindView(R.id.id_main_tab4)
    Button mTab4;
    @BindView(R.id.id_main_unread)
    TextView mUnreadView;

    private Button[] mTabs;
    /**
     * One slot for each MAIN_FRAGMENT_INDEX value. A null slot means that tab's fragment has been
     * neither created nor restored yet.
     */
    private final Fragment[] mFragments = new Fragment[AppParamConst.MAIN_FRAGMENT_INDEX.values().length];
    /**
     * -1 until selectedFragment first succeeds.
     */
    private int mCurrentIndex = -1;
    /**
     * Notifications pushed since the ME tab was last opened.
     */
    private int mUnreadCount = 0;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTabs();

        // HOME, unless the saved state holds another index.
        int index = AppParamConst.MAIN_FRAGMENT_INDEX.HOME.ordinal();
        if (savedInstanceState != null) {
            // Fragments restored by the system are picked up again instead of being added twice.
            FragmentManager fm = getSupportFragmentManager();
            // findFragmentByTag gives null for tabs that were never opened before the restore.
            // createFragment builds those on their first selection.
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = fm.findFragmentByTag(FRAGMENT_TAG + i);
            }
            index = savedInstanceState.getInt(KEY_CURRENT_INDEX, index);
            mUnreadCount = savedInstanceState.getInt(KEY_UNREAD_COUNT, 0);
        }
        // initTabs has to run first: selectedFragment does nothing while mTabs is null.
        selectedFragment(index);
        // Needed because selectedFragment redraws the badge only when it opens ME.
        refreshUnread();
    }

    private void initTabs() {
        // Button order is tab index order: onClick passes a button's position straight to
        // selectedFragment.
        mTabs = new Button[]{mTab1, mTab2, mTab3, mTab4};
        UIUtil.getInstance().addTab(this, mTabs, UIUtil.MAIN_BOTTOM_CONTENT, UIUtil.MAIN_BOTTOM_ICON);
        // States are matched in order. A selected button gets text_blue, and the empty state set,
        // listed last, gives every other button color_a3a3af. Listed first, the empty set would
        // also match selected buttons.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(this, R.color.text_blue), ContextCompat.getColor(this, R.color.color_a3a3af)});
        for (Button tab : mTabs) {
            tab.setTextColor(textColors);
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked view among the buttons by identity; its position is the tab index.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                selectedFragment(i);
                return;
            }
        }
    }

    /**
     * Shows the tab at index (an AppParamConst.MAIN_FRAGMENT_INDEX ordinal). Other indexes are
     * ignored.
     */
    public void selectedFragment(int index) {
        // Out-of-range indexes are ignored, and so are calls made before initTabs has run.
        if (index < 0 || index >= mFragments.length || mTabs == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides each other created fragment that is still visible, so only the chosen one is on
        // screen after the commit.
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null && !mFragments[i].isHidden()) {
                ft.hide(mFragments[i]);
            }
        }
        // The first selection adds the fragment under its tag. Later selections only show it, so
        // its view and lazy load are kept.
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            ft.add(R.id.id_main_container, mFragments[index], FRAGMENT_TAG + index);
        } else {
            ft.show(mFragments[index]);
        }
        // Unlike commit(), this does not throw after the state has been saved, but the change can
        // then be lost when the activity is restored.
        ft.commitAllowingStateLoss();

        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        mCurrentIndex = index;

        // Opening ME counts as reading the notifications, so the count is cleared and the badge
        // hidden.
        if (index == AppParamConst.MAIN_FRAGMENT_INDEX.ME.ordinal()) {
            mUnreadCount = 0;
            refreshUnread();
        }
    }

    private Fragment createFragment(int index) {
        switch (AppParamConst.MAIN_FRAGMENT_INDEX.values()[index]) {
            case BUY:
                return EquipmentListFragment.newInstance();
            case SELL:
                return SellFragment.newInstance();
            case ME:
                return MeFragment.newInstance();
            case HOME:
            default:
                return HomeFragment.newInstance();
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Posted by the push receiver when a notification is shown.
     */
    @Subscriber(tag = "refresh_unread_main")
    public void onRefreshUnread(String event) {
        // While ME is open the count stays as it is: three pushes on HOME show 3, pushes on ME
        // show nothing. The event string is not read.
        if (mCurrentIndex != AppParamConst.MAIN_FRAGMENT_INDEX.ME.ordinal()) {
            mUnreadCount++;
        }
        refreshUnread();
    }

    private void refreshUnread() {
        // The badge view is null before binding and after unbind; the call is skipped then.
        if (mUnreadView == null) {
            return;
        }
        if (mUnreadCount > 0) {
            // The text is capped: 5 shows 5, and 150 shows 99+.
            mUnreadView.setText(mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount));
            mUnreadView.setVisibility(View.VISIBLE);
        } else {
            mUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_INDEX, mCurrentIndex);
        outState.putInt(KEY_UNREAD_COUNT, mUnreadCount);
    }

    @Override
    public void onBackPressed() {
        // Back from another tab returns to the home tab first.
        if (mCurrentIndex != AppParamConst.MAIN_FRAGMENT_INDEX.HOME.ordinal()) {
            selectedFragment(AppParamConst.MAIN_FRAGMENT_INDEX.HOME.ordinal());
            return;
        }
        super.onBackPressed();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // The tabs load their own data; this screen needs no presenter.
        return null;
    }
}

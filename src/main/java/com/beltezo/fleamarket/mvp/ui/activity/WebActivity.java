package com.beltezo.fleamarket.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.web.WebViewUtils;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseWebActivity;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IPresenter;

/**
 * 网页: shows the page at mUrl under a title bar reading mTitle (for example the user agreement).
 */
@Route(path = "/public/web")
public class WebActivity extends BaseWebActivity<IPresenter> {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @Autowired
    String mTitle;
    @Autowired
    String mUrl;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The routed extras are needed before the page is loaded.
        ARouter.getInstance().inject(this);
        initToolbar();
        super.initData(savedInstanceState);
        if (mWebViewMT != null && !StringUtils.isTrimEmpty(mUrl)) {
            mWebViewMT.loadUrl(mUrl);
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle(mTitle == null ? "" : mTitle);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only at its first page.
        if (mWebViewMT != null && mWebViewMT.canGoBack()) {
            mWebViewMT.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.clearWebViewResource(mWebViewMT);
        mWebViewMT = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // The page needs no server data of the app.
        return null;
    }
}

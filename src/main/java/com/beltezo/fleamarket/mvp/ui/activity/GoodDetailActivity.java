/*
 * Shows one good passed in by routing: a picture banner, its name, a number derived from its id,
 * its price, and its HTML detail in a web view. Two buttons either send an inquiry text or dial
 * the stored company phone. initData runs setup in a fixed order: it injects mInfo, builds the
 * toolbar, configures the banner and web view, attaches button listeners, fills the views from
 * mInfo, creates the UserPresenter and then requests a refresh. Web view callbacks drive a
 * progress bar and, on a load error, swap the page for a tap-to-retry hint. Back steps through web
 * history before leaving the screen.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.image.GlideImageLoader;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.web.WebImageListener;
import com.beltezo.fleamarket.app.utils.web.WebViewUtils;
import com.beltezo.fleamarket.mvp.model.entity.Good;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.sys.SettingActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.BuyStepListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarIconView;
import com.beltezo.fleamarket.mvp.ui.view.web.WebViewProgressBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path = "/business/good_detail")
public class GoodDetailActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_main_content)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    SuperTextView mTextView3;
    @BindView(R.id.id_button1)
    TextView mButton1;
    @BindView(R.id.id_button2)
    TextView mButton2;
    @BindView(R.id.progress_bar)
    WebViewProgressBar mProgressBar;
    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.id_common_webview)
    WebView mWebView;

    /**
     * Set by ARouter.inject from the "mInfo" extra. It stays null when no SerializationService is
     * registered, and refreshDataView then shows only the default banner image.
     */
    @Autowired
    Good mInfo;
    private ToolBarIconView mToolBarView;
    private UserPresenter mUserPresenter;

    private boolean isContinue;

    /**
     * setDataBanner replaces this list as a whole. The banner click listener reads it by position,
     * so it must line up with the images the banner is showing.
     */
    private List<Information> mBannerItemList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_good_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This must run first: refreshDataView below reads mInfo, which this call fills from the
        // intent.
        ARouter.getInstance().inject(this);
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        refreshDataView();
        initPresenter();
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarIconView(this);
        mToolBarView.fillView(mToolbar);
    }

    private void initViews() {
        // The list is shown without pull-to-refresh or load-more gestures.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mBanner.setBannerStyle(2);
        // Four seconds pass between automatic slides.
        mBanner.setDelayTime(4000);

        initWebView();
    }

    protected void initWebView() {

        WebSettings settings = mWebView.getSettings();
        // JavaScript is on so the detail HTML can run scripts and call the "listener" interface
        // added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 打开DOM缓存

        WebImageListener listener = new WebImageListener(this, SettingActivity.class);
        mWebView.addJavascriptInterface(listener, "listener");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links under this prefix are consumed: returning true with no other action means
                // the view neither loads them nor hands them off.
                if (url.startsWith("https://www.diycode.cc/topics/")) {
                    return true;
                }
                // Other links open in the browser, not in this view with the "listener" object.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished(WebView webview, String url) {

            }

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webview, handler, error);
            }

            // Any load error hides the page and shows mTvHint; tapping the hint runs clickHint,
            // which reloads the page.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                mWebView.setVisibility(View.INVISIBLE);
                mTvHint.setVisibility(View.VISIBLE);
            }

        });


        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar fades out over a second. Any lower value makes it visible again,
                // so a reload shows it once more.
                if (progress == 100) {
                    hideProgressWithAnim(mProgressBar1);
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);
                }
                mProgressBar1.setProgress(progress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
    }

    private void finishOperation(boolean isSuccess) {
        mProgressBar.setNormalProgress(100);
        mTvHint.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        hideProgressWithAnim(mProgressBar);
    }

    /**
     * Fades the given view from full to zero opacity over 1000 ms, then sets it INVISIBLE in
     * onAnimationEnd. Without that step the view would return to full opacity when the animation
     * ends, since no fill-after is set.
     */
    private void hideProgressWithAnim(final View progressBar) {
        AnimationSet animationSet = new AnimationSet(this, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressBar.startAnimation(animationSet);
    }

    @Override
    protected void initRecycleViews() {
        // Returns early when the layout has no list view.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        // Four columns per row for the BuyStepListAdapter items built in obtainPresenter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Retry action for the hint shown by onReceivedError: it swaps the hint back for the web view
     * and reloads the current page.
     */
    @OnClick(R.id.tv_hint)
    void clickHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.reload();
    }

    protected void setListener() {
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
    }

    /**
     * Fills the banner from a comma-separated list of picture ids. A null or blank value falls
     * back to the single image "row_img_default.png".
     */
    private void setDataBanner(String picIds) {
        if (StringUtils.isTrimEmpty(picIds)) {
            picIds = "row_img_default.png";
        }
        if (!StringUtils.isTrimEmpty(picIds)) {
            List<LocalMedia> mediaList = new ArrayList<>();
            List<Information> itemList = new ArrayList<>();

            // Each id is trimmed, so "a.png, b.png" gives two items, a.png and b.png. The same
            // index fills itemList and mediaList, which keeps banner positions and preview
            // positions aligned.
            String[] ids = picIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                Information img = new Information();
                img.setPicId(ids[i].trim());
                itemList.add(img);

                LocalMedia media = new LocalMedia();
                // The preview path is the stored "app_imagepre" prefix followed by the id; for
                // example, prefix P and id a.png give Pa.png.
                media.setPath(PropertyPersistanceUtil.getString("app_imagepre") + ids[i].trim());
                mediaList.add(media);
            }

            // The banner's images are the Information items, which carry only the picture id, and
            // GlideImageLoader renders them.
            mBannerItemList = itemList;
            mBanner.setImages(mBannerItemList);
            mBanner.setImageLoader(new GlideImageLoader());

            // A tap opens PictureSelector's preview over mediaList at the tapped position, using
            // the prefixed paths rather than bare ids.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Information item = mBannerItemList.get(position);
                    // 图片预览
                    PictureSelector.create(GoodDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, mediaList);
                }
            });
            // start comes last so the banner is built with the images, loader and listener set
            // above.
            mBanner.start();
        }
    }

    private void refreshDataView() {
        if (mInfo != null) {
            setDataBanner(mInfo.getGoodsPic());
            mTextView1.setText(mInfo.getGoodsName());
            // The shown number is the id plus 100000, so id 42 displays as （编号100042）.
            mTextView2.setText("（编号" + (100000 + mInfo.getId()) + "）");
            mTextView3.setLeftString(mInfo.getGoodsPrice());

            // Loads the detail HTML directly from the string, as UTF-8 with a null base URL,
            // instead of fetching a page.
            mWebView.loadDataWithBaseURL(null, mInfo.getGoodsDetail(), "text/html", "utf-8", null);
        } else {
            // Without a good, only the default banner image appears; the text fields and web view
            // keep their layout contents.
            setDataBanner(null);
        }
    }

    private void initPresenter() {
        // Uses the mRxPermissions assigned in obtainPresenter, so this presenter shares it with
        // ProductPresenter.
        mUserPresenter = new UserPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        if (mInfo != null) {

        }
    }

    @Override
    public void onClick(View v) {
        // FastClickUtils judges repeat taps per view id, and a tap it flags as too fast is
        // dropped.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.id_button1:
                if (mInfo != null) {
                    // The inquiry text holds the good's name and the same id-plus-100000 number
                    // shown in mTextView2. Nothing is sent when mInfo is null.
                    String text = "你好，我想了解这款自营店商品：\n" + mInfo.getGoodsName()
                            + "\n（编号：" + (100000 + mInfo.getId()) + "）";
                    ActivityUtil.startActivityCS(this, null, text);
                }
                break;
            case R.id.id_button2:
                String phoneStr = PropertyPersistanceUtil.getString("company_phone");
                if (!StringUtils.isTrimEmpty(phoneStr)) {
                    // Parentheses are stripped before dialing, so "(021)5555-1234" becomes
                    // "0215555-1234". A missing or blank stored number skips the dial.
                    phoneStr = phoneStr.replace("(", "").replace(")", "").replace("(-", "");
                    PhoneUtils.dial(this, phoneStr);
                }
                break;
        }
    }

    @Override
    @Nullable
    public ProductPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // mAdapter starts empty and is the same object that ProductPresenter receives and
        // initRecycleViews attaches.
        mAdapter = new BuyStepListAdapter(new ArrayList<>());
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Stops the refresh layout's animation along with the waiting dialog.
        finishRefresh();
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        handleMessageDefault(message);
    }

    private boolean isFavorite = false;
    private String mShareTitle = "示例二手机";    //分享标题
    private String mShareUrl = "http://www.fleashop.example/";
    private String mShareImageUrl = "http://www.fleashop.example/img/ic_launcher.png";

    private void showShare(String title, String text, String url) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(mShareImageUrl);
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the title bar after the base setup has created mImmersionBar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The banner scrolls automatically only between onStart and onStop, where onStop pauses
        // it.
        if (mBanner != null) mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mBanner != null) mBanner.stopAutoPlay();
    }

    @Override
    public void onBackPressed() {  //监听返回退键
        // Back first steps through pages visited inside the web view and leaves the screen only
        // when there are none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView through WebViewUtils before the base teardown runs, while mWebView
        // still refers to the view.
        WebViewUtils.clearWebViewResource(mWebView);
        super.onDestroy();
    }

}

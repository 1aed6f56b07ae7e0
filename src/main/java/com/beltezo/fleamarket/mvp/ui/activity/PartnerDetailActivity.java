/*
 * Shows a partner page whose title and HTML body come from the presenter. initData sets the
 * toolbar title, shows the apply button and configures the WebView, then asks CommonPresenter for
 * the partner ad. The reply arrives in handleMessage, which hands the Information to setViewData
 * to fill the title and load the HTML. A load error swaps the WebView for a hint; tapping the hint
 * reloads. The WebChromeClient drives the thin progress bar and fades it out at 100. Back presses
 * walk the WebView history before leaving, and onDestroy releases WebView resources before the
 * base teardown.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.web.WebImageListener;
import com.beltezo.fleamarket.app.utils.web.WebViewUtils;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.activity.sys.SettingActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;
import com.beltezo.fleamarket.mvp.ui.view.web.WebViewProgressBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * ARouter opens this activity by this path, and the button click navigates by path the same way.
 */
@Route(path = "/business/partner_detail")
public class PartnerDetailActivity extends BaseImmersionBarActivity<CommonPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_text)
    TextView mDescriptionView;
    @BindView(R.id.id_common_button)
    TextView mButton;
    @BindView(R.id.progress_bar)
    WebViewProgressBar mProgressBar;
    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.id_common_webview)
    WebView mWebView;

    /**
     * Set true once a fill-to-100 animation has started at 80% or more, so later reports of 80% or
     * more don't restart it. It is cleared in that animation's completion callback.
     */
    private boolean isContinue;//当网站加载不停的开始 结束,开始,结束,就让动画失效

    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_detail;
    }

    /**
     * Order matters: the WebView must be configured before requestRefresh, because the reply calls
     * setViewData, which loads content into that WebView.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        initToolbar();
        initView();
        setListener();

        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);

        mToolBarView.setTitle("合作伙伴");
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecated")
    protected void initView() {
        mButton.setVisibility(View.VISIBLE);

        initWebView();
    }

    /**
     * JavaScript and DOM storage are turned on so page scripts run, and the WebImageListener is
     * reachable from those scripts under the name "listener".
     */
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebImageListener listener = new WebImageListener(this, SettingActivity.class);
        mWebView.addJavascriptInterface(listener, "listener");

        mWebView.setWebViewClient(new WebViewClient() {
                                      // Always returns true, so no link loads in this WebView,
                                      // where the "listener" object is. Links with the matched
                                      // prefix are dropped and all others open in the browser.
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          if (url.startsWith("https://www.diycode.cc/topics/")) {//如果是指定网址 执行方法不需要加载网址
                                              return true;
                                          }
                                          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//其他网址交给系统浏览器打开
                                          return true;
                                      }

                                      @Override
                                      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                          //证书错误时交给默认处理,取消加载
                                          super.onReceivedSslError(view, handler, error);
                                      }

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                      }

                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                          // This hides the page and shows the retry hint;
                                          // clickHint does the reverse.
                                          mWebView.setVisibility(View.INVISIBLE);
                                          mTvHint.setVisibility(View.VISIBLE);
                                      }
                                  }

        );

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {/*网页加载的进度*/
                // Progress runs from 0 to 100. At 100 the bar fades out. Any lower value makes it
                // visible again, which matters after an earlier fade left it INVISIBLE, for
                // example on a reload. The value is set in both branches.
                if (newProgress == 100) {
                    hideProgressWithAnim(mProgressBar1);
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);
                }
                mProgressBar1.setProgress(newProgress);
            }
        });
    }

    /**
     * 初始化监听
     */
    protected void setListener() {
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id inside FastClickUtils' window are dropped, so the
        // apply page is not opened twice.
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.id_common_button) {
            // Opens the apply page with no extras.
            ARouter.getInstance().build("/business/partner_apply")
                    .navigation();
        }
    }

    /**
     * A null Information leaves the views as they are. The body is an HTML string, not a URL. With
     * a null base URL the page is treated as about:blank, so relative paths in the content do not
     * resolve against any server.
     */
    protected void setViewData(Information information) {
        if (information == null) {
            return;
        }
        mDescriptionView.setText(information.getTitle());

        mWebView.loadDataWithBaseURL(null, information.getContent(), "text/html", "utf-8", null);
    }

    public void requestRefresh(boolean pullToRefresh) {
        // The message carries this view as its target, so the presenter's answer comes back
        // through handleMessage. The flag rides in an Object array.
        mPresenter.requestGetPartnerAd(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    @Override
    public void onBackPressed() {
        // The WebView's own history is consumed first; the activity closes only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {//返回上一页面
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.clearWebViewResource(mWebView);
        super.onDestroy();
    }

    /**
     * Undoes onReceivedError by showing the WebView again and reloading the current page.
     */
    @OnClick(R.id.tv_hint)
    void clickHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);

        mWebView.reload();
    }

    /**
     * 判断网络连接是否已开
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the ping check fails, nothing changes. Below 80 the value is shown directly. At 80 or
     * more, one 3000 ms fill to 100 starts and then calls finishOperation(true). Example: 50 sets
     * 50; 85 starts the fill and sets isContinue; a following 90 is ignored until the fill ends.
     */
    private void loadingOperation(int newProgress) {//加载进度的变化
        if (!NetworkUtils.isAvailableByPing()) {//如果没有网络
            return;
        }
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (newProgress >= 80) {
            if (isContinue) return;
            /*
             * 用3秒补满到100%
             */
            mProgressBar.setCurProgress(100, 3000, () -> {
                finishOperation(true);
                isContinue = false;
            });
            isContinue = true;
        } else {
            mProgressBar.setNormalProgress(newProgress);
        }
    }

    //加载出错时的操作
    private void errorOperation() {
        mWebView.setVisibility(View.INVISIBLE);
        /*
         * 用3.5秒走到80%,再用3.5秒走到100%后调用完成操作
         */
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mProgressBar.setCurProgress(80, 3500,
                () -> mProgressBar.setCurProgress(100, 3500,
                        () -> finishOperation(false)));

    }

    /**
     * 完成后操作
     *
     * @param isSuccess 是否加载成功(失败时显示重新加载提示)
     */
    private void finishOperation(boolean isSuccess) {
        mProgressBar.setNormalProgress(100);
        mTvHint.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        hideProgressWithAnim(mProgressBar);
    }

    /**
     * Fades the view from full to zero alpha over 1000 ms. Visibility is set to INVISIBLE only at
     * the end, because an alpha animation does not change the view's own state and the view would
     * otherwise reappear once the animation finishes.
     */
    private void hideProgressWithAnim(final View progressBar) {
        AnimationSet animationSet = new AnimationSet(this, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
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

    //================================================================

    @Override
    public CommonPresenter obtainPresenter() {
        // The inherited permissions field must be assigned here, before the presenter is built,
        // because the presenter receives it.
        mRxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void showLoading() {//显示加载框
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Default handling runs first for every message. Only ACTION_SUCCUESS is acted on further,
        // and its obj is cast to Information, so any other obj type there throws
        // ClassCastException.
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS:
                setViewData((Information) message.obj);
                break;
            default:
                break;
        }
    }
}

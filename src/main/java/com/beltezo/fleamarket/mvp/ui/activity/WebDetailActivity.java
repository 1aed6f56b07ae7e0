/*
 * Fills the title and description from the routed extras, then loads a page into a web view whose
 * clients drive a progress line. Progress reports go to loadingOperation and load errors go to
 * errorOperation. Each of them fills mProgressBar to 100, then calls finishOperation, which fades
 * the bar out and shows the tv_hint reload prompt only after an error. Tapping that prompt resets
 * the shared isContinue flag and the bar, then calls loadPage again.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.web.WebImageListener;
import com.beltezo.fleamarket.app.utils.web.WebViewUtils;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.activity.sys.SettingActivity;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;
import com.beltezo.fleamarket.mvp.ui.view.web.WebViewProgressBar;

import me.jessyan.art.mvp.IPresenter;

/**
 * 图文详情 (news, banner and advert pages): the toolbar reads mTitle, the line under it
 * mDescription, and the page shows mUrl when one is given, otherwise the HTML in mContent.
 * Shares activity_web_detail with PartnerDetailActivity; its action button stays hidden here.
 */
@Route(path = "/public/web_detail")
public class WebDetailActivity extends BaseImmersionBarActivity<IPresenter> {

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
    /**
     * The reload prompt: finishOperation(false) shows it, and a tap runs clickHint.
     */
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.id_common_webview)
    WebView mWebView;

    @Autowired
    String mTitle;
    @Autowired
    String mUrl;
    @Autowired
    String mDescription;
    @Autowired
    String mContent;

    /**
     * Set while the fill to 100 runs, so repeated late progress reports do not restart it.
     */
    private boolean isContinue;

    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs before anything else because the toolbar, initViews and loadPage all read the
        // injected fields.
        ARouter.getInstance().inject(this);

        initToolbar();
        initViews();
        // Runs after initViews, so the web view clients are in place before the first progress or
        // error report.
        loadPage();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        // A missing title shows an empty title bar rather than passing null.
        mToolBarView.setTitle(mTitle == null ? "" : mTitle);
    }

    protected void initViews() {
        mButton.setVisibility(View.GONE);
        // isTrimEmpty is true for null, empty and whitespace-only text, so a blank description
        // hides the line instead of leaving a gap.
        if (StringUtils.isTrimEmpty(mDescription)) {
            mDescriptionView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setVisibility(View.VISIBLE);
            mDescriptionView.setText(mDescription);
        }
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // Scripts and DOM storage are turned on for pages and content HTML that use them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebImageListener listener = new WebImageListener(this, SettingActivity.class);
        // Page scripts reach the WebImageListener under the name listener.
        mWebView.addJavascriptInterface(listener, "listener");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in the browser, not in this view with the "listener" object.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true tells the view the URL has been handled, so it does not load the
                // link itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every reported load error goes into the error path: the page is hidden and the
                // bar is filled to 100, then the reload prompt shows.
                errorOperation();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress report feeds the progress line.
                loadingOperation(newProgress);
            }
        });
    }

    /**
     * A URL wins over content. Relative image keys in the content resolve against the image
     * server's prefix.
     */
    private void loadPage() {
        // clickHint also uses this method to retry with the same extras.
        if (!StringUtils.isTrimEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
            return;
        }
        // The persisted APP_IMAGEPRE value is the base that relative links in the content resolve
        // against. A blank value passes null, so no server base is set.
        String baseUrl = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE);
        mWebView.loadDataWithBaseURL(StringUtils.isTrimEmpty(baseUrl) ? null : baseUrl,
                mContent == null ? "" : mContent, "text/html", "utf-8", null);
    }

    @OnClick(R.id.tv_hint)
    void clickHint() {
        // The web view is shown again because errorOperation made it invisible. isContinue and the
        // bar are reset so the next reports of 80 or more start a new fill.
        mTvHint.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        isContinue = false;
        mProgressBar.setNormalProgress(0);
        loadPage();
    }

    /**
     * Below 80 the line follows the page; from 80 it is filled to 100 over 1000 ms and then
     * faded out.
     */
    private void loadingOperation(int newProgress) {
        // Progress can arrive after the bound bar is gone; nothing is drawn then.
        if (mProgressBar == null) {
            return;
        }
        // Brings the bar back after an earlier fade left it INVISIBLE.
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // For example, reports of 10, 45, 80, 90 and 100 go like this: 10 and 45 set the bar
        // directly, 80 starts the single 1000 ms fill, and 90 and 100 return at isContinue.
        if (newProgress >= 80) {
            if (isContinue) return;
            isContinue = true;
            mProgressBar.setCurProgress(100, 1000, new WebViewProgressBar.OnEndListener() {
                @Override
                public void onEnd() {
                    finishOperation(true);
                    // The flag is cleared only when the fill ends, so a later load can start its
                    // own fill.
                    isContinue = false;
                }
            });
        } else {
            mProgressBar.setNormalProgress(newProgress);
        }
    }

    //加载出错时的操作
    private void errorOperation() {
        // Hides the page content, so only the bar and then the reload prompt show.
        mWebView.setVisibility(View.INVISIBLE);
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // Set so that reports of 80 or more arriving during this fill do not start a success fill
        // over it.
        isContinue = true;
        mProgressBar.setCurProgress(100, 1000, new WebViewProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation(false);
                isContinue = false;
            }
        });
    }

    /**
     * @param isSuccess 是否加载成功(失败时显示重新加载提示)
     */
    private void finishOperation(boolean isSuccess) {
        if (mProgressBar == null) {
            return;
        }
        // Sets the bar to 100 directly, then shows the prompt only on failure before fading the
        // bar.
        mProgressBar.setNormalProgress(100);
        mTvHint.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        hideProgressWithAnim(mProgressBar);
    }

    private void hideProgressWithAnim(final View progressBar) {
        AnimationSet animationSet = new AnimationSet(this, null);
        // Fades from fully opaque to transparent over 1000 ms. An alpha animation does not change
        // visibility, so onAnimationEnd sets INVISIBLE, which is the state loadingOperation and
        // errorOperation check before showing the bar again.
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

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is
        // nothing to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // WebViewUtils releases the web view before the base class's destroy runs.
        WebViewUtils.clearWebViewResource(mWebView);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Everything shown arrives with the route; no request is made.
        return null;
    }
}

/*
 * Base activity for screens that embed a web view, plugged into the Art framework's IActivity
 * lifecycle. onCreate asks the subclass for a layout through initView, inflates and binds it with
 * ButterKnife when the id is nonzero, then calls initData. The default initData finds the shared
 * web view and sets it up, so a subclass that overrides initData must call super to keep it. The
 * presenter comes in through setPresenter, is rebuilt with obtainPresenter after state restore if
 * it is missing, and is dropped in onDestroy together with the view bindings.
 */
package com.beltezo.fleamarket.mvp.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.web.WebImageListener;
import com.beltezo.fleamarket.mvp.ui.activity.sys.SettingActivity;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.ThirdViewUtil;

public abstract class BaseWebActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {

    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    protected P mPresenter;
    /**
     * Per-activity cache, built on first use by provideCache.
     */
    private Cache<String, Object> mCache;
    protected WebView mWebViewMT;

    @Override
    @NonNull
    public synchronized Cache<String, Object> provideCache() {
        // The method is synchronized, so two threads calling it at once still share a single cache
        // instance.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ThirdViewUtil may swap in its own view for this tag; null means it made none, so normal
        // inflation handles the tag.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // An exception from initView, setContentView or bind is printed and swallowed, so initData
        // still runs; mUnbinder then stays null and onDestroy skips unbind.
        try {
            int layoutResID = initView(bundle);
            //如果initView返回0,框架则不会调用 setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData(bundle);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initWebViewMT();
    }

    protected void initWebViewMT() {
        // Only layouts that contain this id get a web view; for every other layout the method
        // returns early and mWebViewMT stays null.
        mWebViewMT = findViewById(R.id.id_common_webview_mt);

        if (mWebViewMT == null) {
            return;
        }

        WebSettings webSetting = mWebViewMT.getSettings();

        // Both settings are needed by the loaded page: script execution for the bridge below and
        // DOM storage for its local data.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        WebImageListener listener = new WebImageListener(this, SettingActivity.class);

        // Exposes the listener to page scripts under the global name "listener", so the page can
        // call its exposed methods.
        mWebViewMT.addJavascriptInterface(listener, "listener");
        mWebViewMT.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A followed link opens in the browser, so no other page runs in this view beside
                // the "listener" object.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts the load on any certificate error, so such a page never shows.
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the view is hidden but keeps its space; nothing here makes it
                // visible again.
                mWebViewMT.setVisibility(View.INVISIBLE);
            }
        });
        // Loads a fixed start page right after setup, so the page can call the listener as soon as
        // it runs.
        mWebViewMT.loadUrl("https://www.webhome.example/");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void setPresenter(@Nullable P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After process death setPresenter may not have been called again, so the presenter is
        // rebuilt here if it is missing.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op placeholder and needs no unbind.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mPresenter = null;
        this.mUnbinder = null;
    }
}

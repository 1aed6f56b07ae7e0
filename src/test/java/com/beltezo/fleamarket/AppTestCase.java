package com.beltezo.fleamarket;

import android.app.Activity;
import android.content.Intent;

import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.AppHost;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the launcher starts it, under Robolectric, against the stand-in server. The
 * server is started before the first application reads its setting and is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String SEED_MOBILE = "13800000000";
    protected static final String SEED_PASSWORD = "123456";
    protected static final long WAIT = 20000;
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    @After
    public void resetRouter() {
        AppHost.resetRouter();
    }

    /** Launcher → splash → the screen splash opens. */
    protected Activity startApp() {
        AppHost.launch();
        return AppHost.next(WAIT);
    }

    /** The start with a token of the account stored, as after an earlier login: splash opens main. */
    protected Activity startLoggedIn(String mobile) {
        Hawk.put(PropertyPersistanceUtil.APP_TOKEN, server.store().issueToken(mobile));
        return startApp();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a link to another site in the screen's page: it opens in the browser, and the web view,
     * which holds the app's "listener" object, stays on its page.
     */
    protected static void assertLinkOpensInTheBrowser(Activity screen, int webViewId) {
        android.webkit.WebView page = ((com.tencent.smtt.sdk.WebView) screen.findViewById(webViewId)).getView();
        String shown = shadowOf(page).getLastLoadedUrl();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/", opened.getAction() + " " + opened.getDataString());
        assertEquals(shown, shadowOf(page).getLastLoadedUrl());
    }
}

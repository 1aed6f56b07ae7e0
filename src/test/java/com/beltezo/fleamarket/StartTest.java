/*
 * Starts the app from the launcher against the test server and checks what the splash screen
 * leaves behind: cached types and provinces, the image prefix in Hawk, and one forward to login,
 * even when a start request fails.
 */
package com.beltezo.fleamarket;

import android.app.Activity;

import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void splashLoadsTheStartDataAndOpensLoginOnce() {
        Activity screen = startApp();

        assertTrue(screen instanceof LoginActivity);
        // ObjectBox counts equal the server's lists, so every type and province received was
        // stored.
        assertEquals(server.store().types().size(), MyApplication.getBoxStore().boxFor(EquipmentType.class).count());
        assertEquals(server.store().provinceList().size(), MyApplication.getBoxStore().boxFor(Provinces.class).count());
        assertEquals(server.imagePrefix(), Hawk.get(PropertyPersistanceUtil.APP_IMAGEPRE));
        // Three more seconds of app time must start no second screen.
        AppHost.runFor(3000);
        assertNull("a second screen was opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedStartRequestShowsItsMessageAndStillForwards() {
        // Only the image-prefix request fails; its message becomes the toast, no prefix is stored,
        // and login still opens.
        server.fail("clientCacheController/getQiniuUrl", "图片服务维护中");

        Activity screen = startApp();

        assertTrue(screen instanceof LoginActivity);
        assertEquals("图片服务维护中", latestToast());
        assertNull(Hawk.get(PropertyPersistanceUtil.APP_IMAGEPRE));
    }
}

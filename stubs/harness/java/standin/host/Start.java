// Host part (Robolectric harness, not app code): the README's start command.
package standin.host;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltezo.fleamarket.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start: boots the app from its manifest under Robolectric against the stand-in server, launches
 * the launcher activity, lets the main looper run until the splash screen forwards, then prints what
 * the screen shows and writes a screenshot.
 * Options: --login MOBILE:PASSWORD logs in on the login screen first; --route PATH opens that route;
 * --shot FILE names the screenshot (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            System.setProperty("start." + args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        AppHost.server();
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch();
        show(screen);
        screen = AppHost.next(30000);
        String login = System.getProperty("start.login");
        if (login != null) {
            String[] account = login.split(":", 2);
            ((EditText) screen.findViewById(R.id.id_text_phone)).setText(account[0]);
            ((EditText) screen.findViewById(R.id.id_text_password)).setText(account[1]);
            screen.findViewById(R.id.id_common_button).performClick();
            screen = AppHost.next(30000);
        }
        String route = System.getProperty("start.route");
        if (route != null) {
            Postcard postcard = ARouter.getInstance().build(route);
            LogisticsCenter.completion(postcard); // a path that no screen declares fails here
            postcard.navigation(screen);
            screen = AppHost.next(30000);
        }
        AppHost.runFor(3000);
        show(screen);
        File shot = new File(System.getProperty("start.shot", "target/start.png"));
        shot.getAbsoluteFile().getParentFile().mkdirs();
        AppHost.screenshot(screen, shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    private static void show(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + AppHost.visibleTexts(screen));
    }
}

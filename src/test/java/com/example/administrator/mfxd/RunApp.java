package com.example.administrator.mfxd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mfxd.net.HttpRequests;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the phone's part with Robolectric as the host. It starts the API stand-in,
 * logs in when -Dlogin=mobile/password is given, starts -Dscreen (an activity of the activity
 * package, MainActivity by default) with the int extra key_a from -Dkey_a, runs the main looper
 * until the replies are in, and prints the screen: each visible view with its class and text.
 * Outside the plain test run: mvn -q test -Dtest=RunApp -Dscreen=AboutActivity
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        try {
            String login = System.getProperty("login");
            if (login != null) {
                final String[] message = new String[1];
                String[] account = login.split("/", 2);
                HttpRequests.login(account[0], account[1], new HttpCommonCallback() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        message[0] = result.getMessage();
                    }
                });
                TestSupport.waitFor(() -> message[0] != null);
                System.out.println("login: " + message[0]);
            }
            String screen = System.getProperty("screen", "MainActivity");
            Intent intent = new Intent();
            if (System.getProperty("key_a") != null) {
                intent.putExtra("key_a", Integer.parseInt(System.getProperty("key_a")));
            }
            Class<? extends Activity> activity = Class.forName(App.class.getPackage().getName()
                    + ".activity." + screen).asSubclass(Activity.class);
            View root = Robolectric.buildActivity(activity, intent).setup().get().getWindow().getDecorView();
            String shown = "";
            for (int stable = 0, i = 0; stable < 20 && i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                String now = print(root, "");
                stable = now.equals(shown) ? stable + 1 : 0;
                shown = now;
            }
            System.out.print(shown);
        } finally {
            TestSupport.stopServer();
        }
    }

    private static String print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(print(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}

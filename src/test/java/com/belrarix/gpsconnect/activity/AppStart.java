package com.belrarix.gpsconnect.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (see README): the stand-in server runs, Robolectric is the host. It launches
 * the launcher activity, answers the permission request as a user who allows it, logs in as
 * the account given by -Dgpsconnect.email / -Dgpsconnect.password (made on the server first)
 * and follows each activity that is started, printing each screen's visible text and writing a
 * PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    int screen = 0;

    @Test
    public void start() throws Exception {
        String email = System.getProperty("gpsconnect.email", "demo@example.com");
        String password = System.getProperty("gpsconnect.password", "demo1234");
        AppDriver.startServer();
        AppDriver.register(email, password, "Demo", "Demo", "Male", "Mountain View");
        AppDriver.fix(37.4220, -122.0841, 0);

        AppDriver.reset();
        SplashActivity splash = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        show(splash);
        AppDriver.idle(1000);
        AppDriver.answerPermissions(splash, true);
        LoginActivity login = (LoginActivity) AppDriver.next(splash);
        show(login);
        AppDriver.login(login, email, password);
        Activity activity = AppDriver.next(login);
        while (activity != null) {
            AppDriver.fix(37.4220, -122.0841, 0);
            AppDriver.idle(10000);
            show(activity);
            activity = AppDriver.next(activity);
        }
        AppDriver.stopServer();
    }

    void show(Activity activity) throws Exception {
        AppDriver.idle(100);
        String name = ++screen + "-" + activity.getClass().getSimpleName();
        System.out.println("== Screen " + name);
        View root = activity.getWindow().getDecorView();
        print(root);
        png(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
            png(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    static void png(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

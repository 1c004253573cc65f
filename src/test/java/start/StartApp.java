package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ch.welvalia.WelvaLiaApplication;
import com.evsanor.pressreader.android.core.net.XmlSaxShadow;
import contentserver.ContentServer;
import epaperservices.EpaperServicesServer;
import paywallapi.PaywallApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start command (see README): starts the stand-in servers of stubs/ on the loopback interface, opens
 * the app from its launcher activity under Robolectric, follows the activities it starts, runs the steps
 * of -Dsteps, and leaves target/screen.png and target/screen.txt (the visible text).
 * Steps, separated by ';': tap:TEXT, tap:#id_name, type:#id_name=TEXT, back, wait.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = WelvaLiaApplication.class, shadows = XmlSaxShadow.class) // the app of the manifest, not Robolectric's pick, TestWelvaLiaApplication
public class StartApp {

    private ActivityController<? extends Activity> current;

    @Test
    public void start() throws Exception {
        ContentServer content = new ContentServer().start(ContentServer.PORT);
        EpaperServicesServer epaper = new EpaperServicesServer().start(EpaperServicesServer.DEFAULT_PORT);
        PaywallApiServer paywall = new PaywallApiServer().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A device on Wi-Fi with its storage mounted: the e-paper SDK downloads an ordered issue (over Wi-Fi only,
            // its default) so that My library opens it in the page reader.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // Android creates the manifest's content providers (FirebaseInitProvider) as the app starts;
            // Robolectric leaves that to the test.
            ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            if (launchers.isEmpty()) {
                throw new IllegalStateException("The manifest declares no launcher activity");
            }
            open(new Intent(launch).setClassName(app, launchers.get(0).activityInfo.name));
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (!step.isBlank()) {
                    run(step.trim());
                }
            }
            settle();
            save(current.get());
        } finally {
            content.stop();
            epaper.stop();
            paywall.stop();
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup();
        settle();
    }

    /** Lets the main looper and the app's background work run, then follows a started activity. */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // an advancing clock, and a drawn window:
            if (current != null) { // a drawer or pager moves on only while its frames are drawn
                View decor = current.get().getWindow().getDecorView();
                if (decor.getWidth() > 0) decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            Thread.sleep(50);
        }
    }

    private void run(String step) throws Exception {
        View root = current.get().getWindow().getDecorView();
        if (step.equals("back")) {
            current.get().onBackPressed();
        } else if (step.startsWith("tap:")) {
            View target = find(root, step.substring(4));
            if (target == null) {
                throw new IllegalArgumentException("Nothing to tap: " + step);
            }
            target.performClick();
        } else if (step.startsWith("type:")) {
            String[] field = step.substring(5).split("=", 2);
            View target = find(root, field[0]);
            if (!(target instanceof EditText)) {
                throw new IllegalArgumentException("No field: " + step);
            }
            ((EditText) target).setText(field.length > 1 ? field[1] : "");
        } else if (!step.equals("wait")) {
            throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle();
    }

    /** "#name" finds a shown view by id name, anything else a shown view whose text or description it is. */
    private View find(View view, String key) {
        if (!view.isShown()) {
            return null;
        }
        if (key.startsWith("#")) {
            int id = view.getResources().getIdentifier(key.substring(1), "id", view.getContext().getPackageName());
            if (id != 0 && view.getId() == id) {
                return view;
            }
        } else if ((view instanceof TextView && key.contentEquals(((TextView) view).getText()))
                || key.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File target = new File("target");
        target.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(target, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        collectText(root, text);
        Files.write(new File(target, "screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(text);
    }

    private void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import ch.welvalia.WelvaLiaApplication;
import ch.welvalia.data.settings.AppSettings;
import com.evsanor.pressreader.android.core.net.XmlSaxShadow;
import com.evsanor.pressreader.android.radio.MediaSessionHostShadow;
import contentserver.ContentServer;
import epaperservices.EpaperServicesServer;
import paywallapi.PaywallApiServer;
import signin.SignInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start command (see README): starts the stand-in servers of stubs/ on the loopback interface, opens
 * the app from its launcher activity under Robolectric, follows the activities it starts (and the browser that
 * Auth0's sign-in opens: its page), runs the steps of -Dsteps, and leaves target/screen.png and target/screen.txt
 * (the visible text) of the topmost shown window: a dialog or popup over the activity, or the browser's page.
 * Steps, separated by ';': tap:TEXT, tap:#id_name (a finger on the view, or its nearest clickable parent, or the
 * list's item click for the row of a list that holds it),
 * type:#id_name=TEXT, signin:EMAIL=PASSWORD (on the sign-in page), back, wait.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The app of the manifest, not Robolectric's pick (TestWelvaLiaApplication); Android's media session service, which
// Robolectric lacks, for the app's media sessions and their controllers.
@Config(application = WelvaLiaApplication.class,
    shadows = {XmlSaxShadow.class, MediaSessionHostShadow.class, MediaSessionHostShadow.ControllerShadow.class})
public class StartApp {

    /** The activities started, the one shown last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The ones of them that another covers (paused and stopped). */
    private final Set<ActivityController<? extends Activity>> hidden = new HashSet<>();
    /** The browser over the app, while it shows a page (the sign-in page that Auth0 opened). */
    private SignInBrowser browser;

    @Test
    public void start() throws Exception {
        ContentServer content = new ContentServer().start(ContentServer.PORT);
        EpaperServicesServer epaper = new EpaperServicesServer().start(EpaperServicesServer.DEFAULT_PORT);
        PaywallApiServer paywall = new PaywallApiServer().start();
        SignInServer signIn = new SignInServer().start(SignInServer.DEFAULT_PORT);
        SignInBrowser.trustSignInServer();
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
            // Android creates a service of the manifest that the app binds and hands its onBind binder to the
            // connection (the radio's media browser binds RadioService); Robolectric does so when asked.
            System.setProperty("robolectric.bindRealServices", "true");
            // Robolectric's media player decodes nothing: here it plays each address it is given for 30 seconds.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
            // Robolectric has no Android key store: the app keeps the session in its plain store, as on a device it
            // has found incompatible.
            new AppSettings(app).setAuthDeviceCompatible(false);
            // A browser, for the page that Auth0's sign-in opens (StartApp shows its page, see SignInBrowser).
            ComponentName browserApp = new ComponentName("org.example.browser", "org.example.browser.Browser");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserApp);
            IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
            pages.addCategory(Intent.CATEGORY_BROWSABLE);
            pages.addCategory(Intent.CATEGORY_DEFAULT);
            pages.addDataScheme("http");
            pages.addDataScheme("https");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserApp, pages);
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService"); // no Custom Tabs
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            if (launchers.isEmpty()) {
                throw new IllegalStateException("The manifest declares no launcher activity");
            }
            open(new Intent(launch).setClassName(app, launchers.get(0).activityInfo.name));
            settle();
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (!step.isBlank()) {
                    run(step.trim());
                }
            }
            settle();
            save(top().get());
        } finally {
            content.stop();
            epaper.stop();
            paywall.stop();
            signIn.stop();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Opens a started activity over the shown one, as Android does: one that is open already and asked with
     * CLEAR_TOP (or is single-task) comes back to the top with the new intent, the ones above it finishing.
     */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        try {
            reuse |= RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0)
                .launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException notInTheManifest) {
            // started as a standard activity
        }
        browser = null;
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            if (stack.get(i).get().getClass() == type) {
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                hide(top());
                top().newIntent(intent);
                show(top());
                return;
            }
        }
        if (!stack.isEmpty()) {
            hide(top());
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void hide(ActivityController<? extends Activity> activity) {
        if (hidden.add(activity)) {
            activity.pause().stop();
        }
    }

    private void show(ActivityController<? extends Activity> activity) {
        if (hidden.remove(activity)) {
            activity.restart().resume();
        }
    }

    private void close(ActivityController<? extends Activity> activity) {
        hide(activity);
        activity.destroy();
    }

    /**
     * Lets the main looper and the app's background work run, and follows what the app starts: an activity, or
     * the browser with a page (the app waits behind it); an activity that finishes is destroyed and leaves the stack
     * wherever it stands, the one under it shown if it was on top.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // an advancing clock, and a drawn window:
            if (!stack.isEmpty()) { // a drawer or pager moves on only while its frames are drawn
                View decor = top().get().getWindow().getDecorView();
                if (decor.getWidth() > 0) decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                round = 0;
            } else if (next != null && Intent.ACTION_VIEW.equals(next.getAction()) && next.getDataString().startsWith("https://")) {
                hide(top());
                browser = new SignInBrowser(next.getDataString());
            } else if (!stack.isEmpty()) {
                ActivityController<? extends Activity> shown = top();
                for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                    if (stack.get(i).get().isFinishing()) {
                        close(stack.remove(i));
                    }
                }
                if (top() != shown && browser == null) {
                    show(top());
                }
            }
            Thread.sleep(50);
        }
    }

    private void run(String step) throws Exception {
        View root = window();
        if (step.startsWith("signin:")) {
            // The reader fills the browser's sign-in page and sends it; its answer sends the browser to the app's
            // callback (which the app's Auth0 redirect screen takes), or shows the page again with its refusal.
            String[] account = step.substring(7).split("=", 2);
            if (browser == null) {
                throw new IllegalArgumentException("No sign-in page shows: " + step);
            }
            String callback = browser.signIn(account[0], account.length > 1 ? account[1] : "");
            if (callback != null) {
                Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(callback)).addCategory(Intent.CATEGORY_BROWSABLE);
                ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0);
                open(redirect.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name));
            }
        } else if (step.equals("back")) {
            if (browser != null) {
                browser = null;
                show(top());
            } else {
                top().get().onBackPressed();
            }
        } else if (step.startsWith("tap:")) {
            View target = find(root, step.substring(4));
            // A finger: the tap goes to the view, or to the nearest parent that takes clicks; on a row of a list
            // (a dialog's choices) to the list, which clicks its item.
            while (target != null && !target.isClickable() && !target.hasOnClickListeners()
                    && !(target.getParent() instanceof AbsListView)) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            if (target == null) {
                throw new IllegalArgumentException("Nothing to tap: " + step);
            }
            if (target.isClickable() || target.hasOnClickListeners()) {
                target.performClick();
            } else {
                AbsListView list = (AbsListView) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            }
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

    /**
     * The topmost shown window of the app: a dialog or popup over the activity, or the activity's own; not the window
     * of a covered activity, which Android hides (a covered activity that is recreated adds it after the shown one).
     */
    @SuppressWarnings("unchecked")
    private View window() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        search:
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (ActivityController<? extends Activity> covered : stack.subList(0, stack.size() - 1)) {
                if (covered.get().getWindow().peekDecorView() == roots.get(i)) {
                    continue search;
                }
            }
            if (roots.get(i).isShown() && roots.get(i).getWidth() > 0) {
                return roots.get(i);
            }
        }
        return top().get().getWindow().getDecorView();
    }

    private void save(Activity activity) throws Exception {
        View root = window();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        StringBuilder text = new StringBuilder(activity.getClass().getName());
        if (browser != null) {
            // The browser's page: its text, drawn plainly.
            text.append("\nbrowser: ").append(browser.address()).append('\n').append(browser.text()).append('\n');
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(40);
            String[] lines = text.toString().split("\n");
            for (int i = 1; i < lines.length; i++) {
                canvas.drawText(lines[i], 32, 80 + 56 * i, paint);
            }
        } else {
            root.draw(new Canvas(bitmap));
            text.append(root == activity.getWindow().getDecorView() ? "" : " (a dialog or popup on top)").append('\n');
            collectText(root, text);
        }
        File target = new File("target");
        target.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(target, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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

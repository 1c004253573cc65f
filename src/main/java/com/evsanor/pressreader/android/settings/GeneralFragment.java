/*
 * Builds the general settings screen in code and stores each choice straight into the user
 * settings from AppContainer. onCreatePreferences makes an empty preference screen and passes it
 * to populatePreferences. That method adds entries for start screen, tips, back-issue cleanup,
 * storage path, several check boxes, data management and theme, and app configuration flags decide
 * which of them appear. Clicking an entry opens a dialog built here. The storage choice goes from
 * showStorageDialog to confirmStorageMove and then to StorageMigration. The cleanup choice is
 * built from CleanupOptions, and data management runs the clear action picked in its list.
 */
package com.evsanor.pressreader.android.settings;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import di.AppContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lg.ScreenUtils;

import qf.Holder;

import ve.IdRes;
import ve.LayoutRes;
import ve.StringRes;
import ve.StyleRes;

import yp.UiScheduler;

import zh.ErrorLogger;
import zh.StorageMigration;

public class GeneralFragment extends PreferenceFragmentCompat {

    /**
     * Used only as the tag when a failed storage migration is logged.
     */
    private static final String LOG_TAG = GeneralFragment.class.getSimpleName();

    /**
     * Добавляет предпочтение "Тема" с отображением текущей темы,
     * оборачивает её выбор в диалоговое окно и обрабатывает обновление темы.
     */
    protected static void addThemePreference(Activity activity, PreferenceGroup root) {
        Preference themePref = new Preference(activity);
        themePref.O0(StringRes.theme);
        themePref.E0(false);

        // The stored theme index is used directly as an index into getThemeNames, so it must fall
        // inside that array.
        int currentThemeIndex = AppContainer.getInstance().getUserSettings().getThemeIndex();
        // Appending the entry to an empty string turns it into a String, whatever the array's
        // element type is.
        themePref.M0("" + AppContainer.getInstance().getUserSettings().getThemeNames()[currentThemeIndex]);
        // Delegates to showThemeDialog, which always returns true once it has shown the dialog.
        themePref.J0(preference -> showThemeDialog(activity, preference));
        root.V0(themePref);
    }

    /**
     * Applies a storage option picked in showStorageDialog. If files are already downloaded, the
     * user first chooses between moving them (Yes), switching the path without moving anything
     * (No) and leaving everything unchanged (Cancel).
     */
    private static void confirmStorageMove(Activity activity, Preference preference, StorageOption option) {
        // The default option is stored as null rather than as its directory, and
        // updateStoragePathSummary turns null into the default storage label.
        File newDir = option.isDefault ? null : option.path;
        // With nothing downloaded there are no files to move, so the new path is stored at once
        // and no dialog is shown.
        if (AppContainer.getInstance().getLibraryManager().getDownloadedItems().isEmpty()) {
            AppContainer.getInstance().getUserSettings().setDataStoragePath(newDir);
            updateStoragePathSummary(preference);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert);
            builder.v(StringRes.data_storage_path);
            builder.i(AppContainer.getInstance().getContext().getString(StringRes.do_you_want_move_files) + "\n" + option.description);
            builder.r(StringRes.btn_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Read before the path is overwritten so that the error handler below can put
                    // it back.
                    final File oldDir = AppContainer.getInstance().getUserSettings().getDataStoragePath();
                    AppContainer.getInstance().getUserSettings().setDataStoragePath(newDir);
                    updateStoragePathSummary(preference);
                    // The new path is saved before StorageMigration.moveTo starts, so the summary
                    // already shows it while the move runs. The progress dialog is not cancelable
                    // and is dismissed on the UI scheduler once the move completes or fails; on
                    // failure the previous path is restored.
                    final ProgressDialog progress = ProgressDialog.show(activity, "", AppContainer.getInstance().getContext().getString(StringRes.dlg_processing), false);
                    progress.setCancelable(false);
                    progress.show();
                    StorageMigration.moveTo(newDir)
                            .z(UiScheduler.get())
                            .G(() -> {
                                progress.dismiss();
                            }, e -> {
                                progress.dismiss();
                                AppContainer.getInstance().getUserSettings().setDataStoragePath(oldDir);
                                updateStoragePathSummary(preference);
                                Log.e(LOG_TAG, "Storage migration failed", e);
                            });
                }
            });
            // No also switches the path, but it never calls StorageMigration, so existing
            // downloads stay in the old directory.
            builder.k(StringRes.btn_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppContainer.getInstance().getUserSettings().setDataStoragePath(newDir);
                    updateStoragePathSummary(preference);
                }
            });
            // The empty handler makes Cancel close the dialog without touching the stored path or
            // the summary.
            builder.m(StringRes.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.a().show();
        }
    }

    /**
     * Заполняет группу настроек предпочтениями приложения:
     * - Стартовый экран
     * - Подсказки
     * - Очистка старых выпусков и путь хранения данных
     * - Доступ к данным, автодоставка, хранилище и меню публикаций
     * - Управление данными приложения
     * - Тема оформления
     */
    protected static void populatePreferences(final FragmentActivity activity, PreferenceGroup root) {
        lg.AppConfiguration features = AppContainer.getInstance().getAppConfiguration();
        ListPreference startActivity = new ListPreference(activity);
        // The two arrays run in parallel: labels[i] is the text shown for values[i]. They are
        // final so the change listener below can capture them.
        final String[] labels;
        final String[] values;
        String current;
        int i;

        startActivity.P0(activity.getString(StringRes.start_screen));
        startActivity.E0(false);

        // With the news feed flag the list has four entries, and Newsfeed sits at index 1. Without
        // it the list has three, and a stored Newsfeed value matches none of them.
        if (features.getFeatureFlags().isNewsFeedEnabled()) {
            labels = new String[]{
                    activity.getString(StringRes.downloaded),
                    activity.getString(StringRes.for_you),
                    activity.getString(StringRes.local_store_title),
                    activity.getString(StringRes.my_publications)
            };
            values = new String[]{
                    "MyLibrary",
                    "Newsfeed",
                    "LocalStore",
                    "LocalStore|" + NewspaperFilter.Mode.Favorites.toString()
            };
        } else {
            labels = new String[]{
                    activity.getString(StringRes.downloaded),
                    activity.getString(StringRes.local_store_title),
                    activity.getString(StringRes.my_publications)
            };
            values = new String[]{"MyLibrary", "LocalStore", "LocalStore|" + NewspaperFilter.Mode.Favorites.toString()};
        }

        current = AppContainer.getInstance().getUserSettings().getStartScreen();

        // Finds the label of the stored start screen. For example, a stored value of MyLibrary
        // matches index 0, and the Downloaded label is passed to M0.
        for (i = 0; i < labels.length; i++) {
            if (values[i].equals(current)) {
                startActivity.M0(labels[i]);
                break;
            }
        }

        // When N() comes back empty, the label falls back to Downloaded and the preselected value
        // to MyLibrary. Current then holds a value that is always present in values.
        if (TextUtils.isEmpty(startActivity.N())) {
            startActivity.M0(activity.getString(StringRes.downloaded));
            current = "MyLibrary";
        }

        // The fixed key together with the value list ties this ListPreference to the entry that z0
        // receives. The change listener still writes the choice to the user settings itself.
        startActivity.F0("user_start_activity");
        startActivity.i1(labels);
        startActivity.j1(values);
        startActivity.z0(current);
        startActivity.b1(activity.getString(StringRes.select_start_screen));
        // Stores the selected value, then runs the same lookup as above so the shown label follows
        // the new choice. Returning true accepts the change.
        startActivity.I0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String selected = (String) newValue;
                AppContainer.getInstance().getUserSettings().setStartScreen(selected);

                for (int i = 0; i < labels.length; i++) {
                    if (values[i].equals(selected)) {
                        preference.M0(labels[i]);
                        break;
                    }
                }
                return true;
            }
        });

        // The start screen entry is always built, but it is only attached for apps that are not
        // custom-branded.
        if (!features.getBranding().isCustomApp()) {
            root.V0(startActivity);
        }

        Preference tips = new Preference(activity);
        tips.P0(getTipsSummary(activity));
        tips.E0(false);
        tips.M0(activity.getString(StringRes.pref_tips_summary));
        // The click only opens the tips dialog. The actual reset happens inside that dialog.
        tips.J0(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showTipsDialog(activity);
                return true;
            }
        });

        if (features.getSettingsConfig().isTipsVisible()) {
            root.V0(tips);
        }

        if (AppContainer.getInstance().getAppConfiguration().getFeatureFlags().isCleanupEnabled()) {
            Preference cleanup = new Preference(activity);
            cleanup.O0(StringRes.pref_cleanup);
            cleanup.E0(false);

            // Any value below 1 is shown as never cleaning up. showCleanupDialog stores -1 for
            // that choice.
            final int value = AppContainer.getInstance().getUserSettings().getBackIssuesToKeep();
            cleanup.M0(value < 1 ? activity.getString(StringRes.cleanup_never) :
                    activity.getString(StringRes.keep_back_issues, value));
            cleanup.J0(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showCleanupDialog(activity, preference);
                    return true;
                }
            });

            root.V0(cleanup);
        }

        Preference dataStoragePath = new Preference(activity);
        dataStoragePath.O0(StringRes.data_storage_path);
        dataStoragePath.E0(false);
        // Filled from the stored path before attaching, so the entry shows either the saved
        // directory or the default storage label.
        updateStoragePathSummary(dataStoragePath);
        dataStoragePath.J0(preference -> onDataStorageClick(activity, preference));

        // The storage path entry is always built and wired, but it is attached only when the
        // settings config allows it.
        if (features.getSettingsConfig().isDataStoragePathVisible()) {
            root.V0(dataStoragePath);
        }

        CheckBoxPreference dataAccess = new CheckBoxPreference(activity);
        dataAccess.O0(StringRes.pref_dataaccess);
        dataAccess.E0(false);
        dataAccess.L0(StringRes.pref_dataaccess_caption);
        // Each check box starts from the stored flag, and its listener writes the new Boolean back
        // at once, returning true so the change is kept.
        dataAccess.W0(AppContainer.getInstance().getUserSettings().isDataAccessEnabled());
        dataAccess.I0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                AppContainer.getInstance().getUserSettings().setDataAccessEnabled((Boolean) newValue);
                return true;
            }
        });
        root.V0(dataAccess);

        CheckBoxPreference autoDelivery = new CheckBoxPreference(activity);
        autoDelivery.O0(StringRes.pref_autodelivery);
        autoDelivery.E0(false);
        autoDelivery.L0(StringRes.pref_autodelivery_caption);
        autoDelivery.W0(AppContainer.getInstance().getUserSettings().isAutoDeliveryEnabled());
        autoDelivery.I0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                AppContainer.getInstance().getUserSettings().setAutoDeliveryEnabled((Boolean) newValue, true);
                return true;
            }
        });
        if (features.getSettingsConfig().isAutoDeliveryVisible()) {
            root.V0(autoDelivery);
        }

        // This check box is only built at all when StorageUtils does not hide the storage option.
        if (!com.evsanor.pressreader.android.core.StorageUtils.isStoragePreferenceHidden()) {
            CheckBoxPreference storageRights = new CheckBoxPreference(activity);
            storageRights.O0(StringRes.pref_storage);
            storageRights.E0(false);
            storageRights.L0(StringRes.pref_storage_summary);
            storageRights.W0(AppContainer.getInstance().getUserSettings().isStorageOptionEnabled());
            storageRights.I0(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppContainer.getInstance().getUserSettings().setStorageOptionEnabled((Boolean) newValue);
                    return true;
                }
            });

            root.V0(storageRights);
        }

        // Scans every fragment in the list from u0(). The flag is set only if one of them is
        // exactly SettingsMenuFragment, because a subclass fails the getClass comparison.
        boolean isMainActivity = false;
        List<Fragment> fragments = activity.getSupportFragmentManager().u0();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getClass() == SettingsMenuFragment.class) {
                isMainActivity = true;
            }
        }

        // The publications menu toggle needs both the ScreenUtils availability check and a
        // SettingsMenuFragment in the same activity.
        if (ScreenUtils.isPublicationsMenuAvailable() && isMainActivity) {
            CheckBoxPreference publicationsMenu = new CheckBoxPreference(activity);
            publicationsMenu.O0(StringRes.publications_menu);
            publicationsMenu.E0(false);
            publicationsMenu.L0(StringRes.scroll_back_to_open_menu);
            publicationsMenu.W0(AppContainer.getInstance().getUserSettings().isPublicationsMenuEnabled());
            publicationsMenu.I0(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    AppContainer.getInstance().getUserSettings().setPublicationsMenuEnabled((Boolean) newValue);
                    return true;
                }
            });

            root.V0(publicationsMenu);
        }

        // Data management is gated by the app configuration's data management section, not by the
        // settings config used above.
        if (AppContainer.getInstance().getAppConfiguration().getDataManagement().isEnabled()) {
            Preference dataManagement = new Preference(activity);
            dataManagement.O0(StringRes.pref_application_data_management);
            dataManagement.L0(StringRes.pref_application_data_management_summary);
            dataManagement.E0(false);
            dataManagement.J0(preference -> onDataManagementClick(activity, preference));

            root.V0(dataManagement);
        }

        // The theme entry is added last, so when the flag is on it always appears at the end of
        // the group.
        if (features.getFeatureFlags().isThemeSwitchEnabled()) {
            addThemePreference(activity, root);
        }
    }

    /**
     * For custom-branded apps, the fixed product word in the tips text is replaced with the
     * configured app name. Otherwise the string is returned unchanged.
     */
    protected static String getTipsSummary(FragmentActivity activity) {
        final lg.AppConfiguration features = AppContainer.getInstance().getAppConfiguration();
        return features.getBranding().isCustomApp() ? activity.getString(StringRes.pref_tips).replace("Newsstand", features.getAppName()) : activity.getString(StringRes.pref_tips);
    }

    /**
     * Обрабатывает выбор темы:
     * - После выбора сохраняет её в настройках приложения,
     * - Обновляет описание предпочтения,
     * - Закрывает диалоговое окно выбора.
     */
    private static void onThemeSelected(Activity activity, Preference themePref, DialogInterface dialog, int which) {
        // The dialog is dismissed before the theme is stored. setThemeIndex also receives the
        // activity.
        dialog.dismiss();
        AppContainer.getInstance().getUserSettings().setThemeIndex(which, activity);
        // The same which index is used for the theme names because the dialog list in
        // showThemeDialog is built from that same array.
        themePref.M0("" + AppContainer.getInstance().getUserSettings().getThemeNames()[which]);
    }

    /**
     * Обрабатывает отмену выбора темы:
     * - Просто закрывает диалоговое окно без изменений.
     */
    private static void onThemeCancel(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Показывает диалог выбора темы:
     * - Использует диалог с одиночным выбором из названий тем
     * - Обрабатывает выбор и отмену
     */
    private static boolean showThemeDialog(Activity activity, Preference themePref) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert);
        builder.v(StringRes.theme);
        // The current theme index marks the preselected row. Tapping any row, even the current
        // one, goes through onThemeSelected.
        builder.u(AppContainer.getInstance().getUserSettings().getThemeNames(), AppContainer.getInstance().getUserSettings().getThemeIndex(), (dialog, which) -> onThemeSelected(activity, themePref, dialog, which));
        builder.k(StringRes.btn_cancel, (dialog, id) -> onThemeCancel(dialog, id));
        // Always returns true once the dialog is shown.
        builder.z();
        return true;
    }

    /**
     * Обрабатывает клик по настройке "Хранилище данных":
     * - показывает диалог выбора директории хранения изданий.
     */
    private static boolean onDataStorageClick(FragmentActivity activity, Preference preference) {
        showStorageDialog(activity, preference);
        return true;
    }

    /**
     * Обрабатывает клик по настройке "Управление данными":
     * - показывает диалог управления данными приложения.
     */
    private static boolean onDataManagementClick(FragmentActivity activity, Preference preference) {
        showDataManagementDialog(activity, preference);
        return true;
    }

    /**
     * Выполняет очистку данных по подтверждению.
     * - очистка кэша,
     * - очистка кэша и загруженных изданий,
     * - full reset (очистка всех данных приложения).
     */
    private static void onClearDataConfirmed(FragmentActivity activity, DialogInterface dialog, int which) {
        // The checked row is read when the delete button is pressed, and it follows the item order
        // in showDataManagementDialog: 0 clears the cache, 1 also deletes all downloads, and 2
        // clears all application data. Any other position skips every case and only dismisses the
        // dialog.
        final int selected = ((AlertDialog) dialog).e().getCheckedItemPosition();
        switch (selected) {
            case 0:
                com.evsanor.pressreader.android.core.StorageUtils.clearCache();
                break;
            case 1:
                com.evsanor.pressreader.android.core.StorageUtils.clearCache();
                AppContainer.getInstance().getLibraryManager().deleteAllDownloads();
                break;
            case 2:
                // clearApplicationUserData wipes all of this app's data through the system, not
                // just the folders that StorageUtils manages.
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                am.clearApplicationUserData();
                break;
            default:
        }
        dialog.dismiss();
    }

    /**
     * Обрабатывает отмену действий при очистке данных:
     * - Закрывает диалоговое окно.
     */
    private static void onClearDataCancel(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Отображает диалог для настройки очистки старых выпусков:
     * 1. Позволяет выбрать, сколько старых выпусков хранить (3, 7, 14, 30, 60) или не очищать вовсе.
     * 2. Настройка сохраняется и применяется к хранилищу данных.
     */
    private static void showCleanupDialog(final FragmentActivity activity, final Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert);
        builder.v(StringRes.pref_cleanup);
        final CleanupOptions options = new CleanupOptions();
        // indexOf selects the row that matches the stored limit, and row 0 (never) is used for
        // values that are not in the day list.
        builder.u(options.getLabels(), options.indexOf(AppContainer.getInstance().getUserSettings().getBackIssuesToKeep()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Row 0 stands for never and is stored as -1. Any other row maps to days[which -
                // 1], so for example row 3 gives days[2] = 14.
                int value = which == 0 ? -1 : options.getDays()[which - 1];
                AppContainer.getInstance().getUserSettings().setBackIssuesToKeep(value);
                // Cleanup is applied only after the new limit has been stored.
                AppContainer.getInstance().getLibraryManager().applyCleanup();
                // The same rule as in populatePreferences decides the summary text: -1 shows
                // never, and any other value uses the keep_back_issues text.
                preference.M0(value == -1 ? activity.getString(StringRes.cleanup_never) :
                        activity.getString(StringRes.keep_back_issues, value));
            }
        });
        builder.k(StringRes.btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.z();
    }

    /**
     * Отображает диалоговое окно для управления данными приложения.
     */

    private static void showDataManagementDialog(FragmentActivity activity, Preference preference) {
        // The order of these items must match the switch cases in onClearDataConfirmed.
        String[] items = {
                activity.getString(StringRes.pref_clear_data_cache),
                activity.getString(StringRes.pref_clear_data_cache_and_downloads),
                activity.getString(StringRes.pref_clear_data_full),
        };
        new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert)
                .d(true)
                .v(StringRes.pref_application_data_management)
                .u(items, -1, null)
                .r(StringRes.btn_delete, (dialog, which) -> onClearDataConfirmed(activity, dialog, which))
                .k(StringRes.btn_cancel, (dialog, id) -> onClearDataCancel(dialog, id))
                .z();
    }

    /**
     * Отображает диалоговое окно для настройки хранения данных приложения.
     */

    private static void showStorageDialog(FragmentActivity activity, Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert);
        builder.v(StringRes.data_storage_path);

        final List<zn.CheckableItem> items = new ArrayList<>();

        List<StorageOption> options = new ArrayList<>();

        // The default directory is added first and flagged isDefault. The dedup loop below keeps
        // earlier entries, so this one always survives.
        File current = com.evsanor.pressreader.android.core.StorageUtils.getDefaultStorageDir(true);
        options.add(new StorageOption(current, current, AppContainer.getInstance().getContext().getString(StringRes.default_storage)));
        options.get(0).isDefault = true;

        // Before KitKat, extra volumes come from two environment variables. Each one that is
        // non-empty and has free space gets the app's data folder under it as its path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[]{
                System.getenv("SECONDARY_STORAGE"),
                System.getenv("THIRD_VOLUME_STORAGE")
        };
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && com.evsanor.pressreader.android.core.StorageUtils.getFreeSpace(new File(path)) > 0) {
                    File dir = new File(path, "/Android/data/" + AppContainer.getInstance().getContext().getPackageName() + "/files");
                    options.add(new StorageOption(dir, new File(path), dir.getAbsolutePath()));
                }
            }
        }
        else {
            // On KitKat and later, getExternalFilesDirs returns one directory per volume and null
            // for a volume that is not available. Those nulls are skipped, and so are volumes with
            // no free space.
            File[] files = AppContainer.getInstance().getContext().getExternalFilesDirs(null);

            if (files != null && files.length > 0) {
                for (File item : files) {
                    if (item != null && com.evsanor.pressreader.android.core.StorageUtils.getFreeSpace(item) > 0) {
                        File dir = new File(item, com.evsanor.pressreader.android.core.StorageUtils.DATA_DIR);
                        options.add(new StorageOption(dir, item, item.getAbsolutePath()));
                    }
                }
            }
        }

        // A saved custom path is added as its own option and becomes the current directory.
        // Without one, current stays at the default directory.
        File custom = AppContainer.getInstance().getUserSettings().getDataStoragePath();
        if (custom != null) {
            options.add(new StorageOption(custom, custom, custom.getAbsolutePath()));
            current = custom;
        }

        // Удаляет варианты, пересекающиеся с уже добавленными
        for (int i = 1; i < options.size(); ) {
            boolean removed = false;
            StorageOption o = options.get(i);
            // Compares option i with every option before it. When they match, option i is removed
            // and i does not advance, because the next option has shifted into slot i. When
            // nothing matches, i moves on.
            for (int j = i - 1; j >= 0; j--) {
                if (o.equals(options.get(j))) {
                    options.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                i++;
            }
        }

        // Wraps the current directory so the overlap-based equals can mark the matching option as
        // checked.
        final StorageOption currentOption = new StorageOption(current, current, current.getAbsolutePath());

        for (int i = 0; i < options.size(); i++) {
            StorageOption o = options.get(i);
            // Space is measured on the option's root, not on its data path.
            long free = com.evsanor.pressreader.android.core.StorageUtils.getFreeSpace(o.root);
            long total = com.evsanor.pressreader.android.core.StorageUtils.getTotalSpace(o.root);

            zn.CheckableItem item = new zn.CheckableItem();
            items.add(item);
            item.setTag(o);
            item.setChecked(currentOption.equals(o));

            // The free-of-total text is set only when both sizes are positive. Otherwise the row's
            // count stays as it was.
            if (free > 0 && total > 0) {
                item.setCount(AppContainer.getInstance().getContext().getString(StringRes.free_of_total, pn.SizeFormatter.format(free), pn.SizeFormatter.format(total)));
            }

            item.setTitle(o.description);

            if (!o.isDefault) {
                // A non-default row is enabled only with at least 100 * 1024 * 1024 = 104857600
                // bytes free and a root that exists and can be read and written. The default row's
                // enabled state is never set here.
                item.setEnabled(free >= 100 * 1024 * 1024 && o.root.exists() && o.root.canRead() && o.root.canWrite());
            }
        }

        // The adapter exposes the prepared items list. Rows built above stay fixed while the
        // dialog is open.
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused. A new one is inflated without a parent view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(LayoutRes.storage_list_item, null);
                }

                final zn.CheckableItem item = (zn.CheckableItem) getItem(position);
                convertView.setEnabled(item.isEnabled());
                CheckedTextView title = (CheckedTextView) convertView.findViewById(IdRes.title);
                title.setChecked(item.isChecked());
                title.setText(item.getTitle());

                TextView tv = convertView.findViewById(IdRes.count);
                tv.setText(item.getCount());

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                // Every row reports the same id, 0. Clicks are resolved by position.
                return 0;
            }

            @Override
            public boolean isEnabled(int position) {
                zn.CheckableItem item = items.get(position);
                // The default option stays clickable even when its item is not enabled.
                return item.isEnabled() || ((StorageOption) item.getTag()).isDefault;
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        };

        builder.c(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With only one row there is nothing to switch to, so the click is ignored.
                // Otherwise the row's StorageOption goes to confirmStorageMove, even if it is the
                // row already checked.
                if (adapter.getCount() > 1) {
                    confirmStorageMove(activity, preference, (StorageOption) items.get(which).getTag());
                }
            }
        });

        builder.k(StringRes.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.z();
    }

    /**
     * Отображает диалоговое окно с предложением снова показывать подсказки.
     */

    private static void showTipsDialog(FragmentActivity activity) {
        // Shared by both buttons so that only the first handled click acts. Any later click,
        // including the other button, returns early.
        final Holder<Boolean> shown = new Holder<>(false);
        new AlertDialog.Builder(activity, StyleRes.Theme_Pressreader_Info_Dialog_Alert)
                .d(true)
                .w(getTipsSummary(activity))
                .i(activity.getString(StringRes.dlg_show_tips))
                .r(StringRes.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No action is taken while the activity is finishing.
                        if (activity.isFinishing()) return;
                        if (shown.value) return;

                        shown.value = true;
                        dialog.cancel();
                        // Only Yes calls resetTips. No simply closes the dialog.
                        AppContainer.getInstance().getUserSettings().resetTips();
                    }
                })
                .k(StringRes.btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity.isFinishing()) return;
                        if (shown.value) return;

                        shown.value = true;
                        dialog.cancel();
                    }
                })
                .z();
    }

    /**
     * Обновляет текстовое отображение пути к папке хранения данных приложения.
     * - Если путь указан, он отображается,
     * - Если путь не задан, выводится стандартное значение.
     */

    private static void updateStoragePathSummary(Preference dataStoragePath) {
        // A null path means the default storage is in use, and the default storage label is shown
        // instead of a directory.
        File path = AppContainer.getInstance().getUserSettings().getDataStoragePath();
        if (path != null) {
            dataStoragePath.M0(path.getAbsolutePath());
        }
        else {
            dataStoragePath.M0(AppContainer.getInstance().getContext().getString(StringRes.default_storage));
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // The empty screen is filled by populatePreferences before it is passed to I.
        PreferenceScreen root = x().a(getActivity());
        populatePreferences(getActivity(), root);
        I(root);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the screen view under the fixed name General each time the fragment attaches.
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "General");
    }

    /**
     * Вспомогательный класс для отображения меню с вариантами очистки данных.
     */
    public static class CleanupOptions {
        /**
         * Keep-limits in days, in the order of rows 1 to 5 of the cleanup list.
         */
        private final int[] days = new int[]{3, 7, 14, 30, 60, };
        /**
         * Has one more slot than days: index 0 holds the never label, and index i holds the label
         * for days[i - 1].
         */
        private final String[] labels = new String[days.length + 1];

        public CleanupOptions() {
            labels[0] = AppContainer.getInstance().getContext().getString(StringRes.cleanup_never);
            int i = 1;
            for (Integer d : days) {
                labels[i++] = AppContainer.getInstance().getContext().getString(StringRes.keep_back_issues, d);
            }
        }

        /**
         * Returns the 1-based row of value within days. Any value not in the list returns 0, the
         * never row. For example, 7 gives 2, and both -1 and 10 give 0.
         */
        public int indexOf(int value) {
            int i = 1;
            for (int d : days) {
                if (d == value) {
                    return i;
                }
                i++;
            }

            return 0;
        }

        public int[] getDays() {
            return days;
        }

        public String[] getLabels() {
            return labels;
        }
    }

    /**
     * One choosable storage location. Its equals treats two options as equal when their paths or
     * roots overlap, and the dedup loop and the checked-row test both depend on that.
     */
    private static class StorageOption {
        /**
         * The directory that is saved as the storage path when this option is chosen.
         */
        public File path;
        /**
         * The volume directory that free and total space are measured on, and whose existence and
         * access rights decide whether the row is enabled.
         */
        public File root;
        /**
         * Shown as the row title. Only the confirmation dialog in confirmStorageMove adds it to
         * the question.
         */
        public String description;
        /**
         * Set only on the first option that showStorageDialog builds.
         */
        public boolean isDefault;

        public StorageOption(File path, File canonical, String description) {
            this.path = path;
            root = canonical;
            this.description = description;
        }

        /**
         * Two files overlap when one's absolute path string starts with the other's. For example,
         * a root of /storage/emulated/0 overlaps the path /storage/emulated/0/Android/data.
         */
        private static boolean overlaps(File f1, File f2) {
            return f1.equals(f2)
                    || f1.getAbsolutePath().startsWith(f2.getAbsolutePath())
                    || f2.getAbsolutePath().startsWith(f1.getAbsolutePath());
        }

        @Override
        public boolean equals(Object object) {
            // The same instance is always equal.
            if (super.equals(object)) {
                return true;
            }
            StorageOption o = (StorageOption) object;

            // All four pairings of path and root are tested, so an option whose data folder lies
            // inside another option's volume matches that option.
            if (o != null) {
                return overlaps(path, o.path)
                        || overlaps(root, o.root)
                        || overlaps(path, o.root)
                        || overlaps(root, o.path);
            }

            return false;
        }
    }
}

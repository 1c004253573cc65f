/*
 * Parses a JSON list of translation languages into a sorted list and a map keyed by language code.
 * It keeps the on/off flag and the chosen language in the "translation" shared preferences. The
 * targets of each source language are resolved to objects lazily by get and cached on that source,
 * and GroupTranslation merges the targets of several sources.
 */
package com.evsanor.pressreader.android.core.resources;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class TranslationLanguages {

    private final LinkedList<Translation> mItems = new LinkedList<>();
    private final Map<String, Translation> mLanguageMappings = new HashMap<>();
    private final SharedPreferences preferences;

    public TranslationLanguages(JsonObject object) {
        preferences = ServiceLocator.getInstance().getContext().getSharedPreferences("translation", Context.MODE_PRIVATE);
        try {
            // The JSON flag can only turn translation off here; a true value leaves the stored
            // flag as it is.
            if (!object.getAsJsonPrimitive("enable").getAsBoolean()) {
                setEnabled(false);
            }
            JsonObject langs = object.getAsJsonObject("languages");
            // Each entry key is the language code, and its value gives the display "name" and the
            // "pairs" array of target codes.
            for (Map.Entry<String, JsonElement> e : langs.entrySet()) {
                JsonObject item = e.getValue().getAsJsonObject();
                JsonArray pairs = item.getAsJsonArray("pairs");
                String[] pArray = new String[pairs.size()];
                for (int i = 0; i < pairs.size(); i++) {
                    pArray[i] = pairs.get(i).getAsString();
                }
                Translation t = new Translation(e.getKey(), item.get("name").getAsString(), pArray);

                mItems.add(t);
                mLanguageMappings.put(t.name2ISO, t);
            }
            sortItems(mItems);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    private static void sortItems(List<Translation> items) {
        Collator collator = Collator.getInstance();
        // SECONDARY strength compares letters and accents but ignores case, using the
        // default-locale collator.
        collator.setStrength(Collator.SECONDARY);
        Collections.sort(items, (o1, o2) -> collator.compare(o1.displayName, o2.displayName));
    }

    /**
     * With a French default locale, code "de" gives "allemand", which becomes "Allemand". mItems
     * is not re-sorted, and target lists already built by get keep their old labels.
     */
    public void applyCurrentLocale() {
        mItems.forEach(t -> {
            String s = Locale.forLanguageTag(t.name2ISO).getDisplayName(Locale.getDefault());
            t.displayName = s.substring(0, 1).toUpperCase() + s.substring(1);
            mLanguageMappings.put(t.name2ISO, t);
        });
    }

    /**
     * Returns null for an unknown code. Target codes that are not configured become placeholders
     * with no targets; "zt" takes its label from an app string and the others from Locale.
     */
    public Translation get(final String name) {
        Translation currentSource = mLanguageMappings.get(name);
        if (null != currentSource && null == currentSource.availableTranslations) {
            currentSource.availableTranslations = new LinkedList<>();
            for (String availableTranslation : currentSource.availableTranslationCodes) {
                Translation t = mLanguageMappings.get(availableTranslation);
                if (t == null) {
                    String displayName;
                    if ("zt".equals(availableTranslation)) {
                        displayName = ServiceLocator.getInstance().getContext().getString(R.string.languages_zt);
                    } else {
                        displayName = new Locale(availableTranslation).getDisplayName();
                    }
                    t = new Translation(availableTranslation, displayName, null);
                }
                currentSource.availableTranslations.add(t);
            }
            sortItems(currentSource.availableTranslations);
        }
        return currentSource;
    }

    public List<Translation> getAll() {
        return mItems;
    }

    public boolean isEnabled() {
        return preferences.getBoolean("enabled", false);
    }

    public void setCurrent(Translation lang) {
        preferences.edit().putString("name2iso", lang.name2ISO).apply();
    }

    public void setEnabled(boolean state) {
        preferences.edit().putBoolean("enabled", state).apply();
    }

    public static class GroupTranslation extends Translation implements Serializable {

        /**
         * The set must not be empty, and each member needs availableTranslations already built by
         * get. The first member is removed from the caller's set. Targets from the other members
         * are added only when no equal code is already present, so sources with [en, fr] and [en,
         * es] give en, fr and es once each, sorted by label.
         */
        public GroupTranslation(Set<Translation> translations) {
            Translation t = translations.iterator().next();
            availableTranslations = new LinkedList<>(t.availableTranslations);
            translations.remove(t);
            for (Translation tr : translations) {
                List<Translation> list = new ArrayList<>(tr.availableTranslations);
                list.removeAll(availableTranslations);
                availableTranslations.addAll(list);
            }
            sortItems(availableTranslations);
        }
    }

    public static class Translation implements Serializable {
        public String name2ISO;
        public String displayName;
        public List<Translation> availableTranslations;
        public String[] availableTranslationCodes;

        protected Translation() {
        }

        public Translation(String name2ISO, String displayName, String[] availableTranslations) {
            this.name2ISO = name2ISO;
            this.displayName = displayName;
            this.availableTranslationCodes = availableTranslations;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by code alone is what lets removeAll in GroupTranslation drop duplicate
            // targets.
            return obj instanceof Translation && ((Translation) obj).name2ISO.equals(this.name2ISO);
        }

        /**
         * With targets [de, en, fr], last-used "FR" (matched ignoring case) and group g, the
         * result is [g, fr, de, en].
         */
        public List<Translation> getDisplayTranslations(Translation group) {
            String lastUsedLanguage = ServiceLocator.getInstance().getUserSettings().lastUsedTranslationLanguageIso();

            List<Translation> translations = new ArrayList<>();
            Translation udpdatedLast = null;
            for (Translation item : availableTranslations) {
                if (lastUsedLanguage.equalsIgnoreCase(item.name2ISO)) {
                    udpdatedLast = item;
                } else {
                    translations.add(item);
                }
            }
            if (udpdatedLast != null) {
                translations.add(0, udpdatedLast);
            }
            if (group != null) {
                translations.add(0, group);
            }
            return translations;
        }
    }
}

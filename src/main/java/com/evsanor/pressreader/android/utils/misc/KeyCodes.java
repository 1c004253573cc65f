package com.evsanor.pressreader.android.utils.misc;

import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The reader's key map: a device whose keys send their own codes (a page-turn key, say) maps them
 * to the reader's keys in a file ("from=to" lines of key codes, NewspaperViewParams.EXTRA_PARAM_KEY_FILE_PATH).
 * Without a map a key keeps its own code.
 */
public final class KeyCodes {

    private static final Map<Integer, Integer> sMap = new HashMap<>();

    private KeyCodes() {
    }

    public static synchronized void load(String path) {
        sMap.clear();
        if (path == null || !new File(path).exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split("=");
                if (pair.length == 2) {
                    try {
                        sMap.put(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
                    } catch (NumberFormatException e) {
                        Timber.e(e);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            Timber.e(e);
        }
    }

    public static synchronized int getKeyCode(KeyEvent event) {
        Integer mapped = sMap.get(event.getKeyCode());
        return mapped != null ? mapped : event.getKeyCode();
    }
}

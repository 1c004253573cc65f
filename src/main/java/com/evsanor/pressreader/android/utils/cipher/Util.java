/*
 * Derives a key from an archive's "manifest" entry. Characters 3–4 and 12–17 of its second text
 * line form an RC4 key, and the whole line decrypted with that key becomes the returned bytes.
 */
package com.evsanor.pressreader.android.utils.cipher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class Util {
    public static byte[] retrievePassword(ZipFile zf) {
        if (zf == null) {
            return null;
        }

        ZipEntry file = zf.getEntry("manifest");
        if (file == null) {
            return null;
        }

        byte[] key = null;
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(zf.getInputStream(file)));
            r.readLine();
            String line = r.readLine();
            String keyString = line.substring(3, 5) + line.substring(12, 18);
            RC4 rc4 = new RC4(keyString.getBytes());
            key = new byte[line.length()];
            rc4.decrypt(line.getBytes(), 0, key, 0, line.length());
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
        return key;
    }
}

/*
 * Wraps java.io.File operations for creating directories, deleting, copying, resetting and
 * creating files, and reading a file's first bytes. Failures mostly come back as return values
 * rather than exceptions, and outcomes are confirmed by checking exists() afterwards. resetFile
 * and createFile build on createParentDirectory and deleteFile and pass overwrite true, so a
 * non-directory sitting where the parent folder should be is removed. Copying is handed to a
 * native routine.
 */
package com.jalvibex.library.util;

import com.jalvibex.library.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    public enum OperationResult {
        Success,
        FileExists,
        CouldNotCreate
    }

    private static final String logTag = FileUtils.class.getSimpleName();

    /**
     * copyFile treats a return of 0 as success and any other value as failure.
     */
    private static native int copyFileFastNative(String sourcePath, String destinationPath);

    public static OperationResult createParentDirectory(File file, boolean needOverwrite) {
        return createDirectory(file.getParent(), needOverwrite);
    }

    /**
     * An existing directory counts as success whatever needOverwrite is; a non-directory in the
     * way is deleted only when needOverwrite is true, and FileExists is returned if it is still
     * there.
     */
    public static OperationResult createDirectory(String path, boolean needOverwrite) {
        File directory = new File(path);
        if (directory.exists()) {
            if (directory.isDirectory())
                return OperationResult.Success;
        }
        if (needOverwrite && directory.exists()) {
            directory.delete();
        }
        if (directory.exists()) {
            return OperationResult.FileExists;
        }

        directory.mkdirs();
            /* mkdirs doesn't throw an error, so check ourselves instead */
        if (!directory.exists()) {
            return OperationResult.CouldNotCreate;
        }
        return OperationResult.Success;
    }

    /**
     * A null or absent file counts as deleted and returns true; false means the file still exists
     * after delete().
     */
    public static boolean deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
            if (file.exists()) {
                // We were not successful
                return false;
            }
        }
        return true;
    }

    public static boolean copyFile(File sourceFile, File destinationFile) {
        return copyFileFastNative(sourceFile.getPath(), destinationFile.getPath()) == 0;
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }



    /**
     * Reads up to readCount bytes from the start of the file.
     * @return the bytes read, or null if fewer bytes than expected could be read.
     * @throws IOException
     * @throws SecurityException
     */
    public static byte[] readFirstBytes(File file, int readCount) throws IOException, SecurityException {

        // Negative counts become 0, which yields an empty array.
        int readRequestedCount = Math.max(0, readCount);

        long fileSizeLong = file.length();

        // Clamping keeps the int cast from wrapping for files larger than Integer.MAX_VALUE bytes.
        if (fileSizeLong > Integer.MAX_VALUE)
        {
            fileSizeLong = Integer.MAX_VALUE;
        }

        int bytesAvailableCount = (int)fileSizeLong;
        // Example: a 10-byte file with readCount 16 gives a 10-byte array, while readCount 4 gives
        // 4 bytes.
        int actualReadCount = Math.min(readRequestedCount, bytesAvailableCount);

        byte[] data = new byte[actualReadCount];

        // An empty file skips opening the stream and returns a zero-length array.
        if (bytesAvailableCount > 0) {
            try (FileInputStream inputFileStream = new FileInputStream(file)) {
                // Only one read call is made; if it delivers fewer bytes than the array holds,
                // null is returned instead of a partial array.
                int actualReadResult = inputFileStream.read(data, 0, data.length);
                if (actualReadResult != data.length) {
                    return null;
                }
            }
        }
        return data;
    }

    /**
     * Leaves the parent folder present and the file itself absent, and raises either failure as an
     * IOException.
     */
    public static void resetFile(String filePath) throws IOException {
        if (createParentDirectory(new File(filePath),true) != OperationResult.Success) {
            throw new IOException("Couldn't create folder for file [" + filePath + "]");
        }

        if (!deleteFile(filePath)) {
            throw new IOException("Couldn't delete file [" + filePath + "]");
        }
    }

    public static boolean createFile(File file, boolean ensureParentsExist) {
        if (file.exists()) {
            if (!deleteFile(file.getPath())) {
                return false;
            }
        }
        try {
            if (ensureParentsExist) {
                if (createParentDirectory(file, true) != OperationResult.Success) {
                    return false;
                }
            }
            file.createNewFile();
        } catch (IOException e) {
            Logger.logError(logTag, "createNewFile failed for path [" + file.getPath() + "]", e);
            return false;
        }
        // Success is judged by the file existing, not by createNewFile's return value.
        return file.exists();
    }
}

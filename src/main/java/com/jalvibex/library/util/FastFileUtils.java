/*
 * Static file helpers for existence checks, deletion, directory and file creation, byte reads and
 * writes, stream opening, length-prefixed concatenation and copying. Most report failure by return
 * value or FileResult; the stream openers and copyFile signal it with IOException. copyFile tries
 * a native copy first and, on a nonzero code or a missing native library, validates the arguments
 * and copies through file channels, then checks that both lengths match. copyFileSafely and
 * copyFileQuietly wrap copyFile and turn failures into false.
 */
package com.jalvibex.library.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.InternalLog;
import com.jalvibex.library.ByteLengthCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public final class FastFileUtils {
    private static final String TAG = "FastFileUtils";

    /**
     * Outcome of the directory helpers: FileExists means a non-directory still occupies the path.
     */
    public enum FileResult {
        Success,
        FileExists,
        CouldNotCreate
    }

    /**
     * Null or empty paths report false without touching the file system.
     */
    public static boolean fileExists(@Nullable final String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    /**
     * Nonexistent files count as deleted, so this throws only when a file exists and survives
     * deletion.
     */
    public static void deleteFileOrThrow(@NonNull final String path) throws IOException {
        if (!deleteFile(path)) {
            throw new IOException("Couldn't delete file [" + path + "]");
        }
    }

    public static boolean deleteFile(@Nullable final String path) {
        // When StringUtils.isNullOrEmpty accepts the path, no File is built and the null File
        // overload returns true.
        final File file = StringUtils.isNullOrEmpty(path) ? null : new File(path);
        return deleteFile(file);
    }

    public static boolean deleteFile(@Nullable final File file) {
        // Success is judged by whether the file is gone afterwards, not by delete's return value;
        // null or missing files give true.
        if (file != null && file.exists()) {
            file.delete();
            return !file.exists();
        }
        return true;
    }

    public static FileResult ensureParentDirectory(@NonNull final File file, final boolean forceCreate) {
        final String parentDirName = file.getParent();
        // A path with no parent component, such as a bare file name, cannot have its parent
        // ensured and reports CouldNotCreate.
        if (parentDirName == null) {
            return FileResult.CouldNotCreate;
        }

        return ensureDirectory(parentDirName, forceCreate);
    }

    /**
     * Makes sure a directory specified with the String path exists, creating it if needed.
     *
     * @param path path to a directory
     * @param forceCreate     flag that indicates if a non-directory file at the path should be deleted.
     * @return return the result of directory existence check.
     */
    public static FileResult ensureDirectory(@NonNull final String path, final boolean forceCreate) {
        File file = new File(path);

        if (file.exists() && file.isDirectory()) {
            return FileResult.Success;
        }

        // Only with forceCreate is a file sitting where the directory should be removed; otherwise
        // the next check returns FileExists.
        if (forceCreate && file.exists()) {
            file.delete();
        }

        if (file.exists()) {
            return FileResult.FileExists;
        }

        file.mkdirs();

        // Judged by existence after mkdirs, so a directory made concurrently by someone else also
        // counts as Success.
        return file.exists() ? FileResult.Success : FileResult.CouldNotCreate;
    }

    /**
     * Creates a new empty file, deleting an existing one first.
     *
     * @param file the file to create.
     * @param overwrite  flag that indicates if the parent directory should be ensured first.
     * @return true if the file exists after this call, false otherwise.
     */
    public static boolean createFile(@NonNull File file, boolean overwrite) {
        Objects.requireNonNull(file);

        // Any existing file must be deleted first; if that fails nothing is created.
        if (file.exists() && !deleteFile(file.getPath())) {
            return false;
        }

        try {
            if (overwrite) {
                // Passes forceCreate true, so a regular file occupying the parent path is deleted
                // to make room for the directory.
                FileResult fileResult = FastFileUtils.ensureParentDirectory(file, true);
                if (fileResult != FastFileUtils.FileResult.Success) {
                    return false;
                }
            }

            // The boolean result is not used; the exists check below decides the return value.
            file.createNewFile();
        } catch (IOException e) {
            InternalLog.error(TAG, "createNewFile failed for path [" + file.getPath() + "]", e);
            return false;
        }

        return file.exists();
    }

    /**
     * copyFile treats a return of 0 as success and any other value as a cue to use the stream
     * copy.
     */
    private static native int copyFileFastNative(String path, String path2);

    public static void writeBytes(@NonNull final java.io.File outFile, @NonNull final byte[] inBytes, final boolean append) throws IOException {
        writeBytes(outFile, inBytes, 0, inBytes.length, append);
    }

    public static void writeBytes(@NonNull final java.io.File outFile, @NonNull final byte[] inBytes, final int offset, final int length, final boolean append) throws IOException {
        // openOutputStream creates missing parent directories; try-with-resources closes the
        // stream even when write throws.
        try (OutputStream os = openOutputStream(outFile, append)) {
            os.write(inBytes, offset, length);
        }
    }

    public static byte[] readBytes(@Nullable final java.io.File file, int maxBytesToRead) throws IOException, SecurityException {

        // Missing, non-regular or unreadable files yield null rather than an exception.
        if (file == null || !file.exists() || !file.isFile() || !file.canRead()) {
            return null;
        }

        long fileSize = file.length();
        // Negative limits become 0. Example: a 10-byte file with limit 4 gives a 4-byte array, and
        // with limit -1 an empty array.
        maxBytesToRead = Math.max(0, maxBytesToRead);
        byte[] data = new byte[(int)Math.min(fileSize, maxBytesToRead)];

        if (fileSize > 0) {
            try (FileInputStream in = new FileInputStream(file)) {
                // A single read must fill the array; a short read returns null instead of partial
                // data.
                if (in.read(data, 0, data.length) != data.length) {
                    return null;
                }
            }
        }

        return data;
    }

    /**
     * Output layout: the ASCII marker BGSCNT, a ByteLengthCodec length then the token bytes
     * (length 0 and no bytes when the token is null or empty), then for each listed file with
     * content its ByteLengthCodec length followed by its bytes, in list order.
     */
    public static boolean concatenateFiles(@NonNull final List<String> fileNames,
                                           @NonNull final String resultFileName,
                                           @Nullable final byte[] sessionToken) {
        // append false truncates any existing result file.
        try (FileOutputStream destFileOutputStream = new FileOutputStream(resultFileName, false)) {
            destFileOutputStream.write("BGSCNT".getBytes());

            if (sessionToken != null && sessionToken.length > 0) {
                destFileOutputStream.write(ByteLengthCodec.toBytes(sessionToken.length));
                destFileOutputStream.write(sessionToken);
            } else {
                destFileOutputStream.write(ByteLengthCodec.toBytes(0));
            }

            for (String fileName: fileNames) {
                File file = new File(fileName);
                // Skipped files leave no entry at all, so a reader sees only the non-empty ones.
                if (!file.exists() || file.length() <= 0) {
                    // skip all files in list which do not exist or have zero length
                    continue;
                }
                destFileOutputStream.write(ByteLengthCodec.toBytes(file.length()));
                try (FileInputStream sourceFileInputStream = new FileInputStream(file)) {
                    IOUtils.copy(sourceFileInputStream, destFileOutputStream);
                }
            }
        } catch (IOException e) {
            // Any read or write failure returns false, and the file written so far stays on disk.
            InternalLog.error(TAG, "Couldn't combine encrypted intermediate files", e);
            return false;
        }

        return true;
    }

    /**
     * Tries to safely copy file from one location to another.
     * Returns true if file was copied successfully, otherwise false
     */
    public static boolean copyFileSafely(@NonNull File sourceFile, @NonNull File destFile) {
        // Catches Throwable, so Errors as well as IOExceptions become false.
        try {
            return copyFile(sourceFile, destFile);
        }
        catch (Throwable e) {
            return false;
        }
    }

    /**
     * Copies source file to destination file
     */
    public static boolean copyFile(@NonNull File sourceFile, @NonNull File destFile) throws IOException {
        boolean success = true;
        try {
            // An UnsatisfiedLinkError from the native call, such as when the library is not
            // loaded, is treated like a failed native copy.
            int result = copyFileFastNative(sourceFile.getPath(), destFile.getPath());
            success = result == 0;
        } catch (UnsatisfiedLinkError e) {
            success = false;
        }

        if (!success) {
            // This call validates the arguments and performs the stream copy; it throws on any
            // failure, so reaching the next line means the copy worked.
            checkCopyArguments(sourceFile, destFile, true);
            success = true;
        }

        return success;
    }

    public static boolean copyFileQuietly(File sourceFile, File destinationFile) {
        boolean success = true;
        try {
            // Catches only Exception; Errors thrown during the copy still propagate.
            success = FastFileUtils.copyFile(sourceFile, destinationFile);
        } catch (Exception e) {
            success = false;
        }

        return success;
    }


    public static FileOutputStream openOutputStream(@NonNull final File file) throws IOException {
        return openOutputStream(file, false);
    }

    public static FileOutputStream openOutputStreamForPath(@NonNull final String path) throws IOException {
        return openOutputStream(new File(path), false);
    }

    /**
     * With append false an existing file is truncated. mkdirs returns false when the directory
     * already exists, so the isDirectory check keeps that case from being an error.
     */
    public static FileOutputStream openOutputStream(@NonNull final File file, final boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parentDirectory = file.getParentFile();
            if (parentDirectory != null && parentDirectory.mkdirs() == false && parentDirectory.isDirectory() == false) {
                throw new IOException("Directory '" + parentDirectory + "' could not be created");
            }
        }
        return new FileOutputStream(file, append);
    }

    /**
     * A missing file gives FileNotFoundException, a directory or unreadable file a plain
     * IOException.
     */
    public static FileInputStream openInputStream(final File file) throws IOException {
        if (file.exists() == false) {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        if (file.isDirectory()) {
            throw new IOException("File '" + file + "' exists but is a directory");
        }
        if (file.canRead() == false) {
            throw new IOException("File '" + file + "' cannot be read");
        }
        return new FileInputStream(file);
    }

    /**
     * Validates the source, creates the destination's parent directories and then does the actual
     * copy through copyFileStreams.
     */
    private static void checkCopyArguments(@NonNull File sourceFile, @NonNull File destFile, boolean preserveFileDate) throws IOException {

        checkCopyArguments(sourceFile, destFile);

        if (sourceFile.isDirectory()) {
            throw new IOException("Source '" + sourceFile + "' exists but is a directory");
        }

        // Rejected because opening the destination output stream would truncate the source before
        // any byte is read.
        if (sourceFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + sourceFile + "' and destination '" + destFile + "' are the same");
        }

        File parentFile = destFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException("Destination '" + parentFile + "' directory cannot be created");
            }
        }

        // An existing read-only destination fails here rather than partway through the copy.
        if (destFile.exists() && destFile.canWrite() == false) {
            throw new IOException("Destination '" + destFile + "' exists but is read-only");
        }

        copyFileStreams(sourceFile, destFile, preserveFileDate);
    }

    /**
     * Null arguments raise NullPointerException and a missing source FileNotFoundException.
     */
    private static void checkCopyArguments(File source, File destinationFile) throws FileNotFoundException {
        if (source == null) {
            throw new NullPointerException("Source must not be null");
        }

        if (destinationFile == null) {
            throw new NullPointerException("Destination must not be null");
        }

        if (source.exists() == false) {
            throw new FileNotFoundException("Source '" + source + "' does not exist");
        }
    }

    /**
     * Copies in chunks of at most 30 MiB through FileChannel.transferFrom at increasing positions.
     * Example: a 70 MiB source goes in three transfers of 30, 30 and 10 MiB.
     */
    private static void copyFileStreams(File srcFile, File destFile, boolean preserveFileDate) throws IOException {

        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        long byteChunkSize = 30L * 1024 * 1024;
        long srcLength, dstLength;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(destFile);
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            // The source size is read once here and bounds the loop.
            long bytesCopied = 0, byteSize = inChannel.size();
            while (bytesCopied < byteSize) {
                long remainingBytes = byteSize - bytesCopied;
                long maxCountToTransfer = Math.min(remainingBytes, byteChunkSize);
                long countTransferred = outChannel.transferFrom(inChannel, bytesCopied, maxCountToTransfer);
                // A transfer of zero bytes ends the loop; the length check below then decides
                // whether the copy counts as complete.
                if (countTransferred == 0) {
                    break;
                }
                bytesCopied += countTransferred;
            }
        } finally {
            // Both channels and streams are closed before the lengths are compared, so the
            // destination length is final.
            IOUtils.closeQuietly(outChannel, outputStream, inChannel, inputStream);
        }
        srcLength = srcFile.length();
        dstLength = destFile.length();

        // Any length mismatch, including one left by an early zero-byte transfer, throws after the
        // partial destination has been written.
        if (srcLength != dstLength) {
            throw new IOException("Failed to copy full contents from '" +
                    srcFile + "' to '" + destFile + "' " +
                    "Expected length: " + srcLength + " Actual: " + dstLength);
        }

        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

}

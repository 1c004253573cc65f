package com.evsanor.pressreader.android.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

import fallback.UnzipFallback;

/**
 * Helper to work with files
 */
public final class FileUtil {

    private static final long FILE_COPY_BUFFER_SIZE = 30 * 1024 * 1024;

    public static final String nbsp = "&nbsp;";
    public static final long ONE_MB = 1048576L;
    public static final long ONE_KB = 1024L;
    public static final long divisor = 1024L;
    public static final String suffix = "B";
    public static final String[] scale = new String[]{nbsp , "K", "M", "G", "T"};

    public static DecimalFormat format;

    static {
        format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("#,###.##");
    }

    /**
     * Helper to close streams
     *
     * @param stream {@link Closeable} object to be closed
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

	/**
     * Helper to close streams
	 *
	 * @param stream {@link ZipFile} object to be closed
	 */
    public static void closeStream(ZipFile stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Add content of input stream to the Zip archive
     * @param outZip - output Zip stream
     * @param entryName - name of the file to be added
     * @param in - input stream
     */
    public static void addStream(ZipOutputStream outZip, String entryName, InputStream in) {

        ZipEntry entry = null;
        try {
            try {
                int bytesRead;

                byte[] buff = new byte[10240];
                while ((bytesRead = in.read(buff)) > 0) {
                    if (entry == null) {
                        entry = new ZipEntry(entryName);
                        outZip.putNextEntry(entry);
                    }
                    outZip.write(buff, 0, bytesRead);
                }
            } finally {
                if (entry != null) {
                    outZip.closeEntry();
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
            throw new RuntimeException("Unable to add " + entryName + " to the archive", e);
        }
    }

    /**
     * Get CRC32 code of the string
     * @param in - string to be processed
     * @return - CRC32 code
     */
    public static String computeCRC32(String in){
        final Checksum checksum = new CRC32();
        final byte bytes[] = in.getBytes();
        checksum.update(bytes, 0, bytes.length);
        return Long.toHexString(checksum.getValue());
    }

    /**
     * Copies a file to a new location, optionally preserving the file date.
     * <p>
     * This method copies the contents of the specified source file to the
     * specified destination file. If the destination file exists, then this
     * method will overwrite it.
     * <p>
     * <strong>Note:</strong> This method tries to preserve the file's last modified
     * date/times using {@link File#setLastModified(long)}, however it is not
     * guaranteed that the operation will succeed. If the modification operation
     * fails, no indication is provided.
     *
     * @param srcFile  an existing file to copy, must not be {@code null}
     * @param destFile the new file, must not be {@code null}
     * @param preserveFileDate true if the file date of the copy should be the same as the original
     *
     * @throws NullPointerException if source or destination is {@code null}
     * @throws IOException          if source or destination is invalid
     * @throws IOException          if an IO error occurs during copying
     */
    public static void copyFile(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                count = size - pos > FILE_COPY_BUFFER_SIZE ? FILE_COPY_BUFFER_SIZE : size - pos;
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            closeStream(output);
            closeStream(fos);
            closeStream(input);
            closeStream(fis);
        }

        if (srcFile.length() != destFile.length()) {
            destFile.delete();
            throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "'");
        }

        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    /**
     * Make directory
     * @param path directory path
     * @throws IOException
     */
    public static void createDirectory(String path) throws IOException
    {
        if((path == null) || path.length() == 0 || path.equals("/"))
            return;
    	
        File dir = new File(path);
        if(!dir.exists())
        {
        	dir.mkdirs();
            if (!dir.exists()) {
        	    throw new IOException("Unable to create directory " + dir.getAbsolutePath());
            }
        }
    }

    public static boolean deleteDirectory(File path) {
          if( path.exists() ) {
            File[] files = path.listFiles();
              if(files == null || files.length == 0){
                  return path.delete();
              }
              for(File file : files) {
                   if(file.isDirectory()) {
                       deleteDirectory(file);
                   }
                   else {
                       deleteFile(file);
                   }
              }
            }

            return path.delete();
    }

    public static void deleteFile(File file) {
        if( !file.exists() || !file.isFile())
            return;

        try {
            if (!file.delete() && !file.getCanonicalFile().delete()) {
                throw new Exception("Failed to delete file " + file.getAbsolutePath());
            }
        }catch (Exception ex){
            Timber.e(ex);
        }
    }

    /**
     * Format size of data in bytes
     * @param size size in bytes
     * @return "10 MB"
     */
    public static String formatBytes(long size){
        String unit = scale[0];
        float result = 0;
        if(size != 0) {
            for (int i = scale.length - 1; i >= 0; --i) {
                long pow = (long) Math.pow(1024, i);
                if (size >= pow) {
                    result = (float) ((size * 1.0) / pow);
                    unit = scale[i];
                    break;
                }
            }
        }

        StringBuilder sb = new StringBuilder(3);
        sb.append(format.format(result));
        sb.append(" ");
        if(!unit.equals(scale[0])){
            sb.append(unit);
        }
        sb.append("B");
        return sb.toString();
    }

    /**
     * Get file entries of ZIP file
     * @param zipFileName - zip file path
     * @return - lower-cased entry names mapped to files
     */
    public static Hashtable<String, File> getZipRootFiles(String zipFileName) {
        Hashtable<String, File> result = new Hashtable<String, File>();
        File zipFile = new File(zipFileName);
        ZipFile jar = null;

        try {
            jar = new ZipFile(zipFile, ZipFile.OPEN_READ);
            Enumeration<? extends ZipEntry> enumEntries = jar.entries();
            for (ZipEntry zipEntry; enumEntries.hasMoreElements(); ) {
                zipEntry = enumEntries.nextElement();
                if (!zipEntry.isDirectory()) {
                    result.put(zipEntry.getName().toLowerCase(), new File(zipEntry.getName()));
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            try {
                if (jar != null) {
                    jar.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        return result;
    }

    /**
     * Read stream to the single string
     *
     * @param stream input stream
     * @return string builder with result
     * @throws IOException
     */
    public static StringBuilder readStream(InputStream stream) throws IOException {
        StringBuilder contentBuilder = new StringBuilder();

        if(stream == null){
            return contentBuilder;
        }
        InputStreamReader input = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(input);
        try {
            String str;
            while( (str = reader.readLine()) != null ) {
                if(contentBuilder.length() > 0){
                    contentBuilder.append('\n');
                }
                contentBuilder.append(str);
            }
        }
        finally{
            reader.close();
            input.close();
        }
        return contentBuilder;
    }

    public static void streamToFile(InputStream source, String outPath) {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(outPath), 20 * 1024);

            byte[] readBuffer = new byte[2048];
            int bytes = 0;
            while ((bytes = source.read(readBuffer)) != -1) {
                out.write(readBuffer, 0, bytes);
            }
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
            throw new RuntimeException("Unable to copy data to " + outPath, e);
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            throw new RuntimeException("There are no memory to copy data to " + outPath, e);
        } finally {
            closeStream(out);
        }
    }

    /**
     * Unpack zip to the destination path
     *
     * @param zipfile  input file to unpack
     * @param destDir destination path
     */
    public static void unzip(File zipfile, File destDir,
                             List<String> filesToUnpack, boolean deleteDestBeforeUnzip,
                             UnzipFallback fallback) throws IOException {

        List<File> subZipsToUnpack = new ArrayList<File>();

        if (!zipfile.exists() || zipfile.length() == 0) {
            return;
        }

        if (deleteDestBeforeUnzip) {
            FileUtil.deleteDirectory(destDir);
        }
        FileUtil.createDirectory(destDir.getAbsolutePath());

        final ZipFile zip = new ZipFile(zipfile, ZipFile.OPEN_READ);
        try {
            Enumeration<? extends ZipEntry> entries = null;
            if ((filesToUnpack == null) || filesToUnpack.isEmpty()) {
                entries = zip.entries();
            } else {
                // Extracting some files only
                final List<String> filesUnpackInternal = new ArrayList<String>(filesToUnpack);

                entries = new Enumeration<ZipEntry>() {
                    @Override
                    public boolean hasMoreElements() {
                        while (!filesUnpackInternal.isEmpty()) {
                            ZipEntry entry = zip.getEntry(filesUnpackInternal.get(0));
                            if (entry != null) {
                                return true;
                            } else {
                                filesUnpackInternal.remove(0);
                            }
                        }
                        return false;
                    }

                    @Override
                    public ZipEntry nextElement() {
                        if (!filesUnpackInternal.isEmpty()) {
                            try {
                                return zip.getEntry(filesUnpackInternal.get(0));
                            } finally {
                                filesUnpackInternal.remove(0);
                            }
                        } else {
                            return null;
                        }
                    }

                };

            }

            final int CHUNK = 20 * 1024;
            final byte buffer[] = new byte[CHUNK];

            for (; entries.hasMoreElements(); ) {

                ZipEntry entry = entries.nextElement();
                String strEntry = entry.getName();
                File destFile = new File(destDir, strEntry);
                String destFilePath = destFile.getCanonicalPath();
                String destDirPath = destDir.getCanonicalPath();
                if (!destFilePath.equals(destDirPath) && !destFilePath.startsWith(destDirPath + File.separator)) {
                    throw new SecurityException("Zip Path Traversal Vulnerability");
                }
                if (strEntry.endsWith(".zip")) {
                    subZipsToUnpack.add(destFile);
                }
                if (entry.isDirectory()) {
                    FileUtil.createDirectory(destFile.getAbsolutePath());
                } else {
                    FileUtil.createDirectory(destFile.getParentFile().getAbsolutePath());
                }

                if (entry.isDirectory()) {
                    continue;
                }

                InputStream in = null;
                InputStream inputStream = null;
                BufferedOutputStream out = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = zip.getInputStream(entry);
                    in = new BufferedInputStream(inputStream);

                    // write the current file to disk
                    fileOutputStream = new FileOutputStream(destFile);
                    out = new BufferedOutputStream(fileOutputStream, CHUNK);

                    // Transfer bytes from the ZIP file to the output file
                    int len = 0;
                    while ((len = in.read(buffer, 0, CHUNK)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();

                } catch (IOException ioe) {
                    Timber.e(ioe);
                    throw ioe;
                } finally {
                    closeStream(in);
                    closeStream(inputStream);
                    closeStream(out);
                    closeStream(fileOutputStream);
                }
            }
        } finally {
            zip.close();
        }

        for (final File zipToUnpack : subZipsToUnpack) {
            unzip(zipToUnpack,
                    new File(zipToUnpack.getAbsolutePath().substring(
                            0, zipToUnpack.getAbsolutePath().lastIndexOf(".zip"))),
                    null,
                    false,
                    fallback);
        }
    }

    public static void writeToFile(String text, File file) {
        FileWriter out = null;
        try {
            out = new FileWriter(file);
            out.write(text);
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
            throw new RuntimeException("Unable to save data to " + file, e);
        } finally {
            closeStream(out);
        }
    }

}

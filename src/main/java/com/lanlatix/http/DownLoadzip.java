/*
 * Downloads a zip archive, writes it to /sdcard/evmetro/image.zip and unpacks it into
 * /sdcard/evmetro/. downloadFile starts the request, and its onSuccess starts a thread that calls
 * getFileFromBytes, which writes the bytes and then calls unzipSingleFileHereWithFileName. Those
 * methods share nothing but fixed paths on storage. getImageNames and isImageFile work on their
 * own: they list the jpg, png and bmp files in a folder.
 */
package com.lanlatix.http;

import android.content.Context;

import com.lanlatix.application.lanlatixApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadzip {
    String listFileName;

    /**
     * The URL is lanlatixApplication.getUploadMethod() followed by listFileName. The response is
     * saved as /sdcard/evmetro/image.zip and then extracted into /sdcard/evmetro/.
     */
    public static void downloadFile(final Context context, String listFileName) throws Exception {
        String requestUrlPath2 = lanlatixApplication.getUploadMethod() + listFileName;
        RequestParams params = new RequestParams(requestUrlPath2);
        x.http().get(params, new Callback.CacheCallback<byte[]>() {

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(byte[] cached) {
                return false;
            }

            @Override
            public void onSuccess(final byte[] result) {
                // The file write and the extraction run on a new thread, so this disk work stays
                // off the thread that delivers the callback.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        getFileFromBytes(result,
                                "/sdcard/evmetro/image.zip");

                    }
                }).start();
            }

            @Override
            public void onStatusMessage(String msg) {

            }
        });
    }

    /**
     * The extraction step always reads /sdcard/evmetro/image.zip, whatever outputFile is. ret is
     * returned even when the write or the extraction failed.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        // mkdir creates only the last folder level, so /sdcard must already exist for this to
        // succeed.
        File foldname = new File("/sdcard/evmetro/");
        if (!foldname.exists()) {
            foldname.mkdir();
        }
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            ret = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(ret);
            stream = new BufferedOutputStream(fstream);
            // The whole array is written in one call. An empty array gives an empty file, and then
            // opening it as a ZipFile throws, which is caught below while ret is still returned.
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
            // a partial file is neither kept nor unzipped
            if (ret != null) {
                ret.delete();
            }
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Extraction starts only after the finally block has closed the stream, so the archive
            // on disk is complete when it is read.
            unzipSingleFileHereWithFileName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Clears /sdcard/evmetro/app first. Only its direct children are deleted, and a subfolder that
     * is not empty stays.
     */
    public static void unzipSingleFileHereWithFileName() throws IOException {
        // File collapses the doubled separator, so this is /sdcard/evmetro/app.
        File files = new File("/sdcard/evmetro/" + "/app");
        if (files.exists()) {
            if (files.isFile()) {
                files.delete();
            } else if (files.isDirectory()) {
                File[] filelist = files.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    filelist[i].delete();
                }
            }
            files.delete();
        }

        File files1 = new File("/sdcard/evmetro/image.zip");
        // Two handles are opened on the same archive: ZipInputStream walks the entries in order,
        // and ZipFile supplies each entry's bytes.
        ZipFile zipFile = new ZipFile(files1);
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(new FileInputStream(files1));
            // The trailing separator keeps a sibling such as /sdcard/evmetro2/x from passing the
            // prefix check.
            String basePath = new File("/sdcard/evmetro/").getCanonicalPath() + File.separator;
            ZipEntry entry = null;
            File file = null;
            while ((entry = zipIn.getNextEntry()) != null) {
                // For example, "app/a.png" maps to /sdcard/evmetro/app/a.png, while "../x"
                // resolves to /sdcard/x, fails the prefix check and is skipped.
                String outPath = ("/sdcard/evmetro/" + entry.getName());

                file = new File(outPath);

                // skip entries that would be written outside the target folder
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    continue;
                }

                // Folder entries are created as folders, not written as files.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }

                // An archive may list a file before its folder, or leave folder entries out, so
                // the parents are created here.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                OutputStream out = new FileOutputStream(file);
                InputStream ins = null;
                try {
                    int len = 0;
                    ins = zipFile.getInputStream(entry);
                    // Bytes are copied one at a time, and len holds the byte value rather than a
                    // count.
                    while ((len = ins.read()) != -1) {
                        out.write(len);
                    }
                } finally {
                    try {
                        out.close();
                    } finally {
                        if (ins != null) {
                            ins.close();
                        }
                    }
                }
            }
        } finally {
            // The same nesting closes the ZipFile even when closing the stream fails.
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
            } finally {
                zipFile.close();
            }
        }
    }

    /**
     * Makes two passes over the listing: the first counts the images to size the array, and the
     * second fills it in list() order. For example, {a.jpg, sub, b.txt, c.PNG} gives a count of 2
     * and the result {a.jpg, c.PNG}.
     */
    public static String[] getImageNames(String dir) {
        String path = dir;// 图片所在的目录
        File file = new File(path);
        String[] list = file.list();
        int ui = 0;
        for (int i = 0; i < list.length; i++) {
            // A dir with a trailing slash gives a doubled separator here, which File collapses.
            File temp = new File(path + "/" + list[i]);
            if (temp.isDirectory()) {// 判断是否文件夹
                continue;
            } else {
                if (isImageFile(temp.getName())) {
                    ui++;
                }
            }
        }
        String[] photoname = new String[ui];
        int k = 0;
        for (int j = 0; j < list.length; j++) {
            File temp1 = new File(path + "/" + list[j]);
            if (temp1.isDirectory()) {// 判断是否文件夹
                continue;
            } else {
                if (isImageFile(temp1.getName())) {
                    photoname[k] = temp1.getName();
                    k++;
                }
            }
        }
        return photoname;
    }

    private static boolean isImageFile(String fileName) {
        // The extension is the text after the last dot, compared ignoring case. A name with no dot
        // makes lastIndexOf return -1, so the whole name is tested, and a file named "png" counts.
        String temp = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length());
        if (temp.equalsIgnoreCase("jpg")) {
            return true;
        }
        if (temp.equalsIgnoreCase("png")) {
            return true;
        }
        if (temp.equalsIgnoreCase("bmp")) {
            return true;
        }
        // Any other extension, such as jpeg or gif, is rejected.
        return false;
    }
}

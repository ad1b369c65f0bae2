/*
 * Background worker that makes small thumbnails for the image and video files of one folder.
 * setSource must come before start. run then walks the file names in order. For each media file it
 * decodes a sampled bitmap or grabs a video frame and writes a JPEG copy into MainActivity's
 * thumbs folder. It then stores the bitmap in a static cache keyed by path and posts a
 * ThumbnailDoneRunnable to the result handler. requestStop sets a volatile flag that the loop
 * checks before each file. The cache and decodedBitmap are static and shared by all instances.
 */
package com.obvelix.recoverypro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ThumbnailThread extends Thread {
    /**
     * Created by the first constructor call, so getCachedBitmap needs at least one instance to
     * have been constructed.
     */
    private static HashMap<String, Bitmap> cache = null;
    static Bitmap decodedBitmap;
    Bitmap thumbnail;
    private ArrayList<String> files;
    private String folder;
    private int mHeight;
    private int mSize;
    /**
     * volatile so that a requestStop from another thread is seen at the loop's next check.
     */
    private volatile boolean mStop;
    Handler resultHandler;

    public ThumbnailThread() {
        this.mStop = false;
        this.mSize = 48;
        this.mHeight = 48;
        if (cache == null) {
            cache = new HashMap();
        }
    }

    /**
     * A null result cannot tell a path never processed from one whose thumbnail failed.
     */
    public static Bitmap getCachedBitmap(String key) {
        return cache.get(key);
    }

    /**
     * Matches the text after the last dot, case-insensitively, against a fixed list of video
     * extensions. For example, clip.MP4 gives MP4, which matches. A name with no dot is compared
     * whole, since lastIndexOf gives -1 and substring starts at 0.
     */
    private static boolean isVideoFile(String path) {
        String extension = path.substring(path.lastIndexOf(".") + 1);
        if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("3g2") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("asf") || extension.equalsIgnoreCase("riff")) {
            return true;
        }
        return false;
    }

    /**
     * Takes effect only between files, because the current file always finishes first. When
     * honoured, the loop clears the flag and drops the file list.
     */
    public final void requestStop() {
        this.mStop = true;
    }

    /**
     * Must be called before start, since run reads all three fields right away.
     */
    public final void setSource(ArrayList<String> files, String folder, Handler resultHandler) {
        this.files = files;
        this.folder = folder;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void run() {
        try {
            int i = 0;
            // count is fixed at the start. If the list shrinks during the loop, get throws
            // IndexOutOfBoundsException, and the catch below ends the run quietly.
            int count = this.files.size();
            while (true) {
                if (i >= count) {
                    break;
                }
                if (this.mStop) {
                    this.mStop = false;
                    this.files = null;
                    break;
                }
                boolean isImage;
                // Names in the list are relative to folder and joined to it with a slash.
                File file = new File(this.folder + "/" + this.files.get(i));
                String extension = file.getName();
                extension = extension.substring(extension.lastIndexOf(".") + 1);
                // Case-insensitive, so Photo.JPG counts as an image.
                if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("tiff") || extension.equalsIgnoreCase("tif")) {
                    isImage = true;
                } else {
                    isImage = false;
                }
                // Files that are neither image nor video get no cache entry and no message.
                if (isImage || isVideoFile(file.getName())) {
                    int quality;
                    // File size in whole KiB by integer division. A 30,720-byte file gives 30 and
                    // takes the full-size branch below. A 31,744-byte file gives 31 and takes the
                    // 64-pixel branch.
                    long kk = file.length() / 1024;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferQualityOverSpeed = false;
                    // mSize 48 gives 48 / 8 = 6, so the decoder reads a reduced image instead of
                    // the full one.
                    opts.inSampleSize = Math.round(this.mSize / 8);
                    opts.inJustDecodeBounds = false;
                    System.gc();
                    String pathtarget = file.getPath();
                    // Both are cleared first, so a failed decode never reuses the previous file's
                    // bitmap.
                    decodedBitmap = null;
                    this.thumbnail = null;
                    try {
                        decodedBitmap = BitmapFactory.decodeFile(pathtarget, opts);
                    } catch (OutOfMemoryError e) {
                        // Running out of memory leaves decodedBitmap null, so an image file then
                        // gets a null cache entry and a null message.
                        e.printStackTrace();
                    }
                    // A video does not decode as a bitmap; it gets a frame of its own below.
                    if (decodedBitmap != null || isVideoFile(file.getName())) {
                        // For /sdcard/DCIM/cat.PNG, the dot is at 16 and the slash at 12. That
                        // gives base cat and extension png, so the thumb is written as
                        // cat_thumb.png in the thumbs folder.
                        int start = pathtarget.lastIndexOf(".");
                        int end = pathtarget.lastIndexOf("/");
                        String baseName = null;
                        String thumbExtension = null;
                        if (start > 0) {
                            baseName = pathtarget.substring(end + 1, start);
                            thumbExtension = pathtarget.substring(start + 1, pathtarget.length()).toLowerCase();
                        }
                        String nameTarget = MainActivity.thumbsFolder.getAbsolutePath() + "/" + baseName + "_thumb." + thumbExtension;
                        // FileNotFoundException leaves the whole loop.
                        FileOutputStream fOut = new FileOutputStream(nameTarget);
                        try {
                            // Files over 30 KiB are scaled to 64 pixels high with aspect ratio
                            // kept and saved at quality 50. Smaller ones keep their decoded size
                            // and are saved at quality 100. Videos take a frame in either branch.
                            if (kk > 30) {
                                if (isVideoFile(file.getName())) {
                                    this.thumbnail = ThumbnailUtils.createVideoThumbnail(pathtarget, 3);
                                } else {
                                    // Integer math: a 400x300 decode becomes 85x64, since 25,600 /
                                    // 300 = 85. A decode 1 wide and 100 high gives width 0.
                                    // createScaledBitmap then throws IllegalArgumentException,
                                    // which the catch below swallows.
                                    this.thumbnail = Bitmap.createScaledBitmap(decodedBitmap, (decodedBitmap.getWidth() * 64) / decodedBitmap.getHeight(), 64, false);
                                }
                                quality = 50;
                            } else {
                                if (isVideoFile(file.getName())) {
                                    this.thumbnail = ThumbnailUtils.createVideoThumbnail(pathtarget, 3);
                                } else {
                                    // Keeps the decoded, already sampled dimensions.
                                    this.thumbnail = Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), false);
                                }
                                quality = 100;
                            }
                            // With a null thumbnail, for example a video without a frame, nothing
                            // is written, but the empty file opened above stays.
                            if (this.thumbnail != null && this.thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, fOut)) {
                                FileInputStream thumbIn = new FileInputStream(nameTarget);
                                BitmapFactory.decodeStream(thumbIn);
                                thumbIn.close();
                            }
                        } catch (IllegalArgumentException e2) {
                        } finally {
                            // Closed whatever happened above. An IOException from close ends the
                            // whole run through the outer catch.
                            fOut.close();
                        }
                    }
                    // Runs even when decoding failed, so the cache can map a path to null.
                    cache.put(pathtarget, this.thumbnail);
                    // The runnable reads thumbnail when it runs, by which time the next file may
                    // have replaced it.
                    this.resultHandler.post(new ThumbnailDoneRunnable(this));
                }
                i++;
            }
        } catch (IndexOutOfBoundsException e3) {
        } catch (IOException e4) {
            // Any IOException ends the whole run after logging. This covers opening, reading back
            // or closing a thumb file. Files not yet reached get no thumbnail and no message.
            e4.printStackTrace();
        }
    }
}

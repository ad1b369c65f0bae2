/*
 * Prepares the files a run needs on the host: the application's data folder, a FAT card image with
 * two deleted pictures and one kept text file, and a mount table naming that image and a target
 * folder. It also gives the licence's allow answer to a fresh dashboard and polls the main looper
 * until a condition holds. It builds the BMP and PNG contents that the carving tests expect back
 * byte for byte. card() runs mkfs.vfat, mcopy and mdel by bare name, so those tools must be on the
 * host's path.
 */
package com.obvelix.recoverypro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The host's part of a run: the phone's data folder, its mount table, its card. */
final class Host {
    static final String DATA = "/data/data/com.obvelix.recoverypro";
    static final File HOME = new File("/data/local/recoverypro");
    static final File CARD = new File(HOME, "sdcard.img");
    static final File TARGET = new File("/mnt/extsd");
    /**
     * Built once, so the card and the assertions compare the same bytes.
     */
    static final byte[] BMP = bmp();
    static final byte[] PNG = png();
    static final byte[] KEPT = "kept on the card\n".getBytes();

    private Host() {
    }

    /** Points the application at the phone's data folder, as on a phone. */
    static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        // The data folder is set on the application's info and on the package manager's copy, so
        // either lookup gives DATA.
        app.getApplicationInfo().dataDir = DATA;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.dataDir = DATA;
        new File(DATA).mkdirs();
        return app;
    }

    /** A FAT card with photo.bmp and image.png deleted and kept.txt kept, mounted with a target. */
    static void card() throws Exception {
        HOME.mkdirs();
        TARGET.mkdirs();
        // The old image is deleted so mkfs.vfat creates a new one each time; -C creates the image
        // file with 2048 blocks.
        CARD.delete();
        run("mkfs.vfat", "-C", CARD.getPath(), "2048");
        File files = Files.createTempDirectory("card").toFile();
        put(new File(files, "photo.bmp"), BMP);
        put(new File(files, "image.png"), PNG);
        put(new File(files, "kept.txt"), KEPT);
        for (String name : new String[] {"photo.bmp", "image.png", "kept.txt"}) {
            // mcopy -i writes into the image, where "::name" is a file in the image's root.
            run("mcopy", "-i", CARD.getPath(), new File(files, name).getPath(), "::" + name);
        }
        // Deleting the two pictures leaves their data on the image for the carver, while kept.txt
        // stays listed.
        run("mdel", "-i", CARD.getPath(), "::photo.bmp", "::image.png");
        // Two mount lines: the image on /mnt/sdcard, and a second FAT device on TARGET.
        put(new File(HOME, "mounts"), (CARD.getPath() + " /mnt/sdcard vfat rw,relatime 0 0\n"
                + "/dev/block/vold/179:33 " + TARGET.getPath() + " vfat rw,relatime 0 0\n").getBytes());
    }

    /** The dashboard after the licence stand-in's refusal, given the allow answer: runs begin behind the check. */
    static DashBoardActivity allowedDashboard() throws InterruptedException {
        phone();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The allow answer is given only after the check's first dialog has shown, so it comes
        // after that answer.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        new LicenseCallback(dashboard, (byte) 0).a();
        return dashboard;
    }

    static void put(File file, byte[] data) throws IOException {
        // Creates any missing parent folders; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    static void run(String... command) throws Exception {
        // Error output is merged into standard output and all of it is read before waitFor. A full
        // pipe therefore cannot stall the process, and the exception carries the tool's messages.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + output);
        }
    }

    /** Runs the main looper until the condition holds (workers post to it), at most the given seconds. */
    static void until(BooleanSupplier condition, int seconds) throws InterruptedException {
        // seconds * 1000L is a long product, so large timeouts cannot overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before each check so that messages posted by workers run first.
            // With 10 s and a 50 ms sleep, the loop polls about 200 times.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out after " + seconds + " s");
    }

    /** A 64x64 24-bit BMP with a gradient, so that carvers see a real picture. */
    private static byte[] bmp() {
        // With w = 64 each row has 192 bytes, already a multiple of 4, so no padding is needed.
        // The file is 54 + 192 * 64 = 12342 bytes, where 54 is the 14-byte file header plus the
        // 40-byte info header.
        int w = 64, h = 64, row = w * 3, size = 54 + row * h;
        byte[] b = new byte[size];
        b[0] = 'B';
        b[1] = 'M';
        // The header fields are the file size, the pixel offset 54, the info-header size 40, width
        // and height, one plane at 26, 24 bits per pixel at 28, and the image size at 34.
        putIntLE(b, 2, size);
        putIntLE(b, 10, 54);
        putIntLE(b, 14, 40);
        putIntLE(b, 18, w);
        putIntLE(b, 22, h);
        b[26] = 1;
        b[28] = 24;
        putIntLE(b, 34, row * h);
        for (int i = 54; i < size; i++) {
            // Each pixel byte is its offset times 7, cut to a byte, which gives the gradient.
            b[i] = (byte) (i * 7);
        }
        return b;
    }

    private static void putIntLE(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            // Little-endian: byte i holds bits 8i to 8i+7 of v.
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    /** A 64x64 RGB PNG with a gradient. */
    private static byte[] png() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 64; y++) {
                // Each scanline starts with filter byte 0 (no filter) and holds 64 * 3 = 192
                // bytes, so the raw data is 64 * 193 = 12352 bytes.
                raw.write(0);
                for (int x = 0; x < 64 * 3; x++) {
                    raw.write((x * 5 + y * 11) & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[65536];
            // One deflate call into the 64 KiB buffer is enough, because the finished stream of
            // 12352 input bytes fits in it; n is the compressed length.
            int n = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            // IHDR holds width 64 and height 64 as big-endian ints, bit depth 8, colour type 2,
            // then compression, filter and interlace all 0.
            chunk(out, "IHDR", new byte[] {0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        // Each chunk is its length as a big-endian 4-byte int, then the type, the data and a
        // CRC-32 over type and data, as PNG chunks require.
        out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8),
                (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(type.getBytes());
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}

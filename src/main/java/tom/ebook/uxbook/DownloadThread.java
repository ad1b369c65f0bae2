/*
 * Downloads the update package from the URL held in UpdataSdk into the SDK's apk directory,
 * replacing any earlier file. It reports through the SDK's handler: message 2 after each read, 4
 * when the stream ends, 5 after a cancel, and 3 with the error text on an I/O failure. The percent
 * goes into a shared SDK field that the handler reads when message 2 arrives.
 */
package tom.ebook.uxbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {

    final UpdataSdk sdk;

    DownloadThread(UpdataSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(UpdataSdk.UPDATE_DOWNURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.connect();
            int contentLength = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            File apkFile = new File(sdk.apkDirectory, UpdataSdk.apkFileName);
            if (apkFile.exists()) {
                apkFile.delete();
            }
            // Append mode still starts from an empty file, because any old copy was deleted just
            // above.
            FileOutputStream outputStream = new FileOutputStream(apkFile,
                    true);
            byte[] buffer = new byte[512];
            int totalRead = 0;
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream, and clamping it to zero keeps the total from
                // dropping on the last pass.
                totalRead += Math.max(read, 0);
                // The float cast avoids integer division, which would give 0 until the very end.
                // For example, 2560 of 10240 bytes gives 0.25 * 100 = 25.
                sdk.downloadPercent = (int) (totalRead / (float) contentLength * 100.0f);
                sdk.handler.sendEmptyMessage(2);
                // Progress is sent before this check, so the final percent update is queued ahead
                // of the completion message.
                if (read <= 0) {
                    sdk.handler.sendEmptyMessage(4);
                    break;
                }
                outputStream.write(buffer, 0, read);
                // Cancel is checked only after a buffer is written, so one more chunk of up to 512
                // bytes can land in the file. In that case message 5 is sent instead of 4.
                if (sdk.cancelled) {
                    break;
                }
            }
            if (sdk.cancelled) {
                sdk.handler.sendEmptyMessage(5);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            sdk.handler.sendMessage(sdk.handler.obtainMessage(3, e
                    .getMessage()));
        }
    }

}

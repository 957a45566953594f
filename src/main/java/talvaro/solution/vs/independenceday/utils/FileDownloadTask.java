/*
 * Runs in two phases: doInBackground streams the first URL argument into the file at path in 8 KB
 * chunks, and onPostExecute receives its return value. A non-null File means every byte was
 * copied; null stands for any exception, including an empty argument list, since opening both
 * streams sits inside the try and is covered by its catch.
 */
package talvaro.solution.vs.independenceday.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a URL to the given path off the main thread, then hands the file to the callback on
 * the main thread. A failed download only tells the user.
 */
public class FileDownloadTask extends AsyncTask<String, Void, File> {

    public interface DownloadCallback {
        void onDownloadComplete(File result);
    }

    private String path;
    private Context context;
    private DownloadCallback callback;

    public FileDownloadTask(String path, Context context, DownloadCallback callback) {
        this.path = path;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... urls) {
        File file = new File(path);
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File result) {
        if (result == null) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
        } else {
            // The callback runs on the main thread and is called only on success.
            callback.onDownloadComplete(result);
        }
    }
}

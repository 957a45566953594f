/*
 * Gives the app one helper: scanFile passes a file's absolute path to MediaScannerConnection with
 * no MIME type and no completion callback.
 */
package talvaro.solution.vs.independenceday;

import android.app.Application;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * The app's Application, named in the manifest.
 */
public class BaseApplication extends Application {

    /** Hands the file to the media scanner, so the gallery shows it. */
    public void scanFile(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }
}

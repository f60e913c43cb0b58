/*
 * Sets up the process once at start-up. It records the application instance in a static field,
 * loads the native library, and copies the keys, credentials and base URL it returns into
 * AppConstants before any screen reads them. It also initializes Firebase and Stetho and creates
 * hidden folders under the app's external files directory.
 */
package pk.valletia.gov.pitbemployee.base;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;

import java.io.File;

import pk.valletia.gov.pitbemployee.utils.AppConstants;
import app.core.common.main.utils.AppManager;

public final class BaseApplication extends Application {

    public static final BaseApplication Companion = null;
    public static BaseApplication instance;

    static {
        // The static block runs before any native method can be called; calling one without this
        // library loaded would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public final native String crypto1();
    public final native String crypto2();
    public final native String authUsername();
    public final native String authPassword();

    public final native String baseWebUrl();
    public final native String baseUrl();

    public final native String apiKey();
    public final native String appSigningKey();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so other code can reach the application through this static field during
        // the rest of start-up.
        instance = this;

        new File(getExternalFilesDir(null) + "/.images/");

        FirebaseApp.initializeApp(this);

        File file = new File(getExternalFilesDir(null) + "/.images/");
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked.
            file.mkdirs();
        }

        file = new File(getExternalFilesDir(null) + "/Android/data/com.example.tools/.files/");
        if (!file.exists()) {
            file.mkdirs();
        }

        AppConstants.cryptoKey1 = crypto1();
        AppConstants.cryptoKey2 = crypto2();

        AppConstants.authUsername = authUsername();
        AppConstants.authPassword = authPassword();

        AppManager.Companion = new AppManager();

        baseWebUrl();
        AppConstants.baseUrl = baseUrl();

        AppConstants.apiKey = apiKey();

        AppConstants.appSigningKey = appSigningKey();

        Stetho.initializeWithDefaults(this);

    }

}

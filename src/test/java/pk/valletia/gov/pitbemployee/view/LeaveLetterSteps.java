package pk.valletia.gov.pitbemployee.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;

/** Steps the leave and letter job tests share: Home tiles, the screen in front, and what the server holds. */
final class LeaveLetterSteps {
    private LeaveLetterSteps() {
    }

    /** Taps the Home tile with this name (scrolling the tile list to it), and lets the screen load. */
    static Fragment openTile(DashboardActivity dashboard, String name) {
        AppHost.run(dashboard, 1500);
        RecyclerView tiles = dashboard.findViewById(R.id.rvDashboard);
        for (int i = 0; i < tiles.getAdapter().getItemCount() && AppHost.find(tiles, name) == null; i++) {
            tiles.scrollToPosition(i);
            AppHost.run(dashboard, 100);
        }
        AppHost.click(tiles, name);
        AppHost.run(dashboard, 2500);
        return screen(dashboard);
    }

    static Fragment screen(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View root(DashboardActivity dashboard) {
        return dashboard.getWindow().getDecorView();
    }

    /** The next activity the app started (the picker's or the viewer's intent), taken before AppHost.run consumes it. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Calls the stand-in server directly as this user (its own session), as a check of what it stored. */
    static JsonObject server(String email, String password, String op, Map<String, String> fields, File file, String filePart) {
        JsonObject login = new JsonObject();
        login.addProperty("login_identity", email);
        login.addProperty("login_password", password);
        login.addProperty("app_key", env("HR_APP_SIGNING_KEY"));
        JsonObject user = post("login", RequestBody.create(MediaType.parse("text/plain"), login.toString()));
        String token = user.get("access_token").getAsString();
        String code = user.get("emp_code").getAsString();
        RequestBody body;
        if (file != null) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("custom_emp_code", code).addFormDataPart("access_token", token)
                    .addFormDataPart("app_key", env("HR_APP_SIGNING_KEY"))
                    .addFormDataPart(filePart, file.getName(), RequestBody.create(MediaType.parse("application/pdf"), file));
            fields.forEach(parts::addFormDataPart);
            body = parts.build();
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("custom_emp_code", code);
            json.addProperty("access_token", token);
            json.addProperty("app_key", env("HR_APP_SIGNING_KEY"));
            fields.forEach(json::addProperty);
            body = RequestBody.create(MediaType.parse("text/plain"), json.toString());
        }
        return post(op, body);
    }

    static JsonObject server(String email, String password, String op) {
        return server(email, password, op, Map.of(), null, null);
    }

    private static JsonObject post(String op, RequestBody body) {
        Request.Builder request = new Request.Builder().url(System.getenv("HR_BASE_URL") + op).post(body);
        if (env("HR_API_KEY") != null) request.header("X-API-KEY", env("HR_API_KEY"));
        request.header("Authorization", Credentials.basic(String.valueOf(env("HR_AUTH_USERNAME")), String.valueOf(env("HR_AUTH_PASSWORD"))));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String env(String name) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? null : value;
    }
}

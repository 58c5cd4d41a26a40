/*
 * Stand-in for Firebase Remote Config's service, which can't be reached here (and the app's API key is
 * a placeholder). The real SDK stays: this leaves the device in the state after the app's last fetch,
 * within the app's minimum fetch interval of an hour, so the SDK serves the fetched values without
 * reaching its service. The values are the service's, in resources/remote_config.json. Launcher.launch
 * applies it before the app starts.
 */
package stubs.remoteconfig;

import android.content.Context;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.R;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;

public final class RemoteConfigService {
    private RemoteConfigService() { }

    /** Writes the SDK's fetch cache and settings as a fetch at this moment leaves them. */
    public static void fetched(Context app) throws Exception {
        JsonObject values;
        try (Reader r = new InputStreamReader(Objects.requireNonNull(RemoteConfigService.class.getResourceAsStream("/remote_config.json")), StandardCharsets.UTF_8)) {
            values = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("values");
        }
        String appId = app.getString(R.string.google_app_id);
        long now = System.currentTimeMillis();
        JsonObject fetched = new JsonObject();
        fetched.add("configs_key", values);
        fetched.addProperty("fetch_time_key", now);
        fetched.add("abt_experiments_key", new JsonArray());
        fetched.add("personalization_metadata_key", new JsonObject());
        fetched.addProperty("template_version_number_key", 0);
        Files.write(new File(app.getFilesDir(), "frc_" + appId + "_firebase_fetch.json").toPath(), fetched.toString().getBytes(StandardCharsets.UTF_8));
        app.getSharedPreferences("frc_" + appId + "_firebase_settings", Context.MODE_PRIVATE).edit()
                .putLong("last_fetch_time_in_millis", now).putInt("last_fetch_status", -1).commit();
    }
}

/*
 * Builds the start request for the VPN service from the current config and hands it over as one
 * JSON string. The text, config, credential, app-config and CDN repositories all come from the
 * application's service scope. Stored credentials fill any empty username, password or UUID on the
 * config's auth before the checks. A missing config, or a credential the config still reports as
 * required, is refused with an exception whose message is the text of the matching label.
 */
package vpn;

import android.content.ComponentCallbacks;
import android.content.Context;

import app.appconfig.LocalAppConfigRepository;
import app.cdn.LocalCdnRepository;
import app.config.Config;
import app.config.LabelMap;
import app.config.UserCredentials;
import app.data.LocalConfigRepository;
import app.text.LocalTextRepository;
import app.user.NotificationHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrifen.service.VpnServiceManager;

import inject.ServiceScopes;

import lang.ClassReflector;

/**
 * Starts the VPN with the current config: the stored credentials fill what the config's auth lacks,
 * and the start JSON carries the config, the CDNs and the ping flag. A missing config or a missing
 * credential the mode needs is refused with the label the user sees.
 */
public final class VpnStarter {
    private VpnStarter() {
    }

    public static void start(Context context) {
        // The scope is taken from the application context, so any context passed in works. The
        // labels are loaded first so that every refusal below can carry its text.
        k6.b_2 scope = ServiceScopes.getScope((ComponentCallbacks) context.getApplicationContext());
        LabelMap labels = ((LocalTextRepository) scope.a(null, ClassReflector.classOf(LocalTextRepository.class), null)).load();
        Config config = ((LocalConfigRepository) scope.a(null, ClassReflector.classOf(LocalConfigRepository.class), null)).getCurrentConfig();
        // A missing config throws IllegalStateException, while a missing credential throws
        // IllegalArgumentException, so the two refusals differ in type.
        if (config == null) {
            throw new IllegalStateException(labels.getLabel("LBL_CHOOSE_CONFIG", "Escolha uma configuração").getText());
        }
        UserCredentials credentials = ((NotificationHelper) scope.a(null, ClassReflector.classOf(NotificationHelper.class), null)).loadCredentials();
        Config.Auth auth = config.getAuth();
        // A config value is replaced by the stored credential only when it is null or of zero
        // length, so a non-empty config value is kept.
        if (isEmpty(auth.getUsername())) {
            auth.setUsername(credentials.username);
        }
        if (isEmpty(auth.getPassword())) {
            auth.setPassword(credentials.password);
        }
        if (isEmpty(auth.getV2rayUUID())) {
            auth.setV2rayUUID(credentials.uuid);
        }
        // These checks run after the filling above. The first one that holds decides the label, in
        // the order username, password, UUID.
        if (config.requiredUsername()) {
            throw new IllegalArgumentException(labels.getLabel("LBL_USERNAME", "Usuário").getText());
        }
        if (config.requiredPassword()) {
            throw new IllegalArgumentException(labels.getLabel("LBL_PASSWORD", "Senha").getText());
        }
        if (config.requiredUuid()) {
            throw new IllegalArgumentException(labels.getLabel("LBL_UUID", "UUID").getText());
        }
        // serializeNulls keeps absent fields in the tree as JSON null instead of dropping them,
        // which the isJsonNull checks below need; without it get would return null.
        Gson gson = new GsonBuilder().serializeNulls().create();
        JsonObject configJson = gson.toJsonTree(config).getAsJsonObject();
        // Every mode reads config_payload and udp_ports, so absent ones go in empty and with the default port.
        if (configJson.get("config_payload").isJsonNull()) {
            configJson.add("config_payload", gson.toJsonTree(new Config.ConfigPayload(null, null)));
        }
        if (configJson.get("udp_ports").isJsonNull()) {
            JsonArray ports = new JsonArray();
            // 7300 is the single UDP port put in when the config has none.
            ports.add(7300);
            configJson.add("udp_ports", ports);
        }
        // Boolean.TRUE.equals turns a null setting value into false, just as a missing
        // APP_PING_ENABLED falls back to its false default.
        boolean ping = Boolean.TRUE.equals(((LocalAppConfigRepository) scope.a(null, ClassReflector.classOf(LocalAppConfigRepository.class), null))
                .getAppConfig().getBoolean("APP_PING_ENABLED", false).getValue());
        JsonObject startJson = new JsonObject();
        startJson.add("config", configJson);
        startJson.add("cdns", gson.toJsonTree(((LocalCdnRepository) scope.a(null, ClassReflector.classOf(LocalCdnRepository.class), null)).loadCdns()));
        startJson.addProperty("ping", ping);
        VpnServiceManager.start(context, startJson.toString());
    }

    /**
     * Whitespace-only text does not count as empty here, so " " is kept as a username and not
     * replaced.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

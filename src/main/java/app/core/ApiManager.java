package app.core;

import java.util.Map;

import app.core.net.HttpClient;

/**
 * Holds the server's address, the HTTP client and the parameters every request shares.
 */
public class ApiManager {

    /**
     * System property with the server's base URL, ending in "/"; read once, when the config is made.
     */
    public static final String BASE_URL_PROPERTY = "union.baseUrl";

    /**
     * Built eagerly, so its config is fixed the first time the class is used.
     */
    private static final ApiManager instance = new ApiManager();

    /**
     * The property is read only here. Its value must end in "/" because paths are appended without
     * a separator.
     */
    private final Config config = new Config(new Host(System.getProperty(BASE_URL_PROPERTY, "https://YOUR_API_HOST/")));
    private final HttpClient httpClient = new HttpClient();

    public static ApiManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Adds what every request shares that the SDK holds: the game id.
     */
    public void addCommonParams(Map<String, String> params) {
        // The game id is null until SdkManager.setGameId has run, and that null is put into the
        // map as is.
        params.put("gameId", SdkManager.getInstance().getGameId());
    }

    /**
     * Server settings.
     */
    public static class Config {
        private final Host host;

        public Config(Host host) {
            this.host = host;
        }

        public Host getHost() {
            return host;
        }
    }

    /**
     * The server's address.
     */
    public static class Host {
        public final String baseUrl;

        public Host(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }
}

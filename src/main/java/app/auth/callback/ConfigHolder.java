/*
 * Wraps one Config in a public final field, set once at construction.
 */
package app.auth.callback;

public final class ConfigHolder {
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }
}

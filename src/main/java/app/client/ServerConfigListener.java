package app.client;

/**
 * Follows the client's configuration for the servers' side of the client; GameApplet adds one
 * to ClientConfig once the configuration is loaded.
 */
public class ServerConfigListener {
}

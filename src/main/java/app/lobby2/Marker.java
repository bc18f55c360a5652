/*
 * Declares no members, so implementing it adds a type but no behaviour.
 */
package app.lobby2;

public interface Marker {}

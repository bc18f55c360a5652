package app.tournament;

import app.lifecycle.Resettable;

/**
 * Provides the keys that identify lobby data. Keys for specific tournaments and
 * tables are built from the generic "Tournaments" and "Ringgames" keys.
 */

public class TournamentKeys implements Resettable {
  /**
   * The key currently active on the client.
   */
  private static String currentKey = "";


  /**
   * Sets the current key to the specified one.
   */
  public static final synchronized void setCurrentKey(String currentKey_) {
    // Shared static state. Reads and writes are synchronized.
    currentKey = currentKey_;
  }


  /**
   * Retrieves the current key.
   */
  public static final synchronized String getCurrentKey() {
    return currentKey;
  }


  /**
   * Generates the key for the tabs containing mtt's.
   */
  public static final synchronized String tournamentsLabel() {
    return "Tournaments";
  }


  /**
   * Generates the key for specific mtts represented by the specified id.
   */
  public static final synchronized String specificLabel(int id_) {
    // Example: id 7 gives "Tournaments, specific, id = 7".
    return new StringBuffer().append(tournamentsLabel()).append(", specific, id = ").append(id_)
                             .toString();
  }


  /**
   * Generates the key used for game entries.
   */
  public static final String ringgamesLabel() {
    return "Ringgames";
  }


  /**
   * Generates the key for a specific ring game table represented by the specified id.
   */
  public static final String ringgameLabel(int id_) {
    return buildLabel(ringgamesLabel(), id_);
  }


  /**
   * Generates the key for a specific tournament table represented by the specified id.
   */
  public static final String tournamentLabel(int id_) {
    return buildLabel(tournamentsLabel(), id_);
  }


  /**
   * Builds the given label using a standard scheme.
   *
   * @param baseLabel_ The base.
   * @param tableId_ The table id.
   * @return The complete table label.
   */
  private static String buildLabel(String baseLabel_, int tableId_) {
    // Example: tournamentLabel(7) gives "Tournaments, table, id = 7" and ringgameLabel(7) gives
    // "Ringgames, table, id = 7".
    return new StringBuffer().append(baseLabel_).append(", table").append(", id = ")
                             .append(tableId_).toString();
  }


  /**
   * Checks if the specified key is a tournament key.
   */
  public static final boolean isTournamentKey(String key_) {
    // A substring test, so specific and table keys built from it also match.
    return contains(key_, tournamentsLabel());
  }


  /**
   * Checks if the specified key is a game key.
   */
  public static final boolean isRinggameKey(String key_) {
    return contains(key_, ringgamesLabel());
  }


  /**
   * Checks if the specified key is a specific mtt key.
   */
  public static final boolean isSpecificKey(String key_) {
    return contains(key_, ", specific");
  }


  /**
   * Checks if the specified key is not a table key.
   */
  public static final boolean isNotTableKey(String key_) {
    // Every key built by buildLabel contains ", table", so this returns false for them.
    return !contains(key_, ", table");
  }


  /**
   * Checks if b is contained in a.
   */
  private static boolean contains(String a_, String b_) {
    // A null key throws NullPointerException.
    return a_.indexOf(b_) != -1;
  }


  // Resettable implementation

  public final void reset() {
    // Restores the empty current key.
    setCurrentKey("");
  }
}

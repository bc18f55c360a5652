package app.tournament;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps track of which tournaments have been entered by the user as a mapping from
 * port number to entered tournaments.
 */

public class EnteredTournamentRegistry {
  /**
   * Maps an Integer port to a Vector of EnteredTournament. No two equal entries share a port.
   */
  private Hashtable entries = new Hashtable();


  EnteredTournamentRegistry() {
    super();
  }


  /**
   * Adds the specified object to the registry.
   */
  final void add(int key_, EnteredTournament tournament_) {
    Vector vValues_ = entriesFor(key_);

    // contains uses EnteredTournament.equals, so adding the same id, node id and name again is
    // ignored.
    if (!vValues_.contains(tournament_)) {
      vValues_.addElement(tournament_);
    }
  }


  /**
   * Removes all entries of the specified key from the registry.
   */
  final void remove(int key_) {
    // Drops the whole list for the port. A later lookup creates an empty one.
    entries.remove(new Integer(key_));
  }


  /**
   * Returns a list of entries associated with the given key.
   */
  private final Vector entriesFor(int key_) {
    Integer iKey_ = new Integer(key_);
    Vector vValues_ = (Vector)entries.get(iKey_);

    // An unknown key gets an empty list, which is stored, so callers never see null. hasEntries on
    // an unseen port leaves an empty entry behind.
    if (vValues_ == null) {
      vValues_ = new Vector();
      entries.put(iKey_, vValues_);
    }

    return vValues_;
  }


  /**
   * Checks if the given key has associated values.
   */
  public final boolean hasEntries(int key_) {
    return entriesFor(key_).size() > 0;
  }


  // overrides Object

  /**
   * Returns a listing of all entries.
   */
  public final String toString() {
    String stClassName_ = ClassNames.getSimpleClassName(getClass()),
           stEntries_ = "";
    Enumeration keys_ = entries.keys();
    Integer iKey_;
    Vector vValues_;
    EnteredTournament tournament_;

    while (keys_.hasMoreElements()) {
      iKey_ = (Integer)keys_.nextElement();
      vValues_ = (Vector)entries.get(iKey_);

      for (int i = 0;i < vValues_.size();i++) {
        tournament_ = (EnteredTournament)vValues_.elementAt(i);
        // One line per entry, followed by its key.
        stEntries_ += tournament_ + " key=" + iKey_ + "\n";
      }
    }

    String stSep_ = "----------";

    return new StringBuffer().append(
        "\n"
      ).append(
        stClassName_
      ).append(
        "\n"
      ).append(
        stSep_
      ).append(
        "\n"
      ).append(
        stEntries_
      ).append(
        stSep_
      ).toString();
  }
}

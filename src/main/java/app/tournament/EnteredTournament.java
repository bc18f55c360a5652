package app.tournament;

/**
 * Represents a tournament entered by the client.
 */

public class EnteredTournament {
  /**
   * The id of the tournament entered by the client.
   */
  private int id;
  
  /**
   * The node id of the tournament entered by the client.
   */
  private int nodeId;
  
  /**
   * The name of the tournament entered by the client.
   */
  private String name = "";


  public EnteredTournament() {
    super();
  }


  /**
   * Copies id, node id and name from the given EnteredTour.
   */
  public EnteredTournament(EnteredTour tour_) {
    this();
    id = tour_.getTourId();
    nodeId = tour_.getNodeId();
    name = tour_.getName();
  }


  /**
   * Returns the id of the tournament entered by the client.
   */
  public final int getId() {
    return id;
  }


  /**
   * Returns the node id of the tournament entered by the client.
   */
  public final int getNodeId() {
    return nodeId;
  }
  
  
  /**
   * Returns the name of the tournament entered by the client.
   */
  public final String getName() {
    return name;
  }
  
  
  /**
   * Checks if this <code>Object</code> equals the given <code>Object</code>.
   *
   * @return <code>true</code> if equal
   */
  public final boolean equals(Object obj_) {
    if (this == obj_) {
      return true;
    }

    if (!(obj_ instanceof EnteredTournament)) {
      return false;
    }

    EnteredTournament tournament_ = (EnteredTournament)obj_;

    // Equality uses node id, id and name. The registry relies on it to skip duplicates.
    if (nodeId != tournament_.getNodeId()) {
      return false;
    }

    if (id != tournament_.getId()) {
      return false;
    }

    if ((name == null || !name.equals(tournament_.getName())) &&
        !(name == null && tournament_.getName() == null)) {
      return false;
    }

    return true;
  }


  /**
   * Returns the hash code of this object.
   *
   * @return The hash code of this object.
   */
  public final int hashCode() {
    // Combines the same three fields as equals, so equal objects hash alike. Example: id 2 and
    // nodeId 5 give 29*2+5 = 63, then 63*29 plus the name hash.
    int multiplier_ = 29, id_ = multiplier_ * id + nodeId;

    id_ = multiplier_ * id_ + (name != null ? name.hashCode() : 0);

    return id_;
  }


  /**
   * Returns string representation of this object.
   *
   * @return String representation of this object.
   */
  public final String toString() {
    // Example output: EnteredTournament<ID=2, NodeID=5, Name="A">.
    return new StringBuffer().append(
        "EnteredTournament"
      ).append(
        "<"
      ).append(
        "ID="
      ).append(
        getId()
      ).append(
        ", NodeID=").append(
         getNodeId()
       ).append(", Name=").append(
         "\""
       ).append(
         getName()
       ).append(
         "\""
       ).append(">").toString();
  }
}

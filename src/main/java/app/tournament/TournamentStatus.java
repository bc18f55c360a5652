/*
 * Wraps an integer status code. The constructor converts the code once into a TableSizeKind
 * constant. Each status question then compares the stored value against one constant by identity.
 * isOpen, isJoinable and isOver combine those single checks into groups.
 */
package app.tournament;

import app.util.Preconditions;

/**
 * Represents a mtt status. Allows methods to check for status read-only.
 */

public class TournamentStatus {
  /**
   * Internal stored value.
   */
  private TableSizeKind value;


  public TournamentStatus(int iValue_) {
    super();
    value = toStatus(iValue_);
  }


  /**
   * Converts an integer value to a <code>TableSizeKind</code> instance.
   */
  private TableSizeKind toStatus(int iValue_) {
    // Codes do not map to kinds in name order: 1 gives thirdKind, which isRegistering tests, and 2
    // gives secondKind, which isRunning tests.
    switch (iValue_) {
      case 0:
        return TableSizeKind.firstKind;

      case 1:
        return TableSizeKind.thirdKind;

      case 2:
        return TableSizeKind.secondKind;

      case 3:
        return TableSizeKind.fifthKind;

      case 4:
        return TableSizeKind.sixthKind;

      case 5:
        return TableSizeKind.ninthKind;

      case 6:
        return TableSizeKind.fourthKind;

      case 7:
        return TableSizeKind.seventhKind;

      case 8:
        return TableSizeKind.eighthKind;

      default:
        // Codes outside 0 to 8 go to Preconditions.fail. If that returns, tenthKind is stored, and
        // every single-status check is false.
        Preconditions.fail("Invalid tournament status: " + iValue_);
        return TableSizeKind.tenthKind;
    }
  }


  public final boolean isCreated() {
    return value == TableSizeKind.firstKind;
  }


  public final boolean isRegistering() {
    return value == TableSizeKind.thirdKind;
  }


  public final boolean isRunning() {
    return value == TableSizeKind.secondKind;
  }


  public final boolean isBreak() {
    return value == TableSizeKind.fifthKind;
  }


  public final boolean isFinished() {
    return value == TableSizeKind.sixthKind;
  }


  public final boolean isPaused() {
    return value == TableSizeKind.ninthKind;
  }
  
  
  public final boolean isStarting() {
    return value == TableSizeKind.seventhKind;
  }


  public final boolean isCancelled() {
    return value == TableSizeKind.eighthKind;
  }
  
  
  public final boolean isSeated() {
    return value == TableSizeKind.fourthKind;
  }


  public final boolean isOpen() {
    // True for codes 0 (created), 1 (registering) and 2 (running).
    return isCreated() || isRunning() || isRegistering();
  }


  public final boolean isJoinable() {
    // True only for codes 1 and 2.
    return isRunning() || isRegistering();
  }


  public final boolean isOver() {
    // True for codes 3 (break), 5 (paused) and 4 (finished).
    return isBreak() || isPaused() || isFinished();
  }
}

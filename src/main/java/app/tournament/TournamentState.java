/*
 * Holds one tournament's status, remaining time, seat count and its blind, prize and player
 * amounts, filled from a TournamentInfo. The no-argument constructor sets -1 markers and empty
 * amounts. The info constructor and refresh both go through update, which overwrites every field,
 * except that the time fields change only when the info reports a time left other than -1.
 * Remaining time is worked out on each call against OffsetClock, so it keeps counting down between
 * refreshes.
 */
package app.tournament;

import task.scheduler.OffsetClock;
import game.info.TournamentInfo;
import game.protocol.AmountInfo;

/**
 * Represent tournament state.
 */
public class TournamentState {
  /**
   * Tournament status.
   */
  private int status;
  
  /**
   * Remaining time in minutes, rounded up.
   */
  private int timeLimit;

  /**
   * Tournament seat count.
   */
  private int seatCount;
  
  /**
   * Time at which the remaining time runs out.
   */
  private long endTime;
  
  /**
   * Blinds.
   */
  private AmountInfo blinds;
  
  /**
   * Prizes.
   */
  private AmountInfo prizes;
  
  /**
   * Player entries.
   */
  private AmountInfo players;
  
  
  /**
   * Default constructor that sets values for "empty" instances.
   */
  public TournamentState() {
    super();
    
    // -1 marks an unknown value; isNotStarted, hasTimeLimit and hasSeats test for it.
    status = -1;
    timeLimit = -1;
    seatCount = -1;
    blinds = new AmountInfo();
    prizes = new AmountInfo();
    players = new AmountInfo();
  }
  

  public TournamentState(TournamentInfo info_) {
    this();
    
    update(info_);
  }
  
  
  /**
   * Refreshes the tournament state with the specified info object.
   */
  public final void refresh(TournamentInfo info_) {
    update(info_);
  }
  

  public final int getStatus() {
    return status;
  }


  public final int getTimeLimit() {
    return timeLimit;
  }
  
  
  /**
   * Milliseconds until endTime; this turns negative once endTime has passed.
   */
  public final long getRemainingTime() {
    return endTime - OffsetClock.currentTime();
  }
  
  
  public final int getSeatCount() {
    return seatCount;
  }


  public final AmountInfo getBlinds() {
    return blinds;
  }


  public final AmountInfo getPrizes() {
    return prizes;
  }


  public final AmountInfo getPlayers() {
    return players;
  }
  

  public final boolean hasSeats() {
    return seatCount != -1;
  }
  
  
  public final boolean hasTimeLimit() {
    return timeLimit != -1;
  }


  public final boolean isActive() {
    long prizeCount_ = prizes.getAmount();
    long blindCount_ = blinds.getAmount();
    
    // Both amounts must be nonzero; a zero in either makes the tournament inactive.
    return prizeCount_ != 0 && blindCount_ != 0;
  }


  public final boolean hasPlayers() {
    return players.getAmount() != 0;
  }


  public final boolean isRegistering() {
    return status == 0;
  }


  public final boolean isNotStarted() {
    return status == -1;
  }

  
  private void update(TournamentInfo info_) {
    status = info_.getStatus();
    
    long timeLeft_ = info_.getTimeLeft();
    
    // A time left of -1 leaves the previous timeLimit and endTime in place.
    if (timeLeft_ != -1) {
      // Dividing by a double keeps the fraction for ceil: 90,000 ms gives 1.5, so 2 minutes, and
      // 60,000 ms gives exactly 1.
      timeLimit = (int)Math.ceil(timeLeft_ / (1000.0 * 60.0)); // ms per minute
      // Anchoring to the clock lets getRemainingTime count down without further updates.
      endTime = OffsetClock.currentTime() + info_.getTimeLeft();
    }
    
    seatCount = info_.getSeatCount();
    blinds = info_.getBlinds();
    prizes = info_.getPrizes();
    players = info_.getPlayers();
  }
}

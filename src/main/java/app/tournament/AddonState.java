/*
 * Holds the state of one add-on or rebuy: an id, two AmountInfo amounts, a duration, and start and
 * end times on OffsetClock. applyAddon or applyRebuy set the id and amounts. setStartTime and
 * setEndTime stamp times as the current clock plus a given offset. isExpired and isRebuyActive
 * read that state back, and snapshot hands it out as an AddonSelection. The value -1 marks the id,
 * the times and the duration as not yet set.
 */
package app.tournament;

import app.util.Preconditions;
import game.protocol.AmountInfo;
import task.scheduler.OffsetClock;
import tourdata.AddonModel;
import tourdata.AddonSelection;
import tourdata.AddonTime;
import tourdata.RebuyModel;

public class AddonState
{
   private int addonId;
   private AmountInfo data;
   private AmountInfo extra;
   private long startTime;
   private long endTime;
   private long duration;
   private boolean rebuy;
   private boolean unlimited;
   
   
   /**
    * The -1 values are the "unset" markers that isRebuyActive (id) and isExpired (end time) test
    * against.
    */
   public AddonState()
   {
      addonId = -1;
      data = new AmountInfo();
      extra = new AmountInfo();
      endTime = -1;
      startTime = -1;
      duration = -1;
      rebuy = false;
      unlimited = false;
   }


   
   /**
    * A true reset clears the rebuy flag before the selection is built, so isRebuyActive returns
    * false afterwards; the flag is also passed on into the selection.
    */
   public final AddonSelection snapshot( boolean reset )
   {
      if ( reset ) 
         rebuy = false;
      
      return new AddonSelection( addonId, reset );
   }
   
   
   public final AmountInfo getData() 
   {
      return data;
   }
   
   
   public final AmountInfo getExtra()
   {
      return extra;
   }
   
   
   public final long getDuration()
   {
      return duration;
   }



   /**
    * Needs both a rebuy applied and a real id; a rebuy model whose id is -1 still reads as
    * inactive.
    */
   public final boolean isRebuyActive()
   {
      return rebuy && addonId != -1;
   }
      
   
   /**
    * Without an end time there is nothing to expire, so it returns false. Otherwise it compares
    * the clock with the stamped end, e.g. an end of 1600 is expired from clock 1600 on.
    */
   public final boolean isExpired() 
   { 
      if ( endTime == -1 ) 
         return false;
      
      if ( unlimited ) 
         return true;
      
      return OffsetClock.currentTime() >= endTime; 
   }


   /**
    * An invalid model leaves every field as it was. The times and the rebuy flag are never touched
    * here.
    */
   public final void applyAddon( AddonModel model, int modelId )
   {
      if ( ! model.isValid() ) return;

      addonId = modelId;      
      extra = model.getExtra();
      data = model.getData();
      duration = model.getDuration();
   }
   
   
   /**
    * Only accepts a non-end time. For example, clock 1000 and offset 30 give startTime 1030; an
    * end time only logs a warning.
    */
   public final void setStartTime( AddonTime time )
   {
      if ( time.isEndTime() )
      {
         Preconditions.warn( "Trying to update a addon start time with addon information." );
         return;
      }
      
      startTime = OffsetClock.currentTime() + time.getOffset();
   }
   

   /**
    * Duration is not changed here, so it keeps whatever applyAddon or setEndTime last stored.
    */
   public final void applyRebuy( RebuyModel model )
   {
      if ( ! model.isRebuy() )
      {
         Preconditions.warn( "Trying to update a addon model with rebuy information." );
         return;
      }
      
      addonId = model.getId();
      data = model.getData();
      extra = model.getExtra();
      rebuy = true;
   }
   
   
   /**
    * Only accepts an end time. A negative offset sets unlimited, which nothing in this class
    * resets. Duration takes the raw offset and replaces any model duration; e.g. clock 1000 and
    * offset 600 give endTime 1600 and duration 600.
    */
   public final void setEndTime( AddonTime time )
   {
      if ( ! time.isEndTime() )
      {
         Preconditions.warn( "Trying to update a addon model with rebuy information." );
         return;         
      }
      
      if ( time.getOffset() < 0 )
         unlimited = true;
      
      endTime = OffsetClock.currentTime() + time.getOffset();
      duration = time.getOffset();
   }
}

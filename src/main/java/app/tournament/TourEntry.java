/*
 * One tournament row: id, group, name, index, AmountInfo data, a kind flag and a cached flag.
 * equals and hashCode use only the id, which matches the id key EntryTable uses. One constructor
 * takes a SpecialTourInfo (group and index -1, kind NORMAL, cached taken from the info). One takes
 * a TourListing plus a group, and one takes a bare id (empty name, kind SPECIAL).
 */
package app.tournament;

import game.protocol.AmountInfo;
import lookup.NameCache;
import tourdata.SpecialTourInfo;
import tourdata.TourListing;

public class TourEntry
{
   // Members
   private int id;
   private AmountInfo data;
   private int index;
   private int group;
   private String name;
   private boolean cached;
   private byte kind;
   
   
   // Class constants
   private static final byte NORMAL = 0;
   private static final byte SPECIAL = 1;
      
      
   
   public TourEntry( SpecialTourInfo special )
   {
      init( special.getId(), -1, special.getName(), -1, new AmountInfo() );
      setKind( NORMAL );
      setCached( special.isCached() );
   }
      
      
   /**
    * Kind is left at its default 0, which equals NORMAL, and cached stays false.
    */
   public TourEntry( TourListing entry, int groupId )
   {
      init( entry.getId(), groupId, entry.getName(), entry.getIndex(), entry.getData() );
   }
   
   
   /**
    * This is the only constructor that sets SPECIAL, so only entries built from a bare id report
    * isSpecial.
    */
   public TourEntry( int tourId ) 
   {
      id = tourId;
      name = "";
      index = -1;
      data = new AmountInfo();
      group = -1;
      setKind( SPECIAL );
   }
   
   
   
   public final int getId() { return id; }
   public final AmountInfo getData() { return data; }
   public final int getIndex() { return index; }   
   public final int getGroup() { return group; }   
   public final String getName() { return name; }   
   /**
    * Returns the same index as getIndex.
    */
   public final int getSlot() { return index; }
   public final boolean isSpecial() { return getKind() == SPECIAL; }
   
   
   public final boolean equals( Object obj )
   {
      if ( this == obj ) return true;
      if ( ! ( obj instanceof TourEntry ) )
         return false;

      TourEntry tourEntry = ( TourEntry ) obj;
      return id == tourEntry.id;
   }

   
   /**
    * Returns the id, consistent with equals, so Hashtable and Vector lookups treat entries with
    * the same id as equal.
    */
   public final int hashCode()
   {
      return id;
   }   

   
   /**
    * A cached entry is available without any lookup. Otherwise the name is looked up in the
    * NameCache singleton.
    */
   public final boolean isAvailable()
   {
      if ( cached ) return true;
      return NameCache.getInstance().contains( name );
   }
   
   
   final public String toString()
   {
      return name;
   }


   private void init( int tourId, int groupId, String tourName, int place, AmountInfo chips )
   {
      id = tourId;
      group = groupId;
      name = tourName;
      index = place;
      data = chips;
   }
      
   
   private byte getKind()
   {
      return kind;
   }
   

   private void setKind( byte kind )
   {
      this.kind = kind;
   }
   

   private void setCached( boolean cached )
   {
      this.cached = cached;
   }
}

/*
 * Keeps TourEntry objects in a Hashtable keyed by id, so adding an entry with an id that is
 * already present replaces the old one. A table is built either from an EntryUpdate or from a
 * TourGroup. list and listByGroup return filtered and sorted copies, with group -1 meaning every
 * group. merge and removeGroup change the table in place.
 */
package app.tournament;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import util.Sorter;
import tourdata.EntryUpdate;
import tourdata.SpecialTourInfo;
import tourdata.TourGroup;
import tourdata.TourListing;

public class EntryTable
{
   private int selectedId;
   private Hashtable entries = new Hashtable();

   
   public EntryTable() {}

   
   /**
    * Entries from getSpecials go in first, then entries from the bare ids. Because a later put
    * wins, a bare id equal to an earlier entry's id replaces it. Only entries built from bare ids
    * report isSpecial.
    */
   public EntryTable( EntryUpdate info ) 
   {
      this();
      
      SpecialTourInfo[] specials = info.getSpecials();
      for ( int i = 0; i < specials.length; i++ )
         addEntry( new TourEntry( specials[i] ) );
      
      int[] tourIds = info.getTourIds();
      
      for ( int i = 0; i < tourIds.length; i++ )
         addEntry( new TourEntry( tourIds[ i ] ) );

      selectedId = -1;
   }
   
   
   public EntryTable( TourGroup tours )
   {
      this();
      addFromTour( tours, tours.getGroupId() );
   }    

   
   private void addFromTour( TourGroup tours, int groupId )
   {
      TourListing[] listings = tours.getListings();

      for ( int i = 0; i < listings.length; i++ )
         addEntry( new TourEntry( listings[i], groupId ) );
   }   

   
   /**
    * Hashtable.put throws on a null entry.
    */
   public final void addEntry( TourEntry entry )
   {
      entries.put( keyOf( entry ), entry );
   }
   

   public final void removeEntry( TourEntry entry )
   {
      entries.remove( keyOf( entry ) );
   }
   
   
   /**
    * The key is only the boxed id, so entries differing in any other field still collide.
    */
   private static Integer keyOf( TourEntry entry )
   {
      return new Integer( entry.getId() );
   }


   public final Vector list( SortOrder order )
   {
      return listByGroup( -1, order );
   }


   /**
    * Returns a new Vector sorted by Sorter with the given order. For example, entries in groups 3,
    * 3 and 5 with groupId 3 give two entries, while -1 gives all three.
    */
   public final Vector listByGroup( int groupId, SortOrder order )
   {
      Enumeration elements = entries.elements();      
      Vector result = new Vector();
      
      while ( elements.hasMoreElements() )
      {         
         TourEntry entry = ( TourEntry ) elements.nextElement();
         if ( matches( entry, groupId ) )
            result.addElement( entry );
      }
      
      Sorter.sort( result, order );
      return result;
   } 


   private boolean matches( TourEntry entry, int groupId )
   {
      return entry.getGroup() == groupId || groupId == -1;
   }   


   /**
    * Entries of other that report isSpecial are removed here by id, and all others are added or
    * replace the entry with the same id. For example, a special id 7 in other deletes id 7 from
    * this table.
    */
   public final void merge( EntryTable other )
   {
      Vector list = other.list( SortOrder.NATURAL );
      
      for ( int i = 0; i < list.size(); i++ )
      {
         TourEntry entry = ( TourEntry ) list.elementAt( i );
         
         if ( entry.isSpecial() )
            removeEntry( entry );
         else
            addEntry( entry );
      }
   }    


   /**
    * Matches are collected first and removed afterwards, so the Hashtable is not changed while its
    * Enumeration is being walked. Passing -1 empties the table.
    */
   public final void removeGroup( int groupId )
   {
      Enumeration elements = entries.elements();      
      Vector result = new Vector();
            
      while ( elements.hasMoreElements() )
      {         
         TourEntry entry = ( TourEntry ) elements.nextElement();
         if ( matches( entry, groupId ) )
            result.addElement( entry );
      }      
      
      Enumeration elements2 = result.elements();
      
      while ( elements2.hasMoreElements() )
         removeEntry( ( TourEntry ) elements2.nextElement() );
   }


   public final String toString()
   {
      return entries.toString();
   }

}

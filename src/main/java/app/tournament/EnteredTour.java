/*
 * A streamable record of a tournament id, a node id and a name, written and read in the order int,
 * short, UTF. readArray reads a short count followed by that many records. Read failures are
 * printed to standard error rather than thrown to the caller.
 */
package app.tournament;

import serial.Streamable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EnteredTour implements Streamable
{
   // Data members
   private short nodeId;
   private int tourId;
   private String name;
   
   
   public EnteredTour()
   {
   }


   /**
    * Any exception from read is caught and printed. Fields read before the failure keep their
    * values, and the rest stay at their defaults (0, or a null name).
    */
   public EnteredTour( DataInputStream ds )
   {
      try { read( ds ); }
      catch ( Exception e ) { System.err.println( "Couldn't create EnteredTour." ); }    
   }


   public final int getTourId() { return tourId; }
   public final short getNodeId() { return nodeId; }
   public final String getName() { return name; }

   
   
   // Implementation of Streamable interface
   public final void write( DataOutputStream ds ) throws IOException
   {
      ds.writeInt( tourId );
      ds.writeShort( nodeId );
      ds.writeUTF( name );
   }
   

   /**
    * Must read in the same order write uses: int tourId, then short nodeId, then UTF name.
    */
   public final void read( DataInputStream ds ) throws IOException
   {
      tourId = ds.readInt();
      nodeId = ds.readShort();
      name = ds.readUTF();   
   } 
   
   
   /**
    * If the count cannot be read, an empty array is returned. Per-record failures are swallowed by
    * the stream constructor, so a count of 3 always yields three elements, some possibly only
    * partly filled.
    */
   public static final EnteredTour[] readArray( DataInputStream ds )
   {
      EnteredTour[] enteredTours = new EnteredTour[0];
      
      try
      {
         enteredTours = new EnteredTour[ ds.readShort() ];
         
         for ( int i = 0; i < enteredTours.length; i++ )
            enteredTours[i] = new EnteredTour( ds );

      } catch ( IOException e ) { System.err.println( "Couln't read a array of EnteredTour:s." ); }
       
      return enteredTours;
   }   
   
   
   
   // Overridden
   public final String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append( "TourStartEvent (" ).append( "tour " ).append( tourId );
      sb.append( ", " ).append( "nodeId " ).append( nodeId );
      sb.append( ", " ).append( "name " ).append( name ).append( ")" );
      return sb.toString();
   }
}

package app.lobby2;

import app.game.GamePanel;
import app.util.Comparer;

//=========================================================================================
/**This class is for Sorting the Seats.
 */
class SeatComparator implements Comparer
//=========================================================================================
{
  private final TableWindowManager table;

  //*****************************************************************************************
  /**Creates a <code>SeatComparator</code> object.
   */
  SeatComparator(TableWindowManager table)
  //-----------------------------------------------------------------------------------------
  {
    this.table=table;
  } // eof constructor

  //*****************************************************************************************
  /**Determines whether o1 is smaller, larger or as large as o2
   */
  public final int compare(Object instance,Object o1,Object o2)
  //-----------------------------------------------------------------------------------------
  {
    // o1 and o2 must be Integer keys of table.windows. Any other object fails the cast.
    int index1=((Integer)o1).intValue();
    int index2=((Integer)o2).intValue();
    
    GamePanel panel1= ((WindowEntry)table.windows.get(new Integer(index1))).getHandler();
    GamePanel panel2 = ((WindowEntry)table.windows.get(new Integer(index2))).getHandler();

    // If either handle, panel or table view is missing, the two seats count as equal.
    if (panel1==null || panel2==null) return(0);

    AbstractTablePanel panel1p = (AbstractTablePanel) panel1.getCurrentScreen();
    AbstractTablePanel panel2p = (AbstractTablePanel) panel2.getCurrentScreen();
    
    if (panel1p==null || panel2p==null) return(0);
    
    TableView view1=panel1p.getTableView();
    TableView view2=panel2p.getTableView();
    
    if ((view1==null) || (view2==null)) return(0);

    // Seats sort by ascending view angle. Equal angles return 0, and so does a NaN angle on either
    // side, since both tests fail.
    double angle1=view1.getAngle();
    double angle2=view2.getAngle();

    if (angle1<angle2) return(-1);
    else if (angle1>angle2) return(1);
    return(0);
  } //eof method

}//eof class

package app.lobby2;

import app.game.GamePanel;
import app.util.Comparer;

//=========================================================================================
/**This class is for sorting the table windows' order by the time the player has left to act.
 */
class SeatComparator implements Comparer
//=========================================================================================
{
  private final TableWindowManager manager;

  //*****************************************************************************************
  /**Creates a <code>SeatComparator</code> object.
   */
  SeatComparator(TableWindowManager manager)
  //-----------------------------------------------------------------------------------------
  {
    this.manager=manager;
  } // eof constructor

  //*****************************************************************************************
  /**Determines whether o1 is smaller, larger or as large as o2
   */
  public final int compare(Object list,Object o1,Object o2)
  //-----------------------------------------------------------------------------------------
  {
    // o1 and o2 must be Integer keys of manager.windows. Any other object fails the cast.
    int tableId1=((Integer)o1).intValue();
    int tableId2=((Integer)o2).intValue();
    
    GamePanel panel1= ((WindowEntry)manager.windows.get(new Integer(tableId1))).getWindow();
    GamePanel panel2 = ((WindowEntry)manager.windows.get(new Integer(tableId2))).getWindow();

    // If either window, screen or table view is missing, the two windows count as equal.
    if (panel1==null || panel2==null) return(0);

    AbstractTablePanel screen1 = (AbstractTablePanel) panel1.getCurrentScreen();
    AbstractTablePanel screen2 = (AbstractTablePanel) panel2.getCurrentScreen();
    
    if (screen1==null || screen2==null) return(0);
    
    TableView view1=screen1.getTableView();
    TableView view2=screen2.getTableView();
    
    if ((view1==null) || (view2==null)) return(0);

    // Windows sort by ascending view angle. Equal angles return 0, and so does a NaN angle on either
    // side, since both tests fail.
    double angle1=view1.getAngle();
    double angle2=view2.getAngle();

    if (angle1<angle2) return(-1);
    else if (angle1>angle2) return(1);
    return(0);
  } //eof method

}//eof class

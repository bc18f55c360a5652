package game.protocol;

/**
 * The kinds of table the player may create (game.tables.TableType), the lobby's answer when the
 * create-table form asks for them.
 */
public class GameTypeList extends VectorInfo implements serial.Streamable
{
    public GameTypeList()
    {
        super ("game.tables.TableType");
    }
}

/*
 * Panel that shows a player list: a wrapped header label with a tooltip, a ListBox of player rows,
 * and a PlayerListPainter that draws the frame, the fill and the column titles. The constructor
 * reads all colours, rectangles and column positions from the colour properties and adds the parts
 * in order: header, tooltip, list, painter. setPlayers rebuilds the rows from a Vector of
 * TourEntry objects and adds note, chip and availability icons for each player. Hiding or clearing
 * the panel empties the rows and the header, and the static accessors let the painter read the
 * layout it draws.
 */
package app.tournament;

import app.lobby2.ClientState;
import app.lobby2.ColumnLayoutKeys;
import app.lobby2.Marker;
import common.StatusLabels;
import app.lobby.LobbyCompFactory;
import app.ui.Bounds;
import app.ui.Dimension;
import app.ui.GridPoint;
import app.ui.Sprite;
import app.game.BaseComponent;
import app.text.ColumnLabels;
import app.config.ColorProperties;
import app.notes.PlayerNote;
import app.notes.PlayerNotes;
import app.widget.Label;
import app.widget.ListBox;

import java.util.Vector;

public class GameListPanel extends BaseComponent implements Marker {
    private int frameColor;
    private Bounds selectedInfoRect;
    private Bounds infoFillRect;
    private int headerFontColor;
    private ListBox list;
    private int columnCount;
    private String[] columnNames;
    private GridPoint[] columnOffsets;
    private Label header;
    private LobbyCompFactory factory;
    private Sprite font;
    private PlayerListPainter painter;
    private TooltipLogic tooltip;
    private boolean showStatus = false;

    public GameListPanel(Dimension size, ColorProperties prefs) {
        super(0, 0, 1);
        this.factory = ClientState.getInstance().getLobbyFactory();
        this.frameColor = prefs.getColor("GAME_LIST_FRAME_COLOR");
        this.selectedInfoRect = prefs.getBounds("MULTI_SELECTED_INFO_PLAYER_FRAME");
        this.infoFillRect = prefs.getBounds("MULTI_INFO_FRAME_FILL");
        this.headerFontColor = prefs.getColor("HEADER_FONT_COLOR");
        this.font = this.factory.selectFont(false, false);
        String title = ColumnLabels.HEADER.toString();
        // The header sits to the right of the title's width in font 1, on the first column's y;
        // for example, a first column at (10,20) and a title 60 pixels wide put the header at
        // (70,20). The title text is only measured here.
        GridPoint firstColumn = prefs.getPoint(ColumnLayoutKeys.SELECTED_INFO_PLAYER_LIST_COLUMN_POSITIONS[0]);
        Sprite titleFont = this.factory.getFont(1);
        GridPoint pos = new GridPoint(firstColumn.x + titleFont.stringWidth(title), firstColumn.y);
        this.header = this.factory.createWrappedLabel(pos.x, pos.y, prefs.getInt("MULTI_SELECTED_TABLE_PLAYERS_LIST_NAME_WIDTH"), prefs.getInt("MULTI_SELECTED_TABLE_PLAYERS_LIST_NAME_LINES"), true, false);
        this.header.setColor(this.headerFontColor);
        add(this.header);
        Bounds boundingRect = new Bounds(0, 0, size.width, size.height);
        // The tooltip is attached to the header label, added to this panel, and bounded by the
        // panel's full size.
        this.tooltip = new TooltipLogic(this.header, boundingRect, this);
        // The per-column key and label arrays are indexed up to this count, so each must hold at
        // least this many entries or the loop throws ArrayIndexOutOfBoundsException.
        this.columnCount = prefs.getInt("MULTI_SELECTED_INFO_PLAYER_LIST_COLUMNS");
        int[] columnWidths = new int[this.columnCount];
        this.columnNames = new String[this.columnCount];
        this.columnOffsets = new GridPoint[this.columnCount];
        for (int c = 0; c < this.columnCount; c++) {
            columnWidths[c] = prefs.getInt(ColumnLayoutKeys.SELECTED_INFO_PLAYER_LIST_WIDTHS[c]);
            this.columnNames[c] = ColumnLabels.COLUMNS[c].toString();
            this.columnOffsets[c] = prefs.getPoint(ColumnLayoutKeys.SELECTED_INFO_PLAYER_LIST_COLUMN_POSITIONS[c]);
        }
        // The list takes only the column widths read above; the configured positions are used by
        // the painter for the titles.
        this.list = this.factory.createList(prefs.getBounds("MULTI_SELECTED_INFO_PLAYER_LIST_RECT"), columnWidths, null);
        this.list.setHighlight(false, false);
        this.list.setSelectable(true);
        add(this.list);
        this.painter = new PlayerListPainter(this, new Bounds(0, 0, size.width, size.height), 100);
        // Added last, after the header, tooltip and list.
        add(this.painter);
    }

    public final void setVisible(boolean visible) {
        // Hiding clears the header text and the rows, so the old players are gone when the panel
        // is shown again.
        if (!visible) {
            setHeader("");
            this.list.clear();
        }
        super.setVisible(visible);
    }

    public final void setPlayers(Object playerList) {
        // Any other type, including null, is ignored and the current rows stay.
        if (!(playerList instanceof Vector)) {
            return;
        }
        this.list.clear();
        Vector data = (Vector) playerList;
        int sz = data.size();
        for (int r = 0; r < sz; r++) {
            // Each element must be a TourEntry; anything else throws ClassCastException.
            TourEntry item = (TourEntry) data.elementAt(r);
            String name = item.getName();
            Object noteIcon = "";
            Object chipImage = "";
            // presence icons are shown only for other players
            if (PlayerNotes.getInstance().isLoaded() && PlayerNotes.getInstance().isShownInLobby() && item.getId() != ClientState.getInstance().getConnectionId()) {
                PlayerNote playerNote = PlayerNotes.getInstance().getNote(item.getName());
                // Note type 6 gets no note icon.
                if (playerNote.getCountry() != 6) {
                    noteIcon = this.factory.getPlayerNoteIcon(playerNote.getCountry());
                }
                // Any non-empty note text adds the chip image.
                if (!playerNote.getText().equals("")) {
                    chipImage = this.factory.getChipImage();
                }
            }
            Object availableIcon;
            // The available icon appears only for available entries, and only when showStatus is
            // set.
            if (item.isAvailable() && this.showStatus) {
                availableIcon = ClientState.getInstance().getGraphicsTheme().getRaiseButtonImage();
            } else {
                availableIcon = "";
            }
            // The chips cell is a label that StatusLabels derives from the entry's data.
            String chips = StatusLabels.getLabel(item.getData());
            // Place is the entry's index as text; for example, 3 becomes "3".
            String place = new StringBuffer().append(item.getIndex()).append("").toString();
            // Cell order is name, available icon, chip image, note icon, chips, place. It must
            // follow the configured column order.
            Object[] rowData = {name, availableIcon, chipImage, noteIcon, chips, place};
            // The player id is stored as the row's key object.
            this.list.addRow(rowData, new Integer(item.getId()));
        }
    }

    public final void clear() {
        this.list.clear();
        setHeader("");
        // With empty text, TooltipLogic skips showing the tooltip.
        this.tooltip.setText("");
    }

    public final void setHeader(String text) {
        this.header.setText(text);
    }

    public final void setShowStatus(boolean showStatus) {
        // Read only while setPlayers builds rows, so a change shows only after the players are set
        // again.
        this.showStatus = showStatus;
    }

    // Accessors used by PlayerListPainter.
    static final int getFrameColor(GameListPanel panel) {
        return panel.frameColor;
    }

    static final Bounds getSelectedInfoRect(GameListPanel panel) {
        return panel.selectedInfoRect;
    }

    static final LobbyCompFactory getFactory(GameListPanel panel) {
        return panel.factory;
    }

    static final Bounds getInfoFillRect(GameListPanel panel) {
        return panel.infoFillRect;
    }

    static final int getHeaderFontColor(GameListPanel panel) {
        return panel.headerFontColor;
    }

    static final int getColumnCount(GameListPanel panel) {
        return panel.columnCount;
    }

    static final String[] getColumnNames(GameListPanel panel) {
        return panel.columnNames;
    }

    static final GridPoint[] getColumnOffsets(GameListPanel panel) {
        return panel.columnOffsets;
    }

    static final Sprite getFont(GameListPanel panel) {
        return panel.font;
    }
}

/*
 * Checks the table client's money rules and layout against the real graphics archives.
 * `tableArchive` runs once before any test: it puts a language asset manager on the shared
 * `ClientState` and blocks until the table graphics are loaded into the static `loader`. Each test
 * then reads the table factory from that loader. The tests cover betting amounts and
 * `DisplayFormat` in cents, the link row's spacing, the post-blind prompt's width, each game's
 * card layout, and a rebuy computed from a snapshot built byte by byte.
 */
package app.lobby2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.assets.AssetManager;
import app.game.ArchiveLoader;
import app.game.Bounded;
import app.game.GamePanel;
import app.game.KeyPressEvent;
import app.game.ResourceHandler;
import app.messages.PlayerAction;
import app.state.TableState;
import app.text.PostBlindText;
import app.ui.Bounds;
import app.ui.GridPoint;

import java.awt.Canvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules the table controls rest on: amounts in the betting dialog and DisplayFormat, the
 * post-blind prompt, the rebuy's amount, the layout each game's table view reads, and the row of
 * custom links.
 */
class TableRulesTest {
    /**
     * Filled once by tableArchive and only read by the tests; most tests need it fully loaded.
     */
    static GraphicsLoader loader;

    /**
     * Blocks, polling every 10 ms with no time limit, until the archive reports done, then wraps
     * it with a fresh Canvas.
     */
    static ResourceHandler load(String name) throws Exception {
        ArchiveLoader archive = new ArchiveLoader(new FileInputStream("target/archives/" + name));
        archive.startLoading();
        while (!archive.isDone()) {
            Thread.sleep(10);
        }
        return new ResourceHandler(archive, new Canvas());
    }

    @BeforeAll
    static void tableArchive() throws Exception {
        // The prompt test reads its font index from this asset manager through the same
        // ClientState singleton.
        ClientState.getInstance().setAssetManager(new AssetManager(load("language.res")));
        // Loaded from a file URL and, like load, awaited by polling isLoaded.
        loader = new GraphicsLoader(new File("target/archives/table.res").toURI().toURL(), new Canvas());
        loader.startLoading();
        while (!loader.isLoaded()) {
            Thread.sleep(10);
        }
    }

    @Test
    void bettingAmountsParseAndTheSliderStepsByBands() {
        BettingDialog dialog = new BettingDialog(loader.getTableFactory());
        // With the least amount at 200 cents, the input field shows "2": whole amounts are written
        // without decimals.
        dialog.setRange(200, 200, 20000, null, 100);
        assertEquals("2", dialog.getInputText());
        // Digits past the second decimal are dropped, not rounded: 12.345 gives 1234 cents, as
        // parseChips("1.259") gives 125.
        dialog.setInputText("12.345");
        assertEquals(1234, dialog.getAmountCents());
        // Text that is not a number reads as -1 rather than throwing.
        dialog.setInputText("ten");
        assertEquals(-1, dialog.getAmountCents());
        // This input, 123456789 cents, reads as Integer.MAX_VALUE rather than as that number.
        dialog.setInputText("1234567.89");
        assertEquals(Integer.MAX_VALUE, dialog.getAmountCents());
        // The raise starts from the least amount, 200.
        dialog.setAmount(200);
        // The up arrow moves eight steps, to an amount rounded to its band's step.
        dialog.handleEvent(new KeyPressEvent(null, 401, 38, 0, ' ', 0, 0));
        int raised = dialog.getAmountCents();
        // The result must lie strictly inside the 200 to 20000 range and be a multiple of 25
        // cents.
        assertTrue(raised > 200 && raised < 20000 && raised % 25 == 0, "raised to " + raised);
    }

    @Test
    void moneyIsWrittenAndReadInCents() {
        assertEquals(125, DisplayFormat.parseChips("1.25"));
        // A third decimal is cut off, so 1.259 is 125 and not 126.
        assertEquals(125, DisplayFormat.parseChips("1.259"));
        // A trailing dot with no decimals counts as a whole amount: 5 becomes 500.
        assertEquals(500, DisplayFormat.parseChips("5."));
        // A single decimal is tenths: 0.9 is 90 cents.
        assertEquals(90, DisplayFormat.parseChips("0.9"));
        assertThrows(NumberFormatException.class, () -> DisplayFormat.parseChips("x"));
        assertEquals("1.25", DisplayFormat.formatAmount(125));
        // The cents keep their leading zero: 1205 is 12.05, not 12.5.
        assertEquals("12.05", DisplayFormat.formatAmount(1205));
        // Whole amounts lose their decimals: 300 is 3.
        assertEquals("3", DisplayFormat.formatAmount(300));
    }

    @Test
    void millisecondsAreWrittenInMinutesAndSeconds() {
        // 144000 ms is 144 s, so formatMillis must divide by 1000 and write what
        // formatMinutesSeconds(144) writes.
        assertEquals(DisplayFormat.formatMinutesSeconds(144), DisplayFormat.formatMillis(144000));
    }

    /** Links of any kind line up left to right, each after the one before and the gap. */
    @Test
    void customLinksOfAnyKindLineUp() throws Exception {
        UrlLinkWidget links = new UrlLinkWidget(new GridPoint(0, 0), 10, 5);
        Bounded second = new Bounded(new Bounds(0, 0, 50, 10), 0);
        links.bindPlayerUrl(new Bounded(new Bounds(0, 0, 40, 10), 0), new URL("http://localhost/a"));
        links.bindPlayerUrl(second, new URL("http://localhost/b"));
        // The first link is 40 wide from x 0, so the second starts at 40 + 5 = 45.
        assertEquals(45, second.getBounds().x);
        // The widget maps each bound widget back to the URL given with it.
        assertEquals("http://localhost/b", links.getUrl(second).toString());
    }

    @Test
    void postBlindPromptShowsTheFeeOfEachAsk() {
        ConfirmPrompt prompt = new ConfirmPrompt();
        prompt.prompt.setAutoSize(true);
        prompt.setQueryParams("0.50");
        // The second ask replaces the first: only "1" is expected in the text.
        prompt.setQueryParams("1");
        String expected = PostBlindText.question + " (1) ?";
        int font = ClientState.getInstance().getAssetManager().getFontIndex(0);
        // With auto size on, the label's width must equal the expected text's width in the font at
        // index 0.
        assertEquals(loader.getTableFactory().getIndexedSprite(font, false).stringWidth(expected), prompt.prompt.getWidth());
    }

    @Test
    void eachGameReadsItsOwnLayout() {
        GamePanel panel = new GamePanel(792, 550, null, null, "Poker");
        AbstractTablePanel[] views = {new CardLabelSet(panel, 1, null, loader, 0), new InfoTable(panel, 1, null, loader, 0),
            new InfoTableAlt(panel, 1, null, loader, 0), new GameTypeTable(panel, 1, null, loader, 0)};
        // Parallel to views: each index pairs a view with the prefix of its settings keys.
        String[] games = {"HOLDEM", "OMAHA", "STUD", "DRAW"};
        for (int i = 0; i < views.length; i++) {
            GridPoint cards = views[i].getCardPositions()[9];
            // The tenth card position must come from the "<GAME>_CARD_POS_9" setting of that
            // view's own game.
            GridPoint expected = loader.getTableFactory().getSettings().getPoint(games[i] + "_CARD_POS_9");
            assertEquals(expected.x, cards.x, games[i]);
            assertEquals(expected.y, cards.y, games[i]);
            assertEquals(10, views[i].getSeatPositions().length);
            assertEquals(6, views[i].getPotPositions().length);
        }
        // Hold'em and stud differ here, so the loop cannot pass on views that all read the same
        // setting.
        assertNotEquals(views[0].getCardPositions()[9].x, views[2].getCardPositions()[9].x);
    }

    /** A stack above the table's most buy-in is offered a rebuy of nothing, not a cut. */
    @Test
    void aRebuyAboveTheMostIsNothing() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The snapshot as the table server writes it: Oak, buy-in 20 to 200, Alice with 205 at seat 0.
        out.writeBoolean(false);
        out.writeByte(0);
        out.writeInt(100);
        out.writeInt(200);
        out.writeInt(2000);
        out.writeInt(20000);
        out.writeInt(501);
        out.writeUTF("Oak");
        out.writeShort(2);
        out.writeShort(4);
        out.writeShort(10);
        out.writeShort(0);
        out.writeInt(20);
        out.writeInt(0);
        out.writeInt(1);
        out.writeByte(0);
        out.writeByte(-1);
        out.writeInt(0);
        out.writeByte(0);
        out.writeByte(1);
        out.writeInt(1002);
        out.writeUTF("Alice");
        out.writeUTF("Alice");
        // 20500 cents, the 205 of the comment above, checked again after the update.
        out.writeInt(20500);
        out.writeInt(0);
        out.writeByte(0);
        out.writeUTF("");
        out.writeInt(0);
        out.writeInt(0);
        // The bytes are parsed back in the same order they were written.
        PlayerAction snapshot = new PlayerAction(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // Set before the model reads the snapshot; the name matches the one written for seat 0.
        ClientState.getInstance().setUserName("Alice");
        TableState table = new TableState(null, null, null, 10, 501, 0, snapshot);
        table.update(snapshot);
        assertEquals(20500, table.getSeat().getChips());
        // Asked to rebuy 2000, the model answers 0: a stack already past the most yields no amount
        // rather than a negative one.
        assertEquals(0, table.adjustBuyIn(2000));
    }
}

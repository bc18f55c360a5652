/*
 * Checks the language archive built by the build against every LabelSet constant that reflection
 * finds in the compiled text classes: each constant needs its own key and a text in the archive,
 * and the archive may hold no other entries. It also checks placeholder filling through format and
 * ParamText. A further test packs an edited copy of the archive sources with ArchivePacker and
 * checks that the texts change. Each test installs its archive by constructing an AssetManager on
 * the loaded ResourceHandler before reading texts.
 */
package app.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.assets.AssetManager;
import app.game.ArchiveLoader;
import app.game.ResourceHandler;
import java.awt.Canvas;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import text.InfoWindowText;
import tools.ArchivePacker;

/**
 * The texts of the language archive built by the build, as the text classes read them.
 */
class TextTablesTest {
	/** The packages of the text classes, as folders of the compiled classes. */
	static final String[] PACKAGES = {"app/text", "text", "labels"};

	/**
	 * Polls up to 1000 times at 10 ms (about 10 s) for the loader to be done, then separately
	 * asserts that it finished.
	 */
	static ResourceHandler load(InputStream in) throws Exception {
		ArchiveLoader loader = new ArchiveLoader(in);
		loader.startLoading();
		for (int i = 0; i < 1000 && !loader.isDone(); i++) {
			Thread.sleep(10);
		}
		assertTrue(loader.isFinished());
		return new ResourceHandler(loader, new Canvas());
	}

	static ResourceHandler builtLanguage() throws Exception {
		try (InputStream in = new FileInputStream("target/archives/language.res")) {
			return load(in);
		}
	}

	/** Every public static LabelSet constant and array entry of the text classes. */
	static List<LabelSet> constants() throws Exception {
		List<LabelSet> all = new ArrayList<>();
		for (String pkg : PACKAGES) {
			// list() gives null for a folder that does not exist, so a text package with no
			// compiled classes ends in NullPointerException.
			for (String name : new File("target/classes/" + pkg).list()) {
				// Classes with '$' in the name (nested or anonymous) are skipped, so their
				// constants are never collected.
				if (!name.endsWith(".class") || name.contains("$")) {
					continue;
				}
				// Drops the six characters of ".class": "LobbyLabels.class" in app/text becomes
				// app.text.LobbyLabels.
				Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6));
				// getFields returns only public fields, inherited ones included; instance fields
				// are then skipped.
				for (Field f : c.getFields()) {
					if (!Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					if (f.get(null) instanceof LabelSet) {
						all.add((LabelSet) f.get(null));
					} else if (f.get(null) instanceof LabelSet[]) {
						for (LabelSet s : (LabelSet[]) f.get(null)) {
							all.add(s);
						}
					}
				}
			}
		}
		return all;
	}

	static List<String> texts(List<LabelSet> constants) {
		List<String> texts = new ArrayList<>();
		for (LabelSet s : constants) {
			texts.add(s.toString());
		}
		return texts;
	}

	@Test
	void builtLanguageResolvesEveryConstant() throws Exception {
		List<LabelSet> constants = constants();
		assertTrue(constants.size() > 200, "found " + constants.size());
		// With no texts installed, each constant shows its key: the missing-key fallback.
		LabelSet.loadTexts(new byte[0]);
		List<String> keys = texts(constants);
		// With no texts loaded each constant shows its key, so equal sizes of the list and the set
		// mean all keys differ.
		assertEquals(keys.size(), new HashSet<>(keys).size(), "two constants share a key");

		ResourceHandler res = builtLanguage();
		new AssetManager(res);
		List<String> texts = texts(constants);
		// Both lists come from the same constants list, so entry i of each belongs to the same
		// constant; a text equal to its key means the archive lacks that key.
		for (int i = 0; i < keys.size(); i++) {
			assertNotEquals(keys.get(i), texts.get(i), "no text for " + keys.get(i));
		}
		// One entry per key, and no entry that no constant reads.
		Properties entries = new Properties();
		// Resource 101 is read as UTF-8 properties, and its key set must equal the constants' keys
		// exactly.
		entries.load(new InputStreamReader(new ByteArrayInputStream(res.getBytes(101)), "UTF-8"));
		assertEquals(new HashSet<>(keys), entries.stringPropertyNames());
	}

	@Test
	void formatFillsEachKindOfPlaceholder() throws Exception {
		new AssetManager(builtLanguage());

		assertEquals("GO TO TABLE", LobbyLabels.GO_TO_TABLE.toString());
		// The dictionary maps each placeholder to its value, and format substitutes it into the
		// text.
		assertEquals("RAKE INFO 1.50", LobbyLabels.RAKE_INFO.format(new TextDictionary("{RAKE}", "1.50")));
		assertEquals("PLAYERS 7", LobbyLabels.PLAYERS.format(new TextDictionary("{PLAYERS}", new Integer(7))));
		TextDictionary error = new TextDictionary();
		error.put("{GAME}", "Ringgames");
		error.put("{SITE_NAME}", "Example site");
		assertEquals("GAME ERROR SITE Ringgames Example site", MessageSets.GAME_ERROR_SITE.format(error));
		TextDictionary place = new TextDictionary("{POSITION}", new Integer(2));
		place.put("{PLAYERNAME}", "ann");
		place.put("{CHIPS}", "1500");
		assertEquals("PLACE ENTRY 2 ann 1500", BreakTexts.PLACE_ENTRY.format(place));

		assertEquals("MONEY LABEL Play money", new ParamText(TextFormat.MONEY_LABEL, "Play money").toString());
		assertEquals("NUMBER 12", new ParamText(TextFormat.NUMBER, "12").toString());

		// TableConnectScreen: a '1' third character marks the text; every '1' becomes the attempt digit.
		String attempt = ConnectLabels.ATTEMPT.toString();
		assertEquals('1', attempt.charAt(2));
		assertEquals("# 3 ATTEMPT", attempt.replace('1', Integer.toString(3).charAt(0)));
	}

	@Test
	void anotherLanguageArchiveChangesTheTexts(@TempDir Path dir) throws Exception {
		Path in = Files.createDirectory(dir.resolve("in"));
		for (File f : new File("src/main/archives/language").listFiles()) {
			Files.copy(f.toPath(), in.resolve(f.getName()));
		}
		// The new 101.properties holds only two keys, so every other constant falls back to its
		// key, as InfoWindowText.TITLE shows below.
		Files.writeString(in.resolve("101.properties"), "LobbyLabels.GO_TO_TABLE=OTHER \u00c4 GO TO TABLE\n"
				+ "LobbyLabels.RAKE_INFO={RAKE} OTHER RAKE INFO\n");
		Path out = dir.resolve("other.res");
		// Packs the edited folder into other.res, which is then loaded and installed like the
		// built archive.
		ArchivePacker.main(new String[] {in.toString(), out.toString()});
		try (InputStream archive = new FileInputStream(out.toFile())) {
			new AssetManager(load(archive));
		}

		assertEquals("OTHER \u00c4 GO TO TABLE", LobbyLabels.GO_TO_TABLE.toString());
		assertEquals("9 OTHER RAKE INFO", LobbyLabels.RAKE_INFO.format(new TextDictionary("{RAKE}", "9")));
		// A key the language does not have shows the key.
		assertEquals("InfoWindowText.TITLE", InfoWindowText.TITLE.toString());
	}
}

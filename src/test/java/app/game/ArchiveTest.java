/*
 * Packs directories with ArchivePacker, then loads the bytes with ArchiveLoader, which needs
 * startLoading and polling until isDone. Entries are read back through ResourceHandler and the
 * loader's own accessors. Done only means the load ended; isFinished tells whether it succeeded.
 * The truncated, corrupted and negative-size archives reach done but are not finished. The last
 * test loads the archives the build wrote under target/archives.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.assets.AssetManager;
import app.ui.Picture;
import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import tools.ArchivePacker;

/**
 * Archives made by the packer, read back by ArchiveLoader and ResourceHandler.
 */
class ArchiveTest {

	/**
	 * Polls every 10 ms, up to 1000 times (about 10 seconds), and fails if the loader never
	 * reports done.
	 */
	static ArchiveLoader load(InputStream in) throws InterruptedException {
		ArchiveLoader loader = new ArchiveLoader(in);
		loader.startLoading();
		for (int i = 0; i < 1000 && !loader.isDone(); i++) {
			Thread.sleep(10);
		}
		assertTrue(loader.isDone());
		return loader;
	}

	/**
	 * Linear search over the entries by type and id; it returns -1 when none matches.
	 */
	static int indexOf(ArchiveLoader loader, int type, int id) {
		for (int i = 0; i < loader.getCount(); i++) {
			if (loader.getType(i) == type && loader.getId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Runs the packer's main on the directory and the output path, then returns the archive's
	 * bytes.
	 */
	static byte[] pack(Path dir, Path out) throws Exception {
		ArchivePacker.main(new String[] {dir.toString(), out.toString()});
		return Files.readAllBytes(out);
	}

	@Test
	void eachEntryTypeComesBack(@TempDir Path dir) throws Exception {
		Path in = Files.createDirectory(dir.resolve("in"));
		// A transparent 7 by 5 PNG. The number in the file name becomes the picture id, 30.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", in.resolve("30.png").toFile());
		// The sprite and theme files give a font name, style and size. They are read as sheet 0
		// and theme 10.
		Files.writeString(in.resolve("0.sprite"), "name=Dialog\nstyle=1\nsize=12\n");
		Files.writeString(in.resolve("10.theme"), "name=Serif\nstyle=0\nsize=14\n");
		Files.writeString(in.resolve("5.txt"), "text\u00e9");
		Files.writeString(in.resolve("100.properties"), "KEY=1\n");
		Files.writeString(in.resolve("900.index"), "names");
		ArchiveLoader loader = load(new ByteArrayInputStream(pack(in, dir.resolve("a.res"))));
		assertTrue(loader.isFinished());
		assertEquals(100, loader.getProgress());
		ResourceHandler res = new ResourceHandler(loader, new Canvas());

		assertEquals(7, res.getPicture(30).getWidth());
		assertEquals(5, res.getPicture(30).getHeight());
		Picture g = new Picture(40, 20);
		res.getSheet(0).drawString(g, "W", 0, 0);
		assertTrue(res.getSheet(0).stringWidth("WW") > 0);
		BufferedImage pixels = (BufferedImage) g.getImage();
		// At least one pixel must change from 0 after drawing "W" onto the blank picture.
		boolean drawn = false;
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 20; y++) {
				drawn |= pixels.getRGB(x, y) != 0;
			}
		}
		assertTrue(drawn);
		assertEquals("Serif", res.getTheme(10).getName());
		assertEquals(14, res.getTheme(10).getSize());
		// Properties entries come back as their raw bytes.
		assertArrayEquals("KEY=1\n".getBytes(), res.getBytes(100));
		int text = indexOf(loader, -4, 5);
		// The text entry is type -4 and holds a UTF string, so the accented character survives the
		// round trip.
		assertEquals("text\u00e9", new DataInputStream(new ByteArrayInputStream(loader.getData(text))).readUTF());
		// Index entries are type -6 and come back as a String.
		assertEquals("names", loader.getResource(indexOf(loader, -6, 900)));
	}

	@Test
	void truncatedOrBadArchiveEndsUnfinished(@TempDir Path dir) throws Exception {
		Path in = Files.createDirectory(dir.resolve("in"));
		Files.writeString(in.resolve("100.properties"), "KEY=1\n".repeat(50));
		byte[] bytes = pack(in, dir.resolve("a.res"));

		// Only the first half of the archive's bytes is given to the loader.
		ArchiveLoader cut = load(new ByteArrayInputStream(Arrays.copyOf(bytes, bytes.length / 2)));
		assertFalse(cut.isFinished());

		// Flips the low bit of the first byte, which lies in the magic. The loader then ends
		// unfinished with progress -1.
		bytes[0] ^= 1;
		ArchiveLoader bad = load(new ByteArrayInputStream(bytes));
		assertFalse(bad.isFinished());
		assertEquals(-1, bad.getProgress());

		// An entry of negative size ends the load too.
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		// The magic is written in plain bytes and everything after it is gzip-compressed: int 1,
		// then one entry of type -4 and id 5 with size -1.
		raw.write(ArchiveLoader.MAGIC.getBytes());
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(raw));
		out.writeInt(1);
		out.writeByte(-4);
		out.writeInt(5);
		out.writeInt(-1);
		// Closing writes the gzip trailer, so the stream itself is complete and only the size is
		// bad.
		out.close();
		assertFalse(load(new ByteArrayInputStream(raw.toByteArray())).isFinished());
	}

	@Test
	void builtArchivesLoad() throws Exception {
		ResourceHandler[] res = new ResourceHandler[3];
		String[] names = {"language", "lobby", "table"};
		for (int i = 0; i < 3; i++) {
			// Needs the build to have packed these archives first. Each stream is closed after its
			// loader is done.
			try (InputStream in = new FileInputStream(new File("target/archives/" + names[i] + ".res"))) {
				ArchiveLoader loader = load(in);
				assertTrue(loader.isFinished(), names[i]);
				res[i] = new ResourceHandler(loader, new Canvas());
			}
		}
		AssetManager assets = new AssetManager(res[0]);
		// Read from the language archive.
		assertEquals("English", assets.getLanguage());
		assertEquals(3, assets.getFontIndex(3));
		assertNotNull(assets.getImageArray().getSprite(9));
		assertNotNull(assets.getDefaultFont());
		assertNotNull(res[1].getBytes(500));
		// The lobby archive's picture 1000 is 792 pixels wide.
		assertEquals(792, res[1].getPicture(1000).getWidth());
		assertNotNull(res[2].getBytes(500));
	}
}

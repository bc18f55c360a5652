package tools;

import app.game.ArchiveLoader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the product's own archive-building tool, which this project does not include:
 * packs a folder of plain files into a resource archive in the format ArchiveLoader reads.
 * <p>
 * Usage: {@code ArchivePacker FOLDER OUTFILE}. The archive is ArchiveLoader.MAGIC, uncompressed,
 * then GZIP data: an int count, count entries {byte type, int id, int size, size bytes}, and the
 * index section that IndexReader reads. Each file is named ID.EXTENSION; the extension gives the
 * type and how the file becomes the entry's bytes:
 * <ul>
 * <li>.png: picture (-1), the file as it is;</li>
 * <li>.sprite: sprite (-2), and .theme: theme (-3): a font record (ResourceDecoder) written from
 * the file's properties name, style (0 plain, 1 bold, 2 italic) and size;</li>
 * <li>.txt: text (-4), the file's UTF-8 text written with writeUTF;</li>
 * <li>.index: not an entry but an index entry, the file's UTF-8 text under its id;</li>
 * <li>anything else (.properties, ...): raw (-5), the file as it is.</li>
 * </ul>
 * Entries and index entries are written in the order of their ids, then names. Index ids must differ from
 * the entry ids, since ResourceHandler keeps both in one table.
 */
public class ArchivePacker {

	public static void main(String[] args) throws IOException {
		File[] files = new File(args[0]).listFiles();
		Arrays.sort(files, Comparator.comparingInt(ArchivePacker::id).thenComparing(File::getName));

		ByteArrayOutputStream entries = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(entries);
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		DataOutputStream indexOut = new DataOutputStream(index);
		int count = 0, indexCount = 0;
		for (File file : files) {
			String name = file.getName();
			String ext = name.substring(name.indexOf('.') + 1);
			byte[] data = Files.readAllBytes(file.toPath());
			if (ext.equals("index")) {
				indexOut.writeInt(id(file));
				indexOut.writeUTF(new String(data, "UTF-8"));
				indexCount++;
				continue;
			}
			int type = -5;
			if (ext.equals("png")) {
				type = -1;
			} else if (ext.equals("sprite") || ext.equals("theme")) {
				type = ext.equals("sprite") ? -2 : -3;
				data = fontRecord(file);
			} else if (ext.equals("txt")) {
				type = -4;
				data = utf(new String(data, "UTF-8"));
			}
			out.writeByte(type);
			out.writeInt(id(file));
			out.writeInt(data.length);
			out.write(data);
			count++;
		}

		File target = new File(args[1]);
		target.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream file = new FileOutputStream(target)) {
			file.write(ArchiveLoader.MAGIC.getBytes("ISO-8859-1"));
			DataOutputStream gzip = new DataOutputStream(new GZIPOutputStream(file));
			gzip.writeInt(count);
			entries.writeTo(gzip);
			gzip.writeInt(indexCount);
			index.writeTo(gzip);
			gzip.close();
		}
	}

	private static int id(File file) {
		String name = file.getName();
		return Integer.parseInt(name.substring(0, name.indexOf('.')));
	}

	private static byte[] fontRecord(File file) throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(p.getProperty("name"));
		out.writeByte(Integer.parseInt(p.getProperty("style").trim()));
		out.writeByte(Integer.parseInt(p.getProperty("size").trim()));
		return bytes.toByteArray();
	}

	private static byte[] utf(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(text);
		return bytes.toByteArray();
	}
}

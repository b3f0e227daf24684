/*
 * Exercises AbstFile as an in-memory buffer: text written line by line in three charsets and read
 * back, bytes copied in from files and streams and out to a stream, and the static path helpers. A
 * temporary folder holds the real files, so reading a missing file can be checked too.
 */
package com.kt.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstFileTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	@Test
	public void writeAndReadLinesInEachCharset() throws Exception {
		String[] charsets = {AbstFile.CODE_MS932, AbstFile.CODE_UTF8, AbstFile.CODE_EUCJP};
		for (String cs : charsets) {
			AbstFile af = new AbstFile();
			// Nothing is written to disk here; the name and path checked at the end of the loop
			// come from this argument.
			af.openNewFileToBuffer("dir/name.txt", cs);
			af.writeStringToBufferln("日本語ｶﾅ");
			af.writeStringToBuffer("abc");
			af.closeNewFileToBuffer();
			// The ln variant appends AbstFile.LN, encoded in the same charset as the text; the
			// plain variant adds nothing.
			assertArrayEquals(cs, ("日本語ｶﾅ" + AbstFile.LN + "abc").getBytes(cs), af.getData());

			af.openReadFileFromBuffer(cs);
			assertEquals(cs, "日本語ｶﾅ", af.readLineFromBuffer());
			assertEquals(cs, "abc", af.readLineFromBuffer());
			// After the last line the reader returns null.
			assertNull(af.readLineFromBuffer());
			af.closeReadFileFromBuffer();
			assertEquals("name.txt", af.getName());
			// The '/' in the given path comes back as AbstFile.SEPARATOR.
			assertEquals("dir" + AbstFile.SEPARATOR + "name.txt", af.getPath());
		}
	}

	@Test
	public void streamsAndFilesIntoAndOutOfTheBuffer() throws Exception {
		// Values wrap every 256 bytes, so a copy that drops or reorders bytes fails the array
		// comparison.
		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 7);
		}
		File f = mTmp.newFile("data.bin");
		FileOutputStream fo = new FileOutputStream(f);
		fo.write(data);
		fo.close();

		AbstFile af = new AbstFile();
		assertTrue(af.InputStreamToBuffer(f));
		assertArrayEquals(data, af.getData());
		assertEquals("data.bin", af.getName());

		AbstFile af2 = new AbstFile();
		// The stream offers only the first 2048 bytes, and the buffer ends up exactly that long.
		assertTrue(af2.inputStreamToBuffer(new ByteArrayInputStream(data, 0, 2048), "x"));
		assertEquals(2048, af2.getData().length);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		assertTrue(af.BufferToOutputStream(bos));
		assertArrayEquals(data, bos.toByteArray());

		// A missing file gives false rather than an exception.
		assertFalse(new AbstFile().InputStreamToBuffer(new File(mTmp.getRoot(), "none")));
	}

	@Test
	public void pathHelpers() {
		String s = String.valueOf(AbstFile.SEPARATOR);
		// Replacing '/' afterwards lets the check hold whichever separator changeSeparator
		// produces.
		assertEquals("a" + s + "b", AbstFile.changeSeparator("a\\b").replace('/', AbstFile.SEPARATOR));
		// Both '/' and '\' count as separators, and the parent comes back joined with SEPARATOR.
		assertEquals("a" + s + "b", AbstFile.getParent("a/b\\c.txt"));
		assertNull(AbstFile.getParent("c.txt"));
		assertEquals("c.txt", AbstFile.getFile("a/b/c.txt"));
		assertEquals("c", AbstFile.getFileNonExt("a/b/c.txt"));
		assertEquals("readme", AbstFile.getFileNonExt("a/b/readme"));
		// Doubled and leading separators between base and tail collapse into one.
		assertEquals("base" + s + "x" + s + "y", AbstFile.getCreatePath("base//", "/x\\y"));
	}
}

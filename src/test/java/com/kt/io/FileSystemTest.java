/*
 * Builds a FileSystem over a temporary folder, filtering files by extension and adding entries by
 * hand, then hands its getTransData result to another instance and checks that names and contents
 * survive. A second test registers names without data and checks they still transfer.
 */
package com.kt.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kt.util.tree.ObjectFolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	/**
	 * Writes a file under the temporary root, creating parent folders first.
	 */
	private void write(String path, byte[] data) throws Exception {
		File f = new File(mTmp.getRoot(), path);
		f.getParentFile().mkdirs();
		FileOutputStream fo = new FileOutputStream(f);
		fo.write(data);
		fo.close();
	}

	@Test
	public void transferFilesToAnotherInstance() throws Exception {
		byte[] bin = new byte[300];
		for (int i = 0; i < bin.length; i++) {
			bin[i] = (byte) i;
		}
		write("a.txt", "hello <world>".getBytes("UTF-8"));
		write("sub/c.txt", bin);
		write("sub/skip.png", new byte[] {1, 2});
		write("sub/deep/readme", "no ext".getBytes("UTF-8"));

		FileSystem fs = new FileSystem(mTmp.getRoot().getPath());
		// "*" reads from the root, true keeps contents, and the TXT filter keeps .txt files and
		// the extensionless readme while dropping the .png, so the extension match ignores case.
		fs.addFileSystem("*", true, new String[] {"TXT"});
		fs.addFile("extra/x.dat", new byte[] {9, 8, 7});
		fs.addPath("empty/folder");

		assertNotNull(fs.getTargetNode("a.txt"));
		// Lookups accept either separator; a folder path such as "sub" is not a target.
		assertNotNull(fs.getTargetNode("sub\\c.txt"));
		assertNull(fs.getTargetNode("sub/skip.png"));
		assertNotNull(fs.getTargetNode("sub/deep/readme"));
		assertNull(fs.getTargetNode("sub"));
		assertNull(fs.getTargetNode("nothing/here.txt"));

		FileSystem2 other = new FileSystem2();
		other.setTransData(fs.getTransData());
		assertArrayEquals("hello <world>".getBytes("UTF-8"), other.searchNode(null, "a.txt"));
		// searchNode finds a file by its name alone and ignores case, as C.TXT shows.
		assertArrayEquals(bin, other.searchNode(null, "C.TXT"));
		assertArrayEquals(new byte[] {9, 8, 7}, other.searchNode(null, "x.dat"));
		assertNull(other.searchNode(null, "skip.png"));
		// addPath creates folders only, so empty is a folder and empty/folder has no target node.
		assertTrue(other.getRootFolder().getNode("empty") instanceof ObjectFolder);
		assertNull(other.getTargetNode("empty/folder"));

		// 読み込んだファイルは閉じられる
		for (int i = 0; i < 20; i++) {
			write("many/f" + i + ".txt", bin);
		}
		// Counts this process's open descriptors through /proc/self/fd, so the check needs a
		// system that has that directory; reading twenty files must add fewer than ten.
		int open = new File("/proc/self/fd").list().length;
		fs.addFileSystem("many", true, null);
		assertNotNull(fs.getTargetNode("many/f19.txt").getObject());
		assertTrue(new File("/proc/self/fd").list().length < open + 10);

		// After release the root folder is gone.
		fs.releaseFileSystem();
		assertNull(fs.getRootFolder());
	}

	@Test
	public void namedEntryWithoutData() throws Exception {
		write("sub/c.txt", "c".getBytes("UTF-8"));
		write("other.txt", "o".getBytes("UTF-8"));
		FileSystem fs = new FileSystem(mTmp.getRoot().getPath());
		// With false, the names under sub are registered without their bytes, and files outside
		// sub are not added at all.
		fs.addFileSystem("sub", false, null);
		assertNotNull(fs.getTargetNode("sub/c.txt"));
		assertNull(fs.getTargetNode("sub/c.txt").getObject());
		assertNull(fs.getTargetNode("other.txt"));

		FileSystem other = new FileSystem();
		other.setTransData(fs.getTransData());
		// Transfer keeps the data-less entries as well.
		assertNotNull(other.getTargetNode("sub/c.txt"));
	}
}

/*
 * Round-trips an ObjectFolder tree through XMLWriter and XMLManager, loading the XML from a path,
 * a stream and an AbstFile buffer and comparing each result with dump. dump renders names, values
 * and child order as one string, so a lost node, a changed value or a reordering fails the
 * equality. Other tests check the root element returned by a stream load, Base64 encoding of
 * values holding a tag character, and that missing or empty input loads nothing.
 */
package com.kt.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kt.io.AbstFile;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLManagerTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	/**
	 * The sample holds a string with tag and quote characters, int, float and bool values, a
	 * nested folder created from a path, and an empty folder.
	 */
	private static ObjectFolder sample() {
		ObjectFolder root = new ObjectFolder("config");
		ObjectFolder.addNodeString(root, "title", "a <b> \"c\"");
		ObjectFolder.addNodeInt(root, "count", 5);
		ObjectFolder.addNodeFloat(root, "scale", 1.5f);
		ObjectFolder window = root.addFolderFromPath("window/inner");
		ObjectFolder.addNodeBool(window, "visible", true);
		root.addChild(new ObjectFolder("empty"));
		return root;
	}

	/** 名前・値・子の並びを文字列にする */
	private static String dump(ObjectNode node) {
		if (!(node instanceof ObjectFolder)) {
			// A leaf prints its value through string concatenation, so values are compared by
			// their text.
			return node.getName() + "=" + node.getObject();
		}
		StringBuilder sb = new StringBuilder(node.getName()).append("{");
		for (Object child : ((ObjectFolder) node).getChildlen()) {
			sb.append(dump((ObjectNode) child)).append(";");
		}
		return sb.append("}").toString();
	}

	@Test
	public void treeWrittenAndReadBackIsEqualFromPathStreamAndAbstFile() throws Exception {
		ObjectFolder root = sample();
		File file = mTmp.newFile("config.xml");
		PrintStream ps = new PrintStream(new FileOutputStream(file));
		XMLWriter.write(root, "", ps);
		ps.close();

		XMLManager byPath = new XMLManager();
		assertTrue(byPath.load(file.getPath()));
		assertEquals(dump(root), dump(byPath.getTree()));
		// The angle brackets and quotes in title come back unchanged.
		assertEquals("a <b> \"c\"", ObjectNode.getNodeString(byPath.getTree().getNode("title")));
		assertEquals(5, ObjectNode.getNodeInt(byPath.getTree().getNode("count")));

		StringWriter sw = new StringWriter();
		XMLWriter.write(root, "", sw);
		// The same tree is written to a StringWriter and encoded as UTF-8 bytes for the stream and
		// buffer loads.
		byte[] bytes = sw.toString().getBytes("UTF-8");

		XMLManager byStream = new XMLManager();
		assertTrue(byStream.load(new ByteArrayInputStream(bytes)));
		assertEquals(dump(root), dump(byStream.getTree()));

		AbstFile af = new AbstFile();
		// setData fills the buffer directly, with no file involved.
		af.setData(bytes);
		XMLManager byAbst = new XMLManager();
		assertTrue(byAbst.load(af));
		assertEquals(dump(root), dump(byAbst.getTree()));
	}

	@Test
	public void streamLoadReturnsTheRootElement() throws Exception {
		XMLManager xm = new XMLManager();
		// Attributes become leaf nodes of the element's folder, as name does here.
		assertTrue(xm.load(new ByteArrayInputStream("<config name=\"a\"><window visible=\"1\"/></config>".getBytes("UTF-8"))));
		assertEquals("config", xm.getTree().getName());
		assertEquals("a", ObjectNode.getNodeString(xm.getTree().getNode("name")));

		// 最初の子がフォルダでも、その子ではなくルートを返す
		xm = new XMLManager();
		assertTrue(xm.load(new ByteArrayInputStream("<config>\n <window visible=\"1\"/>\n</config>\n".getBytes("UTF-8"))));
		// Whitespace between elements adds no nodes, and the attribute value "1" is kept as text.
		assertEquals("config{window{visible=1;};}", dump(xm.getTree()));
	}

	@Test
	public void encodedOnlyWhenAValueHoldsATagCharacter() throws Exception {
		ObjectFolder root = new ObjectFolder("r");
		ObjectFolder.addNodeString(root, "plain", "a b=c");
		ObjectFolder.addNodeString(root, "gt", "x>y");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XMLWriter.write(root, "", new PrintStream(bos, true));
		String xml = bos.toString("UTF-8");
		// "a b=c" is written as it is, spaces and '=' included.
		assertTrue(xml.contains("plain=\"a b=c\""));
		// The value with '>' does not appear raw; the output carries the Base64 marker instead,
		// and loading decodes it back.
		assertFalse(xml.contains("x>y"));
		assertTrue(xml.contains(XMLManager.BASE64_TAG_BRGIN));

		XMLManager xm = new XMLManager();
		assertTrue(xm.load(new ByteArrayInputStream(bos.toByteArray())));
		assertEquals("r{plain=a b=c;gt=x>y;}", dump(xm.getTree()));
	}

	@Test
	public void missingOrEmptyInputLoadsNothing() throws Exception {
		// A missing file and a zero-byte stream both return false.
		assertFalse(new XMLManager().load(new File(mTmp.getRoot(), "none.xml").getPath()));
		assertFalse(new XMLManager().load(new ByteArrayInputStream(new byte[0])));
	}
}

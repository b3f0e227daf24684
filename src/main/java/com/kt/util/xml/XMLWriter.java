/*
 * Writes an ObjectNode tree in the attribute-only form that XMLReader parses. A folder's value
 * nodes become name="value" attributes on its start tag, and its child folders follow as nested
 * elements, indented one more space per level. A folder with no children becomes an empty element.
 * Values holding '<', '>' or '"' are wrapped in the base64 markers so the reader can decode them.
 */
package com.kt.util.xml;

import com.kt.io.Base64Encoder;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;

public class XMLWriter {

	/**
	 * Any exception from the tree walk is printed and swallowed.
	 */
	public static void write(ObjectNode node, String tap, PrintStream out) {
		try {
			write_(node, tap, out);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Write errors are printed inside print and println; other exceptions from the walk reach the
	 * caller.
	 */
	public static void write(ObjectNode node, String tap, Writer out) throws Exception{
		write_(node, tap, out);
	}
	
	/**
	 * Example: folder cfg holding value a="1" and an empty subfolder sub yields <cfg a="1">, then
	 * " <sub/>", then </cfg>. A folder holding only subfolders gets its start tag on a line of its
	 * own.
	 */
	private static void write_(ObjectNode node, String tap, Object out) throws Exception {
		if (node instanceof ObjectFolder) {
			ObjectFolder folder = (ObjectFolder) node;

			boolean isfolder = false;
			boolean isValue = false;

			for (int i = 0; i < folder.getChildlen().size(); i ++) {
				if (folder.getChildlen().elementAt(i) instanceof ObjectFolder) {
					isfolder = true;
				}
				else if (folder.getChildlen().elementAt(i) instanceof ObjectNode) {
					isValue = true;
				}

			}

			if (isValue == true) {
				print(out, tap + "<" + folder.getName());
			}
			else {
				if (folder.getChildlen() == null || folder.getChildlen().size() == 0) {
					println(out, tap + "<" + folder.getName() + "/>");
					return;
				}

				println(out, tap + "<" + folder.getName() + ">");
			}
			
			for (int i = 0; i < folder.getChildlen().size(); i ++) {
				if (folder.getChildlen().elementAt(i) instanceof ObjectFolder) continue;
				write_((ObjectNode) folder.getChildlen().elementAt(i), tap + " ", out);
			}
			
			// Attributes only: the element closes itself right after them, which the reader turns
			// into a climb back up.
			if (isValue == true && isfolder == false) {
				println(out, "/>");
			}
			else if( isValue == true ) {
				println(out, ">");
			}

			for (int i = 0; i < folder.getChildlen().size(); i ++) {
				if (!(folder.getChildlen().elementAt(i) instanceof ObjectFolder)) continue;
				write_((ObjectNode) folder.getChildlen().elementAt(i), tap + " ", out);
			}
			
			if( isfolder ) println(out, tap + "</" + folder.getName() + ">");
		}
		else {
			// A null value is written as an empty string, so it reads back as "" rather than null.
			String val = (node.getObject() != null) ? node.getObject().toString() : "";
			
			boolean isContainingCharTag= false;
			for (String aEnc64Char : XMLManager.ENC_64_CHARS) {
				if (val.indexOf(aEnc64Char) >= 0) {
					isContainingCharTag= true;
					break;
				}
			}
			if (isContainingCharTag) {
				// Uses the platform default charset, as the reader does when decoding; base64 text
				// holds no spaces or quotes, so the reader keeps the piece whole.
				val = XMLManager.BASE64_TAG_BRGIN + Base64Encoder.encode(val.getBytes()) + XMLManager.BASE64_TAG_END;
			}
			print(out, " " + node.getName() + "=" + "\"" + val + "\"");
		}
		
	}
	
	/**
	 * Output objects of any other type are ignored; an IOException from a Writer is printed, not
	 * thrown.
	 */
	private static void print(Object o, String str) {
		try {
			if(o instanceof PrintStream) ((PrintStream) o).print(str);
			else if(o instanceof Writer) ((Writer) o).write(str);
		} catch (IOException e) { e.printStackTrace(); }
	}
	
	private static void println(Object o, String str) {
		try {
			if(o instanceof PrintStream) ((PrintStream) o).println(str);
			else if(o instanceof Writer) ((Writer) o).write(str + "\n");
		} catch (IOException e) { e.printStackTrace(); }
	}

      
}

/*
 * Parses a line-based XML form, in which elements carry their data only as attributes, into an
 * ObjectFolder tree. readXML pulls trimmed lines from the buffered AbstFile, drops lines that
 * begin a processing instruction or comment, and joins lines until a tag ends, keeping leftover
 * text in mRemain for the next call. parseXML splits each chunk at spaces outside quoted values
 * and passes the pieces to parseElement. A bare name opens a folder, a piece starting with '/'
 * climbs to the parent, and name="value" adds a value node, with base64-wrapped values decoded.
 * read opens the buffer, parses and closes it, and returns an unnamed root or null.
 */
package com.kt.util.xml;

import com.kt.io.AbstFile;
import com.kt.io.Base64Decoder;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.StringTokenizer;

/*
* XMLReader :
* this class reads and parses xml according to 'XMLManager-xml element rule' 
*/
public class XMLReader {

	/**
	 * Start and end markers of lines skipped while reading; a line counts as a comment only when
	 * it begins with a start marker.
	 */
	private static final String[][] COMMENT = { {"<?", "?>"}, {"<!--", "-->"} };

	protected AbstFile mInput;
	/**
	 * True only once an input buffer exists; open returns false otherwise.
	 */
	protected boolean mCanRead;
	protected boolean mEOF;
	/**
	 * Text after the chosen tag end on a line, put in front of the next chunk.
	 */
	private String mRemain = "";
	
	public XMLReader(String path) {
		boolean rtn = false;
		try {
			InputStream is = new FileInputStream(path);
			if (setFile(is, path) == true) rtn = true;
		}
		catch (FileNotFoundException fe) {
		}
		mCanRead = rtn;
	}
	

	
	public XMLReader(InputStream is) {
		boolean rtn = false;
		if (setFile(is, "") == true) rtn = true;
		mCanRead = rtn;
	}
	
	public XMLReader(AbstFile abst) {
		if (abst != null) {
			mInput = abst;
			mCanRead = true;
		}
	}


	protected boolean setFile(InputStream is, String path) {
		if (is == null) return false;
		mInput = new AbstFile();
		mInput.inputStreamToBuffer(is, path);
		return true;
	}
	
	/*
	 * read
	 */
	public ObjectFolder read(String filename) {
		if (filename == null){
			return this.read();
		}
		
		if (open(filename) == false) return null;

		ObjectFolder output = parseXML();
		close();

		// A root with no children means no element was found, reported as null.
		if (output == null || output.getChildlen().size() < 1) return null;
		
		return output;
	}

	/*
	 * read
	 */
	public ObjectFolder read() {

		if (open() == false) return null;

		ObjectFolder output = parseXML();
		close();

		if (output == null || output.getChildlen().size() < 1) return null;

		return output;
	}
	
	
	protected boolean open(String filename) {
		if (filename == null){
			return this.open();
		}
		boolean rtn = false;
		
		if (mCanRead == true) {
			mInput.openReadFileFromBuffer(filename);
			mEOF = false;
			rtn = true;
		}
		return rtn;
	}

	protected boolean open() {
		boolean rtn = false;

		if (mCanRead == true) {
			mInput.openReadFileFromBuffer();
			mEOF = false;
			rtn = true;
		}
		return rtn;
	}

	protected boolean close() {
		mInput.closeReadFileFromBuffer();
		return true;
	}
	
	/**
	 * parent is the folder new elements go into: it moves down on an opening tag and up on a
	 * closing one. The unnamed root is returned, and its children are the top-level elements.
	 */
	protected ObjectFolder parseXML() {
		ObjectFolder output = new ObjectFolder("");
		ObjectFolder top = output;
        ObjectFolder parent = top;

		while (true) {
			String xml = readXML();

			if (xml == null) return top;

			int start = 0;
			int end = 0;

			// Example: the chunk <a x="1" /> splits into "<a", x="1" and "/>", which open a, add x
			// and climb back up.
			while (start < xml.length() - 1) {
				end = indexOfDelimiter(xml, start);
				String element = xml.substring(start, end).trim();

                parent = parseElement(element, parent);
				start = end;
			}
		}
	}
	
	/**
	 * Returns the index of the next space that ends the current piece, scanning from start+1, or
	 * the string length if no such space follows. A space inside the first quoted value after '='
	 * does not split, so x="a b" stays whole.
	 */
	protected int indexOfDelimiter(String xml, int start) {
		boolean delimiterAfterEqual = false;
		int nQuotation = 0;
		int end = start+1;

		while(end < xml.length()) {
			char c = xml.charAt(end);
			
			if (nQuotation == 0 && c == '=') {
				delimiterAfterEqual = true;
			}
			// quotes are counted only after the '='
			else if (delimiterAfterEqual && c == '\"') {
				nQuotation ++;
			}
			// a space ends the element unless it is inside the quoted value
			else if (c == ' ' && nQuotation != 1) {
				break;
			}
			end ++;
		}
		
		return end;
	}
	
	/**
	 * For a piece with '=', the key is the text before the first '='. The value is the text
	 * between the first and last double quotes after it; without such a pair, the raw text after
	 * '=' is kept.
	 */
	protected ObjectFolder parseElement(String element, ObjectFolder parent) {
		String key = null;
		String value = null;
		if (element != null && element.length() > 0) {
			int equalloc = element.indexOf('=');
			if (equalloc < 0) {
				key = element;
			}
			else {
				key = element.substring(0, equalloc);
				value = element.substring(equalloc + 1, element.length());

				int firstloc = value.indexOf('\"');
				int lastloc = value.lastIndexOf('\"');
				if (firstloc >= 0 && lastloc >= 0 && lastloc > firstloc) {
					value = value.substring(firstloc + 1, lastloc);
				}

				if (value != null) {
					value = getValue(value);
				}
			}
		}

		if (key != null && key.length() > 0) {
			// Strips angle brackets and spaces, so "<item" gives item, while "/>" and "</item>"
			// give names starting with '/'.
			StringTokenizer st = new StringTokenizer(key, "<> ");
			key = (String)st.nextElement();

			if (value == null) {
				// A closing form moves up one level; the closing name is not compared with the
				// open folder's name.
				if (key.charAt(0) == '/' || key.equalsIgnoreCase("/")) {
					parent = parent.getParent();
				}
				else {
					ObjectFolder folder = new ObjectFolder(key);
					// Duplicate names are allowed, so repeated sibling elements are all kept.
					parent.addChild(folder, true);
					parent = folder;
				}
			}
			else {
				ObjectNode node;

				try {
					node = new ObjectNode(key, value);
					parent.addChild(node, true);
				
				} catch(Exception e) {
					System.out.println(e);
				}
			}
		}		
		return parent;
	}

	/**
	 * Decodes only when the value starts with the begin marker and contains the end marker,
	 * dropping any text after the end marker. The decoded bytes become a String in the platform
	 * default charset.
	 */
	protected String getValue(String value) {
		int firstloc1 = value.indexOf(XMLManager.BASE64_TAG_BRGIN);
		int firstloc2 = value.indexOf(XMLManager.BASE64_TAG_END);
		if (firstloc1 == 0 && firstloc2 > 0) {
			String base64data = value.substring(XMLManager.BASE64_TAG_BRGIN.length(), firstloc2);
			value = new String(Base64Decoder.decode(base64data));
		}
		
		return value;
	}
	
	/**
	 * Builds one chunk that ends at a tag end. If a line holds "/>", the text up to its last
	 * occurrence is kept and " />" appended, so the self-close becomes its own piece. Otherwise
	 * the last '>' ends the chunk, and lines without '>' are joined with newlines. Example: the
	 * line <a x="1"/><b> gives <a x="1" /> and leaves <b> in mRemain.
	 */
	protected String readXML() {
		if (mEOF) return null;
		
		StringBuffer buffer = new StringBuffer(128);
		
		buffer.append(mRemain);
		mRemain = "";

		String temp;
		
		temp = readLineWithoutComment();
		
		if (temp == null) return null;

		while(temp != null) {
			int start = temp.lastIndexOf("/>");	
			int length = temp.length();	
			
			if (start >= 0) {
				if (start + 2 != length) {
					mRemain = temp.substring(start+2, length);
				}
				buffer.append(temp.substring(0, start));
				buffer.append(" />");
				break;
			}
			start = temp.lastIndexOf(">");
			
			if (start < 0) {
				buffer.append(temp + "\n");

				temp = readLineWithoutComment();
			}
			else {
				buffer.append(temp.substring(0, start).trim());
				buffer.append(">");
				if (start+1 != length) {
					mRemain = temp.substring(start+1, length);
				}
				break;
			}
		}

		// End of input is remembered so the next call returns null at once, while this call still
		// returns what it gathered.
		if (temp == null) {
			mEOF = true;
		}
		
		if (buffer.length() > 0) return buffer.toString();

		return null;
	}

	/**
	 * A line starting with "<?" or "<!--" is trimmed through its end marker, possibly across
	 * several lines, and the check repeats until a line starts with neither; null means input
	 * ended.
	 */
	protected String readLineWithoutComment() {
		String temp = readLine();
		
		while(temp != null) {
			boolean matched = false;

			if (temp.length() == 0) {
				temp = "";
			}

			for (int i=0; i<COMMENT.length; i++) {
				if (temp.startsWith(COMMENT[i][0])) {
					temp = trimComment(temp, COMMENT[i][0], COMMENT[i][1]);
					matched = true;
				}
			}
			
			if (matched == false) return temp;
		}

		return temp;
	}

	/**
	 * Reads on until a line holds the end marker, then returns the trimmed text after its last
	 * occurrence, or the next line if nothing follows it. Returns null if input ends first.
	 */
	protected String trimComment(String line, String startTag, String endTag) {
		if (line == null) return null;
		
		if (!line.startsWith(startTag)) return line;
		
		int len = endTag.length();

		while(line != null) {			
			int start = line.lastIndexOf(endTag);
			
			if (start < 0) {
				line = readLine();
			}
			else {
				int length = line.length();
				if (start + len != length) {
					line = line.substring(start+len, length).trim();
				}
				else {
					line = readLine();
				}
				
				break;
			}
		}
		
		return line;
	}
	
	
	/**
	 * Lines are trimmed, so indentation never reaches the parser.
	 */
	protected String readLine() {
		String temp = mInput.readLineFromBuffer();

		if (temp != null) return temp.trim();

		return null;
	}
}

package com.kt.util.xml;

import com.kt.io.AbstFile;
import com.kt.util.tree.ObjectFolder;

import java.io.InputStream;

/**
 * @brief xml manager class
 */
public class XMLManager {
	

	
	/**
	 * XMLWriter base64-wraps any value containing one of these, since XMLReader splits tags on
	 * angle brackets and quotes.
	 */
	public final static String[] ENC_64_CHARS = {"<", ">", "\""};
	/**
	 * XMLReader decodes a value only when it starts with this marker and the end marker follows.
	 */
	public final static String BASE64_TAG_BRGIN = "__BEGIN_BASE64ENCODED__";
	public final static String BASE64_TAG_END = "__END_BASE64ENCODED__";

	private ObjectFolder mObjFolder;

	public XMLManager() {
	}
	
	/**
	 * Return the file-loaded status.
	 * @param abst AbstFile
	 * @return boolean
	 */
	public boolean load(AbstFile abst) {
		// Each load replaces the previous tree; after a failed load getTree returns null.
		mObjFolder = (new XMLParser()).load(abst);
		if (mObjFolder == null) return false;
		return true;
	}
	
	/**
	 * load from the InputStream
	 */
	public boolean load(InputStream is) {
		mObjFolder = (new XMLParser()).load(is);
		if (mObjFolder == null) return false;
		return true;
	}
	
	/**
	 * Return the file-loaded status.
	 * @param path String
	 * @return boolean
	 */
	public boolean load(String path) {
		mObjFolder = (new XMLParser()).load(path);
		if (mObjFolder == null) return false;
		return true;
	}
	
	/**
	 * return the loaded ObjectFoler
	 * @return ObjectFolder
	 */
	public ObjectFolder getTree() {
		return mObjFolder;
	}

}

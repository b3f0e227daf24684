package com.kt.util.xml;

import com.kt.io.AbstFile;
import com.kt.util.tree.ObjectFolder;

import java.io.FileInputStream;
import java.io.InputStream;

public class XMLParser {
	
	/**
	 * Returns the ObjectFolder from the given AbstFile.
	 * @param abst AbstFile
	 * @return ObjectFolder
	 */
	public ObjectFolder load(AbstFile abst) {
		ObjectFolder of = read(abst);
		if (of == null) return null;
		// The reader puts everything under an unnamed root, and read() returns null when that root
		// is empty. Only the first top-level element is returned; any later ones are dropped.
		return (ObjectFolder)of.getChildlen().elementAt(0);		
	}
	
	/**
	 * read the xml from the InputStream
	 */
	public ObjectFolder load(InputStream is) {
		return load(getInputFile(is));
	}
	
	/**
	 * Returns the ObjectFolder from the given String.
	 * @param path String
	 * @return ObjectFolder
	 */
	public ObjectFolder load(String path) {
		return load(getInputFile(path));
	}
	
	/**
	 * returns the AbstFile buffered from the InputStream.
	 */
	private AbstFile getInputFile(InputStream is) {
		if (is == null) return null;
		AbstFile abst = new AbstFile();
		// Streams have no path, so an empty one is passed.
		abst.inputStreamToBuffer(is, "");
		return abst;
	}
	
	/**
	 * Returns the AbstFile buffered from the file of the given path.
	 * @param path String
	 * @return AbstFile
	 */
	private AbstFile getInputFile(String path) {

		InputStream is = getInputStream(path);
		if (is == null) return null;
		
		AbstFile abst = new AbstFile();
		abst.inputStreamToBuffer(is, path);

		return abst;
	}
	
	private InputStream getInputStream(String path) {

		InputStream is = null;
		// An unopenable path prints a trace and yields null, which makes load return null.
		try {
			is = new FileInputStream(path);
		}catch(Exception e) {e.printStackTrace();}
		
		return is;
	}

	private ObjectFolder read(AbstFile abst) {
		if (abst == null) return null;
		XMLReader xreader = new XMLReader(abst);
		return xreader.read();
	}
}

/*
 * A named tree entry holding an arbitrary value object and a link to its parent folder, which
 * ObjectFolder.addChild sets. The static helpers read the value only when it is a String, parsing
 * it as an int, a float or a "1"/"0" flag. On a null node, a non-string value or unparsable text
 * they return 0, 0 or false instead of throwing.
 */
package com.kt.util.tree;

/**
 * @brief Resource Node Class
 */
public class ObjectNode {

	private String mName;
	private Object mObject;
	/**
	 * Null until the node is added to a folder; the reader climbs back through this link when it
	 * meets a closing tag.
	 */
	private ObjectFolder mParent;
	
	public ObjectNode(String name, Object obj) {
		mName = name;
		mObject = obj;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}
	
	public Object getObject() {
		return mObject;
	}

	public void setObject(Object obj) {
		mObject = obj;
	}
	
	public ObjectFolder getParent() {
		return mParent;
	}

	public void setParent(ObjectFolder parent) {
		mParent = parent;
	}
	
	/**
	 * Null for a null node or for any value that is not a String.
	 */
	public static String getNodeString(ObjectNode node) {
		String rtn = null;
		if (node == null) return rtn;
		
		if (node.getObject() != null && node.getObject() instanceof String) {
			rtn = (String)node.getObject();
		}
		return rtn;
	}

	/**
	 * Example: "42" gives 42, while "4.2" or " 42" fails to parse, prints a stack trace and yields
	 * 0.
	 */
	public static int getNodeInt(ObjectNode node) {
		int rtn = 0;
		
		String val = getNodeString(node);
		if (val != null) {
			try {
				rtn = Integer.valueOf(val).intValue();
			}
			catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return rtn;
	}


	/**
	 * Like getNodeInt, but a parse failure is swallowed silently; Float.valueOf accepts
	 * surrounding whitespace, so " 1.5" gives 1.5.
	 */
	public static float getNodeFloat(ObjectNode node) {
		float rtn = 0;

		String val = getNodeString(node);
		if (val != null) {
			try {
				rtn = Float.valueOf(val).floatValue();
			}
			catch(NumberFormatException e) {
			}
		}

		return rtn;
	}


	/**
	 * Only "1" after trimming is true; "true", "0" and anything else give false.
	 */
	public static boolean getNodeBool(ObjectNode node) {
		boolean rtn = false;

		String val = getNodeString(node);
		if (val != null) {
			if (val.trim().equalsIgnoreCase("1")) rtn = true;
		}

		return rtn;
	}
	
	
	public static boolean isStringObject(ObjectNode node) {
		if (node == null) return false;
		if (node.getObject() != null && node.getObject() instanceof String) return true;
		return false;
	}
	
	/**
	 * The parsed number is thrown away; only whether Integer.valueOf succeeds matters, and a
	 * failure prints a stack trace.
	 */
	public static boolean isIntObject(ObjectNode node) {
		if (isStringObject(node) == false) return false;
		String val = getNodeString(node);
		boolean rtn = false;
		
		try {
			int v = Integer.valueOf(val).intValue();
			rtn = true;
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return rtn;
	}

	/**
	 * Accepts exactly "1" or "0" after trimming, the forms addNodeBool writes.
	 */
	public static boolean isBoolObject(ObjectNode node) {
		if (isStringObject(node) == false) return false;
		String val = getNodeString(node);
		boolean rtn = false;
		
		if (val != null) {
			if (val.trim().equalsIgnoreCase("1") || val.trim().equalsIgnoreCase("0")) rtn = true;	
		}
		
		return rtn;
	}

	public static boolean isFloatObject(ObjectNode node) {
		if (isStringObject(node) == false) return false;
		String val = getNodeString(node);
		boolean rtn = false;

		try {
			float v = Float.valueOf(val).floatValue();
			rtn = true;
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return rtn;
	}

}

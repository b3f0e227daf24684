/*
 * Keeps a tree of named nodes in which a folder holds an ordered Vector of children, each either a
 * plain node carrying a value or another folder. Children are attached through addChild, which
 * sets their parent link so a reader can climb back up the tree. addFolderFromPath walks or builds
 * nested folders from a path split on slashes or backslashes. Most lookups compare names ignoring
 * case, but the duplicate check in addChild is case-sensitive. The static helpers store int, float
 * and boolean values as strings, in the forms that the parsers in ObjectNode read back.
 */
package com.kt.util.tree;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * @brief Object Manager Class that Uses Vector 
  */
public class ObjectFolder extends ObjectNode {
		
	/**
	 * Children in insertion order: ObjectNode instances, some of which are ObjectFolder.
	 * getChildlen hands out this same Vector, so changes made through it skip addChild's checks
	 * and do not set parent links.
	 */
	private Vector mChildren;

	public ObjectFolder(String name) {
        // A folder carries no value object; its content lives only in mChildren.
        super(name, null);
		mChildren = new Vector();
	}

    /**
     * Clears the subtree depth first, so nested folders are emptied before this folder drops its
     * references; the removed children keep their parent links.
     */
    public void removeAllElements() {
        for (int i = 0; i < mChildren.size(); i++) {
            Object myNode = mChildren.elementAt(i);
            if (myNode instanceof ObjectFolder) {
                ((ObjectFolder) myNode).removeAllElements();
            }
        }
        mChildren.removeAllElements();
    }

    /**
     * Each path token is matched, ignoring case, against the current folder's direct child
     * folders, created when absent, and then becomes the current folder. Example: "a/b\c" on an
     * empty root creates a, b under a and c under b, and returns c; a later call with "A/B"
     * creates nothing and returns b. The tokenizer skips empty segments, so an empty path returns
     * this folder.
     */
    public ObjectFolder addFolderFromPath(String pathName) {
        ObjectFolder workingTree = this;

		StringTokenizer st = new StringTokenizer(pathName, "\\/");
		while(st.hasMoreElements()) {
			String name=(String)st.nextElement();
			
			ObjectFolder newNode = null;
			for (int i=0; i<workingTree.getChildlen().size();i++) {
				Object myNode = workingTree.getChildlen().elementAt(i);	
				if (myNode instanceof ObjectFolder) {
					ObjectFolder myFolder = (ObjectFolder) myNode;
					if (myFolder.getName().equalsIgnoreCase(name)) {
						newNode = myFolder;
						break;
					}
				}
			}
			
			if (newNode == null) {
				ObjectFolder folder = new ObjectFolder(name);
				// Duplicates are allowed here because the loop above already found no folder with
				// this name; a plain node with the same name may still exist.
				workingTree.addChild(folder, true);
				newNode = folder;
			}
			workingTree = newNode;
		}
		
		return workingTree;
	}


	
	/**
	 * Searches direct children only, folders included.
	 */
	public ObjectNode getNode(String name) {
		return getNode(name, true);
	}

	/**
	 * Returns the first direct child whose name matches ignoring case, or null, and never descends
	 * into subfolders. With isFromAll false, folders are skipped, so only value nodes can match.
	 */
	public ObjectNode getNode(String name, boolean isFromAll) {		

		for (int i=0; i<mChildren.size(); i++) {
			Object myNode = mChildren.elementAt(i);
			if (isFromAll == false) {
				if (myNode instanceof ObjectFolder) {
					continue;
				}
			}
			ObjectNode myOB = (ObjectNode) myNode;
			if (myOB.getName().equalsIgnoreCase(name)) {
				return myOB;
			}
		}

		return null;
	}

	/**
	 *  moves the sub folders before the other nodes, recursively
	 */
	public void sortFolder() {
		// Children are split into two lists and then re-added, so order is kept within the folders
		// and within the value nodes; each folder is sorted before it is put back.
		Vector myNode = new Vector();
		Vector myFolder = new Vector();

		for (int i=0; i<mChildren.size(); i++) {
			Object oVal = mChildren.elementAt(i);
			if (oVal instanceof ObjectFolder) {
				myFolder.addElement(oVal);
			}
			else {
				myNode.addElement(oVal);
			}
		}

		mChildren.removeAllElements();

		for (int i=0; i<myFolder.size(); i++) {
			ObjectFolder fd = (ObjectFolder) myFolder.elementAt(i);
			fd.sortFolder();
			mChildren.addElement(myFolder.elementAt(i));
		}

		for (int i=0; i<myNode.size(); i++) {
			mChildren.addElement(myNode.elementAt(i));
		}
	}

	public Vector getChildlen() {
		return mChildren;
	}

	public void addChild(ObjectNode obj) {
		// default 은 이름 중복을 허용하지 않는다...
		addChild(obj, false);
	}

	/**
	 * Does nothing when this exact object is already a child, since ObjectNode does not override
	 * equals. When unique names are required, a node whose name equals an existing child's name
	 * exactly, case included, is dropped without notice.
	 */
	public void addChild(ObjectNode obj, boolean isSameNameAllow) {		

		if (mChildren.contains(obj)) {
			return;
		}

		obj.setParent(this);

		if (isSameNameAllow == false) {
			for (int i=0; i<mChildren.size(); i++) {
				ObjectNode node = (ObjectNode) mChildren.elementAt(i);
				if (obj.getName().compareTo(node.getName()) == 0) {
					return;
				}
			}
		}

		mChildren.addElement(obj);
	}

	/**
	 * returns objects which contains string
	 */
	public Vector getHasNamedElement(String name) {
		// Returns null, not an empty Vector, when no direct child's name contains the text. Both
		// sides are upper-cased, so "ab" matches "xABy".
		Vector v = null;;
		for (int i=0; i<mChildren.size(); i++) {
			ObjectNode ob = (ObjectNode) mChildren.elementAt(i);
			if (ob.getName().toUpperCase().indexOf(name.toUpperCase()) >= 0) {
				if (v == null) v = new Vector();
				v.addElement(ob);
			}
		}
		return v;
	}


    /**
     * returns objects which has the name
     */
	public Vector getNamedElement(String name) {

		// Null when nothing matches; otherwise every direct child with that name, ignoring case,
		// in child order.
		Vector v = null;;
		for (int i=0; i<mChildren.size(); i++) {
			ObjectNode ob = (ObjectNode) mChildren.elementAt(i);
			if (ob.getName().equalsIgnoreCase(name)) {
				if (v == null) v = new Vector();
				v.addElement(ob);
			}
		}
		return v;
	}

	/**
	 * returns object which has the name
	 */
	public ObjectNode findNode(String name) {
		// Depth first, and folder names are never compared. A plain node matching at this level
		// returns at once. A match inside a subfolder is only remembered while the scan goes on,
		// so a later subfolder match or a direct match replaces it. With subfolders F1 and F2 that
		// each hold x, F2's x is returned.
		ObjectNode rtn = null;
		for (int i=0; i<mChildren.size(); i++) {
			ObjectNode ob = (ObjectNode) mChildren.elementAt(i);
			if (ob instanceof ObjectFolder) {
				ObjectNode om = ((ObjectFolder)ob).findNode(name);
				if (om != null) {
					rtn = om;
				}
			}
			else if (ob.getName().equalsIgnoreCase(name)) {
				rtn = ob;
				return rtn;
			}
		}
		return rtn;
	}

	/**
	 * Appends every plain node under o to v, depth first in child order; folders themselves are
	 * never added, and a plain node passed as o is added alone. The folder this is called on plays
	 * no part.
	 */
	public void getAllChildNode(Object o, Vector v) {

		if (o instanceof ObjectFolder) {
			for(int i=0; i<((ObjectFolder)o).getChildlen().size(); i++) {
				getAllChildNode(((ObjectFolder)o).getChildlen().elementAt(i), v);
			}
		}
		else if (o instanceof ObjectNode) {
			v.addElement((ObjectNode)o);
		}

		return ;
	}

	////////////////////////////////
	// Comfortable utils

	public static void addNodeString(ObjectFolder rt, String k, String v) {
		// A null string adds nothing, whereas the int, float and boolean helpers always add a
		// node. Duplicate keys are allowed.
		if (v == null) return;
		ObjectNode node = new ObjectNode(k, v);
		rt.addChild(node, true);
	}

	public static void addNodeInt(ObjectFolder rt, String k, int vi) {
		String v = Integer.toString(vi);
		ObjectNode node = new ObjectNode(k, v);
		rt.addChild(node, true);
	}

	public static void addNodeFloat(ObjectFolder rt, String k, float vi) {
		String v = Float.toString(vi);
		ObjectNode node = new ObjectNode(k, v);
		rt.addChild(node, true);
	}

	public static void addNodeBool(ObjectFolder rt, String k, boolean vi) {
		// Stored as "1" or "0", the only forms that isBoolObject accepts.
		String v = "0";
		if (vi) v = "1";

		ObjectNode node = new ObjectNode(k, v);
		rt.addChild(node, true);
	}		

}

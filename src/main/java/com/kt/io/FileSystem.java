/*
 * Builds an in-memory tree of folders and file nodes that mirrors files under a base directory,
 * with contents stored Base64-encoded in the leaves. Paths accept either slash and are walked
 * token by token, and getFolder creates any folder that is missing. getTransData serializes the
 * tree to XML bytes; setTransData loads such bytes, replaces the root and decodes leaf strings
 * back into byte arrays, which searchNode then finds by name. releaseFileSystem empties the tree
 * and leaves no root.
 */
package com.kt.io;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;
import com.kt.util.xml.XMLManager;
import com.kt.util.xml.XMLWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class FileSystem {
    /**
     * Replaced by setTransData and set to null by releaseFileSystem.
     */
    private ObjectFolder mRootFolder = new ObjectFolder("ROOT");

    /**
     * Both slash kinds act as token delimiters, so "a\b/c" splits into a, b and c.
     */
    private static final String SEPARATOR_CANDIDATE = "\\/";
    private static final char SEPARATOR = '/';

    /**
     * Directory that addFileSystem resolves names against, held with forward slashes.
     */
    private String mBaseDir;


    public FileSystem() {
    }

    public FileSystem(String _basedir) {
        this();
        mBaseDir = _basedir;
        if ((mBaseDir != null) && (mBaseDir.indexOf('\\') >= 0)) {
            mBaseDir = mBaseDir.replace('\\', SEPARATOR);
        }
    }


    public ObjectFolder getRootFolder() {
        return mRootFolder;
    }


    /**
     * Walks all tokens but the last as folders and returns the leaf named by the last one. It
     * returns null for an empty path, or when the last name does not resolve to a non-folder node.
     * Because getFolder creates missing folders, looking up "a/b/x" also adds folders a and b if
     * they were absent.
     */
    public ObjectNode getTargetNode(String _path) {
        StringTokenizer st;
        st = new StringTokenizer(_path, SEPARATOR_CANDIDATE);
        ObjectFolder current = mRootFolder;
        if (st.hasMoreElements() == true) {
            ObjectNode tmp;
            int total = st.countTokens();
            for (int i = 0; i < (total - 1); i++) {
                current = getFolder(current, st.nextToken());
            }
            tmp = current.getNode(st.nextToken());
            if ((tmp != null) && !(tmp instanceof ObjectFolder)) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * "*" adds every entry directly under the base directory; any other name is one file or folder
     * relative to it. _getData controls whether contents are read, and _checkextension, when not
     * null, limits which files are added.
     */
    public void addFileSystem(String _name, boolean _getData, String[] _checkextension) {
        if ((_name != null) && (_name.indexOf("\\") >= 0)) {
            _name = _name.replace('\\', '/');
        }

        if (_name.equalsIgnoreCase("*") == true) {
            File base = new File(mBaseDir);
            if (base.isDirectory() == true) {
                String[] list = base.list();
                for (int i = 0; i < list.length; i++) {
                    addFileSystem(list[i], mRootFolder, _getData, _checkextension);
                }
            }
        } else {
            addFileSystem(_name, mRootFolder, _getData, _checkextension);
        }
    }

    /**
     * Directories become folders and are recursed into, with each entry name appended after '/'. A
     * file that passes the extension filter is added under the same relative path even when it is
     * missing or unread, and then its node gets null data.
     */
    private void addFileSystem(String _name, ObjectFolder _parent, boolean _getData, String[] _checkextension) {
        File f = new File(mBaseDir, _name);
        if (f.isDirectory() == true) {
            ObjectFolder current = getFolder(_parent, f.getName());
            String[] list = f.list();
            for (int i = 0; i < list.length; i++) {
                String sublist = _name + '/' + list[i];
                addFileSystem(sublist, current, _getData, _checkextension);
            }
        } else {
            if (_checkextension != null) {
                if (isMutchExtention(f.getName(), _checkextension) == false) {
                    return;
                }
            }

            byte[] b = null;
            // Read failures are swallowed so the file still appears in the tree, just without
            // contents.
            if (f.exists() == true) {
                if (_getData == true) {
                    try (FileInputStream in = new FileInputStream(f)) {
                        b = createCache(in);
                    } catch (Exception e) {
                        b = null;
                    }
                }
            }
            addFile(_name, b);
        }
    }

    /**
     * Names with no extension, meaning no dot or a dot as the last character, always match.
     * Otherwise the text after the last dot is compared case-insensitively and null entries are
     * skipped: "A.TXT" with {"txt"} matches, "Makefile" matches, "a.doc" with {"txt"} does not.
     */
    static private boolean isMutchExtention(String _in, String[] _ext) {
        int pos = _in.lastIndexOf('.');
        if ((pos >= 0) && (pos < _in.length()-1)) {
            String ext = _in.substring(_in.lastIndexOf('.')+1);
            for (int i = 0; i < _ext.length; i++) {
                if (_ext[i] == null) {
                    continue;
                }
                if (_ext[i].equalsIgnoreCase(ext) == true) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }



    /**
     * Creates missing folders for all tokens but the last, then adds a leaf named by the last
     * token whose object is the Base64 encoding of _data, or null. A path made only of separators
     * adds nothing.
     */
    public void addFile(String _path, byte[] _data) {
        StringTokenizer st;
        st = new StringTokenizer(_path, SEPARATOR_CANDIDATE);
        ObjectFolder current = mRootFolder;
        if (st.hasMoreElements() == true) {
            int total = st.countTokens();
            for (int i = 0; i < (total - 1); i++) {
                current = getFolder(current, st.nextToken());
            }
            String tmp = st.nextToken();

            current.addChild(new ObjectNode(tmp, (_data != null) ? Base64Encoder.encode(_data) : null));
        }
    }

    /**
     * Every token becomes a folder, so "a/b" makes sure folders a and b exist.
     */
    public void addPath(String _path) {
        StringTokenizer st;
        st = new StringTokenizer(_path, SEPARATOR_CANDIDATE);
        ObjectFolder current = mRootFolder;
        if (st.hasMoreElements() == true) {
            int total = st.countTokens();
            for (int i = 0; i < total; i++) {
                current = getFolder(current, st.nextToken());
            }
        }
    }

    /**
     * After this the root is null, so tree methods need setTransData to install a new root first.
     */
    public void releaseFileSystem() {
        release(mRootFolder);
        mRootFolder = null;
    }

    /**
     * Leaves lose their parent and object; folders are emptied after their children are processed.
     */
    private void release(ObjectNode _node) {
        if (_node instanceof ObjectFolder == true) {
            ObjectFolder current = (ObjectFolder) _node;
            for (int i = 0; i < current.getChildlen().size(); i++) {
                ObjectNode tmp = (ObjectNode) current.getChildlen().elementAt(i);
                release(tmp);
            }
            current.getChildlen().removeAllElements();
        } else {
            _node.setParent(null);
            _node.setObject(null);
        }
    }

    /**
     * Picks the first child named _name that is a folder, ignoring leaves with that name, and
     * creates and attaches a new folder when there is none.
     */
    private static ObjectFolder getFolder(ObjectFolder _parent, String _name) {
        ObjectFolder result = null;
        Vector names = _parent.getNamedElement(_name);
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                ObjectNode tmp = (ObjectNode) names.elementAt(i);
                if (tmp instanceof ObjectFolder == true) {
                    result = (ObjectFolder) tmp;
                    break;
                }
            }
        }
        if (result == null) {
            result = new ObjectFolder(_name);
            _parent.addChild(result, true);
        }
        return result;
    }

    /**
     * Reads in 4096-byte chunks until end of stream; an I/O error yields null rather than partial
     * data.
     */
    private byte[] createCache(InputStream _src) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] tmp = new byte[4096];
            while (true) {
                int maxread = _src.read(tmp);
                if (maxread == -1) {
                    break;
                }
                bos.write(tmp, 0, maxread);
            }
            bos.flush();
            byte[] result = bos.toByteArray();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The PrintStream writes straight into the buffer's byte stream, so the snapshot taken by
     * closeNewFileToBuffer holds the XML; the empty path only serves to open the buffer.
     */
    public byte[] getTransData() {
        try {
            AbstFile af = new AbstFile();
            af.openNewFileToBuffer("");
            PrintStream ps = new PrintStream(af.getOutpuStreamToBuffer());
            XMLWriter.write(mRootFolder, "", ps);
            af.closeNewFileToBuffer();
            return af.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The root is replaced only when the XML loads; otherwise the current tree is kept.
     */
    public void setTransData(byte[] _init) {
        XMLManager xm = new XMLManager();
        AbstFile af = new AbstFile();
        af.setData(_init);
        if (xm.load(af) == true) {
            mRootFolder = xm.getTree();
            decordBinaryData(mRootFolder);
        }
    }

    /**
     * Depth-first search from _target, or from the root when it is null, matching leaf names
     * case-insensitively. The first match in child order whose object is a byte array wins, so
     * leaves still holding encoded strings are never returned.
     */
    public byte[] searchNode(ObjectFolder _target, String _name) {
        if (_target == null) {
            _target = mRootFolder;
        }
        for (int i = 0; i < _target.getChildlen().size(); i++) {
            Object tmp = _target.getChildlen().elementAt(i);
            if (tmp instanceof ObjectFolder == true) {
                byte[] result =  searchNode((ObjectFolder) tmp, _name);
                if (result != null) {
                    return result;
                }
            } else {
                ObjectNode node = (ObjectNode) tmp;
                if ((node.getName() != null) && (node.getName().equalsIgnoreCase(_name) == true)) {
                    if (node.getObject() instanceof byte[]) {
                        return ((byte[]) node.getObject());
                    }
                }
            }
        }
        return null;
    }


    /**
     * Leaves whose object is a String are replaced with the decoded bytes; other objects,
     * including null, are left alone.
     */
    private static void decordBinaryData(ObjectNode _node) {
        if (_node instanceof ObjectFolder == true) {
            ObjectFolder current = (ObjectFolder) _node;
            if (current.getChildlen() != null) {
                for (int i = 0; i < current.getChildlen().size(); i++) {
                    decordBinaryData((ObjectNode) current.getChildlen().elementAt(i));
                }
            }
        } else {
            Object obj = _node.getObject();
            if ((obj != null) && (obj instanceof String == true)) {
                _node.setObject(Base64Decoder.decode((String) obj));
            }
        }
    }


}

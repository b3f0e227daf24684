/*
 * Subclass of FileSystem whose two constructors only delegate to the parent ones.
 */
package com.kt.io;

public class FileSystem2 extends FileSystem {
    public FileSystem2() {
        super();
    }

    public FileSystem2(String _basedir) {
        super(_basedir);
    }


}

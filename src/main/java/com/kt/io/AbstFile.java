/*
 * Holds one file's contents as an in-memory byte array, with the file's parent path and name kept
 * beside it. Data enters mData in one of three ways: text written through a buffered writer
 * (openNewFileToBuffer, the write methods, then closeNewFileToBuffer), a stream or File copied by
 * inputStreamToBuffer, or setData. openReadFileFromBuffer then reads that array back as lines, and
 * BufferToOutputStream copies it out. Static helpers split and join paths after converting either
 * slash to the platform separator.
 */
package com.kt.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class AbstFile {



    public static final String CODE_MS932 = "MS932";
    public static final String CODE_UTF8 = "UTF-8";
    public static final String CODE_EUCJP = "EUC_JP";
    public static final String CODE_AUTO = "JISAutoDetect";

    protected byte[] mData = null;

    /**
     * Scratch chunk reused by inputStreamToBuffer; that method is synchronized, so two calls on
     * one instance never fill it at the same time.
     */
    protected byte[] tmpbyte = new byte[2048];

    protected ByteArrayInputStream mBis;
    protected BufferedReader mBr;

    protected ByteArrayOutputStream mBos;
    protected BufferedWriter mBw;


    public static final char SEPARATOR = File.separatorChar;
    /**
     * Line ending appended by writeStringToBufferln, fixed to CRLF whatever the platform.
     */
    public static final String LN = "\r\n";



    private String mPath;
    private String mFileName;



    /**
     * Starts a fresh text buffer and records the parent and name split from _path; nothing is read
     * from or written to disk. Characters go through mBw in the platform default charset and reach
     * mData only when closeNewFileToBuffer runs.
     */
    public OutputStream openNewFileToBuffer(String _path){
        mPath = getParent(_path);
        mFileName = getFile(_path);
        try {
            mBos = new ByteArrayOutputStream();
            mBw = new BufferedWriter(new OutputStreamWriter(mBos));
        } catch (Exception e) {
            return null;
        }
        return mBos;
    }

    /**
     * A null charset falls back to the default-charset overload. An unsupported charset name makes
     * the writer constructor throw, so null is returned after the path fields have already been
     * overwritten.
     */
    public OutputStream openNewFileToBuffer(String _path, String _charSet){
        try {
            if (_charSet == null) {
                return openNewFileToBuffer(_path);
            }
            mPath = getParent(_path);
            mFileName = getFile(_path);
            mBos = new ByteArrayOutputStream();
            mBw = new BufferedWriter(new OutputStreamWriter(mBos, _charSet));
        } catch (Exception e) {
            return null;
        }
        return mBos;
    }

    public void closeNewFileToBuffer(){
        try {
            // The flush must come before toByteArray, otherwise characters still held in the
            // BufferedWriter would be missing from the snapshot in mData.
            if (mBw != null) {
                mBw.flush();
                mData = mBos.toByteArray();
                mBw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mBos is left set, so getOutpuStreamToBuffer still returns the finished buffer after
        // this.
        mBw = null;
    }

    public OutputStream getOutpuStreamToBuffer(){
        return mBos;
    }

    public Writer getWriter(){
        return mBw;
    }

    /**
     * Needs an open writer from openNewFileToBuffer; I/O errors are printed, not thrown.
     */
    public void writeStringToBuffer(String _cont){
        try {
            mBw.write(_cont);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void writeStringToBufferln(String _cont){
        try {
            mBw.write(_cont + LN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads whatever mData currently holds, using the platform default charset, and each call
     * restarts from the first byte. If construction fails, for example because no data has been
     * set, null is returned.
     */
    public InputStream openReadFileFromBuffer(){
        try {
            mBis = new ByteArrayInputStream(mData);
            mBr = new BufferedReader(new InputStreamReader(mBis));
        } catch (Exception e) {
            return null;
        }
        return mBis;
    }

    /**
     * Decodes with _charSet; null falls back to the default charset and an unsupported name
     * returns null.
     */
    public InputStream openReadFileFromBuffer(String _charSet){
        try {
            if (_charSet == null) {
                return openReadFileFromBuffer();
            }
            mBis = new ByteArrayInputStream(mData);
            mBr = new BufferedReader(new InputStreamReader(mBis, _charSet));
        } catch (Exception e) {
            return null;
        }
        return mBis;
    }

    public void closeReadFileFromBuffer(){
        try {
            if (mBr != null) {
                mBr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBr = null;
    }

    /**
     * False when no reader is open or ready() fails. For a byte-array source this is true while
     * unread data remains, so it can drive a readLineFromBuffer loop.
     */
    public boolean ready(){
        try {
            if (mBr == null) {
                return false;
            }
            return mBr.ready();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public InputStream getReadInputStreamFromBuffer(){
        return mBis;
    }

    /**
     * Returns null both at end of data and on an I/O error, so the two cases look the same to the
     * caller.
     */
    public String readLineFromBuffer(){
        try {
            return mBr.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Opens the file, buffers all of it through inputStreamToBuffer with the absolute path as the
     * name, and closes it; a missing file gives false.
     */
    public boolean InputStreamToBuffer(File _src){
        try {
            FileInputStream is = new FileInputStream(_src);
            boolean result = inputStreamToBuffer(is, _src.getAbsolutePath());
            is.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Copies _src to its end into mData, records the path parts and closes the stream. On any
     * failure false is returned and mData keeps its old value.
     */
    public synchronized boolean inputStreamToBuffer(InputStream _src, String _path)
    {
        mPath = getParent(_path);
        mFileName = getFile(_path);

        try {
            DataInputStream tmpis = new DataInputStream(_src);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream tmpos = new DataOutputStream(bos);

            int i = 0;
            try {
                // Bytes fill tmpbyte one at a time and each full 2048-byte chunk is written out;
                // the loop ends only by exception. For 5000 bytes: two full chunks (4096 bytes),
                // then EOF writes the remaining 904.
                while (true) {
                    tmpbyte[i] = tmpis.readByte();
                    i++;
                    if (i >= tmpbyte.length) {
                        tmpos.write(tmpbyte);
                        i = 0;
                    }
                }
            } catch (EOFException ex) {
                tmpos.write(tmpbyte,0,i);
            } catch (IOException ex) {
                // Bytes read before the error are written, then the exception is rethrown so the
                // outer catch returns false.
                tmpos.write(tmpbyte,0,i);
                ex.printStackTrace();
                throw ex;
            }
            tmpos.flush();
            tmpis.close();

            mData = bos.toByteArray();
            tmpos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public boolean BufferToOutputStream(OutputStream _out) {
        try {
            DataOutputStream tmpos = new DataOutputStream(_out);
            byte c;
            DataInputStream tmpis = new DataInputStream(new ByteArrayInputStream(mData));
            while (true){
                try {
                    c = tmpis.readByte();
                } catch (EOFException ex) {
                    break;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    break;
                }
                tmpos.write(c);
            }
            tmpos.flush();
            tmpis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public byte[] getData(){
        return mData;
    }


    public String getName(){
        return mFileName;
    }
    /**
     * Joins parent and name with the platform separator, omitting either part that is null, so
     * with neither set the result is "". Parent "a/b" and name "c.txt" on a '/' platform give
     * "a/b/c.txt".
     */
    public String getPath(){
        String _path = "";
        if (mPath != null) {
            _path += mPath + SEPARATOR;
        }
        if (mFileName != null) {
            _path += mFileName;
        }
        return _path;
    }
    public String getParent(){
        return mPath;
    }
    /**
     * Text before the last separator after normalizing, or null when there is none. On a '/'
     * platform "a\b/c.txt" becomes "a/b/c.txt" and yields "a/b", while "c.txt" yields null.
     */
    public static synchronized String getParent(String _in){
        String tmpstr = changeSeparator(_in);
        int pos = tmpstr.lastIndexOf(SEPARATOR);
        if (pos >= 0) {
            return tmpstr.substring(0, pos);
        }
        return null;
    }

    /**
     * Text after the last separator, or the whole normalized string when there is none; a trailing
     * separator gives "".
     */
    public static synchronized String getFile(String _in){
        String tmpstr = changeSeparator(_in);

        int pos = tmpstr.lastIndexOf(SEPARATOR);

        if (pos >= 0) {
            tmpstr = tmpstr.substring(pos + 1, tmpstr.length());
        }

        return tmpstr;
    }

    /**
     * Strips the last extension only when a dot exists and is not the final character: "c.tar.gz"
     * gives "c.tar", "c." stays "c.", and ".rc" gives "".
     */
    public static synchronized String getFileNonExt(String _in){
        String tmpstr = AbstFile.getFile(_in);
        if (tmpstr != null) {
            int pos = tmpstr.lastIndexOf(".");
            if ((pos >= 0) && (pos < tmpstr.length()-1)) {
                return tmpstr.substring(0, pos);
            }
        }
        return tmpstr;
    }

    /**
     * Drops trailing separators from a base that holds something besides separators, and leading
     * ones from _path, so exactly one separator joins them: base "dir//" and path "/x" give
     * "dir/x".
     */
    public static synchronized String getCreatePath(String _base, String _path){
        String tmpstr = changeSeparator(_base);
        while (tmpstr.lastIndexOf(SEPARATOR) == tmpstr.length()-1) {
            tmpstr = tmpstr.substring(0, tmpstr.length() - 1);
        }
        String tmpadd = changeSeparator(_path);
        while (tmpadd.length() > 0 && tmpadd.charAt(0) == SEPARATOR) {
            tmpadd = tmpadd.substring(1);
        }
        return tmpstr + SEPARATOR + tmpadd;
    }

    public void setData(byte[] _in){
        mData = _in;
    }

    public void setFile(String _path){
        mPath = getParent(_path);
        mFileName = getFile(_path);
    }


    /**
     * Rewrites both '/' and '\\' to the platform separator; the guards skip the replacement that
     * would change nothing.
     */
    public static synchronized String changeSeparator(String _path){
        if (SEPARATOR != '/') {
            _path = _path.replace('/', SEPARATOR);
        }
        if (SEPARATOR != '\\') {
            _path = _path.replace('\\', SEPARATOR);
        }
        return _path;
    }

    /**
     * Writes _data to _dst, replacing its contents, and closes the stream once it is opened;
     * errors are printed, not thrown.
     */
    public static void dbgSaveFile(File _dst, byte[] _data){
        try {
            FileOutputStream fo = new FileOutputStream(_dst);
            try {
                fo.write(_data);
            } finally {
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

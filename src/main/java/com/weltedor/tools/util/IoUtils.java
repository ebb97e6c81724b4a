/*
 * Converts among strings, byte arrays and in-memory streams. input2OutputStream drains input
 * streams in 1024-byte chunks, the byte and string readers build on it, and it closes each stream
 * it reads. Output streams are expected to be ByteArrayOutputStream instances. Failures are
 * printed and turned into a null return, and closeIo closes any number of streams for the other
 * methods.
 */
package com.weltedor.tools.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class IoUtils {

    private static final int BYTE_LENGTH = 1024;

    /**
     * String转成InputStream
     *
     * @param str
     * @return
     */
    public static InputStream stringToInputStream(String str) {
        // String.getBytes() without a charset encodes with the platform default charset;
        // string2InputStream takes an explicit one instead.
        return new ByteArrayInputStream(str.getBytes());
    }

    /**
     * 将InputStream转换成byte数组
     *
     * @param in InputStream
     * @return byte[]
     */
    public static byte[] inputStream2Bytes(InputStream in) {
        // Drains and closes in through input2OutputStream, then copies the collected bytes into a
        // new array.
        return (input2OutputStream(in)).toByteArray();
    }

    /**
     * 将byte数组转换成InputStream
     *
     * @param in
     * @return
     */
    public static InputStream bytes2InputStream(byte[] in) {
        return new ByteArrayInputStream(in);
    }

    /**
     * byte数组转成OutputStream
     *
     * @param bytes
     * @return
     */
    public static OutputStream bytes2OutputStream(byte[] bytes) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the stream returned below still
            // holds the written bytes.
            closeIo(out);
        }
        return out;
    }

    /**
     * 将ByteArrayOutputStream转成字节数组
     *
     * @param out
     * @return
     */
    public static byte[] outputStream2Bytes(OutputStream out) {
        if (out == null) {
            return null;
        }

        // Only a ByteArrayOutputStream is accepted; any other OutputStream throws
        // ClassCastException at this cast.
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    /**
     * 输入流转成字节数组输出流
     *
     * @param in
     * @return
     */
    public static ByteArrayOutputStream input2OutputStream(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BYTE_LENGTH];
            int len;
            // read returns at most 1024 bytes per call and -1 at end of stream. For example, 2500
            // bytes may arrive as 1024, 1024 and 452, and only len bytes of each chunk are
            // written.
            while ((len = in.read(buffer, 0, BYTE_LENGTH)) != -1) {
                out.write(buffer, 0, len);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed whether the read succeeds or fails, so callers must not
            // read it again.
            closeIo(in);
        }
        return null;
    }

    /**
     * 将ByteArrayOutputStream转换为ByteArrayInputStream
     *
     * @param out
     * @return
     */
    public ByteArrayInputStream output2InputStream(OutputStream out) {
        // Unlike the rest, this is an instance method, so it needs an IoUtils object; the same
        // ByteArrayOutputStream cast applies.
        if (out == null) {
            return null;
        }
        return new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
    }

    /**
     * String转成InputStream
     *
     * @param str
     * @param charsetName
     * @return
     */
    public static InputStream string2InputStream(String str, String charsetName) {
        // A null string, or a charset name that DataUtils.isNullString rejects, gives null; an
        // unknown charset name is caught below and also gives null.
        if (str == null || DataUtils.isNullString(charsetName)) {
            return null;
        }
        try {
            return new ByteArrayInputStream(str.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将InputStream转换成某种字符编码的String
     *
     * @param in
     * @param charsetName
     * @return
     */
    public static String inputStream2String(InputStream in, String charsetName) {
        if (in == null || DataUtils.isNullString(charsetName)) {
            return null;
        }
        try {
            // inputStream2Bytes closes in after reading, and the bytes are then decoded with the
            // named charset.
            return new String(inputStream2Bytes(in), charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将OutputStream转换成某种字符编码的String
     *
     * @param out
     * @param charsetName
     * @return
     */
    public static String outputStream2String(OutputStream out, String charsetName) {
        if (out == null) {
            return null;
        }

        try {
            return new String(outputStream2Bytes(out), charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String转成OutputStream
     *
     * @param str
     * @param charsetName
     * @return
     */
    public static OutputStream string2OutputStream(String str, String charsetName) {
        if (str == null || DataUtils.isNullString(charsetName)) {
            return null;
        }
        try {
            // Returns a ByteArrayOutputStream holding the string encoded in the given charset.
            return bytes2OutputStream(str.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 关闭IO
     *
     * @param closeables Closeable 可关闭的
     */
    public static void closeIo(final Closeable... closeables) {
        // A null array is ignored and null entries are skipped; a failing close is printed and the
        // loop goes on to the next stream.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

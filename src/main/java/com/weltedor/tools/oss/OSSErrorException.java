/*
 * Checked exception with no detail or cause: each instance carries the same fixed message.
 */
package com.weltedor.tools.oss;

/**
 * OSS 调用错误
 */

public class OSSErrorException extends Exception{

    public OSSErrorException(){
        super("OSS service Error!");
    }
}

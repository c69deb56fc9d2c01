/*
 * Shared charset names, UTF-8 and GBK, kept as string constants.
 */
package com.zenronix.security.common.constant;

/**
 * 常用常量定义
 */
public class Constants {
    public static final String UTF8 = "UTF-8";

    public static final String GBK = "GBK";
}

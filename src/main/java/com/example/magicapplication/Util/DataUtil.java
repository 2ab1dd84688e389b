package com.example.magicapplication.Util;

/**
 * The last recognition results: SkipActivity sets them, ExtractActivity shows string and
 * BotanyActivity shows botany.
 */
public class DataUtil {
    public static String string;
    public static String botany;
}

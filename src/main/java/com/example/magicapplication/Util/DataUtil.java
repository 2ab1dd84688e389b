package com.example.magicapplication.Util;

/**
 * The last recognition results: SkipActivity sets them, ExtractActivity shows text and
 * BotanyActivity shows botany.
 */
public class DataUtil {
    public static String text;
    public static String botany;
}

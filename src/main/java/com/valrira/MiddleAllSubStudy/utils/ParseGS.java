package com.valrira.MiddleAllSubStudy.utils;

/**
 * Shapes question text from the server for display in the exercise pages: parseTextLeft drops
 * the leading blank space and line breaks, parseTextGS (格式, format) turns the remaining line
 * breaks into HTML breaks.
 */
public class ParseGS {

    /** The text without its leading whitespace (including full-width spaces); null gives "". */
    public static String parseTextLeft(String text) {
        if (text == null) {
            return "";
        }
        int i = 0;
        while (i < text.length() && (Character.isWhitespace(text.charAt(i)) || text.charAt(i) == '\u3000')) {
            i++;
        }
        return text.substring(i);
    }

    /** Line breaks (\r\n, \n or \r) become "<br/>"; null gives "". */
    public static String parseTextGS(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "<br/>").replace("\n", "<br/>").replace("\r", "<br/>");
    }
}

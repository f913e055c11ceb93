package com.valrira.MiddleAllSubStudy.utils;

/**
 * Makes text safe to place inside a JavaScript string literal, as in
 * loadUrl("javascript: setContent('" + stringToJson(text, true) + "')").
 */
public class StringTransform {

    /**
     * Escapes backslashes, double quotes, line breaks, tabs, control characters, U+2028/U+2029
     * and "</", and single quotes (every caller passes singleQuoted true: the literal is quoted
     * with '). A null string gives "".
     */
    public static String stringToJson(String s, boolean singleQuoted) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '/':
                    // "</script>" inside the literal would end an inline script.
                    sb.append(i > 0 && s.charAt(i - 1) == '<' ? "\\/" : "/");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}

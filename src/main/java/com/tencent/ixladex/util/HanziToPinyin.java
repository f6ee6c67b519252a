/*
 * One lazily created instance holds a single transliterator. get walks the text once, buffering
 * ASCII letters and digits. It flushes the buffer as one LATIN token whenever another character
 * arrives and again at the end, so token order follows the text.
 */
package com.tencent.ixladex.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin in upper case, runs of Latin letters and digits a LATIN token, other characters UNKNOWN
 * tokens. The pinyin comes from ICU's Han-Latin transliteration.
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    /**
     * The chain reads Han with name readings, strips accents to ASCII, then upper-cases the
     * result.
     */
    private final Transliterator transliterator =
            Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // Null input gives an empty list, as does an empty string.
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // The c < 128 test keeps full-width and accented letters out of LATIN tokens; they
            // reach the script check instead.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            // Each char is handled alone, so a character outside the BMP arrives as two surrogate
            // halves and yields two UNKNOWN tokens.
            String source = String.valueOf(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                tokens.add(new Token(Token.PINYIN, source, transliterator.transliterate(source).trim()));
            } else {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            }
        }
        // For example, "ab中c" gives LATIN "ab", a PINYIN token, then LATIN "c" from this final
        // flush.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}

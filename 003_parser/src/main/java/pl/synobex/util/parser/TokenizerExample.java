/*
 * A TokenHandle that skips whitespace, then reads a letter followed by letters or digits as a
 * WORD, or a run of digits as a NUMBER; "12ab" gives NUMBER 12, then WORD ab. main joins the
 * arguments with spaces and prints each token until nextToken returns NONE.
 */
package pl.synobex.util.parser;

import java.io.IOException;
import java.io.StringReader;

/**
 * Cuts the text given on the command line into words and numbers, skipping blanks, and prints
 * each token's type and text.
 */
public class TokenizerExample implements TokenHandle {

  public static final int WORD = 1;
  public static final int NUMBER = 2;

  public int readToken(Tokenizer tokenizer, StringBuffer buffer) throws IOException {
    while (Character.isWhitespace(tokenizer.getChar())) {
      tokenizer.nextChar();
    }
    // Any other character leaves the type NONE; the loop below then appends nothing and printing
    // stops there, so "a+1" prints only WORD a.
    int type = NONE;
    if (Character.isLetter(tokenizer.getChar())) {
      type = WORD;
    }
    else if (Character.isDigit(tokenizer.getChar())) {
      type = NUMBER;
    }
    // A WORD continues through digits, while a NUMBER stops at the first non-digit; the end of
    // input, -1, is neither, so it ends both.
    while (type == WORD ? Character.isLetterOrDigit(tokenizer.getChar()) : type == NUMBER && Character.isDigit(tokenizer.getChar())) {
      buffer.append((char)tokenizer.getChar());
      tokenizer.nextChar();
    }
    return type;
  }

  public static void main(String[] args) throws IOException {
    Tokenizer tokenizer = new Tokenizer(new StringReader(String.join(" ", args)), new TokenizerExample());
    int type;
    while ((type = tokenizer.nextToken()) != NONE) {
      System.out.println((type == WORD ? "WORD " : "NUMBER ") + tokenizer.getToken());
    }
  }

}

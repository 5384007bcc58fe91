package pl.synobex.util.parser;

import java.io.IOException;
import java.io.Reader;

/**
 * Cuts the text of a reader into tokens, each read by the token handle.
 */
public class Tokenizer {

  private final Reader reader;
  private final TokenHandle handle;
  private final StringBuffer token = new StringBuffer();
  private int current;
  private long position;

  public Tokenizer(Reader reader, TokenHandle handle) throws IOException {
    this.reader = reader;
    this.handle = handle;
    // One character is read ahead at once, so getChar works before any nextChar.
    current = reader.read();
  }

  /**
   * The current character, read ahead and not yet taken; -1 at the end of the input.
   */
  public int getChar() {
    return current;
  }

  /**
   * Takes the current character and reads the next one.
   */
  public void nextChar() throws IOException {
    // At the end nothing more is read, so position stops and -1 stays.
    if (current != -1) {
      position++;
      current = reader.read();
    }
  }

  public boolean isEof() {
    return current == -1;
  }

  /**
   * Reads the next token and returns its type, NONE at the end of the input or where the handle
   * takes nothing.
   */
  public int nextToken() throws IOException {
    // Cleared first, so getToken is empty after NONE.
    token.setLength(0);
    if (isEof()) {
      return TokenHandle.NONE;
    }
    long start = position;
    int type = handle.readToken(this, token);
    // A handle that takes nothing yields NONE, so a loop over nextToken cannot spin without
    // reading.
    return position == start ? TokenHandle.NONE : type;
  }

  public String getToken() {
    return token.toString();
  }

}

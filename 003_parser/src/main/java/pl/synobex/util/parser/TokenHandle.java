/*
 * Declares a pluggable reader that fills a StringBuffer from a Tokenizer, returning an int code.
 */
package pl.synobex.util.parser;

import java.io.IOException;

public interface TokenHandle {
  int NONE = 0;
  int readToken(Tokenizer tokenizer, StringBuffer buffer) throws IOException;
}

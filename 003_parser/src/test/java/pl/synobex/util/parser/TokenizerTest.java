/*
 * Tests that a Tokenizer with TokenizerExample rules reports each token's kind and text in input
 * order, and that a Reader exception escapes from nextToken.
 */
package pl.synobex.util.parser;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.junit.Test;

public class TokenizerTest {

  @Test
  public void cutsWordsAndNumbersInOrder() throws IOException {
    // The test expects the surrounding spaces to be skipped and "rows1" to stay one word.
    Tokenizer tokenizer = new Tokenizer(new StringReader(" select 42 rows1 "), new TokenizerExample());
    assertEquals(TokenizerExample.WORD, tokenizer.nextToken());
    assertEquals("select", tokenizer.getToken());
    assertEquals(TokenizerExample.NUMBER, tokenizer.nextToken());
    assertEquals("42", tokenizer.getToken());
    assertEquals(TokenizerExample.WORD, tokenizer.nextToken());
    assertEquals("rows1", tokenizer.getToken());
    // Once input is used up, NONE comes back with empty text.
    assertEquals(TokenHandle.NONE, tokenizer.nextToken());
    assertEquals("", tokenizer.getToken());
  }

  @Test(expected = IOException.class)
  public void readerFailureComesOutOfNextToken() throws IOException {
    Reader reader = new StringReader("abc") {
      public int read() throws IOException {
        // The first character read is 'a', so the second read hits 'b' and throws partway through
        // a word.
        if (super.read() == 'b') {
          throw new IOException("broken");
        }
        return 'a';
      }
    };
    new Tokenizer(reader, new TokenizerExample()).nextToken();
  }

}

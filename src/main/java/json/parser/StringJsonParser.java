/*
 * Binds the parser to a String: parseWithConfig stores the text, its length and the config mode,
 * then parseValue walks it through the movement and capture methods below, which all read that
 * stored string.
 */
package json.parser;

import cj.ParserConfig;

import net.minidev.json.i_2;
import net.minidev.json.parser.ParseException;

class StringJsonParser extends AbstractJsonParser {
  private String source;

  public StringJsonParser(int obj) {
    super(obj);
  }

  @Override
  protected void next() {
    int i = this.position + 1;
    this.position = i;
    // Reading past the end yields 26 as an end marker instead of an index error.
    if (i >= this.inputLength) {
      this.currentChar = 26;
    } else {
      this.currentChar = source.charAt(i);
    }
  }

  @Override
  protected void nextRequired() throws ParseException {
    int i = this.position + 1;
    this.position = i;
    // Unlike next(), running out of input here is an error, reported at the last real character.
    if (i >= this.inputLength) {
      this.currentChar = 26;
      throw new ParseException(this.position - 1, 3, "EOF");
    }
    this.currentChar = source.charAt(i);
  }

  @Override
  protected void nextSafe() {
    int i = this.position + 1;
    this.position = i;
    if (i >= this.inputLength) {
      this.currentChar = 26;
    } else {
      this.currentChar = source.charAt(i);
    }
  }

  @Override
  protected void captureString(int i, int i2) {
    this.value = this.source.substring(i, i2);
  }

  @Override
  protected void trimAndCapture(int i, int i2) {
    // Keeps at least one character of a non-empty span: "  " from 0 to 2 captures " ".
    while (i < i2 - 1 && Character.isWhitespace(this.source.charAt(i))) {
      i++;
    }
    while (i2 - 1 > i && Character.isWhitespace(this.source.charAt(i2 - 1))) {
      i2--;
    }
    captureString(i, i2);
  }

  @Override
  protected int indexOfChar(char c, int i) {
    return this.source.indexOf(c, i);
  }

  public Object parse(String str) throws ParseException {
    return parseWithConfig(str, i_2.c.b);
  }

  public Object parseWithConfig(String str, ParserConfig config) throws ParseException {
    this.jsonObject = config.mode;
    this.source = str;
    this.inputLength = str.length();
    return parseValue(config);
  }
}

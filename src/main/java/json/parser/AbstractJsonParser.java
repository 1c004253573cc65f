/*
 * Reads JSON strings and numbers by scanning from position with next() and the skip helpers, then
 * capturing a trimmed span of the source into value through the abstract capture methods each
 * subclass binds to its own input. A token that starts like a number but is not followed by a stop
 * character is kept as text when accepted is set, and otherwise raises ParseException.
 */
package json.parser;

import net.minidev.json.parser.ParseException;

abstract class AbstractJsonParser extends JsonParserBase {
  /**
   * Length of the source, set by the subclass before parsing; an unterminated quoted string
   * reports it as the error position.
   */
  protected int inputLength;

  public AbstractJsonParser(int obj) {
    super(obj);
  }

  @Override
  protected void parseString(boolean[] stops) {
    int start = this.position;
    readUntil(stops);
    trimAndCapture(start, this.position);
  }

  /**
   * For "12.5e+3," with ',' a stop, scanning passes 1, 2, '.', 5, 'e', '+' and 3, halts at ',' and
   * hands "12.5e+3" to parseDecimal.
   */
  @Override
  protected Object parseNumber(boolean[] stops) throws ParseException {
    int start = this.position;
    next();
    skipDigits();
    char c = this.currentChar;
    if (c == '.' || c == 'E' || c == 'e') {
      if (c == '.') {
        next();
        skipDigits();
      }
      c = this.currentChar;
      if (c == 'E' || c == 'e') {
        this.buffer.append('E');
        next();
        c = this.currentChar;
        // An exponent marker with no sign or digit after it, as in "1e,", ends number scanning, so
        // the rest up to a stop is read as text.
        if (c != '+' && c != '-' && (c < '0' || c > '9')) {
          readUntil(stops);
          trimAndCapture(start, this.position);
          if (this.accepted) {
            if (!this.stopped) {
              checkNumberFormat();
            }
            return this.value;
          }
          throw new ParseException(this.position, 1, this.value);
        }
        this.buffer.append(c);
        next();
        skipDigits();
      }
      skipWhitespace();
      c = this.currentChar;
      // stops is indexed only for chars below '~', and 26 is the end marker next() leaves at end
      // of input.
      if (c < 0 || c >= '~' || stops[c] || c == 26) {
        // The token ends at a stop character, so it is a number
        trimAndCapture(start, this.position);
        return parseDecimal();
      }
      readUntil(stops);
      trimAndCapture(start, this.position);
      if (this.accepted) {
        return this.value;
      }
      throw new ParseException(this.position, 1, this.value);
    } else {
      skipWhitespace();
      c = this.currentChar;
      if (c < 0 || c >= '~' || stops[c] || c == 26) {
        // The token ends at a stop character, so it is a number
        trimAndCapture(start, this.position);
        return toNumber(this.value);
      }
      readUntil(stops);
      trimAndCapture(start, this.position);
      if (this.accepted) {
        return this.value;
      }
      throw new ParseException(this.position, 1, this.value);
    }
  }

  @Override
  protected void readString() throws ParseException {
    if (!this.unquoted && this.currentChar == '\'') {
      if (this.accepted) {
        parseString(STRING_STOPS);
        return;
      }
      throw new ParseException(this.position, 0, Character.valueOf(this.currentChar));
    }
    char quote = this.currentChar;
    int start = this.position + 1;
    int indexOfChar = indexOfChar(quote, start);
    if (indexOfChar == -1) {
      throw new ParseException(this.inputLength, 3, null);
    }
    captureString(start, indexOfChar);
    // With no character 92 the substring is final and reading resumes after the closing quote;
    // otherwise parseEscaped rebuilds the value in the cleared buffer.
    if (this.value.indexOf(92) == -1) {
      checkPlainString();
      this.position = indexOfChar;
      next();
      return;
    }
    this.buffer.clear();
    parseEscaped();
  }

  protected abstract void captureString(int i, int i2);

  protected abstract void trimAndCapture(int i, int i2);

  protected abstract int indexOfChar(char c, int from);
}

/*
 * Turns one char into one or two small values. Space, digits and lowercase letters stand alone,
 * other ASCII chars get a shift prefix of 0, 1 or 2, and chars above 127 add a shift-2 and
 * upper-shift pair in front.
 */
package app.codec;

final class FullAsciiEncoder extends AbstractEncoder {
  @Override
  int encodeChar(char c, StringBuilder sb) {
    if (c == ' ') {
      sb.append((char) 3);
      return 1;
    }
    if (c >= '0' && c <= '9') {
      sb.append((char) (c - 48 + 4));
      return 1;
    }
    if (c >= 'a' && c <= 'z') {
      sb.append((char) (c - 97 + 14));
      return 1;
    }
    if (c < ' ') {
      sb.append('\0'); //Shift 1 Set
      sb.append(c);
      return 2;
    }
    // Space already returned, so only 33..47 reach here: '!' becomes 0 and '/' becomes 14.
    if (c <= '/') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 33));
      return 2;
    }
    if (c <= '@') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 58 + 15));
      return 2;
    }
    if (c >= '[' && c <= '_') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 91 + 22));
      return 2;
    }
    if (c == '`') {
      sb.append('\2'); //Shift 3 Set
      sb.append('\0');
      return 2;
    }
    // Earlier branches returned for 0..64 and 91..122, so only 'A'..'Z' pass this test, 'A' as 1
    // and 'Z' as 26.
    if (c <= 'Z') {
      sb.append('\2'); //Shift 3 Set
      sb.append((char) (c - 65 + 1));
      return 2;
    }
    if (c <= 127) {
      sb.append('\2'); //Shift 3 Set
      sb.append((char) (c - 123 + 27));
      return 2;
    }
    // A char above 127 emits shift 2 and upper shift, then recurses on c minus 128. For example,
    // 233 becomes 105 ('i'), which encodes to 22, so the output is 1, 30, 22 and the call returns
    // 3.
    sb.append('\1'); //Shift 2 Set
    sb.append((char) 30); //Upper Shift
    return 2 + encodeChar((char) (c - 128), sb);
  }

  @Override
  public int getBlockSize() {
    return 2;
  }
}

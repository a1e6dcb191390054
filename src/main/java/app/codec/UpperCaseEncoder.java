/*
 * Packs CR, space, '*', '>', digits and capitals into values 0..39. It flushes a block each time
 * the buffer length is a multiple of three, and leaves the mode when the look-ahead prefers
 * another block size. finish then steps back over unflushed values and writes an unlatch unless
 * the tail fits exactly.
 */
package app.codec;

final class UpperCaseEncoder extends AbstractEncoder {

  @Override
  public void encode(EncodingContext context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMore()) {
      char c = context.readChar();
      // pos advances before encoding, so the look-ahead below starts just after this char.
      context.pos++;
      encodeChar(c, buffer);
      if (buffer.length() % 3 == 0) {
        flushBlock(context, buffer);

        // Leave this mode when the look-ahead picks another one
        if (EncodingTables.lookAhead(context.getInput(), context.pos, getBlockSize()) != getBlockSize()) {
          context.setStatus(0);
          break;
        }
      }
    }
    finish(context, buffer);
  }

  @Override
  int encodeChar(char c, StringBuilder sb) {
    switch (c) {
      case 13:
        sb.append('\0');
        break;
      case ' ':
        sb.append('\3');
        break;
      case '*':
        sb.append((char) 1);
        break;
      case '>':
        sb.append((char) 2);
        break;
      default:
        if (c >= '0' && c <= '9') {
          // '0'..'9' become 4..13, and 'A'..'Z' below become 14..39.
          sb.append((char) (c - 44));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char) (c - 51));
        } else {
          EncodingTables.checkSupported(c);
        }
    }
    return 1;
  }

  @Override
  public int getBlockSize() {
    return 3;
  }

  @Override
  void finish(EncodingContext context, StringBuilder buffer) {
    context.flushPending();

    int freeSymbolRemaining = context.getTable().getSize();
    int freeOffset = context.getOffset();
    int totalFreeSymbolsSize = freeSymbolRemaining - freeOffset;
    int symbolsWhichWillBePadded = buffer.length();

    // Moves pos back by the count of values still in the buffer; encodeChar appends at most one
    // value per char.
    context.pos -= symbolsWhichWillBePadded;

    // The unlatch is skipped only when remaining equals the free symbols and both are at most 1,
    // such as both 1 or both 0. Remaining 1 with free 0 writes 0xFE.
    if (context.getRemaining() > 1
        || totalFreeSymbolsSize > 1
        || context.getRemaining() != totalFreeSymbolsSize) {
      context.appendChar((char) 0xFE); //Unlatch
    }

    if (context.getStatus() < 0) {
      context.setStatus(0);
    }
  }

}

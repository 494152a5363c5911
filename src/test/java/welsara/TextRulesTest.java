/*
 * Checks two text rules: duration strings become milliseconds, with the fallback returned for
 * anything unparseable, and & codes and #rrggbb colours become section-sign codes.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextRulesTest {
   @Test
   void durationsOfTheConfigAreMillisecondsAndABadOneTakesTheFallback() {
      assertEquals(129600000.0, DurationParser.INSTANCE.parse("1d 12h", 0.0));
      assertEquals(90000.0, DurationParser.INSTANCE.parse("90S", 0.0));
      assertEquals(907200000.0, DurationParser.INSTANCE.parse("1.5w", 0.0));
      // The expected 2592000250 splits into 2592000000 ms for 1mo (30 days) plus the unitless 250
      // counted as milliseconds.
      assertEquals(2592000250.0, DurationParser.INSTANCE.parse("1mo250", 0.0));
      assertEquals(-1.0, DurationParser.INSTANCE.parse("10 days", -1.0));
      assertEquals(-1.0, DurationParser.INSTANCE.parse("", -1.0));
   }

   @Test
   void colourCodesAndHexColoursBecomeSectionSignCodes() {
      // &L comes out lowercase as §l and a lone & stays as it is. Each hex digit of #ff00Ab gets
      // its own § after §x, and the digits keep their case.
      assertEquals("\u00a7aHi \u00a7lthere & \u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a7A\u00a7b!", StringDecoder.colorize("&aHi &Lthere & #ff00Ab!"));
      assertEquals("#12345 &z", StringDecoder.colorize("#12345 &z"));
   }
}

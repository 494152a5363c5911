package welsara;

import java.util.Random;

/** A source of random numbers. */
class Duration extends Random {
}

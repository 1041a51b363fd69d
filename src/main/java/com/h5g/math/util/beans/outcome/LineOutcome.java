/*
 * Describes a payline win by its line index, paying symbol and run length, with the credits set
 * through the parent's setter.
 */
package com.h5g.math.util.beans.outcome;

public class LineOutcome extends Outcome {

  private int line;

  private int symbol;

  private int count;

  public LineOutcome(int line, int symbol, int count, long creditsValue) {
    this.line = line;
    this.symbol = symbol;
    this.count = count;
    setCreditsValue(creditsValue);
  }

}

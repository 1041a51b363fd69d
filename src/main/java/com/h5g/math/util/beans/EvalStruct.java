package com.h5g.math.util.beans;

// one paying run: count of symbol from reel 0
public class EvalStruct {

  private int symbol;

  private int count;

  /**
   * count is the run length, at least 1.
   */
  public EvalStruct(int symbol, int count) {
    this.symbol = symbol;
    this.count = count;
  }

  public int getSymbol() {
    return symbol;
  }

  public int getCount() {
    return count;
  }

}

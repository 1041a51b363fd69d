/*
 * Collects spin records in play order; getSpins returns the live list itself, so callers see later
 * additions.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;

public class EngineResponse {

  private ArrayList<SpinRecord> spins = new ArrayList<>();

  public void addSpin(SpinRecord spin) {
    spins.add(spin);
  }

  public ArrayList<SpinRecord> getSpins() {
    return spins;
  }

}

package com.h5g.math.games.missuniversecrowningmoment;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.Main;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;

public class MissUniverseCrowningMomentTest {

  private final Gson gson = new Gson();

  private MissUniverseCrowningMoment game;

  @Before
  public void load() throws Exception {
    // A new engine for every test, since some tests change its tables.
    game = (MissUniverseCrowningMoment) Main.load(MissUniverseCrowningMoment.class.getName());
  }

  private List<SpinRecord> spin(String request) {
    return game.doSpin(gson.fromJson(request, EngineRequest.class)).getSpins();
  }

  @Test
  public void baseSpinReplacesBlanksIntoALineWin() {
    // stops 2,4,3,3,3 show blanks on row 1: line 0 reads 7,7,7,1,1, three 7s pay 30 x line bet 2
    List<SpinRecord> spins = spin("{bet:{lineBet:2,lines:1},gaffe:{baseStops:[2,4,3,3,3],replacement:[7,7,7,1,1]}}");
    assertEquals(1, spins.size());
    // The string relies on Gson writing LineOutcome's fields before Outcome's.
    assertEquals("[{\"line\":0,\"symbol\":7,\"count\":3,\"creditsValue\":60,\"spinsWon\":0}]",
        gson.toJson(spins.get(0).getOutcomes()));
  }

  @Test
  public void threeBonusScattersPlayEightFreeSpins() {
    // symbol 8 on reels 0, 2, 4: 8 spins; bonus stops 0 show 7s on rows 1 and 2 with
    // lines 0, 2, 8 paying five 7s (500), line 4 two (5), line 6 three (30): 1535
    List<SpinRecord> spins = spin("{bet:{lineBet:1,lines:9},gaffe:{baseStops:[5,13,4,14,5],"
        + "bonusStops:[[0,0,0,0,0]],bonusReplacements:[[7,7,7,7,7]]}}");
    assertEquals(9, spins.size());
    // Index 1 is the first bonus spin.
    assertEquals(1535, spins.get(1).getOutcomes().stream().mapToLong(Outcome::getCreditsValue).sum());
    // Nine pieces from the split mean eight bonus records.
    assertEquals(9, gson.toJson(spins).split("\"isBonus\":true").length);
  }

  @Test
  public void pickBonusAddsContinuesThenMultiplies() {
    // three pick symbols; only continues (5, then 10) and a multiplier (3): (5 + 10) x total bet 9 x 3
    game.setCreditSymbolCountByTier(new int[] {0, 0, 0});
    game.setWhammySymbolCountByTier(new int[] {0, 0, 0});
    game.setMultiplierSymbolCountByTier(new int[] {0, 0, 1});
    game.setContinueWeights(gson.fromJson("{values:[[5],[10],[]],weights:[[1],[1],[]]}", WeightedTable.class));
    game.setMultiplierWeights(gson.fromJson("{values:[[],[],[3]],weights:[[],[],[1]]}", WeightedTable.class));
    Outcome pick = spin("{bet:{lineBet:1,lines:9},gaffe:{baseStops:[0,1,7,5,0]}}").get(0).getOutcomes().stream()
        .filter(o -> o instanceof PickBonusOutcome).findFirst().get();
    // (5 + 10) x 9 x 3 = 405.
    assertEquals(405, pick.getCreditsValue());
  }

  @Test
  public void calculateCountsHitsOnTheStrips() {
    // two 6s, base game: 6 stands twice in 20 on reels 0 and 1 and on reel 2: 2/20 x 2/20 x 18/20
    assertTrue(game.calculate().split("BONUS")[0].contains("\n  6: 0.0000000000 0.0090000000 "));
  }

  @Test
  public void drawValuesWithoutReplacementNeverDrawsTwice() {
    // With replacement, the heavy first weight would repeat value 1; three draws from three
    // entries must give each value once.
    WeightedTable table = gson.fromJson("{values:[[1,2,3]],weights:[[1000000,1,1]]}", WeightedTable.class);
    int[] drawn = table.drawValuesWithoutReplacement(0, new Random(), 3);
    Arrays.sort(drawn);
    assertArrayEquals(new int[] {1, 2, 3}, drawn);
  }

  @Test
  public void gaffeWithoutReplacementStillReplacesBlanks() {
    // stops 2,4,3,3,3 show blanks on rows 0 and 1; the schemas hold 1, 3, 5, 7
    String window = gson.toJsonTree(spin("{bet:{lineBet:1,lines:9},gaffe:{baseStops:[2,4,3,3,3]}}").get(0))
        .getAsJsonObject().get("visibleWindow").toString();
    // Five reels, each with rows 0 and 1 equal and a schema symbol, then any row 2 digit.
    assertTrue(window, window.matches("\\[(\\[([1357]),\\2,\\d],?){5}]"));
  }

}

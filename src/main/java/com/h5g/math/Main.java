package com.h5g.math;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Main {

  // reads <simple class name>.json beside the engine class into a new engine
  public static SlotEngine load(String engineClass) throws ClassNotFoundException {
    Class<?> type = Class.forName(engineClass);
    // The file name is resolved beside the engine class, in its package; a missing file gives a
    // null stream and fails here.
    SlotEngine engine = (SlotEngine) new Gson().fromJson(
        new InputStreamReader(type.getResourceAsStream(type.getSimpleName() + ".json"), StandardCharsets.UTF_8), type);
    // Runs after Gson has set the fields, so it can build tables from them.
    engine.initializeEngine();
    return engine;
  }

  // args: the engine class, then calculate or a request in JSON
  public static void main(String[] args) throws ClassNotFoundException {
    SlotEngine engine = load(args[0]);
    Gson gson = new Gson();
    // Any second argument other than calculate is read as an EngineRequest.
    System.out.println(args[1].equals("calculate") ? engine.calculate()
        : gson.toJson(engine.doSpin(gson.fromJson(args[1], EngineRequest.class))));
  }

}

/*
 * Exercises three registries of named part maps: port configs from ClassLookup, settings from
 * GraphUtils and realizer configurations from NodeRealizer. Each test gets a part map from the
 * registry itself, registers it under a name and checks lookups by key class. It then applies or
 * attaches the named set to a fresh target object and checks how often registered callbacks run.
 * The registries come from static getters, so each test unregisters the name it added before it
 * ends.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import a.i.c5;
import a.i.dO;
import a.i.fO;
import a.i.kC;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RegistriesTest
{
  /**
   * Subtype of dO that shows lookups match the key class exactly: a value stored under dO is not
   * returned for a SubRenderer key.
   */
  interface SubRenderer extends dO
  {
  }

  @Test
  void portConfigsRegisterLookUpApplyAndUnregister()
  {
    NodePortConfigs configs = ClassLookup.getPortConfigs();
    // The name set is fetched once, before registering; the later checks show it tracks register
    // and unregister and refuses removal.
    Set names = configs.getConfigNames();
    dO renderer = new SubRenderer() { };
    // The part map comes from the registry's own factory and is keyed by interface class.
    Map parts = configs.newConfigMap();
    parts.put(dO.class, renderer);
    configs.register("ports", parts);
    assertTrue(names.contains("ports"));
    assertThrows(UnsupportedOperationException.class, () -> names.remove("ports"));
    // A lookup returns the stored part only for the exact key class under a registered name; a
    // subtype key, an unrelated key or an unknown name each give null.
    assertSame(renderer, configs.getPortValue("ports", dO.class));
    assertNull(configs.getPortValue("ports", SubRenderer.class));
    assertNull(configs.getPortValue("ports", kC.class));
    assertNull(configs.getPortValue("none", dO.class));

    ClassLookup port = new ClassLookup();
    // A new ClassLookup starts on the registry's default config, and applyConfig replaces it with
    // a config carrying the registered name.
    assertSame(configs.getDefaultConfig(), port.portConfig);
    configs.applyConfig(port, "ports");
    PortConfig applied = port.portConfig;
    assertEquals("ports", applied.name);
    // Applying an unknown name throws and leaves the config applied before it in place.
    IllegalArgumentException e =
        assertThrows(IllegalArgumentException.class, () -> configs.applyConfig(port, "Q"));
    assertEquals("NodePort configuration does not exist: \"Q\"", e.getMessage());
    assertSame(applied, port.portConfig);

    configs.unregister("ports");
    assertFalse(names.contains("ports"));
  }

  @Test
  void settingsRegisterOnlyWithRequiredPartsAndAttachOnce()
  {
    SettingsRegistry registry = GraphUtils.getSettingsRegistry();
    // Each getDefaults call builds a new map with new part instances, so entries can be removed
    // from one copy without touching the next; the assertion below checks two calls hold distinct
    // renderers.
    Map defaults = registry.getDefaults();
    assertTrue(defaults.get(Dispatcher.class) instanceof NodeStyle);
    assertTrue(defaults.get(Renderer.class) instanceof EdgeStyle);
    assertNotSame(defaults.get(Renderer.class), registry.getDefaults().get(Renderer.class));

    Map noRenderer = registry.getDefaults();
    // Without the Renderer entry, register fails with a message naming PathCalculator; without
    // Dispatcher, the message names BendHandler; neither failed call adds the name.
    noRenderer.remove(Renderer.class);
    Exception e = assertThrows(IllegalArgumentException.class,
        () -> registry.register("s", noRenderer));
    assertEquals("Need PathCalculator instance!", e.getMessage());
    Map noDispatcher = registry.getDefaults();
    noDispatcher.remove(Dispatcher.class);
    e = assertThrows(IllegalArgumentException.class, () -> registry.register("s", noDispatcher));
    assertEquals("Need BendHandler instance!", e.getMessage());
    assertFalse(registry.getNames().contains("s"));

    List<Renderer> seenByAnimator = new ArrayList<>();
    Renderer renderer = new Renderer() { };
    EdgePainter painter = (view, target, path, g, debug) -> { };
    Map parts = registry.getDefaults();
    parts.put(Renderer.class, renderer);
    parts.put(EdgePainter.class, painter);
    // The animator records the renderer field of the object it receives, which shows which
    // renderer the target held when the animator ran.
    parts.put(Animator.class, (Animator) u -> seenByAnimator.add(u.renderer));
    registry.register("s", parts);
    assertSame(painter, registry.lookup("s", EdgePainter.class));
    assertNull(registry.lookup("s", Theme.class));

    GraphUtils utils = new GraphUtils();
    assertTrue(utils.renderer instanceof EdgeStyle);
    // attach runs the animator while utils still holds its default EdgeStyle renderer, and only
    // then installs the registered renderer.
    registry.attach(utils, "s");
    assertEquals(1, seenByAnimator.size());
    assertTrue(seenByAnimator.get(0) instanceof EdgeStyle, "animator runs before update");
    assertSame(renderer, utils.renderer);
    // A second attach under the same name does not run the animator again, while an unknown name
    // throws.
    registry.attach(utils, "s");
    assertEquals(1, seenByAnimator.size());
    assertThrows(IllegalArgumentException.class, () -> registry.attach(utils, "none"));

    // After unregister the name is gone and lookups under it return null.
    registry.unregister("s");
    assertFalse(registry.getNames().contains("s"));
    assertNull(registry.lookup("s", Renderer.class));
  }

  @Test
  void realizerConfigsApplyOnceAndConfigureUnlisted()
  {
    ConfigurationRegistry registry = NodeRealizer.getConfigurationRegistry();
    List<Boolean> boundsValidOnUpdate = new ArrayList<>();
    // The updater records whether the realizer's bounds were still marked valid when it was
    // called.
    c5 updater = r -> boundsValidOnUpdate.add(r.boundsValid);
    fO style = new fO() { };
    Map map = registry.createMap();
    map.put(c5.class, updater);
    map.put(fO.class, style);
    registry.register("n", map);
    assertSame(style, registry.lookup("n", fO.class));
    assertSame(updater, registry.lookup("n", c5.class));
    assertNull(registry.lookup("n", a.i.bm.class));

    NodeRealizer realizer = new NodeRealizer();
    // A new realizer starts on the registry's default configuration.
    assertSame(registry.getDefaultConfig(), realizer.config);
    // Applying calls the updater once, while boundsValid is still true, and afterwards both
    // boundsValid and paintValid are false.
    registry.applyConfig(realizer, "n");
    assertEquals(List.of(true), boundsValidOnUpdate);
    assertFalse(realizer.boundsValid);
    assertFalse(realizer.paintValid);
    // Reapplying the same name does not call the updater again.
    registry.applyConfig(realizer, "n");
    assertEquals(1, boundsValidOnUpdate.size());
    Exception e = assertThrows(IllegalArgumentException.class,
        () -> registry.applyConfig(realizer, "none"));
    assertTrue(e.getMessage().endsWith("does not exist: \"none\""));

    NodeRealizer other = new NodeRealizer();
    // The static configure applies a map under any name without registering that name, and it
    // calls the updater again, so the count goes from 1 to 2.
    ConfigurationRegistry.configure(other, "unlisted", map);
    assertEquals(2, boundsValidOnUpdate.size());
    assertEquals("unlisted", other.config.name);
    assertFalse(registry.getConfigNames().contains("unlisted"));

    registry.unregister("n");
    assertFalse(registry.getConfigNames().contains("n"));
    // Once unregistered, the name can no longer be applied, even to a realizer that was configured
    // elsewhere.
    assertThrows(IllegalArgumentException.class, () -> registry.applyConfig(other, "n"));
  }
}

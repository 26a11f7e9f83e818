package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named {@link NodeSettings} entries.
 */
public final class SettingsRegistry {

    private static final long seed;

    static {
        seed = PackedLong.intern(-1971783341872016170L, -9038307897267401714L, null).mix(197914311205815L);
    }

    /**
     * Maps an entry name to its NodeSettings. Registering an existing name replaces the earlier
     * entry.
     */
    Map entries;
    /**
     * A read-only live view of the entries' keys, so getNames reflects later register and
     * unregister calls without copying.
     */
    Set keys;
    /**
     * Kept outside entries, so lookup and attach cannot reach it under the name "DEFAULT".
     */
    private final NodeSettings defaults;

    /**
     * Initialize data structures and default settings.
     */
    private SettingsRegistry() {
        long seed0 = seed ^ 0x1e3b3cb4fbbaL;
        defaults =  new NodeSettings("DEFAULT");
        defaults.dispatcher = new NodeStyle();
        defaults.renderer = new EdgeStyle();
        entries = new HashMap();
        keys = Collections.unmodifiableSet(entries.keySet());
    }

    /**
     * Get a predefined set of model objects. Returns class-to-object assoc.
     * Initial distribution:
     * <ul>
     * <li>NodeStyle instance for {@link Dispatcher}</li>
     * <li>EdgeStyle instance for {@link Renderer}</li>
     * </ul>
     */
    public Map getDefaults() {
        long seed1 = seed ^ 0x2caa43223822L;
        // A new map with new instances is built on every call. Callers may change it or pass it to
        // register without sharing parts with other callers.
        Map out = new HashMap();
        out.put(Dispatcher.class,
                        new NodeStyle());
        out.put(Renderer.class,
                        new EdgeStyle());
        return out;
    }

    /**
     * Register a new setting.
     *
     * @param key entry name
     * @param settings class-to-object assoc of the entry's parts
     * @throws IllegalArgumentException if the Renderer or the Dispatcher part is missing
     */
    public void register(String key, Map settings) {
        long seed2 = seed ^ 0x74f3b8f36747L;
        // Parts are looked up by their exact Class key. A part stored under a subclass or
        // interface key other than those listed is ignored, and parts that are absent stay null.
        NodeSettings pack = new NodeSettings(key);
        pack.nodeRenderer = (NodeRenderer) settings.get(NodeRenderer.class);
        pack.labelRenderer = (LabelRenderer) settings.get(LabelRenderer.class);
        pack.selection = (Selection) settings.get(Selection.class);
        pack.viewport = (Viewport) settings.get(Viewport.class);
        pack.camera = (Camera) settings.get(Camera.class);
        pack.renderer = (Renderer) settings.get(Renderer.class);
        pack.stroke = (Stroke) settings.get(Stroke.class);
        pack.paint = (Paint) settings.get(Paint.class);
        pack.shapeRenderer = (ShapeRenderer) settings.get(ShapeRenderer.class);
        pack.edgePainter = (EdgePainter) settings.get(EdgePainter.class);
        pack.dispatcher = (Dispatcher) settings.get(Dispatcher.class);
        pack.navigator = (Navigator) settings.get(Navigator.class);
        pack.layout = (Layout) settings.get(Layout.class);
        pack.animator = (Animator) settings.get(Animator.class);
        pack.theme = (Theme) settings.get(Theme.class);
        pack.painter = (Painter) settings.get(Painter.class);
        // Both checks run before entries.put, so a call that throws leaves the registry unchanged.
        if(pack.renderer == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if(pack.dispatcher == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        entries.put(key, pack);
    }

    /**
     * Returns the part of the entry registered with name label.
     *
     * @param label registry entry name
     * @param id class of the requested part
     * @return the part or null if label or id are unknown
     */
    public Object lookup(String label, Class id) {
        long seed3 = seed ^ 0x70128afe9cb7L;
        // Returns null for an unknown label, for a class not listed below, and for a part that was
        // never supplied. Classes are compared by identity, so a subclass of a listed class does
        // not match.
        NodeSettings entry = (NodeSettings) entries.get(label);
        if(entry==null) {
            return null;
        } else {
        if(id==NodeRenderer.class) {
            return entry.nodeRenderer;
        }
        if(id==LabelRenderer.class) {
            return entry.labelRenderer;
        }
        if(id==Selection.class) {
            return entry.selection;
        }
        if(id==Viewport.class) {
            return entry.viewport;
        }
        if(id==Camera.class) {
            return entry.camera;
        }
        if(id==Renderer.class) {
            return entry.renderer;
        }
        if(id==Stroke.class) {
            return entry.stroke;
        }
        if(id==Paint.class) {
            return entry.paint;
        }
        if(id==ShapeRenderer.class) {
            return entry.shapeRenderer;
        }
        if(id==EdgePainter.class) {
            return entry.edgePainter;
        }
        if(id==Dispatcher.class) {
            return entry.dispatcher;
        }
        if(id==Navigator.class) {
            return entry.navigator;
        }
        if(id==Layout.class) {
            return entry.layout;
        }
        if(id==Animator.class) {
            return entry.animator;
        }
        if(id==Theme.class) {
            return entry.theme;
        }
        if(id==Painter.class) {
            return entry.painter;
        } else {
        return null;
        }
        }
    }

    NodeSettings getDefaultSettings() {
        return defaults;
    }

    /**
     * Associates a registered setting with a given instance.
     *
     * @param link the entity to which the setting should be associated
     * @param name a previously registered setting
     * @throws IllegalArgumentException if name is not registered
     * @see #register(String, Map)
     */
    public void attach(GraphUtils link, String name) {
        NodeSettings st = (NodeSettings) entries.get(name);
        if(st==null) {
            throw new IllegalArgumentException();
        }
        // Attaching the settings object that is already set does nothing: the animator does not
        // run and update is not called.
        if(GraphUtils.getSettings(link)!=st) {
            GraphUtils.setSettings(link, st);
            // The animator is read from the newly set settings and applied before the entity is
            // updated.
            if(GraphUtils.getSettings(link).animator != null) {
                  (GraphUtils.getSettings(link)).animator.apply(link);
            }
            link.update();
        }
    }

    /**
     * Returns the collection of registry entry names.
     */
    public Set getNames() {
        // Callers cannot modify this set. Iterating it while entries change can throw
        // ConcurrentModificationException, as with any HashMap key view.
        return keys;
    }

    /**
     * Removes a setting from the registry.
     */
    public void unregister(String name) {
        // Removing an unknown name does nothing. Removal only drops the name and does not detach
        // the settings from entities they were attached to.
        entries.remove(name);
    }

    /**
     * The one instance, handed out by {@link GraphUtils#getSettingsRegistry()}.
     */
    static final SettingsRegistry INSTANCE = new SettingsRegistry();
}

package app.table;

import a.i.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry for node realizer configurations.
 * <p>
 * This class allows to register named sets of information that describe the graphical appearance of node realizers.
 * Once a particular configuration is registered, it may be {@link #applyConfig(app.table.NodeRealizer, String) applied}
 * to any node realizer instance which will cause the realizer to use the styles that are defined in the configuration.
 * </p>
 * @see app.table.NodeConfig
 */
public final class ConfigurationRegistry {

    /**
     * Creates an empty <code>Map</code> for the information set definition required
     * for the {@link #register(String, Map) register} method.
     * <p>
     * One of the following class objects can be used as keys:
     * <ul>
     * <li><code>{@link a.i.fO}.class</code></li>
     * <li><code>{@link a.i.bm}.class</code></li>
     * <li><code>{@link a.i.h4}.class</code></li>
     * <li><code>{@link a.i.hH}.class</code></li>
     * <li><code>{@link a.i.cx}.class</code></li>
     * <li><code>{@link a.i.hz}.class</code></li>
     * <li><code>{@link a.i.fy}.class</code></li>
     * <li><code>{@link a.i.iT}.class</code></li>
     * <li><code>{@link a.i.f8}.class</code></li>
     * <li><code>{@link a.i.e8}.class</code></li>
     * <li><code>{@link a.i.cf}.class</code></li>
     * <li><code>{@link a.i.a.S}.class</code></li>
     * <li><code>{@link a.i.fE}.class</code></li>
     * <li><code>{@link a.i.c5}.class</code></li>
     * <li><code>{@link a.i.e6}.class</code></li>
     * <li><code>{@link a.i.aA}.class</code></li>
     * <li><code>{@link a.i.eT}.class</code></li>
     * </ul>
     * </p>
     * @return a new, empty <code>Map</code>.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * Registers a configuration with the specified name.
     * <p>
     * The values of the given <code>Map</code> are stored under their class keys;
     * keys that are missing leave the corresponding style unset.
     * An existing configuration with the same name is replaced.
     * </p>
     *
     * @param name the name for the new configuration.
     * @param map contains the node styles to be associated with the given name as values.
     * @see #applyConfig(app.table.NodeRealizer, String)
     */
    public void register(String name, Map map) {
        // The map is read once, here: later changes to it do not affect the registered
        // configuration. Realizers already holding an older configuration under this name keep
        // that object.
        configs.put(name, createConfig(name, map));
    }

    /**
     * Returns the information item for the specified <i>key</i>
     * from the specified registered configuration.
     * @param name the name of a configuration.
     * @param key the key that represents a particular type of the styles to be looked up.
     * @return the information set for the associated <i>key</i>, or <code>null</code>
     * if the configuration does not exist or the key is not one of the known keys.
     */
    public Object lookup(String name, Class key) {
        NodeConfig config = (NodeConfig)configs.get(name);
        if(config == null) {
            return null;
        }
        // Keys are matched by identity, so a subclass's Class object does not match. Unknown keys
        // fall through to null.
        if(key == fO.class) {
            return config.edgeStyle;
        }
        if(key == bm.class) {
            return config.arrowStyle;
        }
        if(key == h4.class) {
            return config.lineStyle;
        }
        if(key == hH.class) {
            return config.fillStyle;
        }
        if(key == cx.class) {
            return config.textStyle;
        }
        if(key == hz.class) {
            return config.shapeStyle;
        }
        if(key == fy.class) {
            return config.selectionStyle;
        }
        if(key == iT.class) {
            return config.bendStyle;
        }
        if(key == f8.class) {
            return config.portStyle;
        }
        if(key == e8.class) {
            return config.groupStyle;
        }
        if(key == cf.class) {
            return config.imageStyle;
        }
        if(key == a.i.a.S.class) {
            return config.decorator;
        }
        if(key == fE.class) {
            return config.contentStyle;
        }
        if(key == c5.class) {
            return config.updater;
        }
        if(key == e6.class) {
            return config.highlightStyle;
        }
        if(key == aA.class) {
            return config.renderStyle;
        }
        if(key == eT.class) {
            return config.backgroundStyle;
        }
        return null;
    }

    NodeConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Unlike lookup, an unknown name is an error here rather than a null result.
     */
    NodeConfig getConfig(String name) {
        NodeConfig ret = (NodeConfig)configs.get(name);
        if(ret == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        }
        return ret;
    }

    public void applyConfig(final NodeRealizer nr, String name) {
        NodeConfig nodeConfig = getConfig(name);
        // The identity check skips the refresh when the realizer already uses this object.
        // Re-registering a name creates a new object, so applying it again does refresh.
        if(nr.config != nodeConfig) {
            nr.config = nodeConfig;
            refresh(nr);
        }
    }

    /**
     * This is a read-only live view: later register and unregister calls show up in it. HashMap
     * key iterators are fail-fast, so registering while iterating throws
     * ConcurrentModificationException.
     */
    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Realizers that already use the removed configuration keep it. Only new applyConfig calls
     * with this name fail.
     */
    public void unregister(String name) {
        configs.remove(name);
    }
    /**
     * This object is never put into configs, so it is not listed in getConfigNames and cannot be
     * reached by name.
     */
    private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");

    Map configs = new HashMap();
    /**
     * The view is bound to this particular map instance. It must be initialized after configs, and
     * it goes stale if configs is reassigned.
     */
    Set configNames = Collections.unmodifiableSet(configs.keySet());

    /**
     * The updater runs before invalidation, so bounds and paint are recomputed from whatever the
     * updater changed.
     */
    static void refresh(final NodeRealizer nr) {
        a.i.c5 updater = nr.config.updater;
        if(updater != null) {
            updater.apply(nr);
        }
        nr.invalidateBounds();
        nr.invalidatePaint();
    }

    /**
     * The configuration built here is never registered, so it is not listed, and applyConfig
     * cannot select it by name.
     */
    static void configure(NodeRealizer nr, String name, Map configuration) {
        nr.config = createConfig(name, configuration);
        refresh(nr);
    }

    /**
     * Missing keys leave the field null. A value of the wrong type throws ClassCastException here,
     * at registration, not at lookup.
     */
    private static NodeConfig createConfig(String name, Map map) {
        NodeConfig config = new NodeConfig(name);
        config.edgeStyle = (fO)map.get(fO.class);
        config.arrowStyle = (bm)map.get(bm.class);
        config.lineStyle = (h4)map.get(h4.class);
        config.fillStyle = (hH)map.get(hH.class);
        config.textStyle = (cx)map.get(cx.class);
        config.shapeStyle = (hz)map.get(hz.class);
        config.selectionStyle = (fy)map.get(fy.class);
        config.bendStyle = (iT)map.get(iT.class);
        config.portStyle = (f8)map.get(f8.class);
        config.groupStyle = (e8)map.get(e8.class);
        config.imageStyle = (cf)map.get(cf.class);
        config.decorator = (a.i.a.S)map.get(a.i.a.S.class);
        config.contentStyle = (fE)map.get(fE.class);
        config.updater = (a.i.c5)map.get(c5.class);
        config.highlightStyle = (e6)map.get(e6.class);
        config.renderStyle = (aA)map.get(aA.class);
        config.backgroundStyle = (eT)map.get(eT.class);
        return config;
    }

    /**
     * The one instance, handed out by {@link NodeRealizer#getConfigurationRegistry()}.
     */
    static final ConfigurationRegistry INSTANCE = new ConfigurationRegistry();

    /**
     * Only code in this class can create instances.
     */
    private ConfigurationRegistry() {
    }
}

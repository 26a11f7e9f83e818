/*
 * Keeps named port configurations in a map, each built by register from a map whose keys are Class
 * objects for seven value types. applyConfig assigns a registered configuration to a ClassLookup
 * target, and getPortValue reads one typed value back by name and class. Both register and
 * getPortValue load these classes lazily and cache them in static fields of ClassLookup. The name
 * set handed out is a live, read-only view of the same map.
 */
package app.table;

import a.i.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodePortConfigs {
   /**
    * Maps each name to its PortConfig; registering an existing name replaces the earlier entry.
    */
   final Map configs;
   /**
    * Backed by the key set of configs, so it reflects every later register and unregister, but
    * callers cannot change it.
    */
   final Set configNames;
   /**
    * Built in the constructor under the name "DEFAULT" but never put into configs, so applyConfig
    * and getPortValue cannot reach it by name.
    */
   final PortConfig defaultConfig;
   private static final long key;

   /**
    * Returns a fresh, empty map of the kind register reads, keyed by Class objects.
    */
   public Map newConfigMap() {
      return new HashMap();
   }

   /**
    * Each field is read from values using its class as the key, and a missing key leaves that
    * field null. A value of the wrong type raises a ClassCastException before the put, so nothing
    * is stored.
    */
   public void register(String name, Map values) {
      long mixedKey = key ^ 0x491c474680b0L;
      PortConfig config = new PortConfig(name);

      try {
         // The conditional loads the class on first use and caches it, so later calls reuse the
         // same Class object.
         config.renderer = (dO)values.get(ClassLookup.rendererClass == null ? (ClassLookup.rendererClass = ClassLookup.loadClass("a.i.dO")) : ClassLookup.rendererClass);
         config.style = (kC)values.get(ClassLookup.styleClass == null ? (ClassLookup.styleClass = ClassLookup.loadClass("a.i.kC")) : ClassLookup.styleClass);
         config.layout = (gF)values.get(ClassLookup.layoutClass == null ? (ClassLookup.layoutClass = ClassLookup.loadClass("a.i.gF")) : ClassLookup.layoutClass);
         config.handler = (iN)values.get(ClassLookup.handlerClass == null ? (ClassLookup.handlerClass = ClassLookup.loadClass("a.i.iN")) : ClassLookup.handlerClass);
         config.validator = (jk)values.get(ClassLookup.validatorClass == null ? (ClassLookup.validatorClass = ClassLookup.loadClass("a.i.jk")) : ClassLookup.validatorClass);
         config.binding = (cT)values.get(ClassLookup.bindingClass == null ? (ClassLookup.bindingClass = ClassLookup.loadClass("a.i.cT")) : ClassLookup.bindingClass);
         config.listener = (jZ)values.get(ClassLookup.listenerClass == null ? (ClassLookup.listenerClass = ClassLookup.loadClass("a.i.jZ")) : ClassLookup.listenerClass);
         this.configs.put(name, config);
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   public void unregister(String name) {
      // Removing an unknown name does nothing, and a target that already holds the removed config
      // keeps its reference.
      this.configs.remove(name);
   }

   public Set getConfigNames() {
      return this.configNames;
   }

   public void applyConfig(ClassLookup target, String name) {
      long mixedKey = key ^ 0x48c0eec33a20L;
      PortConfig config = (PortConfig)this.configs.get(name);

      try {
         // An unknown name fails here with the name quoted in the message, before the target is
         // touched.
         if (config == null) {
            throw new IllegalArgumentException(String.valueOf((new StringBuffer("NodePort configuration does not exist: \"")).append(name).append("\"")));
         }

         try {
            // The assignment happens only when the target holds a different config reference.
            if (target.portConfig != config) {
               target.portConfig = config;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   public Object getPortValue(String name, Class type) {
      long mixedKey = key ^ 0x5d214dbe51acL;
      // An unknown name yields null rather than an exception, unlike applyConfig.
      PortConfig config = (PortConfig)this.configs.get(name);

      try {
         if (config == null) {
            return null;
         }

         try {
            // Types are matched by identity in a fixed order, and the first match wins. For
            // example, the renderer class returns config.renderer, while a subclass or any other
            // class reaches the final return and gives null.
            if (type == (ClassLookup.rendererClass == null ? (ClassLookup.rendererClass = ClassLookup.loadClass("a.i.dO")) : ClassLookup.rendererClass)) {
               return config.renderer;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.styleClass == null ? (ClassLookup.styleClass = ClassLookup.loadClass("a.i.kC")) : ClassLookup.styleClass)) {
               return config.style;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.layoutClass == null ? (ClassLookup.layoutClass = ClassLookup.loadClass("a.i.gF")) : ClassLookup.layoutClass)) {
               return config.layout;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.handlerClass == null ? (ClassLookup.handlerClass = ClassLookup.loadClass("a.i.iN")) : ClassLookup.handlerClass)) {
               return config.handler;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.validatorClass == null ? (ClassLookup.validatorClass = ClassLookup.loadClass("a.i.jk")) : ClassLookup.validatorClass)) {
               return config.validator;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.bindingClass == null ? (ClassLookup.bindingClass = ClassLookup.loadClass("a.i.cT")) : ClassLookup.bindingClass)) {
               return config.binding;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         try {
            if (type == (ClassLookup.listenerClass == null ? (ClassLookup.listenerClass = ClassLookup.loadClass("a.i.jZ")) : ClassLookup.listenerClass)) {
               return config.listener;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         return null;
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   PortConfig getDefaultConfig() {
      return this.defaultConfig;
   }

   private NodePortConfigs() {
      long mixedKey = key ^ 0x68f65f7cee23L;
      // configNames must be created after configs, since it wraps that map's key set.
      this.configs = new HashMap();
      this.configNames = Collections.unmodifiableSet(this.configs.keySet());
      this.defaultConfig = new PortConfig("DEFAULT");
   }

   NodePortConfigs(ConfigBuilder builder) {
      this();
   }

   static {
      key = PackedLong.intern(-7102998331575161360L, 4853138795658603540L, null).mix(75436049582868L);
   }
}

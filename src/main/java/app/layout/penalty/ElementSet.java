package app.layout.penalty;

import app.geom.Rect;
import app.layout.PlacementCandidate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The placement candidates of an edge's two ends, each with its region; the flag picks the end:
 * true the incoming (target) end, false the outgoing (source) end.
 */
class ElementSet {
   private final Map<PlacementCandidate, Rect> incoming = new LinkedHashMap<>();
   private final Map<PlacementCandidate, Rect> outgoing = new LinkedHashMap<>();

   void add(boolean in, PlacementCandidate candidate, Rect region) {
      (in ? incoming : outgoing).put(candidate, region);
   }

   List<PlacementCandidate> candidates(boolean in) {
      return new ArrayList<>((in ? incoming : outgoing).keySet());
   }

   List<PlacementCandidate> endCandidates(boolean in) { return candidates(in); }

   Rect boundsOf(PlacementCandidate candidate, boolean in) {
      return (in ? incoming : outgoing).get(candidate);
   }
}

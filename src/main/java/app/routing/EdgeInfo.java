package app.routing;

import app.layout.EdgePlacement;
import app.layout.PlacementCandidate;
import java.util.Collection;

/**
 * What a routing run knows of an edge's ends: an explicit placement and candidates for each.
 */
final class EdgeInfo
{
    EdgePlacement sourcePlacement;
    EdgePlacement targetPlacement;
    Collection<PlacementCandidate> sourceCandidates;
    Collection<PlacementCandidate> targetCandidates;

    EdgePlacement sourcePlacement()
    {
        return sourcePlacement;
    }

    EdgePlacement targetPlacement()
    {
        return targetPlacement;
    }

    Collection<PlacementCandidate> sourceCandidates()
    {
        return sourceCandidates;
    }

    Collection<PlacementCandidate> targetCandidates()
    {
        return targetCandidates;
    }
}

package util.a9;

import java.util.Collection;

public abstract class w {
  // Picks the most visible descriptor; on equal or incomparable visibility the earlier one is kept.
  public static final util.x8.b a(Collection descriptors) {

    util.h8.n.e(descriptors, "descriptors");
    util.x8.b bestSoFar = null;

    descriptors.isEmpty();

    for(util.x8.b next: (Collection<util.x8.b>) descriptors ) {
      // The first descriptor is taken without comparison; an empty collection leaves bestSoFar
      // null.
      if (bestSoFar != null) {
        Integer c = util.x8.t.d(bestSoFar.getVisibility(), next.getVisibility());
        if (c == null || c.intValue() >= 0) {
          continue;
        }
      }
      bestSoFar = next;
    }
    util.h8.n.b(bestSoFar);
    return bestSoFar;
  }
}

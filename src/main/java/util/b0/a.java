/*
 * Immutable key pairing an int lifecycle-owner hash with a non-null camera identifier. It
 * implements h.a's two accessors and compares by value against any h.a, so keys built from equal
 * values match in hashed collections.
 */
package util.b0;

import util.F.s;

public final class a extends h.a {
   public final int a;
   public final s b;

   public a(int lifecycleOwnerHash, s cameraIdentifier) {
      this.a = lifecycleOwnerHash;
      // The identifier is rejected here when null, which lets equals, hashCode and toString
      // dereference b with no further checks.
      if (cameraIdentifier == null) {
         throw new NullPointerException("Null cameraIdentifier");
      } else {
         this.b = cameraIdentifier;
      }
   }

   @Override
   public s b() {
      return this.b;
   }

   @Override
   public int c() {
      return this.a;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof h.a) {
         h.a that = (h.a)obj;
         return this.a == that.c() && this.b.equals(that.b());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return (this.a ^ 1000003) * 1000003 ^ this.b.hashCode();
   }

   @Override
   public String toString() {
      return "Key{lifecycleOwnerHash=" + this.a + ", cameraIdentifier=" + this.b + "}";
   }
}

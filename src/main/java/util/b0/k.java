/*
 * Holds one shared k built around a fresh g and forwards each instance call to that g. The nested
 * a.c(Context) starts g's context step through the singleton and returns a future whose result the
 * mapping function replaces with that same singleton.
 */
package util.b0;

import android.content.Context;

import java.util.Arrays;

import util.F.T0;
import util.F.m;
import util.F.u;
import util.a1.e;
import util.g8.l;
import util.h8.n;

public final class k {
   public static final a b = new a(null);
   /**
    * Created once at class load, so every caller of a() gets this instance and the g inside it.
    */
   public static final k c = new k(new g());
   public final g a_4;

   public k(g provider) {
      this.a_4 = provider;
   }

   public static final k a() {
      return c;
   }

   public static final util.b5.a b(k provider, Context context) {
      return provider.d(context);
   }

   public final m c(e lifecycleOwner, u cameraSelector, T0... useCases) {
      n.e(lifecycleOwner, "lifecycleOwner");
      n.e(cameraSelector, "cameraSelector");
      n.e(useCases, "useCases");
      // Arrays.copyOf hands g a separate array, so later writes to the caller's varargs array
      // cannot reach g.
      return this.a_4.m(lifecycleOwner, cameraSelector, (T0[])Arrays.copyOf(useCases, useCases.length));
   }

   public final util.b5.a d(Context context) {
      return this.a_4.u(context, null);
   }

   public final void e() {
      this.a_4.D();
   }

   public static final class a {
      public a(util.h8.h marker) {
         this();
      }

      public static k lambda$made$1(Void v) {
         return d(v);
      }

      public static final k d(Void v) {
         return k.a();
      }

      public static final k e(l function, Object input) {
         return (k)function.invoke(input);
      }

      public final util.b5.a c(Context context) {
         n.e(context, "context");
         // The context is handed to util.C0.h.g before the singleton's future is requested, so
         // that call always runs first.
         util.C0.h.g(context);
         util.b5.a initFuture = k.b(k.a(), context);
         l function = value -> lambda$made$1((Void)value);
         // The mapping function ignores the value it receives and always returns k.a(), and it
         // runs on the executor from util.O.a.a().
         util.b5.a transformed = util.P.k.s(initFuture, input -> e(function, input), util.O.a.a());
         n.d(transformed, "transform(...)");
         return transformed;
      }

      public a() {
      }
   }
}

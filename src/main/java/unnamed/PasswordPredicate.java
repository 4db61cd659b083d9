/*
 * Predicate that accepts a CredentialEntry whose getType equals "password"; and, negate and or use
 * the desugared default implementations.
 */
package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class PasswordPredicate implements Predicate {
   public Predicate and(Predicate other) {
      return Predicate$_CC.$default$and(this, other);
   }

   public Predicate negate() {
      return Predicate$_CC.$default$negate(this);
   }

   public Predicate or(Predicate other) {
      return Predicate$_CC.$default$or(this, other);
   }

   @Override
   public final boolean test(Object entry) {
      // A null type or null entry throws NullPointerException.
      return ((CredentialEntry)entry).getType().equals("password");
   }
}

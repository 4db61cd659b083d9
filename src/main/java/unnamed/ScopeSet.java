/*
 * Builds a scope string from two parts: a fixed part joined once at construction, and the scopes
 * currently held in a shared holder.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ScopeSet {
   public final String scopes;
   public final TaggedHolder scopeStore;

   public ScopeSet(Set<Scope2> scopes, TaggedHolder scopeStore) {
      this.scopes = joinScopes(scopes);
      this.scopeStore = scopeStore;
   }

   /**
    * Writes each element as key/value, separated by single spaces with none at the end. For
    * example, elements a→x and b→y give "a/x b/y", in the set's iteration order.
    */
   public static String joinScopes(Set<Scope2> scopes) {
      StringBuilder scopesStringBuilder = new StringBuilder();
      Iterator initialScopeStringIterator = scopes.iterator();

      while(initialScopeStringIterator.hasNext()) {
         Scope2 element = (Scope2)initialScopeStringIterator.next();
         scopesStringBuilder.append(element.key);
         scopesStringBuilder.append('/');
         scopesStringBuilder.append(element.value);
         if (initialScopeStringIterator.hasNext()) {
            scopesStringBuilder.append(' ');
         }
      }

      return scopesStringBuilder.toString();
   }

   public final String getScopes() {
      TaggedHolder holder = this.scopeStore;

      Set current;
      // The emptiness check reads the payload under its own lock. The second part is joined from
      // holder.snapshot() and appended after one space.
      synchronized ((HashSet) holder.payload) {
         current = DesugarCollections.unmodifiableSet((HashSet) holder.payload);
      }

      if (current.isEmpty()) {
         return this.scopes;
      } else {
         Set dynamicScope = holder.snapshot();
         String joined = joinScopes(dynamicScope);

         return new StringBuilder(this.scopes)
                 .append(' ')
                 .append(joined).toString();
      }
   }
}

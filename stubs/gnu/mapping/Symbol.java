// Stand-in for Kawa 1.x gnu.mapping.Symbol, which no registry serves.
package gnu.mapping;

/** A name, equal to any Symbol of the same name, so that it serves as a map key. */
public class Symbol {
   private final String name;

   public Symbol(String name) {
      this.name = name;
   }

   public boolean equals(Object other) {
      return other instanceof Symbol && ((Symbol)other).name.equals(this.name);
   }

   public int hashCode() {
      return this.name.hashCode();
   }

   public String toString() {
      return this.name;
   }
}

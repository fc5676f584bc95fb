// Stand-in for Kawa 1.x gnu.expr.ModuleBody, which no registry serves.
package gnu.expr;

import gnu.mapping.CallContext;

/** Routes calls by selector; the defaults here refuse the selectors a frame does not take. */
public abstract class ModuleBody {
   /** The code of matchN for a selector that takes no call of that many arguments. */
   public static final int NO_MATCH = -1;

   /**
    * Each default here throws at once; in Kawa's ModuleBody, apply0 to apply4 pass the call on to
    * applyN, which throws WrongArguments for a count the method does not take.
    */
   public Object apply0(ModuleMethod method) throws Throwable {
      throw noSuchArity(method, 0);
   }

   public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
      throw noSuchArity(method, 1);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      throw noSuchArity(method, 2);
   }

   public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable {
      throw noSuchArity(method, 3);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      throw noSuchArity(method, 4);
   }

   public int match0(ModuleMethod proc, CallContext context) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      return NO_MATCH;
   }

   public int match3(ModuleMethod proc, Object value1, Object value2, Object value3, CallContext context) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      return NO_MATCH;
   }

   static IllegalArgumentException noSuchArity(ModuleMethod method, int count) {
      return new IllegalArgumentException(method.name + " takes no call of " + count + " arguments");
   }
}

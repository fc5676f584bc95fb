// Stand-in for Kawa 1.x gnu.expr.ModuleMethod, which no registry serves.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** A procedure known to its module by a selector number. */
public class ModuleMethod {
   /** matchN codes from this one down name a wrong argument: one less than it is argument 1. */
   static final int WRONG_TYPE = -786432;

   public final ModuleBody module;
   public final int selector;
   public final String name;

   public ModuleMethod(ModuleBody module, int selector, String name) {
      this.module = module;
      this.selector = selector;
      this.name = name;
   }

   /** Calls the procedure: the module's matchN checks the arguments, its applyN runs it. */
   public Object applyN(Object... args) throws Throwable {
      // This stub makes a new context for every call, unlike Kawa, which reuses a per-thread one
      // from CallContext.getInstance().
      CallContext context = new CallContext();
      int code = ModuleBody.NO_MATCH;
      // In this stub five or more arguments match no case and always end in noSuchArity, unlike
      // Kawa, whose ModuleBody has matchN and applyN for longer argument lists.
      switch(args.length) {
      case 0:
         code = this.module.match0(this, context);
         break;
      case 1:
         code = this.module.match1(this, args[0], context);
         break;
      case 2:
         code = this.module.match2(this, args[0], args[1], context);
         break;
      case 3:
         code = this.module.match3(this, args[0], args[1], args[2], context);
         break;
      case 4:
         code = this.module.match4(this, args[0], args[1], args[2], args[3], context);
      }

      if (code == ModuleBody.NO_MATCH) {
         throw ModuleBody.noSuchArity(this, args.length);
      } else if (code < 0) {
         int argument = code - WRONG_TYPE;
         throw new WrongType(new ClassCastException(), this.name, argument, args[argument - 1]);
      }

      switch(context.pc) {
      case 0:
         return this.module.apply0(this);
      case 1:
         return this.module.apply1(this, context.value1);
      case 2:
         return this.module.apply2(this, context.value1, context.value2);
      case 3:
         return this.module.apply3(this, context.value1, context.value2, context.value3);
      default:
         return this.module.apply4(this, context.value1, context.value2, context.value3, context.value4);
      }
   }
}

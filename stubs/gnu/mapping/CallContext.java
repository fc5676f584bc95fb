// Stand-in for Kawa 1.x gnu.mapping.CallContext, which no registry serves.
package gnu.mapping;

import gnu.expr.ModuleMethod;

/** The procedure and arguments of one call, stored by a frame's matchN and read by applyN. */
public class CallContext {
   public ModuleMethod proc;
   public int pc;
   public Object value1;
   public Object value2;
   public Object value3;
   public Object value4;
}

/*
 * Routes calls to the Bluetooth screen's procedures through Kawa's ModuleBody dispatch. Each
 * ModuleMethod carries an integer selector. The matchN method for the call's argument count checks
 * that selector and the argument types, stores the arguments and the procedure in the CallContext,
 * sets pc to the argument count and returns 0; the applyN method with the same count then runs the
 * code for that selector. Selectors 18 to 69 mostly take no arguments and reach static lambdaN
 * methods or event handlers on Bluetooth, while selectors 1 to 17 reach form-environment, event
 * and error helpers with one, two or four arguments. Instance calls go through the $main field, so
 * it must be set before any of them run, and selectors missing from a switch fall through to the
 * ModuleBody version of the same method.
 */
package valvadex.ai_strem078.GyroTrace;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Holds no procedure bodies of its own: every case forwards to a static method of Bluetooth or an
 * instance method on $main. Void results are turned into Values.empty, and boolean results into
 * Boolean.TRUE or Boolean.FALSE.
 */
public class Bluetooth$frame extends ModuleBody {
   /**
    * The screen instance that receives every instance call. If it is null, any selector that uses
    * it throws NullPointerException, while the selectors that call static lambdaN methods still
    * work.
    */
   Bluetooth $main;

   /**
    * Selectors 33, 34, 43, 46, 53, 60, 63, 65 and 66 call named event handlers on $main, and
    * selector 19 runs $define. The rest call static lambdaN methods whose numbers do not follow
    * selector order; for example, 21 calls lambda5 and 22 calls lambda4.
    */
   public Object apply0(ModuleMethod method) throws Throwable {
      switch(method.selector) {
      case 18:
         return Bluetooth.lambda2();
      case 19:
         // $define returns nothing, so Values.empty is returned as the selector's result.
         this.$main.$define();
         return Values.empty;
      case 20:
         return Bluetooth.lambda3();
      case 21:
         return Bluetooth.lambda5();
      case 22:
         return Bluetooth.lambda4();
      case 23:
         return Bluetooth.lambda6();
      case 24:
         return Bluetooth.lambda7();
      case 25:
         return Bluetooth.lambda8();
      case 26:
         return Bluetooth.lambda9();
      case 28:
         return Bluetooth.lambda10();
      case 30:
         return Bluetooth.lambda13();
      case 31:
         return Bluetooth.lambda12();
      case 32:
         return Bluetooth.lambda15();
      case 33:
         return this.$main.Bluetooth$Initialize();
      case 34:
         return this.$main.Bluetooth$BackPressed();
      case 35:
         return Bluetooth.lambda16();
      case 36:
         return Bluetooth.lambda17();
      case 37:
         return Bluetooth.lambda18();
      case 38:
         return Bluetooth.lambda19();
      case 39:
         return Bluetooth.lambda20();
      case 40:
         return Bluetooth.lambda21();
      case 41:
         return Bluetooth.lambda22();
      case 42:
         return Bluetooth.lambda23();
      case 43:
         return this.$main.scan$Click();
      case 44:
         return Bluetooth.lambda24();
      case 45:
         return Bluetooth.lambda25();
      case 46:
         return this.$main.Button1$Click();
      case 47:
         return Bluetooth.lambda26();
      case 48:
         return Bluetooth.lambda27();
      case 49:
         return Bluetooth.lambda28();
      case 50:
         return Bluetooth.lambda29();
      case 51:
         return Bluetooth.lambda30();
      case 52:
         return Bluetooth.lambda31();
      case 53:
         return this.$main.BLEDevices$AfterPicking();
      case 54:
         return Bluetooth.lambda32();
      case 55:
         return Bluetooth.lambda33();
      case 56:
         return Bluetooth.lambda34();
      case 57:
         return Bluetooth.lambda35();
      case 58:
         return Bluetooth.lambda36();
      case 59:
         return Bluetooth.lambda37();
      case 60:
         return this.$main.recalibrer$Click();
      case 61:
         return Bluetooth.lambda38();
      case 62:
         return Bluetooth.lambda39();
      case 63:
         return this.$main.BluetoothLE1$Connected();
      case 65:
         return this.$main.BluetoothLE1$DeviceFound();
      case 66:
         return this.$main.BluetoothLE1$Disconnected();
      case 68:
         return Bluetooth.lambda40();
      case 69:
         return Bluetooth.lambda41();
      // Selectors 27, 29, 64 and 67 lie inside this numeric range but take arguments, so a
      // zero-argument call to any of them ends up here.
      default:
         return super.apply0(method);
      }
   }

   /**
    * Accepts exactly the selectors that apply0 handles, each with the same steps: with no
    * arguments to check, it records the procedure, sets pc to 0 so the call is finished by apply0,
    * and returns 0 to report a match. A new zero-argument selector needs a case in both methods.
    */
   public int match0(ModuleMethod proc, CallContext context) {
      switch(proc.selector) {
      case 18:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 19:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 20:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 21:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 22:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 23:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 24:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 25:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 26:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 28:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 30:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 31:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 32:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 33:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 34:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 35:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 36:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 37:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 38:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 39:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 40:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 41:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 42:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 43:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 44:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 45:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 46:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 47:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 48:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 49:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 50:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 51:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 52:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 53:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 54:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 55:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 56:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 57:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 58:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 59:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 60:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 61:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 62:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 63:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 65:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 66:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 68:
         context.proc = proc;
         context.pc = 0;
         return 0;
      case 69:
         context.proc = proc;
         context.pc = 0;
         return 0;
      default:
         return super.match0(proc, context);
      }
   }

   // Negative results report an argument of the wrong type.
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      // Only selectors 2 and 14, which require a Bluetooth value, and 5 and 7, which require a
      // Symbol, check the argument's type. Selectors 1, 3, 12, 13, 27, 29 and 67 accept any
      // object. On success the argument goes into value1 and pc becomes 1.
      switch(proc.selector) {
      case 1:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 2:
         if (value1 instanceof Bluetooth) {
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         } else {
            return -786431;
         }
      case 3:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 5:
         if (value1 instanceof Symbol) {
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         } else {
            return -786431;
         }
      case 7:
         if (value1 instanceof Symbol) {
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         } else {
            return -786431;
         }
      case 12:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 13:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 14:
         if (value1 instanceof Bluetooth) {
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         } else {
            return -786431;
         }
      case 27:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 29:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 67:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      default:
         return super.match1(proc, value1, context);
      }
   }

   /**
    * Where a cast is needed, it is done inside a try block so that a ClassCastException becomes a
    * Kawa WrongType error naming the Scheme procedure and argument position 1. A null argument
    * passes any of these casts, so null reaches the called method unchanged.
    */
   public Object apply1(ModuleMethod method, Object arg) throws Throwable {
      switch(method.selector) {
      case 1:
         return this.$main.getSimpleName(arg);
      case 2:
         Bundle bundle;
         try {
            bundle = (Bundle)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "onCreate", 1, arg);
         }

         this.$main.onCreate(bundle);
         return Values.empty;
      case 3:
         this.$main.androidLogForm(arg);
         return Values.empty;
      // Selector 5 also appears in apply2. The one-argument form calls lookupInFormEnvironment
      // with the symbol alone, and the two-argument form passes a second value too, so the call's
      // arity picks the overload.
      case 5:
         // Declared in case 5 and reused by case 7 without a new declaration, since all cases
         // share the scope of the switch block.
         Symbol symbol;
         try {
            symbol = (Symbol)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg);
         }

         return this.$main.lookupInFormEnvironment(symbol);
      case 7:
         try {
            symbol = (Symbol)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
         }

         // The Java boolean is mapped to the shared Boolean constants so Scheme code sees #t or
         // #f.
         return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      case 12:
         this.$main.addToFormDoAfterCreation(arg);
         return Values.empty;
      case 13:
         this.$main.sendError(arg);
         return Values.empty;
      case 14:
         this.$main.processException(arg);
         return Values.empty;
      // Selectors 27 and 29 reach lambda11proc and lambda14proc, which, unlike the zero-argument
      // lambdas in apply0, take the argument.
      case 27:
         return Bluetooth.lambda11proc(arg);
      case 29:
         return Bluetooth.lambda14proc(arg);
      // ConnectionFailed is the only BluetoothLE1 handler in this class that takes one argument;
      // Connected, DeviceFound and Disconnected are in apply0, and StringsReceived is in apply3.
      case 67:
         return this.$main.BluetoothLE1$ConnectionFailed(arg);
      default:
         return super.apply1(method, arg);
      }
   }

   /**
    * Selectors 4, 5 and 8 cast the first argument to Symbol and wrap a failed cast in WrongType
    * with position 1; their second argument, and both arguments of 9, 11 and 17, pass through
    * uncast. Only 5 and 17 return the called method's result, while the others return
    * Values.empty.
    */
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      switch(method.selector) {
      case 4:
         // Shared by cases 4, 5 and 8 through the common switch scope, the same way as in apply1.
         Symbol symbol;
         try {
            symbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
         }

         this.$main.addToFormEnvironment(symbol, arg2);
         return Values.empty;
      case 5:
         try {
            symbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
         }

         return this.$main.lookupInFormEnvironment(symbol, arg2);
      case 8:
         try {
            symbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
         }

         this.$main.addToGlobalVarEnvironment(symbol, arg2);
         return Values.empty;
      case 9:
         this.$main.addToEvents(arg1, arg2);
         return Values.empty;
      case 11:
         this.$main.addToGlobalVars(arg1, arg2);
         return Values.empty;
      case 17:
         return this.$main.lookupHandler(arg1, arg2);
      default:
         return super.apply2(method, arg1, arg2);
      }
   }

   /**
    * Accepts the same selectors as apply2. Selectors 4, 5 and 8 reject a non-Symbol first argument
    * before touching the context, and the second argument is never type-checked. Both values are
    * stored and pc becomes 2.
    */
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      switch(proc.selector) {
      case 4:
         if (value1 instanceof Symbol) {
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         } else {
            return -786431;
         }
      case 5:
         if (value1 instanceof Symbol) {
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         } else {
            return -786431;
         }
      case 8:
         if (value1 instanceof Symbol) {
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         } else {
            return -786431;
         }
      case 9:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 11:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 17:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      default:
         return super.match2(proc, value1, value2, context);
      }
   }

   /**
    * Selectors 15 and 16 cast their arguments in order, and the first cast that fails names its
    * argument.
    */
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      // Selector 10 forwards its four values uncast to addToComponents and returns Values.empty.
      // Selectors 15 and 16 convert their values to the parameter types of dispatchEvent and
      // dispatchGenericEvent.
      switch(method.selector) {
      case 10:
         this.$main.addToComponents(arg1, arg2, arg3, arg4);
         return Values.empty;
      case 15:
         // These locals are declared once in case 15 and reused by case 16 through the shared
         // switch scope.
         Component component;
         String componentName;
         String eventName;
         Object[] args;
         try {
            component = (Component)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, arg1);
         }

         try {
            componentName = (String)arg2;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
         }

         try {
            eventName = (String)arg3;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
         }

         try {
            args = (Object[])arg4;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
         }

         // The boolean from dispatchEvent is returned as Boolean.TRUE or Boolean.FALSE so Scheme
         // callers get #t or #f.
         return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      case 16:
         try {
            component = (Component)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
         }

         try {
            eventName = (String)arg2;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
         }

         // Any value other than #f counts as true.
         boolean notAlreadyHandled = arg3 != Boolean.FALSE;

         // The flag in the third position is never cast, so WrongType here names only positions 1,
         // 2 and 4. The flag is compared by reference with Boolean.FALSE instead.
         try {
            args = (Object[])arg4;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
         }

         // dispatchGenericEvent gives no result here, so unlike selector 15 the call yields
         // Values.empty rather than a boolean.
         this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
         return Values.empty;
      default:
         return super.apply4(method, arg1, arg2, arg3, arg4);
      }
   }

   /**
    * Selector 10 is accepted with any four values. For 15 and 16 the checks run in argument order,
    * and each value is stored in the context before the next is checked. A failure partway
    * therefore leaves the earlier values in the context, with proc still unset, and returns a code
    * that depends on the failing position: -786431 for the first value, up to -786428 for the
    * fourth.
    */
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch(proc.selector) {
      case 10:
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      case 15:
         if (!(value1 instanceof Bluetooth)) {
            return -786431;
         } else {
            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            } else {
               context.value2 = value2;
               if (!(value3 instanceof String)) {
                  return -786429;
               } else {
                  context.value3 = value3;
                  if (!(value4 instanceof String)) {
                     return -786428;
                  } else {
                     context.value4 = value4;
                     context.proc = proc;
                     context.pc = 4;
                     return 0;
                  }
               }
            }
         }
      // Selector 16 checks only the first three values; the fourth is stored without any check.
      case 16:
         if (!(value1 instanceof Bluetooth)) {
            return -786431;
         } else {
            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            } else {
               context.value2 = value2;
               if (!(value3 instanceof String)) {
                  return -786429;
               } else {
                  context.value3 = value3;
                  context.value4 = value4;
                  context.proc = proc;
                  context.pc = 4;
                  return 0;
               }
            }
         }
      default:
         return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   /**
    * Selector 64 is the only three-argument selector. It passes all three values to the
    * StringsReceived handler on $main and returns that handler's result.
    */
   public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable {
      return method.selector == 64 ? this.$main.BluetoothLE1$StringsReceived(arg1, arg2, arg3) : super.apply3(method, arg1, arg2, arg3);
   }

   /**
    * No type checks apply to selector 64: all three values are stored, and pc becomes 3 so the
    * call is finished by apply3.
    */
   public int match3(ModuleMethod proc, Object value1, Object value2, Object value3, CallContext context) {
      if (proc.selector == 64) {
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.proc = proc;
         context.pc = 3;
         return 0;
      } else {
         return super.match3(proc, value1, value2, value3, context);
      }
   }
}

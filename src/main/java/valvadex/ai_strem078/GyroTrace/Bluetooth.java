/*
 * Builds a screen that lists BLE peripherals, connects to a chosen one and shows the three angles
 * in each string it notifies, each less a zero that recalibrer captures. $define reads two
 * selector tables. It binds the form procedures by name and registers each global value thunk,
 * component, event handler and after-creation thunk as a ModuleMethod on the frame. It then
 * evaluates the globals, creates and initialises the components, and runs the after-creation
 * thunks, in that order. Events arrive at dispatchEvent and dispatchGenericEvent, which find
 * handlers bound in formEnvironment under COMPONENT$EVENT. State lives in two maps: globals are
 * read with global and replaced with addToGlobalVarEnvironment, and the procedures p$afficherEtat
 * and p$lireMesure are global values that call applies.
 */
package valvadex.ai_strem078.GyroTrace;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListPicker;

import edu.mit.appinventor.ble.BluetoothLE;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The Bluetooth screen: shows the three angles that a BLE peripheral sends. Its procedures,
 * thunks and handlers are called through the frame, by selector number.
 */
public class Bluetooth extends Form {
   /** The Scheme names of the form procedures, by selector. */
   private static final String[] PROCEDURES = {null, "get-simple-name", "onCreate", "android-log-form",
      "add-to-form-environment", "lookup-in-form-environment", null, "is-bound-in-form-environment",
      "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
      "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
      "dispatchGenericEvent", "lookup-handler", null, "$define"};

   /**
    * What $define registers for selectors 18 to 69: "global NAME", "component NAME TYPE" (its init
    * thunk), "event COMPONENT EVENT" (its handler), "after" (an after-creation thunk), or null.
    */
   private static final String[] DEFINITIONS = {"after", null, "global g$SERVICE_UUID",
      "global g$CHARACTERISTIC_UUID", "global g$SEPARATEUR", "global g$derniereMesure", "global g$zeroX",
      "global g$zeroY", "global g$zeroZ", null, "global p$afficherEtat", null, "global g$DECONNECTE",
      "global p$lireMesure", "global g$appareil", "event Bluetooth Initialize", "event Bluetooth BackPressed",
      "component etat Label", "after", "component mesure Label", "after", "after", "component scan Button",
      "after", "after", "event scan Click", "component Button1 Button", "after", "event Button1 Click",
      "component BLEDevices ListPicker", "after", "after", "after", "after", "after",
      "event BLEDevices AfterPicking", "component appareil Label", "component recalibrer Button", "after",
      "after", "after", "after", "event recalibrer Click", "after", "after", "event BluetoothLE1 Connected",
      "event BluetoothLE1 StringsReceived", "event BluetoothLE1 DeviceFound",
      "event BluetoothLE1 Disconnected", "event BluetoothLE1 ConnectionFailed", "after", "after"};

   /** The screen being defined; the static lambdas reach it. */
   static Bluetooth $instance;

   final Bluetooth$frame frame = new Bluetooth$frame();
   /**
    * Maps a Symbol to a form procedure, a component, an event handler (key COMPONENT$EVENT) or the
    * screen itself (key Bluetooth); lookups build a fresh Symbol each time, so entries are found
    * by Symbol equality, not identity.
    */
   final Map<Symbol, Object> formEnvironment = new HashMap<>();
   /**
    * Holds each global's current value, including the procedure values of p$afficherEtat and
    * p$lireMesure; handlers assign by overwriting an entry.
    */
   final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
   /** Container, name, type and init thunk of each component. */
   final List<Object[]> components = new ArrayList<>();
   /** Name and value thunk of each global variable. */
   final List<Object[]> globalVars = new ArrayList<>();
   /**
    * After-creation thunks in DEFINITIONS order; they are applied only once every component
    * exists.
    */
   final List<Object> formDoAfterCreation = new ArrayList<>();

   /**
    * Each component field is public and named exactly as its component, because $define sets it by
    * reflection with getField(name); renaming one makes creation fail.
    */
   public Label etat;
   public Label mesure;
   public Button scan;
   public Button Button1;
   public ListPicker BLEDevices;
   public Label appareil;
   public Button recalibrer;
   public BluetoothLE BluetoothLE1;

   public Bluetooth() {
      // Links the frame back to this screen before $define creates any ModuleMethod on it.
      this.frame.$main = this;
   }

   public String getSimpleName(Object object) {
      // Gives the type part of a generic handler name: a Button yields any$Button$Click.
      return object.getClass().getSimpleName();
   }

   public void androidLogForm(Object message) {
      Log.i("Bluetooth", String.valueOf(message));
   }

   public void addToFormEnvironment(Symbol name, Object object) {
      this.formEnvironment.put(name, object);
   }

   /** The value bound to name, or false. */
   public Object lookupInFormEnvironment(Symbol name) {
      // Boolean.FALSE marks an unbound name, and callers compare it with ==, which holds because
      // getOrDefault returns this very default object.
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      return this.formEnvironment.getOrDefault(name, defaultValue);
   }

   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.formEnvironment.containsKey(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object object) {
      this.globalVarEnvironment.put(name, object);
   }

   /** Registers the pair for delegation. */
   public void addToEvents(Object componentName, Object eventName) {
      // Names may arrive as Symbols or as strings; either way the delegation list gets plain
      // strings.
      this.registerEventForDelegation(componentName.toString(), eventName.toString());
   }

   public void addToComponents(Object container, Object name, Object type, Object initThunk) {
      // The init thunk slot holds Boolean.FALSE for a component with none, as for BluetoothLE1,
      // and the creation loop then skips it.
      this.components.add(new Object[] {container, name, type, initThunk});
   }

   public void addToGlobalVars(Object name, Object valueThunk) {
      this.globalVars.add(new Object[] {name, valueThunk});
   }

   public void addToFormDoAfterCreation(Object thunk) {
      this.formDoAfterCreation.add(thunk);
   }

   /** Shows the error in a Toast. */
   public void sendError(Object error) {
      Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
   }

   public void processException(Object exception) {
      Log.e("Bluetooth", "Error", (Throwable)exception);
      this.sendError(((Throwable)exception).getMessage());
   }

   /** The handler bound as componentName$eventName, or false. */
   public Object lookupHandler(Object componentName, Object eventName) {
      // Example: ("scan", "Click") looks up the Symbol scan$Click, which $define binds to that
      // handler's ModuleMethod.
      return this.lookupInFormEnvironment(new Symbol(componentName + "$" + eventName));
   }

   /** Runs the handler, if the form environment binds componentName to this very component. */
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      Object handler = this.lookupHandler(componentName, eventName);
      // The identity check ties a handler to the component that fired. Click has three registered
      // pairs (scan, Button1, recalibrer); a click on Button1 fails the check for scan, and Form
      // goes on to the next pair. The screen itself passes for Initialize and BackPressed because
      // $define binds Bluetooth to this.
      if (this.lookupInFormEnvironment(new Symbol(componentName)) != component || handler == Boolean.FALSE) {
         return false;
      }
      // A handler that throws is reported by run and still counts as handled.
      this.run(handler, args);
      return true;
   }

   /** Runs the handler any$Type$Event, if bound, with component, notAlreadyHandled and the args. */
   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      // Example: a Click on Button1 looks for any$Button$Click, and the handler receives Button1,
      // notAlreadyHandled and then the event's own arguments.
      Object handler = this.lookupHandler("any$" + this.getSimpleName(component), eventName);
      if (handler != Boolean.FALSE) {
         Object[] all = new Object[args.length + 2];
         all[0] = component;
         all[1] = notAlreadyHandled;
         System.arraycopy(args, 0, all, 2, args.length);
         this.run(handler, all);
      }
   }

   /** Calls a procedure; its error goes to processException. */
   private void run(Object procedure, Object... args) {
      // Catching every Throwable turns a handler's failure into a log entry and a Toast instead of
      // ending the dispatch that called it.
      try {
         ((ModuleMethod)procedure).applyN(args);
      } catch (Throwable e) {
         this.processException(e);
      }
   }

   /** Binds the form procedures, registers what the screen holds, then builds it. */
   public void $define() {
      // Set first, because the static lambdas applied later in $define reach the screen only
      // through $instance.
      $instance = this;
      this.addToFormEnvironment(new Symbol("Bluetooth"), this);
      // A selector is an array index: PROCEDURES[n] is bound with selector n. Selectors 18 and 19
      // also fall in DEFINITIONS, which starts at 18; PROCEDURES[18] is null because 18 is an
      // after-creation thunk, and DEFINITIONS has null at 19 because 19 is $define, so each
      // selector names one thing.
      for (int selector = 1; selector < PROCEDURES.length; selector++) {
         if (PROCEDURES[selector] != null) {
            this.addToFormEnvironment(new Symbol(PROCEDURES[selector]), new ModuleMethod(this.frame, selector, PROCEDURES[selector]));
         }
      }
      try {
         // DEFINITIONS[i] gets selector 18 + i; for example its third entry, global
         // g$SERVICE_UUID, gets selector 20.
         for (int selector = 18; selector < 18 + DEFINITIONS.length; selector++) {
            String definition = DEFINITIONS[selector - 18];
            if (definition == null) {
               continue;
            }
            String[] words = definition.split(" ");
            ModuleMethod thunk = new ModuleMethod(this.frame, selector, definition);
            if (words[0].equals("global")) {
               // Only the thunk is registered here; the value is computed in the globals loop
               // below.
               this.addToGlobalVars(new Symbol(words[1]), thunk);
            } else if (words[0].equals("component")) {
               // The type is looked up only in the App Inventor runtime package; BluetoothLE lives
               // in another package, so it is added by class below.
               Class<?> type = Class.forName("com.google.appinventor.components.runtime." + words[2]);
               this.addToComponents(new Symbol("Bluetooth"), new Symbol(words[1]), type, thunk);
            } else if (words[0].equals("event")) {
               this.addToEvents(words[1], words[2]);
               // Registers the pair with Form and binds the handler under the key lookupHandler
               // builds: event scan Click binds scan$Click.
               this.addToFormEnvironment(new Symbol(words[1] + "$" + words[2]), thunk);
            } else {
               this.addToFormDoAfterCreation(thunk);
            }
         }
         // Added last and without an init thunk, so BluetoothLE1 is created after every view
         // component.
         this.addToComponents(new Symbol("Bluetooth"), new Symbol("BluetoothLE1"), BluetoothLE.class, Boolean.FALSE);

         // Globals are evaluated in table order before any component exists, so a value thunk
         // cannot use a component.
         for (Object[] global : this.globalVars) {
            this.addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).applyN());
         }
         for (Object[] component : this.components) {
            // Each type needs a public constructor taking a Form; the shown Label, Button and
            // ListPicker add themselves to the screen there, so on-screen order follows component
            // order.
            Object created = ((Class<?>)component[2]).getConstructor(Form.class).newInstance(this);
            this.addToFormEnvironment((Symbol)component[1], created);
            Bluetooth.class.getField(component[1].toString()).set(this, created);
            // Each component's init thunk runs right after that component is created and before
            // the next one exists.
            if (component[3] != Boolean.FALSE) {
               ((ModuleMethod)component[3]).applyN();
            }
         }
         // These thunks set properties on the component fields, which is why they wait until every
         // component has been created.
         for (Object thunk : this.formDoAfterCreation) {
            ((ModuleMethod)thunk).applyN();
         }
      } catch (Throwable e) {
         // One failure stops the rest of $define: the globals, components and thunks after it are
         // skipped.
         this.processException(e);
      }
   }

   /** The value of a global variable. */
   Object global(String name) {
      // Gives null for a name that was never set.
      return this.globalVarEnvironment.get(new Symbol(name));
   }

   /** Calls the procedure held in a global variable. */
   Object call(String procedure, Object... args) throws Throwable {
      // The global must hold a ModuleMethod; an unset name gives null and a NullPointerException.
      return ((ModuleMethod)this.global(procedure)).applyN(args);
   }

   /** The three angles of a reading, split on g$SEPARATEUR. */
   static double[] angles(Object reading) {
      // Pattern.quote makes the separator literal, since split takes a regex in which "." would
      // match any character. Example: "10,-20.25,30" gives 10.0, -20.25 and 30.0.
      String[] parts = reading.toString().split(Pattern.quote((String)$instance.global("g$SEPARATEUR")));
      // split drops trailing empty strings, so "1,2," gives two parts and is rejected while
      // "1,2,3," gives three and is accepted. A part that is not a number makes parseDouble throw
      // NumberFormatException.
      if (parts.length != 3) {
         throw new IllegalArgumentException("Mesure invalide : " + reading);
      }
      return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
   }

   static Object lambda2() {
      $instance.setTitle("Bluetooth");
      return Values.empty;
   }

   static Object lambda3() {
      // The service that Connected registers for strings; it must equal the one the peripheral
      // notifies on.
      return "0000ffe0-0000-1000-8000-00805f9b34fb";
   }

   static Object lambda5() {
      // The characteristic that Connected registers for strings, together with the service.
      return "0000ffe1-0000-1000-8000-00805f9b34fb";
   }

   static Object lambda4() {
      // The separator that angles splits each reading on.
      return ",";
   }

   static Object lambda6() {
      // Stands for the last reading before any arrives, so recalibrer pressed before the first
      // reading sets every zero to 0.
      return "0,0,0";
   }

   static Object lambda7() {
      // The zeros must stay Doubles, because lireMesure casts them with (Double); recalibrer
      // stores boxed doubles too.
      return 0.0;
   }

   static Object lambda8() {
      return 0.0;
   }

   static Object lambda9() {
      return 0.0;
   }

   /** afficherEtat: etat shows the text. */
   static Object lambda11proc(Object text) {
      $instance.etat.setText(String.valueOf(text));
      return Values.empty;
   }

   static Object lambda10() {
      // Selector 27 is null in DEFINITIONS, so $define registers nothing under it; this value is
      // the one-argument afficherEtat procedure that call applies.
      return new ModuleMethod($instance.frame, 27, "afficherEtat");
   }

   /** lireMesure: keeps the reading and shows each angle less its zero. */
   static Object lambda14proc(Object reading) {
      // Parsing comes first, so an invalid reading throws here and leaves both g$derniereMesure
      // and the display as they were.
      double[] angles = angles(reading);
      $instance.addToGlobalVarEnvironment(new Symbol("g$derniereMesure"), reading);
      // Locale.ROOT keeps "." as the decimal mark whatever the device locale. %.1f rounds half up,
      // so -20.25 shows as -20.3, and with g$zeroY at -20.25 a Y of -22.25 shows as -2.0.
      $instance.mesure.setText(String.format(Locale.ROOT, "X %.1f   Y %.1f   Z %.1f",
            angles[0] - (Double)$instance.global("g$zeroX"), angles[1] - (Double)$instance.global("g$zeroY"),
            angles[2] - (Double)$instance.global("g$zeroZ")));
      return Values.empty;
   }

   static Object lambda13() {
      return "Déconnecté";
   }

   static Object lambda12() {
      // Selector 29, like 27, is null in DEFINITIONS; this value is the one-argument lireMesure
      // procedure.
      return new ModuleMethod($instance.frame, 29, "lireMesure");
   }

   static Object lambda15() {
      // The value of g$appareil before a pick; AfterPicking replaces it.
      return "";
   }

   Object Bluetooth$Initialize() throws Throwable {
      // g$DECONNECTE can be read here because $define has already evaluated every global.
      this.call("p$afficherEtat", this.global("g$DECONNECTE"));
      return Values.empty;
   }

   Object Bluetooth$BackPressed() {
      // Disconnect raises Disconnected, which sets etat. finish then closes the screen, and
      // because this handler ran, Form skips the default back action.
      this.BluetoothLE1.Disconnect();
      this.finish();
      return Values.empty;
   }

   static Object lambda16() {
      $instance.etat.setTextSize(18);
      return Values.empty;
   }

   static Object lambda17() {
      $instance.etat.setGravity(Gravity.CENTER);
      return Values.empty;
   }

   static Object lambda18() {
      $instance.mesure.setText("X 0.0   Y 0.0   Z 0.0");
      return Values.empty;
   }

   static Object lambda19() {
      $instance.mesure.setTextSize(28);
      return Values.empty;
   }

   static Object lambda20() {
      $instance.mesure.setGravity(Gravity.CENTER);
      return Values.empty;
   }

   static Object lambda21() {
      $instance.scan.setText("Scanner");
      return Values.empty;
   }

   static Object lambda22() {
      $instance.scan.setBackgroundColor(Color.BLUE);
      return Values.empty;
   }

   static Object lambda23() {
      $instance.scan.setTextColor(Color.WHITE);
      return Values.empty;
   }

   Object scan$Click() throws Throwable {
      this.BluetoothLE1.StartScanning();
      this.call("p$afficherEtat", "Recherche...");
      return Values.empty;
   }

   static Object lambda24() {
      $instance.Button1.setText("Déconnecter");
      return Values.empty;
   }

   static Object lambda25() {
      $instance.Button1.setBackgroundColor(Color.RED);
      return Values.empty;
   }

   Object Button1$Click() {
      // etat changes only when the extension raises Disconnected.
      this.BluetoothLE1.Disconnect();
      return Values.empty;
   }

   static Object lambda26() {
      $instance.BLEDevices.setText("Appareils");
      return Values.empty;
   }

   static Object lambda27() {
      $instance.BLEDevices.setBackgroundColor(Color.BLUE);
      return Values.empty;
   }

   static Object lambda28() {
      $instance.BLEDevices.setTextColor(Color.WHITE);
      return Values.empty;
   }

   static Object lambda29() {
      $instance.Button1.setTextColor(Color.WHITE);
      return Values.empty;
   }

   static Object lambda30() {
      $instance.etat.setTextColor(Color.DKGRAY);
      return Values.empty;
   }

   static Object lambda31() {
      $instance.mesure.setTextColor(Color.BLACK);
      return Values.empty;
   }

   Object BLEDevices$AfterPicking() {
      this.BluetoothLE1.StopScanning();
      // SelectionIndex is 1-based and DeviceList is 0-based: the first item has index 1 and is
      // DeviceList element 0. The name is stored before Connect because the Connected handler
      // shows g$appareil.
      this.addToGlobalVarEnvironment(new Symbol("g$appareil"), this.BluetoothLE1.DeviceList().get(this.BLEDevices.SelectionIndex() - 1));
      this.BluetoothLE1.Connect(this.BLEDevices.SelectionIndex());
      return Values.empty;
   }

   static Object lambda32() {
      $instance.appareil.setText("Aucun appareil");
      return Values.empty;
   }

   static Object lambda33() {
      $instance.recalibrer.setText("Recalibrer");
      return Values.empty;
   }

   static Object lambda34() {
      // A darker green than Color.GREEN, so that the white text stays readable.
      $instance.recalibrer.setBackgroundColor(0xFF008000);
      return Values.empty;
   }

   static Object lambda35() {
      $instance.recalibrer.setTextColor(Color.WHITE);
      return Values.empty;
   }

   static Object lambda36() {
      $instance.appareil.setGravity(Gravity.CENTER);
      return Values.empty;
   }

   static Object lambda37() {
      $instance.appareil.setTextSize(16);
      return Values.empty;
   }

   /** Zeroes the angles at the last reading. */
   Object recalibrer$Click() throws Throwable {
      // The zeros become the last reading's raw angles: after 10,-20.25,30 they are 10, -20.25 and
      // 30.
      double[] angles = angles(this.global("g$derniereMesure"));
      this.addToGlobalVarEnvironment(new Symbol("g$zeroX"), angles[0]);
      this.addToGlobalVarEnvironment(new Symbol("g$zeroY"), angles[1]);
      this.addToGlobalVarEnvironment(new Symbol("g$zeroZ"), angles[2]);
      // Showing the same reading again displays 0.0 for each angle at once, without waiting for
      // the next reading.
      this.call("p$lireMesure", this.global("g$derniereMesure"));
      return Values.empty;
   }

   static Object lambda38() {
      $instance.scan.setTextSize(18);
      return Values.empty;
   }

   static Object lambda39() {
      $instance.Button1.setTextSize(18);
      return Values.empty;
   }

   Object BluetoothLE1$Connected() throws Throwable {
      // Readings reach StringsReceived only after this registration, which uses the UUIDs held in
      // the globals.
      this.BluetoothLE1.RegisterForStrings((String)this.global("g$SERVICE_UUID"), (String)this.global("g$CHARACTERISTIC_UUID"), false);
      this.appareil.setText(String.valueOf(this.global("g$appareil")));
      this.call("p$afficherEtat", "Connecté");
      return Values.empty;
   }

   Object BluetoothLE1$StringsReceived(Object service, Object characteristic, Object values) throws Throwable {
      // values is a list of strings. An invalid value throws out of the loop, so values after it
      // in the same list are not shown.
      for (Object value : (List<?>)values) {
         this.call("p$lireMesure", value);
      }
      return Values.empty;
   }

   Object BluetoothLE1$DeviceFound() {
      // Each find replaces the picker's items with the whole DeviceList.
      this.BLEDevices.Elements(this.BluetoothLE1.DeviceList());
      return Values.empty;
   }

   Object BluetoothLE1$Disconnected() throws Throwable {
      this.call("p$afficherEtat", this.global("g$DECONNECTE"));
      return Values.empty;
   }

   Object BluetoothLE1$ConnectionFailed(Object reason) throws Throwable {
      this.call("p$afficherEtat", "Échec : " + reason);
      return Values.empty;
   }

   static Object lambda40() {
      $instance.BLEDevices.setTextSize(18);
      return Values.empty;
   }

   static Object lambda41() {
      $instance.recalibrer.setTextSize(18);
      return Values.empty;
   }
}

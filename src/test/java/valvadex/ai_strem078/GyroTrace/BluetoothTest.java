/*
 * Starts the screen under Robolectric and drives it both as a user and as the peripheral, checking
 * etat, mesure and appareil after each step. start advertises one peripheral, AA:01 Gyro, before
 * every test, so any scan finds it at once. connect scans and picks the first listed device, and
 * send notifies a reading on the service and characteristic that Connected registers. The last two
 * tests call form procedures through the ModuleMethods that $define bound, and bind a generic
 * handler.
 */
package valvadex.ai_strem078.GyroTrace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen's jobs, as Robolectric starts it, with the peripheral played by BluetoothLE1. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
   private Bluetooth screen;

   @Before
   public void start() {
      this.screen = Robolectric.setupActivity(Bluetooth.class);
      this.screen.BluetoothLE1.advertise("AA:01", "Gyro");
   }

   private void connect() {
      this.screen.scan.performClick();
      this.pickFirst();
   }

   private void pickFirst() {
      this.screen.BLEDevices.performClick();
      // Item 0 becomes SelectionIndex 1, the first DeviceList entry.
      shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
   }

   private void send(String reading) {
      // These must equal g$SERVICE_UUID and g$CHARACTERISTIC_UUID, or the stub drops the reading.
      this.screen.BluetoothLE1.send("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", reading);
   }

   @Test
   public void startsWithDesignerProperties() {
      assertEquals("Bluetooth", this.screen.getTitle());
      assertEquals("Déconnecté", this.screen.etat.getText());
      assertEquals("Aucun appareil", this.screen.appareil.getText());
      assertEquals("Recalibrer", this.screen.recalibrer.getText());
      // getTextSize is in pixels while setTextSize takes sp, so 28 matches only at a scaled
      // density of 1.
      assertEquals(28, this.screen.mesure.getTextSize(), 0.01);
   }

   @Test
   public void scanListsPeripheralsInRangeAndLater() {
      this.screen.scan.performClick();
      // Advertised while the scan runs, so it is found at once and listed after AA:01.
      this.screen.BluetoothLE1.advertise("BB:02", "Other");
      this.screen.BLEDevices.performClick();
      assertEquals("Recherche...", this.screen.etat.getText());
      assertArrayEquals(new CharSequence[] {"AA:01 Gyro", "BB:02 Other"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
   }

   @Test
   public void pickConnects() {
      this.connect();
      assertEquals("Connecté", this.screen.etat.getText());
      assertEquals("AA:01 Gyro", this.screen.appareil.getText());
   }

   @Test
   public void readingsShowAnglesAndMalformedOnesAnError() {
      this.connect();
      this.send("10,-20.25,30");
      // -20.25 rounds half up to -20.3.
      assertEquals("X 10.0   Y -20.3   Z 30.0", this.screen.mesure.getText());
      this.send("10,abc,30");
      // parseDouble fails on abc, and processException shows its message in a Toast.
      assertTrue(ShadowToast.getTextOfLatestToast().contains("abc"));
      this.send("1,2");
      assertEquals("Mesure invalide : 1,2", ShadowToast.getTextOfLatestToast());
      // Neither invalid reading changed the display, because angles throws before anything is
      // stored.
      assertEquals("X 10.0   Y -20.3   Z 30.0", this.screen.mesure.getText());
   }

   @Test
   public void recalibrerZeroesTheLastReading() {
      this.connect();
      this.send("10,-20.25,30");
      this.screen.recalibrer.performClick();
      assertEquals("X 0.0   Y 0.0   Z 0.0", this.screen.mesure.getText());
      this.send("11,-22.25,30");
      // 11 - 10 = 1.0, -22.25 - (-20.25) = -2.0 and 30 - 30 = 0.0.
      assertEquals("X 1.0   Y -2.0   Z 0.0", this.screen.mesure.getText());
   }

   @Test
   public void disconnectsByButtonOrLostPeripheral() {
      this.connect();
      this.screen.Button1.performClick();
      assertEquals("Déconnecté", this.screen.etat.getText());
      // DeviceList still holds AA:01 from the earlier scan, so the pick reconnects without a new
      // scan.
      this.pickFirst();
      this.screen.BluetoothLE1.leave("AA:01", "Gyro");
      assertEquals("Déconnecté", this.screen.etat.getText());
   }

   @Test
   public void connectionFailsWhenThePeripheralLeftBeforeThePick() {
      this.screen.scan.performClick();
      // The device stays in DeviceList but is out of range, so Connect raises ConnectionFailed.
      this.screen.BluetoothLE1.leave("AA:01", "Gyro");
      this.pickFirst();
      assertTrue(this.screen.etat.getText().toString().startsWith("Échec : "));
   }

   @Test
   public void backDisconnectsAndCloses() {
      this.connect();
      // BackPressed is handled, so the handler itself calls finish, and its Disconnect resets
      // etat.
      this.screen.onBackPressed();
      assertEquals("Déconnecté", this.screen.etat.getText());
      assertTrue(this.screen.isFinishing());
   }

   private Object call(String name, Object... args) throws Throwable {
      return ((ModuleMethod)this.screen.lookupInFormEnvironment(new Symbol(name))).applyN(args);
   }

   @Test
   public void formProceduresAreCalledByNameThroughTheFrame() throws Throwable {
      Symbol x = new Symbol("x");
      this.call("add-to-form-environment", x, 42);
      assertEquals(42, this.call("lookup-in-form-environment", x));
      assertEquals(true, this.call("is-bound-in-form-environment", x));
      assertEquals("none", this.call("lookup-in-form-environment", new Symbol("y"), "none"));
      // Without a default, an unbound name gives false.
      assertEquals(false, this.call("lookup-in-form-environment", new Symbol("y")));
      this.call("add-to-global-var-environment", x, "v");
      assertEquals("v", this.screen.global("x"));
      assertEquals(this.call("lookup-in-form-environment", new Symbol("scan$Click")), this.call("lookup-handler", "scan", "Click"));
      assertEquals("Button", this.call("get-simple-name", this.screen.scan));
      this.call("send-error", "boom");
      assertEquals("boom", ShadowToast.getTextOfLatestToast());
      // A string where a Symbol is expected is refused, with a WrongType naming argument 1.
      assertTrue(assertThrows(WrongType.class, () -> this.call("add-to-form-environment", "x", 1)).getMessage().contains("Argument 1"));
      // A missing argument gives an IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> this.call("add-to-form-environment", x));
   }

   @Test
   public void genericHandlerGetsEvents() {
      // Any procedure serves as a handler: add-to-global-vars records the pair it is called with.
      this.screen.addToFormEnvironment(new Symbol("any$Button$Click"), this.screen.lookupInFormEnvironment(new Symbol("add-to-global-vars")));
      this.screen.Button1.performClick();
      // Button1's own handler ran first, so notAlreadyHandled is false.
      assertArrayEquals(new Object[] {this.screen.Button1, false}, this.screen.globalVars.get(this.screen.globalVars.size() - 1));
   }
}

// Stand-in for the BluetoothLE extension, a device that is not rebuilt: no radio; advertise,
// leave and send play the peripheral.
package edu.mit.appinventor.ble;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A BLE central: scans, connects to one peripheral and receives its strings. */
public class BluetoothLE implements Component {
   private final Form form;
   /** Each as "address name", as in DeviceList. */
   private final Set<String> inRange = new LinkedHashSet<>();
   private final List<String> deviceList = new ArrayList<>();
   private final Set<String> registered = new HashSet<>();
   private boolean scanning;
   private String connected;

   public BluetoothLE(Form form) {
      this.form = form;
   }

   public void StartScanning() {
      this.deviceList.clear();
      this.scanning = true;
      for (String device : this.inRange) {
         this.found(device);
      }
   }

   public void StopScanning() {
      this.scanning = false;
   }

   public List<String> DeviceList() {
      return this.deviceList;
   }

   /** Connects to the peripheral at this 1-based index of DeviceList. */
   public void Connect(int index) {
      String device = this.deviceList.get(index - 1);
      if (this.inRange.contains(device)) {
         this.connected = device;
         this.form.dispatch(this, "Connected");
      } else {
         this.form.dispatch(this, "ConnectionFailed", "no device in range: " + device);
      }
   }

   public void Disconnect() {
      if (this.connected != null) {
         this.connected = null;
         this.registered.clear();
         this.form.dispatch(this, "Disconnected");
      }
   }

   /**
    * The utf16 flag is ignored here; in the BluetoothLE extension it selects UTF-16 decoding of
    * received bytes instead of UTF-8.
    */
   public void RegisterForStrings(String service, String characteristic, boolean utf16) {
      this.registered.add(service + " " + characteristic);
   }

   /** The peripheral's side: it comes in range and is found at once while scanning. */
   public void advertise(String address, String name) {
      String device = address + " " + name;
      if (this.inRange.add(device) && this.scanning) {
         this.found(device);
      }
   }

   /** The peripheral's side: it goes out of range, dropping a connection to it. */
   public void leave(String address, String name) {
      String device = address + " " + name;
      this.inRange.remove(device);
      if (device.equals(this.connected)) {
         this.Disconnect();
      }
   }

   /** The peripheral's side: it notifies strings on a characteristic. */
   public void send(String service, String characteristic, String... values) {
      if (this.connected != null && this.registered.contains(service + " " + characteristic)) {
         this.form.dispatch(this, "StringsReceived", service, characteristic, Arrays.asList(values));
      }
   }

   private void found(String device) {
      this.deviceList.add(device);
      this.form.dispatch(this, "DeviceFound");
   }
}
